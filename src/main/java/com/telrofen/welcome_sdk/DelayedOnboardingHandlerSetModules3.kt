/*
 * Provides one shared callback that takes a nullable Throwable and logs it through Timber at error
 * level, with a message string built at runtime. The companion init sets the key material and
 * counters before it creates the shared instance. invoke passes the error to logError, and
 * logError gets its message from decryptString. decryptString runs a 16-round transform over pairs
 * of characters; the step for each half is a static method found by reflection, named by
 * decodeName and cached in CommonConfigBuilder.methodCache. The counter fields are shared mutable
 * state, and each call updates them modulo 128.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Error callback that logs the received throwable through Timber.
 */
internal class DelayedOnboardingHandlerSetModules3 : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    /**
     * Passes the error straight to logError. The counter update before it keeps flowCounter in the
     * range 0..127; for example, flowCounterB of 1 gives i = 80, so flowCounter becomes 80.
     */
    override fun invoke(error: Throwable?) {
        val i = flowCounterB + 79
        flowCounter = i % 128
        val parity = i % 2
        logError(error)
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Key bytes that decodeName reads after the first output byte; initKeys sets it to a
         * non-null empty array.
         */
        private var decodeKey: ByteArray? = null
        private var decodeSalt = 0
        /**
         * keyA to keyD are the round keys that decryptString mixes into each half-step;
         * initRoundKeys assigns them.
         */
        private var keyA = '\u0000'
        private var keyB = '\u0000'
        private var keyC = '\u0000'
        private var keyD = '\u0000'
        /**
         * counter and counterB are stepped inside decryptString; flowCounter and flowCounterB
         * alternate between invoke and logError.
         */
        private var counter = 0
        private var counterB = 0
        private var flowCounter = 0
        private var flowCounterB = 0

        /**
         * Created at the end of the companion init, so the keys and counters are already set when
         * any caller can reach it.
         */
        @JvmField
        val instance: DelayedOnboardingHandlerSetModules3

        /**
         * initKeys must run before anything calls decodeName, and initRoundKeys must run before
         * decryptString; both happen here ahead of creating the instance.
         */
        init {
            initKeys()
            counter = 0
            counterB = 1
            flowCounter = 0
            flowCounterB = 1
            initRoundKeys()
            instance = DelayedOnboardingHandlerSetModules3()
            val i = flowCounterB + 79
            flowCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Reads the input two characters at a time, transforms each pair in place and writes the
         * pair back at the same positions. out[0] receives the first `length` characters, so
         * length cannot exceed the input size. input must be non-null, and its size must be even,
         * because each step reads index + 1.
         */
        private fun decryptString(input: String?, length: Int, out: Array<Any?>) {
            val source: CharArray?
            if (input != null) {
                source = input.toCharArray()
                val i1 = counter + 47
                counterB = i1 % 128
            } else {
                source = null
            }
            val chars = source!!
            val cursor = BlockCursor()
            val result = CharArray(chars.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < chars.size) {
                block[0] = chars[cursor.index]
                block[1] = chars[cursor.index + 1]
                val i1 = counterB + 125
                counter = i1 % 128
                // sum starts at 58224 and drops by 40503 each round: 17721 after round one, -22782
                // after round two. It is an Int, so it goes negative.
                var sum = 58224
                var round = 0
                // Each character pair goes through 16 rounds of a two-half block transform
                while (round < 16) {
                    val second = block[1]
                    val first = block[0]
                    // Combines the first half with the running sum and with a key taken from keyA.
                    // XOR with the 64-bit constant, then truncation to Int and Char, keeps only
                    // the low 16 bits.
                    val mixed = (first.code + sum) xor
                            ((first.code shl 4) + (keyA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shifted = first.code ushr 5
                    val roundKey = keyB
                    val newSecond = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey.code
                        args[2] = shifted
                        args[1] = mixed
                        args[0] = second.code
                        // The Method is looked up only on a cache miss and then stored under the
                        // same key, so later rounds and pairs reuse it. It is invoked statically
                        // with four Int arguments, and the result is cast to Char.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                37 - Color.blue(0),
                                (26629 - View.combineMeasuredStates(0, 0)).toChar(),
                                3085 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            method = type.getMethod(
                                decodeName(b, b1.toShort(), (b1 + 1).toByte().toShort()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so the caller sees the underlying
                        // exception; if there is no cause, the caught throwable is rethrown.
                        throw e.cause ?: e
                    }
                    // The second half is updated first, and the first-half step below reads
                    // newSecond, so swapping these steps changes the output.
                    block[1] = newSecond
                    val first2 = block[0]
                    val mixed2 = (newSecond.code + sum) xor
                            ((newSecond.code shl 4) + (keyC.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shifted2 = newSecond.code ushr 5
                    val roundKey2 = keyD
                    val newFirst = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey2.code
                        args[2] = shifted2
                        args[1] = mixed2
                        args[0] = first2.code
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                TextUtils.indexOf("", "", 0) + 37,
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 26629).toChar(),
                                3084 - Process.getGidForName("")
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            method = type.getMethod(
                                decodeName(b, b1.toShort(), (b1 + 1).toByte().toShort()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newFirst
                    sum -= 40503
                    round++
                    val i9 = counter + 43
                    counterB = i9 % 128
                }
                // After 16 rounds the pair is stored at the same offsets it was read from, so
                // result keeps the input's length and order.
                result[cursor.index] = block[0]
                result[cursor.index + 1] = block[1]
                // Advances the cursor to the next pair
                try {
                    // The reflected method gets the cursor in both argument slots. cursor.index
                    // changes nowhere else in this loop, so the outer while depends on this call
                    // to move forward.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            View.resolveSizeAndState(0, 0, 0) + 37,
                            (26677 - AndroidCharacter.getMirror('0').code).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 3085
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        method = type.getMethod(
                            decodeName(b, b1.toShort(), (-b1).toByte().toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result, 0, length)
        }

        /**
         * The parity of flowCounter + 97 picks the branch. For example, flowCounter 80 gives 177,
         * which is odd, so the else branch runs and flowCounterB becomes 49. Both branches log the
         * error with Timber.Forest.e; the even branch also passes one null format argument.
         */
        private fun logError(error: Throwable?) {
            val i = flowCounter + 97
            flowCounterB = i % 128
            if (i % 2 == 0) {
                val forest = Timber.Forest
                val i1 = 113 % (ViewConfiguration.getScrollBarFadeDuration() * 31)
                val out = arrayOfNulls<Any>(1)
                decryptString("", i1, out)
                // intern returns the canonical String instance for the decoded message.
                forest.e(error, (out[0] as String).intern(), *arrayOfNulls<Any>(1))
            } else {
                val forest = Timber.Forest
                // For a fade duration below 65536 the shift yields 0, so the requested length is
                // 64.
                val i1 = 64 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val out = arrayOfNulls<Any>(1)
                decryptString("", i1, out)
                forest.e(error, (out[0] as String).intern())
            }
        }

        /**
         * Builds a byte array of size 1 - 4 * b. The first byte comes from the start value, and
         * each later byte adds the next decodeKey byte to the running value. The bytes are then
         * decoded as ISO-8859-1. Every call in this file passes b = 0, so the array holds one byte
         * and the loop returns after the first write without reading decodeKey.
         */
        private fun decodeName(b: Byte, s: Short, s1: Short): String {
            var i = s + 4
            var value = s1 * 6 + 108
            val size = 1 - b * 4
            val bs = decodeKey
            val bytes = ByteArray(size)
            var pos: Int
            // With no key array, the start value switches to size + i; otherwise it stays s1 * 6 +
            // 108.
            if (bs == null) {
                pos = 0
                value = size + i
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps every byte to the char of the same value
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i++
                val b1 = bs!![i]
                pos = next
                value = b1 + value
            }
        }

        private fun initRoundKeys() {
            keyC = '\uce09'
            keyD = '\ud097'
            keyA = '\uc5b5'
            keyB = '\u717b'
        }

        /**
         * Sets a non-null empty array, so decodeName always takes the non-null branch.
         */
        private fun initKeys() {
            decodeKey = byteArrayOf()
            decodeSalt = 22
        }
    }
}
