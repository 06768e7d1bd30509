package com.telrofen.welcome_sdk.listeners

/** Told when the server has created the onboarding session a flow runs in. */
interface OnboardingSessionListener : BaseListener {
    fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String)
}
