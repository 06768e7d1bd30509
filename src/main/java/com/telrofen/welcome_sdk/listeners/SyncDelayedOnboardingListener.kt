package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingSyncError

/** Told when a sync of the stored delayed onboardings fails. */
interface SyncDelayedOnboardingListener {
    fun onError(error: DelayedOnboardingSyncError)
}
