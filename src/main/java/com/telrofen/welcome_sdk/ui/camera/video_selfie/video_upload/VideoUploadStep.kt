package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

/**
 * The steps of the video selfie upload, in order; an upload that is retried resumes from the last
 * one started.
 */
enum class VideoUploadStep {
    CONCAT_VIDEOS,
    GENERATING_URL,
    UPLOADING_VIDEO,
}
