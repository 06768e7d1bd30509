package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityFixedSizeCameraBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoActivity

/**
 * The ID validation camera: the back camera's frames go to [BaseValidationPresenter], which finds
 * the ID, captures the side and uploads it; the screen shows the ID guide, keeps it turned like the
 * ID and crops captured frames to it.
 */
open class BaseValidationActivity : CameraActivity(), BaseValidationContract.View {

    /** Injected by the screen's component. */
    @JvmField
    var presenter: BaseValidationPresenter? = null

    private lateinit var binding: OnboardSdkActivityFixedSizeCameraBinding
    private var documentOverlay: View? = null

    override val screenName: ScreenName?
        get() = when (presenter?.getValidationPhase()) {
            ValidationPhase.SCAN_ID_FRONT -> ScreenName.FRONT_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_ID_BACK -> ScreenName.BACK_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE
            ValidationPhase.SCAN_DOCUMENT -> ScreenName.DOCUMENT_CAMERA_CAPTURE
            else -> null
        }

    override val module: Modules
        get() = if (presenter?.getValidationPhase() == ValidationPhase.SCAN_DOCUMENT) Modules.DOCUMENT_CAPTURE else Modules.ID

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        DaggerBaseValidationComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .baseValidationPresenterModule(BaseValidationPresenterModule(this))
            .build()
            .inject(this)
        val validationPresenter = presenter!!
        validationPresenter.init(intent)
        super.safeOnCreate(savedInstanceState, validationPresenter)
        findViewById<View>(R.id.btnClose)?.setOnClickListener { onBackPressed() }
    }

    override fun setContentView() {
        binding = OnboardSdkActivityFixedSizeCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        documentOverlay = findViewById(R.id.ivDocumentOverlay)
    }

    /** The first back camera, else camera 0. */
    override fun getDefaultCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        return 0
    }

    override fun getCameraType(): CameraPreviewType = CameraPreviewType.FIXED_WIDTH

    override fun onCameraStreamingStartedConditionally() {
        super.onCameraStreamingStartedConditionally()
        presenter?.setIdCaptureStarted()
    }

    override fun getActivity(): Activity = this

    /**
     * The part of [bitmap] under the ID guide, turned by [rotation] degrees; the whole frame while
     * the guide or the preview is not laid out.
     */
    override fun getCroppedBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        val overlay = documentOverlay
        val preview = cameraPreview
        val scale = preview?.cameraPreviewScale ?: 0f
        var crop = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        if (overlay != null && preview != null && overlay.width > 0 && scale > 0f) {
            val left = (overlay.left - preview.left + preview.previewOffsetX) / scale
            val top = (overlay.top - preview.top + preview.previewOffsetY) / scale
            val guide = RectF(left, top, left + overlay.width / scale, top + overlay.height / scale)
            if (guide.intersect(crop)) crop = guide
        }
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(
            bitmap, crop.left.toInt(), crop.top.toInt(),
            crop.width().toInt().coerceAtLeast(1), crop.height().toInt().coerceAtLeast(1), matrix, true,
        )
    }

    override fun initializeUiViews() {
        documentOverlay?.visibility = if (presenter?.showIdOverlay() != false) View.VISIBLE else View.INVISIBLE
    }

    /** The guide shows a found side as activated, and voice-over users hear the state. */
    override fun onValidationStateChanged(validationState: ValidationState) {
        documentOverlay?.isActivated = validationState == ValidationState.ID_FRONT_DETECTED ||
            validationState == ValidationState.ID_BACK_DETECTED ||
            validationState == ValidationState.PASSPORT_DETECTED
        documentOverlay?.contentDescription = validationState.name
    }

    override fun onIdOrientationChanged(idOrientation: IdOrientation) {
        documentOverlay?.rotation = if (idOrientation == IdOrientation.LANDSCAPE) 90f else 0f
    }

    override fun showCaptureHint() {
        talkBackAccessibilityText(R.string.onboard_sdk_processing)
    }

    /** The guide fades in over [uiDelay] milliseconds while the ID is captured automatically. */
    override fun showAutocaptureUI(uiDelay: Int) {
        documentOverlay?.animate()?.alpha(1f)?.setDuration(uiDelay.toLong())?.start()
    }

    override fun hideAutocaptureUI() {
        documentOverlay?.animate()?.cancel()
        documentOverlay?.alpha = AUTOCAPTURE_IDLE_ALPHA
    }

    override fun enteredManualCaptureMode() {
        hideAutocaptureUI()
    }

    /**
     * Capture-only mode hands each picture taken to the screen, and the screen releases it to be
     * saved and handed on. As for a selfie outside enrolment, no environment test runs first. The
     * saved capture is what the flow goes on with, so the screen keeps no copy of it.
     */
    override fun onImageTaken(image: Bitmap) {
        presenter?.onIdealCaptureEnvironmentFound()
    }

    override fun showReviewActivity(documentType: DocumentType) {
        ReviewPhotoActivity.start(this, documentType, module)
    }

    override fun onUploadStarted(validationPhase: ValidationPhase) {
        documentOverlay?.visibility = View.INVISIBLE
    }

    override fun setUploadProgress(progress: Int) {
        documentOverlay?.contentDescription = getString(R.string.onboard_sdk_processing)
    }

    /** The document's result goes to the flow on the module bus; the screen closes. */
    override fun onDocumentValidationCompleted(documentValidationResult: DocumentValidationResult) {
        ModuleResultsBus.publish(documentValidationResult)
        closeScreen()
    }

    override fun showNoNetworkSnackbar() {
        showNoNetworkMessage()
    }

    override fun isVoiceOverActive(): Boolean = isAccessibilityTalkBackActive()

    private companion object {
        const val AUTOCAPTURE_IDLE_ALPHA = 0.5f
    }
}
