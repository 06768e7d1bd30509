/*
 * Wraps a generic ID scan result as a back-side result, returned as BaseResult so it fits the
 * shared mapping function type.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BackIdScanResult
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal object ToBackIdScanResult : (IdScanResult) -> BaseResult {
    override operator fun invoke(result: IdScanResult): BaseResult = BackIdScanResult(result)
}
