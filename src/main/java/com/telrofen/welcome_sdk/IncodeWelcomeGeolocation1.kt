/*
 * Tests whether a geolocation result has left the FETCHING state. invoke delegates to
 * isNotFetching, which returns false for FETCHING and true for every other fetching state.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult

internal object IncodeWelcomeGeolocation1 : (OnDeviceGeolocationResult) -> Boolean {
    private var invokeStep = 0
    private var invokeMark = 1

    init {
        val start = invokeStep + 1
        invokeMark = start % 128
        val startParity = start % 2
    }

    override fun invoke(p0: OnDeviceGeolocationResult): Boolean {
        val start = invokeMark + 11
        invokeStep = start % 128
        if (start % 2 != 0) {
            isNotFetching(p0)
            throw NullPointerException()
        }
        return isNotFetching(p0)
    }

    private fun isNotFetching(it: OnDeviceGeolocationResult): Boolean {
        val start = invokeStep + 41
        invokeMark = start % 128
        if (start % 2 == 0) {
            val state = it.fetchingState
            val fetching = OnDeviceGeolocationResult.FetchingState.FETCHING
            throw NullPointerException()
        }
        // Enum constants are singletons, so the identity check !== gives the same answer as !=. A
        // result in FETCHING gives false, and any other state gives true.
        return if (it.fetchingState !== OnDeviceGeolocationResult.FetchingState.FETCHING) {
            val next = invokeStep + 93
            invokeMark = next % 128
            val nextParity = next % 2
            true
        } else {
            val next = invokeStep + 111
            invokeMark = next % 128
            val nextParity = next % 2
            false
        }
    }
}
