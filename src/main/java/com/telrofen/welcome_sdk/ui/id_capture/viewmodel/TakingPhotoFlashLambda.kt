/*
 * Singleton state-transition function that wraps the current capture UI state in a
 * TakingPhotoFlash state.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object TakingPhotoFlashLambda: (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState
    {
        return CaptureUiState.TakingPhotoFlash(state)
    }
    
}
