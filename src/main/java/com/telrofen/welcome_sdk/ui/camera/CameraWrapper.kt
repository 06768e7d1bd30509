package com.telrofen.welcome_sdk.ui.camera

import android.hardware.Camera

/**
 * Pairs a Camera with a use counter that starts at one; only the increment and decrement methods,
 * both synchronized, can change it.
 */
class CameraWrapper(val camera: Camera) {
    var usageCount = 1
        private set

    @Synchronized
    fun incrementUsage() {
        ++usageCount
    }

    @Synchronized
    fun decrementUsage() {
        --usageCount
    }
}
