/*
 * Renders one country-selector question of a dynamic form as a stateless Compose view. Every value
 * comes from FormsCountrySelectorUiState, and every user action goes up through a callback that
 * carries the question's id. FormsCountrySelectorScreen shows the question text above
 * CountryTextField and adds CountryPickerDialog while showCountryPicker is true. The dialog draws
 * one OptionItem per country. Nothing here changes state, so the owner must update answer,
 * searchedText and showCountryPicker in response to the callbacks for the view to change.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView

/**
 * Each callback receives state.id, so one handler can serve several questions on the same form.
 * The dialog is emitted after the Column rather than inside it, since a Dialog draws in its own
 * window and takes no space in the layout.
 */
@Composable
fun FormsCountrySelectorScreen(
    state: FormsCountrySelectorUiState,
    onCountryQuestionChange: (questionId: String) -> Unit,
    onCountryPickerDialogSelectorCountryDismiss: (questionId: String) -> Unit,
    onCountrySearchedTextChange: (questionId: String, searchedText: String) -> Unit,
    onCountrySelected : (questionId: String, country: FormsCountrySelectorUiState.CountryUiState) -> Unit,
    onCountryPickerDialogEntry : (questionId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = state.questionText,
            style = IncodeLegacyTheme.Typography.body.copy(
                color = IncodeLegacyTheme.Color.primary,
            )
        )
        Spacer(Modifier.height(8.dp))
        CountryTextField(
            state = state,
            onCountryQuestionChange = onCountryQuestionChange,
            onCountryPickerDialogEntry = onCountryPickerDialogEntry
        )
    }

    // The dialog exists only while this flag is true. If the owner leaves the flag set after a
    // dismiss or a selection, the dialog is composed again on the next recomposition.
    if (state.showCountryPicker) {
        CountryPickerDialog(
            state = state,
            onCountryPickerDialogSelectorCountryDismiss = onCountryPickerDialogSelectorCountryDismiss,
            onCountrySearchedTextChange = onCountrySearchedTextChange,
            onCountrySelected = onCountrySelected,
            onCountryPickerDialogEntry = onCountryPickerDialogEntry
        )
    }
}

/**
 * Draws two looks keyed on state.answer. When it is null, the field shows a search icon, the hint
 * string in the hint colour and no trailing button. Otherwise it shows the flag emoji, the
 * searched text in the text colour and a trailing search button.
 */
