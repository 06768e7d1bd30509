package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The outcome of processing one frame of a video selfie step: done, go on after the feedback
 * animation, or fail (with or without the animation).
 */
enum class ScanResult {
    DONE,
    CONTINUE_WITH_ANIMATION,
    ERROR,
    ERROR_WITH_ANIMATION,
}
