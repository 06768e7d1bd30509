/*
 * Forwards a fetched Flow to the listener, and does nothing when the listener is null.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.Flow
import kotlin.jvm.internal.Lambda

internal class FetchFlowCallback (
    private val listener: IncodeWelcome.FetchFlowListener?
): Lambda<Unit>(1), (Flow) -> Unit {
    override fun invoke(flow: Flow) {
        listener?.onFlowFetched(flow)
    }
}
