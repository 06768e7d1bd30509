/*
 * Builds this exception's message when the class loads, from tables held in the companion, then
 * interns it. encodeCommand finds helper methods by reflection and caches them in
 * CommonConfigBuilder.methodCache under integer keys. It passes a shared DecoderState to one
 * helper, and the first character that helper leaves is extended by a running delta read backward
 * from byteTable or shortTable. decodeName supplies the reflected method names. The companion init
 * must fill the seeds and tables before encodeCommand runs, and it does, because the constructor's
 * message argument touches the companion first.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import java.lang.reflect.Method

/**
 * An exception that can be thrown if the process of uploading a video selfie fails.
 *
 */
class VideoUploadException : VideoSelfieException(
    run {
        val i = Color.argb(0, 0, 0, 0)
        val threadPriority = Process.getThreadPriority(0) + 20
        val e = ViewConfiguration.getScrollFriction()
        val se = if (e > 0.0f) 1 else if (e == 0.0f) 0 else -1
        val elapsedCpuTime = Process.getElapsedCpuTime()
        /**
         * Every argument comes from platform calls at construction time, and intern() makes
         * repeated constructions share one String instance.
         */
        encodeCommand(i - 1518501799, (-101 - (threadPriority shr 6)).toByte(), (se - 1).toShort(), (TextUtils.getTrimmedLength("") - 79), (689140834 - elapsedCpuTime.compareTo(0L))).intern()
    }
) {
    companion object {
        /**
         * Mutable state shared by every message build; only the init helpers below assign these
         * fields.
         */
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null
        private var seedA: Int = 0
        private var seedB: Int = 0
        private var seedC: Int = 0
        private var encodedBytes: ByteArray? = null
        private var encodedOffset: Int = 0
        private const val KEY: Long = 0x8c09094e0b97869L
        /**
         * Keeps the low 32 bits of KEY; the table arithmetic XORs entries and seeds with it at
         * each use.
         */
        private val KEY_LOW: Int = KEY.toInt()

        /**
         * Runs once, the first time the companion is touched, which happens before encodeCommand
         * because encodeCommand is itself a companion member.
         */
        init {
            initEncodedBytes()
            initSeeds()
        }

        /**
         * Builds the message text from the encoded tables; the helper methods it needs are looked up
         * by reflection and cached in [CommonConfigBuilder.methodCache].
         */
        private fun encodeCommand(key: Int, opcode: Byte, payloadCount: Short, id: Int, length: Int): String {
            val state = DecoderState()
            val payloadBuilder = StringBuilder()
            // The first helper maps id and seedA to the output length; a result of -1 switches to
            // the table-derived length below.
            var letter = try {
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 39,
                        (MotionEvent.axisFromString("") + 17521).toChar(),
                        1993 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, id, seedA) as Int
            } catch (throwable: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so the
                // cause is rethrown to surface the real error.
                throw throwable.cause ?: throwable
            }
            val useTable = letter == -1
            if (useTable) {
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    // Each byte is passed through a second reflected helper into a fresh array,
                    // and byteTable itself is left unchanged.
                    val converted = ByteArray(size)
                    for (index in 0 until size) {
                        val source = bytes[index]
                        converted[index] = try {
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", "") + 79,
                                    (11005 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                    1579 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                ) as Class<*>
                                method = type.getMethod(decodeName(0, 0, 0x37), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, source.toInt()) as Byte
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    }
                    bytes = converted
                }
                // If a byte table is present, the length comes from byteTable at the
                // helper-computed index; otherwise it comes from shortTable at length offset by
                // seedB. Either entry is unmasked with KEY_LOW and shifted by seedA.
                letter = if (bytes != null) {
                    val index = try {
                        // Uses the same cache key as the first lookup, so once that lookup has run
                        // this reuses the method cached there.
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                38 - TextUtils.indexOf("", '0', 0, 0),
                                (TextUtils.getTrimmedLength("") + 17520).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 1993
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, length, seedB) as Int
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    ((byteTable!![index].toInt() xor KEY_LOW).toByte() + (seedA xor KEY_LOW)).toByte().toInt()
                } else {
                    ((shortTable!![length + (seedB xor KEY_LOW)].toInt() xor KEY_LOW).toShort() + (seedA xor KEY_LOW)).toShort().toInt()
                }
            }
            // A length of zero or less skips building and returns an empty string.
            if (letter > 0) {
                val effectiveCount = payloadCount
                val effectivePayloadLen = (length + letter - 2 + (seedB xor KEY_LOW))
                // Starts at the last payload index, one further on when the table path was taken;
                // the loop then reads backward through post-decrement.
                state.position = effectivePayloadLen + if (useTable) 1 else 0
                val output = try {
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = CommonConfigBuilder.resolveClass(
                            KeyEvent.getDeadChar(0, 0) + 32,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                            2157 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        method = type.getMethod(
                            decodeName(0, 0, encodedBytes!!.size.toByte().toShort()),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, state, key, seedC, payloadBuilder)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                (output as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar.code
                // Byte reading is chosen whenever byteTable is non-null; shortTable is read
                // otherwise.
                val useByte = byteTable?.let {
                    ByteArray(it.size) { i -> (it[i].toInt() xor KEY_LOW).toByte() }
                } != null
                state.count = 1
                // Appends letter minus one further characters, each equal to the previous
                // character code plus the unmasked entry shifted by payloadCount and XORed with
                // opcode. Example: previous code 100, shifted entry 5 and opcode 1 give 5 xor 1 =
                // 4, so the next code is 104.
                while (state.count < letter) {
                    if (useByte) {
                        val byteVal = (byteTable!![state.position--].toInt() xor KEY_LOW).toByte()
                        val shiftedByte = (byteVal + effectiveCount).toByte()
                        state.currentChar = (state.previousChar + (shiftedByte.toInt() xor opcode.toInt())).toChar()
                    } else {
                        val short = (shortTable!![state.position--].toInt() xor KEY_LOW).toShort()
                        state.currentChar = (state.previousChar + ((short + effectiveCount).toShort().toInt() xor opcode.toInt())).toChar()
                    }
                    payloadBuilder.append(state.currentChar)
                    state.previousChar = state.currentChar.code
                    state.count++
                }
            }
            return payloadBuilder.toString()
        }

        /**
         * Rebuilds a reflected method name from [encodedBytes].
         */
        private fun decodeName(offset: Byte, count: Int, start: Short): String {
            // Builds size characters as a running sum: the first is start + 67, and each later one
            // adds the next source byte, beginning at offset*3 + 4. Example: count 0 gives size 1,
            // so the loop returns after one character with code start + 67 and never reads source.
            val source = encodedBytes
            var position = offset * 3 + 4
            val size = count * 3 + 1
            var value = start + 67
            val result = ByteArray(size)
            var filled = 0
            if (source == null) {
                value += position
                position++
            }
            while (true) {
                result[filled] = value.toByte()
                if (++filled == size) {
                    // Masking with 0xff maps each byte to a character code from 0 to 255 instead
                    // of a negative value.
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                value += source!![position]
                position++
            }
        }

        /**
         * The table arithmetic XORs these seeds with KEY_LOW, while the reflected helpers receive
         * them raw.
         */
        private fun initSeeds() {
            seedB = 911602678
            seedA = -524715993
            seedC = -1170536556
            byteTable = ByteArray(0)
        }

        private fun initEncodedBytes() {
            encodedBytes = ByteArray(0)
            encodedOffset = 33
        }
    }
}
