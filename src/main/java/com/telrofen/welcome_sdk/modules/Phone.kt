package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the phone number step
 */
public class Phone(
    otpVerificationEnabled: Boolean = false
) : BaseModule(module = Modules.PHONE) {

    public val otpVerificationEnabled: Boolean = otpVerificationEnabled

    /** Builder for `Phone` configuration */
    public class Builder {
        private var otpVerificationEnabled: Boolean = false

        /** @param otpVerificationEnabled verify the number with a one-time code */
        public fun setOtpVerificationEnabled(otpVerificationEnabled: Boolean): Builder {
            this.otpVerificationEnabled = otpVerificationEnabled
            return this
        }

        public fun build(): Phone = Phone(otpVerificationEnabled)
    }
}
