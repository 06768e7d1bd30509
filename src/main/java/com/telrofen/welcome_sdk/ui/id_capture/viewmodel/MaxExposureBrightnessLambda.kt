package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

/**
 * Injection detection sets the camera exposure compensation to its maximum.
 */
internal val MaxExposureBrightnessLambda = { camera: IncodeCamera<*> ->
    camera.setMaxExposureCompensation()
}
