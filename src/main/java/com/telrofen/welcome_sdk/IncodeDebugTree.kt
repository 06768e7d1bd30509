/*
 * Extends Timber's DebugTree to change how tags and messages are produced. A tag gets a
 * runtime-built prefix in front of the one Timber derives from the stack element, or a built
 * string alone when Timber returns none. log passes each message through shortenMessage first;
 * past a length threshold, that keeps only the first 1000 characters between a built prefix and
 * suffix. Every built string comes from decryptString, which maps encoded characters through a
 * character table and a shift obtained from reflected static methods, reading its source back to
 * front. The Method objects are cached in CommonConfigBuilder.methodCache under fixed keys, so
 * each reflective lookup happens once.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Debug tree that decorates stack element tags and shortens very long messages.
 */
class IncodeDebugTree : Timber.DebugTree() {

    /**
     * Uses Timber's own tag when present. TextUtils.indexOf finds no '0' in an empty string and
     * returns -1, so the offset is 126 + 1 = 127, and the prefix and tag go into a StringBuilder
     * with capacity 19.
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        val i = flowCounterB + 27
        flowCounter = i % 128
        val tag = super.createStackElementTag(element)
        val result: String
        if (tag != null) {
            val builder = StringBuilder(19)
            val offset = 126 - TextUtils.indexOf("", '0', 0, 0)
            val out = arrayOfNulls<Any>(1)
            decryptString(null, null, "", offset, out)
            result = builder.append((out[0] as String).intern()).append(tag).toString()
        } else {
            // Without a tag, PointF.length(0, 0) is 0, so the sign term is 0 and the offset is
            // again 127; the built string alone becomes the tag.
            val length = PointF.length(0.0f, 0.0f)
            val offset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127
            val out = arrayOfNulls<Any>(1)
            decryptString(null, null, "", offset, out)
            result = (out[0] as String).intern()
        }
        val i3 = flowCounter + 17
        flowCounterB = i3 % 128
        return result
    }

    /**
     * Only the message is rewritten; priority, tag and throwable reach DebugTree.log unchanged.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val i = flowCounter + 35
        flowCounterB = i % 128
        super.log(priority, tag, shortenMessage(message), t)
        val i2 = flowCounterB + 27
        flowCounter = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var decodeKey: ByteArray? = null
        private var decodeSalt = 0

        /**
         * Companion initialisers run in text order, so decodeKey is first set to null and then
         * replaced here, before the counters and table below are initialised.
         */
        init {
            initKeys()
        }

        private var counterA = 0
        private var counterB = 1
        private var flowCounter = 0
        private var flowCounterB = 1
        /**
         * A non-null empty table, so decryptString's mapping loop runs zero times and the copy it
         * makes is also empty.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Input to the reflected method that yields the shift subtracted from each character.
         */
        private var apiKey = 1317680267
        /**
         * With both flags true, decryptString always takes the encoded-bytes path and returns
         * before the other two.
         */
        private var boolA = true
        private var boolB = true

        /**
         * The threshold depends on parity: 5986 when i is odd, 3000 when even. For example,
         * flowCounterB of 1 gives i = 10, so a 3500-character message becomes prefix + first 1000
         * characters + suffix.
         */
        private fun shortenMessage(message: String): String {
            val i = flowCounterB + 9
            flowCounter = i % 128
            if (if (i % 2 != 0) message.length > 5986 else message.length > 3000) {
                // The message is already longer than 3000 characters here, so the 1000-character
                // substring always stays in range.
                val head = message.substring(0, 1000)
                val builder = StringBuilder(38)
                // indexOf returns -1 for a missing character, so the prefix offset is 127.
                val prefixOffset = TextUtils.indexOf("", '0') + 128
                val out = arrayOfNulls<Any>(1)
                decryptString(null, null, "", prefixOffset, out)
                val builder1 = builder.append((out[0] as String).intern()).append(head)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // For a positive zoom timeout the sign term is 1, giving a suffix offset of 127.
                val suffixOffset = 128 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                val out1 = arrayOfNulls<Any>(1)
                decryptString(null, null, "", suffixOffset, out1)
                val shortened = builder1.append((out1[0] as String).intern()).toString()
                val i3 = flowCounter + 33
                flowCounterB = i3 % 128
                if (i3 % 2 == 0) {
                    throw NullPointerException()
                }
                return shortened
            }
            // Messages at or under the threshold are returned as the same instance.
            return message
        }

