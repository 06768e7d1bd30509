/*
 * Shows the QR scan tips screen, reported under the QR tutorial screen and QR scan module, and
 * opens the QR scanner when continue is tapped.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQrTipBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

class QRCodeScanTipsActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityQrTipBinding

    override val screenName = ScreenName.QR_TUTORIAL

    override val module = Modules.QR_SCAN

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityQrTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.continueButton.setOnClickListener{ openQrScanner() }
    }

    private fun openQrScanner() {
        // Disabled first so a second tap cannot start another scanner.
        binding.continueButton.isEnabled = false
        val intent = Intent(this, QRCodeScanActivity::class.java)
        startActivity(intent)
        // Finishing drops the tips screen from the back stack, so Back from the scanner skips it.
        finish()
    }
}
