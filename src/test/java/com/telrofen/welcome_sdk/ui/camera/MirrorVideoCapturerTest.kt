package com.telrofen.welcome_sdk.ui.camera

import android.hardware.Camera
import com.opentok.android.BaseVideoCapturer
import com.opentok.android.Publisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay

/**
 * The mirrored capturer as a publisher drives it: its frames reach the publisher only while capture runs, and a
 * capture paused with the screen runs again when the screen resumes. A 640x480 preview keeps to the medium size, a
 * 352x288 one to the low size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MirrorVideoCapturerTest {

    private fun capturer(): MirrorVideoCapturer {
        val camera = Camera.open()
        val capturer = MirrorVideoCapturer(
            ShadowDisplay.getDefaultDisplay(),
            camera.Size(640, 480),
            Publisher.CameraCaptureFrameRate.FPS_30,
            null
        )
        capturer.init()
        capturer.captureSettings
        return capturer
    }

    private fun frame() = ByteArray(640 * 480 * 3 / 2)

    private fun lastFrame(capturer: MirrorVideoCapturer): Any? =
        BaseVideoCapturer::class.java.getDeclaredField("lastFrame").apply { isAccessible = true }.get(capturer)

    @Test
    fun framesStopReachingThePublisherOnceCaptureStops() {
        val capturer = capturer()
        capturer.startCapture()
        val first = frame()
        capturer.onPreviewFrame(first)
        assertSame(first, lastFrame(capturer))

        capturer.stopCapture()
        capturer.onPreviewFrame(frame())
        assertSame(first, lastFrame(capturer))
    }

    @Test
    fun aLowPreviewIsCapturedAtTheLowSize() {
        val capturer = MirrorVideoCapturer(
            ShadowDisplay.getDefaultDisplay(),
            Camera.open().Size(352, 288),
            Publisher.CameraCaptureFrameRate.FPS_30,
            null
        )
        val settings = capturer.captureSettings
        assertEquals(Publisher.CameraCaptureResolution.LOW, capturer.actualResolution)
        assertEquals(352, settings.width)
        assertEquals(288, settings.height)
    }

    @Test
    fun aCapturePausedWithTheScreenRunsAgainOnResume() {
        val capturer = capturer()
        capturer.startCapture()
        val first = frame()
        capturer.onPreviewFrame(first)

        capturer.onPause()
        capturer.onPreviewFrame(frame())
        assertSame(first, lastFrame(capturer))

        capturer.onResume()
        val resumed = frame()
        capturer.onPreviewFrame(resumed)
        assertSame(resumed, lastFrame(capturer))
    }
}
