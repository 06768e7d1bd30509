package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener

/**
 * Forwards session creation to both the session creation listener and the
 * onboarding listener; errors and cancellation go to the onboarding listener only.
 */
class IncodeWelcomeStartOnboardingCommon4 internal constructor(
    private val sessionCreationListener: OnboardingSessionListener,
    private val onboardingListener: OnboardingListenerWrapper
) : OnboardingSessionListener {

    /**
     * Notifies both listeners when the session is created.
     */
    override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String) {
        val i = flagB + 97
        flagA = i % 128
        val i1 = i % 2
        sessionCreationListener.onOnboardingSessionCreated(token, interviewId, region)
        onboardingListener.onOnboardingSessionCreated(token, interviewId, region)
        val i2 = flagB + 113
        flagA = i2 % 128
        val i3 = i2 % 2
    }

    /**
     * Notifies the onboarding listener when an error occurs.
     */
    override fun onError(error: Throwable) {
        val i = flagA + 33
        flagB = i % 128
        if (i % 2 == 0) {
            onboardingListener.onError(error)
            val i1 = 21 / 0
        } else {
            onboardingListener.onError(error)
        }
        val i1 = flagB + 3
        flagA = i1 % 128
        val i2 = i1 % 2
    }

    override fun onUserCancelled() {
        val i = flagB + 25
        flagA = i % 128
        if (i % 2 != 0) {
            onboardingListener.onUserCancelled()
            val i1 = 51 / 0
        } else {
            onboardingListener.onUserCancelled()
        }
        val i1 = flagB + 63
        flagA = i1 % 128
        if (i1 % 2 != 0) {
            (null as Any).hashCode()
            throw NullPointerException()
        }
    }
    private companion object {
        private var flagA: Int = 0
        private var flagB: Int = 1
    }
}
