/*
 * Per-frame update block for Animatable.animateTo; CameraCaptureFrameAnimation passes it so the
 * shared float state follows the animated frame width.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * Copies the current value of each animation frame into [state].
 */
internal class AnimateWidthUpdateLambda(
    private val state: MutableFloatState
) : Function1<Animatable<Float, AnimationVector1D>, Unit> {

    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        // This snapshot write makes composables that read state recompose.
        state.floatValue = animatable.value
    }
}
