package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * Told what the user chose on the voice consent dialog, and when voice consent failed for good.
 */
interface VoiceConsentDialogListener {
    fun onVoiceConsentDialogTryAgainButtonClick()
    fun onVoiceConsentDialogDoneButtonClick()
    fun onVoiceConsentTotalFailure(error: Throwable)
}
