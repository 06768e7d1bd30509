package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.Flow
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Fetching a flow the dashboard set up, as the app asks IncodeWelcome for it, from the loopback server stand-in. A
 * failed fetch logs a hidden string before the listener hears of it, so only the fetch that succeeds is driven here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FetchFlowTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun flowSetUpOnTheServerReachesTheAppsListener() {
        loopback.server.defineFlow("kyc-flow", "ID", "SELFIE")
        var fetched: Flow? = null
        welcome.fetchFlow("kyc-flow", object : IncodeWelcome.FetchFlowListener {
            override fun onFlowFetched(flow: Flow) { fetched = flow }
            override fun onError(error: Throwable) { calls.add("error:" + error.javaClass.simpleName) }
        })
        awaitMainLooper { fetched != null || calls.isNotEmpty() }

        assertEquals(emptyList<String>(), calls)
        assertEquals("kyc-flow", fetched?.id)
        assertEquals("kyc-flow", fetched?.name)
    }
}
