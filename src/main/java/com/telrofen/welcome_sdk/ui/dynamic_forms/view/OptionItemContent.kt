/*
 * Packages one country's state and its selection callback as a composable lambda, so Compose can
 * render the row later by calling invoke, which draws it with OptionItem.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class OptionItemContent(
    private val state: FormsCountrySelectorUiState.CountryUiState,
    private val onSelect: (FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    /**
     * Invokes the [OptionItem] composable with the captured state and callback.
     *
     * @return [Unit]
     */
    @Composable
    override fun invoke() {
        // The callback is handed to OptionItem unchanged as onClick, so the row's clicks reach the
        // caller without being wrapped here.
        OptionItem(
            state = state,
            onClick = onSelect,
        )
    }
}
