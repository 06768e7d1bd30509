package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pressed primary button is painted a step darker than the scheme's button surface, whichever that is. */
@RunWith(RobolectricTestRunner::class)
class IncodeColorSchemeTest {

    @Test
    fun pressedButtonIsDarkerStepOfItsDefault() {
        val scheme = IncodeColorScheme(
            textBodyPrimary = Color.Black,
            textBodySecondary = Color.Gray,
            textBodyInvert = Color.White,
            linkTextDefault = Color.Blue,
            buttonPrimarySurfaceDefault = Color(0xFF3366CC),
        )
        val default = scheme.buttonPrimarySurfaceDefault
        val pressed = scheme.buttonPrimarySurfacePressed

        assertNotEquals(default, pressed)
        assertTrue(pressed.red < default.red && pressed.green < default.green && pressed.blue < default.blue)
        assertEquals(default.alpha, pressed.alpha, 0f)
    }
}
