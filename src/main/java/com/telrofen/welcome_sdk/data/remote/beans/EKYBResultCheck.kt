/*
 * Holds a record of four strings (key, status, subLabel, message) and builds it from a JSONObject,
 * with equals, hashCode and a labelled toString based on its values. Every JSON field name and
 * toString label is produced at run time. parse calls decodeKey and toString calls decryptPairs.
 * These look up helper methods by reflection, build the method names with decodeMethodName or
 * decodeName, and cache each Method in CommonConfigBuilder.methodCache under a fixed integer key.
 * Many of the methods advance shared counters, and the parity of those counters picks a branch, so
 * a result can depend on which calls came before.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.ScreenState
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * Byte table read by decodeName. From the second output byte on, each byte subtracts the entry at
 * the current position from the running value.
 */
private var cipherBytes: ByteArray? = ByteArray(0)
private var cipherOffset: Int = 216

/**
 * Shared counters kept in 0..127 by the % 128 on each update. Each update reads one counter,
 * writes another, and the sum being even or odd selects a branch.
 */
private var stateA: Int = 0
private var stateB: Int = 1
private var stateC: Int = 0
private var stateD: Int = 1

/**
 * keyMask and maskA are XORed with a 64-bit constant and cut to a char to form the additive term
 * of each mix in decryptPairs. maskB and maskC are passed as the fourth argument of the round
 * method.
 */
private var keyMask: Char = '\u9638'
private var maskA: Char = '\u4bac'
private var maskB: Char = '\u47f8'
private var maskC: Char = '\uad5f'

/**
 * key is non-null, while the other three fields may be null when the record is built directly.
 * parse always supplies strings, because optString yields an empty string for an absent name.
 */
