package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * UI state for a free text input; [predefinedInputType] names the format the answer must have.
 */
data class FormsTextInputUiState(
    override val id: String,
    override val questionText: String,
    override val answer: String = "",
    override val formInputType: DynamicForms.InputType = DynamicForms.InputType.TEXT,
    override val isValid: Boolean = true,
    val predefinedInputType: DynamicForms.PredefinedInputType? = null
) : FormsInputUiState {
    override fun hasAnswer(): Boolean = answer.isNotBlank()
}
