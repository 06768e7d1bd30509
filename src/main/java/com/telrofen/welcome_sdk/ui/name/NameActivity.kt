package com.telrofen.welcome_sdk.ui.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityNameBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * Asks for the user's full name and hands it to [NamePresenter]. Continue stays disabled while the
 * name is blank.
 */
class NameActivity : BaseActivity(), NameContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.NAME_CAPTURE

    @Inject
    lateinit var presenter: NamePresenter

    private lateinit var binding: OnboardSdkActivityNameBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerNameComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .namePresenterModule(NamePresenterModule(this))
            .build()
            .inject(this)

        binding.continueButton.isEnabled = false
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.continueButton.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.continueButton.setOnClickListener {
            it.preventDoubleClick()
            presenter.submitName(binding.nameEditText.text.toString().trim())
        }
    }

    override fun enableContinueButton(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled && !binding.nameEditText.text.isNullOrBlank()
    }

    @Deprecated("Back press is handled as the user cancelling the module")
    override fun onBackPressed() {
        handleExit { _, _ -> presenter.publishResult(NameResult(ResultCode.USER_CANCELLED)) }
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
