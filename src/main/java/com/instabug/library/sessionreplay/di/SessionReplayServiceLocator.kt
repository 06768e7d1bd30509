package com.instabug.library.sessionreplay.di

import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionreplay.NetworkLogsPolicy
import com.instabug.library.sessionreplay.NetworkLogsPolicyImpl

internal object SessionReplayServiceLocator {

    private val networkLogsPolicyInstance: NetworkLogsPolicy by lazy {
        NetworkLogsPolicyImpl(CoreServiceLocator.getLimitConstraintApplier())
    }

    fun getNetworkLogsPolicy(): NetworkLogsPolicy = networkLogsPolicyInstance
}
