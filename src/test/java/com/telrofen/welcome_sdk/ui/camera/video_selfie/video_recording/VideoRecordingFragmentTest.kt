package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Intent
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The recording step as the video selfie screen shows it. The fragment's constructor decodes its tag through the
 * hidden-string routine, so the step stops there: before its injection (DaggerVideoRecordingComponent), its view and
 * its presenter's selfie step.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRecordingFragmentTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun theScreenShowingTheRecordingStepStopsAtTheFragmentsHiddenTag() {
        val intent = Intent().setClassName(app, "com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity")
        val activity = Robolectric.buildActivity(VideoSelfieActivity::class.java, intent).setup().get()

        val error = assertThrows(IllegalStateException::class.java) { activity.showStep(VideoRecordingFragment()) }

        assertEquals("protected routine is not available", error.message)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer))
        assertFalse(activity.isFinishing)
    }
}
