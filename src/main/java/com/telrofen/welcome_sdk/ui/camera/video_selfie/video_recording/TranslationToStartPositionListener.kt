/*
 * Makes the view visible when the animation starts, but only if it was built with visible set to
 * true. The end, cancel and repeat callbacks are empty, so this listener never hides the view.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.animation.Animator
import android.view.View

internal class TranslationToStartPositionListener(
    private val visible: Boolean,
    private val view: View,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
