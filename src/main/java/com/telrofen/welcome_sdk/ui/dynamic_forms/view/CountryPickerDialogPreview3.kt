package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

/**
 * Stateless singleton, so previews can share it, and picking a country there has no effect.
 */
internal object CountryPickerDialogPreview3 : Function2<String, @ParameterName(name = "state") FormsCountrySelectorUiState.CountryUiState, Unit> {
    /**
     * Invokes this @Preview lambda; it does nothing.
     *
     * @param p1 The country code, ignored
     * @param p2 The country state, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String, p2: FormsCountrySelectorUiState.CountryUiState) { }
}
