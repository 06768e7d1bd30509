/*
 * Defines the AnimatedContent transition run when the SuggestionBoxModel changes: new content
 * slides down from a tenth of its height above while fading in, and old content slides up by a
 * tenth while fading out.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

import com.telrofen.welcome_sdk.ui.id_capture.SuggestionBoxModel

private object CaptureScreenTransition : Function1<AnimatedContentTransitionScope<SuggestionBoxModel>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<SuggestionBoxModel>): ContentTransform {
        return ContentTransform(
            targetContentEnter = slideInVertically(initialOffsetY = SlideInOffset) + fadeIn(
                initialAlpha = 0f
            ),
            initialContentExit = slideOutVertically(targetOffsetY = SlideOutOffset) + fadeOut(
                targetAlpha = 0f
            ),
            targetContentZIndex = 0f,
            sizeTransform = null,
        )
    }
}
