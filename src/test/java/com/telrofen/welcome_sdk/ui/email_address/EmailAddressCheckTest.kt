package com.telrofen.welcome_sdk.ui.email_address

import android.widget.EditText
import com.telrofen.welcome_sdk.commons.extensions.isValidEmail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The check the email screen runs on every edit before it lets the address be sent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailAddressCheckTest {

    @Test
    fun onlyAWholeAddressPasses() {
        val input = EditText(RuntimeEnvironment.getApplication())
        val checked = listOf("", "jane.doe", "jane.doe@", "@example.com", "jane doe@example.com", "jane.doe@example", "jane.doe@example.com")
            .associateWith { input.setText(it); input.isValidEmail() }

        assertEquals(listOf("jane.doe@example.com"), checked.filterValues { it }.keys.toList())
    }
}
