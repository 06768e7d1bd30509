/*
 * Draws an animated hint image showing how a document should fill the capture frame, chosen by
 * document type and frame orientation. The image is scaled to the view's width and starts below
 * it. A looping effect then springs its vertical offset into view and back. A new frame spec
 * restarts that loop.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlinx.coroutines.delay

@Composable
private fun FillTheFrameHint(spec: CaptureUiState.CaptureFrameSpec, delayFirstAnimation: Boolean) {
    val vertical = spec.vertical
    // FRONT_ID and BACK_ID have their own hints, and every other type falls through to the
    // passport pictures.
    val hintRes = when (spec.documentType) {
        DocumentType.FRONT_ID -> if (vertical) {
            R.drawable.onboard_sdk_id_capture_hint_id_vertical
        } else {
            R.drawable.onboard_sdk_id_capture_hint_id
        }
        DocumentType.BACK_ID -> if (vertical) {
            R.drawable.onboard_sdk_id_capture_hint_id_back_vertical
        } else {
            R.drawable.onboard_sdk_id_capture_hint_id_back
        }
        else -> if (!vertical) {
            R.drawable.onboard_sdk_id_capture_hint_passport
        } else {
            R.drawable.onboard_sdk_id_capture_hint_passport_vertical
        }
    }

    // An offset equal to the full view height puts the image's top at the bottom edge, so it
    // starts out of sight.
    val hiddenOffset = LocalView.current.height.toFloat()
    val shownOffset = 0f
    var hintOffset by remember { mutableFloatStateOf(hiddenOffset) }

    // Slides the hint in from below, keeps it visible, slides it out and repeats.
    LaunchedEffect(spec) {
        // This wait comes before the loop, so it never repeats between cycles. A relaunch for a
        // new spec applies it again.
        if (delayFirstAnimation) {
            delay(5000L)
        }
        while (true) {
            // Low stiffness with damping below 1 gives a slow slide that slightly overshoots
            // before settling.
            val animationSpec = spring<Float>(dampingRatio = 0.75f, stiffness = 50f)
            animate(
                initialValue = hiddenOffset,
                targetValue = shownOffset,
                animationSpec = animationSpec
            ) { value, _ -> hintOffset = value }
            // A cycle is slide in, 3 s shown, slide out and 4 s hidden. It ends only when the
            // effect is cancelled.
            delay(3000L)
            animate(
                initialValue = shownOffset,
                targetValue = hiddenOffset,
                animationSpec = animationSpec
            ) { value, _ -> hintOffset = value }
            delay(4000L)
        }
    }

    // FixedScale with this ratio makes the image span the view width. For example, a 1080 px view
    // and a 540 px drawable give 2.
    val scale = LocalView.current.width / painterResource(hintRes).intrinsicSize.width
    val baseOffset = when (spec.documentType) {
        DocumentType.PASSPORT -> if (vertical) 0.dp else 140.dp
        else -> if (vertical) 20.dp else 50.dp
    }
    val scaledOffset = baseOffset * scale

    Image(
        painter = painterResource(hintRes),
        contentDescription = null,
        modifier = Modifier
            .offset(y = pxToDp(screenHeightPx()) - HintBaseInset - scaledOffset)
            .fillMaxSize()
            .offset(y = pxToDp(hintOffset)),
        alignment = Alignment.TopStart,
        contentScale = FixedScale(scale)
    )
}
