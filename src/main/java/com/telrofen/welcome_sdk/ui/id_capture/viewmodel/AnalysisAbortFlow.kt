/*
 * Presents a stream of document analysis events as a stream of abort events, and each collect call
 * starts a fresh collection of the source.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalysisAbortFlow(private val source: Flow<DocumentAnalysisEvent>) : Flow<DocumentAnalysisEvent.AnalysisAbortEvent> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>) {
        // Every source value reaches the downstream collector through the casting wrapper.
        source.collect(AnalysisAbortCollector(collector))
    }
}
