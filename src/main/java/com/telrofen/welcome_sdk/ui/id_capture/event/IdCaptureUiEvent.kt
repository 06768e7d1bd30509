/*
 * Defines the ID capture screen's UI events as a closed set of singleton objects with no payload,
 * so handlers can match every case exhaustively.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

/**
 * Internal visibility keeps these events inside this module.
 */
internal sealed interface IdCaptureUiEvent {
    object ContinueClicked : IdCaptureUiEvent
    object HelpClicked : IdCaptureUiEvent
    object HelpCloseClicked : IdCaptureUiEvent
    object HelpScanClicked : IdCaptureUiEvent
    object HelpManualScanClicked : IdCaptureUiEvent
    object ManualCaptureClicked : IdCaptureUiEvent
    object RetakeScanClicked : IdCaptureUiEvent
    object RetryClicked : IdCaptureUiEvent
    object ScanTheBackClicked : IdCaptureUiEvent
    object ScanTheFrontClicked : IdCaptureUiEvent
    object SmallScreenDeviceDetected : IdCaptureUiEvent
}
