package com.telrofen.welcome_sdk.ui.name

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The name screen's presenter: the typed name goes to the server's session. The answer is read by
 * ResponseSuccess.parse under a hidden key name (its decoder fails by rule), so the success result is not awaited here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NamePresenterTest {

    private class ScreenView : TestScreenView(), NameContract.View {
        val continueEnabled = mutableListOf<Boolean>()
        override fun enableContinueButton(enabled: Boolean) { continueEnabled += enabled }
    }

    private val session = ScreenServerSession()

    @After
    fun tearDown() {
        IncodeWelcome.getInstance().isCaptureOnlyMode = false
        session.close()
    }

    @Test
    fun submittedNameReachesTheSessionAndContinueComesBack() {
        val view = ScreenView()
        val presenter = NamePresenter(session.repository, view)

        presenter.submitName("Jane Doe")

        assertTrue(session.awaitMain { view.continueEnabled.size == 2 })
        assertEquals("Jane Doe", session.session.data["fullName"])
        assertEquals(listOf(false, true), view.continueEnabled)
    }

    @Test
    fun captureOnlyModePublishesTheNameWithoutTheServer() {
        IncodeWelcome.getInstance().isCaptureOnlyMode = true
        val received = mutableListOf<NameResult>()
        val subscription = IncodeWelcome.getInstance().nameBus.subscribe { received += it }

        NamePresenter(session.repository, ScreenView()).submitName("Jane Doe")
        subscription.dispose()

        assertEquals(listOf(ResultCode.SUCCESS to "Jane Doe"), received.map { it.resultCode to it.name })
        assertTrue(session.session.data.isEmpty())
    }
}
