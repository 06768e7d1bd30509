/*
 * Packages an OTP comparison as a no-argument function; invoking it passes the stored code and
 * channel to OtpPresenter.compareOtp.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel

internal class CompareOtpAction(
    private val presenter: OtpPresenter,
    private val otp: String,
    private val channel: OtpCommunicationChannel
) : () -> Unit {
    override fun invoke() {
        invokeCompare()
    }

    fun invokeCompare() {
        presenter.compareOtp(otp, channel)
    }
}
