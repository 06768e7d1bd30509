/*
 * Builds a suspend block that, once launched in a coroutine scope, springs the given Animatable to
 * the height of a Size and copies every intermediate value into a shared float state through
 * CameraFrameUpdate.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size

import kotlinx.coroutines.CoroutineScope

private object CameraFrameAnimation {

    fun animate(
        animatable: Animatable<Float, AnimationVector1D>,
        from: Size,
        spring: SpringSpec<Float>,
        frameAboveScreen: MutableFloatState,
    ): suspend CoroutineScope.() -> Unit {
        return {
            val startHeigth = from.height
            // animateTo suspends until the spring settles, and a later animateTo on the same
            // Animatable cancels it.
            animatable.animateTo(
                targetValue = startHeigth,
                animationSpec = spring,
                block = CameraFrameUpdate(frameAboveScreen),
            )
        }
    }
}
