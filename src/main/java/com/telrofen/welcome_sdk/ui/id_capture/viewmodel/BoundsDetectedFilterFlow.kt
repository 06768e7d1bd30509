package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow of the source's events reduced to the bounds-detected ones. */
class BoundsDetectedFilterFlow(private val flow: Flow<DocumentAnalysisEvent>) :
    Flow<DocumentAnalysisEvent> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        flow.collect(BoundsDetectedFilterCollector(collector))
    }
}
