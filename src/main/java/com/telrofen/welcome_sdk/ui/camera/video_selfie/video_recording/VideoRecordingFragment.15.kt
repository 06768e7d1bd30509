/*
 * Drives the overlays of the video-selfie recording screen. It shows or hides the passport overlay
 * image and the scan frame, and puts the blur overlay and indicator view in the opposite state
 * without reviving views set to GONE. It also builds a fallback list of three localized question
 * and answer pairs. No-network notices go to the host activity on the UI thread, and a repeat of
 * the same scan state is skipped.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isOverlapping
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

class VideoRecordingFragment :
    CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var isCompleted = false

    private var isReady = true

    private var isActive = true

    private var isAllowed = true

    private var isPending = true

    /**
     * Last scan state reported as offline; it starts null, so the first non-null state always
     * triggers the notice.
     */
    private var scanState: VideoSelfieScanState? = null

    private fun updateOverlayVisibility(showPassport: Boolean) {
        binding?.let { b ->
            b.scanFrame.rootView().visibility = if (showPassport) View.VISIBLE else View.INVISIBLE
            // Indicators get the inverse: with showPassport true the scan frame turns VISIBLE
            // while the blur overlay and indicator view turn INVISIBLE, unless either is GONE.
            b.updateIndicators(!showPassport)
        }
    }

    private fun createDefaultQuestions(): ArrayList<VideoSelfieLocalQuestion> {
        val questions = ArrayList<VideoSelfieLocalQuestion>()
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_1),
            getString(R.string.onboard_sdk_video_selfie_default_answer_1)))
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_2),
            getString(R.string.onboard_sdk_video_selfie_default_answer_2)))
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_3),
            getString(R.string.onboard_sdk_video_selfie_default_answer_3)))
        return questions
    }

    override fun hidePassportOverlay() {
        binding?.passportOverlayImage?.visibility = View.INVISIBLE
    }

    override fun showPassportOverlay() {
        binding?.passportOverlayImage?.visibility = View.VISIBLE
    }

    override fun showNoNetworkMessage(videoSelfieScanState: VideoSelfieScanState) {
        // Reporting the same state twice in a row returns early, so the notice shows once per
        // change of state.
        if (scanState == videoSelfieScanState) return
        scanState = videoSelfieScanState
        // Posted through runOnUiThread so the activity's view work runs on the main thread,
        // whichever thread calls this.
        requireActivity().runOnUiThread {
            notifyNoNetwork()
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws.
     */
    private fun notifyNoNetwork() {
        (activity as BaseActivity).showNoNetworkMessage()
    }

    // Views that are GONE stay GONE; others switch between VISIBLE and INVISIBLE.
    private fun setVisibilityUnlessGone(view: View, visible: Boolean) {
        if (view.visibility == View.GONE) return
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun OnboardSdkFragmentVideoRecordingBinding.updateIndicators(show: Boolean) {
        setVisibilityUnlessGone(blurOverlay, show)
        setVisibilityUnlessGone(indicatorView, show)
    }

    /**
     * Only v2 is hidden; v1 stays as it is, and a GONE v2 stays GONE.
     */
    private fun hideIfOverlapping(v1: View, v2: View) {
        if (v1.isOverlapping(v2)) {
            setVisibilityUnlessGone(v2, false)
        }
    }
}
