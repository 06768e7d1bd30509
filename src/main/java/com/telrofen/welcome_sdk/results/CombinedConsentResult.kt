package com.telrofen.welcome_sdk.results

class CombinedConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
