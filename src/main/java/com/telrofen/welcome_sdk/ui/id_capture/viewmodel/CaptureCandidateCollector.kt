/*
 * Handles capture-candidate events from document analysis: each emitted value is logged and then
 * handed to the view model's capture result holder. The log text comes from decode in the
 * companion object. decode maps every entry of decodeTable, and decodeKey, through methods found
 * by reflection, then reads the input back to front and subtracts the key from table lookups. Each
 * method is resolved once and then reused from CommonConfigBuilder.reflectionCache under a fixed
 * integer key, with its name built by methodName. The companion's counters and table are shared by
 * every call.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Gets the candidate at construction and each value through emit, so the logged candidate and the
 * forwarded value can differ.
 */
internal class CaptureCandidateCollector(
    private val candidate: DocumentAnalysisEvent.CaptureCandidateGenerated,
    private val viewModel: IdCaptureViewModel,
) : FlowCollector<DocumentAnalysisEvent.CaptureCandidateGenerated> {
    /**
     * Logs before updating, so the log line appears even if the holder update throws.
     */
    override suspend fun emit(value: DocumentAnalysisEvent.CaptureCandidateGenerated) {
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // With data 0 the fraction is 0.0f, its sign term is 0, and offset comes out as 127;
        // decode uses offset to shift each input byte or char before the table lookup.
        val offset = 127 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        Timber.d(decode(null, null, "", offset).intern() + candidate)
        // Forwards the emitted value, not the constructor's candidate.
        viewModel.captureResultHolder.updateAutoCaptureResultConditionally(value)
    }

    companion object {
        /**
         * Non-null, so methodName takes its non-null branch.
         */
        private val nameBytes: ByteArray? = ByteArray(0)
        private val nameSeed: Int = 190

        // Counters that select between the decoding variants
        private var decodeStep: Int = 0
        private var decodeRound: Int = 1

        /**
         * Empty here, so the mapping loop in decode runs zero times and produces an empty table.
         */
        private var decodeTable: CharArray? = CharArray(0)
        /**
         * Passed through a reflective method to get the key that decode subtracts from every
         * looked-up char.
         */
        private var decodeKey: Int = 1317680297
        /**
         * Each flag picks an input branch in decode, and the byte branch is tested first, so while
         * useByteInput is true the other two branches are never reached.
         */
        private var useCharInput: Boolean = true
        private var useByteInput: Boolean = true

        // Decodes an obfuscated string; the table and key are transformed through reflectively resolved methods
        private fun decode(encodedChars: String?, encodedInts: IntArray?, encodedBytes: String?, offset: Int): String {
            val bytes = encodedBytes?.toByteArray(Charsets.ISO_8859_1)
            val chars = encodedChars?.toCharArray()
            val cursor = DecodeCursor()
            // When the table is null the mapping is skipped and the table stays null.
            var table = decodeTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    // With the initial decodeRound of 1, decodeStep becomes 114 % 128 = 114.
                    val step = decodeRound + 113
                    decodeStep = step % 128
                    val c = table[i]
                    val charValue: Char
                    try {
                        // On a cache miss the class is resolved from computed arguments:
                        // combineMeasuredStates(0, 0) is 0, giving 41, and lastIndexOf on an empty
                        // string is -1, giving 3611.
                        var method = CommonConfigBuilder.reflectionCache.get(74796453)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.resolveClass(
                                View.combineMeasuredStates(0, 0) + 41,
                                Drawable.resolveOpacity(0, 0).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 3612
                            ) as Class<*>
                            val b: Byte = 1
                            val b1 = (b - 1).toByte()
                            method = clazz.getMethod(methodName(b.toShort(), b1.toInt(), b1), Integer.TYPE)
                            CommonConfigBuilder.reflectionCache.put(74796453, method)
                        }
                        charValue = (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, so rethrowing
                        // the cause surfaces the original exception.
                        throw e.cause ?: e
                    }
                    mapped[i] = charValue
                }
                table = mapped
            }
            val key: Int
            try {
                var method = CommonConfigBuilder.reflectionCache.get(1504177578)
                if (method == null) {
                    val clazz = CommonConfigBuilder.resolveClass(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 68,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 1926
                    ) as Class<*>
                    // 190 and 3 is 2, so b is 2 and b1 is 0, which gives methodName a one-byte
                    // length.
                    val b = (nameSeed and 3).toByte()
                    val b1 = (b - 2).toByte()
                    method = clazz.getMethod(methodName(b.toShort(), b1.toInt(), b1), Integer.TYPE)
                    CommonConfigBuilder.reflectionCache.put(1504177578, method)
                }
                key = (method as Method).invoke(null, decodeKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                // Throws if encodedBytes is null while this branch is selected.
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    decoded[cursor.position] =
                        (table!![bytes[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                    try {
                        var method = CommonConfigBuilder.reflectionCache.get(-1362111163)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.resolveClass(
                                View.resolveSizeAndState(0, 0, 0) + 34,
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 2647
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = clazz.getMethod(methodName(b.toShort(), b1.toInt(), b1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.reflectionCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(decoded)
            }
            if (useCharInput) {
                val step = decodeStep + 81
                decodeRound = step % 128
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    decoded[cursor.position] =
                        (table!![chars[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                    try {
                        var method = CommonConfigBuilder.reflectionCache.get(-1362111163)
                        if (method == null) {
                            // These arguments evaluate to the same 34, 0 and 2646 as the byte
                            // branch, consistent with both sites sharing cache key -1362111163.
                            val clazz = CommonConfigBuilder.resolveClass(
                                View.MeasureSpec.getMode(0) + 34,
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                2646 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = clazz.getMethod(methodName(b.toShort(), b1.toInt(), b1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.reflectionCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(decoded)
            }
            cursor.length = encodedInts!!.size
            val decoded = CharArray(cursor.length)
            cursor.position = 0
            val step = decodeStep + 115
            decodeRound = step % 128
            while (cursor.position < cursor.length) {
                val loopStep = decodeStep + 15
                decodeRound = loopStep % 128
                val next: Int
                // The parity of loopStep picks which of the two index formulas is used.
                if (loopStep % 2 == 0) {
                    decoded[cursor.position] =
                        (table!![encodedInts[(cursor.length - 1) / cursor.position] shr offset].code + key).toChar()
                    next = cursor.position % 1
                } else {
                    decoded[cursor.position] =
                        (table!![encodedInts[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
                    next = cursor.position + 1
                }
                cursor.position = next
            }
            val result = String(decoded)
            val endStep = decodeStep + 47
            decodeRound = endStep % 128
            return result
        }

        // Builds the name of a reflectively resolved method
        private fun methodName(seed: Short, offset: Int, lengthSeed: Byte): String {
            // Example: for the call with b = 1 and b1 = 0, value starts at 120 and length is 1.
            var index = 3 - offset * 2
            var value = 121 - seed
            // Every call in decode passes lengthSeed 0, so length is 1 and the loop returns after
            // writing one byte, without reading source.
            val length = 1 - lengthSeed * 3
            val source = nameBytes
            val result = ByteArray(length)
            var position: Int
            if (source == null) {
                // Applies only to a null source; it lowers the first byte by length.
                value += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                result[position] = value.toByte()
                // Returns when all bytes are written, decoded as ISO-8859-1 so each byte maps to
                // one char.
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the next source entry.
                value += -source!![index]
                position = next
            }
        }
    }

}
