package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

/**
 * The video selfie recording: the screen shows the camera with the guides of each step (selfie, ID,
 * voice consent, questions) and the feedback; the presenter runs the steps and records.
 */
interface VideoRecordingContract {

    interface View : CameraContract.View {
        fun getPositionConstraint(): FacePositionConstraint?

        fun onDetectionResult(detectionResult: FaceProcessingUtils.FaceProcessingState?)

        fun shouldRecordScreen(): Boolean

        /** The name the screen's recording is saved under. */
        val videoRecordingFileName: String

        fun onError(error: Throwable)

        fun done()

        fun showAllDone()

        fun onCompletedConcatAudioVideo(videoSelfieResult: VideoSelfieResult)

        fun onVideoRecordingPermissionDenied()

        fun startVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState)

        fun finishVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState)

        fun showNoNetworkMessage(videoSelfieScanState: VideoSelfieScanState)

        fun updateRecordingTimer(newTime: String?)

        fun showProcessingUi()

        fun hideProcessingUI()

        fun showCameraReconfigurationUi(isCameraFacingChanged: Boolean)

        fun hideCameraReconfigurationUi()

        fun showCircleCameraOutline()

        fun hideCircleCameraOutline()

        fun showPassportOverlay()

        fun hidePassportOverlay()

        fun setBackgroundFullscreenOverlayVisible(isVisible: Boolean)

        fun setSelfieUIVisible(isVisible: Boolean, onComplete: Runnable?)

        fun setSelfieUIState(uiState: UiState, @StringRes stringRes: Int)

        fun setIdFrameVisible(idType: IdScan.IdType, isVisible: Boolean, cameraFacing: Int)

        fun setIdFrameColor(idType: IdScan.IdType, uiState: UiState, @ColorInt color: Int)

        fun setFeedbackIdVisible(isVisible: Boolean, cameraFacing: Int)

        fun showFeedbackId(feedback: ValidationFeedback, feedbackType: Int)

        fun setFeedbackTopVisible(hasLenses: Boolean, hasMask: Boolean)

        fun setFeedbackCenterVisible(isVisible: Boolean)

        fun showFeedbackCenter(feedbackString: String)

        fun setFeedbackBottomVisible(isVisible: Boolean)

        fun showFeedbackBottom(@StringRes feedbackStringRes: Int)

        fun showQuestion(question: String, isLastQuestion: Boolean)

        fun showTextToSpeechInstructions()

        fun playWaveformAnimation(playAnimation: Boolean)

        fun setTapToAnswerButtonText(@StringRes resId: Int)

        fun setTapToAnswerContentVisible(isVisible: Boolean)

        fun setTapToAnswerLayoutVisible(isVisible: Boolean)

        fun setTapToAnswerResultVisible(isVisible: Boolean)

        fun setVoiceConsentText(voiceConsentText: String)

        fun setVoiceConsentUiVisible(isVisible: Boolean)

        fun setVoiceConsentUiDone(isDone: Boolean)

        fun setVoiceConsentCameraOverlay(isVisible: Boolean, onComplete: Runnable?)

        fun setVoiceConsentFaceRecognitionUiVisible(isVisible: Boolean)

        fun setVoiceConsentFaceRecognitionUiState(uiState: UiState?, @StringRes stringRes: Int)

        fun setVoiceConsentPlaceholderFaceVisible(isVisible: Boolean)

        fun setVoiceConsentFaceMatchErrorUiState()

        fun setVoiceConsentRetryFaceRecognitionUiState()

        fun restartVoiceConsentUiOnStart()

        fun continueWithVoiceConsentAnswerProcess()
    }
}
