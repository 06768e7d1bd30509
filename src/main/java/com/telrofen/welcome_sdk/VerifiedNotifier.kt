/*
 * Calls onVerified on the listener, ignoring the status text it receives.
 */
package com.telrofen.welcome_sdk

internal class VerifiedNotifier(private val listener: IncodeWelcome.VerifyListener) : (String) -> Unit {
    override fun invoke(statusText: String) {
        listener.onVerified()
    }

}
