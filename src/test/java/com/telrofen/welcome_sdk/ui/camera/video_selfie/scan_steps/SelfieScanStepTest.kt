package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.recordingView
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video selfie's selfie step, built with its collaborators (the screen's base graph can't be built in a test),
 * on frames the test gives and the loopback server stand-in. The step's accepted-face path decodes hidden strings
 * (its log texts and file names), so it stops by rule before the upload; the frames here end before that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelfieScanStepTest {

    private val viewCalls = mutableListOf<Pair<String, List<Any?>>>()
    private val view = recordingView(VideoRecordingContract.View::class.java, viewCalls)

    private lateinit var session: ScreenServerSession
    private lateinit var model: File

    @Before
    fun setUp() {
        session = ScreenServerSession(ioOnCallingThread = true)
        model = File.createTempFile("selfie-face-detector", ".model")
    }

    @After
    fun tearDown() {
        session.close()
        model.delete()
    }

    private fun step(recogManager: RecogManager) = Selfie(
        view, CameraPresenter(view, session.repository), session.repository, IncodeSelfieFaceDetector(recogManager),
        true, true, true, true, true, false, VideoSelfie.SelfieMode.SELFIE_MATCH, 1, recogManager,
    )

    /** Runs one frame through the step; returns the results it emitted and how often it dropped the frame. */
    private fun frame(step: Selfie): Pair<List<Any>, Int> {
        val dropped = AtomicInteger()
        val frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val results = step.findAndProcess(frame, null, Runnable { dropped.incrementAndGet() }).test()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the frame's processing ends", results.awaitTerminalEvent(5, TimeUnit.SECONDS))
        results.assertNoErrors()
        return results.values() to dropped.get()
    }

    private fun lastFeedback() = viewCalls.last { it.first == "setSelfieUIState" }.second

    @Test
    fun aFrameWithoutAFaceAsksForTheFaceAndIsLoggedAsNoFace() {
        val recogManager = RecogManager().apply { setSelfieFaceDetectorKit(SelfieFaceDetectorKit(model.path)) }
        val step = step(recogManager)

        step.start()
        assertEquals(listOf<Any?>(VideoSelfieScanState.SELFIE), viewCalls.first { it.first == "startVideoSelfieProgressStep" }.second)
        assertEquals(listOf<Any?>(UiState.DEFAULT, R.string.onboard_sdk_video_selfie_feedback_selfie), lastFeedback())

        val (results, dropped) = frame(step)

        assertEquals("no face: the step goes on with the next frame", emptyList<Any>(), results)
        assertEquals(1, dropped)
        assertEquals(listOf<Any?>(UiState.DEFAULT, R.string.onboard_sdk_feedback_position_your_face), lastFeedback())

        step.logProcessingEvents(session.repository)
        val sent = session.server.session(session.interviewId).events
            .single { it.get("eventName").asString == Event.VIDEO_SELFIE_FACE_PROCESSING_STATES.value }
        assertTrue(sent.toString(), sent.getAsJsonObject("eventData").toString().contains("noFace"))
    }
}
