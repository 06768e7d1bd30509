package com.telrofen.welcome_sdk.ui.dynamic_forms

import androidx.compose.ui.text.AnnotatedString
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The phone field of a dynamic form shows the digits typed in the region's format while they are typed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormsPhoneFieldTest {

    private val phoneNumberUtil = PhoneNumberUtil.createInstance(RuntimeEnvironment.getApplication())

    @Test
    fun digitsAreShownInTheRegionsFormatWithTheCursorKeptAfterTheSameDigit() {
        val field = PhoneNumberVisualTransformation("US", phoneNumberUtil)

        val shown = field.filter(AnnotatedString("2025550123"))

        assertEquals("(202) 555-0123", shown.text.text)
        // the cursor after the 4th digit ("5") sits after "(202) 5" in what is shown, and back again
        assertEquals(7, shown.offsetMapping.originalToTransformed(4))
        assertEquals(4, shown.offsetMapping.transformedToOriginal(7))
        assertEquals(14, shown.offsetMapping.originalToTransformed(10))
    }

    @Test
    fun aTapBeforeTheOpeningBracketPutsTheCursorBeforeTheFirstDigit() {
        val shown = PhoneNumberVisualTransformation("US", phoneNumberUtil).filter(AnnotatedString("2025550123"))

        assertEquals(0, shown.offsetMapping.transformedToOriginal(0))
    }
}
