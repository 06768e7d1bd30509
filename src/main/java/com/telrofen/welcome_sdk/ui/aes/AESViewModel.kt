package com.telrofen.welcome_sdk.ui.aes

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceSelector
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.RequestBody

/**
 * Advanced electronic signature: fetches the documents to sign, signs them one after the other
 * once the terms are accepted, optionally fetches the signed copies, and uploads a PDF the user
 * picks. Requests run through [StartNetworkCallSuspend]; their answers come back through
 * [AESViewModelNetworkCallCollector].
 */
class AESViewModel : BaseViewModel() {

    private val uiStateFlow = MutableStateFlow(AESUiState.initial)

    internal val uiState: StateFlow<AESUiState>
        get() = uiStateFlow

    internal val okHttpClient = OkHttpClient()

    private var onResultCallback: ((AESResult) -> Unit)? = null

    internal var onResult: (AESResult) -> Unit
        get() = onResultCallback ?: throw UninitializedPropertyAccessException("onResult")
        set(value) {
            onResultCallback = value
        }

    /** With [uploadDocument] the user first uploads the PDF to sign; the documents are fetched once it is uploaded. */
    fun onViewCreated(downloadDocument: Boolean, uploadDocument: Boolean, onResult: (AESResult) -> Unit) {
        uiStateFlow.update { it.copy(downloadDocument = downloadDocument) }
        this.onResult = onResult
        CoroutinesRemoteDataSource.getData(NetworkServiceSelector.getService())
        if (uploadDocument) updateScreenState(AESScreenState.UploadDocument) else startDownloadingDocuments()
    }

    internal fun startDownloadingDocuments() {
        updateScreenState(AESScreenState.FetchingUnsignedDocuments)
        startNetworkCall<ResponseDocuments> { getUnsignedDocuments() }
    }

    fun onTermsAndConditionsIsChecked(isChecked: Boolean) {
        uiStateFlow.update { it.copy(termsAccepted = isChecked) }
    }

    fun onContinueButtonClicked() {
        updateScreenState(AESScreenState.SigningDocument)
        signDocuments(uiState.value.pdfDocuments, countSigned())
    }

    fun onContinueAndFinishButtonClicked() {
        onResult.invoke(AESResult(ResultCode.SUCCESS, true))
    }

    fun onPDFSelected(data: Uri) {
        uiStateFlow.update { it.copy(pdfUri = data) }
    }

    fun onRemovePDFClicked() {
        uiStateFlow.update { it.copy(pdfUri = Uri.EMPTY) }
    }

    fun onAESUploadContinueBtnClicked() {
        updateScreenState(AESScreenState.GeneratingUploadLink)
        startNetworkCall<ResponseDocumentUploadUrl> { getUploadUrl() }
    }

    fun onUploadRequestBodyBuilt(requestBody: RequestBody) {
        uiStateFlow.update { it.copy(requestBody = requestBody) }
        updateScreenState(AESScreenState.UploadingDocument)
        viewModelScope.launch(Dispatchers.IO) {
            uploadPdf(uiState.value.presignedUploadUrl, requestBody)
        }
    }

