package com.telrofen.welcome_sdk.ui.ml_consent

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
 * The machine-learning consent screen's presenter: it shows the consent text the server holds for the type, version
 * and language asked, and the user's answer goes to the server's session under that type and version. The answer's
 * reply is read by ResponseSuccess.parse under a hidden key name (its decoder fails by rule), so the published result
 * is not awaited here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MachineLearningConsentPresenterTest {

    private class ScreenView : TestScreenView(), MachineLearningConsentContract.View {
        val shown = mutableListOf<Pair<String, String>>()
        override fun showConsent(title: String, consent: String) { shown += title to consent }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun consentTextIsShownAndTheDeclinedAnswerReachesTheSession() {
        session.server.defineConsent("ml", "v4", "es", "Aprendizaje", "Texto del consentimiento")
        val view = ScreenView()
        val presenter = MachineLearningConsentPresenter(session.repository, view)

        presenter.getConsent("ml", "es", "v4")
        assertTrue(session.awaitMain { view.shown.isNotEmpty() })
        presenter.submitConsent(false)

        assertEquals(listOf("Aprendizaje" to "Texto del consentimiento"), view.shown)
        assertTrue(session.awaitMain { session.session.consents.containsKey("ml") })
        val sent = session.session.consents["ml"]!!.asJsonObject
        assertEquals(listOf("v4", "false"), listOf(sent["consentVersion"].asString, sent["status"].asString))
    }
}
