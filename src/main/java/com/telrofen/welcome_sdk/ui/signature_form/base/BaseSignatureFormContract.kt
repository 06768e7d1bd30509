package com.telrofen.welcome_sdk.ui.signature_form.base

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/** Screen and presenter of the signature form: the user draws a signature that goes to the server. */
interface BaseSignatureFormContract {

    interface View : BaseView

    interface Presenter : BasePresenter
}
