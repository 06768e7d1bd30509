package com.telrofen.welcome_sdk.results

class DynamicFormsResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val answers: List<DynamicFormQuestionnaireModel> = emptyList(),
) : BaseResult(resultCode, error)
