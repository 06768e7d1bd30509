package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R

/**
 * The type scale's sizes and the default font families (Inter, bundled in res/font) of the SDK's text styles.
 */
object IncodeTypefaceTokens {
    val size12 = 12.sp
    val size14 = 14.sp
    val size16 = 16.sp
    val size18 = 18.sp
    val size20 = 20.sp
    val size24 = 24.sp
    val size26 = 26.sp
    val size32 = 32.sp
    val size48 = 48.sp
    val size80 = 80.sp

    val FamilyText: FontFamily = FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_semi_bold, FontWeight.SemiBold),
        Font(R.font.inter_bold, FontWeight.Bold),
        Font(R.font.inter_extra_bold, FontWeight.ExtraBold),
    )

    val FamilyDisplay: FontFamily = FamilyText
}
