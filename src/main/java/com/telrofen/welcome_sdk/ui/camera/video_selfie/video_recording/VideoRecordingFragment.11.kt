/*
 * Runs the voice-consent step of a video selfie on top of CameraFragment. It toggles the
 * face-recognition, placeholder and voice-consent views, sets the frame color and the action
 * button, and passes state changes to the injected presenter. Each view method fetches the binding
 * again through getCameraFacing and skips only the view change when the result is null, while the
 * later setter calls still run. tapWhenDoneActive and glareDisposables are shared with the
 * companion tap handler. The retry and restart methods set the flag to false, and each tap clears
 * the delayed state change that the retry method schedules.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoRecordingFragment : CameraFragment(),
        VoiceConsentDialogListener,
        VideoRecordingContract.View, PermissionsMandatoryContract.View

{
    private var progressListener: VideoSelfieProgressListener? = null

    // lateinit: the retry method and the tap handler use this, so it must be injected before
    // either runs, or Kotlin throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var blurCheckPending = false

    // Whether the action button currently acts as "tap when done"
    private var tapWhenDoneActive = false

    private var glareCheckPending = false

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isInitialAttempt = true
    private var isInteractionEnabled = true


    private var pendingMessage: String = ""
    internal var scaleFactor = 1.0f
    // Holds the 1500 ms timer subscription from setVoiceConsentRetryFaceRecognitionUiState. The
    // tap handler clears it on every tap.
    private val glareDisposables = CompositeDisposable()
    // In the shown code this is cleared only when a tap finishes an answer.
    private val spoofDisposables = CompositeDisposable()

    override fun setVoiceConsentFaceRecognitionUiVisible(isVisible: Boolean) {
        // Because the cast is to a nullable type, a null result leaves the layout untouched, but a
        // non-null value of another type would throw ClassCastException.
        val currentBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: LinearLayout? = if (currentBinding != null) {
                                                        currentBinding.faceRecognitionLayout
                                                      } else null
        // GONE removes the layout from measurement entirely, unlike INVISIBLE, so the views around
        // it can move.
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setVoiceConsentPlaceholderFaceVisible(isVisible: Boolean) {
        val currentBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: ImageView? = if (currentBinding != null) {
                                                currentBinding.faceOverlayView
                                              } else null
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Puts the screen into the failed face-match state: voice-consent layout and placeholder image
    // shown, voice-consent UI and center feedback hidden, frame in the destructive color.
    override fun setVoiceConsentFaceMatchErrorUiState() {
        val currentBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (currentBinding != null) {
            currentBinding.voiceConsentLayout.visibility = View.VISIBLE
        }
        // The binding is looked up again rather than reusing currentBinding, and each lookup is
        // null-checked on its own.
        val nextBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val placeholderImage: ImageView? = if (nextBinding != null) {
                                                                         nextBinding.placeholderImage
                                                                       } else null
        placeholderImage?.visibility = View.VISIBLE
        setVoiceConsentUiVisible(false)
        setFeedbackCenterVisible(false)
        setFrameColor(R.color.onboard_sdk_state_destructive)
    }

    override fun setVoiceConsentRetryFaceRecognitionUiState() {
        // The state is set to BuildConfig at once and moved to values by the timer below, unless a
        // tap cancels that timer first.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.BuildConfig)
        // Resetting the flag makes the next tap start a recording instead of finishing one.
        tapWhenDoneActive = false
        val currentBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (currentBinding != null) {
            currentBinding.voiceConsentLayout.visibility = View.GONE
        }
        val nextBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: ImageView? = if (nextBinding == null) null else nextBinding.placeholderImage
        view?.visibility = View.GONE
        setVoiceConsentFaceRecognitionUiVisible(true)
        setVoiceConsentPlaceholderFaceVisible(true)
        // No callback is passed here, whereas restartVoiceConsentUiOnStart passes one that shows
        // the tap-to-answer layout and the face-recognition UI.
        setVoiceConsentCameraOverlay(true, null)
        resetVoiceConsentViews()

        setActionButton(R.string.onboard_sdk_video_selfie_tap_to_speak,
                                    R.drawable.onboard_sdk_btn_secondary,
                                    R.color.onboard_sdk_text_colors_button_secondary,
                                    R.drawable.onboard_sdk_ic_tap_to_speak)
        setVoiceConsentFaceRecognitionUiState(UiState.values, R.string.onboard_sdk_video_selfie_center_face_in_frame)
        // The value is delivered on the main thread. Example: a tap at 1000 ms clears
        // glareDisposables, so values is never set and the ApiManager state from the tap stays.
        glareDisposables.add(Single.timer(1500, TimeUnit.MILLISECONDS)
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe {

                                                          presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.values)
                                                      })
    }

    // Mirrors the retry setup, with three differences: it sets no presenter face state, it calls
    // resetVoiceConsentRecording, and it clears tapWhenDoneActive last.
    override fun restartVoiceConsentUiOnStart() {
        val currentBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: LinearLayout? = if (currentBinding != null) {
                                                        currentBinding.voiceConsentLayout
                                                      } else null
        view?.visibility = View.GONE
        val nextBinding = getCameraFacing(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val placeholderImage: ImageView? = if (nextBinding != null) {
                                                                 nextBinding.placeholderImage
                                                               } else null
        placeholderImage?.visibility = View.GONE
        setVoiceConsentUiVisible(false)
        setVoiceConsentPlaceholderFaceVisible(true)
        // This Runnable is handed to setVoiceConsentCameraOverlay, so when it runs depends on that
        // method.
        setVoiceConsentCameraOverlay(true, Runnable {
            setTapToAnswerLayoutVisible(true)
            setVoiceConsentFaceRecognitionUiVisible(true)
        })
        resetVoiceConsentViews()

        setActionButton(R.string.onboard_sdk_video_selfie_tap_to_speak,
                                    R.drawable.onboard_sdk_btn_secondary,
                                    R.color.onboard_sdk_text_colors_button_secondary,
                                    R.drawable.onboard_sdk_ic_tap_to_speak)
        setVoiceConsentFaceRecognitionUiState(UiState.values,
                                                                    R.string.onboard_sdk_video_selfie_center_face_in_frame)
        // Runs after the button and face UI are reset, so the recording is reset only once the
        // views show the starting state.
        resetVoiceConsentRecording()
        tapWhenDoneActive = false
    }

    // Members in this companion can reach the fragment's private fields directly. They take their
    // arguments as an Array with the fragment at index 0.
    companion object {

        // Handles the action button: finishes the answer when "tap when done" is shown,
        // otherwise starts recording the answer and switches the button to "tap when done".
        private fun onTapButtonClicked(os: Array<Any?>): Any? {
            // An empty array throws ArrayIndexOutOfBoundsException, and a first element that is
            // not this fragment type throws ClassCastException.
            val fragment = os[0] as VideoRecordingFragment
            // The clear runs in both branches, so a pending retry timer can never overwrite the
            // state that this tap sets.
            fragment.glareDisposables.clear()
            if (fragment.tapWhenDoneActive) {
                fragment.spoofDisposables.clear()
                fragment.presenter.onTapWhenDoneButtonClicked()
            } else {
                // The steps run in this order: state ApiManager, a new audio recording, an ROI
                // start tag, then the frame, recording and button updates.
                fragment.presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ApiManager)
                fragment.presenter.restartAudioRecording()
                fragment.presenter.tagRecordingSegmentROIStart()

                fragment.setFrameColor(R.color.onboard_sdk_colorPrimary)

                fragment.setRecordingActive(true)

                // This call runs only for its effect; its return value is discarded.
                getCameraFacing(arrayOf<Any?>(fragment), 1633191192, -1633191184, System.identityHashCode(fragment))

                // Passes 0 as the icon argument, where the "tap to speak" calls pass a drawable.
                fragment.setActionButton(R.string.onboard_sdk_video_selfie_tap_when_done,
                        R.drawable.onboard_sdk_ButtonPrimary_Background, R.color.onboard_sdk_white, 0)
            }
            // The flag is flipped after either branch. The first tap turns false into true and
            // starts recording. The second turns true into false and finishes, so a third tap
            // would start again unless retry or restart reset the flag.
            fragment.tapWhenDoneActive = !fragment.tapWhenDoneActive
            return null
        }
    }
}
