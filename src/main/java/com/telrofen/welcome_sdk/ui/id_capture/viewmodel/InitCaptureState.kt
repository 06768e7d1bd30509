/*
 * Builds the Init capture state from the current CaptureUiState as a one-argument lambda. The
 * untyped invoke casts its argument and defers to the typed one. The typed invoke rebuilds the
 * frame spec from the view model's documentType while keeping the current vertical setting.
 * Companion counters are stepped modulo 128 around each call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

import kotlin.jvm.internal.Lambda

internal class InitCaptureState(
    private val viewModel: IdCaptureViewModel,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun invoke(state: CaptureUiState): CaptureUiState {
        val index = lastCallIndex + 65
        callIndex = index % 128
        val result = CaptureUiState.Init(
            state,
            CaptureUiState.CaptureFrameSpec.from(
                viewModel.documentType,
                state.captureFrameSpec.vertical
            )
        )
        val index2 = callIndex + 27
        lastCallIndex = index2 % 128
        if (index2 % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * An argument that is not a CaptureUiState fails the cast with ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        val index = lastCallIndex + 19
        callIndex = index % 128
        val result = invoke(argument as CaptureUiState)
        val index2 = callIndex + 115
        lastCallIndex = index2 % 128
        return result
    }

    companion object {
        private var callIndex: Int = 1
        private var lastCallIndex: Int = 0
    }
}
