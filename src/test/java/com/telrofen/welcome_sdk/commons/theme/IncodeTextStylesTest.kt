package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The text styles a theme builds take their colours from its scheme and their type from its typography. */
@RunWith(RobolectricTestRunner::class)
class IncodeTextStylesTest {

    @Test
    fun stylesFollowSchemeAndTypography() {
        val scheme = IncodeColorScheme(
            textBodyPrimary = Color.Black,
            textBodySecondary = Color.Gray,
            textBodyInvert = Color.White,
            linkTextDefault = Color.Blue,
        )
        val typography = IncodeTypography(fontWeight = IncodeTypography.FontWeights(bold = FontWeight.Black))
        val styles = IncodeTextStyles.BuildConfig(IncodeThemeConfig(typography), scheme)

        val h2 = styles.values()
        assertEquals(24.sp, h2.fontSize)
        assertEquals(FontWeight.Black, h2.fontWeight)
        assertEquals(Color.Black, h2.color)
        assertEquals(Color.White, styles.CameraFacing().color)
        assertEquals(Color.Gray, styles.getRecognitionThreshold().color)
        assertEquals(TextDecoration.Underline, styles.getMaskThreshold().textDecoration)
        assertEquals(IncodeTypefaceTokens.FamilyText, styles.CommonConfig().fontFamily)
    }
}
