/*
 * Shows a progress bar and a centred title while a document is being analysed, both taken from an
 * AnalyzingDocumentModel. The bar's target value comes from the model and is set inside a
 * LaunchedEffect. An animated value then eases the drawn bar toward that target.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.id_capture.AnalyzingDocumentModel

@Composable
private fun AnalyzingDocument(
    model: AnalyzingDocumentModel
) {
    // Starts at 0 so that on first display the bar grows up to the model's progress.
    var progress by remember { mutableFloatStateOf(0f) }
    // The spring does not bounce and has very low stiffness, so the bar glides slowly toward its
    // target and never overshoots. For example, a target of 0.6 eases from 0 up to 0.6.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessVeryLow
        ),
        label = ""
    )
    // Keyed on model, so the effect runs again whenever an unequal model arrives. The animation
    // then continues from its current value toward the new target.
    LaunchedEffect(model) { progress = model.progress }
    // The top padding is the converted screenHeight minus 124 dp. That value must not drop below
    // 124 dp, or the padding would be negative.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = pxToDp(screenHeight).dp - 124.dp)
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
    ) {
        // The contentDescription lets accessibility services and UI tests find the bar.
        LinearProgressIndicator(
            progress = animatedProgress,
            color = IncodeTheme.colors.positive600,
            trackColor = LegacyColors.neutral200,
            strokeCap = StrokeCap.Round,
            modifier = Modifier
                .width(144.dp)
                .height(8.dp)
                .semantics { contentDescription = "ProgressBar" }
        )
        // The title comes from the model's string resource and sits 28 dp below the bar.
        Text(
            text = stringResource(id = model.titleResId),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.body1,
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth()
        )
    }
}
