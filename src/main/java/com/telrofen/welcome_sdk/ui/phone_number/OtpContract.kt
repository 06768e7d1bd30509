package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.ui.BaseView

interface OtpContract {

    interface View : BaseView {
        /** Shows or hides the progress while a code is sent or checked. */
        fun showProgress(show: Boolean)

        /** The code the user typed matched the one sent. */
        fun onOtpVerified()

        /** The code the user typed did not match, or could not be checked. */
        fun showOtpError()
    }
}
