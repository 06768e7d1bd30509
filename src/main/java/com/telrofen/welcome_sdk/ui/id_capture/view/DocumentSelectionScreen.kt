package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.composables.IncodeModuleHeader
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent

/**
 * The document choice before the capture: one button for an ID card, one for a passport; the
 * close button shows when the module has one.
 */
@Composable
internal fun DocumentSelectionScreen(
    eventListener: (InitIdCaptureUiEvent) -> Unit,
    closeButtonHandler: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(IncodeTheme.colors().neutral),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IncodeModuleHeader(onClose = closeButtonHandler)
        Spacer(modifier = Modifier.weight(1f))
        DocumentButton(
            text = stringResource(R.string.onboard_sdk_id_capture_tutorial_title),
            onClick = { eventListener(InitIdCaptureUiEvent.DocumentSelectionUiEventInit.IdentityCardSelected) }
        )
        Spacer(modifier = Modifier.height(16.dp))
        DocumentButton(
            text = stringResource(R.string.onboard_sdk_id_capture_intro_title_passport),
            onClick = { eventListener(InitIdCaptureUiEvent.DocumentSelectionUiEventInit.PassportSelected) }
        )
        Spacer(modifier = Modifier.weight(1f))
        IncodeFooter(modifier = Modifier.padding(bottom = 16.dp))
    }
}

@Composable
private fun DocumentButton(text: String, onClick: () -> Unit) {
    IncodeButton(
        modifier = Modifier.semantics(mergeDescendants = true, properties = DocumentSelectionScreenKtDocumentButton1),
        onClick = onClick,
        text = text
    )
}

@Preview
@Composable
private fun PreviewDocumentSelectionScreen() {
    DocumentSelectionScreen(
        eventListener = DocumentSelectionScreenKtPreviewDocumentSelectionScreen1,
        closeButtonHandler = DocumentSelectionScreenKtPreviewDocumentSelectionScreen2
    )
}
