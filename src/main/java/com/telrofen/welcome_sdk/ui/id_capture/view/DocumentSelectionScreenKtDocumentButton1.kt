package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics properties on the document button.
internal object DocumentSelectionScreenKtDocumentButton1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
