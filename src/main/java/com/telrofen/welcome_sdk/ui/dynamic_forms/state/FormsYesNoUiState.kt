package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * UI state for a yes/no question; the answer stays null until the user picks one.
 */
data class FormsYesNoUiState(
    override val id: String,
    override val questionText: String,
    override val answer: Boolean? = null,
    override val formInputType: DynamicForms.InputType = DynamicForms.InputType.YES_NO,
    override val isValid: Boolean = true
) : FormsInputUiState {
    override fun hasAnswer(): Boolean = answer != null

    companion object {
        internal fun previewData() = FormsYesNoUiState(id = "", questionText = "")
    }
}