class EKYBResultCheck(
    private val key: String,
    private val status: String?,
    private val subLabel: String?,
    private val message: String?
) {
    /**
     * Compares key, status, subLabel and message in that order and returns false at the first
     * mismatch. The nullable fields use Kotlin's ==, so two nulls count as equal and null never
     * equals a string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val s1 = stateD + 1
            stateC = (s1 % 128)
            return s1 % 2 == 0
        }
        // A null or foreign-typed argument ends here with false, after stateD is updated.
        if (other !is EKYBResultCheck) {
            val s1 = stateC + 51
            stateD = (s1 % 128)
            s1 % 2
            return false
        }
        if (key != other.key) {
            val s1 = stateC + 3
            stateD = (s1 % 128)
            s1 % 2
            return false
        }
        if (status != other.status) {
            val s1 = stateD + 27
            stateC = (s1 % 128)
            s1 % 2
            return false
        }
        if (subLabel != other.subLabel) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    /**
     * Folds the four fields with the multiplier 31, in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var res = key.hashCode()
        res = (31 * res) + if (status != null) {
            status.hashCode()
        } else {
            // A null status contributes 0 or 1, depending on counter parity. For example, with
            // stateC at 0, s1 is 41, which is odd, so 0 is used. stateD becomes 41 and stateC
            // becomes 148 % 128 = 20.
            val s1 = stateC + 41
            stateD = (s1 % 128)
            val picked = if (s1 % 2 == 0) {
                1
            } else {
                0
            }
            val s2 = stateD + 107
            stateC = (s2 % 128)
            picked
        }
        // A null subLabel or null message contributes 0.
        res = (31 * res) + (subLabel?.hashCode() ?: 0)
        res = (31 * res) + (message?.hashCode() ?: 0)
        return res
    }

    override fun toString(): String {
        // Each field is preceded by a label that decryptPairs decodes. The second argument sets
        // how many decoded chars are kept and is computed from platform calls.
        val builder = StringBuilder(115)
        builder.append(decryptPairs("", ImageFormat.getBitsPerPixel(0) + 21).intern()).append(key)
        builder.append(decryptPairs("", 9 - (ViewConfiguration.getLongPressTimeout() shr 16)).intern()).append(status)
        builder.append(decryptPairs("", Gravity.getAbsoluteGravity(0, 0) + 11).intern()).append(subLabel)
        builder.append(decryptPairs("", 10 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern()).append(message)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // This is the signum of elapsedRealtime. A running device reports a positive time, which
        // gives 1, so one trailing char is kept.
        val tailLength = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
        val result = builder.append(decryptPairs("", tailLength).intern()).toString()
        // The parity of stateC + 93 decides between throwing NullPointerException and returning.
        // With stateC at 0 the sum 93 is odd, so the string is returned.
        val s1 = stateC + 93
        stateD = (s1 % 128)
        if (s1 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * Byte table read by decodeMethodName after its first byte. Each later byte adds the entry
         * at the current position to the running value.
         */
        private var nameBytes: ByteArray? = ByteArray(0)
        private var nameSeed: Int = 99

        /**
         * Companion counters kept in 0..127 that parse and decodeKey advance and test for parity.
         */
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var stepC: Int = 0
        private var stepD: Int = 1

        /**
         * Char table that decodeKey remaps char by char through a reflective method, then indexes
         * with each input value adjusted by offset.
         */
        private var keyTable: CharArray? = CharArray(0)
        /**
         * decodeKey passes this through a reflective method to get the seed that is subtracted
         * from every decoded char.
         */
        private var keySeed: Int = 1317680361
        /**
         * Select the decodeKey mode. useBytes is tested first and decodes the bytes of the encoded
         * string. Otherwise useChars decodes chars. If both are false, the indices array is used.
         */
        private var useChars: Boolean = true
        private var useBytes: Boolean = true

        /**
         * Runs once when the companion is initialised and sets stateD from the file-level stateC.
         */
        init {
            val s1 = stateC + 71
            stateD = (s1 % 128)
        }

        @JvmStatic
        fun parse(jsonObject: JSONObject): EKYBResultCheck {
            val s1 = jsonObject.optString(
                decodeKey(
                    null,
                    null,
                    "",
                    KeyEvent.getModifierMetaStateMask().toByte() + 128
                ).intern()
            )
            val s2 = jsonObject.optString(
                decodeKey(
                    null,
                    null,
                    "",
                    (KeyEvent.getMaxKeyCode() shr 16) + 127
                ).intern()
            )
            val s3 = jsonObject.optString(
                decodeKey(
                    null,
                    null,
                    "",
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 127
                ).intern()
            )
            val s4 = jsonObject.optString(
                decodeKey(
                    null,
                    null,
                    "",
                    127 - TextUtils.indexOf("", "", 0)
                ).intern()
            )
            val check = EKYBResultCheck(
                key = s1,
                status = s2,
                subLabel = s3,
                message = s4
            )
            // With stepD at 1 the sum is 32, which is even, so the record is returned instead of
            // NullPointerException being thrown.
            val step = stepD + 31
            stepC = (step % 128)
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return check
        }

        /**
         * Remaps keyTable, derives a seed from keySeed, then walks the selected input from its
         * last element to its first in the reverse-order branches. Each output char is the key
         * char at input plus or minus offset, minus the seed. Each reflective Method is looked up
         * once and then reused from the cache.
         */
        private fun decodeKey(chars: String?, indices: IntArray?, encoded: String?, offset: Int): String {
            val entry = stepB + 29
            stepA = (entry % 128)
            if (entry % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // bytes stays null when encoded is null. Only the bytes mode dereferences it.
            val bytes: ByteArray? = encoded?.toByteArray(charset(""))
            var input: CharArray? = null
            if (chars != null) {
                input = chars.toCharArray()
                val step = stepB + 5
                stepA = (step % 128)
            }
            val screen = ScreenState()
            // When the shared table is non-null, keys is replaced by a fresh array, so keyTable
            // itself is never modified.
            var keys = keyTable
            if (keys != null) {
                val mapped = CharArray(keys.size)
                for (i in keys.indices) {
                    val c = keys[i]
                    try {
                        // The owning class comes from CommonConfigBuilder.resolveClass with three
                        // computed arguments. Caching the Method lets later calls skip that
                        // resolution.
                        var method = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = CommonConfigBuilder.resolveClass(
                                41 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                3611 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>
                            method = owner.getMethod(decodeMethodName(0, 1, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        // The remapping method takes the char code as an Int and returns a Char.
                        mapped[i] = (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps any exception thrown by the invoked method. Throwing
                        // its cause surfaces the original exception, or the throwable itself when
                        // there is no cause.
                        throw e.cause ?: e
                    }
                }
                keys = mapped
            }
            val seed: Int
            try {
                var method = CommonConfigBuilder.methodCache[1504177578]
                if (method == null) {
                    val first = 67 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val realtime = SystemClock.elapsedRealtime()
                    val owner = CommonConfigBuilder.resolveClass(
                        first,
                        (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                        1927 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)
                    ) as Class<*>
                    method = owner.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[1504177578] = method
                }
                // The seed is computed once per call and applies to every output char.
                seed = (method as Method).invoke(null, keySeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The reflectively resolved method advances screen.index in the first two modes
            if (useBytes) {
                // Output length equals input length. The loop body never increments screen.index;
                // the reflective call that receives screen as both arguments moves it forward.
                screen.values = bytes!!.size
                val out = CharArray(screen.values)
                screen.index = 0
                while (screen.index < screen.values) {
                    val step = stepA + 123
                    stepB = (step % 128)
                    if (step % 2 == 0) {
                        out[screen.index] =
                            (keys!![bytes[screen.values % 0 + screen.index].toInt() shl offset].code ushr seed).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache[-1362111163]
                            if (method == null) {
                                val first = 33 - TextUtils.lastIndexOf("", '0')
                                val second = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val owner = CommonConfigBuilder.resolveClass(
                                    first,
                                    second,
                                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2645
                                ) as Class<*>
                                method = owner.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache[-1362111163] = method
                            }
                            (method as Method).invoke(null, screen, screen)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads bytes from the end: for a 4-byte input, index 0 reads bytes[3].
                        // Bytes are signed, so values above 127 are negative before offset is
                        // added to pick the key char.
                        out[screen.index] =
                            (keys!![bytes[screen.values - 1 - screen.index] + offset].code - seed).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache[-1362111163]
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", '0', 0) + 35,
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                    Color.alpha(0) + 2646
                                ) as Class<*>
                                method = owner.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache[-1362111163] = method
                            }
                            (method as Method).invoke(null, screen, screen)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                return String(out)
            }
            if (useChars) {
                // The chars mode works like the bytes mode but reads the char array built from
                // chars.
                screen.values = input!!.size
                val out = CharArray(screen.values)
                screen.index = 0
                while (screen.index < screen.values) {
                    val step = stepB + 75
                    stepA = (step % 128)
                    if (step % 2 != 0) {
                        out[screen.index] =
                            (keys!![input[(screen.values shr 1) % screen.index].code / offset].code / seed).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache[-1362111163]
                            if (method == null) {
                                val first = 34 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                val second = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val owner = CommonConfigBuilder.resolveClass(
                                    first,
                                    second,
                                    (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 2645
                                ) as Class<*>
                                method = owner.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache[-1362111163] = method
                            }
                            (method as Method).invoke(null, screen, screen)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Here offset is subtracted from the char code. For example, code 130 with
                        // offset 127 picks keys[3], and seed is then subtracted from that key's
                        // code.
                        out[screen.index] =
                            (keys!![input[screen.values - 1 - screen.index].code - offset].code - seed).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache[-1362111163]
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 34,
                                    KeyEvent.keyCodeFromString("").toChar(),
                                    (KeyEvent.getMaxKeyCode() shr 16) + 2646
                                ) as Class<*>
                                method = owner.getMethod(decodeMethodName(0, 2, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache[-1362111163] = method
                            }
                            (method as Method).invoke(null, screen, screen)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                return String(out)
            }
            // With both flags false, the Int array is decoded in the same reversed way, but this
            // loop increments screen.index itself.
            screen.values = indices!!.size
            val out = CharArray(screen.values)
            screen.index = 0
            while (screen.index < screen.values) {
                val step = stepB + 79
                stepA = (step % 128)
                out[screen.index] =
                    (keys!![indices[screen.values - 1 - screen.index] - offset].code - seed).toChar()
                screen.index++
            }
            return String(out)
        }

        /**
         * Builds a name of 1 - first * 4 bytes. Every call here passes first as 0, so the array
         * holds one byte and last is 0. The start value second + 119 is returned at once and
         * nameBytes is not read. For example, decodeMethodName(0, 2, 0) stores 121 and returns it
         * as a one-char string.
         */
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            val table = nameBytes
            var pos = 4 - third * 4
            val width = first * 4
            var value = second + 119
            val out = ByteArray(1 - width)
            val last = 0 - width
            // When nameBytes is null, the start value becomes last + pos, which is 4 in the
            // one-byte case, and pos moves on by one.
            if (table == null) {
                value = last + pos++
            }
            var idx = 0
            while (true) {
                // toByte keeps the low 8 bits, so values above 127 wrap to negatives until the
                // unsigned read restores them.
                out[idx] = value.toByte()
                if (idx == last) {
                    // Each byte maps to the char of its unsigned value
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                idx++
                val next = table!![pos]
                pos++
                value = next + value
            }
        }
    }
}

/**
 * Processes encoded two chars at a time. Each pair goes through 16 rounds, in each of which one
 * half is combined with a mix of the other half. The pair is stored in output at the same
 * position, and the first length chars are returned. The input length must be even, because each
 * step reads both index and index + 1.
 */
private fun decryptPairs(encoded: String, length: Int): String {
    val entry = stateB + 31
    stateA = (entry % 128)
    if (entry % 2 != 0) {
        throw NullPointerException()
    }
    val input = encoded.toCharArray()
    val holder = IndexHolder()
    val output = CharArray(input.size)
    holder.index = 0
    val pair = CharArray(2)
    while (holder.index < input.size) {
        pair[0] = input[holder.index]
        pair[1] = input[holder.index + 1]
        // sum starts at 58224 and drops by 40503 after each round: 17721 after the first round and
        // -22782 after the second. After 16 rounds it reaches -589824, well within Int range.
        var sum = 58224
        var round = 0
        // 16 Feistel rounds; each half is mixed by a reflectively resolved method
        while (round < 16) {
            val right = pair[1]
            val left = pair[0]
            // leftMix adds sum to the left code, then XORs it with the left code shifted up 4 plus
            // a char cut from keyMask. toInt keeps the low 32 bits and toChar keeps the low 16.
            val leftMix = (left.code + sum) xor
                ((left.code shl 4) + (keyMask.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
            val leftShift = left.code ushr 5
            val newRight: Char
            try {
                var method = CommonConfigBuilder.methodCache[450110991]
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val first = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 36
                    val second = ((ViewConfiguration.getEdgeSlop() shr 16) + 26629).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = CommonConfigBuilder.resolveClass(
                        first,
                        second,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 3085
                    ) as Class<*>
                    method = owner.getMethod(
                        decodeName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[450110991] = method
                }
                // The round method receives the old right half, both mixes of the left half and
                // maskB, and returns the new right half. The left half is then mixed from this new
                // right half, so the two updates must stay in this order.
                newRight = (method as Method).invoke(null, right.code, leftMix, leftShift, maskB.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            pair[1] = newRight
            val currentLeft = pair[0]
            val rightMix = (newRight.code + sum) xor
                ((newRight.code shl 4) + (maskA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
            val rightShift = newRight.code ushr 5
            val newLeft: Char
            try {
                var method = CommonConfigBuilder.methodCache[450110991]
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getTapTimeout() shr 16) + 37,
                        (26629 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        3085 - View.MeasureSpec.getSize(0)
                    ) as Class<*>
                    method = owner.getMethod(
                        decodeName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[450110991] = method
                }
                newLeft = (method as Method).invoke(null, currentLeft.code, rightMix, rightShift, maskC.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            pair[0] = newLeft
            sum -= 40503
            round++
            val tick = stateB + 75
            stateA = (tick % 128)
        }
        // The finished pair lands at the same positions it was read from.
        output[holder.index] = pair[0]
        output[holder.index + 1] = pair[1]
        // Advances holder.index to the next pair
        try {
            var method = CommonConfigBuilder.methodCache[2107310261]
            if (method == null) {
                val first = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 37
                val second = (TextUtils.getTrimmedLength("") + 26629).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val owner = CommonConfigBuilder.resolveClass(
                    first,
                    second,
                    3086 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                ) as Class<*>
                method = owner.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[2107310261] = method
            }
            (method as Method).invoke(null, holder, holder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Keeps the first length chars. length must lie between 0 and the output size, or the String
    // constructor throws IndexOutOfBoundsException.
    val decoded = String(output, 0, length)
    val exit = stateB + 57
    stateA = (exit % 128)
    if (exit % 2 != 0) {
        throw NullPointerException()
    }
    return decoded
}

/**
 * Builds a name of 1 - third * 3 bytes from the start value first * 6 + 108, with pos starting at
 * 4 - second * 2. Every call here passes third as 0, so only the start value is written. For
 * example, decodeName(0, 0, 0) yields code 108 and decodeName(1, 0, 0) yields 114.
 */
private fun decodeName(first: Int, second: Int, third: Int): String {
    var pos = 4 - second * 2
    val table = cipherBytes
    var value = first * 6 + 108
    val width = third * 3
    val out = ByteArray(1 - width)
    val last = 0 - width
    // With a null table, the start value gains -last, which is 0 in the one-byte case, and pos
    // skips one entry.
    if (table == null) {
        value += -last
        pos++
    }
    var idx = 0
    while (true) {
        out[idx] = value.toByte()
        val next = idx + 1
        if (idx == last) {
            // Each byte maps to the char of its unsigned value
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        // Each later byte subtracts the cipherBytes entry at pos from the running value.
        value += -table!![pos]
        pos++
        idx = next
    }
}
