package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQrScanBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType

/**
 * The QR code scan: the back camera's frames go to [QRCodeScanPresenter], which reads the code and
 * sends its text; the screen shows that the code is being sent, or lets the user scan again.
 */
class QRCodeScanActivity : CameraActivity(), QRCodeScanContract.View {

    @JvmField
    var qrCodeScanPresenter: QRCodeScanPresenter? = null

    private lateinit var binding: OnboardSdkActivityQrScanBinding

    override val screenName: ScreenName? = null

    override val module: Modules = Modules.QR_SCAN

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        DaggerQRCodeScanComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .qRCodeScanPresenterModule(QRCodeScanPresenterModule(this))
            .build()
            .inject(this)
        super.safeOnCreate(savedInstanceState, qrCodeScanPresenter!!)
        findViewById<View>(R.id.btnClose)?.setOnClickListener { onBackPressed() }
        binding.tryAgainButton.setOnClickListener {
            binding.tryAgainButton.visibility = View.GONE
            binding.statusText.text = ""
            qrCodeScanPresenter!!.scanAgain()
        }
        binding.needHelpButton.setOnClickListener {
            startActivity(Intent(this, QRCodeScanTipsActivity::class.java))
            finish()
        }
    }

    override fun setContentView() {
        binding = OnboardSdkActivityQrScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** The first back camera, else camera 0. */
    override fun getDefaultCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        return 0
    }

    override fun getCameraType(): CameraPreviewType = CameraPreviewType.FIXED_WIDTH

    override fun showQrCodeProcessing() {
        binding.tryAgainButton.visibility = View.GONE
        binding.statusText.setText(R.string.onboard_sdk_processing)
    }

    override fun showQrCodeUploadError() {
        binding.statusText.setText(R.string.onboard_sdk_qr_scan_upload_failed)
        binding.tryAgainButton.visibility = View.VISIBLE
    }
}
