/*
 * Click callback that sends the help manual-scan event to the event handler it was built with.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

internal class HelpManualScanClickAction(
    private val onEvent: (IdCaptureUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(IdCaptureUiEvent.HelpManualScanClicked)
    }
}
