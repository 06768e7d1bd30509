package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the capture candidate events to the wrapped collector. */
class BetterCaptureFilterCollector<T>(
    private val collector: FlowCollector<DocumentAnalysisEvent>,
) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent) {
        if (value is DocumentAnalysisEvent.CaptureCandidateGenerated) {
            collector.emit(value)
        }
    }
}
