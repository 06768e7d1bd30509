package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private class CountryPickerSelectLambda(
    private val onCountrySelected: (fieldId: String, selectedCountry: String) -> Unit,
    private val state: FormsCountrySelectorUiState,
) : (String) -> Unit {
    override fun invoke(selectedCountryIsoCode: String) {
        onCountrySelected(state.id, selectedCountryIsoCode)
    }
}
