package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity

/** A flow configuration with the delayed onboarding that was started with it. */
data class FlowConfigAndDelayedOnboarding(
    val flowConfig: FlowConfigEntity,
    val delayedOnboarding: DelayedOnboardingEntity?
)
