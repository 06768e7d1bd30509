/*
 * Holds the dependencies of the ID capture screen and decides whether camera document-analysis
 * events should be acted on, by combining the stored capture result with a snapshot of the current
 * UI state.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.flow.StateFlow

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val analytics: IdCaptureAnalytics,
    internal val resultHolder: CaptureResultHolder,
    private val uiState: StateFlow<CaptureUiState>,
) : ViewModel() {

    /**
     * Starts false.
     */
    internal var analyzerEnabled = false

    /**
     * Events count only when no auto-capture result is held yet and the screen is idle; a bottom
     * button, help dialog, loader or hidden preview each block them.
     */
    private suspend fun shouldProcessAnalyzerEvents(): Boolean {
        return !resultHolder.containsAutoCaptureResult() && !hasPendingUiState()
    }

    // True while the screen shows anything other than a bare, idle camera preview.
    private fun hasPendingUiState(): Boolean {
        // Reads the state once so all four checks see the same snapshot.
        val value = uiState.value
        return value.bottomButton != null ||
                value.showHelpDialog ||
                !value.showCameraPreview ||
                value.showLoader
    }
}
