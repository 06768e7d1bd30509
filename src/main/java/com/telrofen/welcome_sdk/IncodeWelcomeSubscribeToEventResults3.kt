/*
 * Receives each InterviewEventResult, logs it at debug level with a decrypted format message and
 * forwards it unchanged to the wrapped OnboardingListenerWrapper. invoke calls logEvent, which
 * computes an offset, calls the companion's decrypt, logs through Timber.d and then calls
 * listener.onEvent. decrypt first maps keyTable through a reflected per-char method and derives a
 * numeric key from seedValue through another reflected method. It then maps the input from its
 * last element to its first. All counters, flags and tables live in the companion object, so every
 * instance shares them, and the companion's init must run before decrypt.
 */
package com.telrofen.welcome_sdk

import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.results.InterviewEventResult
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import timber.log.Timber

/**
 * Each instance holds only the listener, which receives every event after it has been logged.
 */
internal class IncodeWelcomeSubscribeToEventResults3 internal constructor(
    private val listener: OnboardingListenerWrapper
) : Function1<InterviewEventResult, Unit> {

    /**
     * Steps the shared companion counters and delegates to logEvent, which both logs and forwards
     * the event.
     */
    override fun invoke(eventResult: InterviewEventResult) {
        val i = stateA + 109
        stateB = i % 128
        val i2 = i % 2
        logEvent(eventResult)
        val exit = stateA + 121
        stateB = exit % 128
        if (exit % 2 != 0) {
            val i3 = 15 / 0
        }
    }

    private fun logEvent(result: InterviewEventResult) {
        val i = stateB + 23
        stateA = i % 128
        val i2 = i % 2
        // PointF.length(0f, 0f) is 0, so the sign term is 0 and offset is 127. decrypt adds this
        // offset to each input byte when indexing the key table.
        val length = PointF.length(0.0f, 0.0f)
        val offset = 127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        val message = arrayOfNulls<Any>(1)
        decrypt(null, null, "", offset, message)
        // Timber.d treats the decrypted text as a format string and result as its argument, so the
        // event's string form fills any placeholder.
        Timber.d((message[0] as String).intern(), result)
        // The listener is called only after logging, so an exception from decrypt or Timber keeps
        // the event from reaching it.
        listener.onEvent(result)
        val exit = stateA + 59
        stateB = exit % 128
        val i3 = exit % 2
    }

    companion object {
        /**
         * decodeString reads stringBytes to build reflected method names. decrypt maps through
         * keyTable, and turns seedValue into the numeric key that is subtracted from every output
         * char.
         */
        private var stringBytes: ByteArray? = null
        private var initialOffset: Int = 0
        private var counterA: Int = 0
        private var counterB: Int = 1
        private var stateB: Int = 0
        private var stateA: Int = 1
        private var keyTable: CharArray? = CharArray(0)
        private var seedValue: Int = 1317680325
        /**
         * decrypt checks useByteInput first and useCharInput second. Only init sets them, both to
         * true, so decrypt always takes the byte path and never reaches the char or IntArray path.
         */
        private var useCharInput: Boolean = true
        private var useByteInput: Boolean = true

        init {
            // stringBytes must be set before any decrypt call, because decodeString reads it
            // whenever a method name is needed.
            initStringBytes()
            counterA = 0
            counterB = 1
            stateB = 0
            stateA = 1
            keyTable = CharArray(0)
            seedValue = 1317680325
            useCharInput = true
            useByteInput = true
        }

        // Maps each input element, read from the end, through the decoded key table; helpers are resolved by reflection.
        private fun decrypt(
            charInput: String?,
            intInput: IntArray?,
            byteInput: String?,
            offset: Int,
            result: Array<Any?>
        ) {
            // ISO_8859_1 turns each char into one byte. Kotlin Byte is signed, so char codes
            // 128..255 become -128..-1.
            val bytes = byteInput?.toByteArray(Charsets.ISO_8859_1)
            val chars: CharArray?
            if (charInput != null) {
                val step = counterB + 87
                counterA = step % 128
                if (step % 2 != 0) {
                    charInput.toCharArray()
                    throw NullPointerException()
                }
                chars = charInput.toCharArray()
            } else {
                chars = null
            }
            // RangeCursor carries index and length. The byte and char paths rely on a reflected
            // step to advance index, while the IntArray path increments it directly.
            val cursor = RangeCursor()
            var keys = keyTable
            // Each keyTable char goes through the reflected one-Int method under id 74796453, and
            // the results form a local table. keyTable itself is never reassigned, so this mapping
            // repeats on every call.
            if (keys != null) {
                val size = keys.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    val keyChar = keys[index]
                    decoded[index] = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            // The class and method are resolved once and cached, so later calls
                            // skip resolveClass and decodeString.
                            val cls = CommonConfigBuilder.resolveClass(
                                41 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                3611 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            val first: Byte = -1
                            val second: Byte = (-first).toByte()
                            method = cls.getMethod(
                                decodeString(first, second.toShort(), (second - 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause of the reflective wrapper, so the caller receives the
                        // exception thrown by the target method itself.
                        throw e.cause ?: e
                    }
                }
                keys = decoded
            }
            val seed = seedValue
            // The key is seedValue passed through the reflected one-Int method under id
            // 1504177578. It is subtracted from every looked-up table char below.
            val key = try {
                val args = arrayOf<Any?>(seed)
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 67,
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        TextUtils.indexOf("", '0', 0) + 1927
                    ) as Class<*>
                    val first: Byte = -1
                    val second: Byte = (first + 1).toByte()
                    method = cls.getMethod(
                        decodeString(first, second.toShort(), second.toInt()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                val step = counterB + 9
                counterA = step % 128
                val parity = step % 2
                // bytes!! requires byteInput to be non-null on this path.
                cursor.length = bytes!!.size
                val out = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // Reads bytes from last to first and indexes keys at byte + offset. With
                    // offset 127, a byte of -1 selects index 126 and a byte of 65 selects 192. If
                    // that entry has code 300 and key is 200, the output char has code 100, and
                    // toChar() keeps only the low 16 bits of the difference.
                    out[cursor.index] =
                        (keys!![bytes[cursor.length - 1 - cursor.index] + offset].code - key).toChar()
                    // Nothing else in this loop changes cursor.index. It ends only because the
                    // reflected two-argument method under id -1362111163, given the cursor in both
                    // slots, advances it.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val classId = 34 - View.combineMeasuredStates(0, 0)
                            val classKey = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val cls = CommonConfigBuilder.resolveClass(
                                classId, classKey,
                                2647 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            ) as Class<*>
                            val first: Byte = -1
                            val second: Byte = (first + 3).toByte()
                            method = cls.getMethod(
                                decodeString(first, second.toShort(), (second - 2).toByte().toInt()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Returning here keeps the char and IntArray paths from overwriting result[0].
                result[0] = String(out)
                return
            }
            // Unlike the byte path, the char path subtracts offset from each char code before
            // indexing keys.
            if (useCharInput) {
                cursor.length = chars!!.size
                val out = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    out[cursor.index] =
                        (keys!![chars[cursor.length - 1 - cursor.index].code - offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        // This is the same cache id the byte path uses, so whichever path resolves
                        // the method first fills the cache for the other.
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 34,
                                (android.os.Process.myPid() shr 22).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 2646
                            ) as Class<*>
                            val first: Byte = -1
                            val second: Byte = (first + 3).toByte()
                            method = cls.getMethod(
                                decodeString(first, second.toShort(), (second - 2).toByte().toInt()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result[0] = String(out)
                return
            }
            // The IntArray path increments cursor.index itself. Like the char path, it subtracts
            // offset from each element before indexing keys.
            cursor.length = intInput!!.size
            val out = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val step = counterB + 79
                counterA = step % 128
                val parity = step % 2
                out[cursor.index] =
                    (keys!![intInput[cursor.length - 1 - cursor.index] - offset].code - key).toChar()
                cursor.index++
            }
            result[0] = String(out)
        }

        /**
         * Builds a reflected method name. out has 2 * count + 1 bytes and the first byte is seed +
         * 119, or 2 * count minus the starting index when stringBytes is null. Each later byte
         * subtracts the next stringBytes entry, starting at index first + 5. Every call here
         * passes count 0, so out holds one byte and stringBytes is never read.
         */
        private fun decodeString(first: Byte, seed: Short, count: Int): String {
            var index = first + 4
            var value = seed + 119
            val last = count * 2
            val bytes = stringBytes
            val out = ByteArray(last + 1)
            var position = 0
            if (bytes == null) {
                value = -index + last
            }
            while (true) {
                index++
                out[position] = value.toByte()
                if (position == last) {
                    break
                }
                position++
                value = -bytes!![index] + value
            }
            return String(out, Charsets.ISO_8859_1)
        }

        internal fun initStringBytes() {
            stringBytes = ByteArray(0)
            initialOffset = 236
        }
    }
}
