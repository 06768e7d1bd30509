package com.telrofen.welcome_sdk.commons.modules

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.remoteDataSourceOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.VerificationServerStandIn

/**
 * The API client of the SDK's network graph, for the server the app gives init (here the loopback stand-in, through
 * the welcome.sdk.apiUrl setting). The graph's own components can't be built in this build: FaceRecogModule and
 * IdDetectorModule decode hidden model file names when their classes are set up, and the secured HTTP client decodes
 * its log texts and the E2EE cipher name. So the Retrofit is made by NetworkModule's provider on a plain client, and
 * its calls go through the services and the remote data source the repository graph makes from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkModuleTest {

    private lateinit var server: VerificationServerStandIn

    @Before
    fun setUp() {
        server = VerificationServerStandIn().start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun apiClientMadeAfterInitCallsTheServerInitWasGiven() {
        IncodeWelcome.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl(), "key")

        val retrofit = NetworkModule_ProvidesRetrofitApiFactory.providesRetrofitApi(NetworkModule(null, false), OkHttpClient())

        assertEquals(server.baseUrl(), retrofit.baseUrl().toString())
        val start = remoteDataSourceOf(retrofit).startOnboarding("flow-9", "US", null, "ext-9", null).blockingFirst()
        assertEquals("flow-9", server.session(start.interviewId).configurationId)
    }
}
