package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * Where the face check of the voice consent step stands: the face is being recognised, the user
 * answers (speaks the consent), the check is retried, the face matched, or the check timed out.
 */
enum class VoiceConsentFaceRecognitionState {
    IN_PROGRESS,
    ANSWERING,
    RETRY,
    MATCHED,
    TIMED_OUT,
}