@Composable
private fun CountryTextField(
    state: FormsCountrySelectorUiState,
    onCountryQuestionChange: (questionId: String) -> Unit,
    onCountryPickerDialogEntry: (questionId: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 2.dp,
                color = IncodeLegacyTheme.Color.border,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Spacer(modifier = Modifier.width(8.dp))

            // Both this slot and the next test answer, so exactly one leading element, either the
            // flag or the search icon, appears at a time.
            state.answer?.let {
                EmojiView(char = it.flagEmoji, textStyle = IncodeLegacyTheme.Typography.caption)
            }

            if (state.answer == null) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    tint = IncodeLegacyTheme.Color.hint
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // With an answer set, the field shows searchedText rather than the answer's name, so
            // it displays whatever text the owner last stored there.
            val clickableText =
                if (state.answer == null)
                    stringResource(R.string.onboard_sdk_dynamic_forms_country_selector_hint)
                else
                    state.searchedText

            // weight(1f) gives the text all the width left in the Row, which pushes the trailing
            // button to the end. Tapping the text calls onCountryQuestionChange, while the button
            // calls the separate onCountryPickerDialogEntry.
            ClickableText(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .background(IncodeLegacyTheme.Color.surface)
                    .weight(1f),
                text = AnnotatedString(clickableText),
                style = IncodeLegacyTheme.Typography.caption.copy(
                    color = if (state.answer == null)
                        IncodeLegacyTheme.Color.hint
                    else
                        IncodeLegacyTheme.Color.text,
                    fontWeight = FontWeight.SemiBold
                ),
                onClick = { onCountryQuestionChange(state.id) }
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The trailing button fades in or out when answer switches between null and set,
            // rather than appearing abruptly.
            AnimatedVisibility(state.answer != null) {
                IconButton(onClick = { onCountryPickerDialogEntry(state.id) }) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Lists the countries for picking, with a search field on top.
 */
@Composable
private fun CountryPickerDialog(
    state: FormsCountrySelectorUiState,
    onCountryPickerDialogSelectorCountryDismiss: (questionId: String) -> Unit,
    onCountrySearchedTextChange : (questionId: String, searchedText: String) -> Unit,
    onCountrySelected : (questionId: String, country: FormsCountrySelectorUiState.CountryUiState) -> Unit,
    onCountryPickerDialogEntry: (questionId: String) -> Unit,
) {

    val shape = RoundedCornerShape(16.dp)

    // The dialog calls onDismissRequest when the user presses back or taps outside it; only the
    // question id is passed up.
    Dialog(
        onDismissRequest = {onCountryPickerDialogSelectorCountryDismiss(state.id)}
    ) {
        // The 60dp vertical padding keeps the bordered surface clear of the top and bottom of the
        // dialog window. The same shape is used for the border and the clip so their corners line
        // up.
        Surface(
            modifier = Modifier
                .padding(
                    vertical = 60.dp
                )
                .border(
                    width = 2.dp,
                    color = IncodeLegacyTheme.Color.border,
                    shape = shape,
                ),
            shape = shape,
            color = IncodeLegacyTheme.Color.surface
        ) {
            Column {
                // The field is controlled, because its value is read from state. Typed text
                // appears only after the owner writes the new string back into searchedText from
                // onCountrySearchedTextChange.
                BasicTextField(
                    value = state.searchedText,
                    onValueChange = { onCountrySearchedTextChange(state.id, it) },
                    modifier = Modifier.fillMaxWidth()
                )

                // Every entry in state.countries is placed in a plain Column, so each one is
                // composed at once. A click reports the selection first and then calls
                // onCountryPickerDialogEntry, both with the question id. The lambda uses the
                // captured country and ignores the value OptionItem hands back.
                state.countries.forEach { country ->
                    OptionItem(
                        state = country,
                        onClick = {
                            onCountrySelected(state.id, country)
                            onCountryPickerDialogEntry(state.id)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Hands its own country back through onClick, so callers may either use that argument or ignore
 * it, as CountryPickerDialog does.
 */
@Composable
internal fun OptionItem(
    state: FormsCountrySelectorUiState.CountryUiState,
    onClick: (state: FormsCountrySelectorUiState.CountryUiState) -> Unit
) {
    // clickable comes after padding, so the click and ripple area is the content inside the 16dp
    // margin rather than the whole padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable { onClick(state) },
        verticalAlignment = Alignment.Top
    ) {
        EmojiView(state.flagEmoji, IncodeLegacyTheme.Typography.body)

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = state.name,
            style = IncodeLegacyTheme.Typography.body
        )
    }
}
/**
 * Previews the dialog on its own with the default preview data and no-op callbacks.
 */
@Composable
@Preview(showBackground = true)
private fun Preview_CountryPickerDialog_Default() {
    CountryPickerDialog(
        state = FormsCountrySelectorUiState.previewData(),
        onCountryPickerDialogSelectorCountryDismiss = {},
        onCountrySearchedTextChange = { _, _ -> },
        onCountrySelected = { _, _ -> },
        onCountryPickerDialogEntry = {}
    )
}

@Composable
@Preview(showBackground = true)
private fun Preview_FormsCountrySelectorOldScreen_Default() {
    // Previews the whole screen with the default preview data. The dialog appears here only if
    // that data sets showCountryPicker.
    FormsCountrySelectorScreen(
        state = FormsCountrySelectorUiState.previewData(),
        onCountryQuestionChange = {},
        onCountryPickerDialogSelectorCountryDismiss = {},
        onCountrySearchedTextChange = { _, _ -> },
        onCountrySelected = { _, _ -> },
        onCountryPickerDialogEntry = {}
    )
}

@Composable
@Preview(showBackground = true)
private fun Preview_FormsCountrySelectorScreen_Selected() {
    // Passes true to previewData, the only difference from the preceding preview.
    FormsCountrySelectorScreen(
        state = FormsCountrySelectorUiState.previewData(true),
        onCountryQuestionChange = {},
        onCountryPickerDialogSelectorCountryDismiss = {},
        onCountrySearchedTextChange = { _, _ -> },
        onCountrySelected = { _, _ -> },
        onCountryPickerDialogEntry = {}
    )
}
