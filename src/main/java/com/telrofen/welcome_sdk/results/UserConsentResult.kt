package com.telrofen.welcome_sdk.results

class UserConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
