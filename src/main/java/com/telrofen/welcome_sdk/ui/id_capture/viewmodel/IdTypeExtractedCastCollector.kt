package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

// Casts each upstream event to IdTypeExtracted and forwards it downstream.
class IdTypeExtractedCastCollector(
    private val collector: FlowCollector<DocumentAnalysisEvent.IdTypeExtracted>
) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent) {
        collector.emit(value as DocumentAnalysisEvent.IdTypeExtracted)
    }
}
