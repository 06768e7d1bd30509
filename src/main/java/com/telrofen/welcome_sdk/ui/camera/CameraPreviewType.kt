package com.telrofen.welcome_sdk.ui.camera

/**
 * How a camera screen lays out its preview: at a fixed width (selfie circle) or over the whole
 * screen (video selfie).
 */
enum class CameraPreviewType {
    FIXED_WIDTH,
    FULLSCREEN,
}
