package com.telrofen.welcome_sdk.data.local

/**
 * A country by its ISO 3166-1 alpha-2 code and its name in the user's language.
 */
data class CountryIso2(
    val code: String,
    val name: String
) {
    /** The country's flag: its two code letters as Unicode regional indicator symbols. */
    val flagEmoji: String
        get() = code.uppercase().map { letter ->
            String(Character.toChars(REGIONAL_INDICATOR_A + (letter - 'A')))
        }.joinToString("")

    private companion object {
        const val REGIONAL_INDICATOR_A = 0x1F1E6
    }
}
