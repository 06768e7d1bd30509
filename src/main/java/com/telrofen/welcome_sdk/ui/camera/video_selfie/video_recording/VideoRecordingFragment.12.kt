/*
 * Runs the voice consent stage of the video selfie. It shows or hides a circular camera overlay
 * with a colour animation, and while the overlay is shown it records the face frame bounds as
 * facePositionConstraint. Recognition states from the presenter are posted to the UI thread and
 * written to the status text. A ten-second timer kept in disposables opens the voice consent
 * dialog, whose Done and Try again callbacks lead back to the presenter. voiceConsentDialog holds
 * the open dialog until its dismiss listener clears it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

// This file shows part 13 of 17 of VideoRecordingFragment. This part handles the voice consent
// dialog: showing and dismissing it, the camera overlay and the UI states around it.
// Members used here but declared in other parts:
//   fun lookupBinding(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any?
//   private fun decodeString(i: Int, c: Char, i1: Int, os: Array<Any?>)
//   fun showProcessingUi()
//   fun setVoiceConsentUiVisible(isVisible: Boolean)
//   fun setTapToAnswerContentVisible(isVisible: Boolean)
//   private fun setTryAgainVisible(visible: Boolean)
//   private fun setTapToSpeakButton(textRes: Int, backgroundRes: Int, colorRes: Int, iconRes: Int)
//   private fun clearVoiceConsentFlags()
//   private fun hideCameraOverlay(binding: OnboardSdkFragmentVideoRecordingBinding, fragment: VideoRecordingFragment, onComplete: Runnable?)
//   interface VideoSelfieProgressListener
@Suppress("LargeClass")
class VideoRecordingFragment :
    CameraFragment(),
    VoiceConsentDialogListener,
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    /**
     * Injected before use; every path here reaches it, for the previous step, the face recognition
     * state and the button callbacks.
     */
    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

    private lateinit var fragmentContext: Context

    private var progressListener: VideoSelfieProgressListener? = null

    private var recognitionFlag = false

    private var cameraFacingFlag = false

    private var doneClicked = false

    /**
     * Holds the consent dialog timer from schedule, so clearDisposables cancels a timer that has
     * not fired yet.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by showVoiceConsentDialog and reset to null by the dismiss listener, so a non-null value
     * means a dialog was opened and not yet dismissed.
     */
    private var voiceConsentDialog: VoiceConsentDialog? = null

    private var tapToAnswerEnabled = true

    private var faceCheckEnabled = true

    private var recognitionEnabled = true

    private var selfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH

    private var retryCount = 3

    /**
     * Must be assigned before showVoiceConsentDialog runs, or reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var voiceConsentText: String

    /**
     * When true, the Try again callback also hides the tap to answer content.
     */
    private var skipTryAgainReset = false

    /**
     * Non-null only between showing the overlay and the end of hideOverlay.
     */
    var facePositionConstraint: FacePositionConstraint? = null

    /**
     * Applied with scaleFromOrigin after the vertical bias scaling, each time the overlay is
     * shown.
     */
    var scaleFactor = 1.0f

    /**
     * Show or hide camera overlay
     *
     * @param isVisible  overlay visibility
     * @param onComplete on overlay visibility completed
     */
    override fun setVoiceConsentCameraOverlay(isVisible: Boolean, onComplete: Runnable?) {
        (
            lookupBinding(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding?
            )?.let {
            // The bias is read before anything changes. If the binding lookup yields null, neither
            // branch runs and onComplete is never invoked.
            val previousVerticalBias =
                (it.faceFrame.layoutParams as ConstraintLayout.LayoutParams).verticalBias
            if (isVisible) {
                it.cameraOverlay.setMode(OverlayWithHoleImageView.Mode.CIRCLE)
                // After the Questions step the hole diameter comes from a dimension resource, and
                // invalidate forces a redraw. Any other step sends a dispatch call to the overlay
                // instead.
                if (presenter.previousStep is Questions) {
                    it.cameraOverlay.setCircleDiameter(
                        resources.getDimension(R.dimen.onboard_sdk_video_selfie_circle_camera_diameter),
                    )
                    it.cameraOverlay.invalidate()
                } else {
                    val overlay = it.cameraOverlay
                    OverlayWithHoleImageView.dispatch(
                        arrayOf<Any?>(overlay),
                        -843769989,
                        843769990,
                        System.identityHashCode(overlay),
                    )
                }
                // The content and overlay are made visible before the colour animation starts, so
                // the change in colour can be seen.
                it.overlayContent.setVisibility(View.VISIBLE)
                it.cameraOverlay.setVisibility(View.VISIBLE)

                // When the animation ends, hideCameraOverlay receives the same binding, fragment
                // and onComplete.
                it.cameraOverlay.animateOverlayColor(
                    ContextCompat.getColor(
                        fragmentContext,
                        R.color.onboard_sdk_video_selfie_camera_overlay,
                    ),
                ) { hideCameraOverlay(it, this, onComplete) }
                // The constraint takes the face frame's current pixel bounds from its last layout
                // pass.
                facePositionConstraint = FacePositionConstraint(
                    it.faceFrame.left,
                    it.faceFrame.top,
                    it.faceFrame.right,
                    it.faceFrame.bottom,
                ).apply {
                    // Scaling by bias uses a fixed factor of 1.0, and only then is scaleFactor
                    // applied from the origin.
                    scaleWithVerticalBias(
                        1.0f,
                        previousVerticalBias,
                    )
                    scaleFromOrigin(scaleFactor)
                }
            } else {
                // The text content and hint vanish at once, while the overlay itself fades to
                // transparent. The binding is looked up a second time, and if it is null nothing
                // fades and onComplete never runs.
                it.overlayContent.setVisibility(View.INVISIBLE)
                it.overlayHint.setVisibility(View.INVISIBLE)
                (
                    lookupBinding(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                        as OnboardSdkFragmentVideoRecordingBinding?
                    )?.cameraOverlay?.let { overlay ->
                    overlay.prepareForHide()
                    overlay.animateOverlayColor(
                        (
                            ContextCompat.getColor(
                                overlay.context,
                                android.R.color.transparent,
                            )
                            ),
                    ) {
                        // Runs only after the fade to transparent completes.
                        hideOverlay(overlay, onComplete)
                    }
                }
            }
        }
    }

    /**
     * onComplete runs before the constraint is cleared, so the callback can still read
     * facePositionConstraint.
     */
    private fun hideOverlay(overlay: OverlayWithHoleImageView, onComplete: Runnable?) {
        overlay.setVisibility(View.INVISIBLE)
        overlay.resetOverlay()
        onComplete?.run()
        facePositionConstraint = null
    }

    /**
     * May be called from any thread. The work is posted to the activity's UI thread, and if the
     * fragment has no activity the update is dropped.
     */
    override fun setVoiceConsentFaceRecognitionUiState(uiState: UiState?, stringRes: Int) {
        activity?.let {
            it.runOnUiThread {
                showVoiceConsentState(uiState, stringRes)
            }
        }
    }

    private fun showVoiceConsentState(state: UiState?, stringRes: Int) {
        (
            lookupBinding(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding?
            )?.let {
            when (state) {
                // Only SHOW_MESSAGE changes the view. Every other state, null included, is only
                // logged.
                UiState.SHOW_MESSAGE -> it.faceRecognitionStatusText.setText(stringRes)
                else -> {
                    val title = arrayOfNulls<Any>(1)
                    // decodeString fills the single slot of title with the log prefix, and the
                    // cast below requires that slot to hold a String.
                    decodeString(
                        24 - KeyEvent.keyCodeFromString(""),
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        807 - KeyEvent.keyCodeFromString(""),
                        title,
                    )
                    Timber.d(StringBuilder(40).append((title[0] as String).intern()).append(state).toString())
                }
            }
        }
    }

    /**
     * The try-again, consent and tap to answer views are hidden and the processing UI is shown
     * before the presenter is told to continue.
     */
    private fun hideVoiceConsentForProcessing() {
        setTryAgainVisible(false)
        setVoiceConsentUiVisible(false)
        setTapToAnswerContentVisible(false)
        showProcessingUi()
        presenter.onVoiceConsentContinueClicked()
    }

    /**
     * Completable.timer fires after 10 seconds and the result is observed on the main thread, so
     * the dialog is opened on the UI thread.
     */
    private fun schedule() {
        disposables.add(
            io.reactivex.Completable.timer(10L, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete {
                    showVoiceConsentDialog()
                }
                .subscribe(),
        )
    }

    private fun showVoiceConsentDialog() {
        // The face recognition state is set to TIMED_OUT before the dialog is created.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.TIMED_OUT)
        VoiceConsentDialog.newInstance(voiceConsentText)
            .apply {
                setVoiceConsentDialogListener(this@VideoRecordingFragment)
            }.also {
                voiceConsentDialog = it
            }
        voiceConsentDialog?.let { dialog ->
            val tag = arrayOfNulls<Any>(1)
            // Builds the fragment tag for the dialog in the same way as the log prefix above.
            decodeString(
                ExpandableListView.getPackedPositionGroup(0L) + 18,
                (16571 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                TextUtils.lastIndexOf("", '0', 0, 0) + 832,
                tag,
            )
            dialog.show(childFragmentManager, (tag[0] as String).intern())
            // Committing the show transaction at once creates the dialog's Dialog, so
            // dialog.dialog is not null when the listener is set.
            childFragmentManager.executePendingTransactions()
            // This replaces the dismiss listener that DialogFragment installs, so the call
            // forwards to dialog.onDismiss to keep the fragment's own dismissal handling, then
            // clears the field.
            dialog.dialog?.setOnDismissListener {
                dialog.onDismiss(it)
                onConsentDialogDismissed(it)
            }
        }
    }

    private fun onConsentDialogDismissed(dialog: DialogInterface) {
        voiceConsentDialog = null
    }

    /**
     * Dismisses only a dialog that exists, is showing and is not already being removed, so a
     * repeated call does not dismiss twice.
     */
    private fun dismissVoiceConsentDialog() {
        voiceConsentDialog?.let { consentDialog ->
            if (consentDialog.dialog != null &&
                !consentDialog.isRemoving &&
                consentDialog.dialog?.isShowing == true
            ) {
                voiceConsentDialog?.dismiss()
            }
        }
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Clears the flags, hides the consent UI, shows processing and notifies the presenter, then
     * resets doneClicked.
     */
    override fun onVoiceConsentDialogDoneButtonClick() {
        clearVoiceConsentFlags()
        hideVoiceConsentForProcessing()
        doneClicked = false
    }

    /**
     * Restores the tap to speak button to the secondary style and icon before the presenter starts
     * another attempt.
     */
    override fun onVoiceConsentDialogTryAgainButtonClick() {
        clearVoiceConsentFlags()
        setTryAgainVisible(false)
        setTapToSpeakButton(
            R.string.onboard_sdk_video_selfie_tap_to_speak,
            R.drawable.onboard_sdk_btn_secondary,
            R.color.onboard_sdk_text_colors_button_secondary,
            R.drawable.onboard_sdk_ic_tap_to_speak,
        )
        if (skipTryAgainReset) {
            setTapToAnswerContentVisible(false)
        }
        doneClicked = false
        presenter.onVoiceConsentDialogTryAgain()
    }

    /**
     * Follows the same path as Done but leaves doneClicked unchanged.
     */
    override fun continueWithVoiceConsentAnswerProcess() {
        clearVoiceConsentFlags()
        hideVoiceConsentForProcessing()
    }

    companion object
}
