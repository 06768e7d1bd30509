package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IncodeWelcome

/** The server's processing of the captured ID: the data it read from the ID. */
class IdProcessResult @JvmOverloads constructor(
    resultCode: ResultCode,
    private val ocrData: IncodeWelcome.OCRData? = null,
    error: Throwable? = null,
) : BaseResult(resultCode, error) {

    fun getOcrData(): IncodeWelcome.OCRData? = ocrData
}
