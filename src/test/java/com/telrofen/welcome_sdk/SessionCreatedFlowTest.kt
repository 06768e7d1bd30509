package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration
import com.telrofen.welcome_sdk.modules.SelfieScan
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What runs once the server opened the session and gave its flow configuration: SessionCreatedFlowAction builds the
 * flow from the server's modules, sets the SDK up for it and runs it. The session itself can't be opened here (the
 * repository's startOnboarding clears the previous session through code that needs the hidden strings), nor can a
 * server module be made (ModuleConfiguration's class set-up needs them too), so the server's flow here has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SessionCreatedFlowTest : WelcomeFlowTestBase() {

    @Test
    fun sessionFlowIsSetUpFromTheSessionAndRunToItsEnd() {
        val calls = mutableListOf<String>()
        val session = SessionConfig.Builder().setConfigurationId("flow-1")
            .setValidationModuleList(listOf(OnboardingValidationModule.ID_VALIDATION)).build()
        val wrapper = WrappedOnboardingListener(object : IncodeWelcome.OnboardingListener() {
            override fun onSuccess() { calls.add("success") }
            override fun onError(error: Throwable) { calls.add("error") }
        }, arrayOf(), welcome, false)

        // A selfie mode left from an earlier session's flow: this session's flow has no selfie.
        welcome.internalConfig = IncodeWelcome.InternalConfig(selfieMode = SelfieScan.Mode.getDefault())

        val action = SessionCreatedFlowAction(session, null, welcome, false, app, wrapper)
        Completable.wrap(action(ResponseFlowConfiguration())).blockingAwait()

        assertEquals(listOf("success"), calls)
        assertEquals(listOf(OnboardingValidationModule.ID_VALIDATION), welcome.validationModules)
        assertNull(welcome.internalConfig.selfieMode)
        assertNull(welcome.currentModule)
    }
}
