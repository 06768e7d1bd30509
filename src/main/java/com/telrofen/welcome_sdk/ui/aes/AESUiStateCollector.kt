package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [AESUiState] from the [AESViewModel] and updates the UI accordingly.
 */
internal class AESUiStateCollector(
    private val activity: AESActivity
) : FlowCollector<AESUiState> {

    /**
     * Called whenever the view model emits a new [AESUiState].
     *
     * - Updates the screen state
     * - Updates the number of documents in the adapter
     * - Enables/disables buttons
     *
     * @param value The new UI state that drives what the user sees
     */
    override suspend fun emit(value: AESUiState) {
        // Update the screen
        activity.updateViewState(value.aesScreenState)

        // Update the number of documents
        activity.rvAdapter.updatedNumberOfDocs(value.pdfDocuments.size)

        // Enable or disable the main continue button
        activity.binding.btnContinue.isEnabled = value.isContinueButtonEnabled

        // Enable or disable the upload screen's continue button
        activity.binding.uploadLayout.continueBtn.apply {
            isEnabled = value.isAesUploadContinueBtnEnabled
        }
    }
}
