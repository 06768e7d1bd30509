package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The one-time code screen's presenter: a code is sent by text message to the session's phone and the typed code is
 * compared by the server, which uses up a matching code and keeps it on a wrong one. Each answer is read by
 * ResponseSuccess.parse under a hidden key name (its decoder fails by rule), so the view hears the code error each
 * time and the verified step is not reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OtpPresenterTest {

    private class ScreenView : TestScreenView(), OtpContract.View {
        val progress = mutableListOf<Boolean>()
        var errors = 0
        var verified = 0
        override fun showProgress(show: Boolean) { progress += show }
        override fun onOtpVerified() { verified++ }
        override fun showOtpError() { errors++ }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun codeIsSentToThePhoneAndOnlyTheSentCodeMatches() {
        session.session.data["phone"] = "+15551234567"
        val view = ScreenView()
        val presenter = OtpPresenter(session.repository, view, OtpCommunicationChannel.SMS)

        presenter.sendOtp()
        assertTrue(session.awaitMain { view.progress == listOf(true, false) })
        val sent = session.session.otps["SMS"]
        assertNotNull(sent)

        val wrong = String.format("%06d", (sent!!.toInt() + 1) % 1_000_000)
        presenter.compareOtp(wrong, OtpCommunicationChannel.SMS)
        assertTrue(session.awaitMain { view.progress.size == 4 })
        assertEquals(sent, session.session.otps["SMS"])

        presenter.compareOtp(sent, OtpCommunicationChannel.SMS)
        assertTrue(session.awaitMain { view.progress.size == 6 })
        assertNull(session.session.otps["SMS"])
        assertEquals(3 to 0, view.errors to view.verified)
    }
}
