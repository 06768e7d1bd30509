package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The screen that tells the user an executive will review their ID; its module hands the view to
 * the presenter.
 */
interface ReferredToExecutiveContract {

    interface View : BaseView {
        /** Shows the front side's photo and whether its scan was accepted. */
        fun showFrontIdStatus(imagePath: String?, accepted: Boolean)

        /** Shows the back side's photo and whether its scan was accepted. */
        fun showBackIdStatus(imagePath: String?, accepted: Boolean)

        /** The ID has no scanned back (a passport or a one-sided ID). */
        fun hideBackIdStatus()
    }
}
