/*
 * Shows CaptureScreenContent in the Compose preview once for each CaptureUiState from
 * CaptureUiStatePreviewProvider, with that state held fixed, events ignored and a plain View from
 * the preview context.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
@Preview
private fun PreviewCaptureScreen(
    @PreviewParameter(CaptureUiStatePreviewProvider::class) state: CaptureUiState,
) {
    PreviewCaptureScreenWithState(state)
}

@Composable
private fun PreviewCaptureScreenWithState(state: CaptureUiState) {
    // Wrapping the state in a flow and collecting it yields the State form CaptureScreenContent
    // takes; nothing emits a new value.
    val uiState = MutableStateFlow(state).collectAsState()
    // The no-op handler means taps in the preview change nothing.
    val onEvent: (IdCaptureUiEvent) -> Unit = { }
    val context = LocalContext.current
    CaptureScreenContent(uiState, onEvent, View(context))
}
