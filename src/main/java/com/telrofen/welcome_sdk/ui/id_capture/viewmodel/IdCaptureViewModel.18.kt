/*
 * Coordinates document capture by applying camera settings, taking one picture through a flow that
 * wraps the camera callback, analysing that bitmap and optionally running a follow-up camera
 * action before a delay. It decides whether to keep waiting for a capture from the classification
 * of the live analysis event and of the results stored in captureResultHolder, which the
 * manual-capture flag steers. Candidate processing, UI state changes and the capture lifecycle
 * steps pass their arguments to dispatch. The companion object holds static table and key state,
 * set by its init functions and shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.recogkitandroid.ImageProcessingKit
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * ViewModel coordinating document capture.
 */
class IdCaptureViewModel(
    internal val captureRepository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val captureResultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
    private val talkBackUtil: TalkBackUtil
) : ViewModel() {

    private var captureCount = 0

    /**
     * The order matters: settings are applied before the picture is taken, and the handler's
     * result is computed before onCapture runs, so a follow-up action such as restoring settings
     * cannot affect the analysed frame. The delay applies only when onCapture is given, and
     * onCaptureDelay is otherwise ignored.
     */
    private suspend fun <R> tweakCameraSettingsAndAnalyseCapture(
        cameraSettingsTweak: (IncodeCamera<*>) -> Unit,
        capturedImageHandler: suspend (Bitmap) -> R,
        onCapture: ((IncodeCamera<*>) -> Unit)? = null,
        onCaptureDelay: Long
    ): R {
        cameraSettingsTweak(camera)

        // Suspends until the camera returns a bitmap.
        val capturedBitmap = singleNextCapture()
        val capturedImageResult = capturedImageHandler(capturedBitmap)

        onCapture?.let {
            it(camera)
            delay(onCaptureDelay)
        }

        return capturedImageResult
    }

    /**
     * Delegates the measurement to ImageProcessingKit and returns its Float as is.
     */
    private fun getCenterBrightness(bitmap: Bitmap): Float {
        return ImageProcessingKit.getCenterBrightnessLevel(bitmap)
    }

    /**
     * callbackFlow turns the takePicture callback into a flow, and awaitClose keeps it open until
     * first() receives the first bitmap and cancels collection. Any later trySend on the closed
     * channel is dropped instead of thrown.
     */
    private suspend fun singleNextCapture(): Bitmap = callbackFlow {
        camera.takePicture { bitmap -> trySend(bitmap) }
        awaitClose()
    }.first()

    /**
     * Returns true while capture should continue. The manual result is used when present,
     * otherwise the auto result, which must then be non-null or !! throws.
     */
    private fun shouldKeepWaiting(documentAnalysisEvent: DocumentAnalysisEvent): Boolean {
        val isAutoCaptureClassified = documentAnalysisEvent.isClassified()
        val isManualCaptureClassified =
            (captureResultHolder.manualCaptureResult
                ?: captureResultHolder.autoCaptureResult!!).isClassified()

        // Each helper writes its String into a one-element array, and the casts below need every
        // slot filled with a String.
        val logStart = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), true, logStart)
        val logMiddle = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), true, logMiddle)
        val logEnd = arrayOfNulls<Any>(1)
        decodeStringWithKey("", 1 - TextUtils.indexOf("", "", 0, 0), logEnd)

        Timber.d(
            "${(logStart[0] as String).intern()}$isAutoCaptureClassified" +
                "${(logMiddle[0] as String).intern()}$isManualCaptureClassified" +
                (logEnd[0] as String).intern()
        )

        // In manual mode both must be classified to stop. For example, auto true and manual false
        // gives true, so waiting continues. Otherwise only the live event counts.
        return if (captureResultHolder.isManualCapture) {
            !isAutoCaptureClassified || !isManualCaptureClassified
        } else {
            !isAutoCaptureClassified
        }
    }

    // The bodies of the following members are reached through the class's dispatch table.
    private suspend fun processCaptureCandidate(
        captureCandidate: DocumentAnalysisEvent.CaptureCandidateGenerated
    ): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
        dispatch(
            arrayOf<Any?>(this, captureCandidate, continuation),
            -933564221,
            933564229,
            System.identityHashCode(this)
        )
    }

    /**
     * Each wrapper packs the receiver and its arguments into an array, then passes it with a pair
     * of integer constants and this instance's identity hash. Which body runs is decided by
     * dispatch.
     */
    private fun onUiStateChanged(previousState: CaptureUiState, newState: CaptureUiState) {
        dispatch(arrayOf<Any?>(this, previousState, newState), -1562098177, 1562098181, System.identityHashCode(this))
    }

    /**
     * Only the receiver is passed here and in the following wrappers, so the selected body works
     * from instance state alone.
     */
    private fun updateCaptureState() {
        dispatch(arrayOf<Any?>(this), 236264780, -236264774, System.identityHashCode(this))
    }

    private fun resetCaptureState() {
        dispatch(arrayOf<Any?>(this), 2090827793, -2090827793, System.identityHashCode(this))
    }

    private fun startCapture() {
        dispatch(arrayOf<Any?>(this), -575574633, 575574636, System.identityHashCode(this))
    }

    private fun stopCapture() {
        dispatch(arrayOf<Any?>(this), -1438084584, 1438084589, System.identityHashCode(this))
    }

    private fun finishCapture() {
        dispatch(arrayOf<Any?>(this), -349459689, 349459696, System.identityHashCode(this))
    }

    companion object {
        /**
         * This state is static, so every ViewModel instance sees the same values. decodeTable
         * stays null until initDecodeTable runs.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed = 0
        private var stringKey = 0L
        private var stringChars: CharArray? = null

        // Rebuilds a Latin-1 string from the encoded byte table.
        @JvmStatic
        private fun decodeBytes(offset: Short, count: Byte, seed: Byte): String {
            val table = decodeTable
            // The output length and the stop index both come from count times three. Each step
            // stores the running value as a byte, then subtracts the table byte at position and
            // advances position by one.
            val scaledCount = count * 3
            var position = 4 - offset * 3
            var value = 116 - seed
            val out = ByteArray(1 - scaledCount)
            val last = 0 - scaledCount
            var index: Int
            if (table == null) {
                value = last + -position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // The bytes are read as ISO-8859-1, so each byte becomes exactly one char.
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -table!![position]
                position++
                index = next
            }
        }

        /**
         * Sets the key and character buffer that the string helpers read.
         */
        @JvmStatic
        internal fun initStringKeys() {
            stringKey = 2151615603694807952L
            stringChars = charArrayOf()
        }

        @JvmStatic
        internal fun initDecodeTable() {
            // decodeBytes chooses its branch on whether this table is set, so its result depends
            // on whether this has run first.
            decodeTable = byteArrayOf()
            decodeSeed = 15
        }
    }
}
