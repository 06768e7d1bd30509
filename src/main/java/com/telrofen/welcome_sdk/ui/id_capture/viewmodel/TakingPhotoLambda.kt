/*
 * State-transition function that wraps the current capture UI state in a TakingPhoto state,
 * passing along the flag given at construction.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class TakingPhotoLambda(private val flag: Int): (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState
    {
        return CaptureUiState.TakingPhoto(state, flag)
    }
    
}
