/*
 * Wraps a one-argument callable that casts its argument to String and passes it to
 * onDatePickerDismiss on a DynamicFormsViewModel receiver. The name and signature strings given to
 * the FunctionReferenceImpl constructor come from firstSegment and secondSegment. Each of those
 * computes five numbers from platform constants and calls decodeText, which writes its string into
 * a one-element array. decodeText finds helper methods by reflection through
 * CommonConfigBuilder.resolveClass, caches them in CommonConfigBuilder.methodCache, and builds
 * characters with a DecodeState. Counters in the companion are shared across all calls and are
 * updated without locking.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

// Name and signature of the referenced view model method are decoded at runtime.
internal class `DatePickerDismissReference`(receiver: Any?) : FunctionReferenceImpl(1, receiver, DynamicFormsViewModel::class.java,
firstSegment(),
        secondSegment(),
        0), kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Holds the decoding inputs and counters. Kotlin runs the property initializers first and then
     * the init block at the bottom, so initSource replaces the initial null and 0 before any
     * decoding happens.
     */
    private companion object {
        /**
         * decodeString reads this array as its step source; a null value sends it through the
         * extra initial-step branch.
         */
        private var sourceBytes: ByteArray? = null
        private var seedValue: Int = 0
        
        /**
         * cursorA and cursorB are updated in turn with % 128, which keeps both in 0..127; the
         * parity of each sum chooses between paired branches in decodeText.
         */
        private var cursorA = 0
        private var cursorB = 1
        
        /**
         * invoke reads stateA and writes stateB; no shown code assigns stateA, so each call
         * computes the same sum.
         */
        private var stateA: Int = 0
        private var stateB: Int = 1
        
        private val keyA = -1538891015
        /**
         * Non-null but empty, so every bytes != null check in decodeText takes the byte path.
         */
        private val byteValues: ByteArray? = ByteArray(0)
        private val keyB = -524716028
        private val keyC = -1324545711
        private val shortValues: ShortArray? = null

        /**
         * Runs once from the companion init block.
         */
        private fun initSource() {
            sourceBytes = ByteArray(0)
            seedValue = 185
        }

        /**
         * PointF.length(0, 0) is 0, so offset is 0. getPackedPositionGroup(0L) returns group 0,
         * which makes position -1157569168.
         */
        private fun firstSegment(): String {
            val shift = (ViewConfiguration.getWindowTouchSlop() shr 8) - 1370779849
            val mask = (-106 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte()
            val zero = PointF.length(0.0f, 0.0f)
            val offset = (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1).toShort()
            val index = (ViewConfiguration.getScrollDefaultDelay() shr 16) - 110
            val position = ExpandableListView.getPackedPositionGroup(0L) - 1157569168
            val result = arrayOfNulls<Any>(1)
            // decodeText always stores a String in result[0], so the cast holds. intern returns
            // the canonical instance of an equal string.
            decodeText(shift, mask, offset, index, position, result)
            return (result[0] as String).intern()
        }

        /**
         * getMinVolume is 0.0f, so shift is -1370779849. MeasureSpec.getSize(0) is 0, so mask is
         * 110, and resolveSize(0, 0) returns 0.
         */
        private fun secondSegment(): String {
            val minVolume = AudioTrack.getMinVolume()
            val shift = -1370779849 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val mask = (110 - View.MeasureSpec.getSize(0)).toByte()
            val offset = View.resolveSize(0, 0).toShort()
            val index = -110 - (ViewConfiguration.getScrollDefaultDelay() ushr 16)
            // Searching an empty string finds nothing and returns -1, so b works out to
            // -1157569150 + 1 = -1157569149.
            val value = TextUtils.lastIndexOf("", '0')
            val b = -1157569150 - value
            val result = arrayOfNulls<Any>(1)
            decodeText(shift, mask, offset, index, b, result)
            return (result[0] as String).intern()
        }

        // Reflective lookups are cached in CommonConfigBuilder.methodCache under fixed keys.
        @JvmStatic
        private fun decodeText(shift: Int, mask: Byte, offset: Short, index: Int, position: Int, out: Array<Any?>) {
            // state carries the read cursor, the loop counter and the current and previous
            // characters between the reflective step and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val seed = keyB
            // Gets the output length by calling a static two-int method with (index, keyB). The
            // Method is cached under -1293342587, so later calls skip resolveClass and getMethod.
            // Reflection wraps a thrown exception in one whose cause is the real error, so
            // rethrowing the cause lets callers see the real error.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = seed
                args[0] = index
                var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    // The length of a zero vector is 0, so the first argument to resolveClass is
                    // 39.
                    val zero = PointF.length(0.0f, 0.0f)
                    val owner = CommonConfigBuilder.resolveClass(
                        39 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1),
                        (TextUtils.indexOf("", "", 0) + 17520).toChar(),
                        1993 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>
                    val zeroByte: Byte = 0
                    val sameByte: Byte = zeroByte
                    method = owner.getMethod(
                        decodeString(zeroByte.toShort(), sameByte.toInt(), (sameByte.toInt() or 0x37).toByte()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val missing = if (length == -1) 1 else 0
            if (missing != 0) {
                // The parity of cursorA + 75 chooses a branch; cursorB keeps the sum modulo 128.
                val counter = cursorA + 75
                cursorB = counter % 128
                var bytes: ByteArray?
                if (counter % 2 == 0) {
                    bytes = byteValues
                    val unused = 49 / 0
                } else {
                    bytes = byteValues
                }
                // Maps each byte through a static one-int method that returns a Byte. That method
                // is cached under -987807742 and resolved only on the first pass.
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        val raw = bytes[j]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            // The cache key is shared with no other call site, so this lookup is
                            // independent of the length lookup.
                            var method: Any? = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 79
                                val uptime = SystemClock.uptimeMillis()
                                val owner = CommonConfigBuilder.resolveClass(
                                    first,
                                    ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 11004).toChar(),
                                    TextUtils.indexOf("", '0') + 1580
                                ) as Class<*>
                                val zeroByte: Byte = 0
                                val sameByte: Byte = zeroByte
                                method = owner.getMethod(
                                    decodeString(zeroByte.toShort(), sameByte.toInt(), sameByte),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[j] = value
                    }
                    bytes = decoded
                }
                // Recomputes length from a table entry. The slot comes from the same cached
                // two-int method, now called with (position, keyA).
                if (bytes != null) {
                    val next = cursorB + 31
                    cursorA = next % 128
                    val mixed: Int
                    // Both branches store and read cache key -1293342587, so whichever branch
                    // resolves the method first supplies it to the other and to the length lookup
                    // above.
                    if (next % 2 != 0) {
                        val table = byteValues
                        val key = keyA
                        val slot: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = key
                            args[0] = position
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
                            if (method == null) {
                                val first = (ViewConfiguration.getTouchSlop() shr 8) + 39
                                val friction = ViewConfiguration.getScrollFriction()
                                val owner = CommonConfigBuilder.resolveClass(
                                    first,
                                    (17521 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                                    1993 - ExpandableListView.getPackedPositionType(0L)
                                ) as Class<*>
                                val zeroByte: Byte = 0
                                val sameByte: Byte = zeroByte
                                method = owner.getMethod(
                                    decodeString(zeroByte.toShort(), sameByte.toInt(), (sameByte.toInt() or 0x37).toByte()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-1293342587, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed = (table!![slot] * 630662916931680361L).toInt().toByte() %
                                (keyB / 630662916931680361L).toInt()
                    } else {
                        val table = byteValues
                        val key = keyA
                        val slot: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = key
                            args[0] = position
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
                            if (method == null) {
                                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val owner = CommonConfigBuilder.resolveClass(
                                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 39,
                                    ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 17521).toChar(),
                                    1992 - ImageFormat.getBitsPerPixel(0)
                                ) as Class<*>
                                val zeroByte: Byte = 0
                                val sameByte: Byte = zeroByte
                                method = owner.getMethod(
                                    decodeString(zeroByte.toShort(), sameByte.toInt(), (sameByte.toInt() or 0x37).toByte()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-1293342587, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed = (table!![slot].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                                (keyB.toLong() xor 0x8c09094e0b97869L).toInt()
                    }
                    // Narrowing to Byte keeps the recomputed length in -128..127.
                    length = mixed.toByte().toInt()
                } else {
                    length = ((shortValues!![position + (keyA.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                            xor 0x8c09094e0b97869L).toInt().toShort() +
                            (keyB.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters; otherwise builder stays empty and out[0]
            // receives "".
            if (length > 0) {
                // The starting cursor depends on position, the decoded length, a constant offset
                // and missing. The loop below then walks it downward.
                state.cursor = position + length - 2 + (keyA.toLong() xor 0x8c09094e0b97869L).toInt() + missing
                val key = keyC
                // Calls a static method with (state, keyC, shift, builder), cached under
                // 1823500468. Its return value is cast to StringBuilder and state.current is
                // appended to it, so that call is what sets the first character.
                val appended: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = key
                    args[1] = shift
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val first = 32 - (android.os.Process.myTid() shr 22)
                        val marker = (-1 - MotionEvent.axisFromString("")).toChar()
                        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = CommonConfigBuilder.resolveClass(
                            first,
                            marker,
                            (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 2158
                        ) as Class<*>
                        val zeroByte: Byte = 0
                        val sameByte: Byte = zeroByte
                        method = owner.getMethod(
                            decodeString(zeroByte.toShort(), sameByte.toInt(), (sameByte.toInt() or 0x33).toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // Each later character is computed from the one before it, so previous must be
                // seeded before the loop.
                state.previous = state.current
                // The XORed copy is used only for its null check, which sets isEnabled; the loop
                // reads byteValues directly.
                var bytes = byteValues
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = (bytes[j].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = decoded
                }
                val isEnabled = if (bytes != null) 1 else 0
                state.counter = 1
                // counter starts at 1 because one character is already appended, so the loop adds
                // length - 1 more. For example, a length of 3 runs two iterations.
                while (state.counter < length) {
                    if (isEnabled != 0) {
                        // Reads entries backward through the post-decrement. Each character is the
                        // previous code plus the byte (entry + offset) XORed with mask. For
                        // example, with previous 65, entry 3, offset 0 and mask 110, 3 xor 110 is
                        // 109 and the next code is 174.
                        val forId = (byteValues!![state.cursor--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        state.current = (state.previous.code + ((forId + offset).toByte().toInt() xor mask.toInt())).toChar()
                        // Only the byte path updates cursorB.
                        val next = cursorA + 7
                        cursorB = next % 128
                    } else {
                        // Same rule as the byte path, but over shortValues and with 16-bit
                        // narrowing.
                        val forId = (shortValues!![state.cursor--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current = (state.previous.code + ((forId + offset).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // out[0] is written on every path that returns normally.
            out[0] = builder.toString()
        }

        @JvmStatic
        private fun decodeString(offsetShort: Short, count: Int, shift: Byte): String {
            // Output size is 1 - 4*count and the loop ends when written reaches -4*count. With the
            // count of 0 that every caller here passes, one byte is written and the method returns
            // before reading the source array.
            val scaled = count * 4
            // current starts at 122 minus shift; callers pass shift 0, 0x33 or 0x37.
            var current = 122 - shift
            val source = sourceBytes
            var index = offsetShort * 3 + 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var written: Int
            // A null source adds the starting index to current and moves the index on. initSource
            // sets a non-null array, so after companion init the else branch applies.
            if (source == null) {
                val step = index
                written = 0
                index++
                current += step
            } else {
                written = 0
            }
            while (true) {
                // Each pass stores the running value and then adds the next source byte, so the
                // output is a prefix sum over the source starting at index.
                result[written] = current.toByte()
                if (written == last) {
                    // Each byte becomes one char in the range 0..255.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                val delta = source!![index]
                written++
                index++
                current += delta
            }
        }

        init {
            initSource()
        }
    }

    /**
     * Bridges the generic Function1 call. A null or non-String argument fails at the cast before
     * the view model is reached, and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as String)
        return Unit
    }

    /**
     * Both branches make the same onDatePickerDismiss call with p1; the parity of stateA + 35 only
     * chooses between them and updates stateB.
     */
    fun invoke(p1: String) {
                val digest = stateA + 35
                stateB = digest % 128
                if (digest % 2 == 0) {
                    (receiver as `DynamicFormsViewModel`).`onDatePickerDismiss`(p1)
                    val unused = 3 / 0
                } else {
                    (receiver as `DynamicFormsViewModel`).`onDatePickerDismiss`(p1)
                }
            }

}
