package com.telrofen.welcome_sdk.ui.bio_consent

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
 * The biometric consent screen's presenter: the signed consent, by its version, goes to the server's session. The
 * server's answer is read by ResponseSuccess.parse under a hidden key name (its decoder fails by rule), so the
 * published result is not awaited here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BiometricConsentPresenterTest {

    private class ScreenView : TestScreenView(), BiometricConsentContract.View

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun signedConsentReachesTheSession() {
        BiometricConsentPresenter(session.repository, ScreenView()).submitConsent(true, "bio-v3")

        assertTrue(session.awaitMain { session.session.consents.containsKey("consent") })
        val sent = session.session.consents["consent"]!!.asJsonObject
        assertEquals(listOf("true", "bio-v3"), listOf(sent["status"].asString, sent["version"].asString))
    }
}
