/*
 * Turns any capture UI state into an ErrorBlurryId state that wraps it, and steps two mod-128
 * counters on every call; the counters live in this single shared object.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object ErrorBlurryIdReducer : (CaptureUiState) -> CaptureUiState {

    private var flipIndexA = 0
    private var flipIndexB = 1

    init {
        flipIndexB = (flipIndexA + 55) % 128
    }

    override fun invoke(currentState: CaptureUiState): CaptureUiState {
        flipIndexB = (flipIndexA + 21) % 128
        val nextState = CaptureUiState.ErrorBlurryId(currentState)
        // First call: B is 21, step is 84, and A becomes 84. A stays even, so step stays even too.
        val step = flipIndexB + 63
        flipIndexA = step % 128
        // An odd counter value fails with an ArithmeticException
        if (step % 2 != 0) {
            10 / 0
        }
        return nextState
    }
}
