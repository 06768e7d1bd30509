/*
 * Acts as the error handler for API key verification, forwarding the throwable unchanged to the
 * VerifyListener without logging it.
 */
package com.telrofen.welcome_sdk

internal class VerifyApiKeyCallback(private val listener: IncodeWelcome.VerifyListener) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        reportError(p1)
    }

    private fun reportError(error : Throwable) {
        listener.onError(error)
    }

}
