package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Intent
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The recording step as the video selfie screen shows it when the SDK opens the screen. The fragment's constructor
 * decodes its tag through the hidden-string routine, so the step stops there (stopping point): before its injection
 * (DaggerVideoRecordingComponent), its view and its presenter's selfie step.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRecordingFragmentTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun theScreenOpeningTheRecordingStepStopsAtTheFragmentsHiddenTag() {
        val intent = Intent().setClassName(app, "com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity")

        val error = assertThrows(IllegalStateException::class.java) {
            Robolectric.buildActivity(VideoSelfieActivity::class.java, intent).setup()
        }

        assertEquals("protected routine is not available", error.message)
        assertTrue(error.stackTrace.any { it.className == VideoRecordingFragment::class.java.name && it.methodName == "<init>" })
    }
}
