package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The ID type chooser: the user picks an ID card or a passport before the scan.
 */
interface IDTypeChooserContract {

    interface View : BaseView {
        fun goBack()
    }

    interface Presenter : BasePresenter {
        fun persistIdType(idType: IdScan.IdType, idCategory: IdCategory)
        fun persistNfcIdType(idType: IdScan.IdType)
        fun submitCancelledResult()
    }
}
