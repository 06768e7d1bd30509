/*
 * Draws the country search field's outline decoration: an outlined Material 3 box that shows the
 * current search text, a placeholder, a container and a trailing icon for picking a country. The
 * state, interaction source, row scope and callbacks are fixed at construction. Each invoke call
 * then wraps whatever inner text field it is given.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountryPickerDecorationLambda(
    private val state: FormsCountrySelectorUiState,
    private val interactionSource: MutableInteractionSource,
    private val scope: RowScope,
    private val onCountrySelected: (String) -> Unit,
    private val focusManager: FocusManager,
) {
    // Change flags handed on to the trailing icon content.
    private val changed: Int = 6

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The placeholder only shows while searchedText is empty, so the value must track the
        // field's text. The trailing icon object is rebuilt on every recomposition.
        OutlinedTextFieldDefaults.DecorationBox(
            value = state.searchedText,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            placeholder = `ComposableSingletons$FormsCountrySelectorScreenKt`.lambda_2,
            trailingIcon = {
                CountryPickerTrailingIconLambda(scope, state, changed, onCountrySelected, focusManager)()
            },
            contentPadding = PaddingValues(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            container = `ComposableSingletons$FormsCountrySelectorScreenKt`.lambda_4,
        )
    }
}
