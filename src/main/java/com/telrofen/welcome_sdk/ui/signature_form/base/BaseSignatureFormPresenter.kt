package com.telrofen.welcome_sdk.ui.signature_form.base

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Presenter of the signature form; its subscriptions end with the screen. */
open class BaseSignatureFormPresenter @Inject constructor(
    protected val incodeWelcomeRepository: IncodeWelcomeRepository,
    protected val view: BaseSignatureFormContract.View
) : BaseModulePresenter(view), BaseSignatureFormContract.Presenter {

    protected val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
    }
}
