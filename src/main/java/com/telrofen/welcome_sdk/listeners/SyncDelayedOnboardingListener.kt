package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingSyncError

/** Told how a sync of the stored delayed onboardings ended. */
interface SyncDelayedOnboardingListener {
    /** [synced] of the [total] completed onboardings reached the server. */
    fun onSyncCompleted(synced: Int, total: Int)

    fun onError(error: DelayedOnboardingSyncError)
}
