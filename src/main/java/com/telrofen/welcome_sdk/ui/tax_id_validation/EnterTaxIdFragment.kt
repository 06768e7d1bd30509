/*
 * Collects a tax ID typed by the user and passes it to the inherited listener when continue is
 * tapped. setupViews is called from onCreateView, after the binding is inflated, and wires a
 * TextWatcher that gates the continue button on the current text. onResume focuses the field and
 * shows the keyboard each time the fragment returns, and onStop hides the keyboard again.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEnterTaxIdBinding

class EnterTaxIdFragment : FragmentWithListener<EnterTaxIdFragment.Listener>() {

    interface Listener {
        fun onEnterTaxIdContinueClicked(taxId: String)
    }

    private lateinit var binding: OnboardSdkFragmentEnterTaxIdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentEnterTaxIdBinding.inflate(inflater, container)
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        // The watcher only runs on edits, so before the first keystroke the button's enabled state
        // is whatever the layout sets.
        binding.editTextTaxId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The continue button is only enabled while the input holds non-blank text
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnContinue.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnContinue.setOnClickListener {
            // The text is sent as typed, untrimmed, so " 123 " arrives with its spaces; only
            // all-blank input is kept out by the button gate.
            listener.onEnterTaxIdContinueClicked(binding.editTextTaxId.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editTextTaxId.requestFocus()
        showKeyboard(binding.editTextTaxId)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    companion object {
        fun newInstance() = EnterTaxIdFragment()
    }
}
