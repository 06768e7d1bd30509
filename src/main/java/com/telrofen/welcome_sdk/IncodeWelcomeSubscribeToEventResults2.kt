/*
 * Handles a Throwable by decrypting a log message and reporting it through Timber.e together with
 * the throwable. invoke is the entry point and calls logFailure. logFailure picks a message length
 * and calls decrypt, which runs a 16-round cipher over pairs of chars. The round function, the
 * cursor step and their method names come from reflection, and the Method objects are cached in
 * CommonConfigBuilder.methodCache. Every method shares the object's counters, advancing them
 * modulo 128 and reading their parity, and init must fill stringBytes and the key chars before
 * decrypt or decodeString runs.
 */
package com.telrofen.welcome_sdk

import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import timber.log.Timber

/**
 * As a Function1<Throwable, Unit>, this object can be passed wherever a one-argument error
 * callback is expected, and its single instance shares all the state below across calls.
 */
internal object IncodeWelcomeSubscribeToEventResults2 : Function1<Throwable, Unit> {
    private var initialOffset: Int = 0
    /**
     * decrypt reads these four chars in every round: keyCharB and keyCharD in the first
     * half-round, keyCharA and keyCharC in the second. They stay Char.MIN_VALUE until initKeyChars
     * runs.
     */
    private var keyCharA: Char = Char.MIN_VALUE
    private var keyCharC: Char = Char.MIN_VALUE
    private var keyCharB: Char = Char.MIN_VALUE
    private var keyCharD: Char = Char.MIN_VALUE
    /**
     * counterA, counterB, stateA and stateB are each stepped as another counter plus a constant,
     * modulo 128, so they stay in 0..127. The parity of the intermediate sum picks a branch.
     */
    private var counterA: Int = 0
    private var counterB: Int = 1
    private var stateA: Int = 0
    private var stateB: Int = 1
    /**
     * decodeString reads this array to build reflected method names. While it is null,
     * decodeString seeds its first byte differently.
     */
    private var stringBytes: ByteArray? = null

