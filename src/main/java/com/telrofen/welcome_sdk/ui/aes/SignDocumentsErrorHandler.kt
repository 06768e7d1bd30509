package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode

internal class SignDocumentsErrorHandler(private val model: AESViewModel) {
    // Reports an error result through the view model's result callback.
    suspend fun run() {
        model.invokeWithDelay(model.onResult, AESResult(ResultCode.ERROR, false))
    }
}
