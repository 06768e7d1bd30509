/*
 * Passes a value to the wrapped collector only when the shared flag is false, it is an abort
 * event, and the view model allows analyzer events.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FilteringCollector<T>(
    private val collector: FlowCollector<T>,
    private val ref: Ref.BooleanRef,
    private val model: IdCaptureViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException for any value that is not a DocumentAnalysisEvent, before any
        // check runs.
        val event = value as DocumentAnalysisEvent
        if (ref.element) return
        if (event !is DocumentAnalysisEvent.AnalysisAbortEvent) return
        if (!model.shouldProcessAnalyzerEvents()) return
        collector.emit(value)
    }

}
