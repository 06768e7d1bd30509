package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

class IdTypeFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: IdCaptureViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // push down stream only if analyzer is able to process events and event is of correct type
        if (value is DocumentAnalysisEvent.IdTypeExtracted && model.shouldProcessAnalyzerEvents()) {
            collector.emit(value)
        }
    }
}
