package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

/**
 * Injection detection resets camera zoom.
 */
internal val PerformInjectionDetectionLambda4 = {
    camera: IncodeCamera<*> ->
    camera.resetCameraZoom()
}
