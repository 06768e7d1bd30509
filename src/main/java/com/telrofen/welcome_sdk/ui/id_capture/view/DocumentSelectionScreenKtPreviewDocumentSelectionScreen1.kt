package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent

// Event handler for the preview; ignores every event.
internal object DocumentSelectionScreenKtPreviewDocumentSelectionScreen1 : (InitIdCaptureUiEvent) -> Unit {
    override fun invoke(event: InitIdCaptureUiEvent) {
    }
}
