/*
 * Shows a forever-looping Lottie laser animation over the ID capture frame and sizes the frame
 * from the window. The asset and top margin depend on document type and orientation. The animation
 * is scaled to the view width, and a scale change also moves its vertical offset. Helpers compute
 * the frame size from the spec's multiplier and ratio, and report a small screen when the screen's
 * long side is under 1.9 times the frame's factored long side.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

/**
 * The horizontal factor of 1.25 counts a landscape frame's long side as 25% longer when checking
 * for a small screen.
 */
private val VERTICAL_FACTOR = 1f
private val HORIZONTAL_FACTOR = 1.25f

@Composable
fun AnimateLaserOverCapture(
    captureFrameSpec: CaptureUiState.CaptureFrameSpec,
) {
    // Passports get their own assets, and every other document type shares the ID assets, each
    // with a vertical variant.
    val laserAnimationResId = when (captureFrameSpec.documentType) {
        DocumentType.PASSPORT -> {
            if (captureFrameSpec.vertical) {
                R.raw.onboard_sdk_id_capture_laser_passport_vertical
            } else {
                R.raw.onboard_sdk_id_capture_laser_passport
            }
        }

        else ->
            if (captureFrameSpec.vertical) {
                R.raw.onboard_sdk_id_capture_laser_id_vertical
            } else {
                R.raw.onboard_sdk_id_capture_laser_id
            }
    }

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(laserAnimationResId)
    )
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    val deviceWidth = LocalView.current.width
    // Starts at 1, so the first composition is drawn unscaled until onPlaced stores the real scale
    // and triggers recomposition.
    val scale = remember { mutableFloatStateOf(1f) }

    val topMargin = when (captureFrameSpec.documentType) {
        DocumentType.PASSPORT ->
            if (captureFrameSpec.vertical) Dp(36f) else Dp(32f)
        else ->
            if (captureFrameSpec.vertical) Dp(44f) else Dp(28f)
    }

    // For example, with a 28 dp margin and a scale of 3, the scaled margin is 84 dp.
    val scaledTopMargin = Dp(topMargin.value * scale.floatValue)
    val verticalOffset = Dp(
        pxToDp(
            (lookupFloat(
                arrayOf<Any?>(currentComposer),
                571947417,
                -571947416,
                System.currentTimeMillis().toInt()
            ) as Float)
        ) - scaledTopMargin.value
    )

    LottieAnimation(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = verticalOffset)
            .onPlaced { coords ->
                // Scale the animation so its width matches the view width
                scale.floatValue = deviceWidth.toFloat() / (composition?.bounds?.width()?.toFloat() ?: 1f)
            },
        composition = composition,
        progress = { progress },
        alignment = Alignment.TopCenter,
        contentScale = FixedScale(scale.floatValue)
    )
}

private fun checkSmallScreen(
    screenSize: Size,
    frameSize: Size,
    captureFrameSpec: CaptureUiState.CaptureFrameSpec,
    onUiEvent: (IdCaptureUiEvent) -> Unit
) {
    // For example, a horizontal frame with a 900 long side on a 2000 screen gives 2000 / 1125 ≈
    // 1.78, which reports a small screen. A vertical frame of the same size gives 2.22, which does
    // not.
    val factor = if (captureFrameSpec.vertical) VERTICAL_FACTOR else HORIZONTAL_FACTOR
    val ratio = screenSize.maxDimension / (frameSize.maxDimension * factor)
    if (ratio < 1.9) {
        onUiEvent(IdCaptureUiEvent.SmallScreenDeviceDetected)
    }
}

private fun computeFrameSize(captureFrameSpec: CaptureUiState.CaptureFrameSpec, windowDim: Float): Size {
    // For example, windowDim 1000, multiplier 0.9 and ratio 1.5 give a length of 900 and a width
    // of 600.
    val (length, width) =
        windowDim * captureFrameSpec.multiplier to windowDim * captureFrameSpec.multiplier / captureFrameSpec.ratio

    // A vertical spec swaps the sides, so the long side becomes the height.
    return if (captureFrameSpec.vertical) Size(width, length) else Size(length, width)
}
