/*
 * Runs the video selfie recording screen and acts on the presenter's calls through the View
 * contracts. It shows voice consent results in the result view and the tap-to-answer layout. It
 * ends the flow with a VideoSelfieResult, sent at once in capture-only mode or after a one-second
 * delay for errors. Before the camera permission check, it asks for localization unless the spoof
 * threshold is active. A denied screen recording permission opens the host activity's exit dialog.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.DialogInterface
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ExpandableListView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null

    @Inject
    lateinit var presenter: VideoRecordingPresenter


    /**
     * Stays null whenever no view is bound; the UI helpers below return early in that case, so
     * late presenter callbacks do nothing.
     */
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

    private var spoofThresholdEnabled = false

    /**
     * When true, checkCameraPermissions skips the localization check and goes straight to the base
     * permission flow.
     */
    private var spoofThresholdActive = false

    private var pendingCount = 0


    //<editor-fold desc="Multiple Ui Elements handling">
    private val disposables = CompositeDisposable()

    private var isCameraReady = true
    private var isFaceReady = true
    private var isVoiceReady = true
    private var isInstructionsReady = true
    //</editor-fold>

    override fun setTapToAnswerResultVisible(isVisible: Boolean) {
        // With no binding there is nothing to update, so the call is ignored.
        val layout = binding?.tapToAnswerResultLayout ?: return
        layout.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
            View.GONE
        }
    }

    override fun setVoiceConsentUiDone(isDone: Boolean) {
        // Only the true case acts; passing false, as onVoiceConsentTotalFailure does, leaves the
        // UI as it is.
        if (isDone) {
            hideProcessingUI()
            // Unlike showAllDone, this path hides the tap-to-answer layout while showing the same
            // success text and icon.
            setTapToAnswerResultVisible(false)

            updateResultView(
                R.string.onboard_sdk_video_selfie_voice_consent_success,
                R.drawable.onboard_sdk_ic_capture_success
            )
        }
    }

    private fun updateResultView(@StringRes stringId: Int, @DrawableRes drawableId: Int) {
        val navigationBar = binding ?: return

        navigationBar.resultText.text = resources.getString(stringId)
        navigationBar.resultIcon.setBackgroundResource(drawableId)
    }

    override fun done(){
        with(IncodeWelcome.instance) {
            // In capture-only mode the flow ends at once with SUCCESS; otherwise finishRecording
            // continues it.
            if (isCaptureOnlyMode) {
                deliverResult(VideoSelfieResult(code = ResultCode.SUCCESS))
            } else {
                finishRecording()
            }
        }
    }

    override fun onVoiceConsentTotalFailure(error: Throwable) {
        setVoiceConsentUiDone(false)
        // The failure is reported straight away, with no delay, unlike onError.
        deliverResult(VideoSelfieResult(code = ResultCode.ERROR, error = error))
    }

    override fun showTextToSpeechInstructions() {
        hideProcessingUI()
        showTextToSpeech(true)
    }

    override fun onError(error: Throwable) {
        // No-connectivity errors return here without delivering any result.
        if (error.isNoConnectivityException) {
            return
        }

        // Waits 1000 ms, then delivers ERROR on the main thread; if the timer itself fails, that
        // throwable is delivered instead of the original error.
        disposables.add(
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        deliverResult(VideoSelfieResult(code = ResultCode.ERROR, error = error))
                    },
                    { throwable ->
                        deliverResult(VideoSelfieResult(code = ResultCode.ERROR, error = throwable))
                    }
                )
        )
    }


    //<editor-fold desc="VoiceConsent Ui">
    override fun showAllDone() {

        hideProcessingUI()
        // Shows the tap-to-answer layout together with the success text and icon.
        setTapToAnswerResultVisible(true)

        updateResultView(
            R.string.onboard_sdk_video_selfie_voice_consent_success,
            R.drawable.onboard_sdk_ic_capture_success
        )
    }
    //</editor-fold>

    //<editor-fold desc="CameraFragment">
    override fun checkCameraPermissions() {
        spoofThresholdActive.let {
            when (it) {
                true -> {
                    super.checkCameraPermissions()
                }
                false -> {
                    // Without localization the rationale is shown and the base permission check
                    // does not run.
                    when (isLocalizationReady()) {
                        false -> showPermissionRationale()
                        true -> super.checkCameraPermissions()
                    }
                }
            }
        }
    }

    override fun onVideoRecordingPermissionDenied() {
        // Confirming routes through onError, so the ERROR result arrives after its one-second
        // delay. Cancelling runs checkCameraPermissions again.
        handleExit(
            onConfirm = { onError(ScreenRecordingPermissionDeniedException()) },
            onCancel = permissionCancelAction
        )
    }

    /**
     * Builds a new lambda on each read.
     */
    private val permissionCancelAction: () -> Unit
        get() = {
            checkCameraPermissions()
        }

    /**
     * Casts the host to BaseActivity and drops the dialog and button arguments, so each callback
     * only runs its action.
     */
    private fun handleExit(onConfirm: () -> Unit, onCancel: () -> Unit) {
        (activity as BaseActivity).handleExit(
            { dialog: DialogInterface, which: Int -> onConfirm() },
            { dialog: DialogInterface, which: Int -> onCancel() }
        )
    }

    override val videoRecordingFileName: String
        get() {
            // decodeString writes its result into this one-slot array.
            val out = arrayOfNulls<Any>(1)
            decodeString(
                24 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                (4817 - Color.green(0)).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 760,
                out
            )
            // The cast expects decodeString to have put a String in the slot; the interned copy is
            // returned.
            return (out[0] as String).intern()
        }

    //</editor-fold>

    override fun onCompletedConcatAudioVideo(videoSelfieResult: VideoSelfieResult) {
        // Passes the finished audio-video result to the listener unchanged.
        listener.onFinishConcatAudioVideo(videoSelfieResult)
    }

    override fun showFeedbackCenter(feedbackString: String) {
        // Uses the default text color for center feedback.
        showFeedbackCenter(feedbackString, R.color.onboard_sdk_TextColorDefault)
    }

}
