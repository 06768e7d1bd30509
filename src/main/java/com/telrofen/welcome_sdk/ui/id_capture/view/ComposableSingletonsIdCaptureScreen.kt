package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.ui.id_capture.SuggestionBoxModel

internal object `ComposableSingletons$IdCaptureScreenKt` {
    // Shows the capture hint box for the current suggestion, or nothing when there is none.
    internal val `lambda-1`: @Composable AnimatedContentScope.(SuggestionBoxModel?) -> Unit = { model ->
        if (model != null) {
            CaptureHintBox(
                stringResource(model.titleResId),
                stringResource(model.subtitleResId),
                model.iconResId
            )
        }
    }
}
