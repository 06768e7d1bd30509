/*
 * Collects document-analysis events and, for each one, writes a debug log line, then cancels the
 * handler's pending unclassified-ID timer job. The log text joins a prefix read from the handler
 * with a string that the nested object rebuilds at runtime from a stored character table. That
 * rebuild runs each character through static methods found by reflection and kept in a shared
 * cache on CommonConfigBuilder, so each lookup runs only while its cache entry is still empty.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptionState
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Shares state with AutoCaptureTimeoutHandler: it reads the log prefix and cancels the handler's
 * timer job.
 */
internal class AutoCaptureExpirationCollector(
    private val handler: AutoCaptureTimeoutHandler
) : FlowCollector<DocumentAnalysisEvent> {

    private object Obfuscator {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val encryptedChars: CharArray = charArrayOf()
        /**
         * Passed unchanged into the mixing method for every character, together with the caller's
         * key.
         */
        private const val keySeed: Long = -986538025543597062L

        // Decodes `length` characters of encryptedChars starting at `offset`,
        // using helper methods resolved by reflection and cached in CommonConfigBuilder.
        fun decode(key: Char, offset: Int, length: Int): String {
            // Neither loop increments state.position itself; it moves only through the
            // reflectively invoked method that receives state, so both loops depend on that call
            // to finish.
            val state = DecryptionState()
            // First pass stores one Long per output character here; the second pass narrows them
            // into chars.
            val values = LongArray(length)
            try {
                state.position = 0
                while (state.position < length) {
                    val index = state.position
                    val encoded = encryptedChars[offset + state.position]

                    // Cache entries are keyed by fixed integers, so resolveClass and getMethod run
                    // only while the entry is null; later calls reuse the cached Method.
                    var widenMethod = CommonConfigBuilder.methodCache[276083759]
                    if (widenMethod == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionChild(0L) + 49,
                            (when {
                                // The sign of the minimum volume becomes 1, 0 or -1 before
                                // conversion to Char.
                                minVolume > 0.0f -> 1
                                minVolume == 0.0f -> 0
                                else -> -1
                            }).toChar(),
                            View.combineMeasuredStates(0, 0) + 2532
                        ) as Class<*>
                        // b is 3 and b1 is 0, so this calls methodName(3, 0, 0).
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        widenMethod = cls.getMethod(
                            methodName(b, b1.toShort(), b1.toInt()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = widenMethod
                    }
                    // Invoking with a null receiver targets a static method; its result is cast to
                    // Long.
                    val widened = (widenMethod as Method).invoke(null, encoded.code) as Long

                    var mixMethod = CommonConfigBuilder.methodCache[-408333954]
                    if (mixMethod == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cls = CommonConfigBuilder.resolveClass(
                            globalActionKeyTimeout.sign + 49,
                            (TextUtils.indexOf("", '0') + 1).toChar(),
                            3217 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        val b: Byte = 1
                        val b1 = (b - 1).toByte()
                        mixMethod = cls.getMethod(
                            methodName(b, b1.toShort(), b1.toInt()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = mixMethod
                    }
                    // Each value depends on the widened char, its position, keySeed and the
                    // caller's key code.
                    values[index] = (mixMethod as Method).invoke(
                        null,
                        widened,
                        state.position.toLong(),
                        keySeed,
                        key.code
                    ) as Long

                    var advanceMethod = CommonConfigBuilder.methodCache[-889968282]
                    if (advanceMethod == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 39,
                            (17520 - Drawable.resolveOpacity(0, 0)).toChar(),
                            1993 - View.resolveSizeAndState(0, 0, 0)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        advanceMethod = cls.getMethod(
                            methodName(b, b1.toShort(), b1.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }

                // Second pass keeps only the low 16 bits of each value, via toInt then toChar.
                val chars = CharArray(length)
                // Reset is needed because the first pass leaves position at length.
                state.position = 0
                while (state.position < length) {
                    chars[state.position] = values[state.position].toInt().toChar()

                    // Same cache key as in the first pass, so this lookup normally finds the
                    // Method already stored.
                    var advanceMethod = CommonConfigBuilder.methodCache[-889968282]
                    if (advanceMethod == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = CommonConfigBuilder.resolveClass(
                            39 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (17521 - zoomControlsTimeout.sign).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 1994
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        advanceMethod = cls.getMethod(
                            methodName(b, b1.toShort(), b1.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                return String(chars)
            } catch (e: Throwable) {
                // Method.invoke wraps failures of the target in InvocationTargetException, so this
                // rethrows the underlying cause, or the throwable itself when it has no cause.
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from nameBytes.
        private fun methodName(b: Byte, s: Short, i: Int): String {
            // Trace for i = 0: doubled is 0, result has one byte and last is 0, so the loop
            // returns after the first write without reading source; the name is the single
            // character with code 100 - b, for example 97 when b is 3.
            var current = 100 - b
            val source = nameBytes
            var sourceIndex = 3 - s * 4
            val doubled = i * 2
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            // A null source only shifts the starting value; the source!! read later is reached
            // only when last is above 0.
            if (source == null) {
                current += -sourceIndex
            }
            while (true) {
                result[position] = current.toByte()
                sourceIndex++
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                current += -source!![sourceIndex]
            }
        }
    }

    /**
     * Logging happens before cancellation; the returned string is interned, so repeated events
     * reuse the pooled instance.
     */
    override suspend fun emit(value: DocumentAnalysisEvent) {
        Timber.d(
            "${handler.autoCaptureUnclassifiedIdPrefix}${
                Obfuscator.decode(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    Color.alpha(0),
                    24 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ).intern()
            }"
        )

        // The safe call makes this a no-op when no timer job is set; cancelling an already
        // finished job does nothing.
        handler.autoCaptureUnclassifiedTimerJob?.cancel()
    }
}
