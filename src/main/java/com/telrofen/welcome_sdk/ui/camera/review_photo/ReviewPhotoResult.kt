package com.telrofen.welcome_sdk.ui.camera.review_photo

/**
 * What the user chose on the photo review: keep the photo, or take it again.
 */
enum class ReviewPhotoResult {
    CONTINUE,
    RETRY,
}
