/*
 * Supplies a default result through a companion object that can be called as a function: invoking
 * it returns an ID scan completion marked as user-cancelled.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode

internal class IdCaptureActivityConfig {

    companion object : () -> BaseResult {
        override fun invoke(): BaseResult {
            return IdScanCompleted(ResultCode.USER_CANCELLED)
        }
    }

}
