package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface EKYBContract {

    interface View : BaseView {
        fun hideForm()
        fun showProcessing()
        fun hideProcessing()
        fun showResult(success: Boolean)
    }

    interface Presenter : BasePresenter {
        fun processFormFields(
            businessName: String,
            houseNumber: String,
            street: String,
            addressLine2: String,
            country: String,
            city: String,
            state: String,
            zipCode: String,
            taxId: String
        )
    }
}
