/*
 * Adapts a collector of capture-candidate events so it accepts values of any type, casting each
 * value as it passes through and emitting it unchanged.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each upstream event to [collector] as a capture candidate.
 */
class IdCaptureViewModelAutoCaptureCollector<T> constructor(
    private val collector: FlowCollector<DocumentAnalysisEvent.CaptureCandidateGenerated>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must already be a CaptureCandidateGenerated; any other event makes this cast
        // fail with ClassCastException.
        collector.emit(value as DocumentAnalysisEvent.CaptureCandidateGenerated)
    }
}
