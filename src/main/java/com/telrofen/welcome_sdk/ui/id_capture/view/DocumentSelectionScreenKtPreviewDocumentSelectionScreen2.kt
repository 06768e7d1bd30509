package com.telrofen.welcome_sdk.ui.id_capture.view

// Callback for the preview; does nothing.
internal object DocumentSelectionScreenKtPreviewDocumentSelectionScreen2 : () -> Unit {
    override fun invoke() {
    }
}
