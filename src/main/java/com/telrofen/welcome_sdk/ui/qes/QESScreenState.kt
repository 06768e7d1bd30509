/*
 * Models the states of the document-signing screen for each phase in turn: fetching unsigned
 * documents, fetching signed documents, signing, generating an upload link and uploading. Objects
 * marked LastAPICallState are the in-progress states. NoInternetConnection carries one of them,
 * which keeps the interrupted call together with the connectivity error.
 */
package com.telrofen.welcome_sdk.ui.qes

sealed class QESScreenState {
    object EmptyState: QESScreenState()

    object FetchingUnsignedDocuments : QESScreenState(), LastAPICallState
    object FetchingUnsignedDocumentsFailed : QESScreenState()
    object UnsignedDocumentsFetched : QESScreenState()

    object FetchingSignedDocuments : QESScreenState(), LastAPICallState
    object FetchingSignedDocumentsFailed : QESScreenState()
    object SignedDocumentsFetched : QESScreenState()

    object SigningDocument: QESScreenState(), LastAPICallState
    object SigningSuccess: QESScreenState()
    object SigningFailed: QESScreenState()

    object GeneratingUploadLink: QESScreenState(), LastAPICallState

    object GeneratingUploadLinkSuccess: QESScreenState()
    object GeneratingUploadLinkFailed: QESScreenState()

    /**
     * Unlike UploadingDocument, this state is not a LastAPICallState, so it cannot be carried by
     * NoInternetConnection.
     */
    object UploadDocument: QESScreenState()
    object UploadingDocument: QESScreenState(), LastAPICallState
    object UploadingSuccess: QESScreenState()
    object UploadingFailed: QESScreenState()

    class NoInternetConnection(val lastAPICall: LastAPICallState) : QESScreenState()
}
