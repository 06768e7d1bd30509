package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

// Trailing icon of the country search field: the row's clear button, shown while there is search text.
internal class CountryPickerTrailingIconLambda(
    private val scope: RowScope,
    private val state: FormsCountrySelectorUiState,
    private val changed: Int,
    private val onButtonClick: (String) -> Unit,
    private val focusManager: FocusManager,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        with(scope) {
            CountryPickerDialogContent(state, onButtonClick, focusManager)
        }
    }
}
