/*
 * Produces the fixed message of a face-mismatch video-selfie exception by decoding it when the
 * exception is built. buildMessage derives a numeric key from a platform call and passes it to
 * decodeMessage, which makes two passes over the input chars. The first pass turns each char into
 * a long through a reflectively loaded method and masks it with keySeed. The second pass narrows
 * each long to a char. Loaded methods are cached in CommonConfigBuilder.methodCache under fixed
 * int keys, so each lookup through resolveClass happens only while its cache slot is empty.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharDecoderState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * The message is computed in the superclass-constructor argument; calling the companion's
 * buildMessage first runs the companion init block, so nameTable and keySeed are set before
 * decoding starts.
 */
class FacesNotMatchedException : VideoSelfieException(buildMessage()) {
    private companion object {
        /**
         * Read by decodeName, which takes a different starting value when this is null.
         */
        private var nameTable: ByteArray? = null
        private var nameShift = 0
        private var keySeed = 0L
        /**
         * Four counters, each rewritten as (other counter + constant) % 128, so they stay in
         * 0..127 while their inputs are non-negative; their parity selects branches in
         * decodeMessage.
         */
        private var parityA = 0
        private var parityB = 0
        private var parityC = 0
        private var parityD = 0

        /**
         * initTables runs before initKeySeed, and both finish before any message is decoded.
         */
        init {
            initTables()
            parityA = 0
            parityB = 1
            parityC = 0
            parityD = 1
            initKeySeed()
            // With parityD just set to 1, seed is 104 and parityC becomes 104.
            val seed = parityD + 103
            parityC = seed % 128
        }

        private fun buildMessage(): String {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position moves the key by one: negative gives 43541, zero
            // gives 43540 and positive gives 43539.
            val key = 43540 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            // intern() returns the pooled instance, so every exception of this type shares one
            // message string.
            return decodeMessage("", key).intern()
        }

        // Each encoded char is turned into a long by a reflectively loaded step, masked with the seed,
        // and the index is advanced by a second reflectively loaded step.
        private fun decodeMessage(encoded: String?, key: Int): String {
            val first = parityA + 51
            parityB = first % 128
            val chars: CharArray?
            if (first % 2 == 0) {
                val trap = 33 / 0
                chars = encoded?.toCharArray()
            } else {
                chars = encoded?.toCharArray()
            }
            // One state object carries the seed and the running index, and it is handed to every
            // reflective step as both of their Object arguments.
            val state = CharDecoderState()
            state.seed = key
            // A null encoded string throws NullPointerException at this point.
            val length = chars!!.size
            val decoded = LongArray(length)
            state.index = 0
            val second = parityB + 99
            parityA = second % 128

            // Nothing in this method changes state.index inside the loop, so the loop ends only
            // through the reflective advance step below.
            while (state.index < chars.size) {
                // The index is captured first because the advance step at the end of the iteration
                // changes state.index.
                val position = state.index
                val ch = chars[state.index]
                val value: Long
                try {
                    // On a cache miss, the method is resolved once through resolveClass and then
                    // stored under the same key for later calls.
                    var transform = CommonConfigBuilder.methodCache.get(-889751658)
                    if (transform == null) {
                        transform = (CommonConfigBuilder.resolveClass(
                            71 - Gravity.getAbsoluteGravity(0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            ViewConfiguration.getJumpTapTimeout() shr 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, transform)
                    }
                    // The method is static, so the receiver is null; it gets the char code plus
                    // the shared state and returns a boxed Long.
                    value = (transform as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown inside the called method, so the
                    // underlying cause is rethrown when there is one.
                    throw e.cause ?: e
                }
                // Each transformed value is masked with keySeed, which is first XORed with a fixed
                // constant.
                decoded[position] = value xor (keySeed xor 0x7924f04176545a52L)
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        val classId = android.os.Process.getGidForName("") + 88
                        val flag = Color.blue(0).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = CommonConfigBuilder.resolveClass(
                            classId, flag,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 955
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        advance = cls.getMethod(decodeName(b, b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass reuses the same advance method and the same state, restarting from
            // index 0.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = parityB + 31
                parityA = step % 128
                if (step % 2 != 0) {
                    // toInt().toChar() keeps only the low 16 bits; for example 0x10041L becomes
                    // the char 0x0041.
                    result[state.index] = decoded[state.index].toInt().toChar()
                    try {
                        var advance = CommonConfigBuilder.methodCache.get(-693219838)
                        if (advance == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val cls = CommonConfigBuilder.resolveClass(
                                88 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                Color.green(0) + 955
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            advance = cls.getMethod(decodeName(b, b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-693219838, advance)
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val trap = 55 / 0
                    continue
                }
                result[state.index] = decoded[state.index].toInt().toChar()
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        val classId = 87 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = CommonConfigBuilder.resolveClass(
                            classId,
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 955
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        advance = cls.getMethod(decodeName(b, b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The chars produced by the second pass, in input order, form the message.
            val message = String(result)
            val last = parityA + 21
            parityB = last % 128
            if (last % 2 == 0) {
                val trap = 72 / 0
                return message
            }
            return message
        }

        /**
         * The output holds end * 3 + 1 bytes. Its first byte is the starting value, and each later
         * byte is the previous value minus the next nameTable entry, read from position onward.
         */
        private fun decodeName(b: Byte, start: Int, end: Int): String {
            val table = nameTable
            var value = b * 3 + 105
            val last = end * 3
            var position = 3 - start * 3
            val out = ByteArray(last + 1)
            var outIndex: Int
            if (table == null) {
                // When nameTable is null, the starting value becomes last minus position instead
                // of b * 3 + 105.
                value = -position + last
                outIndex = 0
            } else {
                outIndex = 0
            }
            while (true) {
                out[outIndex] = value.toByte()
                position++
                if (outIndex == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // position was advanced before this read, so the entry at the initial position
                // itself is never used.
                val next = table!![position]
                outIndex++
                value = -next + value
            }
        }

        /**
         * Called from the companion init block; decodeMessage reads keySeed once per char.
         */
        fun initKeySeed() {
            keySeed = 33706651576024434L
        }

        /**
         * nameTable is what decodeName subtracts from; nameShift is assigned here together with
         * it.
         */
        fun initTables() {
            nameTable = byteArrayOf()
            nameShift = 103
        }
    }
}
