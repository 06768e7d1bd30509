package com.telrofen.welcome_sdk.ui.phone_number

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentInputPhoneNumberBinding

/**
 * Asks for the user's phone number, formatted while typed, and whether they opt in to text
 * messages. Continue stays disabled until the text is a possible phone number; the host activity is the
 * [Listener] and receives the number.
 */
class PhoneNumberInputFragment : FragmentWithListener<PhoneNumberInputFragment.Listener>() {

    interface Listener {
        fun onPhoneNumberEntered(phone: String, optIn: Boolean)
    }

    private lateinit var binding: OnboardSdkFragmentInputPhoneNumberBinding

    private lateinit var phoneNumberUtil: PhoneNumberUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentInputPhoneNumberBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberUtil = PhoneNumberUtil.createInstance(requireContext())
        binding.btnContinue.isEnabled = false
        binding.editTextPhoneNumber.addTextChangedListener(MyPhoneNumberFormattingTextWatcher(requireContext()))
        binding.editTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.btnContinue.isEnabled = isPhoneNumber(s?.toString().orEmpty())
            }
        })
        binding.btnContinue.setOnClickListener {
            it.preventDoubleClick()
            listener.onPhoneNumberEntered(
                PhoneNumberUtils.normalizeNumber(binding.editTextPhoneNumber.text.toString()),
                binding.checkBoxOptIn.isChecked
            )
        }
    }

    /** Shown again after the host could not store the number. */
    fun enableContinueButton(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled && isPhoneNumber(binding.editTextPhoneNumber.text.toString())
    }

    // A number that could be dialled in the device's country, or anywhere when it starts with +
    private fun isPhoneNumber(text: String): Boolean =
        phoneNumberUtil.isPossibleNumber(text, Locale.getDefault().country)
}
