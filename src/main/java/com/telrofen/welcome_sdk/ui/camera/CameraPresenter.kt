package com.telrofen.welcome_sdk.ui.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.telrofen.recogkitandroid.FaceAttributes
import com.telrofen.recogkitandroid.ImageProcessingKit
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.MovementDetector
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.commons.utils.CropUtils
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.Status
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.rx2.rxSingle
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Base of the camera screens' presenters. It gates the preview's frames (processing switched on or
 * off, one frame at a time), keeps the on-screen scale of the frames and the head angles of the last
 * face found, watches the device's motion while the screen runs, checks the device environment and
 * publishes the module's result.
 */
open class CameraPresenter(
    private val cameraView: CameraContract.View,
    private val repository: IncodeWelcomeRepository,
) : CameraContract.Presenter {

    private val detectionExecutor = Executors.newSingleThreadExecutor()

    /** One thread for the detection work, so frames are analysed in order. */
    @JvmField
    protected val mDetectionScheduler: Scheduler = Schedulers.from(detectionExecutor)

    /** Yaw of the last face found; MAX_VALUE while no face was found. */
    @JvmField
    protected var headYAngle: Float = Float.MAX_VALUE

    /** Roll of the last face found; MAX_VALUE while no face was found. */
    @JvmField
    protected var headZAngle: Float = Float.MAX_VALUE

    /** Screen pixels per frame pixel along the dimension the preview fills. */
    @JvmField
    protected var cameraScale: Float = 1f

    /** 1 when the preview shows the frames mirrored. */
    @JvmField
    protected var mirrored: Int = 0

    /** The camera this presenter opened for its screen, see [createCameraSourceAndFaceProcessor]. */
    var cameraSource: CameraSource? = null
        private set

    private var cameraSourceListener: ((CameraSource) -> Unit)? = null

    private val processingEnabled = AtomicBoolean(false)
    private val processingInProgress = AtomicBoolean(false)
    private val motionListener = MovementDetector()

    fun getRepository(): IncodeWelcomeRepository = repository

    /** Starts (true) or stops (false) handing the preview's frames to [processPreviewFrame]. */
    fun enableProcessing(enabled: Boolean) {
        processingEnabled.set(enabled)
        if (!enabled) {
            processingInProgress.set(false)
        }
    }

    fun isProcessingEnabled(): Boolean = processingEnabled.get()

    /** Marks whether a frame is being processed; while one is, the next frames are dropped. */
    fun setProcessingInProgress(inProgress: Boolean) {
        processingInProgress.set(inProgress)
    }

    /** Drops every frame while processing is off, and every frame that comes while one is processed. */
    override fun skipProcessingFrame(): Boolean {
        if (!processingEnabled.get()) {
            return true
        }
        return !processingInProgress.compareAndSet(false, true)
    }

    override fun processPreviewFrame(previewFrames: Observable<Bitmap>, fpsListener: Runnable): Observable<Any> {
        return previewFrames.map { frame ->
            setProcessingInProgress(false)
            fpsListener.run()
            frame
        }
    }

    /** The screen's size, as the camera sees it: the long side first. */
    override fun getDesiredPreviewSize(isPortrait: Boolean): Point {
        val width = screenWidth()
        val height = screenHeight()
        return if (isPortrait) Point(height, width) else Point(width, height)
    }

    private fun screenWidth(): Int = cameraView.getContext()?.resources?.displayMetrics?.widthPixels ?: 0

    private fun screenHeight(): Int = cameraView.getContext()?.resources?.displayMetrics?.heightPixels ?: 0

    override fun onCameraSizeParamsChanged(
        previewWidth: Int,
        previewHeight: Int,
        frameWidth: Int,
        frameHeight: Int,
        cropDimension: CropUtils.CropDimension,
        mirrored: Int,
    ) {
        this.mirrored = mirrored
        cameraScale = when (cropDimension) {
            CropUtils.CropDimension.WIDTH -> screenWidth().toFloat() / frameWidth
            CropUtils.CropDimension.HEIGHT -> screenHeight().toFloat() / frameHeight
        }
    }

    override fun onResume() {
        cameraView.getContext()?.let { motionListener.startMotionDataTracking(it) }
    }

    override fun onPause() {
        motionListener.stopMotionDataTracking()
    }

    override fun onDestroy() {
        enableProcessing(false)
        motionListener.stopMotionDataTracking()
        cameraSource?.release()
        cameraSource = null
        detectionExecutor.shutdown()
    }

    /** [listener] gets each camera source [createCameraSourceAndFaceProcessor] opens. */
    fun setOnCameraSourceCreatedListener(listener: ((CameraSource) -> Unit)?) {
        cameraSourceListener = listener
    }

    /** Opens camera [cameraId], closing the one opened before, and hands it to the screen. */
    fun createCameraSourceAndFaceProcessor(cameraId: Int) {
        cameraSource?.release()
        val source = CameraSource(cameraId)
        cameraSource = source
        cameraSourceListener?.invoke(source)
    }

    /** Forgets the frame in progress and the last face's angles, for a new capture. */
    fun resetCaptureState() {
        processingInProgress.set(false)
        headYAngle = Float.MAX_VALUE
        headZAngle = Float.MAX_VALUE
    }

    /** Whether the centre of [bitmap] is darker than [minBrightness]. */
    fun isTooDark(bitmap: Bitmap, minBrightness: Float): Boolean =
        ImageProcessingKit.getCenterBrightnessLevel(bitmap) < minBrightness

    /** How the device moved while the screen ran: "moving", "still", or null without an accelerometer. */
    fun getMotionStatus(): Status? = motionListener.motionStatus()

    /**
     * Emits true when the device environment check passes; when it fails, marks the onboarding's
     * environment unsafe and errors with the check's [DeviceEnvironmentException], which the screens
     * publish as their error result.
     */
    fun isDeviceEnvironmentSafe(): Single<Boolean> = rxSingle {
        val checker = KoinJavaComponent.get<DeviceEnvironmentChecker>(DeviceEnvironmentChecker::class.java)
        try {
            checker.checkIfDeviceEnvironmentIsSafe()
            true
        } catch (e: DeviceEnvironmentException) {
            IncodeWelcome.getInstance().unsafeEnvironmentDetected.set(true)
            throw e
        }
    }

    /** The thread the detection work runs on. */
    fun getDetectionScheduler(): Scheduler = mDetectionScheduler

    /**
     * The attribute model's scores for the face whose eyes [landmarks] gives, or null without the model, landmarks
     * or a result.
     */
    fun detectFaceAttributes(
        recogManager: RecogManager,
        bitmap: Bitmap?,
        landmarks: FaceProcessingUtils.FaceLandmarksState?,
    ): FaceAttributes? {
        val kit = recogManager.getFaceAttributesDetectorKit() ?: return null
        if (bitmap == null || landmarks == null || !landmarks.recognitionLandmarksDetected()) return null
        return try {
            kit.detect(bitmap, landmarks.leftEye, landmarks.rightEye)
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
            null
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
            null
        }
    }

    fun faceHasLenses(attributes: FaceAttributes?): Boolean =
        attributes != null && attributes.lenses >= FACE_ATTRIBUTE_THRESHOLD

    fun faceHasMask(attributes: FaceAttributes?): Boolean =
        attributes != null && attributes.mask >= FACE_ATTRIBUTE_THRESHOLD

    /** Both eyes closed; needs the eye landmarks the attributes were read at. */
    fun faceHasClosedEyes(attributes: FaceAttributes?, landmarks: FaceProcessingUtils.FaceLandmarksState?): Boolean =
        attributes != null && landmarks != null && landmarks.recognitionLandmarksDetected() &&
            attributes.leftEyeClosed >= FACE_ATTRIBUTE_THRESHOLD && attributes.rightEyeClosed >= FACE_ATTRIBUTE_THRESHOLD

    /**
     * Whether [bitmap] is blurred: the variance of the Laplacian of its grey levels is below [BLUR_VARIANCE_THRESHOLD].
     * No bitmap counts as blurred.
     */
    fun isBlurred(bitmap: Bitmap?): Boolean {
        if (bitmap == null || bitmap.isRecycled || bitmap.width < 3 || bitmap.height < 3) return true
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val grey = FloatArray(pixels.size) { i ->
            val p = pixels[i]
            0.299f * ((p shr 16) and 0xff) + 0.587f * ((p shr 8) and 0xff) + 0.114f * (p and 0xff)
        }
        var sum = 0.0
        var sumSquares = 0.0
        var count = 0
        for (y in 1 until height - 1) {
            for (x in 1 until width - 1) {
                val i = y * width + x
                val laplacian = (grey[i - 1] + grey[i + 1] + grey[i - width] + grey[i + width] - 4 * grey[i]).toDouble()
                sum += laplacian
                sumSquares += laplacian * laplacian
                count++
            }
        }
        val mean = sum / count
        return sumSquares / count - mean * mean < BLUR_VARIANCE_THRESHOLD
    }

    open fun publishResultOnModuleBus(result: BaseResult) {
        ModuleResultsBus.publish(result)
    }

    private companion object {
        /** Attribute scores at or above this count as present. */
        const val FACE_ATTRIBUTE_THRESHOLD = 0.5f

        /** Laplacian variance under which a face crop counts as blurred. */
        const val BLUR_VARIANCE_THRESHOLD = 100.0
    }
}
