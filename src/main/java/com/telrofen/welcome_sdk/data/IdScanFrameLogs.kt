package com.telrofen.welcome_sdk.data

import android.graphics.Point
import com.google.gson.Gson

/**
 * The frames an ID capture looked at before its best shot, with the thresholds the capture
 * applied; sent to the server as one JSON event once a capture is taken.
 */
data class IdScanFrameLogs @JvmOverloads constructor(
    val recogKitVersion: String?,
    val sessionStartTs: Long?,
    val captureTimeStamp: Long?,
    val frontBackFlow: Boolean?,
    val frontOnlyFlow: Boolean?,
    val bestFrameScore: Float?,
    val FramesTruncated: Boolean?,
    val SkipGlareCheckForBackDoc: Boolean?,
    val algorithm: String? = null,
    val sdkConfig: Thresholds?,
    val resultList: List<FramesData>?,
) {

    /** The thresholds the capture applied; [shape] names the document shape they are for. */
    data class Thresholds @JvmOverloads constructor(
        val shape: String?,
        val lightMinThreshold: Float?,
        val blurThreshold: Float?,
        val classificationMinThreshold: Float?,
        val glareThreshold: Float?,
        val side: Float?,
        val iou: Float?,
        val frontThreshold: Float? = null,
        val backThreshold: Float? = null,
    )

    /** What the analysis measured on one frame. */
    data class FramesData @JvmOverloads constructor(
        val timestampMillis: Long?,
        val detectedType: String?,
        val brightness: Float?,
        val classificationScore: Float?,
        val document: String?,
        val blur: Float?,
        val glare: Float?,
        val side: String?,
        val score: Float?,
        val documentWidth: Int?,
        val documentMinWidth: Int?,
        val documentMaxWidth: Int?,
        val eventDescription: String?,
        val isBestShot: Boolean?,
        val isVertical: Boolean?,
        val frontScore: Float?,
        val backScore: Float?,
        val classificationIdScore: Float?,
        val classificationPassportScore: Float?,
        val classificationIdType: String?,
        val textReadabilityClass: Int? = null,
        val textPass: Boolean? = null,
        val barcodeReadabilityClass: Int? = null,
        val barcodePass: Boolean? = null,
    ) {
        companion object {
            /** Corners as "x,y" pairs separated by ';', null when there are none. */
            @JvmStatic
            fun formatQuad(quad: Array<Point>?): String? =
                quad?.takeIf { it.isNotEmpty() }?.joinToString(";") { "${it.x},${it.y}" }
        }
    }

    fun toJson(): String = Gson().toJson(this)
}
