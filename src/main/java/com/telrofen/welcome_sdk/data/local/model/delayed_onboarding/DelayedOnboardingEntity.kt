package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

/**
 * One delayed onboarding: the flow and session configurations it was started with, and where it stands.
 */
data class DelayedOnboardingEntity(
    val id: Long = 0,
    val flowConfigId: Long = 0,
    val sessionConfigId: Long = 0,
    var isCompleted: Boolean = false,
    var isSynced: Boolean = false,
    var status: String? = null
)
