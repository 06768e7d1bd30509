package com.telrofen.welcome_sdk.ui.intro

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityDelayedOnboardingIntroBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

/** The delayed onboarding's intro: Continue starts the onboarding, its close or back leaves it (see DelayedOnboardingCallback). */
class DelayedOnboardingIntroActivity : BaseActivity() {

    override val screenName: ScreenName = ScreenName.UNUSED
    override val module: Modules? = null

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        val binding = OnboardSdkActivityDelayedOnboardingIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnContinue.setOnClickListener { answer(true) }
        findViewById<View>(R.id.btnClose)!!.setOnClickListener { answer(false) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = answer(false)

    private fun answer(goOn: Boolean) {
        IncodeWelcome.getInstance().delayedOnboardingIntroBus.onNext(goOn)
        finish()
    }
}
