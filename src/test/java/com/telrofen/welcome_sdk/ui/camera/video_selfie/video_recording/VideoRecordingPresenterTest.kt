package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Looper
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.recordingView
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.IScanStep
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Selfie
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import retrofit2.HttpException

/**
 * The video selfie's recording presenter, built with its collaborators (the screen's base graph
 * can't be built in a test): its steps run in order on the camera's frames while the screen records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoRecordingPresenterTest {

    /** A step that answers each frame with the next of [results] (null: the frame doesn't end it). */
    private class FrameStep(order: Int, view: VideoRecordingContract.View, vararg results: ScanResult?) :
        IScanStep(order, view) {
        val pending = ArrayDeque(results.toList())
        val calls = mutableListOf<String>()
        var failNextFrame = false
        var loggedTo: IncodeWelcomeRepository? = null

        override fun start() { calls += "start" }
        override fun processesFrames() = true
        override fun findAndProcess(bitmap: Bitmap, facePositionConstraint: FacePositionConstraint?, stopAnimation: Runnable): Observable<ScanResult> {
            calls += "frame"
            if (failNextFrame) {
                failNextFrame = false
                return Observable.error(IllegalStateException("detector failed"))
            }
            val result = pending.removeFirstOrNull()
            if (result == null) {
                stopAnimation.run()
                return Observable.empty()
            }
            return Observable.just(result)
        }
        override fun isComplete() = false
        override fun addProcessingErrorState(processingState: Any?) {}
        override fun showRealtimeFeedback(processingState: Any?) {}
        override fun logServerEvent(repository: IncodeWelcomeRepository) { loggedTo = repository }
        override fun logProcessingEvents(repository: IncodeWelcomeRepository) {}
        override fun showWinState() { calls += "win" }
        override fun showDoneStateWithError() { calls += "doneWithError" }
        override fun cleanup(completeListener: Runnable) {
            calls += "cleanup"
            completeListener.run()
        }
    }

    private val viewCalls = mutableListOf<Pair<String, List<Any?>>>()
    private val view = recordingView(VideoRecordingContract.View::class.java, viewCalls)

    private val time = TestScheduler()
    private lateinit var session: ScreenServerSession
    private lateinit var presenter: VideoRecordingPresenter
    private val frame: Bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    @Before
    fun setUp() {
        session = ScreenServerSession()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        presenter = newPresenter()
    }

    /** The presenter as the recording step's component builds it, with no face detector model loaded. */
    private fun newPresenter(): VideoRecordingPresenter {
        val recogManager = RecogManager()
        return VideoRecordingPresenter(session.repository, Observable.empty(), IncodeSelfieFaceDetector(recogManager), view, recogManager)
    }

    @After
    fun tearDown() {
        presenter.onDestroy()
        RxJavaPlugins.setComputationSchedulerHandler(null)
        session.close()
    }

    private fun sendFrame() {
        if (!presenter.skipProcessingFrame()) {
            presenter.processPreviewFrame(Observable.just(frame), Runnable {}).subscribe()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun advance(ms: Long) {
        time.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewCalled(name: String) = viewCalls.filter { it.first == name }

    @Test
    fun videoSelfieRecordsWhileItsStepsRunInOrderOnTheFrames() {
        // Two steps ordered before the selfie step the presenter adds itself (order 0).
        val second = FrameStep(-1, view, ScanResult.DONE)
        val first = FrameStep(-2, view, null, ScanResult.DONE)
        presenter.addScanStep(second)
        presenter.addScanStep(first)

        // As the screen does once the camera permission is granted: the camera and recording start, then the steps.
        presenter.start()
        assertTrue(presenter.isStarted())
        assertTrue(presenter.isRecording)
        assertNull(presenter.currentStep)
        assertEquals(listOf(VideoSelfieScanState.CAMERA), viewCalled("startVideoSelfieProgressStep").map { it.second[0] })
        presenter.prepareVideoSelfieSteps()

        assertSame(first, presenter.currentStep)
        assertEquals(listOf("start"), first.calls)
        assertEquals(listOf("00:00"), viewCalled("updateRecordingTimer").map { it.second[0] })

        sendFrame() // no result: the step goes on with the next frame
        sendFrame() // DONE
        assertEquals(listOf("start", "frame", "frame", "win"), first.calls)
        assertSame(session.repository, first.loggedTo)
        sendFrame() // dropped while the step shows its end state
        assertEquals(4, first.calls.size)

        advance(1500)
        assertEquals("cleanup", first.calls.last())
        assertSame(second, presenter.currentStep)
        assertSame(first, presenter.previousStep)
        assertEquals(listOf("00:00", "00:01"), viewCalled("updateRecordingTimer").map { it.second[0] })

        sendFrame()
        advance(1500)
        assertEquals(listOf("start", "frame", "win", "cleanup"), second.calls)

        // Then the selfie step: it shows its UI and, while no face detector runs, tells the user so.
        val selfie = presenter.currentStep
        assertTrue(selfie is Selfie)
        assertSame(second, presenter.previousStep)
        assertEquals(VideoSelfieScanState.SELFIE, viewCalled("startVideoSelfieProgressStep").last().second[0])
        assertEquals(listOf(true, null), viewCalled("setSelfieUIVisible").last().second)
        sendFrame()
        // The selfie step finishes a frame on its detection thread; then the next frame may come.
        assertTrue(session.awaitMain { !presenter.skipProcessingFrame() })
        presenter.setProcessingInProgress(false)
        assertEquals(listOf(UiState.DEFAULT, R.string.onboard_sdk_face_scan_not_operational), viewCalled("setSelfieUIState").last().second)
        assertSame(selfie, presenter.currentStep)
        assertEquals(0, viewCalled("showAllDone").size)

        // The user leaves: the recording and its timer stop.
        presenter.onBackPressed()
        assertFalse(presenter.isRecording)
        val ticks = viewCalled("updateRecordingTimer").size
        advance(5000)
        assertEquals(ticks, viewCalled("updateRecordingTimer").size)
    }

    @Test
    fun failedStepsEndWithoutWinStateAndFailedFramesAreDropped() {
        val failing = FrameStep(-3, view, ScanResult.ERROR)
        val flagged = FrameStep(-2, view, null, ScanResult.ERROR_WITH_ANIMATION)
        val last = FrameStep(-1, view, ScanResult.DONE)
        listOf(failing, flagged, last).forEach { presenter.addScanStep(it) }
        presenter.start()
        presenter.prepareVideoSelfieSteps()

        // ERROR: the step is over at once, with neither its win nor its error state.
        sendFrame()
        advance(0)
        assertEquals(listOf("start", "frame", "cleanup"), failing.calls)
        assertSame(flagged, presenter.currentStep)

        // A frame the detector fails on is dropped; the next frame is processed.
        flagged.failNextFrame = true
        sendFrame()
        assertFalse(presenter.skipProcessingFrame())
        presenter.setProcessingInProgress(false)
        sendFrame()
        assertEquals(listOf("start", "frame", "frame"), flagged.calls)

        // While the voice consent check timed out no frame is processed; it resumes when recognition does.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.TIMED_OUT)
        sendFrame()
        assertEquals(3, flagged.calls.size)
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IN_PROGRESS)

        // ERROR_WITH_ANIMATION: the step shows its error state, then the video selfie goes on.
        sendFrame()
        assertEquals(listOf("start", "frame", "frame", "frame", "doneWithError"), flagged.calls)
        assertSame(flagged, presenter.currentStep)
        advance(1500)
        assertSame(last, presenter.currentStep)
        assertTrue(presenter.isRecording)
    }

    /** The screen's settings as the fragment hands them over to [on], with its own [questions]. */
    private fun createWithQuestions(questions: List<VideoSelfieLocalQuestion>, on: VideoRecordingPresenter = presenter) {
        on.onCreate(true, true, VideoSelfie.SelfieMode.SELFIE_MATCH, false, true, false, true, false, false,
            false, false, false, 3, ArrayList(questions), false, false, "", false, 300, true, true, true, true)
    }

    /** Starts the video selfie with the screen's own [questions] and a questions step ahead of the selfie. */
    private fun startWithQuestionsStep(vararg questions: VideoSelfieLocalQuestion): Questions {
        createWithQuestions(questions.toList())
        val step = Questions(view, -1)
        presenter.addScanStep(step)
        presenter.start()
        presenter.prepareVideoSelfieSteps()
        return step
    }

    /** As the fragment's tap button: the first tap starts an answer, the second ends it. */
    private fun answer() {
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ANSWERING)
        presenter.restartAudioRecording()
        presenter.tagRecordingSegmentROIStart()
        presenter.onTapWhenDoneButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun questionsAreAnsweredOneAfterTheOtherThenTheVideoSelfieGoesOn() {
        val questions = startWithQuestionsStep(VideoSelfieLocalQuestion("Is this your ID?", "Yes"),
            VideoSelfieLocalQuestion("Are you doing this on your own?", "Yes"))

        // The screen's own questions: nothing is downloaded, the first question shows.
        assertSame(questions, presenter.currentStep)
        assertFalse(presenter.isProcessingEnabled())
        assertEquals(0, viewCalled("startVideoSelfieProgressStep").count { it.second[0] == VideoSelfieScanState.DOWNLOADING_QUESTIONS })
        assertEquals(listOf(listOf<Any?>("Is this your ID?", false)), viewCalled("showQuestion").map { it.second })

        // The tap-to-answer animation before any answer doesn't skip the question.
        presenter.onContinueClicked()
        assertEquals(1, viewCalled("showQuestion").size)

        // The answer ends: the question is shown again as answered, then the next one comes.
        answer()
        assertEquals(listOf<Any?>("Is this your ID?", false), viewCalled("showQuestion").last().second)
        assertEquals(listOf(true, false), viewCalled("playWaveformAnimation").map { it.second[0] })
        presenter.onContinueClicked()
        assertEquals(listOf<Any?>("Are you doing this on your own?", true), viewCalled("showQuestion").last().second)
        assertSame(questions, presenter.currentStep)

        // The last answer: the step shows its end state, then the selfie comes after the questions.
        answer()
        presenter.onContinueClicked()
        assertEquals(listOf<Any?>(true), viewCalled("setTapToAnswerResultVisible").last().second)
        advance(1500)
        assertTrue(presenter.currentStep is Selfie)
        assertTrue(presenter.previousStep is Questions)
        assertEquals(listOf<Any?>(false), viewCalled("setTapToAnswerLayoutVisible").last().second)
        assertEquals(VideoSelfieScanState.SPEECH_TO_TEXT, viewCalled("finishVideoSelfieProgressStep").last().second[0])
        assertEquals(4, viewCalled("showQuestion").size)
        assertTrue(presenter.isRecording)
    }

    @Test
    fun aFailedQuestionsDownloadEndsTheVideoSelfieAndTryAgainAsksTheServerAgain() {
        val questions = startWithQuestionsStep()

        // Without questions of its own, the step waits for the server's (the stand-in has none to give).
        assertSame(questions, presenter.currentStep)
        assertEquals(VideoSelfieScanState.DOWNLOADING_QUESTIONS, viewCalled("startVideoSelfieProgressStep").last().second[0])
        assertTrue(session.awaitMain { viewCalled("onError").isNotEmpty() })
        val error = viewCalled("onError").single().second[0]
        assertTrue(error is HttpException && error.code() == 404)
        assertFalse(presenter.isRecording)
        assertEquals(0, viewCalled("showQuestion").size)
        assertEquals(0, viewCalled("finishVideoSelfieProgressStep").count { it.second[0] == VideoSelfieScanState.DOWNLOADING_QUESTIONS })

        // Try again: the server is asked once more.
        presenter.downloadQuestionsAndVoiceConsentText(true)
        assertTrue(session.awaitMain { viewCalled("onError").size == 2 })
        assertSame(questions, presenter.currentStep)
        assertFalse(questions.isComplete)
    }

    @Test
    fun theQuestionsStepRunsOnlyWhenTheScreenOrTheRunningVideoSelfieModuleHasQuestions() {
        fun downloadsQuestions() = viewCalled("startVideoSelfieProgressStep").count { it.second[0] == VideoSelfieScanState.DOWNLOADING_QUESTIONS }

        // No questions of the screen's own and no module asking for random ones: no questions step to fill.
        createWithQuestions(emptyList())
        presenter.start()
        presenter.prepareVideoSelfieSteps()
        presenter.downloadQuestionsAndVoiceConsentText(false)
        assertEquals(0, downloadsQuestions())

        // The flow runs a video selfie module with two random questions: the step is there and asks the server for two.
        session.server.defineQuestion("q1", "Is this your ID?", "Yes").defineQuestion("q2", "Your name?", "")
            .defineQuestion("q3", "Are you alone?", "Yes")
        val welcome = IncodeWelcome.getInstance()
        welcome.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080/", "key")
        val module = VideoSelfie.Builder().setRandomQuestionsEnabled(true).setRandomQuestionsCount(2).build()
        welcome.handleModules(RuntimeEnvironment.getApplication(), FlowConfig.Builder().addModule(module).build(),
            object : IncodeWelcome.OnboardingListener() {})
        val withModule = newPresenter()
        try {
            assertSame(module, welcome.currentModule)
            createWithQuestions(emptyList(), withModule)
            withModule.start()
            withModule.prepareVideoSelfieSteps()
            withModule.downloadQuestionsAndVoiceConsentText(false)
            assertEquals(1, downloadsQuestions())
            // The answer is read under hidden keys, which stops by rule after the server picked the questions.
            assertTrue(session.awaitMain { viewCalled("onError").isNotEmpty() })
            assertEquals(2, session.session.questions.size)
        } finally {
            withModule.onDestroy()
            welcome.clearStoredOnboardingState()
        }
    }

    @Test
    fun anAnswerIsTakenAgainAndTheVoiceConsentStartsOver() {
        val questions = startWithQuestionsStep(VideoSelfieLocalQuestion("Is this your ID?", "Yes"))

        // Speech-to-text "try again" with no answer waiting to be sent: the question is answered again.
        presenter.restartAudioRecording()
        assertTrue(questions.isAnswering)
        presenter.onSpeechToTextTryAgainClicked()
        assertFalse(questions.isAnswering)
        assertEquals(listOf(listOf<Any?>("Is this your ID?", true), listOf<Any?>("Is this your ID?", true)),
            viewCalled("showQuestion").map { it.second })
        presenter.onContinueClicked()
        assertSame(questions, presenter.currentStep)

        // The voice consent: "tap when done" goes on to its processing; the dialog's "try again" starts it over.
        answer()
        presenter.onContinueClicked()
        advance(1500)
        assertTrue(presenter.currentStep is Selfie)
        presenter.onTapWhenDoneButtonClicked()
        assertEquals(1, viewCalled("continueWithVoiceConsentAnswerProcess").size)
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.TIMED_OUT)
        presenter.onVoiceConsentDialogTryAgain()
        assertEquals(VoiceConsentFaceRecognitionState.IN_PROGRESS, presenter.voiceConsentFaceRecognitionState)
        assertEquals(1, viewCalled("restartVoiceConsentUiOnStart").size)
        assertTrue(presenter.isProcessingEnabled())

        // Continue after the voice consent: without a take to send it is done at once.
        presenter.onVoiceConsentContinueClicked()
        assertEquals(listOf<Any?>(true), viewCalled("setVoiceConsentUiDone").single().second)
    }
}
