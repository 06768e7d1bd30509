/*
 * Builds the ID-capture camera screen as one full-size Box whose children stack in call order, so
 * later overlays cover earlier ones. Flags in CaptureUiState switch each layer on: the camera
 * View, then a captured frame image or an empty capture frame, then a preview snapshot, laser,
 * fill-the-frame, flash and shooter counter. The frame size comes from the spec and 88% of the
 * view width. It is held in remembered state and refreshed by a LaunchedEffect, which also hands
 * screen and frame sizes to checkScreenSizeAndEmitIfNeeded so it can report through onEvent.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.composables.shadowCustom
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

@Composable
private fun CameraPreviewWithOverlay(
    view: View,
    state: CaptureUiState,
    onEvent: (IdCaptureUiEvent) -> Unit,
) {
    // The capture frame may take up to 88% of the screen width
    val widthAvailable = LocalView.current.width * 0.88f
    // remember has no keys, so this computes only the first size; later values come from the
    // LaunchedEffect below.
    val captureFrameSize: MutableState<Size> =
        remember {
            mutableStateOf(
                deriveCaptureFrameSize(state.captureFrameSpec, widthAvailable),
            )
        }
    val currentView = LocalView.current
    // Read on every recomposition but not an effect key, so a change in height alone does not
    // rerun the screen-size check.
    val screenSize =
        Size(
            currentView.width.toFloat(),
            currentView.height.toFloat(),
        )
    // Runs on first composition and whenever the spec or available width changes, e.g. a
    // 1000px-wide view gives 880px to deriveCaptureFrameSize.
    LaunchedEffect(state.captureFrameSpec, widthAvailable) {
        captureFrameSize.value = deriveCaptureFrameSize(state.captureFrameSpec, widthAvailable)
        checkScreenSizeAndEmitIfNeeded(
            screenSize,
            captureFrameSize.value,
            state.captureFrameSpec,
            onEvent,
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (state.showCameraPreview) {
            // The factory returns the caller's existing View rather than creating one; when
            // showCameraPreview is false the View leaves the composition.
            AndroidView(
                factory = { view },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // A captured image wins over the empty frame, so showCaptureFrame matters only while
        // captureFrameImage is null.
        if (state.captureFrameImage != null) {
            Image(
                painter = BitmapPainter(state.captureFrameImage),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = pxToDp(LocalCaptureFrameTopOffset.current))
                    .width(pxToDp(captureFrameSize.value.width))
                    .height(pxToDp(captureFrameSize.value.height))
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        2.dp,
                        state.captureFrameBorderColor.toBorderColor(),
                        RoundedCornerShape(10.dp),
                    )
                    .then(
                        if (state.showImageAsBlurred) {
                            // A blur only on the captured image, not on the border drawn before it
                            // in the chain.
                            Modifier.blur(radiusX = 5.dp, radiusY = 5.dp)
                        } else {
                            // An empty Modifier leaves the chain unchanged when no blur is wanted.
                            Modifier
                        },
                    ),
                contentScale = ContentScale.FillBounds,
            )
        } else if (state.showCaptureFrame) {
            CaptureFrame(
                borderColor = state.captureFrameBorderColor.toBorderColor(),
                frameSize = captureFrameSize.value,
            )
        }

        // The snapshot fills the whole Box and covers the camera preview and any frame drawn
        // above.
        if (state.previewFrameImage != null) {
            Image(
                painter = BitmapPainter(state.previewFrameImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // The frame is drawn again over the snapshot with a black background, so it stays
            // visible on top of it.
            CaptureFrame(
                borderColor = state.captureFrameBorderColor.toBorderColor(),
                frameSize = captureFrameSize.value,
                backgroundColor = IncodeTheme.palette.black,
            )
        }

        // Laser animation goes on top of the preview
        if (state.showLaserAnimation) {
            // Placed after the frame layers, so it draws over them.
            AnimateLaserOverCapture(state.captureFrameSpec)
        }

        // Fill the Frame animation goes on top of the preview
        if (state.showFillTheFrameAnimation) {
            FillTheFrameAnimation(state.captureFrameSpec, state.delayFillTheFrameAnimation)
        }

        // The flash uses the same position and size as the capture frame; clip comes after
        // shadowCustom, so it clips only the background drawn after it.
        if (state.showCaptureFrameFlash) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = pxToDp(LocalCaptureFrameTopOffset.current))
                    .height(pxToDp(captureFrameSize.value.height))
                    .width(pxToDp(captureFrameSize.value.width))
                    .shadowCustom(
                        color = IncodeTheme.colors.surfaceNeutralLight,
                        blurRadius = 20.dp,
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .background(IncodeTheme.colors.surfaceNeutralLight),
            )
        }

        // Shooter counter goes on top of the preview
        state.shooterCounterValue?.let { counterValue ->
            ShooterCounter(counterValue, captureFrameSize.value)
        }
    }
}
