package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * What the video selfie frame and its feedback text show for the current step.
 */
enum class UiState {
    DEFAULT,
    REGULAR,
    PROCESSING,
    SUCCESS,
    ERROR,
    NO_FACE,
    NO_NETWORK,
    SHOW_MESSAGE,
}
