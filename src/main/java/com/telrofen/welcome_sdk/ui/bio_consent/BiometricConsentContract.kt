package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface BiometricConsentContract {

    interface View : BaseView

    interface Presenter : BasePresenter {
        fun submitConsent(isSigned: Boolean, consentId: String)
    }
}
