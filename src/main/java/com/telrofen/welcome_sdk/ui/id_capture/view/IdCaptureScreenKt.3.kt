package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

// Asks the user to show the back of the ID, with a flip animation below the caption.
@Composable
private fun TransitionToBackId() {
    // System bar insets are applied first, so the 178dp gap starts below the status bar.
    Column(
        modifier = Modifier.systemBarsPadding().padding(top = 178.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.onboard_sdk_id_capture_show_the_back),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.title.copy(color = IncodeTheme.colors.textBodyInvert)
        )
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.onboard_sdk_id_capture_flip))
        // Plays one time and holds the last frame. Progress stays at zero until the composition
        // finishes loading.
        val progress by animateLottieCompositionAsState(composition, isPlaying = true, iterations = 1)
        // The progress is passed as a lambda so it is read while drawing, which redraws each frame
        // without recomposing the whole column.
        LottieAnimation(
            composition,
            { progress },
            modifier = Modifier.padding(top = 42.dp).height(122.dp).width(172.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}
