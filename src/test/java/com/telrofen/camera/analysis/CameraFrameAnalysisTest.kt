package com.telrofen.camera.analysis

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.commons.utils.CropUtils
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import com.telrofen.welcome_sdk.ui.camera.CameraSource
import com.telrofen.welcome_sdk.ui.id_capture.IncodeCameraProvider
import com.telrofen.welcome_sdk.ui.id_capture.TestIdCaptureKit
import com.telrofen.welcome_sdk.ui.id_capture.detectedCard
import com.telrofen.welcome_sdk.ui.id_capture.frame
import com.telrofen.welcome_sdk.ui.id_capture.testAnalyzerConfig
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.AnalyzerCaptureFilterFlow
import com.telrofen.welcome_sdk.ui.recordingView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera

/**
 * The ID camera's frame analysis as IncodeCameraProvider builds it: each camera frame goes to the stream, is turned
 * upright and checked by the document analyzer, whose events come out of the camera's analysisEvents; while the
 * capture screen pauses processing no frame is checked, but a frame asked for (the injection check's single
 * capture) still arrives. The selfie screens' camera preview hands its presenter the front camera's frames upright too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraFrameAnalysisTest {

    /** A camera frame holding [bitmap] as the sensor gave it, to be turned by [rotation] degrees. */
    private class SensorFrame(private val bitmap: Bitmap, private val rotation: Int) : ImageProxy {
        var closed = false
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image? = null
        override fun toBitmap(): Bitmap = bitmap
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = rotation
            override fun getSensorToBufferTransformMatrix() = Matrix()
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    private val kit = TestIdCaptureKit()
    private val camera = IncodeCameraProvider.generateIncodeCamera(
        RuntimeEnvironment.getApplication(), owner, DocumentAnalyzer(kit, testAnalyzerConfig)
    )

    @Test
    fun framesAreCheckedUprightUntilProcessingPausesWhileAskedFramesStillArrive() = runBlocking {
        val events = mutableListOf<DocumentAnalysisEvent>()
        val collecting = launch(start = CoroutineStart.UNDISPATCHED) { camera.analysisEvents.collect { events += it } }
        val wrapper = camera.frameAnalyzerWrapper
        var streamed = 0
        wrapper.setOnFrameCallback { streamed++ }
        kit.next = detectedCard(0.8f)

        val landscape = frame(200)
        val first = SensorFrame(landscape, 0)
        wrapper.analyze(first)
        yield()
        val candidates = AnalyzerCaptureFilterFlow(events.asFlow()).toList()
            .filterIsInstance<DocumentAnalysisEvent.CaptureCandidateGenerated>()
        assertEquals(1, candidates.size)
        assertSame(landscape, candidates[0].bitmap)
        assertFalse(wrapper.isPortrait)
        assertTrue(first.closed)

        wrapper.analyze(SensorFrame(frame(200), 90))
        assertTrue(wrapper.isPortrait)

        yield()
        val checked = events.size
        val asked = mutableListOf<Bitmap>()
        wrapper.pauseImageProcessing(true)
        wrapper.setOnBitmapCallback { asked += it }
        wrapper.analyze(SensorFrame(frame(200), 90))
        yield()
        assertEquals(checked, events.size)
        assertEquals(listOf(400 to 640), asked.map { it.width to it.height })
        assertEquals(3, streamed)
        collecting.cancel()
    }

    @Test
    fun frontCameraPreviewHandsItsFramesUprightToThePresenter() {
        // A phone held upright whose front camera's sensor is turned 270 degrees: the scene's top lies along the
        // right edge of the sensor's frame.
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_FRONT
            orientation = 270
        })
        val source = CameraSource(1)
        val handed = mutableListOf<Bitmap>()
        val presenter = object : CameraContract.Presenter {
            override fun processPreviewFrame(previewFrames: Observable<Bitmap>, fpsListener: Runnable): Observable<Any> =
                previewFrames.map { handed += it; it }
            override fun skipProcessingFrame() = false
            override fun getDesiredPreviewSize(isPortrait: Boolean) = Point(640, 480)
            override fun onCameraSizeParamsChanged(previewWidth: Int, previewHeight: Int, frameWidth: Int,
                frameHeight: Int, cropDimension: CropUtils.CropDimension, mirrored: Int) {}
            override fun onResume() {}
            override fun onPause() {}
            override fun onDestroy() {}
        }
        val preview = object : CameraPreview(recordingView(CameraContract.View::class.java, mutableListOf()), presenter,
            source.camera, Schedulers.trampoline(), ImageFormat.NV21, 1920, 1920, 240, 240, true, 30, 0, false) {
            override fun layoutCameraPreview(viewWidth: Int, viewHeight: Int) {}
        }
        preview.startPreview()
        val width = preview.previewSize.width
        val height = preview.previewSize.height
        // NV21: a bright right half (the scene's top) and a dark left half, without colour.
        val nv21 = ByteArray(width * height * 3 / 2) { i -> if (i >= width * height) -128 else if (i % width >= width / 2) -21 else 16 }

        shadowOf(source.camera).invokePreviewCallback(nv21)

        val frame = handed.single()
        assertEquals(height to width, frame.width to frame.height)
        assertTrue(Color.red(frame.getPixel(frame.width / 2, frame.height / 4)) > 200)
        assertTrue(Color.red(frame.getPixel(frame.width / 2, frame.height * 3 / 4)) < 50)
        source.release()
    }
}
