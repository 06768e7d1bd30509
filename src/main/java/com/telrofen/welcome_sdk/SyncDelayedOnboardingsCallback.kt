/*
 * Acts as the error handler for delayed-onboarding sync: it logs the throwable through Timber and
 * reports it to the listener as a DelayedOnboardingSyncError.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingSyncError
import com.telrofen.welcome_sdk.listeners.SyncDelayedOnboardingListener
import timber.log.Timber

internal class SyncDelayedOnboardingsCallback(private val listener: SyncDelayedOnboardingListener
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        reportError(p1)
    }

    private fun reportError(error: Throwable) {
        Timber.e(error)
        // The original error becomes the cause of a new Throwable, and 0 is passed as the second
        // argument.
        listener.onError(DelayedOnboardingSyncError(Throwable(error), 0))
    }

}
