package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects extracted ID type events and copies the view model's result into a boolean ref that the
 * creator of this collector also holds.
 */
internal class IdTypeExtractedCollector(
    private val ref: Ref.BooleanRef,
    private val model: IdCaptureViewModel,
) : FlowCollector<DocumentAnalysisEvent.IdTypeExtracted> {
    override suspend fun emit(
        extracted: DocumentAnalysisEvent.IdTypeExtracted,
    ) {
        // Emit suspends through the delay, so the next event waits until this one clears.
        ref.element = model.processIdTypeExtracted(extracted)
        // Hold the flag for a moment after a handled event before clearing it
        if (ref.element) delay(1500)
        // Runs in both cases, so a handled event sets the flag for about 1500 ms and an unhandled
        // one leaves it false.
        ref.element = false
    }
}
