package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Bitmap
import android.hardware.Camera
import java.util.WeakHashMap

/**
 * The camera a screen opened, with the preview that streams it: the screen reads the last frame
 * the camera delivered and turns it into a bitmap.
 */
class CameraSource(val cameraId: Int) {

    val camera: Camera = Camera.open(cameraId)

    val cameraInfo: Camera.CameraInfo = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }

    var preview: CameraPreview? = null

    init {
        synchronized(openCameras) { openCameras[camera] = cameraId }
    }

    /** The bytes of the last frame the preview received, or null before the first. */
    fun getLastCompleteFrameBytes(): ByteArray? = preview?.lastCompleteFrameBytes

    /** [frameBytes] as an upright bitmap, or null without frame or preview. */
    fun getSinglePreviewFrameSynchronous(frameBytes: ByteArray?): Bitmap? {
        val bytes = frameBytes ?: return null
        return preview?.toBitmap(bytes)
    }

    fun release() {
        preview?.stopPreview(null)
        preview = null
        synchronized(openCameras) { openCameras.remove(camera) }
        camera.release()
    }

    companion object {
        private val openCameras = WeakHashMap<Camera, Int>()

        /** The id [camera] was opened with by a camera source; 0 for a camera opened elsewhere. */
        @JvmStatic
        fun idOf(camera: Camera): Int = synchronized(openCameras) { openCameras[camera] ?: 0 }
    }
}
