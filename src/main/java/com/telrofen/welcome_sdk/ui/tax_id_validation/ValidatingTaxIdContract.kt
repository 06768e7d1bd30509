package com.telrofen.welcome_sdk.ui.tax_id_validation

import com.telrofen.welcome_sdk.ui.BaseView

interface ValidatingTaxIdContract {

    interface ValidatingTaxIdView : BaseView {
        /** Shows whether the server found the tax ID valid. */
        fun updateUiState(isValid: Boolean)

        /** Returns to the tax ID input so the user can try again. */
        fun goBackToTaxInputFragment()
    }
}
