package com.telrofen.camera.analysis.document

import android.graphics.Bitmap
import com.telrofen.camera.commons.utils.Side

/** Events the [DocumentAnalyzer] reports for a frame. */
sealed class DocumentAnalysisEvent {

    abstract val captureInfo: CaptureInfo

    /** Whether the frame's document was classified. */
    fun isClassified(): Boolean = captureInfo.classified

    /** A document outline was found in the frame. */
    class BoundsDetected(override val captureInfo: CaptureInfo) : DocumentAnalysisEvent()

    /** The document reached the classification threshold. */
    class DocumentClassified(override val captureInfo: CaptureInfo) : DocumentAnalysisEvent()

    /** The document's type and side were read. */
    class IdTypeExtracted(
        override val captureInfo: CaptureInfo,
        val idType: String?,
        val side: Side?,
    ) : DocumentAnalysisEvent()

    /** The document lies vertically ([isVertical]) or horizontally in the frame. */
    class Orientation(override val captureInfo: CaptureInfo, val isVertical: Boolean) : DocumentAnalysisEvent()

    /** The frame passed every check; [bitmap] is the upright frame. */
    class CaptureCandidateGenerated(override val captureInfo: CaptureInfo, val bitmap: Bitmap) :
        DocumentAnalysisEvent() {
        override fun toString(): String = "CaptureCandidateGenerated(captureInfo=$captureInfo)"
    }

    /** The frame failed a check and is not a capture candidate. */
    sealed class AnalysisAbortEvent(val description: String) : DocumentAnalysisEvent() {
        override fun toString(): String = "$description($captureInfo)"
    }

    class NoDocumentDetected(override val captureInfo: CaptureInfo) : AnalysisAbortEvent("NoDocumentDetected")

    class TooDark(override val captureInfo: CaptureInfo) : AnalysisAbortEvent("TooDark")

    class NotAligned(override val captureInfo: CaptureInfo) : AnalysisAbortEvent("NotAligned")

    class Blur(override val captureInfo: CaptureInfo) : AnalysisAbortEvent("Blur")

    class Glare(override val captureInfo: CaptureInfo) : AnalysisAbortEvent("Glare")
}
