/*
 * Implements the video-selfie recording screen's view contracts: it shows feedback texts, tints
 * the ID illustrations, toggles the overlay, drives the waveform animation and styles the
 * tap-to-answer controls. Some updates are posted through the activity's runOnUiThread, while
 * others touch views directly, so those must be called on the main thread. Every view is reached
 * through the nullable binding with safe calls, so an update made while it is null changes
 * nothing. Successive showQuestion calls alternate between starting and finishing an answer,
 * tracked by questionActive.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

class VideoRecordingFragment :
    CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    /**
     * Null whenever no view is bound; every access below goes through safe calls or an early
     * return.
     */
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var progressListener: VideoSelfieProgressListener? = null
    private var exitConfirmationShown: Boolean = false
    private var glareThresholdFlag: Boolean = false

    /**
     * Whether an answer is in progress; showQuestion flips it once per call after acting on its
     * old value.
     */
    private var questionActive = false
    private var configEnabled = true
    private var exitConfirmationEnabled = true
    private var glareThresholdEnabled = true
    private var cameraFacingEnabled = true

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    /**
     * Posted to the UI thread, so nothing happens if the fragment has no activity; auto-size is
     * refreshed on both feedback texts before the lens and mask indicators change.
     */
    override fun setFeedbackTopVisible(hasLenses: Boolean, hasMask: Boolean) {
        activity?.runOnUiThread {
            binding?.run {
                TextViewUtils.refreshAutoSize(topFeedbackView)
                TextViewUtils.refreshAutoSize(secondaryFeedbackView)

                lensView.isVisible = hasLenses
                maskView.isVisible = hasMask
            }
        }
    }

    /**
     * Unlike setFeedbackTopVisible, this runs on the caller's thread, so it must be called on the
     * main thread.
     */
    override fun showFeedbackBottom(@StringRes feedbackStringRes: Int) {
        binding?.run {
            TextViewUtils.refreshAutoSize(bottomFeedbackView)
            bottomFeedbackView.setText(feedbackStringRes)
            bottomFeedbackView.isVisible = true
        }
    }

    /**
     * The tint depends only on uiState: REGULAR gives the primary colour and any other state gives
     * white. Only the FRONT and BACK illustrations are tinted; every other id type is ignored.
     */
    override fun setIdFrameColor(idType: IdScan.IdType, uiState: UiState, @ColorInt color: Int) {
        var frameColorRes = 0
        activity?.runOnUiThread {
            frameColorRes = if (uiState == UiState.REGULAR) {
                R.color.onboard_sdk_colorPrimary
            } else {
                R.color.onboard_sdk_white
            }
            when (idType) {
                IdScan.IdType.FRONT -> {
                    binding?.idIllustrationFront?.setColorFilter(ContextCompat.getColor(requireContext(), frameColorRes))
                }
                IdScan.IdType.BACK -> {
                    binding?.idIllustrationBack?.setColorFilter(ContextCompat.getColor(requireContext(), frameColorRes))
                }
                else -> Unit
            }
        }
    }

    /**
     * Mode is forced to OPAQUE on every call, even when hiding; hiding uses INVISIBLE, so the
     * overlay keeps its layout space.
     */
    override fun setBackgroundFullscreenOverlayVisible(isVisible: Boolean) {
        binding?.overlayView?.mode = OverlayWithHoleImageView.Mode.OPAQUE
        if (isVisible) {
            binding?.overlayView?.visibility = View.VISIBLE
        } else {
            binding?.overlayView?.visibility = View.INVISIBLE
        }
    }

    private fun setIntroScreenLayoutVisible(isVisible: Boolean) {
        binding?.introScreenLayout?.isVisible = isVisible
    }

    override fun playWaveformAnimation(playAnimation: Boolean) {
        binding?.run {
            if (playAnimation) {
                waveformView.start()
            } else {
                waveformView.stop()
            }
        }
    }

    override fun setTapToAnswerButtonText(@StringRes resId: Int) {
        binding?.tapToAnswerButton?.text = resources.getString(resId)
    }

    override fun setTapToAnswerLayoutVisible(isVisible: Boolean) {
        binding?.tapToAnswerLayout?.isVisible = isVisible
    }

    override fun setTapToAnswerContentVisible(isVisible: Boolean) {
        binding?.run {
            contentLayout.isVisible = isVisible
            tapToAnswerContent.isVisible = isVisible
            tapToAnswerButton.isVisible = isVisible
            hintText.isVisible = isVisible
        }
    }

    /**
     * Returns before toggling if there is no binding, so questionActive stays in step with what
     * the screen shows.
     */
    override fun showQuestion(question: String, isLastQuestion: Boolean) {
        val currentBinding = binding ?: return

        performAction {
            // Alternates between starting and finishing an answer on each call
            if (questionActive) {
                removeStroke()
                completeAnswer(isLastQuestion)
            } else {
                setIntroScreenLayoutVisible(true)
                setStrokeWidth(R.color.onboard_sdk_colorPrimary)
                styleTapToAnswerButton(
                    R.string.onboard_sdk_video_selfie_tap_when_done,
                    R.drawable.onboard_sdk_ButtonPrimary_Background,
                    R.color.onboard_sdk_white,
                    0
                )
            }
            // Flipped after the branch, so with questionActive starting false the first call takes
            // the else path and starts an answer, and the second completes it.
            questionActive = !questionActive
        }

        showFeedbackCenter(question)
        // Passes the fragment's own isVisible state, not a question-specific flag.
        currentBinding.updateQuestionUi(isVisible)
    }

    /**
     * A stroke width of zero hides the border; the white colour is passed only to satisfy the
     * call.
     */
    private fun removeStroke() {
        setTapToAnswerLayoutStroke(0, ContextCompat.getColor(requireContext(), R.color.onboard_sdk_white))
    }

    /**
     * Despite the name, the caller picks the colour; the width comes from a dimension resource and
     * is truncated to whole pixels by toInt.
     */
    private fun setStrokeWidth(@ColorRes colorRes: Int) {
        setTapToAnswerLayoutStroke(
            resources.getDimension(R.dimen.onboard_sdk_video_selfie_tap_to_answer_layout_stroke).toInt(),
            ContextCompat.getColor(requireContext(), colorRes)
        )
    }

    /**
     * Companion fields live once per process, so their values are shared by every instance of this
     * fragment and outlive any single one.
     */
    companion object {
        private var themeConfigCounter = 0L

        internal var exitConfirmationCounter = 0

        internal var delayedIntroCounter = 0
    }

}
