/*
 * Holds the state of one phone-number question in a dynamic form, which counts as answered only
 * when its answer has non-whitespace text.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.state

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * UI state for a phone number input with an optional flag emoji.
 */
data class FormsPhoneInputUiState(
    override val id: String,
    override val questionText: String,
    override val answer: String = "",
    override val formInputType: DynamicForms.InputType = DynamicForms.InputType.PHONE,
    override val isValid: Boolean = true,
    val flagEmoji: String? = null
) : FormsInputUiState {
    /**
     * An answer of only spaces, such as "  ", counts as unanswered.
     */
    override fun hasAnswer(): Boolean = answer.isNotBlank()

    /**
     * Joins all six fields with no names or separators; a null flagEmoji shows as "null".
     */
    override fun toString(): String = "" + id +  questionText +  answer +  formInputType +  isValid +  flagEmoji

    /**
     * Folds each field in declaration order with the 31 multiplier, mapping isValid to 1 or 0 and
     * a null flagEmoji to 0, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + questionText.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + formInputType.hashCode()
        result = 31 * result + (if (isValid) 1 else 0)
        result = 31 * result + (flagEmoji?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The other fields keep their defaults: PHONE type, valid, no flag.
         */
        internal fun previewData() = FormsPhoneInputUiState(
            id = "",
            questionText = "",
            answer = ""
        )
    }
}
