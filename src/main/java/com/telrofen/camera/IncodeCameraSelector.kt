package com.telrofen.camera

import androidx.camera.core.CameraSelector

/** Which camera [IncodeCamera] opens. */
class IncodeCameraSelector(val facing: Facing) {

    enum class Facing {
        FRONT,
        BACK
    }

    internal fun toCameraSelector(): CameraSelector = when (facing) {
        Facing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
        Facing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
    }
}
