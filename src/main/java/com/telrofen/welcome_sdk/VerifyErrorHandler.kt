/*
 * Forwards each Throwable it receives to the verify listener's onError.
 */
package com.telrofen.welcome_sdk

internal class VerifyErrorHandler(private val listener: IncodeWelcome.VerifyListener) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        listener.onError(throwable)
    }
}
