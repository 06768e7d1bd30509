/*
 * Adapts the capture view model into a plain event-handler function that passes each UI event
 * straight to the view model's onEvent method.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel

internal class ViewModelEventReference(private val viewModel: IdCaptureViewModel) : (IdCaptureUiEvent) -> Unit {
    override fun invoke(event: IdCaptureUiEvent) {
        viewModel.onEvent(event)
    }
}
