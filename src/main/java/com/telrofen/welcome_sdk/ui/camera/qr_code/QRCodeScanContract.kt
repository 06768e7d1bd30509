package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.content.Context
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.CameraContract

/**
 * The QR code scan: the screen shows the camera, the presenter reads the code and sends its text.
 */
interface QRCodeScanContract {
    interface View : BaseView, CameraContract.View {
        override fun getContext(): Context

        /** A code was read and its text is being sent. */
        fun showQrCodeProcessing()

        /** The code's text could not be sent; the user may scan again. */
        fun showQrCodeUploadError()
    }
}
