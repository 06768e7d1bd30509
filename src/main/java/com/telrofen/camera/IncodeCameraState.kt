package com.telrofen.camera

import androidx.camera.core.Camera

/** Lifecycle of an [IncodeCamera]: not started, bound to a device, or failed to open. */
sealed class IncodeCameraState {

    object NotInitialized : IncodeCameraState()

    /** The camera is bound; [camera] gives its controls and info. */
    class Initialized(val camera: Camera) : IncodeCameraState()

    class Error(val exception: Throwable) : IncodeCameraState()
}
