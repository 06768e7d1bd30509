package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the email address step
 */
public class Email(
    otpVerificationEnabled: Boolean = false
) : BaseModule(module = Modules.EMAIL) {

    public val otpVerificationEnabled: Boolean = otpVerificationEnabled

    /** Builder for `Email` configuration */
    public class Builder {
        private var otpVerificationEnabled: Boolean = false

        /** @param otpVerificationEnabled verify the address with a one-time code */
        public fun setOtpVerificationEnabled(otpVerificationEnabled: Boolean): Builder {
            this.otpVerificationEnabled = otpVerificationEnabled
            return this
        }

        public fun build(): Email = Email(otpVerificationEnabled)
    }
}
