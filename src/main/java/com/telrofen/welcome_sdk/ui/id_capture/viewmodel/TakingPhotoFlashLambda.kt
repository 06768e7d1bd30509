package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object TakingPhotoFlashLambda: (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState): CaptureUiState
    {
        val result: CaptureUiState
        result = CaptureUiState.TakingPhotoFlash(state)
        return result
    }
    
}
