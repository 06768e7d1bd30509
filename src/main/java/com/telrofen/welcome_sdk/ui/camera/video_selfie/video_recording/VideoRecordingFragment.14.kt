/*
 * Handles permissions and results for the video-selfie recording screen, on top of a camera
 * fragment. It shows the audio-permission rationale and dialog, and asks for microphone and camera
 * access together. handleResult swaps a result for a permission error when required access is
 * missing, and the spoof flag waives the microphone requirement. Every finish goes through
 * finishWithResult.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Process
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.PermissionsDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.AudioPermissionMandatoryDialog
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View, PermissionsMandatoryContract.View {

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var progressListener: VideoSelfieProgressListener? = null

    private var currentStep = 0

    private var liveness = false

    /**
     * When true, handleResult and permissionDeniedError skip the microphone check and need only
     * the camera permission.
     */
    private var spoofEnabled = false

    private var skipIntro = true

    private var showRationale = true

    private lateinit var appContext: Context

    private var showPreview = true

    private var retryAllowed = true

    private var showHint = true

    private var pendingAction: Runnable? = null

    private val audioPermission: String

    private var themeApplied = false
    private var exitConfirmationShown = false
    private var lastFeedbackKey: String = ""
    private var questions: ArrayList<VideoSelfieLocalQuestion> = arrayListOf()
    /**
     * The settings button routes to onGoToSettingsClick. The underlined denial text reopens the
     * audio dialog, whose first callback requests the permission and whose second records the
     * denial.
     */
    internal fun showAudioPermissionRationale() {
        viewBinding?.apply {
            tvAlertSubtitle.visibility = View.VISIBLE
            btnGoToSettings.setOnClickListener {
                onGoToSettingsClick()
            }
            tvPermissionDenied.setOnClickListener {
                showAudioPermissionDialog({
                    requestAudioPermission()
                }, {
                    denyAudioPermission()
                })
            }
            tvPermissionDenied.paintFlags = tvPermissionDenied.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun showAudioPermissionMandatoryDialog() {
        val dialog = AudioPermissionMandatoryDialog.newInstance()
        // The dialog tag is decoded at runtime
        val tagHolder = arrayOfNulls<Any>(1)
        // decode writes its output into the first slot of tagHolder, which is then read back as
        // the dialog's fragment tag.
        decode(
                24 - (ViewConfiguration.getEdgeSlop() shr 16),
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                783 - (Process.myTid() shr 22),
                tagHolder
        )
        dialog.show(childFragmentManager, (tagHolder[0] as String).intern())
    }

    override fun onBtnOpenSettingsClicked() {
        // After super runs, this hides the subtitle that the rationale showed. It forwards the
        // click only when the host activity implements the permissions contract.
        super.onBtnOpenSettingsClicked()
        viewBinding?.tvAlertSubtitle?.visibility = View.GONE
        (activity as? PermissionsMandatoryContract.View)?.onBtnOpenSettingsClicked()
    }

    /**
     * Assigning attributes back makes the window apply the change; 1f is the maximum screen
     * brightness.
     */
    private fun setFullBrightness() {
        activity?.window?.apply {
            val layoutParams = attributes
            layoutParams.screenBrightness = 1f
            attributes = layoutParams
        }
    }

    private fun hasAudioPermission(): Boolean = ContextCompat.checkSelfPermission(appContext, audioPermission) == PackageManager.PERMISSION_GRANTED

    private fun requestMediaPermissions() {
        // One request asks for both permissions together, and the answer returns under request
        // code 1003.
        requestPermissions(
                arrayOf(
                        audioPermission,
                        cameraPermission
                ),
                1003
        )
    }

    private fun setPendingAction(action: Runnable) {
        pendingAction = action
    }

    private fun finishWithoutResult() {
        finishWithResult(null)
    }

    /**
     * The presenter is torn down before the listener is notified. In capture-only mode the concat
     * call still runs, even with the null result that finishWithoutResult passes.
     */
    private fun finishWithResult(result: VideoSelfieResult?) {
        presenter.onDestroy()
        listener.onFinishUsingCamera(result)
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            presenter.concatAudioVideo(result)
        }
    }

    /**
     * Example: camera granted, microphone denied, spoof off. Neither of the first two branches
     * matches, so the listener receives ERROR with MicrophonePermissionDeniedException. A
     * screen-recording denial always passes through unchanged.
     */
    private fun handleResult(result: VideoSelfieResult) {
        if (result.error is ScreenRecordingPermissionDeniedException) {
            finishWithResult(result)
        } else if (isCameraPermissionGranted && hasAudioPermission() || isCameraPermissionGranted && spoofEnabled) {
            finishWithResult(result)
        } else {
            finishWithResult(
                    VideoSelfieResult(
                            resultCode = ResultCode.ERROR,
                            error = permissionDeniedError()
                    )
            )
        }
    }

    /**
     * The microphone is checked first, so when both permissions are missing and spoof is off, the
     * microphone error wins.
     */
    private fun permissionDeniedError(): PermissionsDeniedException {
        return when {
            !spoofEnabled && !hasAudioPermission() -> MicrophonePermissionDeniedException()
            !isCameraPermissionGranted -> CameraPermissionDeniedException()
            else -> PermissionsDeniedException()
        }
    }

    override fun hideCircleCameraOutline() {
        // Posting to the UI thread lets callers on other threads use this. showCircleCameraOutline
        // touches the view directly.
        activity?.runOnUiThread { viewBinding?.ivCircleBg?.visibility = View.INVISIBLE }
    }

    override fun showCircleCameraOutline() {
        viewBinding?.ivCircleBg?.visibility = View.VISIBLE
    }

    fun showFeedbackCenter(feedbackString: String, feedbackColorRes: Int) {
        // With auto-size off, the text keeps its size and scrolls once it passes three lines.
        viewBinding?.tvWarningFeedbackCenter?.apply {
            maxLines = 3
            movementMethod = ScrollingMovementMethod()
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            text = feedbackString
            setTextColor(ContextCompat.getColor(context, feedbackColorRes))
            visibility = View.VISIBLE
        }
    }

}
