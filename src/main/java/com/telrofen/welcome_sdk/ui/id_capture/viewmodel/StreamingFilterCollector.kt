package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCameraState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [StreamingFilterCollector] filters out [IncodeCameraState.NotInitialized] states and passes
 * every other state on to the wrapped collector.
 */
class StreamingFilterCollector(
    private val stateCollector: FlowCollector<IncodeCameraState>
) : FlowCollector<IncodeCameraState> {

    override suspend fun emit(value: IncodeCameraState) {
        if (value !is IncodeCameraState.NotInitialized) {
            stateCollector.emit(value)
        }
    }
}
