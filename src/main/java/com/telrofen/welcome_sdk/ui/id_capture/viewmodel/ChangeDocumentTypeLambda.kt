/*
 * Builds a state-transition function that wraps the current capture UI state in a
 * ChangeDocumentType state carrying the document type given at construction.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class ChangeDocumentTypeLambda(private val type: DocumentType): (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState
    {
        return CaptureUiState.ChangeDocumentType(state, type)
    }
    
}
