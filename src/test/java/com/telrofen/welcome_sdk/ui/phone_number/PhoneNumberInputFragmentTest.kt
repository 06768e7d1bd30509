package com.telrofen.welcome_sdk.ui.phone_number

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneNumberInputFragmentTest {

    class Host : FragmentActivity(), PhoneNumberInputFragment.Listener {
        val entered = mutableListOf<Pair<String, Boolean>>()

        override fun onPhoneNumberEntered(phone: String, optIn: Boolean) {
            entered += phone to optIn
        }
    }

    @Test
    fun numberIsFormattedWhileTypedAndHandedOnOnlyWhenItIsAPhoneNumber() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PhoneNumberInputFragment())
            .commitNow()
        val root = host.requireViewById<android.view.View>(android.R.id.content)
        val input = root.requireViewById<EditText>(R.id.editTextPhoneNumber)
        val continueButton = root.requireViewById<Button>(R.id.btnContinue)

        input.setText("12ab")
        assertFalse(continueButton.isEnabled)

        input.setText("")
        "6502530000".forEach { input.append(it.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.text.toString(), input.text.toString() != "6502530000")
        assertTrue(continueButton.isEnabled)

        root.requireViewById<CheckBox>(R.id.checkBoxOptIn).isChecked = true
        continueButton.performClick()

        assertEquals(listOf("6502530000" to true), host.entered)
    }
}
