/*
 * Draws the ID capture screen from one CaptureUiState snapshot as layers in a full-screen black
 * Box. The camera guide frame is at the bottom, with optional overlays, text, button and help UI
 * above it, and the progress spinner on top. Each user action goes back to the caller as an
 * IdCaptureUiEvent through onEvent, which is also handed to GuideFrame and GuideButton. The
 * suggestion box and help dialog use AnimatedContent, so they fade in and out when their state
 * changes.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.ImageFormat
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

// Lays out the capture screen: camera preview, info and suggestion boxes,
// bottom button, help button and dialog, and the loader.
@Composable
fun CaptureScreenContent(
    state: State<CaptureUiState>,
    onEvent: (IdCaptureUiEvent) -> Unit,
    view: View
) {
    // Reading state.value during composition means any new CaptureUiState recomposes this whole
    // screen.
    val uiState = state.value
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopCenter
    ) {
        // Box draws its children in the order they are declared, so this frame sits under
        // everything declared after it.
        GuideFrame(view, uiState, onEvent)

        if (uiState.transitionToBackIdShown) {
            TransitionToBackIdOverlay()
        }

        // When infoModel is null, no guide text is shown; the subtitle and the icon tint are each
        // optional too.
        uiState.infoModel?.let { infoModel ->
            GuideText(
                stringResource(infoModel.titleResId),
                infoModel.subtitleResId?.let { stringResource(it) },
                infoModel.iconResId,
                infoModel.iconColorTint?.toIconColor()
            )
        }

        // Animation labels are stored encoded and decoded at runtime.
        val suggestionLabel = arrayOfNulls<Any>(1)
        // decodeString writes its result into slot 0 of the one-element array; the cast at the
        // label below requires that slot to hold a String.
        decodeString(
            (57050 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 632,
            19 - android.graphics.Color.blue(0),
            suggestionLabel
        )
        // When suggestionBoxModel becomes null, the old box fades out and nothing replaces it.
        AnimatedContent(
            targetState = state.value.suggestionBoxModel,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = (suggestionLabel[0] as String).intern()
        ) { suggestionBoxModel ->
            suggestionBoxModel?.let { SuggestionBox(it) }
        }

        uiState.analyzingDocumentModel?.let {
            AnalyzingDocumentLoader(it)
        }

        uiState.bottomButton?.let {
            GuideButton(onEvent, it, uiState.bottomButtonEnabled)
        }

        if (uiState.showHelpButton) {
            // remember keyed on onEvent keeps the same click lambda across recompositions until
            // onEvent itself changes.
            val onHelpClick = remember(onEvent) { { onEvent(IdCaptureUiEvent.HelpClicked) } }
            // The outer 14dp padding sits outside the 46dp touch target, and the inner 8dp padding
            // shrinks the drawn icon to 46 − 2×8 = 30dp.
            Image(
                painter = painterResource(R.drawable.onboard_sdk_question_mark),
                contentDescription = stringResource(R.string.onboard_sdk_id_scan_help_btn),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(14.dp)
                    .size(46.dp)
                    .clickable(onClick = onHelpClick)
                    .padding(8.dp)
                    .clip(CircleShape)
            )
        }

        val helpLabel = arrayOfNulls<Any>(1)
        // This packed position is used only as an input to the decodeString call below.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        decodeString(
            (57049 - ImageFormat.getBitsPerPixel(0)).toChar(),
            java.lang.Long.signum(packedPositionForChild) + 633,
            (ViewConfiguration.getScrollBarSize() shr 8) + 19,
            helpLabel
        )
        // systemBarsPadding keeps the help screen clear of the status and navigation bars. When
        // showHelpDialog is false, the content draws nothing, so the dialog simply fades out.
        AnimatedContent(
            targetState = state.value.showHelpDialog,
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            label = (helpLabel[0] as String).intern()
        ) { showHelpDialog ->
            if (showHelpDialog) {
                // Dismissing, continuing and closing each send their own event, so the caller can
                // tell the three exits apart.
                val onHelpDismiss = remember(onEvent) { { onEvent(IdCaptureUiEvent.HelpDismissed) } }
                val onHelpPressed = remember(onEvent) { { onEvent(IdCaptureUiEvent.HelpContinueClicked) } }
                val onHelpClose = remember(onEvent) { { onEvent(IdCaptureUiEvent.HelpCloseClicked) } }
                HelpScreen(onHelpDismiss, onHelpPressed, onHelpClose)
            }
        }

        // fillMaxSize(0.4f) makes the spinner 40% of the screen's width and height, centred.
        // Because it is declared last, it draws over every other layer.
        if (uiState.showLoader) {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize(0.4f)
                    .align(Alignment.Center)
                    .semantics { },
                color = IncodeTheme.colors.positive600,
                trackColor = LegacyColors.progressTrackColor
            )
        }
    }
}
