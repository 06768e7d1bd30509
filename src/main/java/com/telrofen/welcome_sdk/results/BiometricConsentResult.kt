package com.telrofen.welcome_sdk.results

class BiometricConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val isConsentGiven: Boolean = false,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
