/*
 * Builds a close icon button for a row that fades in and out with AnimatedVisibility according to
 * the country selector state's search text. CountryPickerDialogContent supplies the visibility
 * flag and passes its onTextChange callback into countryPickerDialogContent, which returns the
 * scoped content lambda. Clicking the button invokes that callback and then force-clears focus.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

// Icon button shown inside the animated visibility scope; reports the field id and drops focus when clicked.
private fun countryPickerDialogContent(
    onButtonClick: (fieldId: String) -> Unit,
    state: FormsCountrySelectorUiState,
    focusManager: FocusManager,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(
        onClick = {
            onButtonClick(state.id)
            focusManager.clearFocus(true)
        }
    ) { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
}

/**
 * The button is visible only while state.searchedText is non-empty. Its click passes state.id, not
 * any search text, to onTextChange.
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
        content = countryPickerDialogContent(
            onButtonClick = onTextChange,
            state = state,
            focusManager = focusManager,
        ),
    )
}
