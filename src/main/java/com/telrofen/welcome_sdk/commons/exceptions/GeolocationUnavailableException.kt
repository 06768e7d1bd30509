/*
 * Defines an exception whose message is decrypted, at construction, from a string held in the
 * companion object. buildMessage derives a length, calls decode and interns the result. decode has
 * XorBuffer.prepare turn the input into a char array under a derived key. It then rewrites the
 * chars after the first four header chars through a cached, reflectively resolved char function,
 * and a second reflected call advances the shared XorBuffer. The header is dropped from the
 * returned text.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.XorBuffer
import java.lang.reflect.Method

class GeolocationUnavailableException() : Exception(
    buildMessage()
) {

    companion object {

        /**
         * Table that methodName adds into its running byte value; a one-byte name never indexes
         * it.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * key is XORed with a fixed constant to seed XorBuffer.prepare, and it is also passed
         * unchanged as the third argument of the char function.
         */
        private var key: Long = 0L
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
            val i = initCountB + 57
            initCountA = i % 128
        }

        private fun buildMessage(): String {

            var i = 48 - AndroidCharacter.getMirror('0').code
            var str = ""

            val `object` = arrayOfNulls<Any>(1)

            decode(str, i, `object`)
            return ((`object`[0]) as String).intern()
        }

        private fun initKey() {
            key = 9187406683862319029L
        }

        private fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 19
        }

        // Decrypts [encoded] char by char after a 4-char header and stores the text in result[0].
        private fun decode(encoded: String, length: Int, result: Array<Any?>) {
            val source: CharArray
            val start = decodeCountB + 85
            decodeCountA = start % 128
            if (start % 2 != 0) {
                val check = 14 / 0
                source = encoded.toCharArray()
            } else {
                source = encoded.toCharArray()
            }
            val buffer = XorBuffer()
            // The loop reads and rewrites the array returned here, not source.
            val chars = XorBuffer.prepare(key xor 0x8e22084c0e7873e5uL.toLong(), source, length)
            // The first four chars act as a header: each later char is XORed with chars[index %
            // 4], so index 9 uses chars[1].
            buffer.index = 4
            while (buffer.index < chars.size) {
                val step = decodeCountB + 19
                decodeCountA = step % 128
                // offset counts from the end of the header, so index 4 gives offset 0.
                buffer.offset = buffer.index - 4
                val position = buffer.index
                val mixed = (chars[buffer.index].code xor chars[buffer.index % 4].code).toLong()
                val offset = buffer.offset.toLong()
                val currentKey = key
                val value: Char = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = currentKey
                    args[1] = offset
                    args[0] = mixed
                    // The char function is looked up once and cached by its id.
                    var method = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", '0', 0, 0) + 80,
                            (48234 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            445 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1815179041, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The rewrite is in place, but the header chars 0 to 3 are never overwritten
                // because the loop starts at 4, so every later char XORs with the original header.
                chars[position] = value
                // The buffer is passed as both arguments, and only this call advances buffer.index
                // for the loop.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = buffer
                    args[0] = buffer
                    var method = CommonConfigBuilder.methodCache.get(-510646515)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = CommonConfigBuilder.resolveClass(
                            87 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            Color.green(0) + 955
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        method = owner.getMethod(
                            methodName(b.toInt(), b1, b1.toInt()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so the invoked method's own error
                    // propagates.
                    throw e.cause ?: e
                }
                val done = decodeCountB + 45
                decodeCountA = done % 128
            }
            // Drops the four header chars; fewer than four chars makes the count negative and
            // throws StringIndexOutOfBoundsException.
            val text = String(chars, 4, chars.size - 4)
            val end = decodeCountB + 111
            decodeCountA = end % 128
            if (end % 2 != 0) {
                throw NullPointerException()
            }
            result[0] = text
        }

        // Builds a reflective member name from the seed arguments and nameBytes.
        private fun methodName(i: Int, b: Byte, i1: Int): String {
            // The output has 3*i1 + 1 bytes, so with i1 = 0 it is one byte of 116 - 4*i, and the
            // loop returns before bytes is read.
            var position = 3 - b * 4
            val bytes = nameBytes
            var value = 116 - i * 4
            val last = i1 * 3
            val out = ByteArray(last + 1)
            var index: Int
            if (bytes == null) {
                value = position + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                position++
                if (index == last) {
                    // ISO-8859-1 maps every byte to the char with the same value.
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer names, each further byte adds the table entry at the advanced
                // position to the running value.
                index++
                value = bytes!![position] + value
            }
        }
    }

}
