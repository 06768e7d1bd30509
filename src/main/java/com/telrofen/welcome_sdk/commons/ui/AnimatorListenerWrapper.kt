/*
 * Gives Animator.AnimatorListener implementers empty defaults for all four callbacks, so a
 * subclass overrides only the events it needs. No callback touches the animation; each one only
 * advances the counters in the companion object, which every instance of every subclass shares.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.animation.Animator

abstract class AnimatorListenerWrapper : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        val i = stateA + 83
        stateB = i % 128
        val i2 = stateB + 115
        stateA = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val i = stateB + 31
        stateA = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val i1 = stateB + 33
        stateA = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        val i = stateB + 5
        stateA = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        val i = stateB + 13
        stateA = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        // Rolling state counters updated on each callback
        private var stateA: Int = 1
        /**
         * For example, from the initial values, onAnimationStart sets stateB to 1 + 83 = 84 and
         * then stateA to (84 + 115) % 128 = 71.
         */
        private var stateB: Int = 0
    }
}
