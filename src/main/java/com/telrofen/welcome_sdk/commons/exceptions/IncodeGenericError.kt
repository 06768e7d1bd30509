/*
 * Defines an exception whose message defaults to text decrypted from a string held in the
 * companion object. decodeMessage derives a rotation, a length and a char offset, then calls
 * decode. decode adds the offset to each input char and rewrites it through a cached reflected
 * (Int, Int) function together with key. A second reflected method advances a shared CharCursor.
 * The decoded array is then rotated left and, when reverse is set, reversed before it is stored in
 * result[0].
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * decodeMessage runs only when no message argument is given; an explicit null stays a null
 * message.
 */
class IncodeGenericError(message: String? = decodeMessage()) :
    Exception(message) {

    companion object {

        /**
         * Table that methodName adds into its running byte value; a one-byte name never indexes
         * it.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Passed as the second argument of the per-char function for every char.
         */
        private var key: Int = 0
        /**
         * Updated modulo 128, but their values are not mixed into the decrypted chars.
         */
        private var decodeCountA: Int = 0
        private var decodeCountB: Int = 0
        private var initCountA: Int = 0
        private var initCountB: Int = 0

        init {
            initNameBytes()
            decodeCountA = 0
            decodeCountB = 1
            initCountA = 0
            initCountB = 1
            initKey()
            val i = initCountA + 1
            initCountB = i % 128
        }

        private fun decodeMessage(): String {

            // The platform value is shifted right 16 before 12 is added, so any value under 65536
            // gives a rotation of 12.
            var key = (ViewConfiguration.getFadingEdgeLength() shr 16) + 12
            // compareTo yields -1, 0 or 1, so the length is 61, 62 or 63.
            var i = android.os.Process.getElapsedCpuTime().compareTo(0L) + 62
            val offset = ExpandableListView.getPackedPositionGroup(0L) + 175
            var str = ""

            val `object` = arrayOfNulls<Any>(1)

            // reverse is false, so decode skips its reversal step here.
            decode(false, key, i, offset, str, `object`)
            return ((`object`[0]) as String).intern()
        }

        private fun initKey() {
            key = -778713845
        }

        private fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 78
        }

        // Shifts and decrypts each char, then rotates and optionally reverses the result into result[0].
        private fun decode(
                reverse: Boolean,
                rotation: Int,
                length: Int,
                offset: Int,
                encoded: String,
                result: Array<Any?>,
        ) {
            val start = decodeCountB + 117
            decodeCountA = start % 128
            if (start % 2 != 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            // source is read up to index length - 1, so encoded needs at least length chars or the
            // loop throws ArrayIndexOutOfBoundsException.
            val source = encoded.toCharArray()
            val cursor = CharCursor()
            var decoded = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                cursor.current = source[cursor.index]
                // toChar keeps the low 16 bits, so an input code of 65500 plus offset 175 gives
                // 65675, which wraps to 139.
                decoded[cursor.index] = (offset + cursor.current.code).toChar()
                val position = cursor.index
                val c = decoded[position]
                val currentKey = key
                // The shifted char and key go to a cached reflected function, and its char
                // replaces the slot.
                val value: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = currentKey
                    args[0] = c.code
                    // The char function is looked up once and cached by its id.
                    var method = CommonConfigBuilder.methodCache.get(597457832)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 46,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 9460).toChar(),
                            2397 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        method = owner.getMethod(
                            methodName(b, b1, b1.toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so the invoked method's own error
                    // propagates.
                    throw e.cause ?: e
                }
                decoded[position] = value
                // The cursor is passed as both arguments, and only this call moves cursor.index
                // for the loop.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val first = KeyEvent.getDeadChar(0, 0) + 48
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = CommonConfigBuilder.resolveClass(
                            first,
                            (packedPosition.compareTo(0L) + 1).toChar(),
                            2532 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        method = owner.getMethod(
                            methodName(b, b1, (b1 + 1).toByte().toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            // A rotation above length makes an arraycopy count negative and throws
            // IndexOutOfBoundsException; zero or less skips the step.
            if (rotation > 0) {
                cursor.shift = rotation
                // Both copies write into decoded, so they must read from an untouched snapshot.
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, decoded, 0, length - cursor.shift)
            }
            if (reverse) {
                val step = decodeCountB + 95
                decodeCountA = step % 128
                val reversed: CharArray
                if (step % 2 != 0) {
                    reversed = CharArray(length)
                    cursor.index = 1
                } else {
                    reversed = CharArray(length)
                    cursor.index = 0
                }
                while (cursor.index < length) {
                    val next = decodeCountB + 5
                    decodeCountA = next % 128
                    // Slot i takes the char mirrored about the middle; for length 4, slot 0 gets
                    // decoded[3] and slot 3 gets decoded[0].
                    reversed[cursor.index] = decoded[length - cursor.index - 1]
                    // Reuses the cached advance method, so the reversal loop also depends on it to
                    // move cursor.index.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(182075930)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 47,
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                2532 - (ViewConfiguration.getEdgeSlop() shr 16)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = owner.getMethod(
                                methodName(b, b1, (b1 + 1).toByte().toShort()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(182075930, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = reversed
            }
            // The whole array becomes the text, with no separate trim length.
            result[0] = String(decoded)
        }

        // Builds a reflective member name from the seed arguments and nameBytes.
        private fun methodName(b: Byte, b1: Byte, s: Short): String {
            // With b = 0 and b1 = 0 the output is one byte; s = 0 gives 98 and s = 1 gives 101,
            // and the loop returns before bytes is read.
            var value = s * 3 + 98
            var position = b * 4 + 4
            val size = b1 * 2 + 1
            val bytes = nameBytes
            val out = ByteArray(size)
            var index: Int
            if (bytes == null) {
                var next = position
                next++
                index = 0
                value = position + value
                position = next
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps every byte to the char with the same value.
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer names, each further byte adds the next table entry to the running
                // value.
                val delta = bytes!![position]
                position++
                index = next
                value += delta
            }
        }
    }

}
