/*
 * Logs a Throwable through Timber with an error message that is rebuilt from the chars table on
 * every call. invoke runs handleError, which picks a key, an offset and a length and asks
 * decryptLong to turn that slice of chars into a String, returned through a one-slot array.
 * decryptLong does each per-character step by calling static helper methods found through
 * reflection. It resolves each class with CommonConfigBuilder.resolveClass, names the method with
 * decodeString, and caches the Method in CommonConfigBuilder.methodCache under a fixed integer id.
 * The init block must finish before any call, because decodeString reads encodedBytes and keySeed,
 * and decryptLong reads chars and charKey.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Singleton used directly as a (Throwable) -> Unit callback; every caller shares its counters and
 * the cached Method entries.
 */
internal object DelayedOnboardingHandlerMarkDelayedOnboardingCompleted3 : Function1<Throwable, Unit> {

    /**
     * Byte table that decodeString walks; initBytes sets it to a non-null array, so decodeString's
     * null branch does not run after init.
     */
    private var encodedBytes: ByteArray? = null

    /**
     * Set to 223 by initBytes; decryptLong masks it to get decodeString seeds (223 and 3 is 3, 223
     * and 1 is 1), so each seed minus its mask gives a length key of 0.
     */
    private var keySeed: Int = 0

    /**
     * Source characters; decryptLong reads chars[offset + i] for i below length, so offset +
     * length must stay within its size.
     */
    private var chars: CharArray = CharArray(0)

    /**
     * Passed unchanged as the third argument of the per-character mixing call.
     */
    private var charKey: Long = 0L

    /**
     * swapIndexA/swapIndexB and complexToFraction/invoked are counters rewritten as (other +
     * constant) % 128; only the parity of those sums steers branches.
     */
    private var swapIndexA: Int = 0

    private var swapIndexB: Int = 0

    private var complexToFraction: Int = 0

    private var invoked: Int = 0

    /**
     * initBytes runs before initChars and before any counter step, so keySeed and both tables are
     * ready before the first decode.
     */
    init {
        keySeed = 0
        initBytes()
        swapIndexA = 0
        swapIndexB = 1
        complexToFraction = 0
        invoked = 1
        initChars()
        val step = complexToFraction + 37
        invoked = step % 128
        step % 2
    }

    /**
     * The counter steps around handleError only update invoked; the result of each % 2 is
     * discarded.
     */
    override fun invoke(error: Throwable) {
        val step = complexToFraction + 53
        invoked = step % 128
        step % 2
        handleError(error)
        val next = complexToFraction + 71
        invoked = next % 128
        next % 2
    }

