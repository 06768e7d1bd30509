/*
 * Singleton callback taking a String and a FormsCountrySelectorUiState.CountryUiState that ignores
 * both and returns Unit; its Lambda arity of 2 matches the two parameters.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import kotlin.jvm.internal.Lambda

internal object FormsCountrySelectorPreviewSelected4 : Lambda<Unit>(2), (String, FormsCountrySelectorUiState.CountryUiState) -> Unit {

    override fun invoke(p1: String, p2: FormsCountrySelectorUiState.CountryUiState) {}
}
