package com.telrofen.welcome_sdk.results

/** The scan of one side of an ID, as its own result on the module results bus. */
abstract class ActualIdScanResult(
    @JvmField val result: IdScanResult,
) : BaseResult(result.resultCode, result.error), IdScanResultType
