/*
 * Drives the ID capture screen: moving from auto to manual capture, retaking a scan, firing the
 * manual shutter and finishing capture, all through UI-state updates and coroutines in
 * viewModelScope. The isManualCaptureMode flag is the shared state: switchToManualCapture sets it
 * once, and handleRetakeScanClick reads it to choose which UI to restore. The companion helpers
 * take the view model from their argument array and then work on its repository, camera and screen
 * actions.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class IdCaptureViewModel : ViewModel {
    /**
     * Only switchToManualCapture sets this, and nothing here sets it back to false, so once a
     * session switches to manual, every later retake stays in manual mode.
     */
    internal var isManualCaptureMode: Boolean = false
    internal var documentType: DocumentType
    private var attemptCount: Int = 0
    internal var isProcessing: Boolean = false
    private var captureJob : Job? = null
    private var detectedDocumentType: DocumentType? = null
    internal val repository: IdCaptureRepository
    internal val camera: IncodeCamera<DocumentAnalysisEvent>
    private val screenRecordingInitializer: ScreenRecordingInitializer
    internal val idType: IdScan.IdType
    private val idScan: IdScan
    internal val activityActionsHandler: ActivityActionsHandler
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
    private val exceptionHandler: CoroutineExceptionHandler

    constructor(
        documentType: DocumentType,
        activityActionsHandler: ActivityActionsHandler,
        repository: IdCaptureRepository,
        idType: IdScan.IdType,
        camera: IncodeCamera<DocumentAnalysisEvent>,
        idScan: IdScan,
        autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
        screenRecordingInitializer: ScreenRecordingInitializer,
        exceptionHandler: CoroutineExceptionHandler
    ) : super() {
        this.documentType = documentType
        this.repository = repository
        this.idType = idType
        this.camera = camera
        this.idScan = idScan
        this.autoCaptureTimeoutHandler = autoCaptureTimeoutHandler
        this.activityActionsHandler = activityActionsHandler
        this.screenRecordingInitializer = screenRecordingInitializer
        this.exceptionHandler = exceptionHandler
    }

    /**
     * The timers are cancelled right away, before the coroutine starts, so no auto-capture timer
     * can fire while the launch is pending. Because of the flag check, the analytics events are
     * sent only on the first switch, while the manual UI state is applied on every call.
     */
    private fun switchToManualCapture() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        viewModelScope.launch {
            if (!isManualCaptureMode) {
                isManualCaptureMode = true
                // PASSPORT maps to the passport ID type, and every other document type, BACK_ID
                // included, maps to ID.
                val type =
                    if (documentType == DocumentType.PASSPORT) IdScan.IdType.PASSPORT else IdScan.IdType.ID
                // Only BACK_ID records the back-side event; every other type, passport included,
                // records the front-ID event.
                analytics.storeEventValue(
                    if (documentType == DocumentType.BACK_ID) Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID.value else Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID.value
                )
                analytics.sendSwitchToManualEvent(
                    documentType,
                    idScan.idCategory,
                    type
                )
            }
            updateUiStateToManualCapture()
        }
    }

    private fun updateUiStateToManualCapture() {
        updateUiState { state -> state.copy(isManualCapture = true) }
    }

    /**
     * The stored capture result is cleared first in both branches. In manual mode the manual UI is
     * shown again; otherwise the captured image is dropped and the auto-capture expiration timer
     * starts again.
     */
    private fun handleRetakeScanClick() {
        viewModelScope.launch {
            captureResultHolder.clear()
            if (isManualCaptureMode) {
                updateUiStateToManualCapture()
            } else {
                updateUiState { state -> state.copy(capturedImage = null) }
                startAutoCaptureExpirationTimer()
            }
        }
    }

    // Each of these receives the view model as the first element of args.
    private companion object {
        @JvmStatic
        private fun finishCapture(args: Array<Any?>): Any? {
            val model = args[0] as IdCaptureViewModel
            // Capture is completed in the repository before the close-screen action runs.
            model.repository.completeIdCapture()
            model.activityActionsHandler.closeScreenAction.invoke()
            return null
        }

        @JvmStatic
        private fun handleManualCaptureClick(args: Array<Any?>): Any? {
            val model = args[0] as IdCaptureViewModel
            // The UI is marked as capturing before the picture request is launched.
            model.updateUiState { state -> state.copy(isCapturing = true) }
            val documentType = model.documentType
            val builder = StringBuilder(59)
            val offset = -KeyEvent.getModifierMetaStateMask().toByte()
            val decoded = arrayOfNulls<Any>(1)
            // decryptString writes its result into decoded[0], which the log line below casts to
            // String.
            decryptString("", offset, decoded)
            Timber.d(builder.append((decoded[0] as String).intern()).append(documentType).toString())
            // Any exception thrown by takePicture goes to the injected exceptionHandler.
            model.viewModelScope.launch(model.exceptionHandler) {
                model.camera.takePicture()
            }
            return null
        }
    }
}
