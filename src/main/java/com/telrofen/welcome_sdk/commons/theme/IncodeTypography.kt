package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The typography a theme configures: the families for body text and display text, the weights and the letter
 * spacings the text styles are built from.
 */
data class IncodeTypography(
    val family: Family = Family(),
    val fontWeight: FontWeights = FontWeights(),
    val letterSpacing: LetterSpacings = LetterSpacings(),
) {
    /** Serialized by [FamilySerializer] as the font resources of each weight. */
    data class Family(
        val text: FontFamily = IncodeTypefaceTokens.FamilyText,
        val display: FontFamily = IncodeTypefaceTokens.FamilyDisplay,
    )

    data class FontWeights(
        val regular: FontWeight = FontWeight.Normal,
        val medium: FontWeight = FontWeight.Medium,
        val bold: FontWeight = FontWeight.Bold,
        val extraBold: FontWeight = FontWeight.ExtraBold,
    )

    data class LetterSpacings(
        val none: TextUnit = 0.sp,
        val medium: TextUnit = 0.25.sp,
        val large: TextUnit = 0.5.sp,
    )
}
