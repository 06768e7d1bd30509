package com.telrofen.welcome_sdk.ui.email_address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isValidEmail
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEmailAddressBinding
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * Asks for the user's email address; Continue stays disabled until the text is a valid address.
 * The host activity is the [Listener] and hears when the address still has to be confirmed by a
 * one-time code.
 */
class EmailAddressFragment : FragmentWithListener<EmailAddressFragment.Listener>(), EmailAddressContract.View {

    interface Listener {
        fun onEmailProvidedOtpRequired(email: String)
    }

    private lateinit var binding: OnboardSdkFragmentEmailAddressBinding

    private lateinit var presenter: EmailAddressPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentEmailAddressBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val welcome = IncodeWelcome.getInstance()
        presenter = EmailAddressPresenter(
            welcome.incodeWelcomeRepository,
            welcome.emailAddressBus,
            listener,
            this,
            welcome.isCaptureOnlyMode,
            requireArguments().getBoolean(ARG_OTP_VERIFICATION_ENABLED)
        )
        binding.btnContinue.isEnabled = false
        binding.editTextEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.btnContinue.isEnabled = binding.editTextEmailAddress.isValidEmail()
            }
        })
        binding.btnContinue.setOnClickListener {
            it.preventDoubleClick()
            presenter.submitEmail(binding.editTextEmailAddress.text.toString().trim())
        }
    }

    override fun enableContinueButton(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled && binding.editTextEmailAddress.isValidEmail()
    }

    override fun getContext(): Context = super.getContext()!!

    override fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    override fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    override fun getScreenDensity(): Float = resources.displayMetrics.density

    override fun showNoNetworkMessage() {
        (activity as? BaseView)?.showNoNetworkMessage()
    }

    override fun showNoNetworkMessage(retryAction: (() -> Unit)?) {
        (activity as? BaseView)?.showNoNetworkMessage(retryAction)
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun onDestroyView() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_OTP_VERIFICATION_ENABLED = "otpVerificationEnabled"

        @JvmStatic
        fun newInstance(isOtpVerificationEnabled: Boolean) = EmailAddressFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_OTP_VERIFICATION_ENABLED, isOtpVerificationEnabled) }
        }
    }
}
