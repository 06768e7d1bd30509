package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress.VideoSelfieProgressAdapter
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadContract
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * The video selfie screen as the SDK opens it for the video selfie module. Its steps' fragments can't be created
 * here: the recording step's constructor needs the hidden strings, the upload step's onCreate builds the repository
 * component, whose base graph needs them too (stopping points). The upload step's end is run through its presenter
 * on the loopback repository and the screen's own end of the upload.
 */
@RunWith(RobolectricTestRunner::class)
class VideoSelfieActivityTest : WelcomeFlowTestBase(loopbackRepository = true) {

    private fun results(): MutableList<VideoSelfieResult> {
        val results = mutableListOf<VideoSelfieResult>()
        welcome.videoSelfieBus.subscribe { results.add(it) }
        return results
    }

    /**
     * Opens the screen from the SDK's intent on the recreation path (a saved state): a first open shows the recording
     * step, whose constructor decodes its tag through the hidden strings and throws by rule (stopping point).
     */
    private fun openScreen(): VideoSelfieActivity {
        val intent = Intent().setClassName(app, "com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity")
        return Robolectric.buildActivity(VideoSelfieActivity::class.java, intent).setup(Bundle()).get()
    }

    @Test
    fun opensWithItsContentViewAndBackEndsTheModuleAsCancelled() {
        val results = results()
        val activity = openScreen()

        assertSame(activity.findViewById<View>(R.id.fragmentContainer), activity.binding.contentView)
        assertTrue(activity.binding.contentView.isAttachedToWindow)

        @Suppress("DEPRECATION")
        activity.onBackPressed()

        assertEquals(listOf(ResultCode.USER_CANCELLED), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun uploadEndPublishesTheResultThenTheScreenShowsSuccessAndCloses() {
        val results = results()
        val activity = openScreen()
        val uploadView = object : VideoUploadContract.View {
            override fun startNextStep(success: Boolean) {}
            override fun showError(withRetry: Boolean) {}
            override fun showNetworkError() {}
        }

        VideoUploadPresenter(loopback.repository, uploadView).publishResult(VideoSelfieResult(ResultCode.SUCCESS))
        activity.onFinishUpload()

        assertEquals(listOf(ResultCode.SUCCESS), results.map { it.resultCode })
        assertEquals(View.VISIBLE, activity.binding.layoutUploadSuccess.visibility)
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        assertTrue(activity.isFinishing)
    }

    @Test
    fun recordingEndWithAResultEndsTheModuleWithIt() {
        val results = results()
        val activity = openScreen()

        activity.onFinishUsingCamera(VideoSelfieResult(ResultCode.ERROR, IllegalStateException("camera")))

        assertEquals(listOf(ResultCode.ERROR), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun captureOnlyModeEndsTheModuleOnceAudioAndVideoAreJoined() {
        val results = results()
        val activity = openScreen()
        welcome.isCaptureOnlyMode = true
        try {
            activity.onFinishUsingCamera(VideoSelfieResult(ResultCode.SUCCESS))

            assertTrue(results.isEmpty())
            assertFalse(activity.isFinishing)

            activity.onFinishConcatAudioVideo(VideoSelfieResult(ResultCode.SUCCESS))

            assertEquals(listOf(ResultCode.SUCCESS), results.map { it.resultCode })
            assertTrue(activity.isFinishing)
        } finally {
            welcome.isCaptureOnlyMode = false
        }
    }

    @Test
    fun progressBarShowsTheStartedStepsAndChecksTheFinishedOnes() {
        val activity = openScreen()

        activity.onStartVsProgressStep(VideoSelfieScanState.SELFIE)
        activity.onFinishVsProgressStep(VideoSelfieScanState.SELFIE)
        activity.onStartVsProgressStep(VideoSelfieScanState.SPEECH_TO_TEXT)

        val progress = activity.binding.rvProgressBar
        progress.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        )
        progress.layout(0, 0, 1080, 200)

        assertEquals(2, progress.adapter!!.itemCount)
        val icons = (0..1).map {
            val holder = progress.findViewHolderForAdapterPosition(it) as VideoSelfieProgressAdapter.ViewHolder?
            assertNotNull(holder)
            holder!!.binding.ivVsProgressItemIcon.visibility
        }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), icons)
    }
}
