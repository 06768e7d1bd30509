package com.telrofen.camera.analysis.document

import com.telrofen.camera.commons.utils.Side

/** What the document analysis measured on one frame. */
data class CaptureInfo(
    /** Mean luma of the frame's centre, 0..255. */
    val brightness: Float,
    /** Document classification score, null when nothing was detected. */
    val cls: Float?,
    /** Detected document corners as "x,y" pairs separated by ';', null when none. */
    val quad: String?,
    val blur: Float?,
    val glare: Float?,
    val side: Side?,
    /** Capture score of the frame: cls + 1/(blur+1) + 1/(glare+1); null when not computable. */
    val score: Float?,
    /** Width of the detected document in pixels. */
    val detectionWidth: Int?,
    val minDetectionWidth: Int?,
    val maxDetectionWidth: Int?,
    val isVertical: Boolean?,
    val frontScore: Float?,
    val backScore: Float?,
    val idScore: Float?,
    val passportScore: Float?,
    val idType: String?,
    /** Whether the classification score reached the analyzer's threshold. */
    val classified: Boolean,
)
