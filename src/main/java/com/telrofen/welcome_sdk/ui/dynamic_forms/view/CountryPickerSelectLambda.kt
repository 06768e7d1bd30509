/*
 * Wraps a country-selection callback as a function object that tags each pick with the selector's
 * field id and then force-clears focus; a string overload first looks the country up by its code.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountryPickerSelectLambda(
    private val onSelect: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val state: FormsCountrySelectorUiState,
    private val focusManager: FocusManager,
) : (FormsCountrySelectorUiState.CountryUiState) -> Unit {

    override fun invoke(p1: FormsCountrySelectorUiState.CountryUiState) {
        onSelect(state.id, p1)
        with(focusManager) { clearFocus(force = true) }
    }

    // Selects the listed country with this ISO code.
    fun invoke(selectedCountryIsoCode: String) {
        // With no matching code nothing happens, and with repeated codes the first listed country
        // is chosen.
        state.countries.firstOrNull { it.code == selectedCountryIsoCode }?.let { invoke(it) }
    }
}
