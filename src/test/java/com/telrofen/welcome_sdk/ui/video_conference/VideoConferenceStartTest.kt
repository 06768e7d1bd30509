package com.telrofen.welcome_sdk.ui.video_conference

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.TransitionActivity
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoConferenceResult
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import com.telrofen.welcome_sdk.ui.recordingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The flow's video conference on the loopback server stand-in: its start has the server open the interview's call and
 * opens the screen with the SDK's API key, that call and the session token. The screen takes its repository from the
 * base graph, whose set-up decodes hidden strings (stopping point), so its presenter joins the call here with what the
 * screen was handed, as the screen does: the call connects, and the connected callback stops at its hidden log text.
 * The screen's result ends the module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoConferenceStartTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun theFlowsConferenceJoinsTheCallTheServerOpenedForTheInterview() {
        val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        loopback.repository.setToken(start.token)
        loopback.repository.setInterviewId(start.interviewId)
        welcome.handleModules(app, FlowConfig.Builder().addModule(Conference.Builder().build()).build(), RecordingListener())
        assertEquals(TransitionActivity::class.java.name, nextScreen())
        assertTrue(awaitMainLooper { shadowOf(app).peekNextStartedActivity() != null })
        val call = startedIntentOf(VideoConferenceActivity::class.java)
        val (apiKey, sessionId, token) = listOf("apiKey", "sessionId", "token").map { call.getStringExtra(it) }
        assertEquals(listOf("key", "video-" + start.interviewId, start.token), listOf(apiKey, sessionId, token))

        val presenter = VideoConferencePresenter(recordingView(VideoConferenceContract.View::class.java, mutableListOf()), loopback.repository)
        val stop = assertThrows(Throwable::class.java) { presenter.startVideoConference(app, apiKey, sessionId, token) }
        assertTrue(stop.stackTrace.any { it.methodName == "onConnected" })
        ModuleResultsBus.publish(VideoConferenceResult(ResultCode.SUCCESS))
        assertEquals(listOf("success"), calls)
    }
}
