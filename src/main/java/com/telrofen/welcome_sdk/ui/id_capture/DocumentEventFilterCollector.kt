/*
 * Wraps a downstream flow collector and screens each document analysis event by its type, so this
 * wrapper can stand in for the real collector with any producer.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only NotAligned and BoundsDetected events; every other event is dropped.
class DocumentEventFilterCollector(private val collector: FlowCollector<DocumentAnalysisEvent>) : FlowCollector<DocumentAnalysisEvent> {
    override suspend fun emit(value: DocumentAnalysisEvent) {
        // Dropped events return at once without suspending or reaching the wrapped collector.
        when (value) {
            is DocumentAnalysisEvent.NotAligned,
            is DocumentAnalysisEvent.BoundsDetected -> {
                // Forwarding suspends until the wrapped collector finishes, so a slow consumer
                // also slows the producer.
                collector.emit(value)
            }
            else -> Unit
        }
    }
}
