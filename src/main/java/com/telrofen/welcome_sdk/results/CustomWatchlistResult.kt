package com.telrofen.welcome_sdk.results

class CustomWatchlistResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val isSuccess: Boolean = false,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
