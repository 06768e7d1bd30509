/*
 * Supplies the message for a video-selfie exception raised when audio does not match: the
 * constructor passes createMessage's result to VideoSelfieException. The companion init fills
 * nameBytes and keyMask first, because methodName and decode read them. createMessage picks a key
 * from the sign of the thread CPU time and calls decode. decode maps each character to a long
 * through a method found by reflection, masks it with keyMask, and lets a second cached method
 * advance a shared DecodeState; it then narrows the longs back to characters. Resolved methods are
 * kept in CommonConfigBuilder.methodCache under fixed ids, so reflection runs only on first use.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import java.lang.reflect.Method

/**
 * createMessage runs for the superclass constructor argument, so every new instance decodes the
 * message again, always after the companion init has completed.
 */
class AudioNotMatchedException : VideoSelfieException(createMessage()) {

    companion object {
        /**
         * Byte deltas that methodName adds in turn; when null, methodName derives its first byte
         * from the source index instead.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Combined with a fixed constant by xor and applied to every decoded value; it is 0 until
         * initKeyMask runs in the companion init.
         */
        private var keyMask = 0L
        private var decodeCounter = 0
        private var decodeSeed = 0
        private var initCounter = 0
        private var initSeed = 0

        init {
            initNameBytes()
            decodeCounter = 0
            decodeSeed = 1
            initCounter = 0
            initSeed = 1
            initKeyMask()
            // With initSeed just set to 1, i is 76, so initCounter becomes 76 and the even sum
            // skips the throw.
            val i = initSeed + 75
            initCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun createMessage(): String {
            val threadTime = SystemClock.currentThreadTimeMillis()
            // currentThreadTimeMillis is not negative, so key is 6143 once the thread has used CPU
            // time and 6144 while it still reads 0.
            val key = 6144 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            // intern returns the pooled instance, so equal messages from repeated constructions
            // share one String.
            return decode("", key).intern()
        }

        // Decodes the message one character at a time through reflectively resolved transforms.
        private fun decode(text: String, key: Int): String {
            // decodeSeed is only ever 1 in this class, so entry is always 92 and the throwing
            // branch never runs; step and next below are only stored.
            val entry = decodeSeed + 91
            decodeCounter = entry % 128
            if (entry % 2 != 0) {
                text.toCharArray()
                throw NullPointerException()
            }
            val chars = text.toCharArray()
            // The first loop ends only if the reflective call at its bottom raises state.index,
            // since nothing else in the loop changes it.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = decodeSeed + 95
                decodeCounter = step % 128
                // The index is captured before the calls so the value lands in this character's
                // slot even after state.index moves.
                val index = state.index
                val c = chars[state.index]
                val value = rethrowingCause {
                    // Resolved once and stored under a fixed id, so later characters and later
                    // messages skip the class lookup and getMethod.
                    var method = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        val count = TextUtils.indexOf("", '0', 0) + 72
                        val kind = View.MeasureSpec.getSize(0).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (CommonConfigBuilder.loadClass(
                            count, kind,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1
                        ) as Class<*>)
                            .getMethod("", Int::class.java, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                }
                // The mask is constant after initKeyMask, so every character gets the same xor on
                // top of its per-character transform.
                values[index] = value xor (keyMask xor 0x7924f04176545a52L)
                rethrowingCause {
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.loadClass(
                            88 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                            955 - TextUtils.indexOf("", "")
                        ) as Class<*>
                        val seed: Byte = 0
                        method = type.getMethod(
                            methodName(seed.toShort(), seed, seed.toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, state, state)
                }
                val next = decodeSeed + 121
                decodeCounter = next % 128
            }
            // The second pass keeps the low 16 bits of each long as a Char and again relies on the
            // cached call to advance state.index.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                rethrowingCause {
                    // This id is shared with the first loop, so after a non-empty first pass the
                    // method is already cached and the lookup below is skipped.
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 87,
                            (Process.getGidForName("") + 1).toChar(),
                            View.resolveSize(0, 0) + 955
                        ) as Class<*>
                        val seed: Byte = 0
                        method = type.getMethod(
                            methodName(seed.toShort(), seed, seed.toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            return String(result)
        }

        // Reflective failures surface as their underlying cause when there is one.
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Only one level is unwrapped, and this applies to any Throwable with a cause, not
                // just reflective wrappers.
                throw e.cause ?: e
            }

        private fun methodName(s: Short, b: Byte, s1: Short): String {
            // Bytes start at b * 4 + 105 and add each next nameBytes delta; out holds last + 1
            // bytes, so with s1 of 0 the loop returns after one byte without reading nameBytes.
            var value = b * 4 + 105
            val last = s1 * 4
            var source = s * 3 + 4
            val bytes = nameBytes
            val out = ByteArray(last + 1)
            var position = 0
            // Without a delta table the first byte is source + last instead, and source skips one
            // entry.
            if (bytes == null) {
                value = source + last
                source++
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char of the same unsigned value, so the
                    // name is exactly the computed bytes.
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val delta = bytes!![source]
                source++
                value += delta
            }
        }

        internal fun initKeyMask() {
            keyMask = 4562939051746280276L
        }

        internal fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 28
        }
    }
}
