package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

/**
 * Captures OptionItem's arguments so it can run again as a composable lambda with the same state
 * and callback.
 */
internal class OptionItemContent(
    private val state: FormsCountrySelectorUiState.CountryUiState,
    private val onSelect: (FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Invokes the [OptionItem] composable with the captured state, callback and flags.
     *
     * @param composer A [Composer] for slot table manipulations
     * @param changedFlags Ignored; the captured flags are passed on instead
     *
     * @return [Unit]
     */
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Setting the lowest changed bit makes OptionItem run instead of skipping, even when its
        // arguments look unchanged.
        OptionItem(
            state = state,
            onSelect = onSelect,
            composer = composer,
            changed = updateChangedFlags(changed or 0b0001)
        )
    }
}
