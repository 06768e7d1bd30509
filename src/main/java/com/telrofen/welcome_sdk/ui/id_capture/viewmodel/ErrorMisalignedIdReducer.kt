/*
 * Wraps the given capture UI state in an ErrorMisalignedId state; the counter writes do not affect
 * the returned value.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object ErrorMisalignedIdReducer : (CaptureUiState) -> CaptureUiState {

    private var flipIndexA = 1
    private var flipIndexB = 0

    init {
        flipIndexB = (flipIndexA + 93) % 128
    }

    override fun invoke(currentState: CaptureUiState): CaptureUiState {
        flipIndexA = (flipIndexB + 71) % 128
        val nextState = CaptureUiState.ErrorMisalignedId(currentState)
        // This overwrites the earlier assignment: with B fixed at 94, A ends each call as 113.
        flipIndexA = (flipIndexB + 19) % 128
        return nextState
    }
}
