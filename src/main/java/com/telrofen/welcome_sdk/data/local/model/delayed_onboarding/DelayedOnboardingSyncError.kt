package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

/** Why a sync of the stored delayed onboardings stopped, and how many of them were synced before it. */
class DelayedOnboardingSyncError(
    val error: Throwable,
    val syncedCount: Int,
)
