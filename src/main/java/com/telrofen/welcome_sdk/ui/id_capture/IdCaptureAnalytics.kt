package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

/**
 * Events of the ID capture screen: the screen the capture shows, the hints and results it shows,
 * the user's taps, the first document seen, the upload and the switch to manual capture. The
 * faults auto capture met are kept until the switch to manual capture reports them.
 */
class IdCaptureAnalytics(
    private val repository: IncodeWelcomeRepository,
    private val screenNameHolder: ScreenNameHolder,
) {
    private val errorStates = mutableListOf<String>()

    /** Keeps a fault the capture met (blur, glare, ...), reported with the switch to manual capture. */
    fun storeEventValue(value: String?) {
        if (value != null) errorStates.add(value)
    }

    /** A tap on the capture screen, sent under the tap's name on the current screen. */
    internal fun handleCaptureUiEvent(event: IdCaptureUiEvent) {
        val name = event::class.java.simpleName.replaceFirstChar { it.lowercase() }
        EventUtils.supportSendEvent(repository, name, Modules.ID, screenValues())
    }

    /** Auto capture gave up: manual capture starts, with the faults met so far. */
    fun sendSwitchToManualEvent(documentType: DocumentType, idCategory: com.telrofen.welcome_sdk.IdCategory?, idType: IdScan.IdType) {
        val event = if (documentType == DocumentType.BACK_ID) {
            Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID
        } else {
            Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
        }
        val params = screenValues()
        params[EventValues.ERROR_STATES.value] = org.json.JSONArray(errorStates.toList())
        params[EventValues.ID_CATEGORY.value] = idCategory?.name
        params[ID_TYPE] = idType.name
        EventUtils.sendEvent(repository, event, Modules.ID, params)
        errorStates.clear()
    }

    /** The first document seen in the frame. */
    fun sendCaptureFrameDetected(event: DocumentAnalysisEvent) {
        val detected = if (screenNameHolder.stateFlow.value == ScreenName.BACK_ID_CAMERA_CAPTURE) {
            Event.BACK_ID_DETECTED
        } else {
            Event.FRONT_ID_DETECTED
        }
        EventUtils.sendIdDetectedEvent(repository, screenNameHolder.stateFlow.value, detected.value)
    }

    /** The side in [documentType] was uploaded. */
    fun sendUploadComplete(documentType: DocumentType) {
        val event = if (documentType == DocumentType.BACK_ID) {
            Event.BACK_ID_UPLOAD_SUCCEEDED
        } else {
            Event.FRONT_ID_UPLOAD_SUCCEEDED
        }
        EventUtils.sendEvent(repository, event, Modules.ID, documentType.toScreenName())
    }

    /**
     * Follows the capture screen from one UI state to the next: the screen name follows the
     * document side, and a result or hint newly shown is sent with the screen it shows on.
     */
    fun trackUIStateUpdateIfNeeded(old: CaptureUiState, new: CaptureUiState) {
        val screenName = new.captureFrameSpec.documentType.toScreenName()
        if (screenNameHolder.stateFlow.value != screenName) {
            screenNameHolder.setScreenName(screenName)
        }
        isShown(new.infoModel, old.infoModel) { info ->
            if (info.type == InfoModel.InfoModelType.ERROR) storeEventValue(info.type.name)
        }
        isShown(new.suggestionBoxModel, old.suggestionBoxModel) { suggestion ->
            sendShown(EventValues.ERROR_DESCRIPTION, suggestion.titleResId)
        }
        isShown(new.showHelpDialog, old.showHelpDialog) {
            sendShown(EventValues.ACTION, HELP_SHOWN)
        }
        isChanged(new.isManualCapture, old.isManualCapture) { manual ->
            if (manual) sendShown(EventValues.ACTION, MANUAL_CAPTURE_SHOWN)
        }
    }

    private fun sendShown(key: EventValues, value: Any) {
        val params = screenValues()
        params[key.value] = value
        EventUtils.supportSendEvent(repository, UI_STATE_SHOWN, Modules.ID, params)
    }

    private fun screenValues(): HashMap<String, Any?> =
        hashMapOf(EventValues.SCREEN_NAME.value to screenNameHolder.stateFlow.value.name)

    private companion object {
        const val ID_TYPE = "idType"
        const val UI_STATE_SHOWN = "idCaptureUiStateShown"
        const val HELP_SHOWN = "help"
        const val MANUAL_CAPTURE_SHOWN = "manualCapture"
    }
}

private fun isChanged(
    newValue: Boolean,
    oldValue: Boolean,
    onChanged: (Boolean) -> Unit,
) {
    if (newValue != oldValue) {
        onChanged(newValue)
    }
}

private fun isShown(
    newInfoModel: InfoModel?,
    oldInfoModel: InfoModel?,
    onShown: (InfoModel) -> Unit,
) {
    if (newInfoModel != null && newInfoModel != oldInfoModel) {
        onShown(newInfoModel)
    }
}

private fun isShown(
    newSuggestionBoxModel: SuggestionBoxModel?,
    oldSuggestionBoxModel: SuggestionBoxModel?,
    onShown: (SuggestionBoxModel) -> Unit,
) {
    if (newSuggestionBoxModel != null && newSuggestionBoxModel != oldSuggestionBoxModel) {
        onShown(newSuggestionBoxModel)
    }
}

// Fires only when the element goes from hidden to visible.
private fun isShown(
    isVisible: Boolean,
    wasVisible: Boolean,
    onShown: () -> Unit,
) {
    if (isVisible && !wasVisible) {
        onShown()
    }
}

private fun DocumentType.toScreenName(): ScreenName {
    return when (this) {
        DocumentType.FRONT_ID -> ScreenName.FRONT_ID_CAMERA_CAPTURE

        DocumentType.PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE

        DocumentType.BACK_ID -> ScreenName.BACK_ID_CAMERA_CAPTURE

        else -> ScreenName.VALIDATION
    }
}
