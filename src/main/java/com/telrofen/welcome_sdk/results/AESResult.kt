package com.telrofen.welcome_sdk.results

class AESResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
