package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

/**
 * Where one step of the video selfie progress list stands; a new item starts as INITIAL.
 */
enum class VideoSelfieProgressItemState {
    INITIAL,
}
