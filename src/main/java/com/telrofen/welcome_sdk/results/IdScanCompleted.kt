package com.telrofen.welcome_sdk.results

/** The ID scan module ended: both sides are done, or the user left, or it failed. */
class IdScanCompleted @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error), IdScanResultType