    init {
        // stringBytes is set first because decodeString reads it when decrypt resolves its
        // reflected methods.
        initStringBytes()
        counterA = 0
        counterB = 1
        stateA = 0
        stateB = 1
        initKeyChars()
        val i = stateB + 51
        stateA = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Decrypts pairs of chars in 16 rounds; the round functions and the cursor step are resolved by reflection.
    private fun decrypt(input: String?, length: Int, result: Array<Any?>) {
        val chars: CharArray?
        if (input != null) {
            val step = counterB + 23
            counterA = step % 128
            if (step % 2 != 0) {
                input.toCharArray()
                throw NullPointerException()
            }
            chars = input.toCharArray()
        } else {
            chars = null
        }
        val cursor = Cursor()
        // chars!! makes a null input fail here. output matches the input size, and only its first
        // length chars reach the result.
        val output = CharArray(chars!!.size)
        cursor.index = 0
        val block = CharArray(2)
        // Each pass consumes one pair of chars, so the input length must be even for
        // chars[cursor.index + 1] to stay in range.
        while (cursor.index < chars.size) {
            val step = counterA + 53
            counterB = step % 128
            val parity = step % 2
            block[0] = chars[cursor.index]
            block[1] = chars[cursor.index + 1]
            // sum starts at 58224 and drops by 40503 after every round. Round 0 uses 58224, round
            // 1 uses 17721 and round 2 uses -22782, and all 16 rounds stay in plain Int range
            // without wrapping.
            var sum = 58224
            var round = 0
            while (round < 16) {
                val high = block[1]
                val low = block[0]
                // toChar() keeps only the low 16 bits of keyCharB XOR the constant, so the term
                // added to low shl 4 lies in 0..65535.
                val mixedLow = (low.code + sum) xor
                        ((low.code shl 4) + (keyCharB.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedLow = low.code ushr 5
                val keyD = keyCharD
                // The first half-round passes the old high char, the mixed value, low ushr 5 and
                // keyCharD to a reflected four-Int method, and its Char return replaces block[1].
                val newHigh = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = keyD.code
                    args[2] = shiftedLow
                    args[1] = mixedLow
                    args[0] = high.code
                    // The Method is resolved once and stored under id 450110991. The second
                    // half-round uses the same id, so after the first lookup both half-rounds
                    // reuse the cached Method.
                    var method = CommonConfigBuilder.methodCache.get(450110991)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 37,
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 26629).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 3085
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = cls.getMethod(
                            decodeString(first, second, second.toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException.
                    // Rethrowing the cause hands callers the original exception, and e itself is
                    // rethrown when there is no cause.
                    throw e.cause ?: e
                }
                block[1] = newHigh
                val currentLow = block[0]
                // The second half-round reads the newHigh just computed, so the two halves must
                // run in this order. Here keyCharA and keyCharC take the places that keyCharB and
                // keyCharD had above.
                val mixedHigh = (newHigh.code + sum) xor
                        ((newHigh.code shl 4) + (keyCharA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedHigh = newHigh.code ushr 5
                val keyC = keyCharC
                val newLow = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = keyC.code
                    args[2] = shiftedHigh
                    args[1] = mixedHigh
                    args[0] = currentLow.code
                    var method = CommonConfigBuilder.methodCache.get(450110991)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            36 - MotionEvent.axisFromString(""),
                            (TextUtils.indexOf("", '0', 0) + 26630).toChar(),
                            TextUtils.lastIndexOf("", '0') + 3086
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = cls.getMethod(
                            decodeString(first, second, second.toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = newLow
                sum -= 40503
                round++
            }
            // After 16 rounds the pair is written back at the same position it was read from,
            // which keeps output aligned with the input.
            output[cursor.index] = block[0]
            output[cursor.index + 1] = block[1]
            // Nothing else in the loop changes cursor.index. The loop ends only because the
            // reflected two-argument method under id 2107310261, given the cursor in both slots,
            // advances it.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                var method = CommonConfigBuilder.methodCache.get(2107310261)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 37,
                        (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 26629).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3085
                    ) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    method = cls.getMethod(
                        decodeString(first, second, (second + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(2107310261, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // length must not exceed output.size, because String(output, 0, length) copies only the
        // first length chars.
        result[0] = String(output, 0, length)
    }

    /**
     * Steps stateB from stateA and hands the throwable to logFailure, which does the logging.
     */
    override fun invoke(p1: Throwable) {
        val i = stateA + 123
        stateB = i % 128
        val i2 = i % 2
        logFailure(p1)
        if (i2 == 0) {
            val i3 = 60 / 0
        }
        val exit = stateA + 83
        stateB = exit % 128
        if (exit % 2 == 0) {
            val i3 = 20 / 0
        }
    }

    private fun logFailure(throwable: Throwable) {
        val i = stateB + 109
        stateA = i % 128
        if (i % 2 != 0) {
            // The message length depends on the sign of SystemClock.elapsedRealtimeNanos. On a
            // running device that value is positive, so this branch asks for 94 chars and the
            // other for 1 + 35 = 36.
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val length = 94 / (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val message = arrayOfNulls<Any>(1)
            decrypt("", length, message)
            // Timber.e attaches the throwable and uses the decrypted text as the message. intern()
            // returns the pooled instance of that text.
            Timber.e(throwable, (message[0] as String).intern())
        } else {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val length = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 35
            val message = arrayOfNulls<Any>(1)
            decrypt("", length, message)
            Timber.e(throwable, (message[0] as String).intern())
        }
        val exit = stateA + 121
        stateB = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds a reflected method name. out has 1 - 2 * second bytes, the first byte is seed * 6 +
     * 108 (or last minus that when stringBytes is null), and each later byte subtracts the next
     * stringBytes entry, starting at index 4 - 2 * first. Every call here passes second = 0, so
     * out holds one byte and the loop stops before reading stringBytes. ISO_8859_1 maps each byte
     * to exactly one char.
     */
    private fun decodeString(first: Byte, second: Byte, seed: Short): String {
        var index = 3 - first * 2
        val bytes = stringBytes
        val doubled = second * 2
        var value = seed * 6 + 108
        val out = ByteArray(1 - doubled)
        val last = 0 - doubled
        var position = 0
        if (bytes == null) {
            value = last + -value
        }
        while (true) {
            out[position] = value.toByte()
            val next = position + 1
            index++
            if (position == last) {
                break
            }
            val delta = bytes!![index]
            position = next
            value += -delta
        }
        return String(out, Charsets.ISO_8859_1)
    }

    /**
     * Runs from init after initStringBytes. Because every round reads these chars, changing any of
     * them changes every decrypted message.
     */
    internal fun initKeyChars() {
        keyCharA = '\ucd85'
        keyCharC = '\uc05d'
        keyCharB = '\u2d62'
        keyCharD = '\ua839'
    }

    internal fun initStringBytes() {
        stringBytes = ByteArray(0)
        initialOffset = 53
    }
}
