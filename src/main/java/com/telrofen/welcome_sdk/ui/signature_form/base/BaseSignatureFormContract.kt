package com.telrofen.welcome_sdk.ui.signature_form.base

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

/** Screen and presenter of the signature form: the user draws a signature that goes to the server. */
interface BaseSignatureFormContract {

    interface View : BaseView {
        fun showLoading(show: Boolean)
    }

    interface Presenter : BasePresenter {
        fun sendSignature(signature: Bitmap)
    }
}
