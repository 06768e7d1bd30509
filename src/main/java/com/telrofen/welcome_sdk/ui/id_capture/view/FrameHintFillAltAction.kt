/*
 * Two-argument callback that writes the received value into the Compose float state it holds,
 * causing its readers to recompose.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.MutableFloatState

private class FrameHintFillAltAction(
    private val frameHintFill: MutableFloatState
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, hintRatio: Float) {
        frameHintFill.floatValue = value
    }
}
