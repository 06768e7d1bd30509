/*
 * Flow collector that pushes each emitted QES UI state into the activity's views and adapter.
 */
package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.flow.FlowCollector

internal class SetupObserverCollector(
    private val activity: QESActivity,
) : FlowCollector<QESUiState> {

    override suspend fun emit(value: QESUiState) {

        activity.updateViewState(value.qesScreenState)
        // The adapter receives only the document count, not the documents themselves.
        activity.rvAdapter.updateNumberOfDocs(value.pdfDocuments.size)
        activity.binding.continueButton.isEnabled = value.isContinueButtonEnabled
        activity.binding.uploadLayout.continueBtn.isEnabled = value.isQesUploadContinueBtnEnabled
    }
}
