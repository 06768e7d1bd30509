/*
 * Converts any throwable raised during ID capture into an error the UI can show, holding string
 * resource ids for a title and subtitle plus the bottom button to offer. The companion's from
 * checks for an upload error first, then for a connectivity failure, and otherwise falls back to a
 * generic server message. Only the subtitle and button vary; from always keeps the default title.
 * Because the class extends Throwable, it can be thrown or passed where the original exception
 * would go, with that original kept as cause.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState.BottomButton
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.Blur
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.Glare
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.NoDocumentDetected
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.Readability
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.RetryCountLimit
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.Shadow
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.UnacceptableId
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError.WrongSide

/**
 * Wrapper around any thrown [Throwable] which should explain user what went wrong.
 */
internal class IdCapturePresentableError(
    override val cause: Throwable?,
    val title: Int = R.string.onboard_sdk_id_capture_error_title,
    val subtitle: Int,
    val actionButton: BottomButton = BottomButton.RETAKE
) : Throwable() {

    companion object {
        /** Mapper from a [Throwable] to [IdCapturePresentableError] */
        fun from(e: Throwable): IdCapturePresentableError = when {
            // Checked first, so an upload error always gets its own subtitle and the RETAKE button
            // even if it would also pass the connectivity check; for example, Glare gives the
            // glare subtitle with RETAKE.
            e is IdCaptureUploadError ->
                IdCapturePresentableError(e, subtitle = subtitleResFor(e))
            // Offline failures get the no-internet subtitle and the retry bottom button. Any
            // other throwable gets the generic server-error subtitle and the default button.
            e.isNoConnectivityException() -> IdCapturePresentableError(
                e,
                subtitle = R.string.onboard_sdk_no_internet_connection,
                actionButton = BottomButton.SNACKBAR_RETRY
            )
            else -> IdCapturePresentableError(e, subtitle = R.string.onboard_sdk_unknown_server_error)
        }

        /**
         * The when has no else branch over the sealed subclasses, so adding a subclass fails to
         * compile until it is mapped here; RetryCountLimit reuses the generic server-error text.
         */
        private fun subtitleResFor(e: IdCaptureUploadError): Int = when (e) {
            is Glare -> R.string.onboard_sdk_id_capture_error_glare
            is Blur -> R.string.onboard_sdk_id_capture_error_blur
            is WrongSide -> R.string.onboard_sdk_id_capture_error_side
            is UnacceptableId -> R.string.onboard_sdk_id_capture_error_unacceptable
            is Shadow -> R.string.onboard_sdk_id_capture_error_shadow
            is Readability -> R.string.onboard_sdk_id_capture_error_readability
            is NoDocumentDetected -> R.string.onboard_sdk_id_capture_error_missing_document
            is RetryCountLimit -> R.string.onboard_sdk_unknown_server_error
        }
    }
}
