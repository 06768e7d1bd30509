/*
 * Turns the states of a network call flow into QES screen updates. Loading is ignored. A
 * sign-document success goes to the onSuccess callback, and any other success goes to the model on
 * the main dispatcher. An error moves the screen to a failure state and sends an ERROR result,
 * unless it is a connectivity failure while the screen holds a LastAPICallState.
 */
package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Network call collector class
internal class NetworkCallCollector(
    private val onSuccess: (response: Any?) -> Unit,
    private val model: QESViewModel
) : FlowCollector<NetworkCallState<*>> {
    override suspend fun emit(value: NetworkCallState<*>) {
        when (value) {
            is NetworkCallState.Loading -> {
            }
            is NetworkCallState.Success -> {
                // Signed documents go to the callback, other responses are handled on the main thread
                if (value.data is ResponseSignDocument)
                    // Unlike the branch below, this runs on the collecting coroutine's context,
                    // not on Dispatchers.Main.
                    onSuccess(value.data)
                else
                    withContext(Dispatchers.Main) {
                        model.handleResponseData(value.data)
                    }
            }
            is NetworkCallState.Error -> {
                // The state is read once, so the connectivity check and the fallback mapping both
                // use the same screen state.
                val currentForCheck = model.uiState.value
                if (value.exception.isNoConnectivityException()) {
                    val latestState = currentForCheck.qesScreenState as? LastAPICallState
                    if (latestState != null) {
                        model.updateScreenState(QESScreenState.NoInternetConnection(latestState))
                        // Returning here skips the ERROR result, so this case only changes the
                        // screen.
                        return
                    }
                }
                // For example, a non-connectivity error during SigningDocument gives
                // SigningFailed, and any state not listed gives EmptyState.
                when (currentForCheck.qesScreenState) {
                    QESScreenState.SigningDocument ->
                        model.updateScreenState(QESScreenState.SigningFailed)
                    QESScreenState.FetchingUnsignedDocuments ->
                        model.updateScreenState(QESScreenState.FetchingUnsignedDocumentsFailed)
                    else ->
                        model.updateScreenState(QESScreenState.EmptyState)
                }
                // Deliver the error result through onResult
                model.invokeWithDelay(model.onResult, QESResult(ResultCode.ERROR, false))
            }
        }
    }
}
