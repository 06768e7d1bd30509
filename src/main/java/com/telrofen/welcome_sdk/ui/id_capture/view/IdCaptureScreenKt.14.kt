/*
 * Styling helpers and Compose previews for the ID capture screens: two composables build
 * inverted-colour text styles from the theme, two helpers read the current value from Lottie state
 * objects, and two previews render the capture and help content with fixed inputs.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
private fun labelTextInvertStyle(): TextStyle =
    IncodeTheme.typography.labelLarge.copy(color = IncodeTheme.colors.textBodyInvert)

/**
 * Uses the same inverted body colour as the label style, but at 0.9 alpha, so body text is drawn
 * slightly fainter than labels.
 */
@Composable
private fun bodyTextInvertStyle(): TextStyle =
    IncodeTheme.typography.bodyLarge.copy(color = IncodeTheme.colors.textBodyInvert.copy(alpha = 0.9f))

/**
 * Has no usable default: reading it where no ancestor provides a value throws
 * IllegalStateException through error.
 */
private val LocalFloatValue: ProvidableCompositionLocal<Float> = compositionLocalOf { error("no camera facing") }

private fun animationProgress(
    animationState: LottieAnimationState,
): Float = animationState.value

/**
 * Returns null while the composition has not finished loading.
 */
private fun compositionOf(
    compositionResult: LottieCompositionResult,
): LottieComposition? = compositionResult.value

@Preview
@Composable
private fun PreviewCaptureScreenSmallEstate() {
    // A MutableStateFlow already holds its initial value, so collectAsState yields a State fixed
    // at this one CaptureUiState.
    val state = MutableStateFlow(
        CaptureUiState(
            true,
        ),
    ).collectAsState()
    // Events raised in the preview are dropped.
    val eventHandler: (IdCaptureUiEvent) -> Unit = {}
    CaptureScreenContent(
        state = state,
        onEvent = eventHandler,
        view = LocalView.current,
    )
}

@Preview
@Composable
private fun PreviewHelpScreen() {
    HelpScreenContent(
        {},
        {},
        {},
    )
}
