package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sends a one-time code over [channel] and checks the code the user types. Without a connection,
 * the no-network message offers to repeat the same request ([SendOtpAction], [CompareOtpAction]).
 */
internal class OtpPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: OtpContract.View,
    private val channel: OtpCommunicationChannel
) : BaseModulePresenter(view), BasePresenter {

    private val disposables = CompositeDisposable()

    fun sendOtp() {
        view.showProgress(true)
        disposables.add(
            repository.sendOtp(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.showProgress(false) }
                .subscribe({ SendOtpResponseHandler(it) }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage(SendOtpAction(this))
                    } else {
                        view.showOtpError()
                    }
                })
        )
    }

    fun compareOtp(otp: String, channel: OtpCommunicationChannel) {
        view.showProgress(true)
        disposables.add(
            repository.compareOtp(otp, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.showProgress(false) }
                .subscribe({ response ->
                    if (response.isSuccess) view.onOtpVerified() else view.showOtpError()
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage(CompareOtpAction(this, otp, channel))
                    } else {
                        view.showOtpError()
                    }
                })
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
