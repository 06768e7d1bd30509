/*
 * Adapts a MutableFloatState into the per-frame callback that Animatable.animateTo accepts, so
 * composables reading that state follow the animated value on every frame.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal class CameraFrameUpdate(private val frameAboveScreen: MutableFloatState) :
    (Animatable<Float, AnimationVector1D>) -> Unit {
    // Mirrors each animation frame's value into the frame state
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        frameAboveScreen.floatValue = animatable.value
    }
}
