/*
 * Wraps a document analysis event flow so each collector receives only IdTypeExtracted events, and
 * only while the view model says analyzer events should be processed.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdTypeFilterFlow(
    private val flow: Flow<DocumentAnalysisEvent>,
    private val model: IdCaptureViewModel,
) : Flow<DocumentAnalysisEvent> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        // The view model check runs on every emit, not once here, so events are dropped or passed
        // as its answer changes during collection.
        val myFilterCollector = IdTypeFilterCollector(collector, model)
        flow.collect(myFilterCollector)
    }
}
