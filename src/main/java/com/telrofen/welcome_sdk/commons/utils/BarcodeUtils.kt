/*
 * Holds two private counters, and its initializer derives one from the other modulo 128.
 */
package com.telrofen.welcome_sdk.commons.utils

internal object BarcodeUtils {

    private var cameraFacingCounter = 1
    private var apiManagerCounter = 0

    init {
        var i = cameraFacingCounter + 111
        apiManagerCounter = i % 128
        i % 2
    }
}
