package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

/** Capture screen states for the previews, one per step the screen goes through. */
internal class CaptureUiStatePreviewProvider : PreviewParameterProvider<CaptureUiState> {
    override val values: Sequence<CaptureUiState>
        get() {
            val init = CaptureUiState.Init(CaptureUiState())
            return sequenceOf(
                init,
                CaptureUiState.ErrorGlareId(init),
                CaptureUiState.TakingPhoto(init, 3),
                CaptureUiState.Analyzing(init),
                CaptureUiState.SuccessfullyProcessedScanBack(init),
                CaptureUiState.ShowTheBackOfYourId(init),
            )
        }
}
