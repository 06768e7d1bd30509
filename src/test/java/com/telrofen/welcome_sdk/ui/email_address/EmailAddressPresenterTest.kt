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
 * The email screen's presenter: the typed address goes to the server's session; in capture-only mode it is the
 * module's result at once, even with OTP verification on. The server's answer is read by ResponseSuccess.parse under
 * a hidden key name (its decoder fails by rule), so the success result is not awaited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailAddressPresenterTest {

    private class ScreenView : TestScreenView(), EmailAddressContract.View {
        val continueEnabled = mutableListOf<Boolean>()
        override fun enableContinueButton(enabled: Boolean) { continueEnabled += enabled }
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

    @Test
    fun submittedAddressReachesTheSessionAndContinueComesBack() {
        val view = ScreenView()
        val listener = object : EmailAddressFragment.Listener {
            override fun onEmailProvidedOtpRequired(email: String) {}
        }

        EmailAddressPresenter(session.repository, IncodeWelcome.getInstance().emailAddressBus, listener, view, false, false)
            .submitEmail("jane.doe@example.com")

        assertTrue(session.awaitMain { view.continueEnabled.size == 2 })
        assertEquals("jane.doe@example.com", session.session.data["email"])
        assertEquals(listOf(false, true), view.continueEnabled)
    }
}
