/*
 * Shows a full-screen dialog saying audio permission is mandatory, whose single button hands
 * control to the listener and then closes the dialog.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkAudioPermissionsMandatoryBinding

class AudioPermissionMandatoryDialog : DialogFragment() {

    private lateinit var binding: OnboardSdkAudioPermissionsMandatoryBinding

    /**
     * The caller must assign this after newInstance and before the button is tapped, since reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PermissionsMandatoryContract.View

    companion object {
        fun newInstance(): AudioPermissionMandatoryDialog {
            return AudioPermissionMandatoryDialog()
        }
    }

    override fun getTheme(): Int {
        return R.style.onboard_sdk_FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OnboardSdkAudioPermissionsMandatoryBinding.inflate(layoutInflater).apply {
            btnOpenSettings.setOnClickListener { openSettings() }
        }

        return binding.rootScrollView
    }

    private fun openSettings() {
        // The listener is told first, so its callback runs before dismiss removes the dialog.
        listener.onBtnOpenSettingsClicked()
        dismiss()
    }
}
