/*
 * Wraps a generic ID scan result as a front-side result, returned as BaseResult so it fits the
 * shared mapping function type.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal object ToFrontIdScanResult : (IdScanResult) -> BaseResult {
    override operator fun invoke(result: IdScanResult): BaseResult = FrontIdScanResult(result)
}
