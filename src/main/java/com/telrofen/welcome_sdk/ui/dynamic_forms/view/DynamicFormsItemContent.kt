/*
 * Renders one entry of a dynamic form inside a lazy list, choosing a composable by the runtime
 * type of the entry's UI state. The class keeps the full list of input states and the view model,
 * and each call to invoke shows the view for one index. Every view's user events are forwarded to
 * the view model with the input id, so the view models the changes while this class only routes
 * them.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

/**
 * Content of one lazy list item: shows the input at the given index by its state type,
 * followed by a fixed spacer.
 */
@Suppress("DuplicatedCode", "TooManyFunctions")
class DynamicFormsItemContent(
    private val items: List<FormsInputUiState>,
    private val viewModel: DynamicFormsViewModel
) {
    /**
     * Being an operator invoke, an instance is called like a function from a lazy list items
     * block. The index must be inside the bounds of items, or items[index] throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // A call result cannot be smart cast, so each branch casts items[index] again; the casts
        // succeed because the branch's type check has just passed. Any other state type draws
        // nothing here.
        when (items[index]) {
            is FormsTextInputUiState -> {
                // Text and focus events carry the input id to the view model.
                FormsTextInputView(
                    state = items[index] as FormsTextInputUiState,
                    onTextChanged = { inputId, value -> viewModel.onTextInputTextChanged(inputId, value) },
                    onFocus = { viewModel.onFieldFocusChanged(it) }
                )
            }

            is FormsPhoneInputUiState -> {
                FormsPhoneInputScreen(
                    state = items[index] as FormsPhoneInputUiState,
                    onAnswerChanged = { inputId, value -> viewModel.onPhoneInputTextChanged(inputId, value) },
                    onFocusLost = { viewModel.onFieldFocusChanged(it) }
                )
            }

            is FormsCountrySelectorUiState -> {
                // A change of the country question starts a search for that input with an empty
                // string, so no search text is used.
                FormsCountrySelectorScreen(
                    state = items[index] as FormsCountrySelectorUiState,
                    onCountryQuestionChange = { viewModel.onCountrySearch(it, "") },
                    onCountryPickerDialogSelectorCountryDismiss = { viewModel.hideCountrySelectorDialog(it) },
                    onCountrySelected = { viewModelId, country ->
                        viewModel.onCountrySelectorItemSelected(
                            viewModelId,
                            country
                        )
                    },
                    onCountrySearchedTextChange = { inputId, value -> viewModel.onCountrySearch(inputId, value) },
                    onCountryPickerDialogEntry = { viewModel.hideCountrySelectorDialog(it) },
                )
            }

            is FormsYesNoUiState -> {
                FormsYesNoScreen(
                    state = items[index] as FormsYesNoUiState,
                    onAnswer = { inputId, value -> viewModel.onYesNoAnswerSelected(inputId, value) }
                )
            }

            is FormsDateInputUiState -> {
                // The date picker's confirm event passes both the chosen date and its timestamp to
                // the view model.
                FormsDateInputScreen(
                    state = items[index] as FormsDateInputUiState,
                    onDateInputFocusChanged = { viewModel.onDateInputLableClicked(it) },
                    onDatePickerValueChanged = { date, timestamp -> viewModel.onDatePickerOkButtonClicked(date, timestamp) },
                    onDatePickerDismiss = { viewModel.onDatePickerDismiss(it) },
                )
            }

            else -> {}
        }

        // The 32 dp spacer follows every item, including state types that drew nothing, so
        // consecutive entries stay evenly spaced.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
