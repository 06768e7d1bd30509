/*
 * Waits on the camera's state flow for its first Initialized or Error state, then either starts
 * recording and streaming or reports a terminal error through the repository. The camera,
 * repository and dispatcher are lateinit, so they must be assigned before
 * handleStreamingAndRecordingAndProceed runs, or accessing them throws.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class IdCaptureViewModel() : ViewModel() {

    internal lateinit var incodeCamera: IncodeCamera<DocumentAnalysisEvent>
    internal lateinit var idCaptureRepository: IdCaptureRepository

    private lateinit var dispatcher: CoroutineDispatcher
    internal var localizationLanguageSet = false

    internal lateinit var idType: IdScan.IdType

    private var closeButtonJob: Job? = null
    private lateinit var idScan: IdScan
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer

    companion object {
        private final val decodeTable: ByteArray? = null
        private final val cipherOffset = 0
        private var counterA = 0
        private var counterB = 0
        /**
         * Companion counters are shared by every instance of this view model, not kept per screen.
         */
        internal var onboardingCounter = 0
        internal var themeCounter = 0
    }

    /**
     * Handles setup of streaming and video recording after
     * camera initialization completes.
     */
    private fun handleStreamingAndRecordingAndProceed() {
        // launch returns at once, so the counter update below runs without waiting for the camera.
        viewModelScope.launch(dispatcher) {
            // first suspends until a matching state arrives and skips earlier states; it throws if
            // the flow ends without one.
            val cameraState = incodeCamera.cameraState
                .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
                .first()

            if (cameraState is IncodeCameraState.Initialized) {
                // Initialize streaming and screen recording once the camera is initialized
                setupRecordingAndStreaming(cameraState)
            } else if (cameraState is IncodeCameraState.Error) {
                // If camera initialization failed, report a terminal error
                idCaptureRepository.reportTerminalError(cameraState.exception)
            }
        }
        val next = themeCounter + 109
        // With themeCounter 20, next is 129 and onboardingCounter becomes 1; the result lies in
        // 0..127 only when next is non-negative.
        onboardingCounter = next % 128
    }

}
