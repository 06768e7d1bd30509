package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCapturePresentableError

// showErrorState(error): current state -> ErrorThereWasAProblem
// The captureFrameSpec keeps its values, except that in condensed layout
// the multiplier is set to 0.85.
internal class ShowErrorStateUpdate(
    private val error: Throwable,
    private val model: IdCaptureViewModel,
) : (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState {
        // Errors that are already presentable pass through unchanged; any other Throwable is
        // converted with from().
        val presentableError = error as? IdCapturePresentableError ?: IdCapturePresentableError.from(error)
        // Outside condensed layout the current multiplier is kept (for example, 1.0 stays 1.0);
        // condensed layout always forces 0.85.
        val defaultMultiplier = if (model.shouldUseCondenseLayout) 0.85f else state.captureFrameSpec.multiplier
        return CaptureUiState.ErrorThereWasAProblem(
            state,
            presentableError,
            state.captureFrameSpec.copy(
                multiplier = defaultMultiplier
            ),
        )
    }
}
