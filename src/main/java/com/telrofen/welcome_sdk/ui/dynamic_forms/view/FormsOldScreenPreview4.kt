package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

/**
 * Stateless singleton taking a code and a country state; selecting a country in the preview has no
 * effect.
 */
internal object FormsOldScreenPreview4 : Function2<String, @ParameterName(name = "state") FormsCountrySelectorUiState.CountryUiState, Unit> {
    /**
     * Invokes the preview lambda with the provided code and country state; it does nothing.
     *
     * @param p1 The country code, ignored
     * @param p2 The country state, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String, p2: FormsCountrySelectorUiState.CountryUiState) { }
}
