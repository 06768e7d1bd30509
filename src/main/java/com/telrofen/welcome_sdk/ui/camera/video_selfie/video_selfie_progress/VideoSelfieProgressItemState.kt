package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

/**
 * Where one step of the video selfie progress list stands; a new item starts as INITIAL, the
 * screen marks it IN_PROGRESS when the step starts and DONE when it finishes.
 */
enum class VideoSelfieProgressItemState {
    INITIAL,
    IN_PROGRESS,
    DONE,
}
