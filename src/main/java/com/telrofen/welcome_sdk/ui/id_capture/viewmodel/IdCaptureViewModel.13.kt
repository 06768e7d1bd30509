/*
 * Starts the upload of a captured ID document from a ViewModel and holds the helpers that build
 * strings from a character table and a byte table through cached reflective calls. The upload
 * coroutine reads the capture from the shared CaptureResultHolder and re-analyzes a manual capture
 * before it shows the analyzing state. It then logs the frame, uploads on an IO dispatcher while
 * the progress animation runs, and hands the awaited result on. Each decoding helper resolves its
 * methods once through CommonConfigBuilder.methodCache and calls them statically.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds the camera, repository, analytics and capture state for ID capture, and runs its work in
 * viewModelScope, so that work is cancelled when the ViewModel is cleared.
 */
class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idScanDocumentType: IdScan.IdType,
    private val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analyticsFacade: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder,
    private val ioDispatcher: CoroutineDispatcher,
    internal val openTokBinder: OpenTokBinder,
    private val backgroundExceptionHandler: CoroutineExceptionHandler,
) : ViewModel() {

    private var documentUploadJob: Job? = null

    internal fun startDocumentUpload() {
        // Any uncaught failure in this coroutine, including the two IllegalArgumentExceptions
        // below and a failed upload, goes to backgroundExceptionHandler, and the work runs on
        // ioDispatcher.
        viewModelScope.launch(backgroundExceptionHandler + ioDispatcher) {

            val capturedBitmap = captureResultHolder.getCaptureRequired()

            // A manual capture is analyzed again here. If no frame analyzer is set, the result
            // becomes null, and null is not a CaptureCandidateGenerated, so manualCaptureFailed is
            // true.
            if (captureResultHolder.isManualCapture) {
                val analyzer = frameAnalyzerWrapper.frameAnalyzer
                val analysisEvent = analyzer?.processBitmap(capturedBitmap)
                captureResultHolder.manualCaptureResult = analysisEvent
            }
            val manualCaptureFailed = captureResultHolder.isManualCapture &&
                captureResultHolder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidateGenerated
            val imageBitmap = captureResultHolder.getCaptureRequired(true)
                .asImageBitmap()
            // False when either the auto-capture result or its capture info is null.
            val isVertical = captureResultHolder.autoCaptureResult?.captureInfo?.isVertical == true
            showAnalyzingState(
                manualCaptureFailed,
                imageBitmap,
                isVertical,
            )

            // Logging needs both capture info and a final event. If either is missing, the
            // coroutine throws before any upload starts.
            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                captureResultHolder.captureInfo()
                    ?: throw IllegalArgumentException(decodeUploadString("", intArrayOf(), false).intern()),
                captureResultHolder.finalEvent()
                    ?: throw IllegalArgumentException(decodeUploadString("", intArrayOf(), false).intern()),
                true,
            )

            // The upload is started before the animation call so the two overlap, and the result
            // is only handled once await returns.
            val uploadResult = async(dispatcherIo) {
                uploadDocument(capturedBitmap)
            }
            simulateAnalyzingAnimationProgress(uploadResult)
            handleIdScanResult(uploadResult.await())
        }
    }

}

/**
 * Source characters for decodeUploadString. When null, the mapping step is skipped.
 */
private val uploadCipherTable: CharArray? = charArrayOf()

/**
 * Source bytes for decodeUploadName. Its size also serves as the seed of one name lookup.
 */
private val uploadNameBytes: ByteArray? = byteArrayOf()

/**
 * Looks up a cached reflective method, resolving and caching it on first use, and invokes it
 * statically. The cause of a failed call is rethrown in place of its wrapper.
 */
