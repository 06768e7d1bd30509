package com.telrofen.welcome_sdk.results

class TaxIdValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val taxId: String? = null,
    @JvmField val isTaxIdValid: Boolean = false,
) : BaseResult(resultCode, error)