    private fun handleError(error: Throwable) {
        val step = invoked + 29
        complexToFraction = step % 128
        // Branch choice follows the parity of invoked + 29. On the first call, invoke has set
        // invoked to 53, so step is 82, which is even, and the second branch runs.
        if (step % 2 != 0) {
            val packed = ExpandableListView.getPackedPositionForGroup(1)
            // The key starts at 39736 and is shifted by a count that depends on the sign of the
            // packed position compared with 1.
            val key = (39736 shl (if (packed < 1L) -1 else if (packed == 1L) 0 else 1)).toChar()
            val offset = ViewConfiguration.getJumpTapTimeout() / 126
            val length = 124 % MotionEvent.axisFromString("")
            val out = arrayOfNulls<Any>(1)
            decryptLong(key, offset, length, out)
            // Timber.e with a throwable logs at error level and includes its stack trace; this
            // branch also passes a one-element null argument array for formatting.
            Timber.e(error, (out[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            // The key is 39736 plus the sign (-1, 0 or 1) of the packed position for group 0.
            val key = ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 39736).toChar()
            val offset = ViewConfiguration.getJumpTapTimeout() shr 16
            val length = 53 - MotionEvent.axisFromString("")
            val out = arrayOfNulls<Any>(1)
            decryptLong(key, offset, length, out)
            // intern() returns the canonical pooled copy of the decoded message.
            Timber.e(error, (out[0] as String).intern())
        }
    }

    private fun initChars() {
        chars = charArrayOf()
        charKey = 2176910843582765702L
    }

    // Decodes the message text from the character table; reflective helpers are cached in CommonConfigBuilder.methodCache.
    private fun decryptLong(key: Char, dex: Int, actStart: Int, out: Array<Any?>) {
        // holder.threshold is the index for both passes, and no line here increments it. Each pass
        // ends only if the reflective call cached under -889968282 advances it.
        val holder = BlurThresholdHolder()
        val decoded = LongArray(actStart)
        holder.threshold = 0
        while (holder.threshold < actStart) {
            val index = holder.threshold
            val ch = chars[dex + holder.threshold]
            // First per-character step: a static method taking an Int turns the character code
            // into a Long.
            val code = try {
                var method = CommonConfigBuilder.methodCache.get(276083759)
                // On a cache miss, the class comes from resolveClass using constants adjusted by
                // the sign of live system values, and the method name comes from decodeString.
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val cls = CommonConfigBuilder.resolveClass(
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 47,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                        2532 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val seed = (keySeed and 3).toByte()
                    val count = (seed - 3).toByte()
                    method = cls.getMethod(
                        decodeString(seed.toShort(), count.toShort(), count.toShort()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(276083759, method)
                }
                (method as Method).invoke(null, ch.code) as Long
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception in InvocationTargetException; rethrowing
                // the cause lets the original exception reach the caller.
                throw e.cause ?: e
            }
            val position = holder.threshold.toLong()
            // Second step mixes the code with its position, charKey and the key's code, giving the
            // Long kept in decoded[index].
            val mixed = try {
                var method = CommonConfigBuilder.methodCache.get(-408333954)
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val length = PointF.length(0.0f, 0.0f)
                    val cls = CommonConfigBuilder.resolveClass(
                        (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 49,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        3217 - TextUtils.getCapsMode("", 0, 0)
                    ) as Class<*>
                    val seed = (keySeed and 1).toByte()
                    val count = (seed - 1).toByte()
                    method = cls.getMethod(
                        decodeString(seed.toShort(), count.toShort(), count.toShort()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-408333954, method)
                }
                (method as Method).invoke(null, code, position, charKey, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = mixed
            try {
                // Three call sites share id -889968282, so whichever resolves first supplies the
                // cached Method for all of them.
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                        87 - AndroidCharacter.getMirror('0').code,
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17520).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 1993
                    ) as Class<*>
                    val seed = 0.toByte()
                    val count = seed
                    method = cls.getMethod(
                        decodeString(seed.toShort(), count.toShort(), count.toShort()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, holder, holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = swapIndexA + 91
            swapIndexB = step % 128
            step % 2
        }

        // Second pass narrows each Long: toInt keeps the low 32 bits, and toChar keeps the low 16
        // of those.
        val result = CharArray(actStart)
        holder.threshold = 0
        while (holder.threshold < actStart) {
            val step = swapIndexA + 73
            swapIndexB = step % 128
            if (step % 2 == 0) {
                result[holder.threshold] = decoded[holder.threshold].toInt().toChar()
                try {
                    var method = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        val first = TextUtils.indexOf("", "", 0, 0) + 39
                        val second = (17520 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = CommonConfigBuilder.resolveClass(
                            first,
                            second,
                            1994 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val seed = 0.toByte()
                        val count = seed
                        method = cls.getMethod(
                            decodeString(seed.toShort(), count.toShort(), count.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                throw NullPointerException()
            }
            result[holder.threshold] = decoded[holder.threshold].toInt().toChar()
            try {
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val cls = CommonConfigBuilder.resolveClass(
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 38,
                        (Color.alpha(0) + 17520).toChar(),
                        (android.os.Process.myPid() shr 22) + 1993
                    ) as Class<*>
                    val seed = 0.toByte()
                    val count = seed
                    method = cls.getMethod(
                        decodeString(seed.toShort(), count.toShort(), count.toShort()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, holder, holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The caller receives the text through out[0], not as a return value.
        out[0] = String(result)
    }

    // Builds a reflective method name from the encoded byte table.
    private fun decodeString(seed: Short, lengthKey: Short, offsetKey: Short): String {
        // Starts from 100 - seed and writes one byte per step, then subtracts the next table byte.
        // The output holds lengthKey * 4 + 1 bytes, and reading begins after index 3 - offsetKey *
        // 4.
        var value = 100 - seed
        val bytes = encodedBytes
        var position = 3 - offsetKey * 4
        val length = lengthKey * 4 + 1
        val result = ByteArray(length)
        var index = 0
        // With no table the start value becomes position - value; any output longer than one byte
        // would then dereference the null table.
        if (bytes == null) {
            value = -value + position
        }
        while (true) {
            val next = index + 1
            result[index] = value.toByte()
            position++
            if (next == length) {
                // ISO-8859-1 maps each byte to exactly one char, so the name's length equals the
                // byte count. With lengthKey 0, the one-byte name returns before the table is
                // read.
                return String(result, Charsets.ISO_8859_1)
            }
            value = -bytes!![position] + value
            index = next
        }
    }

    /**
     * Fills the table and key seed that decodeString and decryptLong rely on; init calls it first.
     */
    private fun initBytes() {
        encodedBytes = byteArrayOf()
        keySeed = 223
    }
}
