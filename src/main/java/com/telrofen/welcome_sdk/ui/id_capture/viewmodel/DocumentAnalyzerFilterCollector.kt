package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Forwards an analyzer event only while the view model wants to process analyzer events.
class DocumentAnalyzerFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: IdCaptureViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (model.shouldProcessAnalyzerEvents()) {
            collector.emit(value)
        }
    }

}
