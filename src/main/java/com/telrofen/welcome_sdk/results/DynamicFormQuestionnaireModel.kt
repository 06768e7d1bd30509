package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.modules.DynamicForms

/**
 * One answered question of the dynamic forms, as handed back in [DynamicFormsResult].
 */
class DynamicFormQuestionnaireModel(
    @JvmField val interviewId: String?,
    @JvmField val questionId: String,
    @JvmField val questionText: String,
    @JvmField val inputType: DynamicForms.InputType,
    @JvmField val answer: AnswerModel,
) {
    /** The answer in the form it was sent to the server. */
    class AnswerModel(@JvmField val value: String)
}
