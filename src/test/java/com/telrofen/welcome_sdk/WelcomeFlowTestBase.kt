package com.telrofen.welcome_sdk

import android.app.Application
import android.content.Intent
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import org.junit.After
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK set up as the app sets it up before it runs a flow, for the tests of the flows IncodeWelcome runs; with
 * [plainRepository], the SDK's graph holds a plain repository (the base graph's needs the hidden strings), with
 * [loopbackRepository] the [loopback] one.
 */
abstract class WelcomeFlowTestBase(
    private val plainRepository: Boolean = false,
    private val loopbackRepository: Boolean = false,
) {

    protected lateinit var app: Application
    protected val welcome: IncodeWelcome = IncodeWelcome.getInstance()
    protected lateinit var loopback: LoopbackRepository

    /** What the app's listener heard, in order. */
    protected val calls = mutableListOf<String>()

    /** The app's listener: notes the flow's end, its error (by class) and the user's cancel in [calls]. */
    protected open inner class RecordingListener : IncodeWelcome.OnboardingListener() {
        override fun onSuccess() { calls.add("success") }
        override fun onError(error: Throwable) { calls.add("error:" + error.javaClass.simpleName) }
        override fun onUserCancelled() { calls.add("cancelled") }
    }

    @Before
    fun setUpWelcome() {
        app = RuntimeEnvironment.getApplication()
        welcome.init(app, "http://127.0.0.1:8080/", "key")
        if (plainRepository) loadKoinModules(module { single { IncodeWelcomeRepository(null, null) } })
        if (loopbackRepository) loopback = LoopbackRepository(app)
    }

    @After
    fun clearWelcome() {
        welcome.clearStoredOnboardingState()
        if (loopbackRepository) loopback.close()
    }

    protected fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** The screens started since the last look, in any order. */
    protected fun startedScreens(): Set<String?> = generateSequence { nextScreen() }.toSet()

    /** The intent of the one [screen] started since the last look. */
    protected fun startedIntentOf(screen: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().single { it.component?.className == screen.name }
}
