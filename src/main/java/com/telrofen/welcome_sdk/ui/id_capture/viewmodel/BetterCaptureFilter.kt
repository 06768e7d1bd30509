package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow of the source's document analysis events, limited to capture candidates. */
class BetterCaptureFilter(private val source: Flow<DocumentAnalysisEvent>) :
    Flow<DocumentAnalysisEvent> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        return source.collect(BetterCaptureFilterCollector<DocumentAnalysisEvent>(collector))
    }
}
