package com.telrofen.welcome_sdk.results

/** The ID data the user typed in or confirmed. */
class IdInfoResult @JvmOverloads constructor(
    resultCode: ResultCode = ResultCode.SUCCESS,
    error: Throwable? = null,
    @JvmField val fullName: String? = null,
    @JvmField val dateOfBirth: String? = null,
    @JvmField val sex: String? = null,
    @JvmField val address: String? = null,
    @JvmField val documentNumber: String? = null,
    @JvmField val expiryDate: String? = null,
) : BaseResult(resultCode, error)
