package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.graphics.Bitmap
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Reads the first QR code the camera's frames show, sends its text to the server and ends the
 * module; when the text can't be sent the screen lets the user scan again.
 */
class QRCodeScanPresenter @Inject constructor(
    private val incodeWelcomeRepository: IncodeWelcomeRepository,
    private val barcodeDetector: BarcodeDetector,
    private val view: QRCodeScanContract.View,
) : CameraPresenter(view, incodeWelcomeRepository) {

    private val disposables = CompositeDisposable()

    override fun processPreviewFrame(previewFrames: Observable<Bitmap>, fpsListener: Runnable): Observable<Any> =
        previewFrames.concatMap { frame ->
            val text = readQrCode(frame)
            setProcessingInProgress(false)
            fpsListener.run()
            if (text == null) Observable.empty() else Observable.just(text)
        }.observeOn(AndroidSchedulers.mainThread())
            .map { text ->
                onQrCodeRead(text)
                text
            }

    /** The text of the first QR code in [frame], or null when it shows none. */
    fun readQrCode(frame: Bitmap): String? {
        val barcodes = barcodeDetector.detect(Frame.Builder().setBitmap(frame).build())
        for (index in 0 until barcodes.size()) {
            val barcode = barcodes.valueAt(index)
            if (barcode.format == Barcode.QR_CODE && !barcode.rawValue.isNullOrEmpty()) {
                return barcode.rawValue
            }
        }
        return null
    }

    /** Stops reading and sends [text]; the module ends once the server has it. */
    fun onQrCodeRead(text: String) {
        if (!isProcessingEnabled()) return
        enableProcessing(false)
        view.showQrCodeProcessing()
        disposables.add(
            incodeWelcomeRepository.addQrCodeText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            publishResultOnModuleBus(BaseResult(ResultCode.SUCCESS))
                            view.closeScreen()
                        } else {
                            view.showQrCodeUploadError()
                        }
                    },
                    { error ->
                        Timber.e(error)
                        view.showQrCodeUploadError()
                    },
                )
        )
    }

    /** Reads codes again after a failed upload. */
    fun scanAgain() {
        enableProcessing(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
