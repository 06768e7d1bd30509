/*
 * Connects an ID-capture screen's camera document-analysis stream to capture handling, the
 * auto-capture timeout and first-classification analytics. Its collaborators arrive through
 * lateinit properties, so they must be assigned before any method runs. documentAnalyzerEvents
 * builds the event flow. processAnalyzerCaptures and the timeout handler each take their own copy
 * of that flow. Background work is launched in viewModelScope, and each method here also updates
 * the shared companion counter pair.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class IdCaptureViewModel : ViewModel() {

    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException, so setup must come before capture or analytics calls.
     */
    internal lateinit var idType: IdScan.IdType
    private lateinit var idScan: IdScan
    internal lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    internal lateinit var repository: IdCaptureRepository
    internal lateinit var analytics: IdCaptureAnalytics
    internal lateinit var openTokBinder: OpenTokBinder
    internal lateinit var activityActionsHandler: ActivityActionsHandler
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
    private lateinit var dispatcher: CoroutineDispatcher

    /**
     * Holds the most recent first-classification analytics job so a later call can cancel it; it
     * stays null until the first launch.
     */
    private var captureJob: Job? = null

    companion object {
        // Call counters; several members throw when a counter reaches an unexpected parity.
        internal var stateCode: Int = 1
        internal var stateCodeAlt: Int = 0

        /**
         * Starts the first-classification analytics work after cancelling any prior run.
         *
         * @param args Holds the view model at index 0.
         */
        @JvmStatic
        private fun sendAnalyticsEventForFirstClassification(args: Array<Any?>): Any? {
            val viewModel = args[0] as IdCaptureViewModel
            // Traced from the initial stateCode of 1: 1 + 85 = 86 is even, so stateCodeAlt becomes
            // 86 and the method goes on to the job handling.
            stateCodeAlt = (stateCode + 85) % 128
            if ((stateCode + 85) % 2 != 0) {
                viewModel.captureJob
                throw NullPointerException()
            }
            // A previous analytics run is cancelled before the new one is launched and stored.
            val captureJob = viewModel.captureJob
            if (captureJob != null) {
                stateCodeAlt = (stateCode + 79) % 128
                captureJob.cancel()
            }

            viewModel.captureJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
                runFirstClassificationAnalytics(viewModel)
            }
            return null
        }
    }

    private fun startAutoCaptureExpirationTimer() {
        // The handler gets a fresh copy of the event flow, the view model's scope and
        // switchToManualCapture as its callback.
        autoCaptureTimeoutHandler.startAutoCaptureExpirationTimer(
            documentAnalyzerEvents(),
            viewModelScope,
            ::switchToManualCapture,
        )
        val next = stateCodeAlt + 25
        stateCode = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun isStreamingAvailable(): Boolean {
        stateCodeAlt = (stateCode + 25) % 128
        // Because && binds tighter than ||, streaming counts as unavailable when neither screen
        // recording nor streaming is enabled. It also counts as unavailable whenever stream audio
        // is off, whatever the other two flags are.
        if (!screenRecordingInitializer.isRecordingEnabled() && !openTokBinder.isStreamingEnabled() ||
            !idScan.isStreamAudioEnabled
        ) {
            return false
        }
        stateCodeAlt = (stateCode + 81) % 128
        val next = stateCodeAlt + 1
        stateCode = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return true
    }

    internal fun documentAnalyzerEvents(): Flow<DocumentAnalysisEvent> {
        // Each call builds a new flow from camera.analysisEvents that skips one event and then
        // applies filterAnalyzerEvents with this view model.
        val events = camera.analysisEvents.drop(DROP_FIRST_N).filterAnalyzerEvents(this)
        val next = stateCodeAlt + 23
        stateCode = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return events
    }

    /**
     * Starts processing the camera analyzer captures stream.
     */
    private fun processAnalyzerCaptures() {
        // Collection runs on the injected dispatcher. conflate lets a slow collector skip to the
        // latest capture instead of queueing older ones. The counter update below runs right after
        // the launch, without waiting for collection.
        viewModelScope.launch(dispatcher) {
            val capturesFlow = documentAnalyzerEvents()
                .filterCaptures()
                .conflate()
            capturesFlow
                .collect(analyzerCaptureCollector(this@IdCaptureViewModel))
        }
        val next = stateCode + 125
        stateCodeAlt = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Proceeds through [handleStreamingAndRecordingAndProceed], always passing `true` as its second argument.
     */
    internal suspend fun handleFirstClassificationProceed(shouldCancelCaptureJob: Boolean) {
        stateCodeAlt = (stateCode + 47) % 128
        // Suspends until handleStreamingAndRecordingAndProceed returns, and only then updates
        // stateCodeAlt.
        handleStreamingAndRecordingAndProceed(shouldCancelCaptureJob, true)
        stateCodeAlt = (stateCode + 37) % 128
    }
}

/**
 * How many of the first document analyzer events should not be analyzed.
 */
private const val DROP_FIRST_N = 1
