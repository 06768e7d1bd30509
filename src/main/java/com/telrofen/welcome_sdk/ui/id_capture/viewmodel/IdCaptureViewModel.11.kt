/*
 * Holds the state for capturing an ID document and drives the move to its back side. The back-side
 * handler sets the document type, flags the UI as switching sides, waits, then resets per-capture
 * state and reuses the retry path to start the next capture.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
) : ViewModel() {

    /**
     * Reset to false before each next-side capture, so a flag left from the front side does not
     * carry over.
     */
    internal var localizationPending: Boolean = false

    private var job: Job? = null

    internal val resultHolder = CaptureResultHolder()

    /**
     * Reading this before a handler assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var documentType: DocumentType

    private fun handleScanIdBackClick() {
        viewModelScope.launch {
            documentType = DocumentType.BACK_ID

            updateUiState { copy(isSwitchingSides = true) }

            // Keeps the switching-sides state visible for 1.5 seconds; if the ViewModel is cleared
            // during the wait, viewModelScope cancels the coroutine and capture never restarts.
            delay(1500)

            proceedWithNextSideCapture()
        }
    }

    /**
     * The flag and stored result are cleared before the retry call, so the back capture starts
     * without front-side results.
     */
    private suspend fun proceedWithNextSideCapture() {
        localizationPending = false
        resultHolder.clear()
        handleRetryAction()
    }
}
