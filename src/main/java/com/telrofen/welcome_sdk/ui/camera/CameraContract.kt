package com.telrofen.welcome_sdk.ui.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.telrofen.welcome_sdk.commons.utils.CropUtils
import com.telrofen.welcome_sdk.ui.BasePresenter
import io.reactivex.Observable

/**
 * A camera screen: the screen shows the camera's preview and is told how it was laid out; the
 * presenter gets the preview's frames and the sizes the preview chose.
 */
interface CameraContract {

    interface View {
        /** The context the preview is made in; null once a fragment screen is detached. */
        fun getContext(): Context?

        fun getCameraPreview(): CameraPreview?

        /** The preview was laid out [layoutWidth] x [layoutHeight] on screen for frames of [previewWidth] x [previewHeight]. */
        fun onPreviewLayoutChanged(layoutWidth: Int, layoutHeight: Int, previewWidth: Int, previewHeight: Int)
    }

    interface Presenter : BasePresenter {
        /** Turns the preview's frames into the screen's results; [fpsListener] runs once per processed frame. */
        fun processPreviewFrame(previewFrames: Observable<Bitmap>, fpsListener: Runnable): Observable<Any>

        /** Whether the preview should drop the frame it has just received. */
        fun skipProcessingFrame(): Boolean

        /** The preview size the presenter wants, in the camera's landscape orientation. */
        fun getDesiredPreviewSize(isPortrait: Boolean): Point

        fun onCameraSizeParamsChanged(
            previewWidth: Int,
            previewHeight: Int,
            frameWidth: Int,
            frameHeight: Int,
            cropDimension: CropUtils.CropDimension,
            mirrored: Int,
        )

        fun onResume()

        fun onPause()
    }
}
