package com.telrofen.welcome_sdk.ui.id_capture

/** Whether the ID capture's camera library is on the classpath, so the capture can run. */
object IdCaptureVersionGate {

    private const val CAMERA_CLASS = "com.telrofen.camera.IncodeCamera"

    fun doesCameraDependencyExist(): Boolean = try {
        Class.forName(CAMERA_CLASS, false, IdCaptureVersionGate::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
