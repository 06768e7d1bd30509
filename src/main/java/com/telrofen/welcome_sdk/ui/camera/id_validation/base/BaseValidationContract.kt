package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.CameraContract

/**
 * The ID validation camera: the screen shows the camera with the ID guides and the state of the
 * scan; the presenter validates the frames, captures the side and uploads it.
 */
interface BaseValidationContract {

    interface View : BaseView, CameraContract.View {
        override fun getContext(): Context

        fun getActivity(): Activity

        fun isVoiceOverActive(): Boolean

        /** [bitmap] cropped to the ID guide, turned by [rotation] degrees. */
        fun getCroppedBitmap(bitmap: Bitmap, rotation: Int): Bitmap

        fun initializeUiViews()

        fun onValidationStateChanged(validationState: ValidationState)

        fun onIdOrientationChanged(idOrientation: IdOrientation)

        fun showCaptureHint()

        fun showAutocaptureUI(uiDelay: Int)

        fun hideAutocaptureUI()

        fun enteredManualCaptureMode()

        fun showReviewActivity(documentType: DocumentType)

        /** The picture just taken of the side, cropped to the guide. */
        fun onImageTaken(image: Bitmap)

        fun onUploadStarted(validationPhase: ValidationPhase)

        fun setUploadProgress(progress: Int)

        fun onDocumentValidationCompleted(documentValidationResult: DocumentValidationResult)

        fun showNoNetworkSnackbar()
    }

    interface Presenter : CameraContract.Presenter {
        fun init(startedIntent: Intent)

        fun getValidationPhase(): ValidationPhase

        fun getCurrentValidationState(): ValidationState

        fun getDocumentType(): DocumentType

        fun getIdCategory(): IdCategory

        fun getAutocaptureUXMode(): IdScan.AutocaptureUXMode

        fun getDetectedIdType(): IdScan.IdType

        fun hasClassifierFoundID(): Boolean

        fun isIdAutoCaptureEnabled(): Boolean

        fun setIdAutoCaptureEnabled(idAutoCaptureEnabled: Boolean)

        fun isManualCaptureMode(): Boolean

        fun showIdOverlay(): Boolean

        fun setIdCaptureStarted()

        fun autoShutterTimerElapsed()

        fun userSelectedManualCapture()

        fun takePicture()

        fun onPictureTaken(image: Bitmap)

        fun skipCurrentPhase()

        fun uploadSavedScan()

        fun onDetectionError(e: Throwable)

        fun onIdealCaptureEnvironmentFound()

        fun saveUnsafeEnvironmentResult(result: Int)
    }
}
