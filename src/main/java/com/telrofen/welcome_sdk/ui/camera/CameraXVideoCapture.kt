package com.telrofen.welcome_sdk.ui.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.opentok.android.BaseVideoCapturer
import com.telrofen.camera.IncodeCameraState

/**
 * Video capturer of a stream fed by the CameraX camera: each analysed frame is turned into NV21
 * bytes and handed to the stream while capture runs; front camera frames go out mirrored.
 */
class CameraXVideoCapture(
    private val cameraState: IncodeCameraState.Initialized,
    private val analyzerFormat: Int,
) : BaseVideoCapturer() {

    @Volatile
    private var capturing = false

    @Volatile
    private var paused = false

    private val settings = CaptureSettings()

    private val isFrontFacing: Boolean
        get() = cameraState.camera.cameraInfo.lensFacing == CameraSelector.LENS_FACING_FRONT

    override fun init() {
        settings.fps = FRAME_RATE
        settings.format = FORMAT_NV21
        settings.expectedDelay = 0
    }

    override fun startCapture(): Int {
        capturing = true
        return 0
    }

    override fun stopCapture(): Int {
        capturing = false
        return 0
    }

    override fun destroy() {
        capturing = false
    }

    override fun isCaptureStarted(): Boolean = capturing

    override fun getCaptureSettings(): CaptureSettings = settings

    override fun onPause() {
        paused = true
    }

    override fun onResume() {
        paused = false
    }

    /** A frame of the camera's analysis stream; handed on while capture runs and isn't paused. */
    fun onCameraFrame(image: ImageProxy) {
        if (!capturing || paused) return
        val width = image.width
        val height = image.height
        val nv21 = when (analyzerFormat) {
            ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888 -> rgbaToNv21(image, width, height)
            else -> yuvToNv21(image, width, height)
        }
        settings.width = width
        settings.height = height
        provideByteArrayFrame(nv21, FORMAT_NV21, width, height, image.imageInfo.rotationDegrees, isFrontFacing)
    }

    fun onFrame(image: ImageProxy) = onCameraFrame(image)

    private fun rgbaToNv21(image: ImageProxy, width: Int, height: Int): ByteArray {
        val plane = image.planes[0]
        val buffer = plane.buffer
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        val out = ByteArray(width * height * 3 / 2)
        val uvStart = width * height
        for (row in 0 until height) {
            for (col in 0 until width) {
                val offset = row * rowStride + col * pixelStride
                val r = buffer.get(offset).toInt() and 0xFF
                val g = buffer.get(offset + 1).toInt() and 0xFF
                val b = buffer.get(offset + 2).toInt() and 0xFF
                out[row * width + col] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    val uv = uvStart + (row / 2) * width + col
                    if (uv + 1 < out.size) {
                        out[uv] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                        out[uv + 1] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                    }
                }
            }
        }
        return out
    }

    private fun yuvToNv21(image: ImageProxy, width: Int, height: Int): ByteArray {
        val out = ByteArray(width * height * 3 / 2)
        val yPlane = image.planes[0]
        for (row in 0 until height) {
            for (col in 0 until width) {
                out[row * width + col] = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        if (image.planes.size < 3) return out
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        var uv = width * height
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                out[uv++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                out[uv++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return out
    }

    private companion object {
        /** The capturer format code of NV21 frames, as the camera preview capturer hands them. */
        const val FORMAT_NV21 = 1
        const val FRAME_RATE = 30
    }
}
