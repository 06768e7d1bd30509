package com.telrofen.welcome_sdk.ui.video_conference

import com.telrofen.welcome_sdk.results.VideoConferenceResult
import com.telrofen.welcome_sdk.ui.BaseView

interface VideoConferenceContract {

    interface View : BaseView {
        fun hideLoadingSpinner()

        /** Shows the user's own camera stream. */
        fun showMyVideo(view: android.view.View)

        /** Shows the interviewer's stream once it arrives. */
        fun showInterviewerVideo(view: android.view.View)

        fun onVideoConferenceSet()

        fun onVideoConferenceEnded(result: VideoConferenceResult)
    }
}
