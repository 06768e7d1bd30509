package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.hardware.Camera
import android.media.MediaRecorder
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MaxVideoLengthReachedException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.VideoUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.IScanStep
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Selfie
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Runs the video selfie: opens the camera, records while the steps run one after the other in their
 * order, hands the camera's frames to the step on screen, shows each step's end state from its result
 * and, after the last step, stops the recording and tells the screen all is done.
 */
class VideoRecordingPresenter @Inject constructor(
    repository: IncodeWelcomeRepository,
    private val idCaptureKitAndroidObservable: Observable<IdCaptureKitAndroid>,
    private val selfieFaceDetector: IncodeSelfieFaceDetector,
    private val view: VideoRecordingContract.View,
    private val recogManager: RecogManager,
) : CameraPresenter(view, repository) {

    private val disposables = CompositeDisposable()
    private var timerDisposable: Disposable? = null

    private val steps = ArrayList<IScanStep>()
    private var stepIndex = -1

    /** The step on screen; null before the first and after the last. */
    var currentStep: IScanStep? = null
        private set

    /** The step that ran before the one on screen. */
    var previousStep: IScanStep? = null
        private set

    private var started = false
    private var useFrontCamera = true
    private var selfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
    private var livenessCheck = false
    private var maskCheck = false
    private var questions: List<VideoSelfieLocalQuestion> = emptyList()

    /** Whether the screen is being recorded, see [startRecording]. */
    var isRecording = false
        private set
    private var recordedSeconds = 0L
    private var segmentStartSeconds = 0L

    var minFaceWidth = 0f
        private set

    var voiceConsentFaceRecognitionState = VoiceConsentFaceRecognitionState.IN_PROGRESS
        private set

    /** Records the user's spoken answer (a question's or the voice consent), see [restartAudioRecording]. */
    private var audioRecorder: MediaRecorder? = null
    private var audioFile: File? = null

    /** The last spoken answer until the server has it, and what follows once it has it. */
    private var spokenAnswer: File? = null
    private var pendingSpeechSent: Runnable? = null

    /** The screen's settings, as the video selfie module gave them to the screen. */
    fun onCreate(
        showIntro: Boolean,
        useFrontCamera: Boolean,
        selfieMode: VideoSelfie.SelfieMode,
        spoofCheckEnabled: Boolean,
        recognitionEnabled: Boolean,
        maskCheckEnabled: Boolean,
        faceDetectionEnabled: Boolean,
        idBlurCheckEnabled: Boolean,
        localizationEnabled: Boolean,
        isShowCloseButton: Boolean,
        idGlareCheckEnabled: Boolean,
        isShowExitConfirmation: Boolean,
        recognitionThreshold: Int,
        localQuestions: ArrayList<VideoSelfieLocalQuestion>,
        themeConfigEnabled: Boolean,
        themeConfiguration: Boolean,
        spoofText: String,
        spoofThresholdFlag: Boolean,
        closeButtonValue: Int,
        idBlurFlag: Boolean,
        idGlareFlag: Boolean,
        exitConfirmationFlag: Boolean,
        commonConfigFlag: Boolean,
    ) {
        this.useFrontCamera = useFrontCamera
        this.selfieMode = selfieMode
        this.livenessCheck = spoofCheckEnabled
        this.maskCheck = maskCheckEnabled
        this.questions = localQuestions
    }

    fun isStarted(): Boolean = started

    /** The video selfie module that runs now (its random questions), null outside a flow. */
    private val videoSelfieModule: VideoSelfie?
        get() = IncodeWelcome.getInstance().currentModule as? VideoSelfie

    /** Adds [step] to the video selfie; the steps run in their order. */
    fun addScanStep(step: IScanStep) {
        steps.add(step)
    }

    /**
     * Adds the selfie step (the first), orders the steps and starts the first one (the screen calls it
     * once the camera runs).
     */
    fun prepareVideoSelfieSteps() {
        if (steps.none { it is Selfie }) {
            steps.add(
                Selfie(view, this, getRepository(), selfieFaceDetector, livenessCheck, false, false, false, maskCheck,
                    false, selfieMode, SELFIE_STEP_ORDER, recogManager).also { it.setMinFaceWidth(minFaceWidth) }
            )
        }
        // Questions are asked when the screen has its own, or when the module asks for random ones.
        if (steps.none { it is Questions } && (questions.isNotEmpty() || videoSelfieModule?.isRandomQuestionsEnabled == true)) {
            steps.add(Questions(view, QUESTIONS_STEP_ORDER))
        }
        steps.sortBy { it.order }
        stepIndex = -1
        currentStep = null
        previousStep = null
        startNextStep()
    }

    /** Opens the camera and starts the recording; the steps start with [prepareVideoSelfieSteps]. */
    fun start() {
        if (started) return
        started = true
        view.startVideoSelfieProgressStep(VideoSelfieScanState.CAMERA)
        createCameraSourceAndFaceProcessor(
            if (useFrontCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        )
        startRecording()
    }

    /** Starts the recording and its timer; the recording ends at [MAX_VIDEO_LENGTH_SECONDS]. */
    private fun startRecording() {
        if (isRecording) return
        isRecording = true
        recordedSeconds = 0L
        segmentStartSeconds = 0L
        view.updateRecordingTimer(formatTime(0L))
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRecordingTick() }, { error -> Timber.e(error) })
    }

    private fun onRecordingTick() {
        recordedSeconds++
        view.updateRecordingTimer(formatTime(recordedSeconds))
        if (recordedSeconds >= MAX_VIDEO_LENGTH_SECONDS) {
            stopRecording()
            enableProcessing(false)
            view.onError(MaxVideoLengthReachedException())
        }
    }

    private fun stopRecording() {
        isRecording = false
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /** Marks where the part of the recording that answers the current prompt starts. */
    fun tagRecordingSegmentROIStart() {
        segmentStartSeconds = recordedSeconds
        Timber.d("Recording segment starts at %d s", segmentStartSeconds)
    }

    /** Hands each frame to the step on screen while it processes frames; one frame at a time. */
    override fun processPreviewFrame(previewFrames: Observable<Bitmap>, fpsListener: Runnable): Observable<Any> {
        return previewFrames.concatMap { frame ->
            fpsListener.run()
            val step = currentStep
            if (step == null || !step.processesFrames() || !isProcessingEnabled() ||
                voiceConsentFaceRecognitionState == VoiceConsentFaceRecognitionState.TIMED_OUT
            ) {
                setProcessingInProgress(false)
                Observable.empty<Any>()
            } else {
                step.findAndProcess(frame, view.getPositionConstraint(), Runnable { setProcessingInProgress(false) })
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { result -> onStepResult(step, result) }
                    .doOnError { error ->
                        Timber.e(error)
                        setProcessingInProgress(false)
                    }
                    .onErrorResumeNext(Observable.empty())
                    .map { it as Any }
            }
        }
    }

    /** Shows the end state of [step] from its [result] and goes on to the next step. */
    private fun onStepResult(step: IScanStep, result: ScanResult) {
        if (step !== currentStep) return
        when (`VideoRecordingPresenter$1`.`$SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$ScanResult`[result.ordinal]) {
            1 -> {
                enableProcessing(false)
                step.showWinState()
                step.logServerEvent(getRepository())
                finishStep(step, END_STATE_DELAY_MS)
            }
            2 -> {
                enableProcessing(false)
                finishStep(step, 0L)
            }
            3 -> {
                enableProcessing(false)
                step.showDoneStateWithError()
                finishStep(step, END_STATE_DELAY_MS)
            }
            else -> setProcessingInProgress(false)
        }
    }

    private fun finishStep(step: IScanStep, delayMs: Long) {
        disposables.add(
            Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { step.cleanup(Runnable { startNextStep() }) }
        )
    }

    private fun startNextStep() {
        previousStep = currentStep
        stepIndex++
        if (stepIndex >= steps.size) {
            currentStep = null
            finishVideoSelfie()
            return
        }
        val step = steps[stepIndex]
        currentStep = step
        if (step is Questions && !step.hasQuestions()) {
            // The step starts once its questions are there.
            enableProcessing(false)
            downloadQuestionsAndVoiceConsentText(false)
            return
        }
        startStep(step)
    }

    private fun startStep(step: IScanStep) {
        setProcessingInProgress(false)
        step.start()
        enableProcessing(step.processesFrames())
        if (!step.processesFrames() && step.isComplete()) {
            onStepResult(step, ScanResult.DONE)
        }
    }

    /**
     * Gives the questions step its questions: the screen's own questions when it has some, else
     * the ones the server picks ([retry]: asked again after a failed download). The step on screen
     * starts once it has them.
     */
    fun downloadQuestionsAndVoiceConsentText(retry: Boolean) {
        val step = steps.filterIsInstance<Questions>().firstOrNull() ?: return
        if (questions.isNotEmpty()) {
            step.setQuestions(questions.map { it.getQuestion() })
            onQuestionsReady(step)
            return
        }
        view.startVideoSelfieProgressStep(VideoSelfieScanState.DOWNLOADING_QUESTIONS)
        disposables.add(
            getRepository().getQuestionAndAnswer(videoSelfieModule?.randomQuestionsCount ?: QUESTIONS_RANGE, retry)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.finishVideoSelfieProgressStep(VideoSelfieScanState.DOWNLOADING_QUESTIONS)
                    step.setQuestions(response.questions.map { it.text })
                    onQuestionsReady(step)
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage(VideoSelfieScanState.DOWNLOADING_QUESTIONS)
                    } else {
                        enableProcessing(false)
                        stopRecording()
                        view.onError(error)
                    }
                })
        )
    }

    private fun onQuestionsReady(step: Questions) {
        if (step === currentStep) {
            startStep(step)
        }
    }

    /** The user starts an answer: a new take of the microphone is recorded for it. */
    fun restartAudioRecording() {
        stopAudioRecording()?.delete()
        spokenAnswer = null
        (currentStep as? Questions)?.startAnswer()
        var recorder: MediaRecorder? = null
        try {
            val file = File(getRepository().vsAudioPath)
            file.parentFile?.mkdirs()
            recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            audioRecorder = recorder
            audioFile = file
        } catch (error: Exception) {
            // Without the microphone the answer is only on the screen's recording.
            Timber.e(error)
            recorder?.release()
        }
    }

    /** Stops the take being recorded; the recorded file, or null when none was recorded. */
    private fun stopAudioRecording(): File? {
        val recorder = audioRecorder ?: return null
        val file = audioFile
        audioRecorder = null
        audioFile = null
        return try {
            recorder.stop()
            file
        } catch (error: RuntimeException) {
            // Stopped before anything was recorded.
            Timber.e(error)
            file?.delete()
            null
        } finally {
            recorder.release()
        }
    }

    /**
     * The user ends the answer: a question's answer is marked answered and sent, the voice
     * consent goes on to its processing (the screen then calls [onVoiceConsentContinueClicked]).
     */
    fun onTapWhenDoneButtonClicked() {
        val take = stopAudioRecording()
        val step = currentStep
        if (step is Questions) {
            if (step.finishAnswer()) {
                sendSpokenAnswer(take, null)
            }
        } else {
            spokenAnswer = take
            view.continueWithVoiceConsentAnswerProcess()
        }
    }

    /** The spoken voice consent is sent; once the server has it the voice consent is done. */
    fun onVoiceConsentContinueClicked() {
        val take = stopAudioRecording() ?: spokenAnswer
        sendSpokenAnswer(take, Runnable {
            view.setVoiceConsentUiDone(true)
            onContinueClicked()
        })
    }

    /** The voice consent starts over: the take is dropped and the face is looked for again. */
    fun onVoiceConsentDialogTryAgain() {
        stopAudioRecording()?.delete()
        spokenAnswer?.delete()
        spokenAnswer = null
        setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IN_PROGRESS)
        view.restartVoiceConsentUiOnStart()
    }

    /**
     * After a failed sending of the spoken answer: sends it again; without an answer to send, the
     * question on screen is answered again.
     */
    fun onSpeechToTextTryAgainClicked() {
        val take = spokenAnswer
        if (take != null) {
            sendSpokenAnswer(take, pendingSpeechSent)
        } else {
            (currentStep as? Questions)?.answerAgain()
        }
    }

    /** Sends the spoken answer [take] to the server; [onSent] runs once it is there (at once without a take). */
    private fun sendSpokenAnswer(take: File?, onSent: Runnable?) {
        if (take == null) {
            onSent?.run()
            return
        }
        spokenAnswer = take
        pendingSpeechSent = onSent
        disposables.add(
            getRepository().addSpeech(take)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    take.delete()
                    spokenAnswer = null
                    pendingSpeechSent = null
                    onSent?.run()
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage(VideoSelfieScanState.SPEECH_TO_TEXT)
                    } else {
                        enableProcessing(false)
                        stopRecording()
                        view.onError(error)
                    }
                })
        )
    }

    private fun finishVideoSelfie() {
        enableProcessing(false)
        stopRecording()
        view.showAllDone()
        view.done()
    }

    /**
     * The screen goes on: the questions step shows its next question; a step without frames
     * (questions, voice consent) is done once it says so.
     */
    fun onContinueClicked() {
        val step = currentStep ?: return
        if (step is Questions) {
            step.showNextQuestion()
        }
        if (!step.processesFrames() && step.isComplete()) {
            onStepResult(step, ScanResult.DONE)
        }
    }

    /** Processes frames for the step on screen again, after an error; [restartStep] shows the step anew. */
    fun retryProcessing(restartStep: Boolean) {
        val step = currentStep ?: return
        if (restartStep) {
            step.start()
        }
        setProcessingInProgress(false)
        enableProcessing(step.processesFrames())
    }

    fun setVoiceConsentFaceRecognitionState(state: VoiceConsentFaceRecognitionState) {
        voiceConsentFaceRecognitionState = state
        val stepProcessesFrames = currentStep?.processesFrames() == true
        when (`VideoRecordingPresenter$1`.`$SwitchMap$com$incode$welcome_sdk$ui$camera$video_selfie$VoiceConsentFaceRecognitionState`[state.ordinal]) {
            // The face is checked on the frames while it is recognised.
            1 -> {
                setProcessingInProgress(false)
                enableProcessing(stepProcessesFrames)
            }
            // While the user answers or the check waits for a retry, no frame is checked.
            2, 3 -> enableProcessing(false)
            4 -> {
                enableProcessing(false)
                view.setVoiceConsentFaceRecognitionUiVisible(false)
            }
            else -> {
                enableProcessing(false)
                view.setVoiceConsentFaceRecognitionUiVisible(false)
            }
        }
    }

    fun setMinFaceWidth(minFaceWidth: Float) {
        this.minFaceWidth = minFaceWidth
        steps.filterIsInstance<Selfie>().forEach { it.setMinFaceWidth(minFaceWidth) }
    }

    /** Joins the recorded parts into the video selfie; the screen gets [result] once joined. */
    fun concatAudioVideo(result: VideoSelfieResult?) {
        disposables.add(
            VideoUtils.mergeVideoSelfie(getRepository())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (result != null) {
                        view.onCompletedConcatAudioVideo(result)
                    }
                }, { error ->
                    Timber.e(error)
                    view.onError(error)
                })
        )
    }

    /** The user leaves: the recording and the step on screen stop. */
    fun onBackPressed() {
        enableProcessing(false)
        stopRecording()
        stopAudioRecording()
        disposables.clear()
    }

    override fun onDestroy() {
        stopRecording()
        stopAudioRecording()
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /** The longest video selfie recording. */
        const val MAX_VIDEO_LENGTH_SECONDS = 300L

        /** The selfie comes first in the video selfie. */
        private const val SELFIE_STEP_ORDER = 0

        /** The questions come after the selfie. */
        private const val QUESTIONS_STEP_ORDER = 1

        /** How many questions the server is asked for when no video selfie module says. */
        private const val QUESTIONS_RANGE = 3

        /** How long a step's end state shows before the step is cleaned up. */
        private const val END_STATE_DELAY_MS = 1500L

        private fun formatTime(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
