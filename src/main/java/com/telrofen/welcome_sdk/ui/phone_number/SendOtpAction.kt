/*
 * Wraps OtpPresenter.sendOtp as a no-argument function that callers invoke like a lambda.
 */
package com.telrofen.welcome_sdk.ui.phone_number

internal class SendOtpAction(
    private val presenter: OtpPresenter,
) : () -> Unit {
    override fun invoke() {
        invokeSend()
    }

    fun invokeSend() {
        presenter.sendOtp()
    }
}
