/*
 * Starts an AndroidX delayed transition on a view group and, only when the screen-reader flag is
 * true, runs a callback once the transition ends. The shorter overloads fill in defaults: an
 * AutoTransition, and a callback that reports a subtree content change on the scene root to
 * accessibility services. Every path ends in the four-argument overload, which attaches the
 * listener and then hands the transition to TransitionManager.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

object TransitionManagerUtils {

    @JvmStatic
    fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        isAccessibilityVoiceOverActive: Boolean
    ) {
        // The default callback re-announces sceneRoot's whole subtree once the animation has
        // finished moving its views.
        beginDelayedTransition(
            sceneRoot,
            isAccessibilityVoiceOverActive
        ) { notifyGroup(sceneRoot) }

    }

    @JvmStatic
    fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        isAccessibilityVoiceOverActive: Boolean,
        onEndCallback: () -> Unit
    ) {
        beginDelayedTransition(
            sceneRoot,
            AutoTransition(),
            isAccessibilityVoiceOverActive,
            onEndCallback
        )
    }

    @JvmStatic
    fun beginDelayedTransition(
        sceneRoot: ViewGroup,
        transition: Transition,
        isAccessibilityVoiceOverActive: Boolean,
        onEndCallback: () -> Unit
    ) {
        transition.addListener(object : Transition.TransitionListener{
            override fun onTransitionStart(transition: Transition) {
                /* Stub */
            }

            override fun onTransitionResume(transition: Transition) {
                /* Stub */
            }

            override fun onTransitionEnd(transition: Transition) {
                // The flag is captured when the listener is created, so later changes to
                // screen-reader state have no effect on this transition.
                if (isAccessibilityVoiceOverActive) {
                    onEndCallback()
                }
            }

            // A cancelled transition does not run the callback.
            override fun onTransitionCancel(transition: Transition) {
                /* Stub */
            }

            override fun onTransitionPause(transition: Transition) {
                /* Stub */
            }
        })
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }

    private fun notifyGroup(group: ViewGroup) {
        // The group is passed as both child and source, so the subtree change covers everything
        // beneath sceneRoot.
        group.notifySubtreeAccessibilityStateChanged(
            group,
            group,
            CONTENT_CHANGE_TYPE_SUBTREE
        )
    }
}
