package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The screen that tells the user an executive will review their ID; its module hands the view to
 * the presenter.
 */
interface ReferredToExecutiveContract {

    interface View : BaseView
}
