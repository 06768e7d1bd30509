package com.telrofen.camera.analysis

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * CameraX analyzer that hands each frame to [onFrameCallback] (e.g. a video stream) and, unless
 * paused, runs [frameAnalyzer] on it and publishes the resulting events on [events].
 */
class FrameAnalyzerWrapper<T>(val frameAnalyzer: FrameAnalyzer<T>?) : ImageAnalysis.Analyzer {

    private val mutableEvents = MutableSharedFlow<T>(
        extraBufferCapacity = EVENT_BUFFER,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Events of the analysed frames. */
    val events: SharedFlow<T> = mutableEvents.asSharedFlow()

    /** Receives every frame before analysis; the frame is closed once it returns. */
    @Volatile
    var onFrameCallback: ((ImageProxy) -> Unit)? = null
        @JvmName("assignOnFrameCallback") set

    /** Whether the last analysed frame, once upright, was taller than wide. */
    @Volatile
    var isPortrait: Boolean = true
        private set

    @Volatile
    private var paused = false

    fun setOnFrameCallback(callback: ((ImageProxy) -> Unit)?) {
        onFrameCallback = callback
    }

    /** Receives each next frame as an upright bitmap, paused or not (e.g. to take one capture). */
    @Volatile
    private var onBitmapCallback: ((Bitmap) -> Unit)? = null

    fun setOnBitmapCallback(callback: ((Bitmap) -> Unit)?) {
        onBitmapCallback = callback
    }

    /** Stops ([pause] true) or resumes running the analyzer on streamed frames. */
    fun pauseImageProcessing(pause: Boolean) {
        paused = pause
    }

    override fun analyze(image: ImageProxy) {
        try {
            onFrameCallback?.invoke(image)
            val bitmapCallback = onBitmapCallback
            if (bitmapCallback == null && (frameAnalyzer == null || paused)) return
            val bitmap = image.toUprightBitmap()
            bitmapCallback?.invoke(bitmap)
            val analyzer = frameAnalyzer ?: return
            if (paused) return
            isPortrait = bitmap.height >= bitmap.width
            analyzer.analyzeFrame(bitmap).forEach { mutableEvents.tryEmit(it) }
        } finally {
            image.close()
        }
    }

    private companion object {
        const val EVENT_BUFFER = 16
    }
}

/** The frame as a bitmap turned by its rotation so that it is upright. */
internal fun ImageProxy.toUprightBitmap(): Bitmap {
    val bitmap = toBitmap()
    val degrees = imageInfo.rotationDegrees
    if (degrees == 0) return bitmap
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
