package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Leaving an onboarding on the loader that stays under the module screens, with the listener an onboarding's start
 * wraps the app's in: the app is told, the flow ends and the server is told that the user cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CancellationInTransactionTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun backOnTheLoaderCancelsTheOnboardingAndTellsTheServer() {
        val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        loopback.repository.setInterviewId(start.interviewId)
        loopback.repository.resumeOnboarding().blockingFirst()
        val calls = mutableListOf<String>()
        val wrapper = WrappedOnboardingListener(object : IncodeWelcome.OnboardingListener() {
            override fun onUserCancelled() { calls.add("cancelled") }
            override fun onSuccess() { calls.add("success") }
        }, arrayOf(welcome.moduleCompositeDisposable), welcome, false)
        welcome.handleModules(app, FlowConfig.Builder().addModule(Name()).addModule(Name()).build(), wrapper)

        val loader = Robolectric.buildActivity(TransitionActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        loader.onBackPressed()

        assertEquals(listOf("cancelled"), calls)
        assertTrue(loader.isFinishing)
        assertNull(welcome.currentModule)
        val events = loopback.server.session(start.interviewId).events
        assertTrue(awaitMainLooper { synchronized(events) { events.any { it.toString().contains("userCancelled") } } })
    }
}
