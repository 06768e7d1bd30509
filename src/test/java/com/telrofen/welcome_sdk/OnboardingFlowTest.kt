package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingFlowTest : WelcomeFlowTestBase() {

    private val listener = object : RecordingListener() {
        override fun onOnboardingSectionCompleted(flowTag: String) { calls.add("section:$flowTag") }
        override fun onCombinedConsentCompleted(combinedConsentResult: CombinedConsentResult) { calls.add("consent") }
    }

    @Test
    fun flowRunsModulesInOrderAndEndsWithSuccess() {
        val flow = FlowConfig.Builder().setFlowTag("main").addModule(Name()).addModule(Email())
            .addModule(VideoSelfie.Builder().build()).build()
        welcome.handleModules(app, flow, listener)

        assertEquals(
            setOf(TransitionActivity::class.java.name, "com.telrofen.welcome_sdk.ui.name.NameActivity"),
            startedScreens(),
        )
        welcome.nameBus.onNext(NameResult(ResultCode.SUCCESS))
        assertEquals("com.telrofen.welcome_sdk.ui.email_address.EmailAddressActivity", nextScreen())
        assertEquals(Modules.EMAIL, welcome.currentModule?.module)
        welcome.emailAddressBus.onNext(EmailAddressResult(ResultCode.SUCCESS))
        assertEquals("com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity", nextScreen())
        welcome.videoSelfieBus.onNext(VideoSelfieResult(ResultCode.SUCCESS))

        assertEquals(listOf("section:main", "success"), calls)
        assertNull(welcome.currentModule)
    }

    @Test
    fun combinedConsentResultIsHandedOnThenFlowMovesOn() {
        val flow = FlowConfig.Builder().addModule(CombinedConsent.Builder().build()).addModule(Name()).build()
        welcome.handleModules(app, flow, listener)
        ModuleResultsBus.publish(CombinedConsentResult(ResultCode.SUCCESS))

        assertEquals(listOf("consent"), calls)
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
    }

    @Test
    fun cancelledModuleEndsFlowAndLaterResultsAreIgnored() {
        val flow = FlowConfig.Builder().addModule(Name()).addModule(Email()).build()
        welcome.handleModules(app, flow, listener)
        welcome.nameBus.onNext(NameResult(ResultCode.USER_CANCELLED))
        welcome.emailAddressBus.onNext(EmailAddressResult(ResultCode.SUCCESS))

        assertEquals(listOf("cancelled"), calls)
        assertNull(welcome.currentModule)
    }

    @Test
    fun failedModuleHandsItsErrorOnAndEndsFlow() {
        val failure = IllegalStateException("server said no")
        var received: Throwable? = null
        val errorListener = object : IncodeWelcome.OnboardingListener() {
            override fun onError(error: Throwable) { received = error }
            override fun onSuccess() { calls.add("success") }
        }
        val flow = FlowConfig.Builder().addModule(Name()).addModule(Email()).build()
        welcome.handleModules(app, flow, errorListener)
        welcome.nameBus.onNext(NameResult(ResultCode.ERROR, failure))
        welcome.emailAddressBus.onNext(EmailAddressResult(ResultCode.SUCCESS))

        assertSame(failure, received)
        assertTrue(calls.isEmpty())
        assertNull(welcome.currentModule)
    }

    @Test
    fun moduleOutOfPlaceFailsFlowBeforeAnyScreen() {
        val flow = FlowConfig.Builder().addModule(GovernmentValidation.Builder().build()).build()
        welcome.handleModules(app, flow, listener)

        assertEquals(1, calls.size)
        assertTrue(calls[0].startsWith("error:"))
        assertNull(nextScreen())
    }
}
