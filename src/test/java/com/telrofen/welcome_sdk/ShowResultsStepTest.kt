package com.telrofen.welcome_sdk

import android.app.Application
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserScoreResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowResultsStepTest {

    private val welcome = IncodeWelcome.getInstance()

    @After
    fun tearDown() {
        welcome.clearStoredOnboardingState()
    }

    @Test
    fun resultsScreenResultEndsTheFlow() {
        val app: Application = RuntimeEnvironment.getApplication()
        welcome.init(app, "http://127.0.0.1:8080/", "key")
        val calls = mutableListOf<String>()
        val listener = object : IncodeWelcome.OnboardingListener() {
            override fun onSuccess() { calls.add("success") }
            override fun onError(error: Throwable) { calls.add("error") }
        }

        val flow = FlowConfig.Builder().setFlowTag("scores").addModule(BaseModule(Modules.SHOW_RESULTS)).build()
        welcome.handleModules(app, flow, listener)
        val started = generateSequence { shadowOf(app).nextStartedActivity?.component?.className }.toSet()
        assertEquals(
            setOf(TransitionActivity::class.java.name, "com.telrofen.welcome_sdk.ui.results.ResultsActivity"),
            started,
        )

        welcome.showResultsBus.onNext(UserScoreResult(ResultCode.SUCCESS, statusText = "OK"))

        assertEquals(listOf("success"), calls)
        assertNull(welcome.currentModule)
    }
}
