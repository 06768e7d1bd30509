/*
 * Declares a ViewModel that takes its camera, repository, analytics, logging and handler
 * collaborators through the constructor. Only parameters marked val are kept as properties; the
 * rest are available only during construction. Callers may omit captureResultHolder and
 * dispatcher, which default to a new CaptureResultHolder and Dispatchers.IO.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class IdCaptureViewModel constructor(
    private val repository: IdCaptureRepository,
    private val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    val idType: IdScan.IdType,
    private val idScan: IdScan,
    actionsHandler: ActivityActionsHandler,
    audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder = CaptureResultHolder(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    openTokBinder: OpenTokBinder,
    private val frameLogger: IdCaptureFrameLogger,
    talkBackUtil: TalkBackUtil,
    autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
) : ViewModel() {

    /**
     * Has no value until assigned, so reading it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analysisJob: Job

    /**
     * Starts false for every new instance.
     */
    private var audioEnabled = false

    private var manualCaptureMode = false

    /**
     * Companion fields belong to the class, not to an instance, so every IdCaptureViewModel reads
     * and writes the same values, and they outlive any single instance.
     */
    companion object {
        // Branch counters shared by the class's methods.
        private var flowState = 0
        private var flowStateMirror = 0
    }

    /**
     * Both document-type fields are lateinit and must each be assigned before being read.
     */
    private lateinit var currentDocumentType: DocumentType
    private lateinit var documentType: DocumentType
}
