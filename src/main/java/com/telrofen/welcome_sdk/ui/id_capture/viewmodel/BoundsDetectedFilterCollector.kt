/*
 * Wraps a downstream collector so that only bounds-detected analysis events reach it, and every
 * other event is dropped silently.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [DocumentAnalysisEvent.BoundsDetected] events on to [downstream]. */
class BoundsDetectedFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a DocumentAnalysisEvent, or this cast throws
        // ClassCastException.
        val analysisEvent = value as DocumentAnalysisEvent
        if (analysisEvent is DocumentAnalysisEvent.BoundsDetected) {
            downstream.emit(value)
        }
    }
}
