/*
 * Forwards app lifecycle events to the IncodeWelcome instance: ON_START reports the app as
 * foregrounded, ON_STOP as backgrounded, and every other event, including null, is ignored.
 */
package com.telrofen.welcome_sdk

import androidx.lifecycle.Lifecycle

internal class ApplicationLifecycleObserver(private val welcome: IncodeWelcome) :
    (Lifecycle.Event) -> Unit {
    override fun invoke(event: Lifecycle.Event) = handleEvent(event)

    private fun handleEvent(event: Lifecycle.Event?) {
        when (event) {
            Lifecycle.Event.ON_START -> welcome.onAppForegrounded()
            Lifecycle.Event.ON_STOP -> welcome.onAppBackgrounded()
            else -> {
                // ignore
            }
        }
    }
}
