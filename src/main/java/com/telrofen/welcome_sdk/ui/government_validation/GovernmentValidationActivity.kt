package com.telrofen.welcome_sdk.ui.government_validation

import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGovernmentValidationBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * Runs the government validation of the current session while showing a progress screen, then
 * publishes whether the identity was verified.
 */
class GovernmentValidationActivity : BaseActivity(), GovernmentValidationContract.View {

    override val screenName = ScreenName.VALIDATION

    override val module = Modules.GOVT_VALIDATION

    @Inject
    lateinit var presenter: GovernmentValidationPresenter

    private lateinit var binding: OnboardSdkActivityGovernmentValidationBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGovernmentValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerGovernmentValidationComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .governmentValidationPresenterModule(GovernmentValidationPresenterModule(this))
            .build()
            .inject(this)
        presenter.validate()
    }

    override fun onIdentityVerified() {
        presenter.publishSuccessResult(0)
    }

    override fun onIdentityNotVerified() {
        presenter.publishSuccessResult(1)
    }

    override fun onGovernmentValidationError(statusCode: Int) {
        presenter.publishSuccessResult(statusCode)
    }

    override fun onError(throwable: Throwable) {
        presenter.publishResult(GovernmentValidationResult(ResultCode.ERROR, throwable))
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
