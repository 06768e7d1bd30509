/*
 * Runs the ID-document capture screen. Construction starts the back camera, logs the chosen
 * document type, and launches a device safety check that reports a terminal error and closes the
 * screen if it throws. In test mode it publishes a dummy result after a delay and returns early.
 * Otherwise it wires up state observation, the analyzer and analysis. UI state is exposed as a
 * StateFlow that starts in Loading. Kotlin runs property initializers and the init block in
 * declaration order, so documentType and frameAnalyzer are set before mutableState and init use
 * them.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class IdCaptureViewModel(
    private val repository: IdCaptureRepository,
    private val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val selectedIdType: IdScan.IdType,
    private val idScan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcherIo: CoroutineDispatcher,
    private val openTokBinder: OpenTokBinder,
    private val frameLogger: IdCaptureFrameLogger,
    private val talkBackUtil: TalkBackUtil,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
) : ViewModel() {

    /**
     * A passport selection always gives PASSPORT, whatever the scan step. For other types,
     * scanStep BOTH or FRONT gives FRONT_ID and any other step gives BACK_ID.
     */
    private var documentType: DocumentType =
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
     * The initial Loading state wraps a default CaptureUiState and a frame spec built from the
     * documentType computed just above.
     */
    private val mutableState = MutableStateFlow<CaptureUiState>(
        CaptureUiState.Loading(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(documentType, false)
        )
    )
    /**
     * Read-only view of the same flow, so only this class can emit states.
     */
    val state: StateFlow<CaptureUiState> = mutableState

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Public to read, but only this class can change it.
     */
    var isInputBlocked = false
        private set

    private var job: Job? = null
    private var attemptCount = 0
    /**
     * Read once from the camera at construction and kept for the life of the view model.
     */
    private val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent> = camera.frameAnalyzerWrapper

    init {
        // The back camera is started before the test-mode check, so it is running in both paths.
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK)
            )
        )

        // The log message prefix is stored encrypted
        val messageHolder = arrayOfNulls<Any>(1)
        // The result is written into the single slot of messageHolder, which the next line reads
        // and casts to String.
        decryptString("", 1 - KeyEvent.normalizeMetaState(0), messageHolder)
        Timber.d((messageHolder[0] as String).intern() + documentType)

        // This is not awaited. Any Exception reports a terminal error and closes the screen, while
        // the rest of init carries on.
        viewModelScope.launch {
            try {
                repository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                repository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction.invoke()
            }
        }

        // In test mode the dummy result is published after 2000 ms and the screen closes. The
        // return skips observation and analysis entirely.
        if (repository.shouldPublishDummyResultInTestMode()) {
            viewModelScope.launch {
                delay(DUMMY_RESULT_DELAY_MS)
                repository.publishDummyResult()
                activityActionsHandler.closeScreenAction.invoke()
            }
            return
        }

        observeState()
        // Indirect call on this instance, resolved at runtime from the given keys
        decodeState(arrayOf<Any?>(this), -349459689, 349459696, System.identityHashCode(this))
        // The analyzer is started before analysis begins.
        startAnalyzer()
        startAnalysis()
    }

    companion object {
        private const val DUMMY_RESULT_DELAY_MS = 2000L
    }
}
