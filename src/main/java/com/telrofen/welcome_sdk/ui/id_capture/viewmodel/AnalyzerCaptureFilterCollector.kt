package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/*
* only capture candidate and orientation events are relevant for the view model,
* forward those only,
* */
internal class AnalyzerCaptureFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as DocumentAnalysisEvent
        if (event is DocumentAnalysisEvent.CaptureCandidateGenerated ||
            event is DocumentAnalysisEvent.Orientation
        ) {
            collector.emit(value)
        }
    }
}
