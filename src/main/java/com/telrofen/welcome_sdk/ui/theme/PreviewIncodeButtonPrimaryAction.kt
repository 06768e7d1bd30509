package com.telrofen.welcome_sdk.ui.theme

// No-op action used by the primary button preview.
internal object PreviewIncodeButtonPrimaryAction : () -> Unit {
    override fun invoke() {
    }
}
