package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The steps of the video selfie, in the order the progress list shows them.
 */
enum class VideoSelfieScanState {
    INITIAL,
    IDLE,
    CAMERA,
    SELFIE,
    DOWNLOADING_QUESTIONS,
    SPEECH_TO_TEXT,
    UPLOADING,
    PROCESSING,
    VALIDATING,
}
