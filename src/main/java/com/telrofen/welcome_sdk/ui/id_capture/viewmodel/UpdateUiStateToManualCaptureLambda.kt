/*
 * Function object that turns a capture UI state into the manual photo state. It wraps the incoming
 * state in TakePhotoManually, together with a frame spec rebuilt for the same document type and
 * passing false as both the spec flag and the final argument.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object UpdateUiStateToManualCaptureLambda : (CaptureUiState) -> CaptureUiState {
    private var callCounter: Int = 0
    private var callIndex: Int = 1

    init {
        val initId = callCounter + 107
        callIndex = initId % 128
        if (initId % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(state: CaptureUiState): CaptureUiState {
        var invocationId = callIndex + 43
        callCounter = invocationId % 128
        invocationId = callCounter + 9
        callIndex = invocationId % 128
        // Only the document type is carried over from the old frame spec. Its other settings come
        // from CaptureFrameSpec.from with false.
        val result =
            CaptureUiState
                .TakePhotoManually(
                    state,
                    CaptureUiState.CaptureFrameSpec.from(state.captureFrameSpec.documentType, false),
                    false
                )
        invocationId = callIndex + 27
        callCounter = invocationId % 128
        if (invocationId % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }
}
