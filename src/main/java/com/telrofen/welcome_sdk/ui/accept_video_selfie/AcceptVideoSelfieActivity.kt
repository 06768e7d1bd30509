/*
 * Shows a screen where the user accepts the video selfie step, then reports the outcome on
 * IncodeWelcome's acceptVideoSelfieBus. Tapping accept publishes a SUCCESS result and finishes the
 * activity. Pressing back publishes USER_CANCELLED before the default back handling runs.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAcceptVideoSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

class AcceptVideoSelfieActivity : BaseActivity() {

    /**
     * Assigned in safeOnCreate, and reading it before then throws because it is lateinit.
     */
    private lateinit var binding: OnboardSdkActivityAcceptVideoSelfieBinding

    override val screenName = ScreenName.ACCEPT_VIDEO_SELFIE
    override val module = Modules.ACCEPT_VIDEO_SELFIE

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        // Inflate our view using the generated binding and set it as the content view.
        binding = OnboardSdkActivityAcceptVideoSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAccept.setOnClickListener(::onAcceptClick)
    }

    override fun onBackPressed() {
        // The cancel result is published before super.onBackPressed, so each back press that
        // reaches here emits one USER_CANCELLED.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(
            AcceptVideoSelfieResult(ResultCode.USER_CANCELLED)
        )
        super.onBackPressed()
    }

    private fun onAcceptClick(view: View) {
        view.preventDoubleClick()
        finishWithSuccess()
    }

    private fun finishWithSuccess() {
        // The result is emitted before finish(), so the bus carries SUCCESS as the activity
        // closes.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(
            AcceptVideoSelfieResult(ResultCode.SUCCESS)
        )
        finish()
    }
}
