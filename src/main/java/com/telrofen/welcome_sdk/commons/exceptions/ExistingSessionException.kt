/*
 * Defines an exception whose message is decrypted from a string held in its companion object when
 * the exception is constructed. buildMessage derives a length and passes it to decode, then
 * interns the text that decode leaves in a one-slot array. decode runs each two-char block through
 * sixteen rounds. Each round calls a reflectively resolved round function once for each half. A
 * second reflected method advances the shared DecodeCursor. Both Method objects are kept in
 * CommonConfigBuilder.methodCache under fixed integer ids. methodName builds the member names for
 * those lookups. The companion's init sets the name table and keys, and it runs before the first
 * constructor call can reach decode.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

class ExistingSessionException() : Exception(
    buildMessage()
) {

    companion object {

        /**
         * Table that methodName adds into its running byte value; it is indexed only when a name
         * longer than one byte is requested.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Updated modulo 128 inside decode, but their values are never mixed into the decrypted
         * chars.
         */
        private var decodeCountA: Int = 0
        private var decodeCountB: Int = 0
        /**
         * Touched only by the companion's init.
         */
        private var initCountA: Int = 0
        private var initCountB: Int = 0

        /**
         * keyB and keyC are each XORed with a fixed long and truncated to a char before the
         * shift-and-add mixing; keyD and keyA are passed straight to the round function for the
         * right and left halves.
         */
        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'

        init {
            initNameBytes()
            decodeCountA = 0
            decodeCountB = 1
            initCountA = 0
            initCountB = 1
            initKeys()
            val i = initCountA + 97
            initCountB = i % 128
            if (i % 2 == 0) {
                val check = 3 / 0
            }
        }

        private fun buildMessage(): String {

            // compareTo yields -1, 0 or 1, so the length is 41, 40 or 39; once the device has any
            // uptime the result is 1, giving 39.
            var i = SystemClock.uptimeMillis().compareTo(0L)
            i = 40 - i
            var str = ""

            val `object` = arrayOfNulls<Any>(1)

            decode(str, i, `object`)
            // The text comes back in slot 0 and is interned, so equal messages share one String
            // instance.
            return ((`object`[0]) as String).intern()
        }

        private fun initKeys() {
            keyC = '\ub89d'
            keyA = '\u1a84'
            keyB = '\ub971'
            keyD = '\ucfa9'
        }

        private fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 229
        }

        // Decrypts the char pairs of [encoded] in 16 rounds each and stores the first [length] chars in result[0].
        private fun decode(encoded: String, length: Int, result: Array<Any?>) {
            val start = decodeCountA + 31
            decodeCountB = start % 128
            val source = encoded.toCharArray()
            val copied = decodeCountA + 125
            decodeCountB = copied % 128
            val cursor = DecodeCursor()
            val decoded = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            // This loop never moves cursor.index itself; it ends only because the reflected call
            // after each block advances the cursor.
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                // Throws ArrayIndexOutOfBoundsException when cursor.index is the last index of
                // source.
                block[1] = source[cursor.index + 1]
                // sum is a plain Int that drops by 40503 each round: 58224, then 17721, then
                // -22782, so later rounds mix in negative values.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // Along with right.code and keyD, this term and the right-shifted left code
                    // form the four Int arguments from which the round function builds the new
                    // right half.
                    val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (keyB.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val roundKeyD = keyD
                    val newRight: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKeyD.code
                        args[2] = shiftedLeft
                        args[1] = mixedLeft
                        args[0] = right.code
                        // The round function is looked up once and cached by its id.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                37 - KeyEvent.normalizeMetaState(0),
                                (TextUtils.lastIndexOf("", '0') + 26630).toChar(),
                                3085 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            // methodName(0, -1, 0) asks for a name of 1 - 2*0 = 1 byte, so the
                            // empty nameBytes is never indexed.
                            method = owner.getMethod(
                                methodName(b.toShort(), b1, (b1 + 1).toByte()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps an error thrown by the invoked method in
                        // InvocationTargetException; rethrowing the cause surfaces that error, and
                        // a failure with no cause, such as a failed lookup, is rethrown as it is.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val leftAgain = block[0]
                    // The left half is derived from the new right half, so the two half-updates in
                    // a round must keep this order.
                    val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (keyC.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val roundKeyA = keyA
                    val newLeft: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKeyA.code
                        args[2] = shiftedRight
                        args[1] = mixedRight
                        args[0] = leftAgain.code
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 37,
                                (26629 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                TextUtils.getTrimmedLength("") + 3085
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            method = owner.getMethod(
                                methodName(b.toShort(), b1, (b1 + 1).toByte()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                // Both halves are written back at the block's start index before the cursor moves
                // on.
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                // The cursor is passed as both arguments to a cached reflected method, and this
                // call is the only place the outer loop advances.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            37 - View.MeasureSpec.getMode(0),
                            (MotionEvent.axisFromString("") + 26630).toChar(),
                            3085 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        method = owner.getMethod(
                            methodName(b.toShort(), b1, (-b1).toByte()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val done = decodeCountA + 5
                decodeCountB = done % 128
            }
            // Keeps only the first length chars; a length beyond the decoded array throws
            // StringIndexOutOfBoundsException.
            result[0] = String(decoded, 0, length)
        }

        // Builds a reflective member name from the seed arguments and nameBytes.
        private fun methodName(s: Short, b: Byte, b1: Byte): String {
            val bytes = nameBytes
            // The output has 1 - 2*s bytes, so with s = 0 last is 0, and the loop writes one value
            // and returns before bytes is read.
            var value = b1 * 6 + 108
            val doubled = s * 2
            var position = b + 4
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            if (bytes == null) {
                value = position + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps every byte to the char with the same value.
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer names, each further byte is the previous value plus the table entry
                // after position.
                position++
                value += bytes!![position]
                index = next
            }
        }
    }

}
