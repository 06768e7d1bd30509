/*
 * Holds the ID-capture screen's dependencies and routes its UI events to handlers. onEvent first
 * passes each event to analytics, then chooses a handler by the event's type. Some of those events
 * go to dispatchCall with fixed numeric arguments and the view model itself. startProcessingEvents
 * starts two analyzer-event collectors on the injected dispatcher, and they share one received
 * flag. Every lateinit property must be assigned before a method that reads it runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdCaptureViewModel(
) : ViewModel() {

    internal lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    internal var locationLanguageFlag = false
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    internal lateinit var idType: IdScan.IdType
    private lateinit var idScan: IdScan

    private lateinit var dispatcher: CoroutineDispatcher

    internal lateinit var analytics: IdCaptureAnalytics
    internal lateinit var captureResultHolder: CaptureResultHolder
    internal lateinit var openTokBinder: OpenTokBinder

    // State
    private var captureCounter = 1
    private var closeButtonJob: Job? = null
    private var documentType: DocumentType? = null

    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler

    // Repository for business logic
    internal lateinit var repository: IdCaptureRepository
    internal lateinit var frameLogger: IdCaptureFrameLogger

    // Frame analyzer
    internal lateinit var frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>
    /**
     * Stays null until assigned from outside the class, because nothing shown here sets it.
     */
    internal var spoofDocumentType: DocumentType? = null

    /**
     * Both collectors are children of one coroutine on viewModelScope. Clearing the view model
     * therefore cancels them, and it also cancels the pending delay, so the second collector may
     * never start.
     */
    private fun startProcessingEvents() {
        // A BooleanRef is a mutable holder, so each lambda that captures it reads and writes the
        // same value. This flag is created before the launch and starts as true, and only the
        // second collector receives it.
        val shouldProcessEvents = Ref.BooleanRef()
        shouldProcessEvents.element = true
        viewModelScope.launch(dispatcher) {
            // Created inside the parent coroutine and handed to both children, so the second
            // collector can see what the first one recorded.
            val eventReceived = Ref.BooleanRef()
            launch {
                collectAnalyzerEvents(eventReceived)
            }
            // The second collector starts 1.5 s after the first one
            delay(1500)
            launch {
                checkAnalyzerEvents(eventReceived, shouldProcessEvents)
            }
        }
    }

    /**
     * Analytics sees every event, including the ones the else branch ignores.
     */
    fun onEvent(event: IdCaptureUiEvent) {
        analytics.handleCaptureUiEvent(event)

        when (event) {
            IdCaptureUiEvent.HelpClicked -> dispatchCall(arrayOf<Any?>(this), -575574633, 575574636, System.identityHashCode(this))
            IdCaptureUiEvent.HelpCloseClicked -> handleHelpCloseClick()
            IdCaptureUiEvent.HelpScanClicked -> handleHelpScanClick()
            IdCaptureUiEvent.HelpManualScanClicked -> handleManualScanHelpClick()
            IdCaptureUiEvent.ManualCaptureClicked -> dispatchCall(arrayOf<Any?>(this), 236264780, -236264774, System.identityHashCode(this))
            IdCaptureUiEvent.ContinueClicked -> dispatchCall(arrayOf<Any?>(this), 2090827793, -2090827793, System.identityHashCode(this))
            IdCaptureUiEvent.RetakeScanClicked -> handleRetakeScan()
            IdCaptureUiEvent.ScanTheBackClicked -> handleScanIdBackClick()
            IdCaptureUiEvent.ScanTheFrontClicked -> handleScanIdFrontClick()
            IdCaptureUiEvent.RetryClicked -> handleRetry()
            is IdCaptureUiEvent.SmallScreenDeviceDetected -> dispatchCall(arrayOf<Any?>(this), -1438084584, 1438084589, System.identityHashCode(this))
            else -> {}
        }
    }

    private fun handleManualScanHelpClick() {
        // Auto-capture timers are cancelled before switching modes, so they do not keep running
        // once manual capture has begun.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        switchToManualCapture()
    }

    private fun handleHelpCloseClick() {
        viewModelScope.launch {
            // Only ScanIdError and CameraPreview carry the help-overlay flag. Any other state is
            // returned unchanged, so closing help while, say, a result is showing does nothing.
            updateUiState { currentState ->
                when (currentState) {
                    is CaptureUiState.ScanIdError -> currentState.copy(showHelpOverlay = false)
                    is CaptureUiState.CameraPreview -> currentState.copy(showHelpOverlay = false)
                    else -> currentState
                }
            }
        }
    }

    private fun handleRetry() {
        handleRetryAction()
    }
}
