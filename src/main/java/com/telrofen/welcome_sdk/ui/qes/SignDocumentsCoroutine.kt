package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode

internal class SignDocumentsCoroutine(private val model: QESViewModel) {

    // Hands an error result to the view model's result callback through its delayed invoker.
    suspend fun reportError() {
        model.invokeWithDelay(model.onResult, QESResult(ResultCode.ERROR, false))
    }
}
