/*
 * Produces the combined-consent result for a user cancellation whenever it is invoked.
 */
package com.telrofen.welcome_sdk.ui.combined_consent

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode

internal object CancelResultFactory : () -> BaseResult {

    override fun invoke(): BaseResult {
        // A new result object is created on every call.
        return CombinedConsentResult(ResultCode.USER_CANCELLED)
    }
}
