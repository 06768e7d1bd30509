package com.telrofen.welcome_sdk.ui.curp_validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEnterCurpBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.CurpValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/** CURP validation module: the user types a CURP, which [CurpValidationPresenter] checks. */
class CurpValidationActivity : BaseActivity(), CurpValidationContract.View {

    override val screenName: ScreenName? = null

    override val module: Modules? = Modules.CURP_VALIDATION

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { CurpValidationResult(ResultCode.USER_CANCELLED) }
    )

    @Inject
    lateinit var presenter: CurpValidationPresenter

    private lateinit var binding: OnboardSdkFragmentEnterCurpBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkFragmentEnterCurpBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        CurpValidationActivity_MembersInjector.create(
            CurpValidationPresenter_Factory.create(
                CurpValidationModule_ProvideCurpValidationViewFactory.create(CurpValidationModule(this))
            )
        ).injectMembers(this)

        binding.btnContinue.isEnabled = false
        binding.editTextCurp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.tvError.visibility = View.GONE
                binding.btnContinue.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.btnContinue.setOnClickListener {
            it.preventDoubleClick()
            presenter.validateCurp(binding.editTextCurp.text.toString().trim().uppercase())
        }
    }

    override fun showValidating(show: Boolean) {
        binding.btnContinue.isEnabled = !show && !binding.editTextCurp.text.isNullOrBlank()
    }

    override fun showInvalidCurp() {
        binding.tvError.visibility = View.VISIBLE
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