    fun retryLastNetworkCall() {
        val state = uiStateFlow.value.aesScreenState as? AESScreenState.NoInternetConnection ?: return
        when (state.getLastAPICall()) {
            AESScreenState.FetchingUnsignedDocuments -> startDownloadingDocuments()
            AESScreenState.FetchingSignedDocuments -> fetchSignedDocuments()
            AESScreenState.SigningDocument -> onContinueButtonClicked()
            AESScreenState.GeneratingUploadLink -> onAESUploadContinueBtnClicked()
            AESScreenState.UploadingDocument -> uiState.value.requestBody?.let { onUploadRequestBodyBuilt(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> startNetworkCall(
        onSuccess: (ResponseSignDocument) -> Unit = StartNetworkCallHandler,
        block: suspend () -> Flow<NetworkCallState<T>>
    ) {
        val call = StartNetworkCallSuspend(
            block as (Any?) -> Any?,
            onSuccess as (Any?) -> Any?,
            this,
            null
        ) as suspend CoroutineScope.() -> Unit
        viewModelScope.launch(Dispatchers.IO, block = call)
    }

    internal fun updateScreenState(newState: AESScreenState) {
        uiStateFlow.update { it.copy(aesScreenState = newState) }
    }

    private fun fetchSignedDocuments() {
        updateScreenState(AESScreenState.FetchingSignedDocuments)
        @Suppress("UNCHECKED_CAST")
        startNetworkCall<ResponseDocuments>(block = AESViewModelGetSignedDocuments1(null) as suspend () -> Flow<NetworkCallState<ResponseDocuments>>)
    }

    internal suspend fun handleResponseData(response: Any?) {
        when (response) {
            is ResponseDocuments -> {
                val newState = when (uiStateFlow.value.aesScreenState) {
                    AESScreenState.FetchingUnsignedDocuments -> AESScreenState.UnsignedDocumentsFetched
                    AESScreenState.FetchingSignedDocuments -> AESScreenState.SignedDocumentsFetched
                    else -> AESScreenState.EmptyState
                }
                if (response.documents.isEmpty()) {
                    if (newState == AESScreenState.SignedDocumentsFetched) {
                        updateScreenState(AESScreenState.SigningSuccess)
                        invokeWithDelay(onResult, AESResult(ResultCode.SUCCESS, true))
                        return
                    }
                    updateScreenState(AESScreenState.FetchingUnsignedDocumentsFailed)
                    invokeWithDelay(onResult, AESResult(ResultCode.ERROR, false))
                    return
                }
                if (newState != AESScreenState.EmptyState) {
                    uiStateFlow.update { state ->
                        state.copy(
                            aesScreenState = newState,
                            pdfDocuments = response.documents.map { DocumentState(it) }
                        )
                    }
                }
            }

            is ResponseSignDocument -> {
                if (response.isSuccess()) {
                    updateScreenState(AESScreenState.SigningSuccess)
                    if (uiStateFlow.value.downloadDocument) {
                        fetchSignedDocuments()
                    } else {
                        invokeWithDelay(onResult, AESResult(ResultCode.SUCCESS, true))
                    }
                } else {
                    updateScreenState(AESScreenState.SigningFailed)
                }
            }

            is ResponseDocumentUploadUrl -> {
                if (response.url.isNotBlank()) {
                    uiStateFlow.update {
                        it.copy(
                            presignedUploadUrl = response.url,
                            aesScreenState = AESScreenState.GeneratingUploadLinkSuccess
                        )
                    }
                } else {
                    updateScreenState(AESScreenState.GeneratingUploadLinkFailed)
                }
            }

            else -> {
                updateScreenState(AESScreenState.EmptyState)
                invokeWithDelay(onResult, AESResult(ResultCode.ERROR, false))
            }
        }
    }

    private fun countSigned(): Int = uiStateFlow.value.pdfDocuments.count { it.signed }

    // Signs the documents one at a time from [currentIndex]; the last answer decides the outcome
    private fun signDocuments(
        pdfDocuments: List<DocumentState>,
        currentIndex: Int,
        lastResponse: ResponseSignDocument? = null
    ) {
        if (currentIndex >= pdfDocuments.size) {
            viewModelScope.launch(Dispatchers.Main) { handleResponseData(lastResponse) }
            return
        }
        val pdfToSign = pdfDocuments[currentIndex]
        @Suppress("UNCHECKED_CAST")
        startNetworkCall<ResponseSignDocument>(
            onSuccess = { response: ResponseSignDocument ->
                if (response.isSuccess()) {
                    uiStateFlow.update { state ->
                        val updated = state.pdfDocuments.toMutableList()
                        updated[currentIndex] = pdfToSign.copy(signed = true)
                        state.copy(pdfDocuments = updated)
                    }
                    signDocuments(pdfDocuments, currentIndex + 1, response)
                } else {
                    updateScreenState(AESScreenState.SigningFailed)
                    viewModelScope.launch(Dispatchers.IO) { SignDocumentsErrorHandler(this@AESViewModel).run() }
                }
            },
            block = AESViewModelSignDocument1(pdfToSign.document.documentRef, null)
                as suspend () -> Flow<NetworkCallState<ResponseSignDocument>>
        )
    }

    internal suspend fun invokeWithDelay(onResult: (AESResult) -> Unit, result: AESResult) {
        delay(RESULT_DELAY_MS)
        onResult.invoke(result)
    }

    companion object {
        private const val RESULT_DELAY_MS = 2000L

        fun get(viewModelStoreOwner: ViewModelStoreOwner): AESViewModel =
            ViewModelProvider(viewModelStoreOwner).get(AESViewModel::class.java)
    }
}
