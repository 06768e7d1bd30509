/*
 * Shows the country search content inside an animated container that appears only while the state
 * holds non-empty search text, passing the same state, text callback and focus manager straight
 * through.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

/**
 * The RowScope receiver makes the call below resolve to the Row-specific AnimatedVisibility
 * overload, which expands and shrinks horizontally by default.
 */
@Composable
internal fun RowScope.CountryPickerDialogContent(
    state: FormsCountrySelectorUiState,
    onTextChange: (String) -> Unit,
    focusManager: FocusManager,
) {
    // Only shown while there is search text
    AnimatedVisibility(
        visible = state.searchedText.isNotEmpty(),
    ) {
        // Clearing the search text hides this content with an exit animation.
        CountryPickerDialogSearchContent(
            onTextChange = onTextChange,
            state = state,
            focusManager = focusManager,
        )
    }
}
