/*
 * Suspends while the view model's document analyzer events flow, conflated, through
 * IdTypeFilterFlow and IdTypeExtractedFlow into an IdTypeExtractedCollector. The collector
 * receives the mutable boolean holder passed in by the caller.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.conflate

internal class ProcessAnalyzerEventsCollector(
    private val model: IdCaptureViewModel,
    private val sharedFlag: Ref.BooleanRef
) {

    suspend fun collectEvents() {
        // Parity check on the counter state; an odd value aborts with a NullPointerException
        spoofCounter = (configCounter + 5) % 128
        if (spoofCounter % 2 != 0) throw NullPointerException()
        // With conflate, only the latest event is kept when the collector lags, so intermediate
        // analyzer events can be dropped.
        IdTypeExtractedFlow(IdTypeFilterFlow(model.documentAnalyzerEvents().conflate(), model))
            .collect(IdTypeExtractedCollector(sharedFlag, model))
        // This runs only after collect returns. The first call gives spoofCounter 6 and
        // configCounter 49, and configCounter stays odd across all instances.
        configCounter = (spoofCounter + 43) % 128
    }

    companion object {
        private var spoofCounter = 0
        private var configCounter = 1
    }
}
