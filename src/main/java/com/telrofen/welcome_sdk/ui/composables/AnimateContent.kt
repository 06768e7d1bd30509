package com.telrofen.welcome_sdk.ui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] for [targetState], animating between states with [transitionSpec].
 */
@Composable
fun <S> AnimateContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = slideInSlideOut(),
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = transitionSpec,
        label = "AnimateContent",
        content = content
    )
}

/**
 * The new state slides in from the end while the old one slides out to the start, both fading.
 */
fun <S> slideInSlideOut(durationMillis: Int = 300): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
    (slideInHorizontally(animationSpec = tween(durationMillis)) { fullWidth -> fullWidth } + fadeIn(tween(durationMillis)))
        .togetherWith(slideOutHorizontally(animationSpec = tween(durationMillis)) { fullWidth -> -fullWidth } + fadeOut(tween(durationMillis)))
}
