package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid

/** Test input for the capture kit: what the model reports for the next frame. */
internal class TestIdCaptureKit : IdCaptureKitAndroid("test-model", 0.5f, 0.5f, 0.3f, 0.3f) {
    var next: Result = Result()

    override fun captureId(bitmap: Bitmap): Result = next
}

internal val testAnalyzerConfig = DocumentAnalyzer.Config(
    lightMinThreshold = 50f,
    blurThreshold = 0.3f,
    classificationThreshold = 0.5f,
    glareThreshold = 0.3f,
    sideThreshold = 0.5f,
    iouThreshold = 0.5f,
)

internal const val FRAME_WIDTH = 640
internal const val FRAME_HEIGHT = 400

/** A camera frame of one grey level. */
internal fun frame(gray: Int): Bitmap =
    Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.rgb(gray, gray, gray))
    }

/** A card of ID-1 proportions spanning [widthShare] of the frame, centred. */
internal fun detectedCard(
    widthShare: Float,
    blur: Float = 0.1f,
    glare: Float = 0.05f,
    front: Boolean = true,
): IdCaptureKitAndroid.Result = IdCaptureKitAndroid.Result().apply {
    val w = (FRAME_WIDTH * widthShare).toInt()
    val h = (w / 1.586f).toInt()
    val left = (FRAME_WIDTH - w) / 2
    val top = (FRAME_HEIGHT - h) / 2
    quad = arrayOf(Point(left, top), Point(left + w, top), Point(left + w, top + h), Point(left, top + h))
    cls = 0.9f
    this.blur = blur
    this.glare = glare
    frontScore = if (front) 0.9f else 0.1f
    backScore = if (front) 0.1f else 0.9f
    idType = "ID"
}
