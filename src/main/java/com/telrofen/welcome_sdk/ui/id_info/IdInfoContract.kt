package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface IdInfoContract {

    interface View : BaseView {
        fun showError()
    }

    interface Presenter : BasePresenter {
        fun addOcrData(idInfoModel: IdInfoModel, isSecondId: Boolean)
        fun publishResult(idInfoResult: IdInfoResult)
    }
}
