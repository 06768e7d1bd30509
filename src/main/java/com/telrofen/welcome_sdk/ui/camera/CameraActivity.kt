package com.telrofen.welcome_sdk.ui.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager
import io.reactivex.schedulers.Schedulers

/**
 * Base of the camera screens: once the camera permission is granted it opens the screen's camera,
 * puts its preview in the layout's camera_preview container and lets the preview stream the frames
 * to the screen's presenter; the camera is released when the screen goes away.
 */
abstract class CameraActivity : BaseActivity(), CameraContract.View {

    /** Injected by the screens' components. */
    @JvmField
    var videoStreamingManager: VideoStreamingManager? = null

    @JvmField
    protected var mCameraPresenter: CameraPresenter? = null

    @JvmField
    protected var cameraSource: CameraSource? = null

    @JvmField
    protected var cameraPreview: CameraPreview? = null

    /** Camera.CameraInfo.CAMERA_FACING_* of the open camera. */
    @JvmField
    protected var cameraFacing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT

    /** Degrees the open camera's sensor is turned from the device's natural orientation. */
    @JvmField
    protected var mDegreesRotated: Int = 0

    private var streamAudioEnabled = false
    private var frameStreamingAllowed = false

    /** Id of the camera the screen opens. */
    abstract fun getDefaultCameraId(): Int

    /** Inflates the screen's layout; it holds a camera_preview container. */
    abstract fun setContentView()

    abstract fun getCameraType(): CameraPreviewType

    /** Creates the screen with [cameraPresenter] receiving the camera's frames. */
    fun safeOnCreate(savedInstanceState: Bundle?, cameraPresenter: CameraPresenter) {
        super.safeOnCreate(savedInstanceState)
        mCameraPresenter = cameraPresenter
        setContentView()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            handlePermissionDenied(PermissionDeniedException())
        }
    }

    /** Opens the camera and shows its preview; a camera that can't be opened ends the screen as denied. */
    protected fun startCamera() {
        val presenter = mCameraPresenter ?: return
        val source = try {
            CameraSource(getDefaultCameraId())
        } catch (e: RuntimeException) {
            handlePermissionDenied(e)
            return
        }
        cameraSource = source
        cameraFacing = source.cameraInfo.facing
        val preview = createCameraPreview(source.camera, presenter)
        source.preview = preview
        cameraPreview = preview
        findViewById<ViewGroup>(R.id.camera_preview)!!.addView(
            preview,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        onCameraAngleMeasured(source.cameraInfo.orientation.toFloat(), cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        onCameraStreamingStartedConditionally()
    }

    /** The preview for [camera]: the fixed-width layout, the one the camera screens here use. */
    protected open fun createCameraPreview(camera: Camera, presenter: CameraPresenter): CameraPreview =
        FixedWidthCameraPreview(
            this, presenter, camera, Schedulers.computation(), ImageFormat.NV21,
            MAX_PREVIEW_SIDE, MAX_PREVIEW_SIDE, MIN_PREVIEW_SIDE, MIN_PREVIEW_SIDE,
            true, PREVIEW_FRAME_RATE, PREVIEW_FRAME_STABILIZE, false,
        )

    /** The camera is open and its preview shown: the presenter may now process frames. */
    open fun onCameraStreamingStartedConditionally() {
        if (frameStreamingAllowed || !isStreamingEnabled()) {
            mCameraPresenter?.enableProcessing(true)
        }
    }

    open fun onCameraAngleMeasured(angle: Float, isFrontFace: Boolean) {
        mDegreesRotated = angle.toInt()
    }

    override fun getCameraPreview(): CameraPreview? = cameraPreview

    /** The preview's container takes the height the preview was laid out with. */
    override fun onPreviewLayoutChanged(layoutWidth: Int, layoutHeight: Int, previewWidth: Int, previewHeight: Int) {
        findViewById<View>(R.id.camera_preview)?.minimumHeight = layoutHeight
    }

    /** The camera can't be used; the screen ends. */
    open fun handlePermissionDenied(e: Exception) {
        finish()
    }

    fun isAccessibilityTalkBackActive(): Boolean {
        val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }

    open fun isVoiceOverActive(): Boolean = isAccessibilityTalkBackActive()

    /** Whether the screen's camera is streamed to the verification server. */
    fun isStreamingEnabled(): Boolean = videoStreamingManager?.isStreamingAvailable == true

    fun setStreamAudioEnabled(enabled: Boolean) {
        streamAudioEnabled = enabled
    }

    fun isStreamAudioEnabled(): Boolean = streamAudioEnabled

    /** Lets the presenter process frames while the camera is streamed. */
    fun setFrameStreamingAllowed(allowed: Boolean) {
        frameStreamingAllowed = allowed
        if (allowed && cameraPreview != null) {
            mCameraPresenter?.enableProcessing(true)
        }
    }

    override fun onResume() {
        super.onResume()
        mCameraPresenter?.onResume()
    }

    override fun onPause() {
        mCameraPresenter?.onPause()
        super.onPause()
    }

    override fun safeOnDestroy() {
        super.safeOnDestroy()
        cameraSource?.release()
        cameraSource = null
        cameraPreview = null
        videoStreamingManager?.release()
        mCameraPresenter?.onDestroy()
    }

    companion object {
        const val REQUEST_CAMERA_PERMISSION = 2010
        private const val MAX_PREVIEW_SIDE = 1920
        private const val MIN_PREVIEW_SIDE = 240
        private const val PREVIEW_FRAME_RATE = 30
        private const val PREVIEW_FRAME_STABILIZE = 5
    }
}
