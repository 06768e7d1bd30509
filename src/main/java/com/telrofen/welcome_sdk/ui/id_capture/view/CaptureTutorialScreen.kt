/*
 * Shows the tutorial that comes before ID capture as one scrollable column: header, title,
 * subtitle, a looping animation, a hint, the continue button and a footer. The type argument picks
 * the resources. IdScan.IdType.ID gets the ID title, subtitle and animation, and every other type
 * falls through to the passport variants. The screen keeps no state of its own. The button reports
 * InitIdCaptureUiEvent.ContinueFromTutorial through onEvent, and the header's close action goes
 * straight to onBack, so the caller decides what happens next.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.composables.IncodeModuleHeader
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent

/**
 * Stateless composable. onBack may be null, and it is handed to IncodeModuleHeader as onClose
 * without any check here.
 */
@Composable
internal fun CaptureTutorialScreen(
    onEvent: (InitIdCaptureUiEvent) -> Unit,
    onBack: (() -> Unit)?,
    type: IdScan.IdType
) {
    // Read up here because stringResource is composable and cannot be called inside the semantics
    // lambda, which is not a composable scope.
    val tutorialDescription = stringResource(
        id = R.string.onboard_sdk_tutorial_front_voice_over
    )
    Column(modifier = Modifier
        .fillMaxSize()
        .statusBarsPadding()
        .background(IncodeTheme.colors().neutral)
        .verticalScroll(rememberScrollState())
        .semantics(mergeDescendants = false) {
            // Accessibility services announce this as the pane title when the screen appears.
            // mergeDescendants = false keeps each child text separately focusable.
            paneTitle = tutorialDescription
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IncodeModuleHeader(onClose = onBack)

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text =  stringResource(
                id = if (type == IdScan.IdType.ID) {
                    R.string.onboard_sdk_id_capture_tutorial_title
                } else {
                    R.string.onboard_sdk_id_capture_intro_title_passport
                }
            ),
            style = IncodeTheme.typography.title(),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(
                id = if (type == IdScan.IdType.ID) {
                    R.string.onboard_sdk_id_capture_tutorial_subtitle
                } else {
                    R.string.onboard_sdk_id_capture_intro_subtitle_passport
                }
            ),
            modifier = Modifier.padding(top = 4.dp),
            style = IncodeTheme.typography.subtitle,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Loaded from a raw resource picked by the same ID-or-else rule as the texts. The
            // composition is null until loading finishes, and the animation only appears once it
            // has loaded.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    if (type == IdScan.IdType.ID) {
                        R.raw.onboard_sdk_id_capture_tutorial_id
                    } else {
                        R.raw.onboard_sdk_id_capture_tutorial_passport
                    }
                )
            )
            // IterateForever keeps progress cycling from start to end again for as long as this
            // screen stays in composition.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )
            val imageModifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
            // Progress is passed as a lambda, so the changing value is read inside LottieAnimation
            // rather than here. FillHeight scales the animation to the available height, and
            // wrapContentWidth with center alignment keeps it horizontally centered in the
            // full-width Box.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = imageModifier,
                contentScale = ContentScale.FillHeight
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.onboard_sdk_id_capture_tutorial_hint),
                style = IncodeTheme.typography.hint(),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(38.dp))

            val lets_scan = stringResource(id = R.string.onboard_sdk_id_capture_lets_scan)
            // The button's only effect is emitting ContinueFromTutorial. Any navigation or camera
            // start is left to the onEvent handler. mergeDescendants = true lets the button and
            // its label be read as one element.
            IncodeButton(
                modifier = Modifier.padding(bottom = 16.dp)
                    .semantics(mergeDescendants = true, properties = {}),
                onClick = {
                    onEvent(InitIdCaptureUiEvent.ContinueFromTutorial)
                },
                text = lets_scan
            )
        }
        Spacer(modifier = Modifier.weight(0.4f))

        IncodeFooter()

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun PreviewCaptureIntroScreen() {
    // Sample call with no-op callbacks and the ID type, so it renders the ID texts and the ID
    // animation.
    CaptureTutorialScreen(
        onEvent = {},
        onBack = {},
        type = IdScan.IdType.ID
    )
}
