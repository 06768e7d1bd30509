/*
 * Runs camera checks on frames and returns an integer state that reports whether the capture
 * environment looks unsafe. When the ideal-environment test is enabled, it first sets linear zoom
 * to full and analyzes the frame. It then compares centre brightness at maximum and minimum
 * exposure compensation, but only when the zoom check has not passed. The regular per-frame
 * callback is detached while these captures run and reattached afterwards. A final state other
 * than -1, 0 or 1 sends an unsafe-environment signal to the repository.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import timber.log.Timber

class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val idScan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : ViewModel() {

    private var attemptCount = 0

    private var jobHolder: Job? = null

    // Runs the zoom and exposure checks on camera frames and returns the environment test result code.
    private suspend fun performInjectionDetection(): Int {
        // When the test is disabled it returns 0, the same code as a passed zoom check, and the
        // frame callback is left untouched.
        if (!idCaptureRepository.isIdealEnvironmentTestEnabled()) return 0

        val onFrameCallback = frameAnalyzerWrapper.onFrameCallback
        // Detaching the callback keeps the test frames out of the regular analysis path; the saved
        // reference is put back after both checks.
        frameAnalyzerWrapper.onFrameCallback = null

        // get max zoom
        var maxZoomState = -1
        // The state stays -1 if zoom is unsupported and no error occurs; the zoom check sets 0 for
        // a pass, -2 for a fail and -3 for an exception.
        try {
            if (camera.isZoomSupported) {
                val doOnCapture: suspend (Bitmap) -> Unit = { frame ->
                    val test = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(frame)
                    val frameSource =
                        if (documentType ==
                            DocumentType.BACK_ID
                        ) {
                            // A BACK_ID documentType reports its zoomed frame as BACK_ID; every
                            // other documentType maps to FRONT_ID.
                            ZoomFrameSource.BACK_ID
                        } else {
                            ZoomFrameSource.FRONT_ID
                        }
                    idCaptureRepository.sendZoomedFrameIfNeeded(frameSource, frame)
                    maxZoomState = if (isZoomTestSuccessful(test)) {
                        0
                    } else {
                        -2
                    }
                }

                // Linear zoom is set to 1 for the capture and back to 0 afterwards, using the
                // repository's zoom delay.
                runTimedCapture(
                    { it.linearZoom = 1f },
                    doOnCapture,
                    { it.linearZoom = 0f },
                    idCaptureRepository.getZoomOperationDelayMs(),
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // recorded as state -3.
            if (e is CancellationException) throw e
            val os = arrayOfNulls<Any>(1)
            decodeText("", intArrayOf(), true, os)
            // decodeText writes its result into os[0], which is cast to String and logged at debug
            // level; this branch passes true and the exposure branch passes false.
            Timber.d((os[0] as String).intern())
            maxZoomState = -3
        }

        // The exposure check covers the unsupported (-1), failed (-2) and errored (-3) zoom cases;
        // if exposure is unsupported, the zoom state is kept.
        if (maxZoomState != 0) {
            try {
                if (camera.isExposureCompensationSupported) {
                    val previousExposureCompensation = camera.exposureCompensation

                    val doOnCapture: suspend (Bitmap) -> Float = { frame ->
                        getCenterBrightnessLevel(frame)
                    }
                    // The maximum-exposure run gets no reset lambda, so compensation stays at
                    // maximum until the minimum run changes it; that run's reset restores the
                    // value saved above.
                    val maxExposureBrightness: Float = runTimedCaptureWithoutReset(
                        this,
                        { it.exposureCompensation = it.maxExposureCompensation },
                        doOnCapture,
                        idCaptureRepository.getExposureOperationDelayMs(),
                    )
                    val minExposureBrightness: Float = runTimedCapture(
                        { it.exposureCompensation = it.minExposureCompensation },
                        doOnCapture,
                        { it.exposureCompensation = previousExposureCompensation },
                        idCaptureRepository.getExposureOperationDelayMs(),
                    )
                    // A small brightness change between maximum and minimum exposure is reported as unsafe
                    maxZoomState = if (maxExposureBrightness / minExposureBrightness < 1.4f) {
                        // For example, brightness 60 at maximum and 50 at minimum gives 1.2, below
                        // 1.4, so the state is 2; 70 against 40 gives 1.75 and state 1.
                        2
                    } else {
                        1
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val os = arrayOfNulls<Any>(1)
                decodeText("", intArrayOf(), false, os)
                Timber.d((os[0] as String).intern())
                // State 3 marks an exception during the exposure check.
                maxZoomState = 3
            }
        }

        frameAnalyzerWrapper.onFrameCallback = onFrameCallback

        // The signal goes out for -2, -3, 2 and 3; a failed zoom (-2) followed by a ratio of at
        // least 1.4 ends as 1 and sends nothing.
        if (maxZoomState != -1 && maxZoomState != 0 && maxZoomState != 1) {
            idCaptureRepository.sendUnsafeEnvironmentSignal()
        }

        return maxZoomState
    }
}
