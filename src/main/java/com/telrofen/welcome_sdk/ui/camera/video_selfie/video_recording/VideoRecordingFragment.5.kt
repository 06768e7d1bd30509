/*
 * Runs the full-screen camera screen of a video selfie capture. It passes camera lifecycle,
 * permission and back-press events to the presenter, and it shows or hides views in the bound
 * layout when the presenter calls back. Camera creation waits until the presenter reports it has
 * started. Until then each ready signal starts the presenter, unless the scan state is CAMERA.
 * Once permission is granted, the presenter prepares its steps and the CAMERA step is marked
 * finished.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.disposables.CompositeDisposable

public class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View,
    PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null

    private var frontCameraPreferred: Boolean = true

    private var clickAction: Runnable? = null

    private var scanState: VideoSelfieScanState? = null

    internal var facePositionConstraint: FacePositionConstraint? = null

    private var needsCameraPermission = false

    private var themeConfigurationFlag: Boolean = false

    private var shouldStartRecording = true

    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH

    private var spoofThresholdLabel: String = ""

    private var localizationLanguageCode: Int = 0

    private val disposables = CompositeDisposable()

    /**
     * Stays 1.0 until the first preview layout change, then holds the ratio of normalized preview
     * width to layout width.
     */
    internal var previewScale = 1.0f

    override fun onReadyToCreateCamera() {
        // A started presenter means the camera can be built now with the active camera id; an
        // unstarted one is started first, so a later ready callback builds the camera.
        if (presenter.isStarted()) {
            mCameraPresenter.createCameraSourceAndFaceProcessor(mActiveCameraId)
        } else if (scanState != VideoSelfieScanState.CAMERA) {
            presenter.start()
        }
    }

    override fun onCameraSourceCreated() {
        super.onCameraSourceCreated()

        // Copies the vertical bias of the layout's guide view onto the preview so both sit at the
        // same height; skipped when the binding is null.
        binding?.let { binding ->
            mPreview?.setVerticalBias((binding.valueOf.layoutParams as ConstraintLayout.LayoutParams).verticalBias)
        }

        accessgetSpoofThreshold()
    }

    override fun showProcessingUi() {
        binding?.getRecognitionThresholdonboard_recogKitFullRelease?.visibility = View.VISIBLE
    }

    override fun showCameraReconfigurationUi(isCameraFacingChanged: Boolean) {
        // Only a facing change shows the getIdBlurThreshold view, and its message and icon
        // rotation depend on which camera is now active. A resolution-only change always rotates
        // the icon by 180 whatever the camera.
        binding?.let { binding ->
            if (isCameraFacingChanged) {
                // camera id 1 is the front-facing camera
                if (mActiveCameraId == 1) {
                    binding.setLocalizationLanguageonboard_recogKitFullRelease.setText(R.string.onboard_sdk_vs_switch_to_back_camera)
                    binding.isShowCloseButton.rotationY = 180F
                } else {
                    binding.setLocalizationLanguageonboard_recogKitFullRelease.setText(R.string.onboard_sdk_vs_switch_to_front_camera)
                    binding.isShowCloseButton.rotationY = 0F
                }

                binding.getIdBlurThreshold.visibility = View.VISIBLE
            } else {
                binding.setLocalizationLanguageonboard_recogKitFullRelease.setText(R.string.onboard_sdk_vs_improving_resolution)
                binding.isShowCloseButton.rotationY = 180F
            }

            binding.setLocalizationLanguageonboard_recogKitFullRelease.visibility = View.VISIBLE
            binding.isShowExitConfirmation.visibility = View.VISIBLE
            binding.isShowCloseButton.visibility = View.VISIBLE
            showProgressUi(binding, true)
        }
    }

    override fun hideCameraReconfigurationUi() {
        // INVISIBLE rather than GONE keeps these views' space in the layout, so hiding them does
        // not shift the rest of the screen.
        binding?.let { binding ->
            binding.isShowCloseButton.visibility = View.INVISIBLE
            binding.isShowExitConfirmation.visibility = View.INVISIBLE

            binding.setLocalizationLanguageonboard_recogKitFullRelease.visibility = View.INVISIBLE
            binding.getIdBlurThreshold.visibility = View.INVISIBLE
        }
    }

    override fun onCameraPermissionGranted() {
        super.onCameraPermissionGranted()

        binding?.getRecognitionThreshold?.visibility = View.GONE

        presenter.prepareVideoSelfieSteps()
        finishVideoSelfieProgressStep(VideoSelfieScanState.CAMERA)
    }

    private fun runClickAction(view: View) {
        // Guards the view against a repeat tap for 1600 ms before running the action; a null
        // clickAction makes the tap do nothing.
        view.preventDoubleClick(1600L)
        clickAction?.run()
    }

    override fun updateRecordingTimer(newTime: String?) {}

    override fun shouldRecordScreen(): Boolean {
        return true
    }

    override fun getCameraType(): CameraPreviewType {
        return CameraPreviewType.FULLSCREEN
    }

    override fun onBackPressed(): Boolean {
        // The presenter is told first; the result then depends on capture-only mode, where leaving
        // reports SUCCESS instead of USER_CANCELLED. Returning true marks the back press as
        // handled.
        presenter.onBackPressed()
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            ApiManager(VideoSelfieResult(ResultCode.SUCCESS))
        } else {
            ApiManager(VideoSelfieResult(ResultCode.USER_CANCELLED))
        }
        return true
    }

    override fun getPositionConstraint(): FacePositionConstraint? {
        return facePositionConstraint
    }

    override fun onDetectionResult(detectionResult: FaceProcessingUtils.FaceProcessingState?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after the superclass has saved its state, so the flag is only raised once that save
        // has run.
        setMSaveInstanceStateCalled(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The branch order matters: a pending camera permission need wins over every other check,
        // so the camera permission is checked again before any other handling runs.
        if (needsCameraPermission) {
            super.checkCameraPermissions()
        } else if (accessgetLocalizationLanguage()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            getThemeConfiguration()
        }
    }

    override fun onPause() {
        CommonConfig()
        super.onPause()
    }

    override fun safeOnDestroy() {
        // clear() drops the current subscriptions but leaves the composite usable; this happens
        // before the presenter is destroyed, so the fragment gets no late emissions.
        disposables.clear()

        presenter.onDestroy()
        super.safeOnDestroy()
    }

    override fun onPreviewLayoutChanged(
        layoutWidth: Int,
        layoutHeight: Int,
        normalizedPreviewWidth: Int,
        normalizedPreviewHeight: Int,
    ) {
        super.onPreviewLayoutChanged(layoutWidth, layoutHeight, normalizedPreviewWidth, normalizedPreviewHeight)

        // Float division; for example, a normalized width of 720 in a 1080-wide layout gives a
        // scale of about 0.667.
        previewScale = normalizedPreviewWidth / layoutWidth.toFloat()
    }

}
