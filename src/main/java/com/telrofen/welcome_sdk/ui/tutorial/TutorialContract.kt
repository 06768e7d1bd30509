package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The ID and passport tutorials: the screen pages through the tutorial, the presenter reports a
 * scan the user cancelled.
 */
interface TutorialContract {

    interface View : BaseView

    interface Presenter : BasePresenter {
        fun submitCancelledResult()
    }
}
