package com.telrofen.welcome_sdk.commons.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen wrapped in the theme reads the styles built from the theme's config (type) and scheme (colours). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncodeThemeTest {

    @Test
    fun screenInsideThemeReadsStylesOfItsConfigAndScheme() {
        val scheme = IncodeTheme.defaultColorScheme.copy(textBodyPrimary = Color.Red)
        val config = IncodeThemeConfig(IncodeTypography(fontWeight = IncodeTypography.FontWeights(bold = FontWeight.Black)))
        var styles: IncodeTextStyles? = null
        var materialDisplay: TextStyle? = null
        var invert: Color? = null

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IncodeTheme.Theme(config, scheme) {
                styles = IncodeTheme.typography
                materialDisplay = MaterialTheme.typography.displayLarge
                invert = IncodeTheme.colors.textBodyInvert
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val title = styles!!.values()
        assertEquals(24.sp, title.fontSize)
        assertEquals(FontWeight.Black, title.fontWeight)
        assertEquals(Color.Red, title.color)
        assertEquals(title, materialDisplay)
        assertEquals(Color.White, invert)
        assertEquals(invert, styles!!.CameraFacing().color)
        assertEquals(scheme.textBodySecondary, styles!!.getRecognitionThreshold().color)
        assertEquals(TextDecoration.Underline, styles!!.getMaskThreshold().textDecoration)
        assertEquals(IncodeTypefaceTokens.FamilyText, styles!!.CommonConfig().fontFamily)
    }
}
