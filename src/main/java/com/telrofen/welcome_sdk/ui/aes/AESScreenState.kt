/*
 * Models the AES screen as a sealed set of states: in-progress, failed and success states for
 * fetching unsigned and signed documents, signing, generating an upload link and uploading, plus a
 * no-connection state that remembers which request was under way.
 */
package com.telrofen.welcome_sdk.ui.aes

internal sealed class AESScreenState {
    object EmptyState : AESScreenState()

    /**
     * The five request-in-progress states implement LastAPICallState, and only a LastAPICallState
     * can be passed to NoInternetConnection.
     */
    object FetchingUnsignedDocuments : AESScreenState(), LastAPICallState

    object FetchingUnsignedDocumentsFailed : AESScreenState()

    object UnsignedDocumentsFetched : AESScreenState()

    object FetchingSignedDocuments : AESScreenState(), LastAPICallState

    object FetchingSignedDocumentsFailed : AESScreenState()

    object SignedDocumentsFetched : AESScreenState()

    object SigningDocument : AESScreenState(), LastAPICallState

    object SigningFailed : AESScreenState()

    object SigningSuccess : AESScreenState()

    object GeneratingUploadLink : AESScreenState(), LastAPICallState

    object GeneratingUploadLinkFailed : AESScreenState()

    object GeneratingUploadLinkSuccess : AESScreenState()

    object UploadDocument : AESScreenState()

    object UploadingDocument : AESScreenState(), LastAPICallState

    object UploadingSuccess : AESScreenState()

    object UploadingFailed : AESScreenState()

    class NoInternetConnection(private val lastAPICallState: LastAPICallState) : AESScreenState() {
        fun getLastAPICall(): LastAPICallState = lastAPICallState
    }
}
