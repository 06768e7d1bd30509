/*
 * Lets a collector of abort events receive values of any type T by casting each value as it is
 * emitted.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AnalysisAbortCollector<T>(private val collector: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>) : FlowCollector<T> {
    // Forwards every upstream event as an abort event.
    override suspend fun emit(value: T) {
        // Any value that is not an AnalysisAbortEvent makes this cast throw ClassCastException.
        collector.emit(value as DocumentAnalysisEvent.AnalysisAbortEvent)
    }
}
