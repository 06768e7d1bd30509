package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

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
