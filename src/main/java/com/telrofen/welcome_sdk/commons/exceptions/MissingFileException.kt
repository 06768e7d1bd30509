/*
 * Builds this exception's message by decoding text at class setup, with an optional cause passed
 * through to Exception. decode takes the input two chars at a time and runs 16 rounds on each
 * pair. Each round computes a new right half from the left half, then a new left half from that
 * right half, through a method found by reflection and cached under 450110991. sum starts at 58224
 * and drops by 40503 per round. After each pair, the CipherCursor goes to a second cached method
 * (2107310261). decode never advances cursor.index itself, so the loop ends only when that cursor
 * reaches chars.size.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CipherCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

/**
 * The optional cause is passed straight to Exception; the message is the same interned String for
 * every instance.
 */
class MissingFileException(throwable: Throwable? = null) : Exception(defaultMessage(), throwable) {

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * The mix keys go unchanged to the reflective method; the round keys are XORed with a
         * 64-bit constant and cut to a char before being added to the shifted half.
         */
        private var firstMixKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var branchCounter = 0
        private var branchMirror = 0
        private var initCounter = 0
        private var initMirror = 0

        /**
         * initKeys must run before any message is decoded; with initCounter at 0 the step is 15,
         * which is odd, so the NullPointerException branch is not taken.
         */
        init {
            initNameBytes()
            branchCounter = 0
            branchMirror = 1
            initCounter = 0
            initMirror = 1
            initKeys()
            val step = initCounter + 15
            initMirror = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun defaultMessage(): String {
            // resolveOpacity returns its argument when both are equal, so length is 29.
            val length = 29 - Drawable.resolveOpacity(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode("", length, result)
            return (result[0] as String).intern()
        }

        // Runs sixteen rounds over each pair of chars and stores the first length chars in result[0].
        private fun decode(encoded: String, length: Int, result: Array<Any?>) {
            val entry = branchMirror + 81
            branchCounter = entry % 128
            val chars = encoded.toCharArray()
            val cursor = CipherCursor()
            // Sized to the whole input, but only the first length chars form the result, so length
            // must not exceed chars.size.
            val decoded = CharArray(chars.size)
            cursor.index = 0
            val pair = CharArray(2)
            val next = branchMirror + 21
            branchCounter = next % 128
            // Reads two chars per pass, so an odd-sized input fails at chars[index + 1].
            while (cursor.index < chars.size) {
                pair[0] = chars[cursor.index]
                pair[1] = chars[cursor.index + 1]
                // Int arithmetic goes negative: 58224, 17721, -22782 across the first three
                // rounds.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The key term is a char code, so it lies in 0..65535 before being added to
                    // left shl 4.
                    val firstMixed = (left.code + sum) xor
                            ((left.code shl 4) + (firstRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    // A char code shifted right by 5 gives 0..2047.
                    val firstShifted = left.code ushr 5
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, firstMixed, firstShifted, firstMixKey.code)
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val classId = (ViewConfiguration.getTapTimeout() shr 16) + 37
                            val classKey = (26628 - android.os.Process.getGidForName("")).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val holder = CommonConfigBuilder.loadClass(classId, classKey,
                                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 3084) as Class<*>
                            method = holder.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    // Mirrors the first half-round, but uses the new right half and
                    // secondRoundKey.
                    val secondMixed = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (secondRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val secondShifted = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(currentLeft.code, secondMixed, secondShifted, secondMixKey.code)
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val holder = CommonConfigBuilder.loadClass(TextUtils.getOffsetAfter("", 0)
                                    + 37, (View.MeasureSpec.getSize(0) + 26629).toChar(),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 3085) as Class<*>
                            method = holder.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                    round++
                }
                // Each pair is written back to the same positions it was read from.
                decoded[cursor.index] = pair[0]
                decoded[cursor.index + 1] = pair[1]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val holder = CommonConfigBuilder.loadClass(Color.green(0) + 37,
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 26629).toChar(),
                                3133 - AndroidCharacter.getMirror('0').code) as Class<*>
                        method = holder.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Cuts the result to length chars, dropping any extra decoded chars.
            result[0] = String(decoded, 0, length)
        }

        /**
         * Emits 1 - 2 * base bytes, so base 0 gives one byte, 114 - start * 6: 108 for start 1 and
         * 114 for start 0. Further bytes subtract deltas from nameBytes starting after cursor 3 -
         * count * 2.
         */
        private fun methodName(base: Byte, count: Byte, start: Int): String {
            var cursor = 3 - count * 2
            val doubled = base * 2
            var value = 114 - start * 6
            val bytes = nameBytes
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            // Null nameBytes sets value to last - cursor; a single-byte name returns before
            // bytes!! is reached.
            if (bytes == null) {
                value = last + -cursor
            }
            while (true) {
                cursor++
                position++
                out[position] = value.toByte()
                if (position == last) {
                    // each byte becomes the char with the same low eight bits
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -bytes!![cursor]
            }
        }

        @JvmStatic
        fun initKeys() {
            secondRoundKey = '\ud9e2'
            secondMixKey = '\u9f96'
            firstRoundKey = '\u9380'
            firstMixKey = '\u230a'
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 148
        }
    }
}