private inline fun invokeUploadCipher(cacheKey: Int, args: Array<Any>, lookup: () -> Method): Any? {
    try {
        var method = CommonConfigBuilder.methodCache.get(cacheKey)
        if (method == null) {
            method = lookup()
            // Lookups are cached under the caller's integer key, so a key resolves its method only
            // on its first call and is then shared with every other user of this cache.
            CommonConfigBuilder.methodCache.put(cacheKey, method)
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Unwraps the cause, such as the target's exception from an InvocationTargetException. A
        // throwable with no cause is rethrown as it is.
        throw e.cause ?: e
    }
}

/** Decodes an obfuscated string from [uploadCipherTable] using the given key. */
private fun decodeUploadString(input: String?, key: IntArray, reverse: Boolean): String {
    // Decoding each char as ISO-8859-1 yields one byte per character, which is used below as a
    // per-position selector.
    val bytes = input?.toByteArray(Charsets.ISO_8859_1)
    val cursor = IndexCursor()
    // The key holds the start offset into the table, the output length, the shift and the
    // rotation, in that order.
    val start = key[0]
    val length = key[1]
    val shift = key[2]
    val rotation = key[3]
    var table = uploadCipherTable
    if (table != null) {
        val mapped = CharArray(table.size)
        // Each table character is replaced by the result of a reflective single-int call before
        // any slice is taken.
        for (position in table.indices) {
            mapped[position] = invokeUploadCipher(-988135443, arrayOf(table[position].code)) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (CommonConfigBuilder.loadClass(
                    ExpandableListView.getPackedPositionChild(0L) + 80,
                    (11006 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    TextUtils.indexOf("", "", 0) + 1579,
                ) as Class<*>).getMethod(
                    decodeUploadName(0, 0, uploadNameBytes!!.size.toByte()),
                    Int::class.javaPrimitiveType,
                )
            } as Char
        }
        table = mapped
    }
    var result = CharArray(length)
    // Takes length characters starting at start from the mapped table.
    System.arraycopy(table, start, result, 0, length)
    if (bytes != null) {
        val mixed = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        // Chains each output character to the one produced before it, starting from the zero
        // character. A selector byte of 1 picks one two-int method, and any other value picks the
        // other.
        while (cursor.index < length) {
            val position = cursor.index
            val current = result[cursor.index]
            if (bytes[cursor.index] == 1.toByte()) {
                mixed[position] = invokeUploadCipher(-1513621233, arrayOf(current.code, previous.code)) {
                    (CommonConfigBuilder.loadClass(
                        74 - ExpandableListView.getPackedPositionType(0L),
                        (30965 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 371,
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                } as Char
            } else {
                mixed[position] = invokeUploadCipher(-152933715, arrayOf(current.code, previous.code)) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (CommonConfigBuilder.loadClass(
                        39 - Color.argb(0, 0, 0, 0),
                        (17521 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                        1993 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    ) as Class<*>).getMethod(
                        decodeUploadName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                } as Char
            }
            previous = mixed[cursor.index]
            // advances the cursor
            invokeUploadCipher(656832001, arrayOf(cursor, cursor)) {
                (CommonConfigBuilder.loadClass(
                    43 - (ViewConfiguration.getTapTimeout() shr 16),
                    (48503 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    Drawable.resolveOpacity(0, 0) + 2072,
                ) as Class<*>).getMethod(decodeUploadName(0, 0, 3), Any::class.java, Any::class.java)
            }
        }
        result = mixed
    }
    // Rotates left by rotation. For example, with length 5 and rotation 2, split is 3, so abcde
    // becomes cdeab.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, result, split, rotation)
        System.arraycopy(copy, rotation, result, 0, split)
    }
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            reversed[cursor.index] = result[length - cursor.index - 1]
            cursor.index = cursor.index + 1
        }
        result = reversed
    }
    // Subtracts key[2] from every character, which is the same value as shift.
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            result[cursor.index] = result[cursor.index] - key[2]
            cursor.index = cursor.index + 1
        }
    }
    return String(result)
}

/** Decodes an obfuscated reflective method name from [uploadNameBytes]. */
private fun decodeUploadName(count: Int, offset: Short, seed: Byte): String {
    // The bytes are read from index offset*4+4 onward, and count*3 of them produce count*3+1
    // output bytes.
    val source = uploadNameBytes
    var index = offset * 4 + 4
    var value = seed + 107
    val last = count * 3
    val decoded = ByteArray(last + 1)
    // With no source, the start index and value are adjusted before the loop. Only a count of 0
    // then avoids reading the table.
    if (source == null) {
        index++
        value = -last + value
    }
    var position = 0
    decoded[position] = value.toByte()
    // Each output byte is the previous value minus the next source byte, kept as a running
    // difference and truncated to a byte.
    while (position != last) {
        position++
        val next = source!![index]
        index++
        value = -next + value
        decoded[position] = value.toByte()
    }
    // one char per byte, as with a zero high byte
    return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xFF).toChar() })
}
