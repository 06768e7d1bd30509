package com.instabug.library.sessionreplay.di

import com.instabug.library.sessionreplay.NetworkLogsPolicy
import com.instabug.library.sessionreplay.NetworkLogsPolicyImpl

internal object SessionReplayServiceLocator {

    /**
     * Over the bundled library's session replay configurations, which its session replay service
     * locator ([a], its compiled name) holds.
     */
    private val networkLogsPolicyInstance: NetworkLogsPolicy by lazy {
        NetworkLogsPolicyImpl(a.a.t())
    }

    fun getNetworkLogsPolicy(): NetworkLogsPolicy = networkLogsPolicyInstance
}
