package com.telrofen.welcome_sdk.listeners

/** Callbacks every SDK operation ends with when it doesn't succeed. */
interface BaseListener {
    fun onError(error: Throwable)

    fun onUserCancelled()
}
