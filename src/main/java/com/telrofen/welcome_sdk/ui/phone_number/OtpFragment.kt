package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.commons.ui.otp.OTPListener
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentOtpBinding
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * Sends a one-time code over the given channel when it opens and checks the code the user types.
 * The host activity is the [Listener] and hears when the code matched. The bottom text sends a new
 * code.
 */
class OtpFragment : FragmentWithListener<OtpFragment.Listener>(), OtpContract.View {

    interface Listener {
        fun onOtpVerified()
    }

    private lateinit var binding: OnboardSdkFragmentOtpBinding

    private lateinit var presenter: OtpPresenter

    private val channel: OtpCommunicationChannel
        get() = requireArguments().getSerializable(ARG_CHANNEL) as OtpCommunicationChannel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentOtpBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = OtpPresenter(
            IncodeWelcome.getInstance().incodeWelcomeRepository,
            this,
            channel
        )
        binding.btnSubmit.isEnabled = false
        binding.otpInput.otpListener = object : OTPListener {
            override fun onInteractionListener() {
                binding.txtError.visibility = View.GONE
                binding.btnSubmit.isEnabled = false
            }

            override fun onOTPComplete(otp: String) {
                binding.btnSubmit.isEnabled = true
            }
        }
        binding.btnSubmit.setOnClickListener {
            it.preventDoubleClick()
            presenter.compareOtp(binding.otpInput.otp, channel)
        }
        binding.txtBottom.setOnClickListener { presenter.sendOtp() }
        if (savedInstanceState == null) {
            presenter.sendOtp()
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnSubmit.isEnabled = !show && binding.otpInput.otp.isNotEmpty()
    }

    override fun onOtpVerified() {
        listener.onOtpVerified()
    }

    override fun showOtpError() {
        binding.txtError.visibility = View.VISIBLE
        binding.otpInput.clearOtp()
        binding.btnSubmit.isEnabled = false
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
        private const val ARG_CHANNEL = "channel"

        @JvmStatic
        fun newInstance(channel: OtpCommunicationChannel) = OtpFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CHANNEL, channel) }
        }
    }
}
