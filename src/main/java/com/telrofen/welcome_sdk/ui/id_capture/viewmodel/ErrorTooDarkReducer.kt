/*
 * Wraps the given capture UI state in an ErrorTooDark state, with parity checks on object-wide
 * counters both in the one-time initializer and on each call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object ErrorTooDarkReducer : (CaptureUiState) -> CaptureUiState {

    private var flipIndexA = 0
    private var flipIndexB = 1

    init {
        // In the initializer, step is 19, which is odd, so B becomes 19 and nothing is thrown.
        val step = flipIndexA + 19
        flipIndexB = step % 128
        // An even counter value fails with a NullPointerException
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(currentState: CaptureUiState): CaptureUiState {
        // A is never written, so step is 25 here, and B ends each call at 83.
        val step = flipIndexA + 25
        flipIndexB = step % 128
        if (step % 2 == 0) {
            CaptureUiState.ErrorTooDark(currentState)
            throw NullPointerException()
        }
        val nextState = CaptureUiState.ErrorTooDark(currentState)
        flipIndexB = (flipIndexA + 83) % 128
        return nextState
    }
}
