package com.telrofen.welcome_sdk

import android.content.Intent
import android.view.View
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentActivity
import com.telrofen.welcome_sdk.ui.intro.DelayedOnboardingIntroActivity
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A flow run in delayed mode, as the app runs it after setting IncodeWelcome's delayed mode: the ID is processed
 * when the onboarding syncs, so the flow goes on without the ID processing screen; the combined consent screen opens
 * with its module and its result is kept and moves the flow on. The app's start of a delayed onboarding opens its intro:
 * leaving it cancels, its Continue starts the onboarding on the device, which stops at the DelayedOnboardingHandler's
 * repository component, hung on the base graph (hidden strings).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DelayedOnboardingFlowTest : WelcomeFlowTestBase(plainRepository = true) {

    private val consents = mutableListOf<CombinedConsentResult>()

    private val listener = object : RecordingListener() {
        override fun onCombinedConsentCompleted(combinedConsentResult: CombinedConsentResult) { consents.add(combinedConsentResult) }
    }

    @After
    fun leaveDelayedMode() {
        welcome.isDelayedMode = false
    }

    @Test
    fun processIdWaitsForTheSyncAndTheCombinedConsentEndsTheFlow() {
        welcome.isDelayedMode = true
        val consent = CombinedConsent("consents-1")
        welcome.handleModules(app, FlowConfig.Builder().addModule(ProcessId.Builder().build()).addModule(consent).build(), listener)

        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val screen = started.single { it.component?.className == CombinedConsentActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals("consents-1", screen.getParcelableExtra<CombinedConsent>("")?.combinedConsentsId)
        assertTrue(screen.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(setOf(TransitionActivity::class.java.name, CombinedConsentActivity::class.java.name), started.map { it.component?.className }.toSet())

        val result = CombinedConsentResult(ResultCode.SUCCESS)
        ModuleResultsBus.publish(result)

        assertEquals(listOf(result), consents)
        assertEquals(listOf("success"), calls)
    }

    @Test
    fun theIntroCancelsOrStartsTheOnboarding() {
        welcome.isDelayedMode = true
        val flow = FlowConfig.Builder().addModule(CombinedConsent("consents-1")).build()
        fun intro(): DelayedOnboardingIntroActivity {
            welcome.startOnboarding(app, SessionConfig.Builder().build(), flow, listener)
            val intent = startedIntentOf(DelayedOnboardingIntroActivity::class.java)
            return Robolectric.buildActivity(DelayedOnboardingIntroActivity::class.java, intent).setup().get()
        }
        intro().requireViewById<View>(R.id.btnClose).performClick()
        assertEquals(listOf("cancelled"), calls)

        val stop = assertThrows(LinkageError::class.java) { intro().requireViewById<View>(R.id.btnContinue).performClick() }
        assertTrue(stop.stackTrace.any { it.className == DelayedOnboardingHandler::class.java.name && it.methodName == "start" })
    }

    @Test
    fun aModuleWhoseUploadFailsFailsTheOnboardingsSync() {
        val noConnection = IOException("no connection")
        val upload = object : EntitySynchronizer<Unit> {
            override val isSynced = false
            override fun syncFunction(): Single<Unit> = Single.error(noConnection)
            override fun saveFunction(t: Unit): Completable = Completable.complete()
        }

        // The onboarding is then not finished nor marked synced, and the next sync sends the module again.
        SyncDelayedOnboardingHandler.syncModule(upload).test().assertError(noConnection)
    }
}
