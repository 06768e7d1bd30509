/*
 * Logs a Throwable at error level through Timber, with a message string built at runtime from
 * static tables in the companion object. The class is a one-argument function, so callers can pass
 * INSTANCE wherever a (Any?) -> Any? callback is expected. The untyped invoke casts its argument
 * and hands it to the typed invoke. That one computes five numeric arguments from platform calls
 * and passes them to decodeString, which fills a one-slot array with the message. decodeString
 * reaches several helpers through reflection and caches each Method in
 * CommonConfigBuilder.methodCache. The companion's init fills the tables before INSTANCE exists,
 * so they are set by the time any instance can be called.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda

import timber.log.Timber

/**
 * Extends Lambda with arity 1 and implements Function1, so Kotlin callers can call INSTANCE like a
 * plain (Any?) -> Any? function.
 */
internal class StreamRecordingErrorLogger internal constructor() : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Casts p1 to Throwable, so a non-Throwable argument raises ClassCastException before anything
     * is logged. After the typed call it returns Unit, which is what the function type expects.
     */
    override fun invoke(p1: Any?): Any? {
        val step = counterB + 67
        counterA = step % 128
        val parity = step % 2
        invoke(p1 as Throwable)
        val unit = Unit
        val next = counterA + 21
        counterB = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * Gathers the decode arguments from framework calls plus constants, decodes the message, and
     * logs e with it through Timber's error level.
     */
    fun invoke(e: Throwable) {
        val step = counterB + 99
        counterA = step % 128
        val parity = step % 2
        val forest = Timber.Forest
        val key = (ViewConfiguration.getScrollBarSize() shr 8) + 51559711
        val xorMask = Color.red(0).toByte()
        val addend = (54 - TextUtils.indexOf("", "", 0, 0)).toShort()
        val seedIndex = TextUtils.indexOf("", '0') - 17
        val offset = -187524536 + (ViewConfiguration.getDoubleTapTimeout() shr 16)
        // One-slot array that serves as an output parameter, because decodeString returns nothing
        // and writes its string to index 0.
        val result = arrayOfNulls<Any>(1)
        decodeString(key, xorMask, addend, seedIndex, offset, result)
        // intern() returns the pooled canonical instance of the decoded string, so equal messages
        // share one object.
        forest.e(e, (result[0] as String).intern())
        val next = counterB + 57
        counterA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Every use converts the operand to Long, XORs with MASK, then narrows with toInt() or
         * smaller. Only MASK's low 32 bits can change the result, and only its low 8 or 16 bits
         * once the value is narrowed to Byte or Short.
         */
        private const val MASK = 0x8c09094e0b97869L

        /**
         * Shared static state read by decodeString and methodName. It is set only by initLookup,
         * initData and the counter updates, and it has no synchronization.
         */
        private var lookupBytes: ByteArray? = null
        private var lookupSeed = 0
        private var keyOffset = 0
        private var decodeParam = 0
        private var valueKey = 0
        private var shortData: ShortArray? = null
        private var byteData: ByteArray? = null
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var counterA = 0
        private var counterB = 0

        @JvmField
        val INSTANCE: StreamRecordingErrorLogger

        /**
         * initLookup must run before anything calls methodName, and initData before decodeString
         * reads the keys and tables. Both run here, before INSTANCE is built.
         */
        init {
            initLookup()
            decodeCounterA = 0
            decodeCounterB = 1
            counterA = 0
            counterB = 1
            initData()
            INSTANCE = StreamRecordingErrorLogger()
            val step = counterB + 21
            counterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Rebuilds the log message from the encoded tables, using helper methods
         * resolved by reflection, and stores it in [out] at index 0.
         */
        private fun decodeString(key: Int, xorMask: Byte, addend: Short, seedIndex: Int, offset: Int, out: Array<Any?>) {
            // Three stages. First, a reflected two-int helper derives a character count from
            // seedIndex and valueKey. A count of -1 may switch to a marker path that re-derives
            // the count from byteData or shortData. Finally, if the count is positive, a reflected
            // four-argument helper sets up state and the first character, and the rest are rebuilt
            // one by one into builder.
            val state = DecodeState()
            val builder = StringBuilder()
            val seedKey = valueKey
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = seedKey
                args[0] = seedIndex
                var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val type = CommonConfigBuilder.resolveClass(
                        39 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        (17520 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                        Color.rgb(0, 0, 0) + 16779209
                    ) as Class<*>
                    val zero: Byte = 0
                    val start: Byte = zero
                    method = type.getMethod(
                        methodName(zero.toShort(), start.toInt(), (start - 1).toByte().toShort()),
                        Int::class.java, Int::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so
                // rethrowing the cause hands the caller the callee's original exception.
                throw e.cause ?: e
            }
            val isMarker: Int
            // isMarker becomes 1 only when the helper returned -1 and the stepped counter is even.
            // Any other count leaves it 0 and skips the table lookup.
            if (count == -1) {
                val step = decodeCounterB + 35
                decodeCounterA = step % 128
                isMarker = if (step % 2 == 0) 1 else 0
            } else {
                isMarker = 0
            }
            if (isMarker != 0) {
                var data = byteData
                if (data != null) {
                    val step = decodeCounterB + 11
                    decodeCounterA = step % 128
                    val parity = step % 2
                    val size = data.size
                    val decoded = ByteArray(size)
                    // Builds a transformed copy one byte at a time through a reflected one-int
                    // helper. byteData itself is left as it is, and only the local data points to
                    // the copy.
                    for (index in 0 until size) {
                        val raw = data[index]
                        val byteValue = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var method: Any? = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val classIndex = 78 - TextUtils.lastIndexOf("", '0', 0, 0)
                                val minVolume = AudioTrack.getMinVolume()
                                val type = CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    (11005 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                    1579 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = type.getMethod(
                                    methodName(zero.toShort(), (zero.toInt() or 0x37).toByte().toInt(), (-1).toShort()),
                                    Int::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = byteValue
                    }
                    data = decoded
                }
                // With a byte table present, the count comes from byteData at a position that a
                // reflected helper computes from offset and keyOffset. Otherwise it comes from
                // shortData at offset plus the masked keyOffset.
                if (data != null) {
                    val source = byteData
                    val offsetKey = keyOffset
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = offset
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                Color.argb(0, 0, 0, 0) + 39,
                                (17520 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 1993
                            ) as Class<*>
                            val zero: Byte = 0
                            val start: Byte = zero
                            method = type.getMethod(
                                methodName(zero.toShort(), start.toInt(), (start - 1).toByte().toShort()),
                                Int::class.java, Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The sum is narrowed with toByte(), so it wraps into -128..127. For example,
                    // 100 + 100 gives -56, which fails the count > 0 test below and yields an
                    // empty message.
                    count = ((source!![position].toLong() xor MASK).toInt().toByte()
                            + (valueKey.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    count = ((shortData!![offset + (keyOffset.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort()
                            + (valueKey.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            if (count > 0) {
                val step = decodeCounterB + 73
                decodeCounterA = step % 128
                val parity = step % 2
                // Start index into the table. The loop below reads it and then decrements it, so
                // characters come from the table in reverse. isMarker adds one when the marker
                // path was taken.
                state.index = offset + count - 2 + (keyOffset.toLong() xor MASK).toInt() + isMarker
                val param = decodeParam
                // The reflected helper gets the shared state, so it can write state.currentChar.
                // Its return value is cast back to StringBuilder and receives the first character.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = param
                    args[1] = key
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        val classIndex = 33 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                        val classChar = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = CommonConfigBuilder.resolveClass(
                            classIndex,
                            classChar,
                            (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 2156
                        ) as Class<*>
                        // The size of lookupBytes is narrowed to Byte and then used to pick the
                        // helper's name through methodName.
                        val size = lookupBytes!!.size.toByte()
                        method = type.getMethod(
                            methodName(0.toShort(), size.toInt(), (size - 5).toByte().toShort()),
                            Any::class.java, Int::class.java, Int::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar
                var data = byteData
                if (data != null) {
                    val size = data.size
                    val decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val loopStep = decodeCounterA + 81
                        decodeCounterB = loopStep % 128
                        if (loopStep % 2 == 0) {
                            decoded[index] = (data[index].toLong() or MASK).toInt().toByte()
                            continue
                        }
                        decoded[index] = (data[index].toLong() xor MASK).toInt().toByte()
                        index++
                    }
                    data = decoded
                }
                // useBytes is 1 exactly when byteData is non-null, because data is then a fresh
                // copy of it. It picks byteData or shortData for every remaining character.
                val useBytes: Int
                if (data != null) {
                    val flagStep = decodeCounterA + 45
                    decodeCounterB = flagStep % 128
                    val flagParity = flagStep % 2
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                // Starts at 1 because the first character was already appended, so the loop adds
                // count - 1 more.
                state.counter = 1
                while (state.counter < count) {
                    if ((useBytes xor 1) != 1) {
                        // Each character is the previous one plus a delta: the masked table entry
                        // plus addend, narrowed, then XORed with xorMask. For example, previous
                        // 'A' (65), entry 3, addend 54 and xorMask 0 give 65 + 57 = 122, which is
                        // 'z'.
                        val encoded = (byteData!![state.index--].toLong() xor MASK).toInt().toByte()
                        state.currentChar = (state.previousChar.code + ((encoded + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        // Same delta rule as the byte branch, but narrowed to Short, so entries
                        // and sums keep 16 bits before the XOR.
                        val encoded = (shortData!![state.index--].toLong() xor MASK).toInt().toShort()
                        state.currentChar = (state.previousChar.code + ((encoded + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.counter++
                }
            }
            // When count is zero or negative, nothing is appended and the slot gets an empty
            // string.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the lookup table.
        private fun methodName(count: Short, start: Int, offset: Short): String {
            // Writes last + 1 bytes, where last = count * 4. The first byte is start + 67, and
            // each later byte adds the next lookupBytes entry to a running sum. The string is read
            // as ISO-8859-1, so each byte becomes exactly one char. With count 0 the method
            // returns after the first byte and never reads the table.
            var index = offset + 4
            var value = start + 67
            val source = lookupBytes
            val last = count * 4
            val result = ByteArray(last + 1)
            val position: Int
            // With no table, last is added to the first value. Either way writing starts at
            // position 0.
            if (source == null) {
                position = 0
                value = last + value
            } else {
                position = 0
            }
            var current = position
            while (true) {
                result[current] = value.toByte()
                if (current == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // index starts at offset + 4 and is incremented before each read, so the first
                // entry read is offset + 5.
                index++
                val next = source!![index]
                current++
                value += next
            }
        }

        /**
         * Sets the keys that decodeString XORs with MASK and the table it reads. It is called from
         * the companion's init.
         */
        internal fun initData() {
            keyOffset = -342614575
            valueKey = -524715912
            decodeParam = 475282255
            byteData = byteArrayOf()
        }

        /**
         * Sets the table that methodName sums over, along with lookupSeed. Init calls this before
         * initData.
         */
        internal fun initLookup() {
            lookupBytes = byteArrayOf()
            lookupSeed = 97
        }
    }
}
