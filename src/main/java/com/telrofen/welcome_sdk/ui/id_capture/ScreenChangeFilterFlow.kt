/*
 * Wraps an upstream flow of screen names so that each collector receives values only through
 * ScreenChangeFilterCollector, which drops them while the activity's screen is UNUSED.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ScreenName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenChangeFilterFlow(
    private val flow: Flow<ScreenName>,
    private val activity: IdCaptureActivity
) : Flow<ScreenName> {

    override suspend fun collect(collector: FlowCollector<ScreenName>) {
        flow.collect(ScreenChangeFilterCollector<ScreenName>(collector, activity))
        // Runs only after the upstream collection completes normally; a thrown exception or
        // cancellation skips it.
        stepIndex = (stepCounter + 103) % 128
    }

    companion object {
        private var stepCounter: Int = 0
        private var stepIndex: Int = 1
    }
}
