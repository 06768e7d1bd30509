package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The steps a video selfie goes through, from the first screen to the upload.
 */
enum class VideoSelfieScanState {
    INITIAL,
    IDLE,
    CAMERA,
    SELFIE,
    DOWNLOADING_QUESTIONS,
    SPEECH_TO_TEXT,
    PROCESSING,
    VALIDATING,
    UPLOADING,
}
