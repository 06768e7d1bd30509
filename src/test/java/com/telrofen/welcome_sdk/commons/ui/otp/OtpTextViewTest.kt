package com.telrofen.welcome_sdk.commons.ui.otp

import android.text.InputFilter
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtpTextViewTest {

    private val view = OtpTextView(RuntimeEnvironment.getApplication())
    private val editText = view.getChildAt(0) as OTPChildEditText
    private val boxes = (view.getChildAt(1) as LinearLayout).let { row ->
        (0 until row.childCount).map { row.getChildAt(it) as ItemView }
    }

    private fun typeDigits(text: String) {
        // The character-pattern filter decodes its pattern from a literal this build does not
        // carry, so typing goes through the view's length and caps filters only.
        editText.filters = arrayOf(InputFilter.LengthFilter(boxes.size), InputFilter.AllCaps())
        editText.setText(text)
    }

    @Test
    fun boxesShowTheTypedCodeHighlightTheNextBoxAndTheListenerHearsTheCompleteCode() {
        val events = mutableListOf<String>()
        view.otpListener = object : OTPListener {
            override fun onInteractionListener() {
                events += "change"
            }

            override fun onOTPComplete(otp: String) {
                events += "complete:$otp"
            }
        }
        assertEquals(4, boxes.size)
        assertEquals(listOf(1, 0, 0, 0), boxes.map { it.viewState })

        typeDigits("423")

        assertEquals(listOf("4", "2", "3", ""), boxes.map { it.text.toString() })
        assertEquals(listOf(0, 0, 0, 1), boxes.map { it.viewState })
        assertEquals("423", view.otp)

        typeDigits("1234")

        assertEquals(listOf("change", "change", "complete:1234"), events)
        assertEquals(listOf(0, 0, 0, 1), boxes.map { it.viewState })

        view.clearOtp()

        assertEquals(listOf("", "", "", ""), boxes.map { it.text.toString() })
        assertEquals(listOf(1, 0, 0, 0), boxes.map { it.viewState })
    }
}
