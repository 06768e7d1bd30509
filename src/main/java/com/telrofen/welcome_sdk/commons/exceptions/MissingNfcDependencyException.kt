/*
 * Builds a RuntimeException whose message is decoded from a keyed stream when it is constructed.
 * KeyStreamState.prepare turns the key, XORed with a constant, plus the text and a thread-derived
 * seed, into a char buffer whose first four chars act as a seed block. Each later char is XORed
 * with one of those four and passed, with its offset and the raw key, to a reflected static
 * method. The result is written back, and a second reflected method is then given state.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyStreamState

import java.lang.reflect.Method

class MissingNfcDependencyException : java.lang.RuntimeException(
    decodeMessage()
) {
    companion object {
        private var decodeBytes: ByteArray? = null
        private var decodeOffset: Int = 0
        /**
         * initKey sets the key once from init; prepare receives it XORed with a constant, while
         * each per-char call receives it unchanged.
         */
        private var key: Long = 0L
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var flagSeed: Int = 0
        private var flag: Int = 0

        private fun initKey() {
            key = 1608015589051985633L
        }

        private fun initBytes() {
            decodeBytes = byteArrayOf()
            decodeOffset = 189
        }

        private fun decodeMessage(): String {
            val seed = android.os.Process.myTid() shr 22
            val objArr = arrayOfNulls<Any>(1)
            decode("", seed, objArr)
            return (objArr[0] as String).intern()
        }

        /**
         * Produces lengthSeed * 2 + 1 bytes. It starts from 116 - seed * 3 and subtracts
         * decodeBytes entries from index 4 - offsetSeed * 4 onward, because position is
         * incremented before each read. With lengthSeed 0 it returns one byte without reading the
         * table.
         */
        private fun decodeString(
            seed: Byte,
            offsetSeed: Int,
            lengthSeed: Byte,
        ): String {
            val size = lengthSeed * 2 + 1
            val bytes = decodeBytes
            var position = 3 - offsetSeed * 4
            var value = 116 - seed * 3
            val out = ByteArray(size)
            var count = 0
            if (bytes == null) {
                // With no byte table, the first value is size minus position.
                value = -position + size
            }
            while (true) {
                val next = count + 1
                out[count] = value.toByte()
                position++
                if (next == size) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (out[it].toInt() and 0xff).toChar() })
                }
                val current = bytes!![position]
                count = next
                value = -current + value
            }
        }

        // Keyed stream decoding; the first four chars of the buffer are the seed
        private fun decode(
            text: String,
            seed: Int,
            result: Array<Any?>,
        ) {
            val chars = text.toCharArray()
            val state = KeyStreamState()
            val out = KeyStreamState.prepare(key xor 0x8e22084c0e7873e5UL.toLong(), chars, seed)
            // Decoding starts at index 4 so the four seed chars stay intact for the XOR below.
            state.position = 4
            while (state.position < out.size) {
                val step = cursorA + 57
                cursorB = step % 128
                step % 2
                state.offset = state.position - 4
                val target = state.position
                // position % 4 cycles through the seed block: positions 4 to 7 use chars 0 to 3,
                // and position 8 uses char 0 again.
                val mixed = (out[state.position].code xor out[state.position % 4].code).toLong()
                // offset counts from 0 at the first char after the seed block.
                val offset = state.offset.toLong()
                val currentKey = key
                val decoded: Char
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (method == null) {
                        val longType = Long::class.javaPrimitiveType
                        method = (CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0') + 80,
                            (Gravity.getAbsoluteGravity(0, 0) + 48234).toChar(),
                            MotionEvent.axisFromString("") + 446
                        ) as Class<*>).getMethod("", longType, longType, longType)
                        CommonConfigBuilder.methodCache.put(-1815179041, method)
                    }
                    // Reflective invoke boxes the three longs; the cached Method is reused
                    // whenever methodCache returns one for this key.
                    decoded = (method as Method).invoke(null, mixed, offset, currentKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                out[target] = decoded
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-510646515)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            KeyEvent.normalizeMetaState(0) + 87,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            955 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>
                        val nameSeed: Byte = 0
                        val nameShift: Byte = nameSeed
                        method = owner.getMethod(
                            decodeString(nameSeed, nameShift.toInt(), nameShift),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val next = cursorA + 39
                cursorB = next % 128
                next % 2
            }
            // The four seed chars are dropped, so the message is the buffer from index 4 to the
            // end.
            result[0] = String(out, 4, out.size - 4)
        }

        init {
            initBytes()
            cursorA = 0
            cursorB = 1
            flagSeed = 0
            flag = 1
            initKey()
            // flagSeed is 0, so flag becomes 17.
            val next = flagSeed + 17
            flag = next % 128
            next % 2
        }
    }
}
