/*
 * Turns a flow of document analysis events into a flow of IdTypeExtracted events by wrapping each
 * downstream collector in the casting collector when collection starts.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdTypeExtractedFlow(private val upstream: Flow<DocumentAnalysisEvent>) :
    Flow<DocumentAnalysisEvent.IdTypeExtracted> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.IdTypeExtracted>) {
        upstream.collect(IdTypeExtractedCastCollector(collector))
    }
}
