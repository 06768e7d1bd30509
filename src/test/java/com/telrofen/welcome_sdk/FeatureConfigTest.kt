package com.telrofen.welcome_sdk

import android.os.Looper
import com.telrofen.welcome_sdk.commons.FeatureFlags
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/**
 * The server's feature switches, fetched once startOnboarding opened the session, as the capture screens read them.
 * The repository's own session start first clears the previous session through code that needs the hidden strings,
 * so here the session's repository opens the session on the loopback server stand-in and keeps its token as that
 * start does, with no previous session to clear.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeatureConfigTest : WelcomeFlowTestBase(loopbackRepository = true) {

    private class NewSessionRepository(local: LocalDataSource, private val remote: RemoteDataSource) :
        IncodeWelcomeRepository(local, remote) {
        override fun startOnboarding(
            configurationId: String?, countryCode: String?, customFields: Map<String, String>?, externalId: String?, interviewId: String?,
        ): Observable<ResponseOnboardingStart> =
            remote.startOnboarding(configurationId, countryCode, customFields, externalId, interviewId).doOnNext {
                setToken(it.token)
                setInterviewId(it.interviewId)
            }
    }

    /** Errors no subscriber took: the Statsig wait that follows the fetch ends in the hidden strings (awaited, so it ends here). */
    private val undelivered: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    @After
    fun clearSwitches() {
        welcome.setFeatureConfig(emptyMap())
        RxJavaPlugins.setErrorHandler(null)
    }

    @Test
    fun switchesOfTheNewSessionReachTheFeatureFlags() {
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        loopback.server.defineFeature("ID_CAPTURE_TEXT_AND_BARCODE_READABILITY", true).defineFeature("ID_GLARE_THRESHOLD", false)
        val repository = NewSessionRepository(loopbackLocalDataSource(app, loopback.database, "feature-config"), loopback.remote)
        loadKoinModules(module { single<IncodeWelcomeRepository> { repository } })

        welcome.startOnboarding(app, SessionConfig.Builder().setConfigurationId("flow-1").build(), RecordingListener())
        repeat(200) {
            if (welcome.featureConfig.isEmpty() || undelivered.isEmpty()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(mapOf("ID_CAPTURE_TEXT_AND_BARCODE_READABILITY" to true, "ID_GLARE_THRESHOLD" to false), welcome.featureConfig)
        assertTrue(FeatureFlags.isEnabled(FeatureFlags.Feature.ID_CAPTURE_TEXT_AND_BARCODE_READABILITY))
    }
}
