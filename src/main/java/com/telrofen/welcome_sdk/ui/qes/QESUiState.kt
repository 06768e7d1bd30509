package com.telrofen.welcome_sdk.ui.qes

import android.net.Uri
import okhttp3.RequestBody

/**
 * Everything the QES screen shows: the step it is in, the documents to sign, the user's consents
 * and the PDF picked for upload.
 */
data class QESUiState(
    val qesScreenState: QESScreenState = QESScreenState.EmptyState,
    val downloadDocument: Boolean = false,
    val termsAccepted: Boolean = false,
    val generateCertificate: Boolean = false,
    val legalBinding: Boolean = false,
    val pdfDocuments: List<DocumentState> = emptyList(),
    val pdfUri: Uri = Uri.EMPTY,
    val requestBody: RequestBody? = null,
    val presignedUploadUrl: String = ""
) {

    /** Signing needs all three consents and at least one document. */
    val isContinueButtonEnabled: Boolean
        get() = termsAccepted && generateCertificate && legalBinding && pdfDocuments.isNotEmpty()

    /** Uploading needs a picked PDF. */
    val isQesUploadContinueBtnEnabled: Boolean
        get() = pdfUri != Uri.EMPTY

    companion object {
        val initial: QESUiState
            get() = QESUiState()
    }
}
