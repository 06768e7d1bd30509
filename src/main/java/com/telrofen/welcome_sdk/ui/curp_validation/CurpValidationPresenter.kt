package com.telrofen.welcome_sdk.ui.curp_validation

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.CurpUtils
import com.telrofen.welcome_sdk.results.CurpValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Checks the CURP the user typed: a malformed one is refused on the spot, a well-formed one is
 * sent to the server, whose verdict becomes the module result.
 */
class CurpValidationPresenter @Inject constructor(
    private val view: CurpValidationContract.View
) : BaseModulePresenter(view), CurpValidationContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun validateCurp(curp: String) {
        if (!CurpUtils.isValid(curp)) {
            view.showInvalidCurp()
            return
        }
        view.showValidating(true)
        disposables.add(
            IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository
                .addCurp(curp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.showValidating(false) }
                .subscribe({ response ->
                    if (response.isValid) {
                        publishResultOnModuleBus(CurpValidationResult(ResultCode.SUCCESS, isFinalAttempt = true))
                        view.closeScreen()
                    } else {
                        view.showInvalidCurp()
                    }
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { validateCurp(curp) }
                    } else {
                        publishResultOnModuleBus(CurpValidationResult(ResultCode.ERROR, error))
                        view.closeScreen()
                    }
                })
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
