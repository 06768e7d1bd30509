/*
 * Maps the current CaptureUiState to a PreInit state, exposed as a one-argument lambda. The
 * untyped invoke casts its argument and calls the typed invoke. That call recomputes the capture
 * frame spec from the view model's documentType and the current state's vertical flag. Companion
 * counters shared by all instances advance modulo 128 around each call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

import kotlin.jvm.internal.Lambda

internal class PreInitCaptureState(
    private val viewModel: IdCaptureViewModel,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun invoke(state: CaptureUiState): CaptureUiState {
        val index = callIndex + 19
        lastCallIndex = index % 128
        // PreInit receives the whole prior state along with the recomputed spec, so only the frame
        // spec changes here.
        val result = CaptureUiState.PreInit(
            state,
            CaptureUiState.CaptureFrameSpec.from(
                viewModel.documentType,
                state.captureFrameSpec.vertical
            )
        )
        val index2 = lastCallIndex + 55
        callIndex = index2 % 128
        return result
    }

    override fun invoke(argument: Any?): Any? {
        val index = lastCallIndex + 119
        callIndex = index % 128
        val state = argument as CaptureUiState
        if (index % 2 != 0) {
            invoke(state)
            throw NullPointerException()
        }
        val result = invoke(state)
        val index2 = lastCallIndex + 85
        callIndex = index2 % 128
        if (index2 % 2 != 0) {
            val zeroDivision = 36 / 0
        }
        return result
    }

    companion object {
        private var callIndex: Int = 0
        private var lastCallIndex: Int = 1
    }
}
