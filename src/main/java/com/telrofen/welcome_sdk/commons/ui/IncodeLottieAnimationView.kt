package com.telrofen.welcome_sdk.commons.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The SDK's Lottie view: a [LottieAnimationView] that can tell a screen when its animation has
 * played to the end.
 */
class IncodeLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var endListener: Animator.AnimatorListener? = null

    /** Runs [onEnd] each time the animation ends; a later call replaces the earlier listener. */
    fun setOnLottieAnimationEndListener(onEnd: Runnable) {
        endListener?.let { removeAnimatorListener(it) }
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.run()
            }
        }
        endListener = listener
        addAnimatorListener(listener)
    }

    /** Plays the animation again from its start. */
    fun resetAnimation() {
        cancelAnimation()
        progress = 0f
        playAnimation()
    }
}
