package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.remote.beans.EKYBResultCheck

class EKYBResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val checks: List<EKYBResultCheck>? = null,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
