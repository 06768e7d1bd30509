package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The selfie tutorial: the presenter picks the age-assurance or the tutorial UI.
 */
interface TutorialSelfieContract {

    interface View : BaseView {
        fun showAgeAssuranceUI()
        fun showTutorialUI()
    }

    interface Presenter : BasePresenter {
        fun setupUI(ageAssuranceUXEnabled: Boolean)
    }
}
