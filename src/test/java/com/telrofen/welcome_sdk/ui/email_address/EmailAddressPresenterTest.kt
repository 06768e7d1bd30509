package com.telrofen.welcome_sdk.ui.email_address

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The email screen's presenter: in capture-only mode the typed address is the module's result at once, even with OTP
 * verification on (with the server: EmailAddressActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailAddressPresenterTest {

    private class ScreenView : TestScreenView(), EmailAddressContract.View {
        override fun enableContinueButton(enabled: Boolean) {}
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun captureOnlyModePublishesTheAddressWithoutTheServerOrAnOtp() {
        val bus = IncodeWelcome.getInstance().emailAddressBus
        val received = mutableListOf<EmailAddressResult>()
        val otpRequested = mutableListOf<String>()
        val subscription = bus.subscribe { received += it }
        val listener = object : EmailAddressFragment.Listener {
            override fun onEmailProvidedOtpRequired(email: String) { otpRequested += email }
        }

        EmailAddressPresenter(session.repository, bus, listener, ScreenView(), true, true).submitEmail("jane.doe@example.com")
        subscription.dispose()

        assertEquals(listOf(ResultCode.SUCCESS to "jane.doe@example.com"), received.map { it.resultCode to it.email })
        assertTrue(otpRequested.isEmpty())
        assertTrue(session.session.data.isEmpty())
    }
}
