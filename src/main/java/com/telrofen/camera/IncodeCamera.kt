package com.telrofen.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.analysis.FrameAnalyzer
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A CameraX camera bound to [lifecycleOwner] whose frames run through [frameAnalyzer]; the
 * analysis results come out of [analysisEvents].
 */
class IncodeCamera<T>(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    frameAnalyzer: FrameAnalyzer<T>?,
) {

    /** Camera choice and the analysis frames' format (an ImageAnalysis.OUTPUT_IMAGE_FORMAT_* value). */
    class Config(
        val cameraSelector: IncodeCameraSelector,
        val analyzerFormat: Int = ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888,
    )

    val frameAnalyzerWrapper: FrameAnalyzerWrapper<T> = FrameAnalyzerWrapper(frameAnalyzer)

    val analysisEvents: Flow<T> get() = frameAnalyzerWrapper.events

    private val mutableCameraState = MutableStateFlow<IncodeCameraState>(IncodeCameraState.NotInitialized)
    val cameraState: StateFlow<IncodeCameraState> = mutableCameraState.asStateFlow()

    var config: Config = Config(IncodeCameraSelector(IncodeCameraSelector.Facing.BACK))
        private set

    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private var boundAnalysis: ImageAnalysis? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                analysisExecutor.shutdown()
            }
        })
    }

    private val boundCamera: Camera?
        get() = (mutableCameraState.value as? IncodeCameraState.Initialized)?.camera

    /** Binds analysis of the selected camera to the lifecycle. */
    fun startCamera(config: Config) {
        this.config = config
        val providerFuture = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            mutableCameraState.value = IncodeCameraState.Error(e)
            return
        }
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(config.analyzerFormat)
                    .build()
                analysis.setAnalyzer(analysisExecutor, frameAnalyzerWrapper)
                boundAnalysis?.let { provider.unbind(it) }
                boundAnalysis = analysis
                val camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    config.cameraSelector.toCameraSelector(),
                    analysis
                )
                mutableCameraState.value = IncodeCameraState.Initialized(camera)
            } catch (e: Exception) {
                mutableCameraState.value = IncodeCameraState.Error(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    val isZoomSupported: Boolean
        get() {
            val zoom = boundCamera?.cameraInfo?.zoomState?.value ?: return false
            return zoom.maxZoomRatio > zoom.minZoomRatio
        }

    /** Zoom between the camera's minimum (0) and maximum (1). */
    var linearZoom: Float
        get() = boundCamera?.cameraInfo?.zoomState?.value?.linearZoom ?: 0f
        set(value) {
            boundCamera?.cameraControl?.setLinearZoom(value.coerceIn(0f, 1f))
        }

    fun zoomCameraToMax() {
        linearZoom = 1f
    }

    fun resetCameraZoom() {
        linearZoom = 0f
    }

    val isExposureCompensationSupported: Boolean
        get() = boundCamera?.cameraInfo?.exposureState?.isExposureCompensationSupported == true

    /** Current exposure compensation index. */
    val exposureCompensation: Int
        get() = boundCamera?.cameraInfo?.exposureState?.exposureCompensationIndex ?: 0

    /** Sets the exposure compensation index, kept within the camera's range. */
    fun setExposure(index: Int) {
        val camera = boundCamera ?: return
        val range = camera.cameraInfo.exposureState.exposureCompensationRange
        camera.cameraControl.setExposureCompensationIndex(index.coerceIn(range.lower, range.upper))
    }

    fun setMaxExposureCompensation() {
        val camera = boundCamera ?: return
        setExposure(camera.cameraInfo.exposureState.exposureCompensationRange.upper)
    }

    fun setMinExposureCompensation() {
        val camera = boundCamera ?: return
        setExposure(camera.cameraInfo.exposureState.exposureCompensationRange.lower)
    }
}
