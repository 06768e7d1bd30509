package com.telrofen.welcome_sdk.results

class VideoConferenceResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
