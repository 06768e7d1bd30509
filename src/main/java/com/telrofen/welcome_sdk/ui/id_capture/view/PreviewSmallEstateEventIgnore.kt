/*
 * Event handler that discards every capture UI event it receives, with no side effects.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private object PreviewSmallEstateEventIgnore : (IdCaptureUiEvent) -> Unit {
    override fun invoke(event: IdCaptureUiEvent) = Unit
}
