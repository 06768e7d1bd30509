package com.instabug.library.sessionreplay

import com.instabug.library.model.NetworkLog
import com.instabug.library.util.LimitConstraintApplier

/**
 * Limits that apply to the network logs kept for session replay.
 */
internal interface NetworkLogsPolicy {
    fun getNetworkLogCharLimit(): Int
}

/**
 * The character limit is the network log record limit after the SDK's limit constraints.
 */
internal class NetworkLogsPolicyImpl(
    private val limitConstraintApplier: LimitConstraintApplier
) : NetworkLogsPolicy {
    override fun getNetworkLogCharLimit(): Int =
        limitConstraintApplier.applyConstraints(NetworkLog.SQL_RECORD_CHAR_LIMIT)
}
