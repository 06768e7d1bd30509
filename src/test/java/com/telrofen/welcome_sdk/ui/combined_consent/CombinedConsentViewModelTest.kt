package com.telrofen.welcome_sdk.ui.combined_consent

import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.MarkdownHtmlHelper
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenActions
import com.telrofen.welcome_sdk.ui.combined_consent.di.combinedConsentModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The combined consent view model as its Koin module builds it. The consents set is asked of the server when the
 * model starts; a set the server can't give ends the module with an error and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CombinedConsentViewModelTest {

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun aConsentsSetTheServerCantGiveEndsTheModuleWithAnError() {
        val koin = koinApplication {
            modules(
                module {
                    single<IncodeWelcomeRepository> { session.repository }
                    single { MarkdownHtmlHelper(RuntimeEnvironment.getApplication()) }
                },
                combinedConsentModule()
            )
        }.koin
        val actions = TestScreenActions()
        val results = mutableListOf<CombinedConsentResult>()
        val subscription = ModuleResultsBus.getResults().subscribe { if (it is CombinedConsentResult) results += it }

        val model = koin.get<CombinedConsentViewModel> { parametersOf(CombinedConsent("missing-set"), ScreenNameHolder(), actions) }

        assertTrue(session.awaitMain { results.isNotEmpty() })
        subscription.dispose()
        assertEquals(listOf(ResultCode.ERROR), results.map { it.resultCode })
        assertEquals(1, actions.closed)
        assertFalse(model.uiState.value.isContinueEnabled)
    }
}
