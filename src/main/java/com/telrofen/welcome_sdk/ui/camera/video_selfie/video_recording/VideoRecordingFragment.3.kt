/*
 * Drives the video-selfie recording screen, a CameraFragment whose work is delegated to an
 * injected VideoRecordingPresenter. The host activity receives progress-step callbacks if it
 * implements VideoSelfieProgressListener. One-shot global layout listeners on the
 * VideoSelfieActivity content view push the overlay's bottom margin once real heights are known.
 * The companion helpers reset the speech prompt to its tap-to-speak state and hook an attached
 * audio-permission dialog back to this fragment.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.AudioPermissionMandatoryDialog
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

class VideoRecordingFragment : CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    /**
     * Implemented by the host, which is notified as each VideoSelfieScanState step starts and
     * finishes.
     */
    interface VideoSelfieProgressListener {
        fun onFinishVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
        fun onStartVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
    }

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    /**
     * Stays null when the host context does not implement the interface, so callers must handle
     * its absence.
     */
    private var videoSelfieProgressListener: VideoSelfieProgressListener? = null

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var timeoutMs: Int = 300
    private var isFirstLaunch: Boolean = true
    private var maskThreshold: Boolean = false
    private var isSpeechEnabled = true
    private var isSpeechPrompt = true

    /**
     * Adds to the overlay's current bottom margin the amount by which the activity content view is
     * taller than this fragment's root. For example, a margin of 40, a content height of 2000 and
     * a root height of 1800 give 40 + 200 = 240.
     */
    private val layoutRunnable = Runnable {
        binding?.apply {
            // Read before the listener is registered, so the added difference is relative to the
            // margin at that moment.
            val initialOffset = overlay?.getMarginBottom() ?: 0f
            (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )
                        val activityContentView =
                            (activity as? VideoSelfieActivity)?.binding?.contentView
                        val bottomOffset =
                            initialOffset + ((activityContentView?.height?.toFloat()
                                ?: 0f) - (rootLayout.height.toFloat()))
                        overlay?.setMarginBottom(bottomOffset)
                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements the interface is kept; any other host gets no progress
        // callbacks.
        if (context is VideoSelfieProgressListener) {
            videoSelfieProgressListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared only after the dialog is requested, so a dialog deferred while the
        // fragment was not resumed is shown once on the next resume.
        if (pendingShowPermissionsMandatoryDialog) {
            showCameraPermissionsMandatory()
            pendingShowPermissionsMandatoryDialog = false
        }
    }

    // Anchors the close button above the title while the title is shown, otherwise to the parent bottom.
    private fun updateConstraints() {
        binding?.apply {
            val constraints = ConstraintSet()
            // Cloning the current constraints means only the close button's bottom anchor changes
            // when the set is applied.
            constraints.clone(rootLayout)
            if (!titleText.isVisible) {
                constraints.connect(closeButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                constraints.connect(closeButton.id, ConstraintSet.BOTTOM, titleText.id, ConstraintSet.TOP)
            }
            constraints.applyTo(rootLayout)

            if (!titleText.isVisible) {
                // Replaces all margins with a 20dp bottom margin only when the title is hidden.
                // When the title is visible, the existing margins are kept.
                closeButton.layoutParams = (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, LayoutUtils.convertDpToPx(requireContext(), 20f).toInt())
                }
            }
        }
    }

    // Once the activity's content view is laid out, offsets the overlay by its height.
    private fun setupLayoutListener() {
        (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                    val activityContentView =
                        (activity as? VideoSelfieActivity)?.binding?.contentView
                    // The margin is set to the whole content view height, falling back to 0 when
                    // the activity or its binding is unavailable.
                    val padding = activityContentView?.height?.toFloat() ?: 0f
                    binding?.overlay?.setMarginBottom(padding)
                }
            })
    }

    companion object {
        private fun resetSpeechPrompt(fragment: VideoRecordingFragment, view: View) {
            fragment.setSpeechResultVisible(false)
            // Restores the button to its secondary tap-to-speak text, background, text colour and
            // icon before the presenter is told to retry.
            fragment.updateSpeechButton(
                R.string.onboard_sdk_video_selfie_tap_to_speak,
                R.drawable.onboard_sdk_btn_secondary,
                R.color.onboard_sdk_text_colors_button_secondary,
                R.drawable.onboard_sdk_ic_tap_to_speak
            )
            fragment.presenter.onSpeechToTextTryAgainClicked()
        }

        private fun addPermissionListener(
            fragment: VideoRecordingFragment,
            fragmentManager: FragmentManager,
            attachedFragment: Fragment
        ) {
            // Fragments other than AudioPermissionMandatoryDialog are ignored. The dialog reports
            // back to this fragment through its PermissionsMandatoryContract.View role.
            if (attachedFragment is AudioPermissionMandatoryDialog) {
                attachedFragment.setListener(fragment)
            }
        }
    }
}
