package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.ui.graphics.ImageBitmap

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

// showAnalyzingState(bitmap, isSpoofPossible): current state -> AnalyzingDocument
// with the default progress, the last image and the age assurance flag.
internal class ShowAnalyzingStateUpdate(
    private val bitmap: ImageBitmap?,
    private val isSpoofPossible: Boolean,
    private val model: IdCaptureViewModel,
) : (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState {
        // The age assurance flag is read from the repository on every invoke rather than at
        // construction, so it reflects the setting when the update runs.
        return CaptureUiState.AnalyzingDocument(
            state,
            lastImage = bitmap,
            spoofSupported = isSpoofPossible,
            ageAssurance = model.repository.isAgeAssuranceUXEnabled(),
        )
    }
}
