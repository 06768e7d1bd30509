/*
 * Collects network call states from a flow and turns them into updates on the AES view model.
 * Successful ResponseSignDocument data goes straight to the callback, while any other successful
 * data is handed to the view model on the main dispatcher. On an error, a connectivity failure can
 * switch the screen to a no-connection state that wraps the interrupted state. Otherwise the
 * current screen state is mapped to a failure state and an error result is reported. Loading
 * states are ignored.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class AESViewModelNetworkCallCollector(
    private val callback: (Any) -> Unit,
    private val viewModel: AESViewModel,
) : FlowCollector<NetworkCallState<out Any?>> {
    override suspend fun emit(value: NetworkCallState<out Any?>) {
        emitState(value)
    }

    private suspend fun emitState(networkCallState: NetworkCallState<out Any?>) {
        when (networkCallState) {
            is NetworkCallState.Success<out Any?> -> if (networkCallState.data is ResponseSignDocument) {
                // Sign-document responses skip the main-dispatcher switch, so the callback runs on
                // whichever dispatcher is calling emit.
                callback(networkCallState.data)
            } else {
                withContext(Dispatchers.Main) {
                    viewModel.handleResponseData(networkCallState.data)
                }
            }

            is NetworkCallState.Error -> {
                val uiState = viewModel.uiState.value

                // The error is wrapped into NoInternetConnection only if it is a connectivity
                // failure and the current screen state implements LastAPICallState. Otherwise it
                // falls through to the generic failure mapping.
                if (networkCallState.exception.isNoConnectivityException()) {
                    (uiState.aesScreenState as? LastAPICallState)?.let {
                        // Handle network errors based on the current screen state
                        viewModel.updateScreenState(
                            AESScreenState.NoInternetConnection(it),
                        )
                        // This returns from emitState, so a handled connectivity loss skips the
                        // failure mapping and the error result below.
                        return
                    }
                }

                // Special handling for document signing errors
                if (uiState.aesScreenState == AESScreenState.SigningDocument) {
                    viewModel.updateScreenState(AESScreenState.SigningFailed)
                } else {
                    // For example, an error during GeneratingUploadLink becomes
                    // GeneratingUploadLinkFailed. Any state with no failure counterpart resets to
                    // EmptyState.
                    when (uiState.aesScreenState) {
                        AESScreenState.FetchingUnsignedDocuments -> viewModel.updateScreenState(
                            AESScreenState.FetchingUnsignedDocumentsFailed,
                        )

                        AESScreenState.GeneratingUploadLink -> viewModel.updateScreenState(
                            AESScreenState.GeneratingUploadLinkFailed,
                        )

                        else -> viewModel.updateScreenState(AESScreenState.EmptyState)
                    }
                }

                // Every error not handled as a connectivity loss ends by passing an ERROR result,
                // with false, to onResult through invokeWithDelay.
                viewModel.invokeWithDelay(
                    viewModel.onResult,
                    AESResult(ResultCode.ERROR, false),
                )
            }

            is NetworkCallState.Loading -> Unit
        }
    }
}
