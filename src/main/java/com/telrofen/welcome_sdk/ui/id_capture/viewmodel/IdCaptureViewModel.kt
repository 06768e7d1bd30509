/*
 * Runs the ID document capture screen. Initialisation starts the back camera and checks device
 * safety. It then either publishes a test-mode dummy result or waits for the camera, sets up
 * microphone, screen recording and streaming, and starts collecting document analyzer events.
 * Those events track the detected side and type, raise wrong-side warnings, switch frame
 * orientation and lead to an auto-capture countdown, or to manual capture after a timeout. The
 * held capture is uploaded and the result picks the next UI state. Every UI change goes through
 * updateUiState, which writes the one MutableStateFlow and then pauses or resumes frame
 * processing. Several actions are routed through the static dispatch method with int keys.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.camera.IncodeCameraState
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.recogkitandroid.ImageProcessingKit
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import com.telrofen.welcome_sdk.ui.id_capture.documentType as analyzedDocumentType
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * ViewModel for ID document capture screen.
 * Tracks the detected document side and type and updates the capture UI state.
 *
 * Unless other values are passed, each instance gets its own CaptureResultHolder and runs
 * background work on Dispatchers.IO.
 */
class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val selectedIdType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder = CaptureResultHolder(),
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
    private val openTokBinder: OpenTokBinder,
    internal val frameLogger: IdCaptureFrameLogger,
    private val talkBackUtil: TalkBackUtil,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
) : ViewModel() {

    /**
     * Starting side to capture. A passport selection always starts as PASSPORT. Any other type
     * starts as FRONT_ID when the scan step is BOTH or FRONT, and as BACK_ID otherwise; for
     * example, ID with scan step BACK starts on the back. The value changes later:
     * updateDocumentType can swap FRONT_ID and PASSPORT, and the scan-front and scan-back clicks
     * set it directly. Frame specs, analytics and the result handling all read it.
     */
    internal var documentType: DocumentType =
        if (selectedIdType == IdScan.IdType.PASSPORT) {
            DocumentType.PASSPORT
        } else {
            if (idScan.scanStep == IdScan.ScanStep.BOTH || idScan.scanStep == IdScan.ScanStep.FRONT) {
                DocumentType.FRONT_ID
            } else {
                DocumentType.BACK_ID
            }
        }

    /**
     * The screen starts in Loading, built on a default CaptureUiState with a frame spec for the
     * initial documentType in landscape (vertical false). The only writer is updateUiState, so
     * every state change also runs pauseAndTrack.
     */
    private val _uiState = MutableStateFlow<CaptureUiState>(
        CaptureUiState.Loading(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(documentType, false)
        )
    )
    /**
     * Read-only view of _uiState. It is handed out by the state getter so callers cannot write
     * states that would skip pauseAndTrack.
     */
    private val stateFlow: StateFlow<CaptureUiState> = _uiState

    /**
     * Each read returns the same read-only flow. Collectors see every state set through
     * updateUiState, conflated the way StateFlow conflates values.
     */
    val state: StateFlow<CaptureUiState>
        get() {
            stateIndexA = (stateIndexB + 95) % 128
            val valueU = stateFlow
            stateIndexB = (stateIndexA + 29) % 128
            return valueU
        }

    /**
     * Errors of background work show on the screen, except those that end it.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        IdCaptureExceptionHandler(CoroutineExceptionHandler.Key, this)
    /**
     * The same handler instance as exceptionHandler, combined with the IO dispatcher in
     * startDocumentUpload. Failures during upload, such as a missing capture info, therefore reach
     * it instead of cancelling viewModelScope.
     */
    private val backgroundExceptionHandler: CoroutineExceptionHandler = exceptionHandler

    var isInputBlocked = false
        private set

    private var job: Job? = null
    private var attemptCount = 0
    /**
     * The camera's analyzer wrapper, shared by several paths. updateUiState pauses and resumes its
     * image processing, streaming hooks a frame callback into it, manual capture runs its analyzer
     * on a single bitmap, and the injection test clears and restores its callback.
     */
    internal val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent> = camera.frameAnalyzerWrapper

    private lateinit var analysisJob: Job

    private var audioEnabled = false

    /**
     * Set true by the first switchToManualCapture and not reset anywhere in this class. Retake
     * therefore returns to the manual state, and the switch analytics are sent only once per
     * instance.
     */
    internal var isManualCaptureMode = false
    private var recognitionAttempts = 0
    /**
     * The running first-classification analytics job. A new run cancels the previous one, and
     * handleFirstClassificationProceed cancels it when asked.
     */
    private var captureJob: Job? = null
    /**
     * Set true by dispatch case 5. From then on, withAdjustedMultiplier forces a 0.85 frame
     * multiplier in the result states.
     */
    internal var shouldUseCondenseLayout = false
    private var themeVersion = 0
    private var pendingDocumentType: DocumentType? = null
    private var errorJob: Job? = null
    internal var localizationLanguageSet = false
    private var closeButtonJob: Job? = null
    /**
     * Consecutive frames in which the detected side is the opposite of the expected one. It resets
     * on a matching frame, after a warning and in resetForType.
     */
    private var wrongSideCount = 0
    /**
     * Candidate type that differs from documentType and is being counted toward a switch. It is
     * compared frame by frame in updateDocumentType.
     */
    private var currentDocumentType: DocumentType? = null
    /**
     * Consecutive frames the candidate in currentDocumentType has been seen. It reaches
     * DOCUMENT_TYPE_STABILITY_FRAMES (3) before documentType switches.
     */
    private var detectionStability = 0
    private var captureCounter = 1
    internal var spoofDocumentType: DocumentType? = null
    /**
     * Cleared when the help scan starts and when the next side is captured.
     */
    internal var localizationPending = false
    internal var isProcessing: Boolean = false
    private var detectedDocumentType: DocumentType? = null
    private var documentUploadJob: Job? = null
    private var captureStep: Int = 0
    var isTracking = false
    internal var analyzerEnabled = false
    private var jobHolder: Job? = null
    private var captureCount = 0

    init {
        // The back camera starts first. handleStreamingAndRecordingAndProceed waits for its state
        // to reach Initialized or Error, so nothing else in setup depends on this call returning
        // an initialised camera.
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK)
            )
        )

        // The log message prefix is stored encrypted
        val messageHolder = arrayOfNulls<Any>(1)
        decryptString("", 1 - KeyEvent.normalizeMetaState(0), messageHolder)
        Timber.d((messageHolder[0] as String).intern() + documentType)

        // The device check runs in its own coroutine, alongside the rest of init. If it throws any
        // Exception, a terminal error is reported and the screen closes, but the analysis already
        // started below is not stopped here.
        viewModelScope.launch {
            try {
                repository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                repository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction.invoke()
            }
        }

        // Test mode skips all analysis. After DUMMY_RESULT_DELAY_MS (2000 ms) a dummy result is
        // published and the screen closes, even though the camera was already started above.
        if (repository.shouldPublishDummyResultInTestMode()) {
            viewModelScope.launch {
                delay(DUMMY_RESULT_DELAY_MS)
                repository.publishDummyResult()
                activityActionsHandler.closeScreenAction.invoke()
            }
        } else {
            // Order matters. Camera-state observation comes first, then the dispatched step, then
            // the pre-init UI state, then the two event collectors.
            observeState()
            // Indirect call on this instance, resolved at runtime from the given keys
            dispatch(arrayOf<Any?>(this), -349459689, 349459696, System.identityHashCode(this))
            startAnalyzer()
            startAnalysis()
        }
    }
    /**
     * Handles setup of streaming and video recording after
     * camera initialization completes.
     */
    private fun handleStreamingAndRecordingAndProceed() {
        // Runs on the IO dispatcher and suspends until the first camera state that is Initialized
        // or Error, skipping any states in between. On Error, only a terminal error is reported;
        // closing the screen is left to the repository's handling.
        viewModelScope.launch(dispatcherIo) {
            val cameraState = camera.cameraState
                .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
                .first()

            if (cameraState is IncodeCameraState.Initialized) {
                // Initialize streaming and screen recording once the camera is initialized
                setupRecordingAndStreaming(cameraState)
            } else if (cameraState is IncodeCameraState.Error) {
                // If camera initialization failed, report a terminal error
                repository.reportTerminalError(cameraState.exception)
            }
        }
        val next = themeCounter + 109
        onboardingCounter = next % 128
    }

    /**
     * Switches to the main thread for the setup sequence: microphone permission, screen recording,
     * streaming, accessibility announcement, camera activation, auto-capture timer and analytics.
     * Only a denied microphone with mandatory recording returns early, before the camera is marked
     * active.
     */
    private suspend fun setupRecordingAndStreaming(initialized: IncodeCameraState.Initialized): Unit =
        withContext(Dispatchers.Main) {
            if (isStreamingAvailable()) {
                // The permission is requested only when streaming is available and the microphone
                // is not yet granted. A denial without mandatory recording lets setup continue
                // without audio.
                if (audioPermissionHandler.isGranted().not()) {
                    // audio is needed for recording or streaming, so ask for the microphone permission
                    audioPermissionHandler.requestPermission()

                    // wait until the user has answered the permission request
                    val permissionState = audioPermissionHandler.getState()
                        .filter { it != AudioPermissionState.NOT_DETERMINED }
                        .first()
                    // Example: the user denies the microphone and recording is mandatory. The
                    // MicrophonePermissionDeniedException is reported, the screen closes and
                    // nothing after this block runs.
                    if (
                        permissionState == AudioPermissionState.DENIED &&
                        repository.isRecordingMandatory()
                    ) {
                        repository.reportTerminalError(MicrophonePermissionDeniedException())
                        activityActionsHandler.closeScreenAction.invoke()
                        return@withContext
                    }
                }
            }
            // Suspends until screen recording initialisation leaves IN_PROGRESS. The
            // recording-audio flag is passed from idScan.
            val screenRecordingStartStatus =
                screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled())
                    .first { it != ScreenRecordingInitializer.ScreenRecordingInitState.IN_PROGRESS }
            when {
                // The when checks its branches in order. The streaming session status is read only
                // when recording did not fail.
                screenRecordingStartStatus == ScreenRecordingInitializer.ScreenRecordingInitState.FAILED -> {
                    repository.reportTerminalError(PermissionDeniedException())
                    activityActionsHandler.closeScreenAction.invoke()
                }

                // The session status is read on the IO dispatcher. Any status other than FAILED
                // starts the video stream from the initialised camera in the analyzer's frame
                // format.
                withContext(dispatcherIo) { openTokBinder.sessionStatus } != OpenTokBinder.OpenTokSessionInitResult.FAILED -> {
                    val videoCapture = CameraXVideoCapture(
                        initialized,
                        camera.config.analyzerFormat
                    )
                    // From here on, every analyzed frame is also pushed into the stream.
                    // handleIdScanResult and the injection test later remove or swap this
                    // callback.
                    openTokBinder.start(videoCapture, idScan.isStreamAudioEnabled())
                    // camera frames are forwarded to the streaming capture
                    frameAnalyzerWrapper.setOnFrameCallback { frame -> videoCapture.onFrame(frame) }
                }
                else -> {}
            }

            // With TalkBack on, the announcement id is stored in the state and spoken. Camera
            // activation then waits 2000 ms so the announcement is not cut off.
            if (talkBackUtil.isEnabled) {
                updateUiState { copy(announcementResId = R.string.onboard_sdk_validation_voice_over_back_camera_started) }
                talkBackUtil.announce(R.string.onboard_sdk_validation_voice_over_back_camera_started)
                // give the screen reader time to read the announcement
                delay(2000)
            }
            // Only now does the UI show the camera as active. The auto-capture timer and
            // first-classification analytics start after this.
            updateUiState { copy(isCameraActivated = true) }

            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }

    private fun startAutoCaptureExpirationTimer() {
        // The timer receives a fresh filtered event flow and viewModelScope. switchToManualCapture
        // is passed as its expiry callback, so an expired timer moves the screen to manual
        // capture.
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
        // Since && binds tighter than ||, this reads as (no recording and no streaming) or stream
        // audio off. Example: recording enabled but stream audio disabled gives false, so no
        // microphone request is made.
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
        // Each call builds a new cold flow from the camera's analysis events. It drops the first
        // DROP_FIRST_N (1) event and then applies DocumentAnalyzerFilterFlow with this model. The
        // timer, the capture processing and the better-capture job each get their own collection.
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
        // Collects on IO. conflate() keeps only the latest capture candidate while the collector
        // is busy, for example during a countdown, so stale candidates in between are discarded.
        viewModelScope.launch(dispatcherIo) {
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
        // Cancels the first-classification job only when the flag is set. The streaming setup
        // launches its own coroutine, so this returns without waiting for the camera.
        stateCodeAlt = (stateCode + 47) % 128
        if (shouldCancelCaptureJob) captureJob?.cancel()
        handleStreamingAndRecordingAndProceed()
        stateCodeAlt = (stateCode + 37) % 128
    }


    /**
     * Rebuilds the frame spec only when the requested orientation differs from the current one.
     * The documentType is kept and the state is replaced by Init. The 1500 ms pause happens only
     * when the orientation changed and enableScreenshot is true; the auto-capture path passes
     * false.
     */
    internal suspend fun switchOrientationIfNeeded(vertical: Boolean, enableScreenshot: Boolean) {
        val callLabel = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), false, callLabel)
        Timber.d((callLabel[0] as String).intern() + vertical)
        if (_uiState.value.captureFrameSpec.vertical != vertical) {
            val switchLabel = arrayOfNulls<Any>(1)
            decryptString("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0), switchLabel)
            Timber.d((switchLabel[0] as String).intern() + vertical)
            updateUiState {
                CaptureUiState.Init(
                    it,
                    captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(
                        documentType = documentType,
                        vertical = vertical,
                    ),
                )
            }
            if(enableScreenshot){
                delay(1500L)
            }
        }
    }

    internal fun processIdTypeExtracted(event: DocumentAnalysisEvent.IdTypeExtracted) : Boolean {
        val idTypeLabel = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), false, idTypeLabel)
        val sideLabel = arrayOfNulls<Any>(1)
        decryptString("", 1 - Gravity.getAbsoluteGravity(0, 0), sideLabel)
        Timber.d(
            (idTypeLabel[0] as String).intern() + event.idType +
                (sideLabel[0] as String).intern() + event.side
        )
        // Both checks are computed before the ||, so updateDocumentType still runs on a frame that
        // also triggers a wrong-side warning. The result is true when either one changed the UI.
        val checkErrorSideShowed = shouldWarnWrongSide(event.analyzedDocumentType)
        val changeType = updateDocumentType(event.analyzedDocumentType)
        return checkErrorSideShowed || changeType
    }

    private fun shouldWarnWrongSide(detectedType: DocumentType): Boolean {
        // Only consecutive mismatches count. For example, mismatch, mismatch, match leaves 0,
        // while three mismatches in a row warn on the third frame.
        if (isMismatchedSide(detectedType)) {
            wrongSideCount++
        } else {
            wrongSideCount = 0
        }
        // The check is for equality because the counter goes back to 0 right after warning.
        // Another warning needs three more consecutive wrong frames.
        if (wrongSideCount == WRONG_SIDE_CONSECUTIVE_FRAMES) {
            val wrongSideLabel = arrayOfNulls<Any>(1)
            decodeChars("", intArrayOf(), false, wrongSideLabel)
            Timber.d((wrongSideLabel[0] as String).intern() + documentType.name)
            // A FRONT_ID expectation shows the front error. Any other documentType shows the back
            // error, although a PASSPORT can never reach here because isMismatchedSide is false
            // for it.
            updateUiState {
                if (documentType == DocumentType.FRONT_ID) {
                    CaptureUiState.ErrorWrongIdSideFront(state = it)
                } else {
                    CaptureUiState.ErrorWrongIdSideBack(state = it)
                }
            }
            wrongSideCount = 0
            return true
        }
        return false
    }

    /**
     * Returns `true` when the detected document side is the opposite of the current
     * `documentType`, for the side checks enabled on [idScan]. Used to count
     * consecutive wrong-side frames.
     */
    private fun isMismatchedSide(detectedType: DocumentType): Boolean {
        // True when the back-shown-as-front check is on, the front is expected and the back was
        // seen. NONE does not count here, unlike in isSideAccepted.
        val expectingFront = idScan.isEnabledBackShownAsFrontCheck() &&
            documentType == DocumentType.FRONT_ID &&
            detectedType == DocumentType.BACK_ID
        val expectingBack = idScan.isEnabledFrontShownAsBackCheck() &&
            documentType == DocumentType.BACK_ID &&
            detectedType == DocumentType.FRONT_ID
        return expectingFront || expectingBack
    }

    /**
     * Returns `true` unless an enabled side check finds the detected side to be the
     * opposite one or no side at all.
     */
    private fun isSideAccepted(detectedType: DocumentType): Boolean {
        // Unlike isMismatchedSide, NONE is also rejected when a check applies. Example: expecting
        // BACK_ID with the front-shown-as-back check on, a detected NONE is rejected. With both
        // checks off, every side passes.
        val rejectedFront = idScan.isEnabledBackShownAsFrontCheck() &&
            documentType == DocumentType.FRONT_ID &&
            detectedType in listOf(DocumentType.BACK_ID, DocumentType.NONE)
        val rejectedBack = idScan.isEnabledFrontShownAsBackCheck() &&
            documentType == DocumentType.BACK_ID &&
            detectedType in listOf(DocumentType.FRONT_ID, DocumentType.NONE)
        return !rejectedFront && !rejectedBack
    }

    private fun updateDocumentType(detectedType: DocumentType): Boolean {
        // Only FRONT_ID and PASSPORT can swap with each other. When documentType is BACK_ID or
        // anything else, this returns false and leaves the counters untouched.
        return when (documentType) {
            DocumentType.FRONT_ID, DocumentType.PASSPORT -> when (detectedType) {
                DocumentType.FRONT_ID, DocumentType.PASSPORT -> {
                    // A detection equal to the current type resets the count, so the swap needs
                    // uninterrupted frames.
                    if (documentType != detectedType) {
                        // Example: with documentType FRONT_ID, the frames PASSPORT, FRONT_ID,
                        // PASSPORT count 1, then 0, then 1. The candidate stays PASSPORT through
                        // the reset, so the count resumes without restarting the candidate.
                        if (currentDocumentType != detectedType) {
                            currentDocumentType = detectedType
                            detectionStability = 0
                        }
                        // The third consecutive candidate frame reaches
                        // DOCUMENT_TYPE_STABILITY_FRAMES. The document type then switches and the
                        // frame spec is rebuilt with the current orientation kept.
                        detectionStability++
                        if (detectionStability >= DOCUMENT_TYPE_STABILITY_FRAMES) {
                            documentType = detectedType
                            updateUiState {
                                CaptureUiState.Init(
                                    it,
                                    captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(
                                        documentType = detectedType,
                                        vertical = it.captureFrameSpec.vertical,
                                    ),
                                )
                            }
                            return true
                        }
                    } else {
                        detectionStability = 0
                    }
                    false
                }

                else -> {
                    // BACK_ID or NONE detections break the streak toward a type swap.
                    detectionStability = 0
                    false
                }
            }

            else -> false
        }
    }

    private fun startProcessingEvents() {
        // Shared with the delayed collector. It starts true, and the collector can read and change
        // it later.
        val shouldProcessEvents = Ref.BooleanRef()
        shouldProcessEvents.element = true
        // Both collectors are children of this IO coroutine, so clearing the ViewModel cancels
        // them together. They share one eventReceived flag, so what the first records is visible
        // to the second.
        viewModelScope.launch(dispatcherIo) {
            val eventReceived = Ref.BooleanRef()
            launch {
                ProcessAnalyzerEventsCollector(this@IdCaptureViewModel, eventReceived).collectEvents()
            }
            // The second collector starts 1.5 s after the first one
            delay(1500)
            @Suppress("UNCHECKED_CAST")
            launch(
                block = ProcessAnalyzerEventsContinuation(this@IdCaptureViewModel, eventReceived, shouldProcessEvents, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }
    }

    internal fun onEvent(event: IdCaptureUiEvent) {
        // Every event is reported to analytics before it is handled, including events this when
        // ignores.
        analytics.handleCaptureUiEvent(event)

        when (event) {
            // Help, manual capture, continue and the small-screen case go through dispatch. The
            // other handled events call their handlers directly, and unlisted events do nothing.
            IdCaptureUiEvent.HelpClicked -> dispatch(arrayOf<Any?>(this), -575574633, 575574636, System.identityHashCode(this))
            IdCaptureUiEvent.HelpCloseClicked -> handleHelpCloseClick()
            IdCaptureUiEvent.HelpScanClicked -> handleHelpLetsScanClick()
            IdCaptureUiEvent.HelpManualScanClicked -> handleManualScanHelpClick()
            IdCaptureUiEvent.ManualCaptureClicked -> dispatch(arrayOf<Any?>(this), 236264780, -236264774, System.identityHashCode(this))
            IdCaptureUiEvent.ContinueClicked -> dispatch(arrayOf<Any?>(this), 2090827793, -2090827793, System.identityHashCode(this))
            IdCaptureUiEvent.RetakeScanClicked -> handleRetakeScanClick()
            IdCaptureUiEvent.ScanTheBackClicked -> handleScanIdBackClick()
            IdCaptureUiEvent.ScanTheFrontClicked -> handleScanIdFrontClick()
            IdCaptureUiEvent.RetryClicked -> handleRetry()
            is IdCaptureUiEvent.SmallScreenDeviceDetected -> dispatch(arrayOf<Any?>(this), -1438084584, 1438084589, System.identityHashCode(this))
            else -> {}
        }
    }

    private fun handleManualScanHelpClick() {
        // The timers are cancelled here and again inside switchToManualCapture, so no timer can
        // fire while the switch coroutine is pending.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        switchToManualCapture()
    }

    private fun handleHelpCloseClick() {
        viewModelScope.launch {
            // Both flags are cleared in one update. Once showHelpDialog is false,
            // hasPendingUiState can allow frame processing again if nothing else is pending.
            updateUiState { currentState ->
                currentState.copy(showHelpOverlay = false, showHelpDialog = false)
            }
        }
    }

    private fun handleRetry() {
        handleRetryAction()
    }

    private fun handleScanIdFrontClick() {
        viewModelScope.launch {
            // The type is set inside the coroutine before the retry state is built, so
            // InitCaptureState sees the front side.
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
        // Counter bookkeeping; an even value ends in an ArithmeticException.
        val counter = delayedOnboardingIndex + 3
        themeConfigIndex = counter % 128
        if (counter % 2 == 0) {
            val unused = 65 / 0
        }
    }

    private fun handleHelpLetsScanClick() {
        // handleHelpClick cancelled the timers, so leaving help restarts the expiration timer
        // before the scanning state returns.
        localizationPending = false
        startAutoCaptureExpirationTimer()

        viewModelScope.launch {
            updateUiState { HelpLetsScanStateReducer(it) }
        }
        // Counter bookkeeping; an even value ends in an ArithmeticException.
        val counter = delayedOnboardingIndex + 89
        themeConfigIndex = counter % 128
        if (counter % 2 == 0) {
            val unused = 18 / 0
        }
    }

    private fun handleScanIdBackClick() {
        viewModelScope.launch {
            // The type is set before the reducer runs, so the back-side state and all later frame
            // specs use BACK_ID. Scanning resumes 1500 ms after that state is shown.
            documentType = DocumentType.BACK_ID

            updateUiState { ScanIdBackStateReducer.invoke(this) }

            delay(1500)

            proceedWithNextSideCapture()
        }
    }

    private suspend fun proceedWithNextSideCapture() {
        localizationPending = false
        // The previous side's capture is dropped. handleRetryAction then returns to the scanning
        // state and restarts the timer.
        captureResultHolder.clear()
        handleRetryAction()
    }

    private fun switchToManualCapture() {
        // Cancelled synchronously, so a timer cannot fire again before the coroutine below runs.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        viewModelScope.launch {
            if (!isManualCaptureMode) {
                isManualCaptureMode = true
                // Example: with documentType PASSPORT, analytics store the front-ID switch event
                // but send the PASSPORT id type. Only BACK_ID selects the back event.
                val type =
                    if (documentType == DocumentType.PASSPORT) IdScan.IdType.PASSPORT else IdScan.IdType.ID
                analytics.storeEventValue(
                    if (documentType == DocumentType.BACK_ID) Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID.value else Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID.value
                )
                analytics.sendSwitchToManualEvent(
                    documentType,
                    idScan.idCategory,
                    type
                )
            }
            // The manual state is applied on every call, even when analytics were already sent on
            // an earlier switch.
            updateUiStateToManualCapture()
        }
    }

    private fun updateUiStateToManualCapture() {
        updateUiState { UpdateUiStateToManualCaptureLambda(it) }
    }

    private fun handleRetakeScanClick() {
        viewModelScope.launch {
            // The held capture is cleared first. In manual mode the manual state returns without a
            // timer; otherwise auto scanning resumes with the expiration timer restarted, so it
            // can time out to manual again.
            captureResultHolder.clear()
            if (isManualCaptureMode) {
                updateUiStateToManualCapture()
            } else {
                updateUiState { RetakeScanStateReducer(it) }
                startAutoCaptureExpirationTimer()
            }
        }
    }

    // Builds a string from the cached character table: every character is passed through
    // reflectively loaded transforms, then the result is optionally rotated, reversed and
    // shifted down, and stored in out[0].
    private fun decodeChars(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        // Every failure, including those recorded from reflected calls, passes through rethrow at
        // the end.
        try {
            var bytes: ByteArray? = null
            if (input != null) {
                val step = counterA + 21
                counterB = step % 128
                if (step % 2 == 0) {
                    input.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = input.toByteArray(Charsets.ISO_8859_1)
            }
            val holder = IndexHolder()
            // The four params are start offset, length, per-char subtraction and rotation, in that
            // order.
            val offset = params[0]
            val count = params[1]
            val decrement = params[2]
            val rotation = params[3]
            var err: Throwable? = null
            run l1@{
                // When the table is present, every character is first mapped through a reflected
                // single-int helper into a new array. The helper is then sliced from offset for
                // count characters.
                var chars = cachedChars
                if (chars != null) {
                    val length = chars.size
                    val decoded = CharArray(length)

                    var pos = 0
                    while (pos < length) {
                        counterA = (counterB + 55) % 128

                        val raw = chars[pos]
                        val charValue = try {
                            // Reflected methods are resolved once and kept in
                            // CommonConfigBuilder.methodCache under a fixed int key, so later
                            // characters reuse them.
                            var method = CommonConfigBuilder.methodCache[-988135443]
                            if (method == null) {
                                val cls = CommonConfigBuilder.loadClass(
                                    78 - android.os.Process.getGidForName(""),
                                    (11005 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                    (ViewConfiguration.getTapTimeout() shr 16) + 1579
                                ) as Class<*>
                                method = cls.getMethod(
                                    decodeBytes(0.toShort(), 0.toByte(), 5.toByte()),
                                    Integer.TYPE
                                )
                                CommonConfigBuilder.methodCache[-988135443] = method
                            }
                            (method as Method).invoke(null, raw.code) as Char
                        } catch (th: Throwable) {
                            // The throwable is recorded and the labelled run block is left. The
                            // code after the block then throws its cause, or the throwable itself
                            // when there is none.
                            err = th
                            return@l1
                        }
                        decoded[pos] = charValue
                        pos++
                    }
                    chars = decoded
                }
                var result = CharArray(count)
                System.arraycopy(chars, offset, result, 0, count)
                if (bytes != null) {
                    val mapped = CharArray(count)

                    holder.index = 0
                    var previous = 0.toChar()
                    while (holder.index < count) {
                        // A per-index flag byte picks one of two reflected two-int transforms.
                        // Each one takes the current character and the previous output character,
                        // so every output depends on the one before it.
                        if (bytes[holder.index].toInt() == 1) {
                            val pos = holder.index
                            val current = result[holder.index]
                            val charValue = try {
                                var method = CommonConfigBuilder.methodCache[-1513621233]
                                if (method == null) {
                                    method = (CommonConfigBuilder.loadClass(
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 74,
                                        (MotionEvent.axisFromString("") + 30966).toChar(),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 371
                                    ) as Class<*>).getMethod("m", Integer.TYPE, Integer.TYPE)
                                    CommonConfigBuilder.methodCache[-1513621233] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (th: Throwable) {
                                err = th
                                return@l1
                            }
                            mapped[pos] = charValue
                            counterB = (counterA + 107) % 128
                        } else {
                            val pos = holder.index
                            val current = result[holder.index]
                            val charValue = try {
                                var method = CommonConfigBuilder.methodCache[-152933715]
                                if (method == null) {
                                    val classId = 39 - View.getDefaultSize(0, 0)
                                    val classKey = (17519 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                    val cls = CommonConfigBuilder.loadClass(
                                        classId,
                                        classKey,
                                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1992
                                    ) as Class<*>
                                    method = cls.getMethod(
                                        decodeBytes(0.toShort(), 0.toByte(), 9.toByte()),
                                        Integer.TYPE,
                                        Integer.TYPE
                                    )
                                    CommonConfigBuilder.methodCache[-152933715] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (th: Throwable) {
                                err = th
                                return@l1
                            }
                            mapped[pos] = charValue
                        }
                        // Chains the next character to this output. The reflected call below
                        // advances holder.index, since the loop does not.
                        previous = mapped[holder.index]
                        // The reflected helper advances holder.index.
                        try {
                            var method = CommonConfigBuilder.methodCache[656832001]
                            if (method == null) {
                                val classId = View.getDefaultSize(0, 0) + 43
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val cls = CommonConfigBuilder.loadClass(
                                    classId,
                                    (48503 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 2073
                                ) as Class<*>
                                method = cls.getMethod(
                                    decodeBytes(0.toShort(), 0.toByte(), 6.toByte()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache[656832001] = method
                            }
                            (method as Method).invoke(null, holder, holder)
                        } catch (th: Throwable) {
                            err = th
                            return@l1
                        }
                    }
                    result = mapped
                }
                if (rotation > 0) {
                    val step = counterA + 35
                    counterB = step % 128

                    if (step % 2 == 0) {
                        val rotated = CharArray(count)
                        System.arraycopy(result, 1, rotated, 0, count)
                        System.arraycopy(rotated, 0, result, count % rotation, rotation)
                        System.arraycopy(rotated, rotation, result, 0, count shr rotation)
                    } else {
                        val rotated = CharArray(count)
                        // Left rotation by rotation places. Example: count 5, rotation 2 turns
                        // abcde into cdeab, because the first two characters move to the end.
                        System.arraycopy(result, 0, rotated, 0, count)
                        val split = count - rotation
                        System.arraycopy(rotated, 0, result, split, rotation)
                        System.arraycopy(rotated, rotation, result, 0, split)
                    }
                }
                if (reverse) {
                    // Example: with count 3, abc becomes cba.
                    val reversed = CharArray(count)
                    holder.index = 0
                    while (holder.index < count) {
                        reversed[holder.index] = result[count - holder.index - 1]
                        holder.index++
                    }
                    result = reversed
                }
                if (decrement > 0) {

                    var pos = 0
                    while (true) {
                        holder.index = pos
                        if (holder.index >= count) {
                            break
                        }
                        // Subtracts params[2] from each character code. For example, a subtraction
                        // of 1 turns c into b.
                        result[holder.index] = result[holder.index] - params[2]
                        pos = holder.index + 1
                    }
                }
                out[0] = String(result)
                return
            }
            val failure = err!!
            throw failure.cause ?: failure
        } catch (th: Throwable) {
            throw rethrow(th)
        }
    }

    internal fun showError(e: Throwable) {
        // The error state is built by ShowErrorStateUpdate in a main-scope coroutine, so the
        // update happens after this method returns.
        viewModelScope.launch {
            updateUiState(errorUiStateUpdate(e, this@IdCaptureViewModel))
            showErrorIndexA = (showErrorIndexB + 63) % 128
        }
        val step = stateIndexA + 67
        stateIndexB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    internal fun startDocumentUpload() {
        // Runs on IO with backgroundExceptionHandler. A failure in any step below goes to the
        // handler and ends the upload without a result state.
        viewModelScope.launch(backgroundExceptionHandler + dispatcherIo) {

            // The same held capture is both analyzed and uploaded.
            val capturedBitmap = captureResultHolder.getCaptureRequired()

            // For manual capture, the analyzer runs once on the still bitmap. A missing analyzer
            // leaves the manual result null.
            if (captureResultHolder.isManualCapture) {
                val analyzer = frameAnalyzerWrapper.frameAnalyzer
                val analysisEvent = analyzer?.processBitmap(capturedBitmap)
                captureResultHolder.manualCaptureResult = analysisEvent
            }
            // Manual capture counts as failed when that single analysis did not produce a capture
            // candidate, including the null case. For auto capture this is always false.
            val manualCaptureFailed = captureResultHolder.isManualCapture &&
                captureResultHolder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidateGenerated
            val imageBitmap = captureResultHolder.getCaptureRequired(true)
                .asImageBitmap()
            // Only an auto-capture result can report vertical. For manual capture this is false
            // unless an earlier auto result is still held.
            val isVertical = captureResultHolder.autoCaptureResult?.captureInfo?.isVertical == true
            // manualCaptureFailed fills the isAnalyzing parameter, so in showAnalyzingStateUpdate
            // it decides both the passport analyzing branch and whether UI components are hidden.
            showAnalyzingState(
                manualCaptureFailed,
                imageBitmap,
                isVertical,
            )

            // Capture info and final event must both be present. If either is missing, an
            // IllegalArgumentException goes to the exception handler before any upload starts.
            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                captureResultHolder.captureInfo()
                    ?: throw IllegalArgumentException(decodeUploadString("", intArrayOf(), false).intern()),
                captureResultHolder.finalEvent()
                    ?: throw IllegalArgumentException(decodeUploadString("", intArrayOf(), false).intern()),
                true,
            )

            // The upload runs concurrently with the progress animation below. The result is
            // handled only after the animation has reached full progress.
            val uploadResult = async(dispatcherIo) {
                startDocumentUploadResult(capturedBitmap)
            }
            simulateAnalyzingAnimationProgress(uploadResult)
            handleIdScanResult(uploadResult.await())
        }
    }

    internal fun updateUiState(transform: CaptureUiState.(CaptureUiState) -> CaptureUiState) {
        val old = _uiState.value
        // The transform gets the current state as both receiver and argument, so reducers can use
        // either form. MutableStateFlow.update retries on a concurrent write, so a transform may
        // run more than once.
        _uiState.update { transform(it, it) }
        // old is read before the update, so analytics compare the state this call replaced, unless
        // a concurrent write landed in between.
        pauseAndTrack(old, _uiState.value)
    }

    private fun pauseAndTrack(old: CaptureUiState, new: CaptureUiState) {
        // Image processing is paused whenever the new state shows anything other than the bare,
        // idle preview, because isTrackingEnabled is hasPendingUiState.
        frameAnalyzerWrapper.pauseImageProcessing(isTrackingEnabled())
        analytics.trackUIStateUpdateIfNeeded(old, new)
    }

    internal suspend fun handleAutoCaptureObtained(event: DocumentAnalysisEvent.CaptureCandidateGenerated) {

        val obtainedMessage = arrayOfNulls<Any>(1)
        decodeChars(null, intArrayOf(), true, obtainedMessage)
        Timber.d("${(obtainedMessage[0] as String).intern()}$event")

        // Candidates for NONE or for a side the enabled checks reject are ignored. In that case
        // timers keep running and nothing else changes.
        if (!isSupportedType(event.captureInfo.analyzedDocumentType)) {
            return
        }

        // The timers stop so manual mode cannot take over during the countdown.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()

        captureResultHolder.updateAutoCaptureResultConditionally(event)

        captureStep = 0

        // The side and type streaks start over, so frames seen during the countdown cannot warn or
        // swap the type from stale counts.
        resetForType(event.captureInfo.analyzedDocumentType)

        // The frame matches the candidate's orientation. false skips the 1500 ms pause.
        switchOrientationIfNeeded(event.captureInfo.isVertical == true, false)

        /* Launch "better capture" job */
        val betterCaptureMessage = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), false, betterCaptureMessage)
        Timber.d((betterCaptureMessage[0] as String).intern())

        // While the countdown runs, this IO job can replace the held candidate with a better one
        // of the same document.
        val betterJob = viewModelScope.launch(dispatcherIo) {
            betterCaptureJob(event)
        }

        /* UI countdown */
        repeat(3) { index ->
            val secondsLeft = 3 - index
            // The counter shows 3, 2, then 1, each for 500 ms, followed by a 200 ms gap. Upload
            // therefore starts about 1700 ms after the countdown begins.
            updateUiState { state -> TakingPhotoLambda(secondsLeft).invoke(state) }
            delay(500L)
        }

        updateUiState { state -> state.copy(shooterCounterValue = null) }

        delay(200L)

        // join waits until the better-capture job has really stopped, so the held result cannot
        // change once the upload reads it.
        betterJob.cancel()
        betterJob.join()

        /* Final */
        val autoCaptureResult = captureResultHolder.autoCaptureResult
        // The decoding key is the sign of the global action key timeout
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val timeoutSign = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
        val finalMessage = arrayOfNulls<Any>(1)
        decryptString("", timeoutSign, finalMessage)
        Timber.d("${(finalMessage[0] as String).intern()}$autoCaptureResult")

        // The frame flashes and startDocumentUpload takes the held capture.
        onCaptureStopped()
    }


    private suspend fun simulateAnalyzingAnimationProgress(
        scanJob: Deferred<IdScanResult?>
    ) {
        var progress = 0f
        val minTime = 1000L
        val steadyTime = 2000L

        // The loop runs only while the upload is active. A failed upload also ends it, and the
        // failure then surfaces at await in startDocumentUpload.
        while (scanJob.isActive) {
            // Each step adds 0.05. Up to 0.6 a step waits 300 ms, so reaching 0.6 takes about
            // twelve steps, roughly 3.6 s.
            progress += 0.05f

            updateUiState {
                copy(analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = progress))
            }

            // Past 60% the steps slow down the further the progress is
            if (progress > 0.6f) {
                // Past 0.6 the wait is 1000 + progress × 2000 ms. Example: at 0.65 the next step
                // waits 2300 ms, and at 0.9 it waits 2800 ms.
                delay(minTime + (progress * steadyTime).toLong())
            } else {
                delay(300)
            }
        }
        // Once the upload ends, the bar jumps to 1 and stays there for 300 ms before the result
        // state replaces it.
        updateUiState {
            copy(analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = 1f))
        }
        delay(300)
    }

    private fun showAnalyzingState(
        isAnalyzing: Boolean,
        previewImage: ImageBitmap?,
        shouldAnimatePreviewReveal: Boolean?
    ) {
        val firstPart = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), false, firstPart)
        val secondPart = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), false, secondPart)
        Timber.d(
            (firstPart[0] as String).intern() + isAnalyzing +
                    (secondPart[0] as String).intern() + shouldAnimatePreviewReveal
        )
        // The new state is chosen by showAnalyzingStateUpdate from the selected type, scan step
        // and documentType.
        updateUiState { showAnalyzingStateUpdate(previewImage, isAnalyzing) }
    }

    private fun CaptureUiState.showAnalyzingStateUpdate(
        previewImage: ImageBitmap?,
        isAnalyzing: Boolean
    ) =
        when {
            // Branches are tried in order. Example: a passport with isAnalyzing false and scan
            // step BOTH skips the first two branches. Its documentType PASSPORT is not FRONT_ID,
            // so it gets SuccessfullyProcessedBack.
            selectedIdType == IdScan.IdType.PASSPORT && isAnalyzing -> CaptureUiState.Analyzing(this).copy(
                hideUiComponents = isAnalyzing,
                analyzingDocumentModel = analyzingDocumentModel?.copy(
                    previewImage = previewImage,
                    isPortrait = frameAnalyzerWrapper.isPortrait,
                    progress = 0f,
                )
            )

            // A front-only scan always shows the analyzing screen with progress reset to 0,
            // whatever isAnalyzing is. A null model stays null through the ?.copy.
            idScan.scanStep == IdScan.ScanStep.FRONT -> CaptureUiState.Analyzing(this).copy(
                hideUiComponents = isAnalyzing,
                analyzingDocumentModel = analyzingDocumentModel?.copy(
                    previewImage = previewImage,
                    isPortrait = frameAnalyzerWrapper.isPortrait,
                    progress = 0f,
                )
            )

            // Front and back results show the captured image as a zoomed, shadowed preview. The
            // loading and zoom animation flags follow isAnalyzing.
            documentType == DocumentType.FRONT_ID -> CaptureUiState.SuccessfullyProcessedFront(this).copy(
                hideUiComponents = isAnalyzing,
                isLoadingPreviewImage = isAnalyzing,
                shouldShowDocumentPreviewZoomedAnimation = isAnalyzing,
                previewWithShadowImageBitmap = previewImage,
            )

            else -> CaptureUiState.SuccessfullyProcessedBack(this).copy(
                hideUiComponents = isAnalyzing,
                isLoadingPreviewImage = isAnalyzing,
                shouldShowDocumentPreviewZoomedAnimation = isAnalyzing,
                previewWithShadowImageBitmap = previewImage,
            )
        }


    private fun handleIdScanResult(idScanResult: IdScanResult, side: Side? = null) {
        val logPrefix = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), true, logPrefix)
        Timber.d((logPrefix[0] as String).intern() + documentType)
        // Streaming stops receiving frames once a result arrives.
        frameAnalyzerWrapper.setOnFrameCallback(null)
        analytics.sendUploadComplete(documentType)

        // All five conditions must hold. Example: the front of a two-sided ID, scan step BOTH, no
        // skip flag and no side given shows the scan-back prompt.
        val shouldScanBackSide = !idScanResult.actualIdType.isSingleSided &&
                !idScanResult.skipBackIdCapture &&
                documentType != DocumentType.BACK_ID &&
                idScan.scanStep == IdScan.ScanStep.BOTH &&
                side != Side.BACK

        when {
            shouldScanBackSide -> updateUiState {
                CaptureUiState.SuccessfullyProcessedScanBack(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec)
                )
            }

            // A front capture with side BACK is sent to scan the front again. Every other outcome
            // shows the continue state; both of these carry the age-assurance flag.
            documentType == DocumentType.FRONT_ID && side == Side.BACK -> updateUiState {
                CaptureUiState.SuccessfullyProcessedScanFront(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec),
                    isAgeAssuranceUXEnabled = repository.isAgeAssuranceUXEnabled()
                )
            }

            else -> updateUiState {
                CaptureUiState.SuccessfullyProcessedContinue(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec),
                    isAgeAssuranceUXEnabled = repository.isAgeAssuranceUXEnabled()
                )
            }
        }
    }

    private fun withAdjustedMultiplier(
        captureFrameSpec: CaptureUiState.CaptureFrameSpec
    ) =
        captureFrameSpec.copy(multiplier = if (shouldUseCondenseLayout) {
            0.85f
        } else {
            captureFrameSpec.multiplier
        })

    internal suspend fun shouldProcessAnalyzerEvents(): Boolean {
        // Events stop being processed once an auto capture is held or the screen shows anything
        // but the idle preview.
        return !captureResultHolder.containsAutoCaptureResult() && !hasPendingUiState()
    }

    // True while the screen shows anything other than a bare, idle camera preview.
    private fun hasPendingUiState(): Boolean {
        val value = _uiState.value
        // Any of these flags counts as pending. updateUiState also uses this as the pause flag for
        // frame processing.
        return value.bottomButton != null ||
                value.showHelpDialog ||
                !value.showCameraPreview ||
                value.showLoader
    }

    // Runs the zoom and exposure checks on camera frames and returns the environment test result code.
    internal suspend fun performInjectionDetection(): Int {
        // With the test disabled this returns 0 without touching the camera or the frame callback.
        if (!repository.isIdealEnvironmentTestEnabled()) return 0

        // The stream's frame callback is held aside so test frames are not streamed. It is
        // restored once both tests finish.
        val onFrameCallback = frameAnalyzerWrapper.onFrameCallback
        frameAnalyzerWrapper.onFrameCallback = null

        // get max zoom
        var maxZoomState = -1
        try {
            if (camera.isZoomSupported) {
                // Each zoomed frame is analyzed and sent to the repository, labelled as back or
                // front. A passport counts as front. A missing analyzer throws here and ends up as
                // -3.
                val doOnCapture: suspend (Bitmap) -> Unit = { frame ->
                    val test = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(frame)
                    val frameSource =
                        if (documentType ==
                            DocumentType.BACK_ID
                        ) {
                            ZoomFrameSource.BACK_ID
                        } else {
                            ZoomFrameSource.FRONT_ID
                        }
                    repository.sendZoomedFrameIfNeeded(frameSource, frame)
                    maxZoomState = if (isZoomTestSuccessful(test)) {
                        0
                    } else {
                        -2
                    }
                }

                tweakCameraSettingsAndAnalyseCapture(
                    PerformInjectionDetectionLambda2,
                    doOnCapture,
                    PerformInjectionDetectionLambda4,
                    repository.getZoomOperationDelayMs(),
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val os = arrayOfNulls<Any>(1)
            decodeChars("", intArrayOf(), true, os)
            Timber.d((os[0] as String).intern())
            // Any non-cancellation failure during the zoom step records -3. Cancellation is
            // rethrown so the coroutine still ends.
            maxZoomState = -3
        }

        // The exposure test runs only when the zoom test did not pass. Skipped or failed zoom
        // results can therefore be overwritten by the exposure code.
        if (maxZoomState != 0) {
            try {
                if (camera.isExposureCompensationSupported) {
                    // Saved before any change and handed to the last step, which receives it after
                    // the minimum-exposure capture.
                    val previousExposureCompensation = camera.exposureCompensation

                    val doOnCapture: suspend (Bitmap) -> Float = { frame ->
                        getCenterBrightness(frame)
                    }
                    // The maximum-exposure step has no after-capture action, so no delay follows
                    // it. The minimum step does have one and waits the repository's exposure
                    // delay.
                    val maxExposureBrightness: Float = tweakCameraSettingsAndAnalyseCapture(
                        MaxExposureBrightnessLambda,
                        doOnCapture,
                        null,
                        repository.getExposureOperationDelayMs(),
                    )
                    val minExposureBrightness: Float = tweakCameraSettingsAndAnalyseCapture(
                        MinExposureBrightnessLambda1,
                        doOnCapture,
                        MinExposureBrightnessLambda3(previousExposureCompensation),
                        repository.getExposureOperationDelayMs(),
                    )
                    // A small brightness change between maximum and minimum exposure is reported as unsafe
                    maxZoomState = if (maxExposureBrightness / minExposureBrightness < 1.4f) {
                        2
                    } else {
                        1
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val os = arrayOfNulls<Any>(1)
                decodeChars("", intArrayOf(), false, os)
                Timber.d((os[0] as String).intern())
                maxZoomState = 3
            }
        }

        frameAnalyzerWrapper.onFrameCallback = onFrameCallback

        // Sends the unsafe signal for -2, -3, 2 and 3. Example: zoom unsupported (-1) with
        // exposure unsupported keeps -1 and sends nothing.
        if (maxZoomState != -1 && maxZoomState != 0 && maxZoomState != 1) {
            repository.sendUnsafeEnvironmentSignal()
        }

        return maxZoomState
    }


    private suspend fun <R> tweakCameraSettingsAndAnalyseCapture(
        cameraSettingsTweak: (IncodeCamera<*>) -> Unit,
        capturedImageHandler: suspend (Bitmap) -> R,
        onCapture: ((IncodeCamera<*>) -> Unit)? = null,
        onCaptureDelay: Long
    ): R {
        // The tweak is applied before waiting, so the next delivered frame already reflects it.
        cameraSettingsTweak(camera)

        val capturedBitmap = singleNextCapture()
        val capturedImageResult = capturedImageHandler(capturedBitmap)

        // The after-capture action and its delay happen only when one is given. The result is
        // returned after that delay, so the next tweak starts on a settled camera.
        onCapture?.let {
            it(camera)
            delay(onCaptureDelay)
        }

        return capturedImageResult
    }

    private fun getCenterBrightness(bitmap: Bitmap): Float {
        return ImageProcessingKit.getCenterBrightnessLevel(bitmap)
    }

    internal suspend fun singleNextCapture(): Bitmap = callbackFlow<Bitmap> {
        // first() takes the single bitmap and then cancels the callbackFlow, which ends the
        // producer's registration.
        SingleNextCaptureProducer(this@IdCaptureViewModel).produce(this)
    }.first()

    private fun shouldKeepWaiting(documentAnalysisEvent: DocumentAnalysisEvent): Boolean {
        val isAutoCaptureClassified = documentAnalysisEvent.isClassified()
        val isManualCaptureClassified =
            (captureResultHolder.manualCaptureResult
                ?: captureResultHolder.autoCaptureResult!!).isClassified()

        val logStart = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), true, logStart)
        val logMiddle = arrayOfNulls<Any>(1)
        decodeChars("", intArrayOf(), true, logMiddle)
        val logEnd = arrayOfNulls<Any>(1)
        decryptString("", 1 - TextUtils.indexOf("", "", 0, 0), logEnd)

        Timber.d(
            "${(logStart[0] as String).intern()}$isAutoCaptureClassified" +
                "${(logMiddle[0] as String).intern()}$isManualCaptureClassified" +
                (logEnd[0] as String).intern()
        )

        return if (captureResultHolder.isManualCapture) {
            !isAutoCaptureClassified || !isManualCaptureClassified
        } else {
            !isAutoCaptureClassified
        }
    }

    // The bodies of the following members are reached through the class's dispatch table.
    private suspend fun processCaptureCandidate(
        captureCandidate: DocumentAnalysisEvent.CaptureCandidateGenerated
    ): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        dispatch(
            arrayOf<Any?>(this, captureCandidate, continuation),
            -933564221,
            933564229,
            System.identityHashCode(this)
        )
    }

    private fun onUiStateChanged(previousState: CaptureUiState, newState: CaptureUiState) {
        dispatch(arrayOf<Any?>(this, previousState, newState), -1562098177, 1562098181, System.identityHashCode(this))
    }

    private fun updateCaptureState() {
        dispatch(arrayOf<Any?>(this), 236264780, -236264774, System.identityHashCode(this))
    }

    private fun resetCaptureState() {
        dispatch(arrayOf<Any?>(this), 2090827793, -2090827793, System.identityHashCode(this))
    }

    private fun startCapture() {
        dispatch(arrayOf<Any?>(this), -575574633, 575574636, System.identityHashCode(this))
    }

    private fun stopCapture() {
        dispatch(arrayOf<Any?>(this), -1438084584, 1438084589, System.identityHashCode(this))
    }

    private fun finishCapture() {
        dispatch(arrayOf<Any?>(this), -349459689, 349459696, System.identityHashCode(this))
    }

    // ---------------------------------------------------------------------------------------------
    // Members the pieces call that none of them holds, written from their callers.
    // ---------------------------------------------------------------------------------------------

    /** Watches the camera: once it runs, recording and streaming are set up and capture proceeds. */
    private fun observeState() {
        // Only starts the camera-state wait. The work itself runs in the coroutine launched there.
        handleStreamingAndRecordingAndProceed()
    }

    /** The camera preview shows the capture frame and the instruction for the document. */
    private fun startAnalyzer() {
        // Replaces the Loading state with the pre-init capture state built from this model, before
        // the camera reports Initialized.
        updateUiState { PreInitCaptureState(this@IdCaptureViewModel).invoke(it) }
    }

    /** Collects the analyzer's abort and id type events that drive the hints. */
    private fun startAnalysis() {
        // Starts the two analyzer event collectors, the second one delayed.
        startProcessingEvents()
    }

    /** Frames are not analysed while the screen shows anything but the bare camera preview. */
    private fun isTrackingEnabled(): Boolean = hasPendingUiState()

    private fun errorUiStateUpdate(
        e: Throwable,
        model: IdCaptureViewModel,
    ): CaptureUiState.(CaptureUiState) -> CaptureUiState = { ShowErrorStateUpdate(e, model).invoke(it) }

    private fun Flow<DocumentAnalysisEvent>.filterAnalyzerEvents(model: IdCaptureViewModel): Flow<DocumentAnalysisEvent> =
        DocumentAnalyzerFilterFlow(this, model)

    private fun Flow<DocumentAnalysisEvent>.filterCaptures(): Flow<DocumentAnalysisEvent> =
        AnalyzerCaptureFilterFlow(this)

    private fun analyzerCaptureCollector(model: IdCaptureViewModel) = AnalyzerEventCollector(model)

    /** The first classified document goes to analytics. */
    internal fun onFirstClassification(classified: DocumentAnalysisEvent.DocumentClassified) {
        analytics.sendCaptureFrameDetected(classified)
    }

    /** Routed through the dispatch table (index 2). */
    private fun sendAnalyticsEventForFirstClassification() {
        dispatch(arrayOf<Any?>(this), 1102349051, -1102349049, System.identityHashCode(this))
    }

    /** While the countdown runs, better candidates of the same document replace the held one. */
    private suspend fun betterCaptureJob(event: DocumentAnalysisEvent.CaptureCandidateGenerated) {
        // Runs until handleAutoCaptureObtained cancels it. The collector receives the first
        // candidate to compare later ones against.
        IdCaptureViewModelAutoCaptureFlow(BetterCaptureFilter(documentAnalyzerEvents()))
            .collect(CaptureCandidateCollector(event, this))
    }

    /** A capture counts only for a document side the side checks of [idScan] accept. */
    private fun isSupportedType(type: DocumentType): Boolean =
        type != DocumentType.NONE && isSideAccepted(type)

    /** A capture was taken for [type]: the side and type tracking starts over. */
    private fun resetForType(type: DocumentType) {
        detectedDocumentType = type
        currentDocumentType = null
        detectionStability = 0
        wrongSideCount = 0
    }

    /** Auto capture ended: the frame flashes and the held capture is uploaded. */
    private fun onCaptureStopped() {
        updateUiState { TakingPhotoFlashLambda.invoke(it) }
        startDocumentUpload()
    }

    /** After an error the scan starts over from the scanning state. */
    private fun handleRetryAction() {
        captureResultHolder.clear()
        updateUiState { InitCaptureState(this@IdCaptureViewModel).invoke(it) }
        startAutoCaptureExpirationTimer()
    }

    /**
     * A zoomed camera feed no longer shows the whole document in the frame, so the analyzer aborts;
     * a feed that ignores the zoom still shows the document as before.
     */
    private fun isZoomTestSuccessful(test: DocumentAnalysisEvent): Boolean =
        test is DocumentAnalysisEvent.AnalysisAbortEvent

    /** Help opens over the camera and auto capture waits. */
    private suspend fun handleHelpClick() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        updateUiState { copy(showHelpOverlay = true, showHelpDialog = true) }
    }

    /** Last resort of decoding helpers: the failure a reflected helper threw. */
    private fun rethrow(th: Throwable): Throwable = th

    /**
     * Fields here belong to the class, not an instance, so every IdCaptureViewModel reads and
     * writes the same counters, and their values outlive a cleared ViewModel.
     */
    companion object {
        /**
         * Wait before a test-mode dummy result is published and the screen closes.
         */
        private const val DUMMY_RESULT_DELAY_MS = 2000L
        /**
         * Consecutive wrong-side frames needed before a wrong-side error state is shown.
         */
        private const val WRONG_SIDE_CONSECUTIVE_FRAMES = 3
        /**
         * Consecutive frames of a new candidate type needed before documentType switches between
         * FRONT_ID and PASSPORT.
         */
        private const val DOCUMENT_TYPE_STABILITY_FRAMES = 3

        private val encodedBytes: ByteArray? = null
        private val encodedOffset = 0
        private var decryptionKey = 0L
        private var charTable: CharArray? = null
        private var decodeSeed = 0
        private var decodeState = 0
        private var decodeTable: ByteArray? = null

        // Counters driven by the opaque branches spread through the class.
        @JvmField
        var opaqueCounter = 0
        @JvmField
        var opaqueState = 0
        // Branch counters shared by the class's methods.
        private var flowState = 0
        private var flowStateMirror = 0
        private var cachedChars: CharArray? = null
        private var counterA = 0
        private var counterB = 0
        internal var stateIndexA = 0
        internal var stateIndexB = 1
        private var showErrorIndexA = 0
        private var showErrorIndexB = 1
        private val cipherOffset = 0
        internal var onboardingCounter = 0
        internal var themeCounter = 0
        // Call counters; several members throw when a counter reaches an unexpected parity.
        internal var stateCode: Int = 1
        internal var stateCodeAlt: Int = 0
        internal var themeConfigIndex = 0
        internal var delayedOnboardingIndex = 0

        init {
            // Keys and the decode table are set here, when the class loads and before any instance
            // can call the string helpers.
            initStringKeys()
            decodeSeed = 0
            decodeState = 1
            opaqueCounter = 0
            opaqueState = 1
            initDecodeTable()
            val i = opaqueState + 7
            opaqueCounter = i % 128
            val i1 = i % 2
        }

        // Routes a packed call; the arithmetic on the three ints selects the branch.
        @JvmStatic
        fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any? {
            val i3 = i2.inv()
            val i4 = i1.inv()
            var o: Any? = null
            when (i * 758 + i1 * -756 + (i or i3) * -757 + (i4 or i or i2).inv() * 1514
                    + ((i or i1 or i2).inv() or ((i3 or i4).inv() or (i.inv() or i4).inv())) * 757) {
                // The packed keys select one case. The value a case returns is passed back to the
                // caller, while cases 3 and 5 leave null.
                1 -> o = getCenterBrightnessLevel(os)
                2 -> o = invokeCase2(os)
                3 -> {
                    val model = os[0] as IdCaptureViewModel
                    val model1 = model
                    // Case 3 opens help in a new main-scope coroutine, since handleHelpClick
                    // suspends and dispatch does not.
                    model.viewModelScope.launch {
                        model1.handleHelpClick()
                    }
                    val i5 = opaqueState + 63
                    opaqueCounter = i5 % 128
                    val i6 = i5 % 2
                }
                4 -> o = invokeCase4(os)
                5 -> {
                    val model = os[0] as IdCaptureViewModel
                    val i5 = opaqueState + 105
                    val i6 = i5 % 128
                    opaqueCounter = i6
                    val i7 = i5 % 2
                    // Case 5, the small-screen event, only turns on the condensed layout used by
                    // withAdjustedMultiplier.
                    model.shouldUseCondenseLayout = true
                    val i8 = i6 + 21
                    opaqueState = i8 % 128
                    val i9 = i8 % 2
                }
                6 -> o = invokeCase6(os)
                7 -> o = invokeCase7(os)
                // Case 8 returns either the handler's result or the coroutine-suspended marker
                // from the continuation passed by processCaptureCandidate.
                8 -> o = handleAutoCaptureObtained(os)
                else -> o = invokeDefault(os)
            }
            return o
        }


        // Decodes an obfuscated string literal and stores the result in os[0].
        @JvmStatic
        private fun decryptString(s: String?, i: Int, os: Array<Any?>) {
            val o: Any?
            if (s != null) {
                val i1 = decodeSeed + 5
                decodeState = i1 % 128
                val i2 = i1 % 2
                o = s.toCharArray()
            } else {
                o = s
            }
            val cs = o as CharArray?
            val state = StringDecodeState()
            // prepare receives the key combined with a constant mask, the input and the call-site
            // int. Its first four characters serve as a repeating mask and are not part of the
            // output.
            val cs1 = StringDecodeState.prepare(decryptionKey xor -0x71ddf7b3f1878c1bL, cs, i)
            state.index = 4
            while (state.index < cs1.size) {
                val i1 = decodeSeed + 47
                decodeState = i1 % 128
                val i2 = i1 % 2
                state.outputIndex = state.index - 4
                val i3 = state.index
                // Characters from index 4 on are XORed with the mask character at index % 4. The
                // result goes to a reflected helper together with the output position and the key.
                val l = (cs1[state.index].code xor cs1[state.index % 4].code).toLong()
                val l1 = state.outputIndex.toLong()
                val l2 = decryptionKey
                val charValue: Char
                try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = l2
                    os1[1] = l1
                    os1[0] = l
                    var o1 = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (o1 == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val i4 = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 78
                        val c = (Color.argb(0, 0, 0, 0) + 48234).toChar()
                        val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
                        o1 = (CommonConfigBuilder.resolveClass(i4, c,
                                (if (zoomControlsTimeout1 < 0L) -1 else if (zoomControlsTimeout1 == 0L) 0 else 1) + 444) as Class<*>)
                                .getMethod("s", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                        Long::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1815179041, o1)
                    }
                    charValue = (o1 as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    // Wrapped reflective failures are unwrapped, so callers see the helper's own
                    // exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                cs1[i3] = charValue
                // The reflected helper receives the state twice and advances state.index, since
                // the loop does not.
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = state
                    os1[0] = state
                    var o1 = CommonConfigBuilder.methodCache.get(-510646515)
                    if (o1 == null) {
                        val c = CommonConfigBuilder.resolveClass((ViewConfiguration.getDoubleTapTimeout() shr 16) + 87,
                                View.MeasureSpec.getMode(0).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 955) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        o1 = c.getMethod(decodeBytes(b.toShort(), b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, o1)
                    }
                    (o1 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The output skips the four mask characters.
            os[0] = String(cs1, 4, cs1.size - 4)
        }

        /**
         * Starts the first-classification analytics work after cancelling any prior run.
         *
         * @param args Holds the view model at index 0.
         */
        @JvmStatic
        private fun sendAnalyticsEventForFirstClassification(args: Array<Any?>): Any? {
            val viewModel = args[0] as IdCaptureViewModel
            stateCodeAlt = (stateCode + 85) % 128
            if ((stateCode + 85) % 2 != 0) {
                viewModel.captureJob
                throw NullPointerException()
            }
            // Any earlier run is cancelled before a new IO job replaces it, so only one
            // first-classification job runs at a time.
            val captureJob = viewModel.captureJob
            if (captureJob != null) {
                stateCodeAlt = (stateCode + 79) % 128
                captureJob.cancel()
            }

            viewModel.captureJob = viewModel.viewModelScope.launch(viewModel.dispatcherIo) {
                IdCaptureViewModelSendAnalyticsEventForFirstClassification1(viewModel).invoke(this)
            }
            return null
        }

        @JvmStatic
        private fun finishCapture(args: Array<Any?>): Any? {
            val model = args[0] as IdCaptureViewModel
            // The capture is completed in the repository before the screen closes.
            model.repository.completeIdCapture()
            model.activityActionsHandler.closeScreenAction.invoke()
            return null
        }

        @JvmStatic
        private fun handleManualCaptureClick(args: Array<Any?>): Any? {
            val model = args[0] as IdCaptureViewModel
            // The flash shows first. The upload then runs in a main-scope coroutine whose failures
            // go to exceptionHandler.
            model.updateUiState { state -> TakingPhotoFlashLambda.invoke(state) }
            val documentType = model.documentType
            val builder = StringBuilder(59)
            val offset = -KeyEvent.getModifierMetaStateMask().toByte()
            val decoded = arrayOfNulls<Any>(1)
            decryptString("", offset, decoded)
            Timber.d(builder.append((decoded[0] as String).intern()).append(documentType).toString())
            model.viewModelScope.launch(model.exceptionHandler) {
                ManualCaptureUploader.upload(model)
            }
            return null
        }


        // Rebuilds a Latin-1 string from the encoded byte table.
        @JvmStatic
        private fun decodeBytes(offset: Short, count: Byte, seed: Byte): String {
            val table = decodeTable
            val scaledCount = count * 3
            var position = 4 - offset * 3
            var value = 116 - seed
            val out = ByteArray(1 - scaledCount)
            val last = 0 - scaledCount
            var index: Int
            // Without a table, the start value and position are adjusted before the byte loop
            // begins.
            if (table == null) {
                value = last + -position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                val next = index + 1
                // The loop writes one more byte after the position check, so the output holds last
                // + 1 bytes, read as ISO-8859-1.
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -table!![position]
                position++
                index = next
            }
        }

        @JvmStatic
        internal fun initStringKeys() {
            decryptionKey = 2151615603694807952L
            charTable = charArrayOf()
        }

        @JvmStatic
        internal fun initDecodeTable() {
            decodeTable = byteArrayOf()
            decodeSeed = 15
        }

        /** Case 1: the centre brightness of the frame in os[1]. */
        @JvmStatic
        private fun getCenterBrightnessLevel(os: Array<Any?>): Any? =
            (os[0] as IdCaptureViewModel).getCenterBrightness(os[1] as Bitmap)

        /** Case 2: the first classification goes to analytics. */
        @JvmStatic
        private fun invokeCase2(os: Array<Any?>): Any? = sendAnalyticsEventForFirstClassification(os)

        /** Case 4: a new UI state pauses or resumes the analysis and is tracked. */
        @JvmStatic
        private fun invokeCase4(os: Array<Any?>): Any? {
            (os[0] as IdCaptureViewModel).pauseAndTrack(os[1] as CaptureUiState, os[2] as CaptureUiState)
            return null
        }

        /** Case 6: the manual capture button. */
        @JvmStatic
        private fun invokeCase6(os: Array<Any?>): Any? = handleManualCaptureClick(os)

        /** Case 7: from init, the capture candidates start to be processed. */
        @JvmStatic
        private fun invokeCase7(os: Array<Any?>): Any? {
            (os[0] as IdCaptureViewModel).processAnalyzerCaptures()
            return null
        }

        /** Case 8: a capture candidate, with the caller's continuation in os[2]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        private fun handleAutoCaptureObtained(os: Array<Any?>): Any? {
            val model = os[0] as IdCaptureViewModel
            val candidate = os[1] as DocumentAnalysisEvent.CaptureCandidateGenerated
            val block: suspend () -> Unit = { model.handleAutoCaptureObtained(candidate) }
            // Runs handleAutoCaptureObtained in the caller's continuation. The caller resumes
            // directly when it completes, or later if it suspends.
            return block.startCoroutineUninterceptedOrReturn(os[2] as Continuation<Unit>)
        }

        /** Default (index 0): continue, the capture is done. */
        @JvmStatic
        private fun invokeDefault(os: Array<Any?>): Any? = finishCapture(os)
    }
}

/**
 * How many of the first document analyzer events should not be analyzed.
 */
private const val DROP_FIRST_N = 1

private val uploadCipherTable: CharArray? = charArrayOf()

private val uploadNameBytes: ByteArray? = byteArrayOf()

/**
 * Looks up a cached reflective method, resolving and caching it on first use, and invokes it
 * statically. The cause of a failed call is rethrown in place of its wrapper.
 */
private inline fun invokeUploadCipher(cacheKey: Int, args: Array<Any>, lookup: () -> Method): Any? {
    // The lookup lambda runs only on a cache miss. Later calls with the same key reuse the cached
    // Method.
    try {
        var method = CommonConfigBuilder.methodCache.get(cacheKey)
        if (method == null) {
            method = lookup()
            CommonConfigBuilder.methodCache.put(cacheKey, method)
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}

/** Decodes an obfuscated string from [uploadCipherTable] using the given key. */
private fun decodeUploadString(input: String?, key: IntArray, reverse: Boolean): String {
    // Null input leaves no flag bytes, so the character-mixing stage is skipped entirely.
    val bytes = input?.toByteArray(Charsets.ISO_8859_1)
    val cursor = IndexCursor()
    val start = key[0]
    val length = key[1]
    val shift = key[2]
    val rotation = key[3]
    var table = uploadCipherTable
    if (table != null) {
        val mapped = CharArray(table.size)
        for (position in table.indices) {
            // Every table character is first mapped through the cached single-int helper. The
            // result is then sliced from start for length characters.
            mapped[position] = invokeUploadCipher(-988135443, arrayOf(table[position].code)) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (CommonConfigBuilder.loadClass(
                    ExpandableListView.getPackedPositionChild(0L) + 80,
                    (11006 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    TextUtils.indexOf("", "", 0) + 1579,
                ) as Class<*>).getMethod(
                    decodeUploadName(0, 0, uploadNameBytes!!.size.toByte()),
                    Int::class.javaPrimitiveType,
                )
            } as Char
        }
        table = mapped
    }
    var result = CharArray(length)
    System.arraycopy(table, start, result, 0, length)
    if (bytes != null) {
        val mixed = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
            val position = cursor.index
            val current = result[cursor.index]
            // A flag byte of 1 picks one two-int transform and anything else picks the other. Each
            // receives the current character and the previous output, chaining outputs together.
            if (bytes[cursor.index] == 1.toByte()) {
                mixed[position] = invokeUploadCipher(-1513621233, arrayOf(current.code, previous.code)) {
                    (CommonConfigBuilder.loadClass(
                        74 - ExpandableListView.getPackedPositionType(0L),
                        (30965 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 371,
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                } as Char
            } else {
                mixed[position] = invokeUploadCipher(-152933715, arrayOf(current.code, previous.code)) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (CommonConfigBuilder.loadClass(
                        39 - Color.argb(0, 0, 0, 0),
                        (17521 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                        1993 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    ) as Class<*>).getMethod(
                        decodeUploadName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                } as Char
            }
            previous = mixed[cursor.index]
            // advances the cursor
            invokeUploadCipher(656832001, arrayOf(cursor, cursor)) {
                (CommonConfigBuilder.loadClass(
                    43 - (ViewConfiguration.getTapTimeout() shr 16),
                    (48503 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    Drawable.resolveOpacity(0, 0) + 2072,
                ) as Class<*>).getMethod(decodeUploadName(0, 0, 3), Any::class.java, Any::class.java)
            }
        }
        result = mixed
    }
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        // Left rotation: with length 5 and rotation 2, abcde becomes cdeab.
        val split = length - rotation
        System.arraycopy(copy, 0, result, split, rotation)
        System.arraycopy(copy, rotation, result, 0, split)
    }
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            reversed[cursor.index] = result[length - cursor.index - 1]
            cursor.index = cursor.index + 1
        }
        result = reversed
    }
    // Subtracts key[2] from each character code. For example, a shift of 2 turns d into b.
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            result[cursor.index] = result[cursor.index] - key[2]
            cursor.index = cursor.index + 1
        }
    }
    return String(result)
}

/** Decodes an obfuscated reflective method name from [uploadNameBytes]. */
private fun decodeUploadName(count: Int, offset: Short, seed: Byte): String {
    val source = uploadNameBytes
    var index = offset * 4 + 4
    var value = seed + 107
    val last = count * 3
    val decoded = ByteArray(last + 1)
    // Without source bytes, the index and start value are adjusted before decoding.
    if (source == null) {
        index++
        value = -last + value
    }
    var position = 0
    decoded[position] = value.toByte()
    // Each further byte is the previous value minus the next source byte, giving count × 3 + 1
    // bytes in all.
    while (position != last) {
        position++
        val next = source!![index]
        index++
        value = -next + value
        decoded[position] = value.toByte()
    }
    // one char per byte, as with a zero high byte
    return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xFF).toChar() })
}
