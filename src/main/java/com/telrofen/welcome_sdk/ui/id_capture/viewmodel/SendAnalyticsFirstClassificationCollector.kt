package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * SendAnalyticsFirstClassificationCollector:
 * Collects [DocumentAnalysisEvent.BoundsDetected]s to send only the first one to analytics.
 */
internal class SendAnalyticsFirstClassificationCollector(
    private val viewModel: IdCaptureViewModel,
    private val scope: CoroutineScope
) : FlowCollector<DocumentAnalysisEvent.BoundsDetected> {

    override suspend fun emit(value: DocumentAnalysisEvent.BoundsDetected) {
        viewModel.analytics.sendCaptureFrameDetected(value)
        // Cancel scope to cancel Flow to only send the first classification to Analytics
        scope.coroutineContext.cancel()
    }
}
