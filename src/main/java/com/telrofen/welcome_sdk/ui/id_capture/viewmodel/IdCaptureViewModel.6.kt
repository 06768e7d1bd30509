/*
 * Sets up recording and live streaming once the ID capture camera is initialized, then turns on
 * the camera UI. The view model keeps the repository, camera, screen recording initializer and
 * scan settings in lateinit fields, so these must be assigned before setupRecordingAndStreaming
 * runs. The flow runs on the main dispatcher in this order: microphone permission when audio is
 * needed, screen recording setup, stream start, screen reader announcement, camera activation,
 * then the auto-capture timer and analytics.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class IdCaptureViewModel : ViewModel() {

    private var job: Job? = null
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var idCaptureRepository: IdCaptureRepository
    private lateinit var incodeCamera: IncodeCamera<DocumentAnalysisEvent>
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private lateinit var idType: IdScan.IdType
    private lateinit var idScan: IdScan
    private lateinit var captureResultHolder: CaptureResultHolder

    /**
     * When a required microphone permission is denied, it returns before screen recording starts,
     * so the camera is never marked active and the timer never starts.
     */
    private suspend fun setupRecordingAndStreaming(initialized: IncodeCameraState.Initialized): Unit =
        withContext(Dispatchers.Main) {
            if (shouldEnableAudioWhileStreamingOrRecording()) {
                if (audioPermissionHandler.isGranted().not()) {
                    // audio is needed for recording or streaming, so ask for the microphone permission
                    audioPermissionHandler.requestPermission()

                    // wait until the user has answered the permission request
                    val permissionState = audioPermissionHandler.getState()
                        .filter { it != AudioPermissionState.NOT_DETERMINED }
                        .first()
                    // A denial only ends the flow when recording is mandatory; otherwise setup
                    // continues without the microphone.
                    if (
                        permissionState == AudioPermissionState.DENIED &&
                        idCaptureRepository.isRecordingMandatory()
                    ) {
                        idCaptureRepository.reportTerminalError(MicrophonePermissionDeniedException())
                        activityActionsHandler.getCloseScreenAction().invoke()
                        return@withContext
                    }
                }
            }
            // first suspends until the state leaves IN_PROGRESS, so only a final result such as
            // FAILED reaches the when.
            val screenRecordingStartStatus =
                screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled())
                    .first { it != ScreenRecordingInitializer.ScreenRecordingInitState.IN_PROGRESS }
            when {
                screenRecordingStartStatus == ScreenRecordingInitializer.ScreenRecordingInitState.FAILED -> {
                    idCaptureRepository.reportTerminalError(PermissionDeniedException())
                    activityActionsHandler.getCloseScreenAction().invoke()
                }

                // The stream starts for any session result except FAILED, and only when screen
                // recording did not fail, because when stops at its first matching branch.
                withContext(dispatcherIo) { openTokBinder.sessionStatus } != OpenTokBinder.OpenTokSessionInitResult.FAILED -> {
                    // Pairs the initialized camera state with the analyzer's frame format, so
                    // forwarded frames can be handed to the stream.
                    val videoCapture = CameraXVideoCapture(
                        initialized,
                        incodeCamera.config.analyzerFormat
                    )
                    openTokBinder.start(videoCapture, idScan.isStreamAudioEnabled())
                    // camera frames are forwarded to the streaming capture
                    frameAnalyzerWrapper.setOnFrameCallback { frame -> videoCapture.onFrame(frame) }
                }
                else -> {}
            }

            // The announcement is stored in UI state and also spoken aloud.
            if (talkBackUtil.isEnabled) {
                updateUiState { announcementResId = R.string.onboard_sdk_validation_voice_over_back_camera_started }
                talkBackUtil.announce(R.string.onboard_sdk_validation_voice_over_back_camera_started)
                // give the screen reader time to read the announcement
                delay(2000)
            }
            updateUiState { isCameraActivated = true }

            // The expiration timer starts only after the camera is marked active, and after any
            // announcement delay.
            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }
}
