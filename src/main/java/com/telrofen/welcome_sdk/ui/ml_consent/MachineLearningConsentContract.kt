package com.telrofen.welcome_sdk.ui.ml_consent

import com.telrofen.welcome_sdk.results.MachineLearningConsentResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface MachineLearningConsentContract {

    interface View : BaseView {
        fun showConsent(title: String, consent: String)
    }

    interface Presenter : BasePresenter {
        fun getConsent(type: String, language: String, version: String)
        fun submitConsent(isConsentGiven: Boolean)
        fun publishResult(result: MachineLearningConsentResult)
    }
}
