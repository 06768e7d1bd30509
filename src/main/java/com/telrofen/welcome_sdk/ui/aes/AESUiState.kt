package com.telrofen.welcome_sdk.ui.aes

import android.net.Uri
import okhttp3.RequestBody

/**
 * Everything the AES screen shows: the step it is in, the documents to sign, the user's consent
 * and the PDF picked for upload.
 */
internal data class AESUiState(
    val aesScreenState: AESScreenState = AESScreenState.EmptyState,
    val downloadDocument: Boolean = false,
    val termsAccepted: Boolean = false,
    val pdfDocuments: List<DocumentState> = emptyList(),
    val pdfUri: Uri = Uri.EMPTY,
    val requestBody: RequestBody? = null,
    val presignedUploadUrl: String = ""
) {

    /** Signing needs the accepted terms and at least one document. */
    val isContinueButtonEnabled: Boolean
        get() = termsAccepted && pdfDocuments.isNotEmpty()

    /** Uploading needs a picked PDF. */
    val isAesUploadContinueBtnEnabled: Boolean
        get() = pdfUri != Uri.EMPTY

    companion object {
        val initial: AESUiState
            get() = AESUiState()
    }
}
