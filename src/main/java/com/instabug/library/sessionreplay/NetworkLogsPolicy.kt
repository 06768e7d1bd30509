package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.configurations.d

/**
 * Limits that apply to the network logs kept for session replay.
 */
internal interface NetworkLogsPolicy {
    fun getNetworkLogCharLimit(): Int
}

/**
 * The character limit is the session replay configurations' network log limit: the bundled
 * library's session replay configurations ([d], its compiled name) keep a features response's
 * network_log_char_limit there.
 */
internal class NetworkLogsPolicyImpl(
    private val configurations: d
) : NetworkLogsPolicy {
    override fun getNetworkLogCharLimit(): Int = configurations.e()
}
