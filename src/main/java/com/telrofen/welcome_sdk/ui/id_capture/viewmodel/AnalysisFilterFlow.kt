/*
 * Sends each collection of a document analysis event stream through a FilteringCollector, which is
 * also given a boolean flag and the view model.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalysisFilterFlow(private val flow: Flow<DocumentAnalysisEvent>,
                                  private val flag: Ref.BooleanRef,
                                  private val model: IdCaptureViewModel) : Flow<DocumentAnalysisEvent> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        // Each collect call builds a new FilteringCollector, but all of them share this same
        // mutable flag box and view model.
        flow.collect(FilteringCollector(collector, flag, model))
    }
}
