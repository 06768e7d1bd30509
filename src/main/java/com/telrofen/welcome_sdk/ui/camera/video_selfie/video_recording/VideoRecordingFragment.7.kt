/*
 * Drives the on-screen guidance of a video selfie recording screen by turning a UI state into
 * which frames, icons and indicators of the view binding are shown, with haptic feedback for some
 * states, followed by a feedback text. For document capture it picks the ID card or passport frame
 * by type, widens that frame when it is drawn too narrow for the preview scale, and passes its
 * on-screen rectangle to a callback. Feedback views are reset through cancelFeedbackCallbacks,
 * which removes both pending feedback runnables and clears the pending flag before other
 * visibility changes are applied. View access goes through a dispatch call that yields the
 * binding, and the methods here do nothing to views when that binding is null.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.functions.Function1

/**
 * Acts as the view for the recording presenter and the mandatory-permissions contract, and
 * receives voice consent dialog events.
 */
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private lateinit var vibrator: Vibrator
    private var isRecordingStarted = false
    private var isIdCaptureDone = false

    /**
     * Set to null whenever setIdFrameVisible hides the ID frame, so a null value goes with a
     * hidden frame.
     */
    @JvmField
    internal var idFrameConstraint: FacePositionConstraint? = null
    /**
     * Cleared by cancelFeedbackCallbacks even when no binding exists, so it never stays true after
     * a cancel.
     */
    private var hasPendingFeedback = false
    private var isFaceMatched = false
    private var isQuestionAnswered = false
    private var isVoiceConsentGiven = false
    private var isExitDialogShown = false
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isFirstLaunch = true
    private var isFrontCamera = true
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var maxRetries = 3
    private var questions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()
    private var consentText = ""
    private var showTutorials = true
    private var showExitConfirmation = true

    /**
     * Divides the 500-pixel minimum frame width in getIdFrameRect; a larger scale lowers the
     * on-screen width a frame needs before it is widened.
     */
    @JvmField
    internal var previewScale = 1.0f
    private val screenName: String
    /**
     * Removed from feedbackContainer by cancelFeedbackCallbacks, which stops a pending post of
     * this runnable from running later.
     */
    private val feedbackRunnable: Runnable
    /**
     * Removed from idFeedbackContainer in the same way, independently of feedbackRunnable.
     */
    private val idFeedbackRunnable: Runnable

    companion object {
        // Branch counters shared by all members of this class.
        @JvmField
        internal var flowCounter = 0

        @JvmField
        internal var flowIndex = 0

        /**
         * Static so it can be called with any fragment while still reading that fragment's private
         * vibrator; when the binding is null no view changes and no feedback text is shown.
         */
        @JvmStatic
        private fun applyUiState(fragment: VideoRecordingFragment, state: UiState?, feedbackStringRes: Int) {
            val entryStep = flowCounter + 123
            flowIndex = entryStep % 128
            val entryParity = entryStep % 2
            // Resolves the fragment's view binding.
            val binding = dispatch(arrayOf<Any?>(fragment),
                -89185185, 89185192, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                val bindingStep = flowIndex + 31
                var stepValue = bindingStep % 128
                flowCounter = stepValue
                val bindingParity = bindingStep % 2
                val stateIndex: Int
                // A null state gets index -1, which matches no branch below and so ends in the
                // default face-capture layout.
                if (state == null) {
                    stepValue += 97
                    flowIndex = stepValue % 128
                    val nullParity = stepValue % 2
                    stateIndex = -1
                    if (nullParity == 0) {
                        val trap = 51 / 0
                    }
                } else {
                    // The ordinal is mapped to a small index rather than used directly, so the
                    // branches depend on the mapping table and not on the order of the UiState
                    // constants.
                    stateIndex = WhenMappings.uiStateMapping[state.ordinal]
                }
                // Index 1 shows success, 2 shows loading, 3 and 4 share the error layout, 5 shows
                // the warning layout, and any other index, including -1, restores the face-capture
                // layout.
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3 && stateIndex != 4) {
                            if (stateIndex != 5) {
                                // Default layout: hides every result frame and the question and
                                // answer areas, and shows only the face outline and the
                                // face-capture icon.
                                binding.loadingIndicator.visibility = View.INVISIBLE
                                binding.faceOutline.visibility = View.VISIBLE
                                binding.instructionsView.visibility = View.INVISIBLE
                                binding.successFrame.visibility = View.INVISIBLE
                                binding.errorFrame.visibility = View.INVISIBLE
                                binding.warningFrame.visibility = View.INVISIBLE
                                binding.questionContainer.visibility = View.GONE
                                binding.answerContainer.visibility = View.GONE
                                binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_face_capture)
                                binding.statusIcon.visibility = View.VISIBLE
                            } else {
                                binding.loadingIndicator.visibility = View.INVISIBLE
                                // Warning and error pass false as the second haptic argument while
                                // the loading branch passes true, so the two kinds of haptic call
                                // differ only in that flag.
                                HapticFeedbackUtils.Companion.performHapticFeedback(arrayOf<Any?>(fragment.vibrator, false),
                                    -1271647897, 1271647897, System.currentTimeMillis().toInt())
                                // Only the warning frame is made visible here; other frames keep
                                // whatever visibility they already had.
                                binding.warningFrame.visibility = View.VISIBLE
                                binding.instructionsView.visibility = View.INVISIBLE
                            }
                        } else {
                            binding.loadingIndicator.visibility = View.INVISIBLE
                            binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_capture_error)
                            binding.statusIcon.visibility = View.VISIBLE
                            HapticFeedbackUtils.Companion.performHapticFeedback(arrayOf<Any?>(fragment.vibrator, false),
                                -1271647897, 1271647897, System.currentTimeMillis().toInt())
                            binding.errorFrame.visibility = View.VISIBLE
                            binding.instructionsView.visibility = View.INVISIBLE
                        }
                    } else {
                        // Loading hides the status icon but leaves frames as they were, so a
                        // previous success or error frame can remain shown.
                        binding.loadingIndicator.visibility = View.VISIBLE
                        binding.statusIcon.visibility = View.INVISIBLE
                        HapticFeedbackUtils.Companion.performHapticFeedback(arrayOf<Any?>(fragment.vibrator, true),
                            -1271647897, 1271647897, System.currentTimeMillis().toInt())
                    }
                } else {
                    // Success also hides the recording indicator, which no other branch touches.
                    binding.loadingIndicator.visibility = View.INVISIBLE
                    binding.recordingIndicator.visibility = View.INVISIBLE
                    binding.successFrame.visibility = View.VISIBLE
                    binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_capture_success)
                    binding.statusIcon.visibility = View.VISIBLE
                }
                // Runs after every branch, so each state, including null, ends with the given
                // feedback text shown.
                fragment.showFeedbackBottom(feedbackStringRes)
                val exitStep = flowIndex + 125
                flowCounter = exitStep % 128
                val exitParity = exitStep % 2
            }
        }

        @JvmStatic
        private fun getIdFrameRect(args: Array<Any?>): Any? {
            val fragment = args[0] as VideoRecordingFragment
            val type = args[1] as IdScan.IdType
            val onRect = args[2] as Function1<Rect, Unit>
            val rect = Rect()
            val frame = fragment.getIdFrameView(type)
            if (frame != null) {
                val step = flowIndex + 59
                flowCounter = step % 128
                val parity = step % 2
                // Fills rect with the frame's visible area in screen coordinates, which is what
                // gets compared with the minimum width.
                frame.getGlobalVisibleRect(rect)
                // Widens the frame when it is drawn smaller than the minimum width, then reports after relayout.
                if (rect.width() < 500.0f / fragment.previewScale) {
                    val params = frame.layoutParams as ConstraintLayout.LayoutParams
                    // The new width percent is the smaller of threshold plus 150 and normalized
                    // preview width over scale plus 130, divided by screen width and capped at 1.
                    // For example, with scale 2, normalized width 1000 and screen width 1080:
                    // min(250 + 150, 500 + 130) = 400, and 400 / 1080 gives about 0.37.
                    params.matchConstraintPercentWidth = Math.min(Math.min(500.0f / fragment.previewScale
                            + 150.0f, fragment.getNormalizedPreviewWidth() / fragment.previewScale + 130.0f)
                            / fragment.getScreenWidth(), 1.0f)
                    frame.layoutParams = params
                    // The callback is not invoked now; rect, frame and onRect are handed to the
                    // layout listener, so the caller hears back only after the widened frame is
                    // laid out.
                    frame.addOnLayoutChangeListener(`VideoRecordingFragment$getIdFrameRect$lambda$32$lambda$31$$inlined$doOnNextLayout$1`(frame,
                        rect, onRect) as View.OnLayoutChangeListener)
                    return null
                }
                // A frame already wide enough reports its current rectangle at once.
                onRect.invoke(rect)
                return null
            }
            // Without a frame for the type, onRect is never called, so a caller waiting on it gets
            // no rectangle.
            val missStep = flowCounter + 97
            flowIndex = missStep % 128
            if (missStep % 2 == 0) {
                val trap = 71 / 0
            }
            return null
        }
    }

    /**
     * Returns the frame view for an ID type, or null when the binding is absent.
     */
    private fun getIdFrameView(type: IdScan.IdType): View? {
        val entryStep = flowCounter + 39
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        var frame: ImageView? = null
        // Mapped index 1 selects the ID card frame and 2 the passport frame; any other index
        // throws NoWhenBranchMatchedException.
        when (WhenMappings.`$SwitchMap$com$incode$welcome_sdk$modules$IdScan$IdType`[type.ordinal]) {
            1 -> {
                val binding = dispatch(arrayOf<Any?>(this),
                    -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
                val frameView: View? = binding?.idCardFrame
                val step = flowCounter + 27
                flowIndex = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return frameView
            }
            2 -> {
                val binding = dispatch(arrayOf<Any?>(this),
                    -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
                if (binding != null) {
                    val step = flowIndex + 79
                    flowCounter = step % 128
                    val parity = step % 2
                    frame = binding.passportFrame
                    val exitStep = flowCounter + 7
                    flowIndex = exitStep % 128
                    val exitParity = exitStep % 2
                }
                return frame
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Does nothing when there is no frame for the type or no binding; in every other case
     * updateFrameOverlay is called with the same flag.
     */
    override fun setIdFrameVisible(idType: IdScan.IdType, isVisible: Boolean, cameraFacing: Int) {
        val entryStep = flowCounter + 109
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        val frame = getIdFrameView(idType)
        if (frame != null) {
            val step = flowIndex + 29
            flowCounter = step % 128
            val parity = step % 2
            val binding = dispatch(arrayOf<Any?>(this),
                -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                if (isVisible) {
                    // Showing goes through dispatch with the fragment, the ID type and a callback
                    // built from binding, fragment and frame, the same argument shape that
                    // getIdFrameRect reads.
                    dispatch(arrayOf<Any?>(this, idType,
                        `VideoRecordingFragment$setIdFrameVisible$1$1$1`(binding, this, frame) as Function1<*, *>),
                        -1802204305, 1802204308, System.identityHashCode(this))
                } else {
                    // Hiding is immediate and clears idFrameConstraint along with the overlay and
                    // the frame.
                    binding.idFrameOverlay.visibility = View.INVISIBLE
                    frame.visibility = View.INVISIBLE
                    idFrameConstraint = null
                }
                updateFrameOverlay(binding, isVisible)
            }
        }
    }

    /**
     * Pending feedback runnables are cancelled before any visibility change, so a runnable posted
     * earlier cannot override the new state.
     */
    override fun setFeedbackIdVisible(isVisible: Boolean, cameraFacing: Int) {
        val entryStep = flowCounter + 49
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        cancelFeedbackCallbacks()
        // A cameraFacing of 1 uses the back-camera feedback; every other value goes through the
        // dispatch call below with the visibility flag.
        if (cameraFacing == 1) {
            val step = flowCounter + 49
            flowIndex = step % 128
            if (step % 2 == 0) {
                setBackCameraFeedbackVisible(isVisible)
                throw NullPointerException()
            }
            setBackCameraFeedbackVisible(isVisible)
            return
        }
        dispatch(arrayOf<Any?>(this, isVisible), 1464772795, -1464772786,
            System.identityHashCode(this))
    }

    /**
     * Swaps the close button drawable between the inverted and normal icon; without a binding or
     * close button nothing changes.
     */
    private fun setCloseButtonInverted(inverted: Boolean) {
        val entryStep = flowIndex + 115
        flowCounter = entryStep % 128
        val binding: OnboardSdkFragmentVideoRecordingBinding?
        if (entryStep % 2 != 0) {
            binding = dispatch(arrayOf<Any?>(this), -89185185,
                89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
            val trap = 37 / 0
        } else {
            binding = dispatch(arrayOf<Any?>(this), -89185185,
                89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        }
        val closeButton: ImageView? = binding?.closeButton
        if (closeButton != null) {
            var localCounter = flowCounter
            val step = localCounter + 41
            flowIndex = step % 128
            val parity = step % 2
            val closeIcon: Int
            if (inverted) {
                localCounter += 3
                flowIndex = localCounter % 128
                if (localCounter % 2 == 0) {
                    closeIcon = R.drawable.onboard_sdk_close_button_inverted
                    val trap = 29 / 0
                } else {
                    closeIcon = R.drawable.onboard_sdk_close_button_inverted
                }
            } else {
                closeIcon = R.drawable.onboard_sdk_close_button
            }
            closeButton.setImageResource(closeIcon)
            return
        }
        val exitStep = flowIndex + 99
        flowCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Cancels pending runnables first, then hides both the back-camera feedback and the other
     * feedback path, so neither is left visible.
     */
    private fun hideAllFeedback() {
        val entryStep = flowCounter + 1
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        cancelFeedbackCallbacks()
        setBackCameraFeedbackVisible(false)
        dispatch(arrayOf<Any?>(this, false), 1464772795, -1464772786,
            System.identityHashCode(this))
        val exitStep = flowIndex + 95
        flowCounter = exitStep % 128
        val exitParity = exitStep % 2
    }

    /**
     * Each container is handled only when the binding and that container exist, and each removes
     * only its own runnable.
     */
    private fun cancelFeedbackCallbacks() {
        val binding = dispatch(arrayOf<Any?>(this),
            -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            val feedbackContainer: View? = binding.feedbackContainer
            if (feedbackContainer != null) {
                feedbackContainer.removeCallbacks(feedbackRunnable)
                val step = flowIndex + 99
                flowCounter = step % 128
                val parity = step % 2
            }
        }
        val idBinding = dispatch(arrayOf<Any?>(this),
            -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (idBinding != null) {
            val step = flowIndex + 101
            flowCounter = step % 128
            val idFeedbackContainer: View?
            if (step % 2 != 0) {
                idFeedbackContainer = idBinding.idFeedbackContainer
                val trap = 57 / 0
            } else {
                idFeedbackContainer = idBinding.idFeedbackContainer
            }
            if (idFeedbackContainer != null) {
                val removeStep = flowIndex + 111
                flowCounter = removeStep % 128
                if (removeStep % 2 != 0) {
                    idFeedbackContainer.removeCallbacks(idFeedbackRunnable)
                    throw NullPointerException()
                }
                idFeedbackContainer.removeCallbacks(idFeedbackRunnable)
            }
        }
        // Set after both removals whatever the binding state, so the flag reflects that nothing is
        // pending.
        hasPendingFeedback = false
        val exitStep = flowIndex + 11
        flowCounter = exitStep % 128
        val exitParity = exitStep % 2
    }

}
