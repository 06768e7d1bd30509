/*
 * Routes analysis events to IdCaptureViewModel: orientation events may switch the screen
 * orientation, capture candidates go to auto-capture handling, and any other event is ignored.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyzerEventCollector(
    private val model: IdCaptureViewModel
) : FlowCollector<DocumentAnalysisEvent> {
    override suspend fun emit(value: DocumentAnalysisEvent) {
        when (value) {
            is DocumentAnalysisEvent.Orientation -> {
                // Passes the event's isVertical flag with a fixed false second argument.
                model.switchOrientationIfNeeded(value.isVertical, false)
            }

            is DocumentAnalysisEvent.CaptureCandidateGenerated -> {
                model.handleAutoCaptureObtained(value)
            }

            else -> {}
        }
    }
}
