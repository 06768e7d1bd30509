package com.telrofen.welcome_sdk.results

class QESResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val backToStartScreen: Boolean = false,
    @JvmField val errorFetchingDocuments: Boolean = false,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
