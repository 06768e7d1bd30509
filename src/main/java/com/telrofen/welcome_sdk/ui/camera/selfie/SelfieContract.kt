package com.telrofen.welcome_sdk.ui.camera.selfie

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.FaceLoginResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.IdealEnvironmentTestResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import io.reactivex.Single

/**
 * The selfie scan: the screen shows the camera and the face guides, the presenter finds the face in
 * the frames, takes the selfie and enrolls or logs the face in.
 */
interface SelfieContract {

    interface View : BaseView, CameraContract.View {
        override fun getContext(): Context

        fun showInfo(@StringRes stringRes: Int)

        fun enteredManualCaptureMode()

        fun setShutterButtonVisible(visible: Boolean)

        fun onDetectionResult(state: FaceProcessingUtils.FaceProcessingState)

        fun onFaceScanFailed(e: Throwable)

        fun onSelfieCaptureComplete(filePath: String?, filePathError: String?)

        fun onEnrollError(
            errorCode: Int,
            numberOfErrors: Int,
            errorFeedback: ErrorUtils.ErrorFeedbackAnimation?,
            errorColor: Int,
        )

        fun onEnrollComplete(
            blurScore: Double,
            isMask: Boolean?,
            selfieUrl: String?,
            agossPayload: String?,
            agossEvaluation: Int,
            @StringRes errorMsg: Int,
            @StringRes instructionMsg: Int,
            errorAnim: ErrorUtils.ErrorFeedbackAnimation?,
        )

        fun onLoginComplete(
            isMask: Boolean,
            qualityOk: Boolean,
            agossPayload: Boolean?,
            selfiePayload: String?,
            selfieUrl: String?,
            faceLoginResp: FaceLoginResult?,
        )

        fun onMaskCheckComplete(isFaceMasked: Boolean, agossPayload: String?, selfiePayload: String?)

        fun isVoiceOverActive(): Boolean

        fun handlePermissionDenied(e: Exception)

        /** Checks the last frame for the ideal capture environment test of preview session [previewSessionId]. */
        @Throws(Exception::class)
        fun evaluateFrameForIdealCaptureEnvironmentTest(previewSessionId: Int): IdealEnvironmentTestResult

        fun evaluateFrameForIdealCaptureEnvironmentTestFallbackSingle(): Single<Int>
    }

    interface Presenter : CameraContract.Presenter {
        fun setIntent(intent: Intent)

        fun setMode(mode: SelfieScan.Mode)

        @Deprecated("The face recognition mode follows the face auth mode.")
        fun setFaceRecognitionMode(faceRecognitionMode: SelfieScan.FaceRecognitionMode)

        fun getMode(): SelfieScan.Mode

        fun setLivenessDetectionMode(livenessDetectionMode: SelfieScan.LivenessDetectionMode)

        fun setFaceAuthMode(faceAuthMode: SelfieScan.FaceAuthMode)

        fun setCustomerUUID(customerUUID: String?)

        fun setAllowFaceAuthModeFallback(allowFaceAuthModeFallback: Boolean)

        fun setAutoCaptureTimeout(timeout: Int)

        fun setCaptureAttempts(attempts: Int)

        fun prepare()

        fun setFacePositionConstraint(facePositionConstraint: FacePositionConstraint)

        fun startFaceDetection(needTimer: Boolean)

        fun stopFaceDetection()

        fun isAutoCaptureEnabled(): Boolean

        fun setAutoCaptureEnabled(autoCapture: Boolean)

        fun isManualCaptureMode(): Boolean

        fun checkDeviceEnvironmentInCaptureOnlyMode()

        fun takePicture()

        @StringRes
        fun getProcessingText(): Int

        fun retryProcessing(takeZoomedSelfie: Boolean)

        fun onDetectionError(error: Throwable)

        fun getSelfieDetectionResultNoConstraints(bitmap: Bitmap): FaceProcessingUtils.DetectionData

        fun onIdealCaptureEnvironmentFound()

        fun saveUnsafeEnvironmentResult(environmentResult: Int)

        fun publishResult(result: SelfieScanResult)

        fun getDetectionData(): FaceProcessingUtils.DetectionData?

        fun setMinFaceWidth(minFaceWidth: Float)
    }
}
