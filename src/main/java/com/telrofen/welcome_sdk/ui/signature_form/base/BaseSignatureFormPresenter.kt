package com.telrofen.welcome_sdk.ui.signature_form.base

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter of the signature form: saves the drawn signature to a file and uploads it; the upload's end is the
 * module's result on the module results bus. Its subscriptions end with the screen.
 */
open class BaseSignatureFormPresenter @Inject constructor(
    protected val incodeWelcomeRepository: IncodeWelcomeRepository,
    protected val view: BaseSignatureFormContract.View
) : BaseModulePresenter(view), BaseSignatureFormContract.Presenter {

    protected val disposables = CompositeDisposable()

    override fun sendSignature(signature: Bitmap) {
        val file = BitmapUtils.saveBitmapToFile(
            signature, incodeWelcomeRepository.imagesDirectory, SIGNATURE_FILE_NAME, 100, Bitmap.CompressFormat.PNG
        )
        view.showLoading(true)
        disposables.add(
            incodeWelcomeRepository.sendSignature(file, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.showLoading(false) }
                .subscribe({ response ->
                    publishResultOnModuleBus(BaseResult(if (response.isSuccess) ResultCode.SUCCESS else ResultCode.ERROR))
                    view.closeScreen()
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { sendSignature(signature) }
                    } else {
                        publishResultOnModuleBus(BaseResult(ResultCode.ERROR, error))
                        view.closeScreen()
                    }
                })
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }

    private companion object {
        // PNG keeps the pad's transparent background, which JPEG would turn black.
        const val SIGNATURE_FILE_NAME = "signature.png"
    }
}
