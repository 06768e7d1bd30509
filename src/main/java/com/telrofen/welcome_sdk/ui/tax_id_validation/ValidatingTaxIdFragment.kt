/*
 * Shows a rotating icon while a tax ID is checked, then swaps in a success or failure icon and
 * title when the host calls updateUiState. Its listener type is Unit, so it sends nothing back to
 * the host. The spinner starts in onCreateView, and updateUiState reads the lateinit binding, so
 * calling it before the view is created throws UninitializedPropertyAccessException.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentValidatingTaxIdBinding

class ValidatingTaxIdFragment : FragmentWithListener<Unit>() {

    private lateinit var binding: OnboardSdkFragmentValidatingTaxIdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentValidatingTaxIdBinding.inflate(inflater, container)
        startSpinner()
        return binding.root
    }

    private fun startSpinner() {
        val spinner = AnimationUtils.loadAnimation(context, R.anim.onboard_sdk_rotate).also {
            // fillAfter keeps the last animated transform on the icon after the animation ends,
            // and the linear interpolator gives the rotation a constant speed with no easing.
            it.fillAfter = true
            it.interpolator = LinearInterpolator()
        }
        binding.ivIcon.startAnimation(spinner)
    }

    fun updateUiState(success: Boolean) {
        // Clearing first stops the rotation, so the result icon is drawn still rather than
        // spinning or left at the angle the animation reached.
        binding.ivIcon.clearAnimation()
        binding.ivIcon.setImageResource(if (success) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure)
        binding.tvTitle.setText(if (success) R.string.onboard_sdk_tax_id_verified else R.string.onboard_sdk_tax_id_not_verified)
    }

    companion object {
        fun newInstance() = ValidatingTaxIdFragment()
    }
}
