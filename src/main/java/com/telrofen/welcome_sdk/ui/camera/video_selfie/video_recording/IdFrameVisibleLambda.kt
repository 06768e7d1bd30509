/*
 * Takes the ID frame's on-screen rectangle and cuts a rounded hole at that spot in the vignette
 * overlay. It then shows the vignette and the frame view and converts the view's bounds into
 * preview coordinates. The result is stored on the fragment as the face position constraint.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint

internal class IdFrameVisibleLambda(
    private val binding: OnboardSdkFragmentVideoRecordingBinding,
    private val fragment: VideoRecordingFragment,
    private val view: View
) : Function1<Rect, kotlin.Unit> {
    override fun invoke(rect: Rect) {
        binding.vignette.setRoundedRect(
            rect,
            fragment.resources.getDimension(R.dimen.onboard_sdk_video_selfie_id_vignette_corners_rounding_radius)
                .toInt()
        )
        binding.vignette.setMode(OverlayWithHoleImageView.Mode.ROUNDED_RECT)
        binding.vignette.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        val faceRect =
            FacePositionConstraint(view.left, view.top, view.right, view.bottom)
        // Dividing by cameraScale undoes the preview scaling, and with no preview the factor is 1,
        // so the rect is left as it is.
        faceRect.scaleWithVerticalBias(
            1 / (fragment.mPreview?.cameraScale ?: 1f),
            0.5f
        )
        // The order matters: scale by the inverse camera scale, then shift by the negated preview
        // offset, then scale about the origin by previewScale.
        faceRect.offsetBy(
            -fragment.previewOffsetX,
            -fragment.previewOffsetY
        )
        faceRect.scaleFromOrigin(fragment.previewScale)
        fragment.showCustomUiElementsThatDoNotOverlap(binding, view)
        // The constraint is assigned only after every transform and the custom UI update have run.
        fragment.facePositionConstraint = faceRect
    }
}
