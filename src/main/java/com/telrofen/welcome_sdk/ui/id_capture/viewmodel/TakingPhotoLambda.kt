package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class TakingPhotoLambda(private val flag: Int): (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState
    {
        val result: CaptureUiState
        result = CaptureUiState.TakingPhoto(state, flag)
        return result
    }
    
}
