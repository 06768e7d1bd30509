package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

/**
 * Injection detection zooms the camera to its maximum.
 */
internal val PerformInjectionDetectionLambda2 = {
            camera: IncodeCamera<*> ->
            camera.zoomCameraToMax()
        }
