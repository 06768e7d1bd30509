/*
 * Coordinates automatic ID document capture in a ViewModel whose camera, analyzer, result holder,
 * analytics, timeout handler and state flow are lateinit and must be assigned before any method
 * runs. Every UI state change goes through updateUiState, which pauses or resumes frame processing
 * and reports the old/new pair to analytics. When a capture candidate of a supported type arrives,
 * auto-capture timers stop, the candidate is stored, and a background job runs alongside a
 * three-step countdown. That job is then cancelled and joined before the final result is read and
 * capture stops.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.getDocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class IdCaptureViewModel : ViewModel() {

    /* Analysis / Capture */
    lateinit var frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>
    lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    lateinit var resultHolder: CaptureResultHolder
    lateinit var analytics: IdCaptureAnalytics

    /* Orchestration */
    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private lateinit var idScan: IdScan
    lateinit var repository: IdCaptureRepository
    private lateinit var dispatcher: CoroutineDispatcher

    /* State */
    private lateinit var uiState: MutableStateFlow<CaptureUiState>

    /* ID metadata */
    lateinit var idType: IdScan.IdType
    /**
     * Reset to 0 each time a supported candidate is accepted.
     */
    private var captureStep: Int = 0

    private var captureJob: Job? = null
    var isTracking = false

    //----------------------------------------------------------------------------------------------
    // STATE UPDATES
    //----------------------------------------------------------------------------------------------

    private fun updateUiState(transform: (CaptureUiState) -> CaptureUiState) {
        // Read before the update so analytics can compare the previous state with the new one.
        val old = uiState.value
        uiState.update(transform)
        pauseAndTrack(old, uiState.value)
    }

    private fun pauseAndTrack(old: CaptureUiState, new: CaptureUiState) {
        // Runs after every state change, so the pause flag always follows the current tracking
        // setting.
        frameAnalyzer.pauseImageProcessing(isTrackingEnabled())
        analytics.trackUIStateUpdateIfNeeded(old, new)
    }

    private suspend fun handleAutoCaptureObtained(event: DocumentAnalysisEvent.CaptureCandidateGenerated) {

        // The one-element array is an out parameter that decodeString fills; the String cast below
        // fails if it is left null.
        val obtainedMessage = arrayOfNulls<Any>(1)
        decodeString(null, intArrayOf(), true, obtainedMessage)
        Timber.d("${(obtainedMessage[0] as String).intern()}$event")

        // Unsupported types return early, leaving timers running and the stored result untouched.
        if (!isSupportedType(event.captureInfo.getDocumentType())) {
            return
        }

        // Cancelling here means the timers cannot fire during the countdown below.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()

        resultHolder.updateAutoCaptureResultConditionally(event)

        captureStep = 0

        resetForType(event.captureInfo.getDocumentType())

        // isVertical is nullable; `== true` treats null as not vertical.
        processVerticalCapture(event.captureInfo.isVertical == true, false)

        /* Launch "better capture" job */
        val betterCaptureMessage = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), false, betterCaptureMessage)
        Timber.d((betterCaptureMessage[0] as String).intern())

        // Runs on the injected dispatcher while this coroutine drives the countdown.
        val betterJob = viewModelScope.launch(dispatcher) {
            betterCaptureJob(event)
        }

        /* UI countdown */
        repeat(3) { index ->
            val secondsLeft = 3 - index
            // index 0, 1, 2 gives 3, 2, 1, each shown for 500 ms, so 1.5 s in total.
            updateUiState { state -> state.copy(countdown = secondsLeft) }
            delay(500L)
        }

        updateUiState { state -> state.copy(countdown = null) }

        // With the countdown, the background job gets about 1.7 s before it is cancelled.
        delay(200L)

        betterJob.cancel()
        // Joining waits until cancellation completes, so the job cannot change the holder after
        // the result is read below.
        betterJob.join()

        /* Final */
        val autoCaptureResult = resultHolder.getAutoCaptureResult()
        // The decoding key is the sign of the global action key timeout
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // Maps the timeout to -1, 0 or 1; for example, 500 ms gives 1.
        val timeoutSign = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
        val finalMessage = arrayOfNulls<Any>(1)
        decodeKeyedString("", timeoutSign, finalMessage)
        Timber.d("${(finalMessage[0] as String).intern()}$autoCaptureResult")

        // Runs last, after the final result is logged.
        onCaptureStopped()
    }
}
