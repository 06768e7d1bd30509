/*
 * Handles a TransitionActivity cancellation event by reporting a user cancellation to the
 * onboarding listener, whatever the event holds.
 */
package com.telrofen.welcome_sdk

internal class CancellationInTransactionActivityObserver(private val onboardingListener: IncodeWelcome.OnboardingListener) :
    (TransitionActivity.TransitionActivityCancelled) -> Unit {
    override fun invoke(cancelled: TransitionActivity.TransitionActivityCancelled) = handleCancellation()

    private fun handleCancellation() {
        onboardingListener.onUserCancelled()
    }
}
