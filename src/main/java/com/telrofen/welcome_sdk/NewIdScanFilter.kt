/*
 * Predicate over BaseResult returning true only for IdScanResultType instances; being a function
 * object, it can be passed as a filter.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResultType

internal object NewIdScanFilter : (BaseResult) -> Boolean {

    override fun invoke(result: BaseResult): Boolean {
        return isIdScanResult(result)
    }

    private fun isIdScanResult(result: BaseResult): Boolean {
        return result is IdScanResultType
    }

}
