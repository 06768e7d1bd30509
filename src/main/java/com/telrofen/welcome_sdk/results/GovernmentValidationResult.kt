package com.telrofen.welcome_sdk.results

class GovernmentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val isIdentityVerified: Boolean = false,
) : BaseResult(resultCode, error)
