/*
 * Shows validation feedback on a video-recording camera screen. showFeedbackId moves each feedback
 * onto the UI thread, and showFeedback routes it either to a message text or to a hint inside the
 * spoof view. Both fade in through TransitionManager, and non-persistent feedback posts a runnable
 * that fades it out again after the feedback's delay. Views are reached through a dispatch call
 * whose result is cast to the screen's view binding, and the view work is skipped when that
 * binding is null. The exitConfirmationShown flag is set while non-cancelable feedback is on
 * screen, and it keeps cancelable feedback from replacing it until a hide routine clears it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.app.Activity
import android.view.View
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.setTextColorFromRes
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

/**
 * Serves as the recording view, the voice consent dialog listener and the mandatory-permissions
 * view, but the members here deal only with showing and hiding feedback.
 */
class VideoRecordingFragment : CameraFragment(), VideoRecordingContract.View,
    VoiceConsentDialogListener, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    /**
     * True while non-cancelable feedback is displayed; showFeedback drops cancelable feedback
     * while it is set, and hideMessage and hideHint reset it to false.
     */
    private var exitConfirmationShown: Boolean = false
    private var spoofThresholdPassed: Boolean = false
    private var isRecordingStarted: Boolean = false
    private var recordedVideoPath: String? = null
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isFirstAttempt: Boolean = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var isVoiceConsentEnabled: Boolean = true
    private var isAutoStartEnabled: Boolean = true

    /**
     * Posted on messageText by showFeedback with the feedback's delay; showMessage removes it
     * first so an older timer cannot hide a newer message early.
     */
    private val messageRunnable = Runnable { hideMessage(this) }
    /**
     * Posted on spoofView by showFeedback for non-persistent hints; showHint removes it before
     * showing a new hint for the same reason.
     */
    private val hintRunnable = Runnable { hideHint(this) }

    /**
     * Toggles messageText between VISIBLE and INVISIBLE, so the text keeps its layout space when
     * hidden; it does nothing when no binding is available.
     */
    private fun setMessageVisible(visible: Boolean) {
        val args = arrayOfNulls<Any>(1)
        val i = 0
        args[0] = this
        val binding = dispatch(args, -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val messageText: View?
        if (binding != null) {
            messageText = binding.messageText
        } else {
            messageText = null
        }
        if (messageText == null) {
            val i1: Int = stateIndex + 107
            stateCounter = i1 % 128
            val i2: Int = i1 % 2
            return
        }
        // i is 0, which is View.VISIBLE; false gives 4, which is View.INVISIBLE.
        messageText.visibility = if (!visible) 4 else i
        val i1: Int = stateIndex + 35
        stateCounter = i1 % 128
        val i2: Int = i1 % 2
    }

    /**
     * Entry point for feedback from outside the UI thread. feedbackType 1 shows a message line,
     * and any other value shows a hint; nothing happens when the fragment has no activity.
     */
    override fun showFeedbackId(feedback: ValidationFeedback, feedbackType: Int) {
        val i: Int = stateCounter + 101
        stateIndex = i % 128
        val currentActivity: Activity?
        if (i % 2 != 0) {
            currentActivity = getActivity()
            val i1: Int = 41 / 0
            if (currentActivity == null) {
                return
            }
        } else {
            currentActivity = getActivity()
            if (currentActivity == null) {
                return
            }
        }
        // Views may only be touched on the main thread, so the display work is posted through the
        // activity rather than run here.
        currentActivity.runOnUiThread { showFeedback(this, feedback, feedbackType) }
        val i1: Int = stateCounter + 25
        stateIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Replaces the current message with the text and color of the given feedback and fades it in;
     * the close button appears only for TRY_RECORDING_AGAIN.
     */
    private fun showMessage(feedbackValidation: ValidationFeedback) {
        (dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?)?.let { binding ->
            binding.messageText.removeCallbacks(messageRunnable)
            // Ends any running fade first, so the new transition starts from a settled layout
            // instead of stacking on a half-finished one.
            TransitionManager.endTransitions(binding.root)
            // Recomputes the auto-size state before the new text is set, so the new message is
            // sized on its own terms and not by the previous one.
            TextViewUtils.refreshAutoSizeText(binding.messageText)
            // Records the current layout so the text, color and visibility changes below animate
            // as a fade on messageText only.
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.messageText))
            binding.messageText.setText(feedbackValidation.messageResId)
            // colorFor returns the success color for RECOGNITION_THRESHOLD and white for every
            // other feedback.
            binding.messageText.setTextColorFromRes(colorFor(feedbackValidation))
            // The identity check is enough because the feedback values are compared as single
            // instances; only TRY_RECORDING_AGAIN makes the close button VISIBLE.
            if (feedbackValidation === ValidationFeedback.TRY_RECORDING_AGAIN) {
                val i: Int = stateIndex + 25
                stateCounter = i % 128
                val i1: Int = i % 2
                binding.closeButton.visibility = 0
                val i2: Int = stateCounter + 43
                stateIndex = i2 % 128
                val i3: Int = i2 % 2
            } else {
                // 4 is View.INVISIBLE, so the button's space stays reserved and the layout does
                // not shift between messages.
                binding.closeButton.visibility = 4
            }
            // Made visible last and inside the delayed transition, so the message fades in.
            setMessageVisible(true)
        }
    }

    /**
     * Fills the hint text and icon from the feedback and fades the spoof view area in; hintView is
     * shown only for TRY_RECORDING_AGAIN.
     */
    private fun showHint(feedbackValidation: ValidationFeedback) {
        val i: Int = stateCounter + 39
        stateIndex = i % 128
        val i1: Int = i % 2
        val binding = dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            // Cancels a pending hideHint so an earlier hint's timer cannot hide this one.
            binding.spoofView.removeCallbacks(hintRunnable)
            TransitionManager.endTransitions(binding.root)
            TextViewUtils.refreshAutoSizeText(binding.hintText)
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.spoofView))
            binding.hintText.setText(getString(feedbackValidation.messageResId))
            val drawable = 0
            // 0 means no drawable, so only the top slot carries the feedback's drawableResId, and
            // the icon sits above the text.
            binding.hintText.setCompoundDrawablesWithIntrinsicBounds(drawable, feedbackValidation.drawableResId, drawable, drawable)
            val hintView: View = binding.hintView
            val visibility: Int
            // TRY_RECORDING_AGAIN gives 0 (VISIBLE); every other feedback gives 8 (GONE), which
            // also removes hintView from the layout.
            if (feedbackValidation === ValidationFeedback.TRY_RECORDING_AGAIN) {
                val i3: Int = stateCounter + 63
                stateIndex = i3 % 128
                val i4: Int = i3 % 2
                visibility = 0
            } else {
                visibility = 8
            }
            hintView.visibility = visibility
            // Passes the fragment and true through dispatch, the same argument shape that
            // setSpoofViewVisible reads.
            dispatch(arrayOf(this, true), 1464772795, -1464772786, System.identityHashCode(this))
            return
        }
        val i2: Int = stateCounter + 67
        stateIndex = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Shows feedbackCenter as VISIBLE or INVISIBLE; it returns early when there is no binding, for
     * example when the fragment's views are not present.
     */
    override fun setFeedbackCenterVisible(isVisible: Boolean) {
        val args = arrayOfNulls<Any>(1)
        var visibility = 0
        args[0] = this
        val binding = dispatch(args, -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val feedbackCenter: View?
        if (binding != null) {
            val i1: Int = stateIndex + 69
            stateCounter = i1 % 128
            val i2: Int = i1 % 2
            feedbackCenter = binding.feedbackCenter
        } else {
            feedbackCenter = null
        }
        if (feedbackCenter == null) {
            val i1: Int = stateCounter + 45
            stateIndex = i1 % 128
            val i2: Int = i1 % 2
            return
        }
        if (isVisible) {
            val i1: Int = stateCounter + 45
            stateIndex = i1 % 128
            val i2: Int = i1 % 2
        } else {
            // 4 is INVISIBLE, so the center area keeps its size while hidden.
            visibility = 4
        }
        feedbackCenter.visibility = visibility
        val i1: Int = stateCounter + 11
        stateIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Same visibility rule as setFeedbackCenterVisible, applied to bottomView.
     */
    override fun setFeedbackBottomVisible(isVisible: Boolean) {
        val i: Int = stateCounter + 43
        stateIndex = i % 128
        val i1: Int = i % 2
        var view: View? = null
        var visibility = 0
        if (i1 != 0) {
            val binding = dispatch(arrayOf(this), -89185185, 89185192, System.identityHashCode(this))
            throw NullPointerException()
        }
        val binding = dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            view = binding.bottomView
        }
        if (view == null) {
            return
        }
        if (isVisible) {
            val i3: Int = stateCounter + 85
            stateIndex = i3 % 128
            val i4: Int = i3 % 2
        } else {
            // INVISIBLE rather than GONE, so views laid out against bottomView keep their
            // position.
            visibility = 4
        }
        view.visibility = visibility
    }

    companion object {
        // Call counters; their parity selects between equivalent code paths.
        @JvmField
        internal var stateIndex: Int = 0

        @JvmField
        internal var stateCounter: Int = 0

        /**
         * Run by messageRunnable once a non-persistent message's delay has passed; it fades
         * messageText out and clears exitConfirmationShown so cancelable feedback can be shown
         * again.
         */
        @JvmStatic
        private fun hideMessage(fragment: VideoRecordingFragment) {
            val i: Int = stateCounter + 51
            stateIndex = i % 128
            val binding: OnboardSdkFragmentVideoRecordingBinding?
            if (i % 2 != 0) {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                val i1: Int = 27 / 0
            } else {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
            }
            binding?.let {
                // The transition has to begin before setMessageVisible(false), or the hide would
                // happen without the fade.
                TransitionManager.beginDelayedTransition(it.root, Fade().addTarget(it.messageText))
            }
            fragment.setMessageVisible(false)
            fragment.exitConfirmationShown = false
            val c: Int = stateIndex + 123
            stateCounter = c % 128
            if (c % 2 == 0) {
                val i2: Int = 41 / 0
            }
        }

        /**
         * Run by hintRunnable; it fades the spoof view out through dispatch with false and clears
         * exitConfirmationShown.
         */
        @JvmStatic
        private fun hideHint(fragment: VideoRecordingFragment) {
            val i: Int = stateIndex + 83
            stateCounter = i % 128
            val i1: Int = i % 2
            val binding = dispatch(
                arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
            ) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.spoofView))
            }
            dispatch(arrayOf(fragment, false), 1464772795, -1464772786, System.identityHashCode(fragment))
            fragment.exitConfirmationShown = false
            val i2: Int = stateCounter + 33
            stateIndex = i2 % 128
            val i3: Int = i2 % 2
        }

        // args: the fragment and whether the spoof view is shown
        @JvmStatic
        private fun setSpoofViewVisible(args: Array<Any?>): Any? {
            // Starts as 0 (VISIBLE); false switches it to 4 (INVISIBLE). Every path returns null,
            // so the result only fills the Any? signature that dispatch-style callers expect.
            var visibility = 0
            val fragment = args[0] as VideoRecordingFragment
            val visible = args[1] as Boolean
            val i1: Int = stateCounter + 41
            stateIndex = i1 % 128
            val binding: OnboardSdkFragmentVideoRecordingBinding?
            val view: View?
            if (i1 % 2 != 0) {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                val i2: Int = 58 / 0
                view = binding?.spoofView
            } else {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                view = binding?.spoofView
            }
            // No binding means there are no views to change, so the call ends without effect.
            if (view == null) {
                return null
            }
            if (visible) {
                val i2: Int = stateCounter + 103
                stateIndex = i2 % 128
                val i3: Int = i2 % 2
            } else {
                visibility = 4
            }
            view.visibility = visibility
            return null
        }

        /**
         * Routes one feedback on the UI thread: i == 1 shows it as a message, and any other value
         * shows it as a hint. Example: non-cancelable feedback sets exitConfirmationShown to true;
         * a cancelable one that arrives next returns at once and is dropped, and nothing shows
         * until hideMessage or hideHint resets the flag.
         */
        @JvmStatic
        private fun showFeedback(fragment: VideoRecordingFragment, feedbackValidation: ValidationFeedback, i: Int) {
            val c: Int = stateCounter + 63
            stateIndex = c % 128
            if (c % 2 == 0) {
                // Only cancelable feedback is blocked; non-cancelable feedback always replaces
                // what is on screen.
                if (fragment.exitConfirmationShown && feedbackValidation.isCancelable) {
                    return
                }
                // Set before the feedback is shown, so a cancelable feedback arriving right after
                // it is rejected.
                fragment.exitConfirmationShown = feedbackValidation.isCancelable.not()
                if (i == 1) {
                    fragment.showMessage(feedbackValidation)
                    val c2: Int = stateIndex + 55
                    stateCounter = c2 % 128
                    val i2: Int = c2 % 2
                } else {
                    fragment.showHint(feedbackValidation)
                }
                // Persistent feedback posts no hide runnable and stays until other feedback
                // replaces it or the views are hidden directly.
                if (feedbackValidation.isPersistent.not()) {
                    if (i == 1) {
                        val c3: Int = stateCounter + 37
                        stateIndex = c3 % 128
                        if (c3 % 2 != 0) {
                            val binding = dispatch(
                                arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                            )
                            throw NullPointerException()
                        }
                        (dispatch(
                            arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                        ) as OnboardSdkFragmentVideoRecordingBinding?)?.messageText?.postDelayed(
                            fragment.messageRunnable, feedbackValidation.delayMillis
                        )
                        return
                    }
                    // Hint path: hintRunnable is posted on spoofView with the feedback's
                    // delayMillis, for example a delay of 3000 fades the hint out about three
                    // seconds later through hideHint.
                    val spoofView = (dispatch(
                        arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                    ) as OnboardSdkFragmentVideoRecordingBinding?)?.spoofView
                    if (spoofView != null) {
                        spoofView.postDelayed(fragment.hintRunnable, feedbackValidation.delayMillis)
                        return
                    }
                }
                val c4: Int = stateCounter + 5
                stateIndex = c4 % 128
                val i3: Int = c4 % 2
                return
            }
            val shown = fragment.exitConfirmationShown
            throw NullPointerException()
        }

        /**
         * Picks the message color resource: the success color only for RECOGNITION_THRESHOLD, and
         * white for all other feedback, including TRY_RECORDING_AGAIN.
         */
        @JvmStatic
        private fun colorFor(feedbackValidation: ValidationFeedback): Int {
            val c: Int = stateCounter + 91
            stateIndex = c % 128
            if (c % 2 != 0) {
                val recognitionThreshold = ValidationFeedback.RECOGNITION_THRESHOLD
                val i1: Int = 7 / 0
                if (feedbackValidation === recognitionThreshold) {
                    return R.color.onboard_sdk_state_success
                }
            } else if (feedbackValidation === ValidationFeedback.RECOGNITION_THRESHOLD) {
                return R.color.onboard_sdk_state_success
            }
            val white = R.color.onboard_sdk_white
            val c2: Int = stateIndex + 55
            stateCounter = c2 % 128
            val i2: Int = c2 % 2
            return white
        }
    }
}
