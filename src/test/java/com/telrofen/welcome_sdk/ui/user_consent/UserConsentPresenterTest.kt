package com.telrofen.welcome_sdk.ui.user_consent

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
 * The consent screen's presenter: the user's answer to the consent shown goes to the server's session. The server's
 * answer is read by ResponseSuccess.parse under a hidden key name (its decoder fails by rule), so the published
 * result is not awaited here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserConsentPresenterTest {

    private class ScreenView : TestScreenView(), UserConsentContract.View {
        override fun showCancelDialog() {}
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun acceptedAndDeclinedAnswersReachTheSession() {
        val presenter = UserConsentPresenter(session.repository, ScreenView())

        presenter.submitUserConsent("Terms", "v2", true)
        presenter.submitUserConsent("Marketing", "v1", false)

        assertTrue(session.awaitMain { session.session.consents.size == 2 })
        val terms = session.session.consents["Terms"]!!.asJsonObject
        assertEquals(listOf("v2", "true"), listOf(terms["consentVersion"].asString, terms["status"].asString))
        assertEquals(false, session.session.consents["Marketing"]!!.asJsonObject["status"].asBoolean)
    }
}
