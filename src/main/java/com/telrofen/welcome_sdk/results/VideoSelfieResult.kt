package com.telrofen.welcome_sdk.results

class VideoSelfieResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
