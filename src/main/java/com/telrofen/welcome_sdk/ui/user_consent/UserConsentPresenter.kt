package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserConsentResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Sends the user's answer to the consent shown (its title and text) and publishes it: accepted as
 * success, declined as the user cancelling.
 */
class UserConsentPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: UserConsentContract.View
) : BaseModulePresenter(view), UserConsentContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun submitUserConsent(title: String, content: String, isAccepted: Boolean) {
        disposables.add(
            repository.addUserConsent(title, content, isAccepted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    publish(
                        if (isAccepted) UserConsentResult(ResultCode.SUCCESS)
                        else UserConsentResult(ResultCode.USER_CANCELLED)
                    )
                    view.closeScreen()
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { submitUserConsent(title, content, isAccepted) }
                    } else {
                        publish(UserConsentResult(ResultCode.ERROR, error))
                        view.closeScreen()
                    }
                })
        )
    }

    private fun publish(result: UserConsentResult) {
        publishResult(IncodeWelcome.getInstance().userConsentBus, result)
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
