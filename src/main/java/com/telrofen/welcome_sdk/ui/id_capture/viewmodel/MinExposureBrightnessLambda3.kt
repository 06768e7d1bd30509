package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

/**
 * Injection detection sets the camera exposure to the given value.
 */
internal val MinExposureBrightnessLambda3 = { exposure: Int -> { camera: IncodeCamera<*> ->
    camera.setExposure(exposure)
}
}
