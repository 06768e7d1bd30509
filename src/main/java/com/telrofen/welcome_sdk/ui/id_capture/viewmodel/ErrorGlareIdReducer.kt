/*
 * Turns any capture UI state into an ErrorGlareId state that wraps it; the counters belong to the
 * object, so every caller shares them.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object ErrorGlareIdReducer : (CaptureUiState) -> CaptureUiState {

    private var flipIndexA = 1
    private var flipIndexB = 0

    init {
        flipIndexB = (flipIndexA + 125) % 128
    }

    override fun invoke(currentState: CaptureUiState): CaptureUiState {
        // B keeps the 126 set in init and is never written again, so step is always 141 and A
        // becomes 13.
        val step = flipIndexB + 15
        flipIndexA = step % 128
        val nextState = CaptureUiState.ErrorGlareId(currentState)
        // An even counter value fails with an ArithmeticException
        if (step % 2 == 0) {
            12 / 0
        }
        return nextState
    }
}
