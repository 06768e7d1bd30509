package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

/**
 * Injection detection sets the camera exposure compensation to its minimum.
 */
internal val MinExposureBrightnessLambda1 = { camera: IncodeCamera<*> ->
    camera.setMinExposureCompensation()
}
