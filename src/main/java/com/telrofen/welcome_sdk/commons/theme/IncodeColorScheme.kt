package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color

/**
 * The colour roles the text styles read.
 */
data class IncodeColorScheme(
    val textBodyPrimary: Color,
    val textBodySecondary: Color,
    val textBodyInvert: Color,
    val linkTextDefault: Color,
)
