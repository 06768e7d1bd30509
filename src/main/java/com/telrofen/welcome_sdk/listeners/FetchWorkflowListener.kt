package com.telrofen.welcome_sdk.listeners

/** Told when fetching the workflows fails. */
interface FetchWorkflowListener {
    fun onError(error: Throwable)
}
