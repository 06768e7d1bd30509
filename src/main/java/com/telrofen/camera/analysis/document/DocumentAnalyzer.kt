package com.telrofen.camera.analysis.document

import android.graphics.Bitmap
import android.graphics.Point
import com.telrofen.camera.analysis.FrameAnalyzer
import com.telrofen.camera.commons.utils.Side
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.recogkitandroid.ImageProcessingKit

/**
 * Checks camera frames of an ID document with the ID capture kit: a frame that is bright enough,
 * holds a classified document of a fitting size and is neither blurry nor glaring becomes a
 * capture candidate; any other frame is reported with the first check it failed.
 */
class DocumentAnalyzer(
    private val idCaptureKit: IdCaptureKitAndroid,
    val config: Config,
) : FrameAnalyzer<DocumentAnalysisEvent> {

    /** Limits of the checks; blur and glare pass up to and including their threshold. */
    data class Config(
        val lightMinThreshold: Float,
        val blurThreshold: Float,
        val classificationThreshold: Float,
        val glareThreshold: Float,
        val sideThreshold: Float,
        val iouThreshold: Float,
    )

    override fun processBitmap(bitmap: Bitmap): DocumentAnalysisEvent = verdict(measure(bitmap), bitmap)

    override fun analyzeFrame(bitmap: Bitmap): List<DocumentAnalysisEvent> {
        val info = measure(bitmap)
        val events = mutableListOf<DocumentAnalysisEvent>()
        if (info.quad != null) {
            events += DocumentAnalysisEvent.BoundsDetected(info)
            info.isVertical?.let { events += DocumentAnalysisEvent.Orientation(info, it) }
        }
        if (info.classified) {
            events += DocumentAnalysisEvent.DocumentClassified(info)
            events += DocumentAnalysisEvent.IdTypeExtracted(info, info.idType, info.side)
        }
        events += verdict(info, bitmap)
        return events
    }

    private fun verdict(info: CaptureInfo, bitmap: Bitmap): DocumentAnalysisEvent {
        val width = info.detectionWidth
        return when {
            info.brightness < config.lightMinThreshold -> DocumentAnalysisEvent.TooDark(info)
            info.quad == null || !info.classified -> DocumentAnalysisEvent.NoDocumentDetected(info)
            width == null || width < info.minDetectionWidth!! || width > info.maxDetectionWidth!! ->
                DocumentAnalysisEvent.NotAligned(info)
            info.blur!! > config.blurThreshold -> DocumentAnalysisEvent.Blur(info)
            info.glare!! > config.glareThreshold -> DocumentAnalysisEvent.Glare(info)
            else -> DocumentAnalysisEvent.CaptureCandidateGenerated(info, bitmap)
        }
    }

    private fun measure(bitmap: Bitmap): CaptureInfo {
        val brightness = ImageProcessingKit.getCenterBrightnessLevel(bitmap)
        val result = idCaptureKit.captureId(bitmap)
        val quad = result.quad?.takeIf { it.isNotEmpty() }
        val minWidth = (bitmap.width * MIN_WIDTH_RATIO).toInt()
        val maxWidth = (bitmap.width * MAX_WIDTH_RATIO).toInt()
        if (quad == null) {
            return CaptureInfo(
                brightness = brightness, cls = null, quad = null, blur = null, glare = null, side = null,
                score = null, detectionWidth = null, minDetectionWidth = minWidth,
                maxDetectionWidth = maxWidth, isVertical = null, frontScore = null, backScore = null,
                idScore = null, passportScore = null, idType = null, classified = false
            )
        }
        val width = quad.maxOf { it.x } - quad.minOf { it.x }
        val height = quad.maxOf { it.y } - quad.minOf { it.y }
        return CaptureInfo(
            brightness = brightness,
            cls = result.cls,
            quad = quad.format(),
            blur = result.blur,
            glare = result.glare,
            side = sideOf(result),
            score = result.cls + 1f / (result.blur + 1f) + 1f / (result.glare + 1f),
            detectionWidth = width,
            minDetectionWidth = minWidth,
            maxDetectionWidth = maxWidth,
            isVertical = height > width,
            frontScore = result.frontScore,
            backScore = result.backScore,
            idScore = result.idScore,
            passportScore = result.passportScore,
            idType = result.idType,
            classified = result.cls >= config.classificationThreshold
        )
    }

    // The side whose score is the higher one, if it reaches the side threshold.
    private fun sideOf(result: IdCaptureKitAndroid.Result): Side? {
        val front = result.frontScore >= result.backScore
        val score = if (front) result.frontScore else result.backScore
        if (score < config.sideThreshold) return null
        return if (front) Side.FRONT else Side.BACK
    }

    private fun Array<Point>.format(): String = joinToString(";") { "${it.x},${it.y}" }

    companion object {
        // The document must span 60% to 95% of the frame's width to count as aligned, as in the
        // ID validation screens' size check.
        private const val MIN_WIDTH_RATIO = 0.6f
        private const val MAX_WIDTH_RATIO = 0.95f

        /** An analyzer on [idCaptureKit], or null when the kit is not loaded. */
        @JvmStatic
        fun initOrNull(idCaptureKit: IdCaptureKitAndroid?, config: Config): DocumentAnalyzer? =
            idCaptureKit?.let { DocumentAnalyzer(it, config) }
    }
}
