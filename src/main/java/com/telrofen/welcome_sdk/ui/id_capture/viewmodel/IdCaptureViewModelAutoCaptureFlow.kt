/*
 * Presents a stream of document analysis events as a stream of capture candidates by wrapping the
 * downstream collector in the casting collector.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdCaptureViewModelAutoCaptureFlow(
    private val upstream: Flow<DocumentAnalysisEvent>
) : Flow<DocumentAnalysisEvent.CaptureCandidateGenerated> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.CaptureCandidateGenerated>) {
        // Each collect call starts a fresh upstream collection, and every upstream event reaches
        // the cast in order.
        upstream.collect(IdCaptureViewModelAutoCaptureCollector(collector))
    }
}
