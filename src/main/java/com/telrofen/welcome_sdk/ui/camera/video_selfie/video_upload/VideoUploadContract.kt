package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.results.VideoSelfieResult

/**
 * The video selfie upload: the presenter joins the recorded parts, gets an upload address and
 * sends the video; the screen moves to the next step and shows errors.
 */
interface VideoUploadContract {

    interface View {
        fun startNextStep(success: Boolean)
        fun showError(withRetry: Boolean = true)
        fun showNetworkError()
    }

    interface Presenter {
        fun uploadVideo()
        fun onDestroy()
        fun publishResult(videoSelfieResult: VideoSelfieResult)
    }
}
