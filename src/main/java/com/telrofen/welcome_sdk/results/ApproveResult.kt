package com.telrofen.welcome_sdk.results

/** What the approval gave: the approved customer's id and token. */
class ApproveResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val customerId: String? = null,
    @JvmField val customerToken: String? = null,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
