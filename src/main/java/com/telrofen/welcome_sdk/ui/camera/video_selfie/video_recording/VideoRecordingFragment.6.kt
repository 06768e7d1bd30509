/*
 * Shows and hides the selfie part of a video recording screen: the face guide, the overlay with a
 * hole, the status views and the camera preview scale. setSelfieUIVisible starts a chain of
 * animation callbacks in the companion object. When showing, the overlay fades to white, then the
 * preview scales, then the minimum face width goes to the presenter, then onComplete runs. When
 * hiding, the preview scales back to 1.0, then the overlay fades to transparent and is reset, then
 * onComplete runs. faceConstraint is set only on the show path and cleared at the end of the hide
 * chain.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null
    /**
     * Face bounds in preview coordinates, built from selfieFrame while the selfie UI is shown;
     * null after the hide chain ends.
     */
    internal var faceConstraint: FacePositionConstraint? = null
    private val hostContext: Context get() = requireContext()
    private var _b: OnboardSdkFragmentVideoRecordingBinding? = null
    private var expandSelfieClick = true
    private var selfieExpanded = true
    /**
     * Factor passed to scaleFromOrigin when faceConstraint is built.
     */
    internal var originScale = 1.0f
    private val logTag: String

    override fun hideProcessingUI() {
        // The view binding is looked up through the dispatcher
        val processingView = (dispatchCall(arrayOf<Any>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.processingView ?: return
        // INVISIBLE keeps the view's layout space, so neighbouring views do not move; if there is
        // no binding, the method returns without doing anything.
        processingView.visibility = View.INVISIBLE
    }

    override fun setSelfieUIVisible(isVisible: Boolean, onComplete: Runnable?) {
        // Text and drawable tints are reset to the default colour on both the show and the hide
        // path.
        val textColor = ContextCompat.getColor(hostContext, R.color.onboard_sdk_TextColorDefault)
        (dispatchCall(arrayOf<Any>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.let { b ->
            b.headerText.setTextColor(textColor)
            b.primaryActionText.run {
                setTextColor(textColor)
                setDrawableTint(textColor)
            }
            b.secondaryActionText.run {
                setTextColor(textColor)
                setDrawableTint(textColor)
            }
            // Read before either branch runs, so the constraint's vertical scaling matches where
            // selfieFrame sits in the layout.
            val voiceVerticalBias = ((b.selfieFrame.layoutParams) as ConstraintLayout.LayoutParams).verticalBias
            with(b) {
                if (!isVisible) {
                    getMPreview()?.run {
                        // Only sets the target scale of 1.0; the animation itself starts in the
                        // nested block below.
                        prepareCameraPreviewScaleAnimation(1.0f)
                    }
                    faceGuideView.visibility = View.INVISIBLE
                    faceGuideFrame.visibility = View.INVISIBLE
                    selfieTimerView.visibility = View.INVISIBLE
                    selfieStatusView.visibility = View.INVISIBLE
                    selfieCaptionView.visibility = View.INVISIBLE
                    selfieIconView.visibility = View.INVISIBLE
                    selfieShadowView.visibility = View.INVISIBLE
                    (dispatchCall(arrayOf<Any>(this@VideoRecordingFragment), -89185185, 89185192, System.identityHashCode(this@VideoRecordingFragment)) as OnboardSdkFragmentVideoRecordingBinding?)?.run {
                        holeOverlay?.let { overlay ->
                            getMPreview()?.run {
                                animateCameraPreviewScale { onPreviewCollapsed(overlay, onComplete, this@VideoRecordingFragment) }
                            }
                        }
                    }
                } else {
                    // The target scale is the frame width over the layout width, so a 540 px frame
                    // in a 1080 px layout gives 0.5.
                    getMPreview()?.prepareCameraPreviewScaleAnimation((selfieFrame.width.toFloat() / layoutWidth))
                    faceGuideView.visibility = View.VISIBLE
                    faceGuideFrame.visibility = View.VISIBLE
                    holeOverlay.run {
                        setMode(OverlayWithHoleImageView.Mode.SELFIE)
                        visibility = View.VISIBLE
                        // The preview scale animation waits until this colour fade finishes.
                        animateColor(ContextCompat.getColor(hostContext, R.color.onboard_sdk_white)) {
                            onOverlayShown(this@VideoRecordingFragment, onComplete, b)
                        }
                    }
                    // The steps run in a fixed order. The frame rectangle is scaled by
                    // 1/cameraScale around the vertical bias, shifted by the preview offset,
                    // scaled by originScale and then shrunk to 90% about its centre. With
                    // cameraScale 2 the first step uses 0.5.
                    faceConstraint = FacePositionConstraint(selfieFrame.left, selfieFrame.top, selfieFrame.right, selfieFrame.bottom).apply {
                        val scale = getMPreview()?.cameraScale ?: 1f
                        scaleWithVerticalBias(1 / scale, voiceVerticalBias)
                        offsetBy(-previewOffsetX, -previewOffsetY)
                        scaleFromOrigin(originScale)
                        scaleFromCenter(0.9f)
                    }
                }
                // Runs straight away on both paths, without waiting for the animations.
                updateScaleDownExpandUi(b, isVisible)
            }
        }
    }

    override fun setSelfieUIState(uiState: UiState, @StringRes stringRes: Int) {
        (activity)?.runOnUiThread { applySelfieUIState(this, uiState, stringRes) }
    }

    companion object {
        // Runs once the overlay is shown: expands the preview, then measures the face guide
        private fun onOverlayShown(fragment: VideoRecordingFragment, onComplete: Runnable?, binding: OnboardSdkFragmentVideoRecordingBinding) {
            fragment.getMPreview()?.animateCameraPreviewScale { onPreviewExpanded(fragment, onComplete, binding) }
        }

        private fun onPreviewExpanded(fragment: VideoRecordingFragment, onComplete: Runnable?, binding: OnboardSdkFragmentVideoRecordingBinding) {
            fragment.getMPreview()?.let { preview ->
                val presenter = fragment.presenter
                // onComplete runs once measureMinFaceWidth returns, whether or not its callback
                // has reached the presenter yet.
                CameraPreviewUtils.measureMinFaceWidth(binding.faceGuideView, preview) { presenter.setMinFaceWidth(it) }
            }
            onComplete?.run()
        }

        // Runs once the preview is scaled back: fades the overlay out
        private fun onPreviewCollapsed(overlay: OverlayWithHoleImageView, onComplete: Runnable?, fragment: VideoRecordingFragment) {
            overlay.prepareColorAnimation()
            overlay.animateColor(ContextCompat.getColor(overlay.context, android.R.color.transparent)) {
                onOverlayHidden(overlay, onComplete, fragment)
            }
        }

        private fun onOverlayHidden(overlay: OverlayWithHoleImageView, onComplete: Runnable?, fragment: VideoRecordingFragment) {
            overlay.visibility = View.INVISIBLE
            overlay.resetOverlay()
            // faceConstraint is cleared after onComplete, so the callback can still read it.
            onComplete?.run()
            fragment.faceConstraint = null
        }
    }

}
