package com.telrofen.welcome_sdk.ui.combined_consent

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The combined consent screen opened as a flow opens it (its own start with the module), on the SDK's Koin graph with
 * the session's repository: the screen builds its view model with itself as the handler of close and quit, the
 * consents set is asked of the server, and a set the server can't give ends the module with an error and closes the
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CombinedConsentScreenTest : WelcomeFlowTestBase() {

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun screenOpensOnItsModuleAndClosesWithTheServersError() {
        loadKoinModules(module { single<IncodeWelcomeRepository> { session.repository } })
        welcome.handleModules(app, FlowConfig.Builder().addModule(CombinedConsent("missing-set")).build(), RecordingListener())
        val intent = startedIntentOf(CombinedConsentActivity::class.java)
        val results = mutableListOf<CombinedConsentResult>()
        val subscription = ModuleResultsBus.getResults().subscribe { if (it is CombinedConsentResult) results += it }

        val activity = Robolectric.buildActivity(CombinedConsentActivity::class.java, intent).create().get()

        assertTrue(session.awaitMain { results.isNotEmpty() })
        subscription.dispose()
        assertEquals(listOf(ResultCode.ERROR), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
        assertEquals(listOf("error:" + results.single().error!!.javaClass.simpleName), calls)
    }
}
