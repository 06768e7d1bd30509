/*
 * Coroutine body that springs an Animatable toward a target width and exposes its progress to
 * Compose through a float state written by AnimateWidthUpdateLambda.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [animatable] to the width of [size], mirroring every frame into [state].
 */
internal class CameraCaptureFrameAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val size: Size,
    private val spec: SpringSpec<Float>,
    private val state: MutableFloatState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the width is animated; the height is ignored.
        val width = size.width
        val lambda = AnimateWidthUpdateLambda(state)
        // Suspends until the spring settles, calling lambda on every frame.
        animatable.animateTo(width, spec, block = lambda)
    }
}
