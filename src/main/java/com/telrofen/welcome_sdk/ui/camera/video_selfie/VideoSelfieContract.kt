package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.results.VideoSelfieResult

/**
 * The video selfie screen: its steps run in fragments; the presenter publishes the module result.
 */
interface VideoSelfieContract {

    interface View

    interface Presenter {
        fun onDestroy()
        fun publishResult(result: VideoSelfieResult)
    }
}
