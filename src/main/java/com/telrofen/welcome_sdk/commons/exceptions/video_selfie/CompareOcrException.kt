/*
 * Builds this exception's message at run time: each construction calls decodeMessage, which runs
 * decodeStringInto over an empty string and interns the result. CipherState.prepare expands the
 * input into a char array using cipherKey XORed with a constant. From index 4 on, each char is
 * replaced by a reflectively invoked method's result, and a second reflective method advances the
 * CipherState between chars. Both methods are cached by id in CommonConfigBuilder.methodCache, and
 * their names come from decryptString over nameBytes. The first four chars act only as key
 * material and are dropped from the returned text.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * decodeMessage runs for every new instance, so the char loop reruns each time, while the method
 * lookups happen once.
 */
@Deprecated("Video Selfie flow continues if ID OCR match isn't successful.")
class CompareOcrException : VideoSelfieException(decodeMessage()) {
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Set by initCipherKey. It is XORed with a constant for prepare, and it is also passed
         * unchanged to the per-char method.
         */
        private var cipherKey = 0L
        private var decodeCounter = 0
        private var decodeParity = 0
        private var initCounter = 0
        private var initParity = 0

        /**
         * Kotlin runs this block before decodeMessage can be called, so nameBytes and cipherKey
         * are set in time.
         */
        init {
            initNameBytes()
            decodeCounter = 0
            decodeParity = 1
            initCounter = 0
            initParity = 1
            initCipherKey()
            val i = initParity + 109
            initCounter = i % 128
            val i1 = i % 2
        }

        private fun decodeMessage(): String {
            // The count is KeyEvent.normalizeMetaState(0) + 1 and goes to prepare along with the
            // empty string.
            val i = KeyEvent.normalizeMetaState(0) + 1
            val obj = arrayOfNulls<Any>(1)
            decodeStringInto("", i, obj)
            return (obj[0] as String).intern()
        }

        // Decodes the message char by char; each step is resolved reflectively and
        // cached by id in CommonConfigBuilder.methodCache.
        private fun decodeStringInto(s: String?, i: Int, outResult: Array<Any?>) {
            // Held as Any? so that a null string stays null and reaches prepare as a null
            // CharArray.
            var chars: Any? = s
            if (s != null) {
                val counter = decodeCounter + 43
                decodeParity = counter % 128
                val parity = counter % 2
                chars = s.toCharArray()
            }
            val input = chars as CharArray?
            val state = CipherState()
            val output = CipherState.prepare(cipherKey xor -0x71ddf7b3f1878c1bL, input, i)
            // Positions 0..3 are never rewritten. Each later char is XORed with output[position %
            // 4]; at position 6, for example, it mixes with output[2] and keyIndex is 2.
            state.position = 4
            while (state.position < output.size) {
                state.keyIndex = state.position - 4
                // The slot is saved before the reflective calls, so the new char lands where it
                // was read even after the step method moves state.position.
                val target = state.position
                val l = (output[state.position].code xor output[state.position % 4].code).toLong()
                val l1 = state.keyIndex.toLong()
                val l2 = cipherKey
                val charValue = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = l2
                    args[1] = l1
                    args[0] = l
                    var method = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(79 - Color.red(0), ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 48234).toChar(), (ViewConfiguration.getPressedStateDuration() shr 16) + 445) as Class<*>)
                            .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1815179041, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                output[target] = charValue
                // Nothing else in this loop changes state.position, so the loop ends only because
                // this method advances it.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-510646515)
                    if (method == null) {
                        val first = 86 - TextUtils.indexOf("", '0', 0, 0)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        // The sign tests reduce each platform value to -1, 0 or 1 before it is
                        // combined with the constants.
                        val c = CommonConfigBuilder.resolveClass(
                            first,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 954
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        method = c.getMethod(decryptString(b.toShort(), b1.toShort(), (b1 + 1).toByte().toShort()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val counter = decodeCounter + 1
                decodeParity = counter % 128
                val parity = counter % 2
            }
            // Drops the four leading key chars; the rest becomes the message.
            val decoded = String(output, 4, output.size - 4)
            val counter = decodeCounter + 81
            decodeParity = counter % 128
            if (counter % 2 == 0) {
                val i2 = 71 / 0
                outResult[0] = decoded
                return
            }
            outResult[0] = decoded
        }

        /**
         * Returns 1 - s2 * 3 bytes. The first is 116 - s * 4 and each later byte adds
         * nameBytes[idx], with idx starting at s1 + 5. With s2 = 0, as in the call shown, the
         * result is one byte and nameBytes is not read.
         */
        private fun decryptString(s: Short, s1: Short, s2: Short): String {
            val keyBytes = nameBytes
            val scaled = s2 * 3
            var idx = s1 + 4
            var value = 116 - s * 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var pos = -1
            if (keyBytes == null) {
                value += last
                pos = -1
            }
            while (true) {
                idx++
                pos++
                result[pos] = value.toByte()
                if (pos == last) {
                    // Each byte maps to the char with the same low eight bits.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += keyBytes!![idx]
            }
        }

        /**
         * A fixed value, so every decode uses the same key.
         */
        internal fun initCipherKey() {
            cipherKey = 6739970357897539926L
        }

        /**
         * Run first in init so decryptString sees a non-null table; nameSeed is not read here.
         */
        internal fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 10
        }
    }
}
