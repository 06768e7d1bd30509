package com.telrofen.welcome_sdk.ui.composables.incode_ui

internal object PreviewIncodeSnackbarAction : () -> Unit {
    override fun invoke() {
        runAction()
    }

    // The preview action does nothing.
    private fun runAction() {
    }
}
