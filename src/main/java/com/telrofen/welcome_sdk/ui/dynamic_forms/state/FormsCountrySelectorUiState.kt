package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * UI state for a country question: the picked country, the countries the picker lists for the
 * text searched, and whether the picker is open.
 */
data class FormsCountrySelectorUiState(
    override val id: String,
    override val questionText: String,
    override val answer: CountryUiState? = null,
    override val formInputType: DynamicForms.InputType = DynamicForms.InputType.COUNTRY,
    override val isValid: Boolean = true,
    val countries: List<CountryUiState> = emptyList(),
    val searchedText: String = "",
    val showCountryPicker: Boolean = false
) : FormsInputUiState {
    override fun hasAnswer(): Boolean = answer != null

    /** One country of the picker; [code] is its ISO 3166-1 alpha-2 code. */
    data class CountryUiState(
        val code: String,
        val name: String,
        val flagEmoji: String
    )

    companion object {
        internal fun previewData(selected: Boolean = false): FormsCountrySelectorUiState {
            val country = CountryUiState("US", "United States", "\uD83C\uDDFA\uD83C\uDDF8")
            return FormsCountrySelectorUiState(
                id = "",
                questionText = "",
                answer = if (selected) country else null,
                countries = listOf(country),
                searchedText = if (selected) country.name else ""
            )
        }
    }
}
