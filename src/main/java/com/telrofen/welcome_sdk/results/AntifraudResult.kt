package com.telrofen.welcome_sdk.results

class AntifraudResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val antifraudStatus: String? = null,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
