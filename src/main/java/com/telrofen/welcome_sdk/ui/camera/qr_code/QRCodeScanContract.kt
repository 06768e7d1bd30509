package com.telrofen.welcome_sdk.ui.camera.qr_code

import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The QR code scan: the screen shows the camera, the presenter reads the code and sends its text.
 */
interface QRCodeScanContract {

    interface View : BaseView
}
