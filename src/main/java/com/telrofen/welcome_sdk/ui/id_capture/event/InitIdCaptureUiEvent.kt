/*
 * Defines the init-stage ID capture events as payload-free singletons, with the document choices
 * grouped in a nested subgroup.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

internal sealed interface InitIdCaptureUiEvent {
    object ContinueFromTutorial : InitIdCaptureUiEvent
    /**
     * Matching this class covers both document choices in one branch.
     */
    sealed class DocumentSelectionUiEventInit : InitIdCaptureUiEvent {
        object IdentityCardSelected : DocumentSelectionUiEventInit()
        object PassportSelected : DocumentSelectionUiEventInit()
    }
    object PermissionGranted : InitIdCaptureUiEvent
}
