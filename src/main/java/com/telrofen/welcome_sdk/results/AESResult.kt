package com.telrofen.welcome_sdk.results

class AESResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val documentsSigned: Boolean = false,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
