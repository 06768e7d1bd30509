package com.telrofen.welcome_sdk.ui.curp_validation

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface CurpValidationContract {

    interface View : BaseView {
        /** Shows or hides the progress while the CURP is checked; Continue is off meanwhile. */
        fun showValidating(show: Boolean)

        /** The CURP is malformed or the server did not accept it. */
        fun showInvalidCurp()
    }

    interface Presenter : BasePresenter {
        fun validateCurp(curp: String)
    }
}
