/*
 * Logs a Throwable at error level through Timber, with the event placed between two decoded pieces
 * of text, and is shaped as a function so it can serve as an error callback. The companion decoder
 * turns each input char into a Long through a method looked up by reflection, XORs it with a fixed
 * key, and narrows the result back to chars. Method handles are stored in
 * CommonConfigBuilder.methodCache under integer ids, so each lookup happens once. The guard and
 * cycle counters live in the companion and are shared by every instance. The companion init calls
 * initDecodeState before it resets the counters, so the decode state is set before any decode
 * runs.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.data.Event
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements (Throwable) -> Unit, so an instance can be passed wherever a Kotlin error lambda is
 * expected; the captured event is only read to build the message.
 */
internal class SendEventUsingCustomTokenOnError(private val event: Event) : (Throwable) -> Unit {

    /**
     * Builds prefix, then the event's toString, then suffix, and logs the text with the Throwable
     * attached. Afterwards it moves guardB forward from guardA.
     */
    private fun logError(it: Throwable) {
        val forest = Timber.Forest
        val event = this.event
        val builder = StringBuilder(32)
        val prefixKey = TextUtils.getTrimmedLength("") + 45751
        val prefix = arrayOfNulls<Any>(1)
        com_telrofen_welcome_sdk_data_EventKt_com_telrofen_welcome_sdk_data_buildEventData_1_invoke_default_SendEventUsingCustomTokenOnError_decodeString("", prefixKey, prefix)
        // intern returns the pooled instance, so repeated calls share one String object for each
        // decoded piece.
        val withEvent = builder.append((prefix[0] as String).intern()).append(event)
        // Shifting the touch slop right by 8 bits leaves 0 for any slop below 256, so the key is
        // 3433 in that case.
        val suffixKey = 3433 - (ViewConfiguration.getTouchSlop() shr 8)
        val suffix = arrayOfNulls<Any>(1)
        com_telrofen_welcome_sdk_data_EventKt_com_telrofen_welcome_sdk_data_buildEventData_1_invoke_default_SendEventUsingCustomTokenOnError_decodeString("", suffixKey, suffix)
        // Timber.Forest.e hands the throwable and message to every planted tree; if no tree is
        // planted, nothing is written.
        forest.e(it, withEvent.append((suffix[0] as String).intern()).toString())
        // Example: with guardA at 0, guardB becomes 43.
        val exit = guardA + 43
        guardB = exit % 128
    }

    /**
     * Moves guardA forward before logging and checks parity after, so the log is written even on
     * the path that throws. Example: guardB 1 gives entry 28 and guardA 28; 28 is even, so the
     * call returns normally.
     */
    override fun invoke(it: Throwable) {
        val entry = guardB + 27
        guardA = entry % 128
        val odd = entry % 2
        logError(it = it)
        if (odd != 0) {
            throw NullPointerException()
        }
    }

    private companion object {
        /**
         * Stepped modulo 128 inside the decoder only.
         */
        private var cycleIndexA: Int = 0
        private var cycleIndexB: Int = 1
        // Parity counters; an odd step makes the caller throw.
        private var guardA: Int = 0
        private var guardB: Int = 1
        /**
         * Read only as decodeShift - 4, the seed for decodeMethodName; with the 4 set in
         * initDecodeState, that seed is 0.
         */
        private var decodeShift: Int = 0
        private var decodeTable: ByteArray? = null
        private var xorKey: Long = -6895712744068985692L

        init {
            initDecodeState()
            cycleIndexA = 0
            cycleIndexB = 1
            guardA = 0
            guardB = 1
        }

        /**
         * A non-null table sends decodeMethodName down its table branch.
         */
        private fun initDecodeState() {
            decodeTable = byteArrayOf()
            decodeShift = 4
        }

        /** Decodes an obfuscated string literal with [multiplier] as key and stores it in [result] at index 0. */
        private fun com_telrofen_welcome_sdk_data_EventKt_com_telrofen_welcome_sdk_data_buildEventData_1_invoke_default_SendEventUsingCustomTokenOnError_decodeString(
            encoded: String?,
            multiplier: Int,
            result: Array<Any?>
        ): Unit {
            val chars: CharArray? = if (encoded != null) {
                val entry = cycleIndexB + 79
                cycleIndexA = entry % 128
                if (entry % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                encoded.toCharArray()
            } else {
                null
            }
            // DecodeState carries the key and the index that the reflective methods receive. The
            // loop body never increments state.index itself, so the loop moves forward only
            // through the method cached under -693219838.
            val state = DecodeState()
            state.key = multiplier
            val length = chars!!.size
            val temp = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = cycleIndexA + 49
                cycleIndexB = step % 128
                val idx = state.index
                val ch = chars[state.index]
                val mixed = try {
                    var method = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            71 - View.resolveSize(0, 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            -1 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException that Method.invoke throws, so the
                    // caller sees the invoked method's own exception, or the wrapper itself if it
                    // has no cause.
                    throw e.cause ?: e
                }
                temp[idx] = mixed xor (xorKey xor 0x7924f04176545a52L)
                try {
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 88,
                            View.MeasureSpec.getSize(0).toChar(),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 955
                        ) as Class<*>
                        val first = (decodeShift - 4).toByte()
                        method = owner.getMethod(
                            decodeMethodName(first.toInt(), first.toShort(), first.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Narrows each Long to Int and then to Char, which keeps the low 16 bits. Example:
            // 0x10041L becomes 65601, then char 0x0041.
            val buffer = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                buffer[state.index] = temp[state.index].toInt().toChar()
                try {
                    // The first loop runs over the same length and caches this id, so in a normal
                    // run this lookup finds the cached entry.
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", "") + 87,
                            (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                            AndroidCharacter.getMirror('0').code + 907
                        ) as Class<*>
                        val first = (decodeShift - 4).toByte()
                        method = owner.getMethod(
                            decodeMethodName(first.toInt(), first.toShort(), first.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Callers read result[0] and cast it to String.
            result[0] = String(buffer)
        }

        /** Builds a reflective method name from [decodeTable]. */
        private fun decodeMethodName(offset: Int, count: Short, seed: Int): String {
            val start = seed * 4 + 105
            var value = count * 2 + 1
            val table = decodeTable
            var tableIndex = 4 - offset * 4
            val out = ByteArray(value)
            val size: Int
            var written: Int
            var delta: Int
            if (table == null) {
                delta = start
                written = 0
                size = value
            } else {
                out[0] = start.toByte()
                written = 1
                if (written == value) {
                    return String(out, Charsets.ISO_8859_1)
                }
                delta = table[tableIndex].toInt()
                size = value
                value = start
            }
            // Each pass writes one byte and reads the next delta only if more bytes remain, so the
            // table is never read past the last byte it needs.
            while (true) {
                tableIndex++
                value -= delta
                out[written] = value.toByte()
                written++
                if (written == size) {
                    break
                }
                delta = table!![tableIndex].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
