package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import com.telrofen.camera.analysis.document.CaptureInfo
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

/**
 * The capture of one document side: the best automatic capture candidate seen so far, or the
 * photo the user took by hand together with what the analyzer made of it.
 */
class CaptureResultHolder {

    var autoCaptureResult: DocumentAnalysisEvent.CaptureCandidateGenerated? = null
        private set

    private var manualCapture: Bitmap? = null

    /** The analysis of the manual photo, once it has run. */
    var manualCaptureResult: DocumentAnalysisEvent? = null

    val isManualCapture: Boolean
        get() = manualCapture != null

    fun containsAutoCaptureResult(): Boolean = autoCaptureResult != null

    /** Keeps [event] when there is no candidate yet or when it scores higher than the one kept. */
    fun updateAutoCaptureResultConditionally(event: DocumentAnalysisEvent.CaptureCandidateGenerated) {
        val current = autoCaptureResult
        if (current == null || (event.captureInfo.score ?: 0f) > (current.captureInfo.score ?: 0f)) {
            autoCaptureResult = event
        }
    }

    fun updateManualCapture(bitmap: Bitmap) {
        manualCapture = bitmap
        manualCaptureResult = null
    }

    /**
     * The image to upload: the manual photo if there is one, else the kept candidate's frame.
     * With [copy] a copy comes back, for showing while the original is uploaded.
     */
    fun getCaptureRequired(copy: Boolean = false): Bitmap {
        val bitmap = manualCapture ?: autoCaptureResult?.bitmap
            ?: throw IllegalStateException("No capture taken")
        return if (copy) bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) else bitmap
    }

    /** The analysis event the upload reports: the manual photo's, else the kept candidate. */
    fun finalEvent(): DocumentAnalysisEvent? = if (isManualCapture) manualCaptureResult else autoCaptureResult

    fun captureInfo(): CaptureInfo? = finalEvent()?.captureInfo

    fun clear() {
        autoCaptureResult = null
        manualCapture = null
        manualCaptureResult = null
    }
}