        /**
         * Picks one of three sources: the encoded string's bytes when boolB is set, otherwise the
         * input characters when boolA is set, otherwise codes. Each path reads its source from
         * last to first, looks up the table at the value adjusted by offset and subtracts shift.
         * The byte path adds offset; the other two subtract it. The result goes to out[0].
         */
        private fun decryptString(input: String?, codes: IntArray?, encoded: String?, offset: Int, out: Array<Any?>) {
            // ISO-8859-1 gives one byte per char. Kotlin bytes are signed, so a byte above 127,
            // such as 200, reads as -56 before offset is added.
            val bytes = if (encoded != null) encoded.toByteArray(Charsets.ISO_8859_1) else null
            val chars: CharArray?
            if (input != null) {
                val i1 = counterB + 101
                counterA = i1 % 128
                chars = input.toCharArray()
            } else {
                chars = null
            }
            val cursor = ReverseCursor()
            // When charTable is non-null, each entry is passed through a reflected method into a
            // new array. The copy replaces the local table only; charTable itself is left
            // unchanged.
            var table = charTable
            if (table != null) {
                val i1 = counterA + 113
                counterB = i1 % 128
                val length: Int
                val decoded: CharArray
                var index: Int
                if (i1 % 2 == 0) {
                    length = table.size
                    decoded = CharArray(length)
                    index = 1
                } else {
                    length = table.size
                    decoded = CharArray(length)
                    index = 0
                }
                while (index < length) {
                    val c = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                41 - TextUtils.getOffsetBefore("", 0),
                                TextUtils.indexOf("", "", 0).toChar(),
                                3610 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b + 1).toByte()
                            method = type.getMethod(decodeName(b, b1.toShort(), (b1 - 1).toByte().toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                }
                table = decoded
            }
            // The shift comes from a reflected static method applied to apiKey and is computed
            // once per call, not per character.
            val key = apiKey
            val shift = try {
                val args = arrayOf<Any?>(key)
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        67 - TextUtils.getOffsetBefore("", 0),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        KeyEvent.keyCodeFromString("") + 1926
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b + 2).toByte()
                    method = type.getMethod(decodeName(b, b1.toShort(), (b1 - 2).toByte().toInt()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (boolB) {
                val i2 = counterB + 55
                counterA = i2 % 128
                // This path requires encoded to be non-null; every caller in this file passes an
                // empty string.
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                // Characters are read in reverse order
                while (cursor.index < cursor.length) {
                    // Reversal example: with length 3, index 0 reads bytes[2] and index 2 reads
                    // bytes[0].
                    decoded[cursor.index] =
                        (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
                    // cursor.index is not incremented here, so the loop relies on the reflected
                    // method to move the cursor.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val axis = MotionEvent.axisFromString("") + 35
                            val minVolume = AudioTrack.getMinVolume()
                            val type = CommonConfigBuilder.resolveClass(
                                axis,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                MotionEvent.axisFromString("") + 2647
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = type.getMethod(decodeName(b, b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val result = String(decoded)
                val i4 = counterB + 41
                counterA = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = result
                return
            }
            if (boolA) {
                // This path requires input to be non-null; it uses the same reversal and the
                // reflectively advanced cursor.
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val i2 = counterB + 45
                    counterA = i2 % 128
                    decoded[cursor.index] =
                        (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                Color.argb(0, 0, 0, 0) + 34,
                                KeyEvent.normalizeMetaState(0).toChar(),
                                2646 - Color.alpha(0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = type.getMethod(decodeName(b, b1.toShort(), b1.toInt()), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            // The fallback path advances cursor.index directly rather than through reflection.
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![codes[cursor.length - 1 - cursor.index] - offset].code - shift).toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Builds 3 * b + 1 bytes, starting from 121 - s and adding successive decodeKey bytes from
         * index 4 - 3 * i. Every caller passes b = 0, so one byte is written and the method
         * returns before reading decodeKey.
         */
        private fun decodeName(b: Byte, s: Short, i: Int): String {
            val last = b * 3
            val bs = decodeKey
            var value = 121 - s
            var keyIndex = 4 - i * 3
            val bytes = ByteArray(last + 1)
            var pos = -1
            // With no key array, the start value also absorbs keyIndex, and keyIndex then moves up
            // by one.
            if (bs == null) {
                value += keyIndex++
                pos = -1
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // ISO-8859-1 maps every byte to the char of the same value
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b1 = bs!![keyIndex]
                keyIndex++
                value = b1 + value
            }
        }

        /**
         * Must run before decodeName; the companion init calls it ahead of the other initialisers.
         */
        private fun initKeys() {
            decodeKey = byteArrayOf()
            decodeSalt = 255
        }
    }
}
