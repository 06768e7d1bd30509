/*
 * Handles each analysis-abort event by storing its description in analytics, logging its frame,
 * and mapping the event kind to an error UI state through the view model; other kinds are only
 * logged. The shared boolean ref is read for the fill-the-frame error and then cleared. Each emit
 * ends with a 1.5-second suspension.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class AnalysisEventCollector(
    private val model: IdCaptureViewModel,
    private val ref: Ref.BooleanRef,
) : FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent> {

    override suspend fun emit(event: DocumentAnalysisEvent.AnalysisAbortEvent) {

        model.analytics.storeEventValue(event.description)
        model.frameLogger.addFrameLogAndSendConditionally(model.documentType, event.captureInfo, event, false)

        when (event) {
            is DocumentAnalysisEvent.Blur -> model.updateUiState { ErrorBlurryIdReducer.invoke(this) }
            is DocumentAnalysisEvent.Glare -> model.updateUiState { ErrorGlareIdReducer.invoke(this) }
            is DocumentAnalysisEvent.NotAligned -> model.updateUiState { ErrorMisalignedIdReducer.invoke(this) }
            is DocumentAnalysisEvent.TooDark -> model.updateUiState { ErrorTooDarkReducer.invoke(this) }
            is DocumentAnalysisEvent.NoDocumentDetected -> {
                // Passes the flag's current value, then resets it, so only the first
                // NoDocumentDetected after it is set sees true.
                model.updateUiState { CaptureUiState.ErrorFillTheFrame(this, ref.element) }
                ref.element = false
            }
            else -> {
            }
        }

        delay(1500)
    }
}
