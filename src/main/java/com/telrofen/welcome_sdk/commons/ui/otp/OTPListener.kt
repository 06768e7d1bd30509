package com.telrofen.welcome_sdk.commons.ui.otp

/** Callbacks of an [OtpTextView]. */
interface OTPListener {

    /** The entered text changed. */
    fun onInteractionListener()

    /** All boxes are filled with [otp]. */
    fun onOTPComplete(otp: String)
}
