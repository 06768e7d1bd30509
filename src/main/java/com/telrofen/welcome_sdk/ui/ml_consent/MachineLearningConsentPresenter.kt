package com.telrofen.welcome_sdk.ui.ml_consent

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.MachineLearningConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Fetches the machine learning consent text of the requested type and version, shows it, and sends
 * the user's answer for that same consent.
 */
class MachineLearningConsentPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: MachineLearningConsentContract.View
) : BaseModulePresenter(view), MachineLearningConsentContract.Presenter {

    private val disposables = CompositeDisposable()

    private var consentType: String = ""

    private var consentVersion: String = ""

    override fun getConsent(type: String, language: String, version: String) {
        consentType = type
        consentVersion = version
        disposables.add(
            repository.fetchConsent(type, version, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consent ->
                    view.showConsent(consent.title(), consent.text())
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { getConsent(type, language, version) }
                    } else {
                        publishResult(MachineLearningConsentResult(ResultCode.ERROR, error = error))
                    }
                })
        )
    }

    override fun submitConsent(isConsentGiven: Boolean) {
        disposables.add(
            repository.addUserConsent(consentType, consentVersion, isConsentGiven)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        publishResult(MachineLearningConsentResult(ResultCode.SUCCESS, isConsentGiven))
                    } else {
                        publishResult(MachineLearningConsentResult(ResultCode.ERROR))
                    }
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { submitConsent(isConsentGiven) }
                    } else {
                        publishResult(MachineLearningConsentResult(ResultCode.ERROR, error = error))
                    }
                })
        )
    }

    override fun publishResult(result: MachineLearningConsentResult) {
        publishResult(IncodeWelcome.getInstance().machineLearningConsentBus, result)
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
