/*
 * Wraps a camera-state flow so that its collectors never receive NotInitialized states, and passes
 * every other state through in order.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCameraState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamingFilterFlow(
    private val flow: Flow<IncodeCameraState>
) : Flow<IncodeCameraState> {

    override suspend fun collect(collector: FlowCollector<IncodeCameraState>) {
        // Each collect call subscribes to the upstream flow again through a new
        // StreamingFilterCollector, which drops NotInitialized states before the caller's
        // collector sees them.
        flow.collect(StreamingFilterCollector(collector))
    }
}
