package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

/**
 * Turns a one-argument selection callback into a no-argument click handler. The country is fixed
 * when it is built, so each option needs its own instance.
 */
internal class OptionItemClick(
    private val onSelect: (FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val state: FormsCountrySelectorUiState.CountryUiState,
) : Function0<Unit> {
    /**
     * Invokes the current [OptionItemClick] and notifies the selected option.
     *
     * @return [Unit]
     */
    override fun invoke() = invoke_2()

    /**
     * Notifies the selected option to the callback provided during initialization.
     *
     * @return [Unit]
     */
    fun invoke_2() {
        onSelect(state)
    }
}
