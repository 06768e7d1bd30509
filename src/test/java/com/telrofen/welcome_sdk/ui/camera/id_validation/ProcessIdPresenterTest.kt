package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The process-id presenter, built directly with the repository on the loopback stand-in (its activity takes the
 * repository from the base graph, which by rule can't be built here). On the server path the answer of process/id is
 * read by ResponseSuccess.parse under a hidden key name, and the presenter's error log decodes a hidden message, so
 * neither the server's result nor its refusal reaches the bus here; the SDK's test mode runs without them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProcessIdPresenterTest {

    private class ScreenView(activity: Activity) : TestScreenView(activity), ProcessIdContract.View

    private val session = ScreenServerSession()

    @After
    fun tearDown() {
        IncodeWelcome.getInstance().init(RuntimeEnvironment.getApplication(), session.server.baseUrl(), "key")
        session.close()
    }

    @Test
    fun sdkTestModePublishesADummyResultWithoutTheServer() {
        IncodeWelcome.getInstance().init(RuntimeEnvironment.getApplication(), session.server.baseUrl(), "key", isTestMode = true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val received = mutableListOf<IdProcessResult>()
        val subscription = IncodeWelcome.getInstance().idProcessBus.subscribe { received += it }

        ProcessIdPresenter(session.repository, ScreenView(activity)).processId(false)

        assertTrue(session.awaitMain(5000) { received.isNotEmpty() })
        subscription.dispose()
        assertEquals(ResultCode.SUCCESS, received.single().resultCode)
        assertTrue(received.single().getOcrData()!!.isDummy)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
