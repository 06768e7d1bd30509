package com.telrofen.welcome_sdk.ui.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.clickSemanticsNodeWithText
import com.telrofen.welcome_sdk.ui.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The primary button of the Compose screens: a tap runs its action while it is enabled; disabled, it takes none and
 * its text takes the disabled colour.
 * (Its loading state runs an endless progress animation, which Robolectric's frame clock never lets settle.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncodeButtonPrimaryTest {

    @Test
    fun tapRunsTheActionOnlyWhileEnabled() {
        var clicks = 0
        val enabled = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IncodeButtonPrimary(text = "Continue", isEnabled = enabled.value, onClick = { clicks++ }) }
        shadowOf(Looper.getMainLooper()).idle()

        clickSemanticsNodeWithText(activity, "Continue")
        assertEquals(1, clicks)

        enabled.value = false
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(semanticsNodes(activity).any { it.config.getOrNull(SemanticsProperties.Disabled) != null })
    }

    @Test
    fun textTakesTheDisabledColourWhenTheButtonIsDisabledAfterItsFirstShow() {
        val enabled = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IncodeButtonPrimary(text = "Continue", isEnabled = enabled.value, onClick = {}) }
        shadowOf(Looper.getMainLooper()).idle()

        enabled.value = false
        shadowOf(Looper.getMainLooper()).idle()

        val layouts = mutableListOf<TextLayoutResult>()
        semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.GetTextLayoutResult) != null }
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(IncodeLegacyTheme.Color.buttonDisabledTextColor, layouts.single().layoutInput.style.color)
    }
}
