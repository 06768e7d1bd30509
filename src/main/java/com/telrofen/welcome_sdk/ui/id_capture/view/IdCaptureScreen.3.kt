/*
 * Draws a capture overlay: a tinted layer over the whole box with a rounded hole cut into it, and
 * an outline stroked around that hole. When the requested size changes, two springs move width and
 * height at the same time. The draw lambda reads both animated values, so the hole and outline
 * follow the springs together. The hole is centred horizontally, and its top is the canvas height
 * divided by a density factor.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.composables.drawWithLayer
import kotlinx.coroutines.launch

// Rounded capture frame over a blurred layer; the frame animates towards [size].
@Composable
private fun CameraCaptureFrame(
    color: Color,
    size: Size,
    blurColor: Color = LegacyColors.getIdBlurThreshold(),
) {
    // Seeds each Animatable with the first size only, since the remember calls take no keys.
    var animateHeight by remember { mutableFloatStateOf(size.height) }
    var animateWidth by remember { mutableFloatStateOf(size.width) }

    val animatableHeight = remember { Animatable(animateHeight) }
    val animatableWidth = remember { Animatable(animateWidth) }

    // Keyed on size, so a new size cancels any running springs and restarts them from the current
    // animated values.
    LaunchedEffect(size) {
        // A damping ratio below 1 lets the frame overshoot slightly before settling.
        val spring = spring<Float>(dampingRatio = 0.75f, stiffness = 200f)
        // Separate child coroutines let width and height animate at once rather than one after the
        // other.
        launch {
            animatableWidth.animateTo(size.width, spring)
            animateWidth = size.width
        }
        launch {
            animatableHeight.animateTo(size.height, spring)
            animateHeight = size.height
        }
    }
    val densityFactor = LocalDensityFactor.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                drawContent()
                // Shadows the parameter with the animated size, while this.size below is the
                // canvas.
                val size = Size(
                    width = animatableWidth.value,
                    height = animatableHeight.value,
                )
                val cornerSize = 10.dp.toPx()
                // Canvas 1080×2400, frame width 900, factor 4 gives topLeft (90, 600).
                val topLeft = Offset(
                    x = (this.size.width - animatableWidth.value) / 2f,
                    y = (this.size.height / densityFactor),
                )
                // Blurred background with the frame area cut out
                drawWithLayer {
                    drawRect(color = blurColor)
                    // Clear erases the tint inside this rectangle, so its colour has no effect.
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = topLeft,
                        size = size,
                        cornerRadius = CornerRadius(cornerSize),
                        blendMode = BlendMode.Clear,
                    )
                }

                // Drawn after the layer, so the cut-out leaves this outline intact.
                drawRoundRect(
                    color = color,
                    topLeft = topLeft,
                    size = size,
                    cornerRadius = CornerRadius(cornerSize),
                    style = Stroke(width = 2.dp.toPx())
                )
            },
    )
}
