package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * UI state for a date input: the date as shown, the picked day as epoch milliseconds, and whether
 * the date picker is open.
 */
data class FormsDateInputUiState(
    override val id: String,
    override val questionText: String,
    override val answer: String = "",
    override val formInputType: DynamicForms.InputType = DynamicForms.InputType.DATE,
    override val isValid: Boolean = true,
    val timestamp: Long? = null,
    val showDatePicker: Boolean = false
) : FormsInputUiState {
    override fun hasAnswer(): Boolean = answer.isNotBlank()
}
