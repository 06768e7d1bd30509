package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * What every dynamic forms input shows: the question it answers, the answer so far and whether
 * that answer passes the input's check.
 */
interface FormsInputUiState {
    val id: String
    val questionText: String
    val answer: Any?
    val formInputType: DynamicForms.InputType
    val isValid: Boolean

    fun hasAnswer(): Boolean
}
