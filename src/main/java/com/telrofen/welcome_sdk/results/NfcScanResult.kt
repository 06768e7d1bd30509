package com.telrofen.welcome_sdk.results

/** What an NFC read of the ID's chip gave: the chip's data, sent on to the server with the session. */
class NfcScanResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val chipData: Map<String, String>? = null,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
