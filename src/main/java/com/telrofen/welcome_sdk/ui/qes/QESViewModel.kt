/*
 * Runs the qualified e-signature flow: fetch the unsigned documents, sign them one by one,
 * optionally fetch the signed copies, and let the user upload a PDF through a presigned URL. Each
 * step sets a QESScreenState in one shared UI state flow before it starts its network call. Each
 * call's result goes back through handleResponseData, which picks the next state or sends a
 * QESResult to the callback. onViewCreated must run first, because it stores that callback and the
 * download flag that later steps read.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceSelector
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class QESViewModel : BaseViewModel() {

    private val uiStateFlow = MutableStateFlow<QESUiState>(QESUiState.initial)
    val uiState: StateFlow<QESUiState>
        get() = uiStateFlow

    internal val okHttpClient = OkHttpClient()

    /**
     * Backing field for onResult, which stays null until onViewCreated sets it.
     */
    private var onResultCallback: ((QESResult) -> Unit)? = null
    /**
     * Reading this before a callback is set throws UninitializedPropertyAccessException instead of
     * returning null.
     */
    var onResult: ((QESResult) -> Unit)
        get() = onResultCallback ?: throw UninitializedPropertyAccessException("")
        set(value) {
            onResultCallback = value
        }

    /**
     * The flag and callback are stored before the first fetch starts, because handleResponseData
     * reads both when responses arrive.
     */
    fun onViewCreated(downloadDocument: Boolean, onResult: (QESResult) -> Unit) {
        uiStateFlow.update { it.copy(downloadDocument = downloadDocument) }
        this.onResult = onResult

        val networkService = NetworkServiceSelector.getService()

        // Called with the selected service before any request in this flow is made.
        CoroutinesRemoteDataSource.getData(networkService)

        startDownloadingDocuments()
    }

    /**
     * Also used after a successful upload, so the screen reloads the unsigned documents.
     */
    internal fun startDownloadingDocuments() {
        updateScreenState(QESScreenState.FetchingUnsignedDocuments)
        getUnsignedDocuments()
    }

    fun onTermsAndConditionsIsChecked(isChecked: Boolean) {
        uiStateFlow.update { it.copy(termsAccepted = isChecked) }
    }

    fun onSignGenerateCertificateIsChecked(isChecked: Boolean) {
        uiStateFlow.update { it.copy(generateCertificate = isChecked) }
    }

    fun onSignLegalBindingIsChecked(isChecked: Boolean) {
        uiStateFlow.update { it.copy(legalBinding = isChecked) }
    }

    /**
     * Starts at the count of documents already marked signed, so a repeated click resumes after
     * them instead of signing them again.
     */
    fun onContinueButtonClicked() {
        viewModelScope.launch {
            updateScreenState(QESScreenState.SigningDocument)
            signDocuments(
                uiState.value.pdfDocuments,
                countSigned()
            )
        }
    }

    fun onContinueAndFinishButtonClicked() {
        onResult.invoke(
            QESResult(
                ResultCode.SUCCESS,
                backToStartScreen = true
            )
        )
    }

    fun onPDFSelected(data: Uri) {
        uiStateFlow.update { it.copy(pdfUri = data) }
    }

    fun onRemovePDFClicked() {
        // Uri.EMPTY, not null, means no PDF is selected.
        uiStateFlow.update { it.copy(pdfUri = Uri.EMPTY) }
    }

    fun onQESUploadContinueBtnClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            updateScreenState(QESScreenState.GeneratingUploadLink)
            getUploadUrl()
        }
    }

    /**
     * Relies on presignedUploadUrl having been stored by a successful upload-link response; until
     * then the state holds whatever value QESUiState.initial gives it.
     */
    fun onUploadRequestBodyBuilt(requestBody: RequestBody) {
        uiStateFlow.update {
            it.copy(requestBody = requestBody)
        }
        updateScreenState(QESScreenState.UploadingDocument)
        uploadPDF(uiState.value.presignedUploadUrl, requestBody)
    }

    /**
     * Does nothing unless the screen shows NoInternetConnection, and then replays the call
     * recorded in lastAPICall. It re-enters that call's in-progress state first so
     * handleResponseData maps the response the same way as on the first attempt.
     */
    fun retryLastNetworkCall() {
        val state = uiStateFlow.value.qesScreenState

        if (state is QESScreenState.NoInternetConnection) {

            when (state.lastAPICall) {
                QESScreenState.FetchingUnsignedDocuments -> {
                    updateScreenState(QESScreenState.FetchingUnsignedDocuments)
                    getUnsignedDocuments()
                }
                QESScreenState.SigningDocument -> {
                    updateScreenState(QESScreenState.SigningDocument)
                    signDocuments(
                        uiState.value.pdfDocuments,
                        countSigned()
                    )
                }
                QESScreenState.FetchingSignedDocuments -> {
                    updateScreenState(QESScreenState.FetchingSignedDocuments)
                    getSignedDocuments()
                }
                QESScreenState.GeneratingUploadLink -> {
                    updateScreenState(QESScreenState.GeneratingUploadLink)
                    getUploadUrl()
                }
            }
        }
    }

    /**
     * Runs the request flow on the IO dispatcher inside viewModelScope, so collection stops when
     * the view model is cleared. onSuccess defaults to a no-op for calls whose responses are
     * handled through the screen state.
     */
    private fun <T> startNetworkCall(
        onSuccess: (response: ResponseSignDocument) -> Unit = {},
        block: suspend () -> Flow<NetworkCallState<T>>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // signing responses go to the caller, everything else updates the screen; errors
            // become failure or no-connection states
            block().collect(NetworkCallCollector({ onSuccess(it as ResponseSignDocument) }, this@QESViewModel))
        }
    }

    internal fun updateScreenState(newState: QESScreenState) {
        uiStateFlow.update { it.copy(qesScreenState = newState) }
    }

    private fun getUnsignedDocuments() {
        startNetworkCall<ResponseDocuments> {
            CoroutinesRemoteDataSource.getUnsignedDocuments(OnboardingLocalDataSource.getToken())
        }
    }

    private fun getSignedDocuments() {
        startNetworkCall<ResponseDocuments> {
            CoroutinesRemoteDataSource.getSignedDocuments(OnboardingLocalDataSource.getToken())
        }
    }

    private fun getUploadUrl() {
        startNetworkCall<ResponseDocumentUploadUrl> {
            CoroutinesRemoteDataSource.getUploadUrl(OnboardingLocalDataSource.getToken())
        }
    }

    /**
     * Wraps a single signing request; signDocuments uses onSuccess to chain the next document.
     */
    private fun signDocument(documentId: String, onSuccess: (ResponseSignDocument) -> Unit) {
        startNetworkCall(onSuccess) {
            signDocumentSuspend(documentId)
        }
    }

    /**
     * The next state depends on both the response type and the current screen state. The same
     * ResponseDocuments type means unsigned or signed documents, depending on which fetch is in
     * progress.
     */
    internal suspend fun handleResponseData(response: Any?) {
        when (response) {
            is ResponseDocuments -> {
                // Any other current state maps to EmptyState, and then a non-empty list leaves the
                // UI state untouched.
                val newState = when (uiStateFlow.value.qesScreenState) {
                    QESScreenState.FetchingUnsignedDocuments -> QESScreenState.UnsignedDocumentsFetched
                    QESScreenState.FetchingSignedDocuments -> QESScreenState.SignedDocumentsFetched
                    else -> QESScreenState.EmptyState
                }

                // An empty signed list still counts as success, since the signing itself already
                // succeeded. An empty unsigned list ends the flow with an error.
                if (response.documents.isEmpty()) {
                    if (newState == QESScreenState.SignedDocumentsFetched) {
                        updateScreenState(QESScreenState.SigningSuccess)
                        invokeWithDelay(onResult, QESResult(ResultCode.SUCCESS, backToStartScreen = true))
                        return
                    }
                    // no documents found
                    updateScreenState(QESScreenState.FetchingUnsignedDocumentsFailed)
                    // finish with error
                    invokeWithDelay(
                        onResult,
                        QESResult(
                            ResultCode.ERROR,
                            errorFetchingDocuments = true
                        )
                    )
                    return
                }

                // Replaces the whole document list with unsigned DocumentState entries, so earlier
                // signed flags are dropped.
                if (newState != QESScreenState.EmptyState) {
                    uiStateFlow.update { state ->
                        state.copy(
                            qesScreenState = newState,
                            pdfDocuments = response.documents.map { DocumentState(it) }
                        )
                    }
                }
            }
            is ResponseSignDocument -> {

                val newState = when {
                    response.isSuccess() -> QESScreenState.SigningSuccess
                    else -> QESScreenState.SigningFailed
                }

                updateScreenState(newState)

                // Launched separately so the follow-up fetch or the delayed callback does not hold
                // up the caller.
                if (response.isSuccess()) {
                    viewModelScope.launch {
                        if (uiStateFlow.value.downloadDocument) {
                            updateScreenState(QESScreenState.FetchingSignedDocuments)
                            getSignedDocuments()
                        } else {
                            invokeWithDelay(
                                onResult,
                                QESResult(
                                    ResultCode.SUCCESS,
                                    backToStartScreen = true
                                )
                            )
                        }
                    }
                }
            }
            is ResponseDocumentUploadUrl -> {
                // A blank URL counts as a failed link.
                val isValidUrl = response.url.isNotBlank()
                val state = when {
                    isValidUrl -> QESScreenState.GeneratingUploadLinkSuccess
                    else -> QESScreenState.GeneratingUploadLinkFailed
                }

                // The URL is stored before the success state is published, so an observer that
                // reacts to GeneratingUploadLinkSuccess can already read it.
                if (isValidUrl) {
                    uiStateFlow.update {
                        it.copy(presignedUploadUrl = response.url)
                    }
                }

                updateScreenState(state)
            }
            else -> {
                updateScreenState(QESScreenState.EmptyState)
                invokeWithDelay(onResult, QESResult(ResultCode.ERROR))
            }
        }
    }

    /**
     * Sends a blocking PUT on the IO dispatcher. A non-2xx response and a thrown exception both
     * end in GeneratingUploadLinkFailed.
     */
    private fun uploadPDF(presignedUrl: String, uploadRequestBody: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request: Request = Request.Builder()
                    .url(presignedUrl)
                    .put(uploadRequestBody)
                    .build()

                // use closes the response body on every path.
                okHttpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        startDownloadingDocuments()
                    } else {
                        updateScreenState(QESScreenState.GeneratingUploadLinkFailed)
                    }
                }
            } catch (e: Exception) {
                updateScreenState(QESScreenState.GeneratingUploadLinkFailed)
            }
        }
    }


    /**
     * Documents are marked signed strictly in list order, so this count is also the index of the
     * first unsigned document.
     */
    private fun countSigned(): Int =
        uiStateFlow.value.pdfDocuments.filter { it.signed }.size

    /**
     * Signs documents one at a time: each success callback recurses with the next index and passes
     * along its response. The chain stops at the first failure. With three documents where the
     * second fails, index 0 is marked signed, SigningFailed is shown, and a retry resumes at index
     * 1.
     */
    private fun signDocuments(
        pdfDocuments: List<DocumentState>,
        currentIndex: Int,
        lastResponse: ResponseSignDocument? = null
    ) {

        // Only the last successful signing response reaches handleResponseData; the earlier ones
        // only mark their document signed.
        if (currentIndex >= pdfDocuments.size) {
            // all documents handled, report the last signing response
            viewModelScope.launch(Dispatchers.Main) {
                handleResponseData(lastResponse)
            }
            return
        }

        val pdfToSign = pdfDocuments[currentIndex]

        pdfToSign.document.apply {
            signDocument(documentRef) { response ->
                if (response.isSuccess()) {
                    // mark document signed and continue recursion
                    uiStateFlow.update { currentState ->
                        val updatedList = currentState.pdfDocuments.toMutableList()

                        // Writes into the current state list at the same index, assuming the list
                        // was not replaced while signing was running.
                        updatedList[currentIndex] = pdfToSign.copy(signed = true)

                        currentState.copy(pdfDocuments = updatedList)
                    }

                    signDocuments(pdfDocuments, currentIndex + 1, response)
                } else {
                    // Unlike a full run, a failure skips handleResponseData and reports ERROR
                    // straight to the callback after the delay.
                    updateScreenState(QESScreenState.SigningFailed)

                    viewModelScope.launch(Dispatchers.Main) {
                        invokeWithDelay(onResult, QESResult(ResultCode.ERROR))
                    }

                }
            }
        }
    }

    /**
     * Suspends the calling coroutine for 2000 ms so the final screen state stays visible before
     * the result is delivered.
     */
    internal suspend fun invokeWithDelay(
        onResult: (QESResult) -> Unit,
        result: QESResult
    ) {
        delay(2000)
        onResult.invoke(result)
    }

    companion object {
        /**
         * ViewModelProvider returns the same instance for the same owner, so the fragments of one
         * flow share this state.
         */
        fun get(viewModelStoreOwner: ViewModelStoreOwner): QESViewModel {
            return ViewModelProvider(viewModelStoreOwner).get(QESViewModel::class.java)
        }
    }
}
