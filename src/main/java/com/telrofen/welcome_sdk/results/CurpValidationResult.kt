package com.telrofen.welcome_sdk.results

class CurpValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val isFinalAttempt: Boolean = false,
) : BaseResult(resultCode, error)
