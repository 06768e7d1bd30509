package com.telrofen.welcome_sdk.ui.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.schedulers.Schedulers

/**
 * Base of the camera screens shown as fragments: once the camera permission is granted the screen
 * asks its presenter for a camera ([onReadyToCreateCamera]); the camera the presenter opens is shown
 * in the layout's camera_preview container and streams its frames to the presenter.
 */
abstract class CameraFragment : Fragment(), CameraContract.View, PermissionsMandatoryContract.View {

    protected lateinit var mCameraPresenter: CameraPresenter

    /** Id of the camera the screen shows; kept across recreation. */
    @JvmField
    protected var mActiveCameraId: Int = 0

    @JvmField
    var mPreview: CameraPreview? = null

    /** How far the laid out frame reaches past the preview's left and top edges. */
    @JvmField
    var previewOffsetX: Float = 0f

    @JvmField
    var previewOffsetY: Float = 0f

    @JvmField
    protected var cameraSource: CameraSource? = null

    abstract fun getDefaultCameraId(): Int

    abstract fun getCameraType(): CameraPreviewType

    /** The permission is granted: the screen asks its presenter for the camera when it is ready. */
    abstract fun onReadyToCreateCamera()

    /** Handles back; true when the screen took care of it. */
    abstract fun onBackPressed(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    /** Creates the screen with [cameraPresenter] opening its camera and receiving the frames. */
    fun safeOnCreate(savedInstanceState: Bundle?, cameraPresenter: CameraPresenter) {
        mCameraPresenter = cameraPresenter
        // Only a saved id is restored: the presenter picks the camera it opens (the video recording
        // screen's getDefaultCameraId is unimplemented and throws).
        savedInstanceState?.let { mActiveCameraId = it.getInt(KEY_ACTIVE_CAMERA_ID, mActiveCameraId) }
        cameraPresenter.setOnCameraSourceCreatedListener { source -> showCameraSource(source) }
    }

    override fun onStart() {
        super.onStart()
        if (cameraSource == null) {
            checkCameraPermissions()
        }
    }

    open fun checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onCameraPermissionGranted()
        } else {
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        // A screen may ask for the camera together with other permissions (the video recording screen asks for the
        // microphone first), so the camera's own result is read.
        if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
            onCameraPermissionGranted()
        } else {
            onBackPressed()
        }
    }

    open fun onCameraPermissionGranted() {
        onReadyToCreateCamera()
    }

    /** Opens the app's system settings, where the user can grant the permission. */
    override fun onBtnOpenSettingsClicked() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    private fun showCameraSource(source: CameraSource) {
        val container = view?.findViewById<ViewGroup>(R.id.camera_preview) ?: return
        mPreview?.let { container.removeView(it) }
        cameraSource = source
        mActiveCameraId = source.cameraId
        val preview = FixedWidthCameraPreview(
            this, mCameraPresenter, source.camera, Schedulers.computation(), ImageFormat.NV21,
            MAX_PREVIEW_SIDE, MAX_PREVIEW_SIDE, MIN_PREVIEW_SIDE, MIN_PREVIEW_SIDE,
            true, PREVIEW_FRAME_RATE, PREVIEW_FRAME_STABILIZE, false,
        )
        source.preview = preview
        mPreview = preview
        container.addView(
            preview,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        onCameraSourceCreated()
    }

    /** The camera is shown: the presenter may process its frames. */
    open fun onCameraSourceCreated() {
        mCameraPresenter.enableProcessing(true)
    }

    override fun getCameraPreview(): CameraPreview? = mPreview

    /** Keeps how far the laid out frame reaches past the preview's edges. */
    override fun onPreviewLayoutChanged(layoutWidth: Int, layoutHeight: Int, previewWidth: Int, previewHeight: Int) {
        val preview = mPreview ?: return
        previewOffsetX = preview.previewOffsetX
        previewOffsetY = preview.previewOffsetY
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_ACTIVE_CAMERA_ID, mActiveCameraId)
    }

    override fun onDestroy() {
        safeOnDestroy()
        super.onDestroy()
    }

    open fun safeOnDestroy() {
        if (::mCameraPresenter.isInitialized) {
            mCameraPresenter.setOnCameraSourceCreatedListener(null)
        }
        mPreview = null
        cameraSource = null
    }

    companion object {
        /** The code the camera screens ask under, alone or with the microphone (the video recording screen). */
        const val REQUEST_CAMERA_PERMISSION = 1003
        private const val KEY_ACTIVE_CAMERA_ID = "activeCameraId"
        private const val MAX_PREVIEW_SIDE = 1920
        private const val MIN_PREVIEW_SIDE = 240
        private const val PREVIEW_FRAME_RATE = 30
        private const val PREVIEW_FRAME_STABILIZE = 5
    }
}
