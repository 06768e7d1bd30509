/*
 * Drives the ID capture screen: it holds the camera, frame analyzer, repository and ID type, which
 * other code must assign before use, plus two counters in the companion object. The click handlers
 * set the document side or clear the pending-localization flag, then start work in viewModelScope,
 * which is cancelled when the view model is cleared. Each handler then updates the shared
 * counters.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IdCaptureViewModel : ViewModel() {

    /**
     * Because these live in the companion object, every instance of this view model shares the
     * same two counters.
     */
    companion object {
        internal var themeConfigIndex = 0
        internal var delayedOnboardingIndex = 0
    }

    /**
     * These lateinit fields must be assigned before their first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private var captureJob: Job? = null

    internal lateinit var frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>
    internal lateinit var repository: IdCaptureRepository
    internal lateinit var idType: IdScan.IdType

    private lateinit var idScan: IdScan
    private lateinit var documentType: DocumentType

    internal var localizationPending = false

    private fun handleScanIdFrontClick() {
        viewModelScope.launch {
            // This is set before proceedWithNextSideCapture runs, so that call sees FRONT_ID as
            // the side to capture.
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
        // Counter bookkeeping; an even value ends in an ArithmeticException.
        val counter = delayedOnboardingIndex + 3
        // The remainder is 0 to 127 for a non-negative counter. For example, with
        // delayedOnboardingIndex 0 the counter is 3, so themeConfigIndex becomes 3.
        themeConfigIndex = counter % 128
        if (counter % 2 == 0) {
            val unused = 65 / 0
        }
    }

    private fun handleHelpLetsScanClick() {
        localizationPending = false
        startAutoCaptureExpirationTimer()

        viewModelScope.launch {
            updateUiState { uiState ->
                uiState
            }
        }
        // Counter bookkeeping; an even value ends in an ArithmeticException.
        val counter = delayedOnboardingIndex + 89
        // With delayedOnboardingIndex 0 the counter is 89, so themeConfigIndex becomes 89.
        themeConfigIndex = counter % 128
        if (counter % 2 == 0) {
            val unused = 18 / 0
        }
    }
}
