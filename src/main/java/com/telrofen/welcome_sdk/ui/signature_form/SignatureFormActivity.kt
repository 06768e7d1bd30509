package com.telrofen.welcome_sdk.ui.signature_form

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.SignatureView
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySignatureFormBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormContract
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenter
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenterModule
import javax.inject.Inject

/**
 * The signature module: the user signs on [SignatureView]; Clear empties the pad, Done (enabled while the pad holds
 * a signature) hands the drawn signature to [BaseSignatureFormPresenter], which uploads it while the loader shows.
 */
class SignatureFormActivity : BaseActivity(), BaseSignatureFormContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.SIGNATURE

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { BaseResult(ResultCode.USER_CANCELLED) }
    )

    @Inject
    lateinit var presenter: BaseSignatureFormPresenter

    private lateinit var binding: OnboardSdkActivitySignatureFormBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivitySignatureFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerSignatureFormComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .baseSignatureFormPresenterModule(BaseSignatureFormPresenterModule(this))
            .build()
            .inject(this)

        binding.loader.visibility = View.GONE
        binding.btnDone.isEnabled = false
        binding.signature.setOnSignatureUpdatedListener(object : SignatureView.OnSignatureUpdatedListener {
            // A finished stroke reports false, Clear reports true (the pad is empty).
            override fun onSignatureUpdated(flag: Boolean) {
                binding.btnDone.isEnabled = !flag
                binding.tvSignHere.visibility = if (flag) View.VISIBLE else View.GONE
            }

            override fun onSignatureTouched() {
                binding.tvSignHere.visibility = View.GONE
            }
        })
        binding.btnClear.setOnClickListener { binding.signature.clear() }
        binding.btnDone.setOnClickListener {
            it.preventDoubleClick()
            presenter.sendSignature(binding.signature.signatureBitmap)
        }
    }

    override fun showLoading(show: Boolean) {
        binding.loader.visibility = if (show) View.VISIBLE else View.GONE
        binding.signature.setDrawingEnabled(!show)
        binding.btnClear.isEnabled = !show
        binding.btnDone.isEnabled = !show
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
