package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserScoreResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowResultsStepTest : WelcomeFlowTestBase() {

    @Test
    fun resultsScreenResultEndsTheFlow() {
        val flow = FlowConfig.Builder().setFlowTag("scores").addModule(BaseModule(Modules.SHOW_RESULTS)).build()
        welcome.handleModules(app, flow, RecordingListener())
        assertEquals(
            setOf(TransitionActivity::class.java.name, "com.telrofen.welcome_sdk.ui.results.ResultsActivity"),
            startedScreens(),
        )

        welcome.showResultsBus.onNext(UserScoreResult(ResultCode.SUCCESS, statusText = "OK"))

        assertEquals(listOf("success"), calls)
        assertNull(welcome.currentModule)
    }
}
