/*
 * Produces the message of an exception raised when a video reaches its length limit, by decoding
 * it when the exception is built. buildMessage hands an int array and a target length to
 * decodeMessage. decodeMessage first runs each cipherKey entry through a reflectively loaded
 * Int-to-Int method to build round keys. It then decodes the data two ints at a time with a
 * 16-round Feistel-style loop, where each round combines a mixed half with the other half through
 * a second reflective method. Loaded methods are cached in CommonConfigBuilder.methodCache, and a
 * single BlockDecoderState object carries the two block halves and the running index between the
 * reflective calls.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.BlockDecoderState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * Extends Exception directly. buildMessage runs in the superclass-constructor argument, which
 * first initializes the companion, so cipherKey and nameTable are set before decoding.
 */
class MaxVideoLengthReachedException : Exception(buildMessage()) {
    private companion object {
        private var nameTable: ByteArray? = null
        private var nameShift = 0
        /**
         * Never used as is: decodeMessage passes every entry through a reflective transform before
         * using it as a round key.
         */
        private var cipherKey: IntArray? = null
        private var parityA = 0
        private var parityB = 0
        private var parityC = 0
        private var parityD = 0

        /**
         * nameShift is first zeroed and then set to 143 by initTables. After that, parityD is 1,
         * so seed is 60; that value is even, no exception is thrown here, and parityC becomes 60.
         */
        init {
            nameShift = 0
            initTables()
            parityA = 0
            parityB = 1
            parityC = 0
            parityD = 1
            initKey()
            val seed = parityD + 59
            parityC = seed % 128
            if (seed % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun buildMessage(): String {
            val data = intArrayOf()
            // length caps how many decoded chars decodeMessage returns.
            val length = View.resolveSize(0, 0) + 73
            return decodeMessage(data, length).intern()
        }

        // Decodes pairs of ints as 64-bit blocks over 16 rounds with the (reflectively transformed) key.
        private fun decodeMessage(data: IntArray, length: Int): String {
            val state = BlockDecoderState()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // First pass over cipherKey, used only to learn the key length; a null cipherKey
            // leaves key null, and the key!! below then throws NullPointerException.
            var key: IntArray? = cipherKey
            if (key != null) {
                val keyLength = key.size
                val transformed = IntArray(keyLength)
                val step = parityA + 61
                parityB = step % 128
                for (i in 0 until keyLength) {
                    val entry = key[i]
                    val value: Int
                    try {
                        // Resolved once and cached under this key; both key passes share the same
                        // cached method.
                        var transform = CommonConfigBuilder.methodCache.get(-676345893)
                        if (transform == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                746 - TextUtils.getTrimmedLength("")
                            ) as Class<*>
                            // With nameShift at 143, nameShift and 3 is 3 and b1 is 0, so
                            // decodeName is called with start 0 and end -1.
                            val b = (nameShift and 3).toByte()
                            val b1 = (b - 3).toByte()
                            transform = cls.getMethod(
                                decodeName(b.toInt(), b1.toShort(), (b1 - 1).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-676345893, transform)
                        }
                        // The static method is called with a null receiver and returns a boxed
                        // Int; reflection-wrapped exceptions are unwrapped to their cause.
                        value = (transform as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                key = transformed
            }
            val keyLength = key!!.size
            val roundKey = IntArray(keyLength)
            // Second pass over cipherKey, which produces the values actually copied into roundKey.
            var source: IntArray? = cipherKey
            if (source != null) {
                val sourceLength = source.size
                val transformed = IntArray(sourceLength)
                for (i in 0 until sourceLength) {
                    val entry = source[i]
                    val value: Int
                    try {
                        var transform = CommonConfigBuilder.methodCache.get(-676345893)
                        if (transform == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                android.os.Process.getGidForName("") + 52,
                                Color.green(0).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 747
                            ) as Class<*>
                            val b = (nameShift and 3).toByte()
                            val b1 = (b - 3).toByte()
                            transform = cls.getMethod(
                                decodeName(b.toInt(), b1.toShort(), (b1 - 1).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-676345893, transform)
                        }
                        value = (transform as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                source = transformed
            }
            // Copies keyLength transformed entries, so roundKey holds the same values as the
            // second pass.
            System.arraycopy(source, 0, roundKey, 0, keyLength)
            state.index = 0
            // Each iteration reads data[state.index] and data[state.index + 1], so the array must
            // hold the second int of every pair.
            while (state.index < data.size) {
                val step = parityA + 77
                parityB = step % 128
                // Each int is split into high and low 16-bit chars and then rebuilt. For example,
                // 0x00410042 gives the chars 0x0041 and 0x0042 and rebuilds to left = 0x00410042.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // roundKey is passed to transformKey before the rounds and again after the block
                // is written out.
                BlockDecoderState.transformKey(roundKey)
                var round = 0
                // Each round XORs left with roundKey[round], mixes it, and combines the result
                // through the reflective method; then left takes the old right and right takes the
                // combined value.
                while (round < 16) {
                    val roundStep = parityB + 101
                    parityA = roundStep % 128
                    if (roundStep % 2 != 0) {
                        state.left = state.left xor roundKey[round]
                        val mixed = BlockDecoderState.roundMix(state.left)
                        val value: Int
                        try {
                            var combine = CommonConfigBuilder.methodCache.get(-1309309778)
                            if (combine == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", "") + 51,
                                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                    746 - (ViewConfiguration.getTouchSlop() shr 8)
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                combine = cls.getMethod(
                                    decodeName(b.toInt(), b1.toShort(), (b1 - 1).toByte().toShort()),
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1309309778, combine)
                            }
                            // Gets the shared state three times plus the mixed value, and returns
                            // a boxed Int that becomes the new right half.
                            value = (combine as Method).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                        round += 44
                        continue
                    }
                    state.left = state.left xor roundKey[round]
                    val mixed = BlockDecoderState.roundMix(state.left)
                    val value: Int
                    try {
                        var combine = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (combine == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getTouchSlop() shr 8) + 51,
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                746 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            combine = cls.getMethod(
                                decodeName(b.toInt(), b1.toShort(), (b1 - 1).toByte().toShort()),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, combine)
                        }
                        value = (combine as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                    round++
                }
                // Swaps the halves back after the last round, then whitens them with roundKey[16]
                // and roundKey[17], so roundKey needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKey[16]
                state.left = state.left xor roundKey[17]
                // ushr treats the halves as unsigned, so each high char comes out without sign
                // extension.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockDecoderState.transformKey(roundKey)
                // The output is written at state.index * 2 through state.index * 2 + 3, so out has
                // room only while state.index stays below data.size.
                out[state.index * 2] = block[0]
                out[state.index * 2 + 1] = block[1]
                out[state.index * 2 + 2] = block[2]
                out[state.index * 2 + 3] = block[3]
                try {
                    // This is the only step in the loop that can change state.index, so the block
                    // loop's progress and its end depend on it.
                    var advance = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (advance == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            50 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            View.getDefaultSize(0, 0).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 3217
                        ) as Class<*>
                        // With nameShift at 143, nameShift and 1 is 1 and b1 is 0.
                        val b = (nameShift and 1).toByte()
                        val b1 = (b - 1).toByte()
                        advance = cls.getMethod(
                            decodeName(b.toInt(), b1.toShort(), (b1 - 1).toByte().toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-1770567972, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns only the first length chars of out, so length must not exceed data.size * 2.
            return String(out, 0, length)
        }

        /**
         * The output holds 1 - start * 3 bytes. Its first byte is base + 65, or count minus
         * position when nameTable is null, and each later byte subtracts the next nameTable entry
         * from the previous value.
         */
        private fun decodeName(base: Int, start: Short, end: Short): String {
            val count = 1 - start * 3
            var position = end + 4
            val table = nameTable
            var value = base + 65
            val out = ByteArray(count)
            var outIndex: Int
            if (table == null) {
                value = count + -position
                outIndex = 0
            } else {
                outIndex = 0
            }
            while (true) {
                position++
                out[outIndex] = value.toByte()
                if (++outIndex == count) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // position was incremented before this read, so reading starts one entry after end
                // + 4.
                value += -table!![position]
            }
        }

        /**
         * Called from the companion init block after initTables; decodeMessage reads this array
         * twice per call.
         */
        fun initKey() {
            cipherKey = intArrayOf()
        }

        /**
         * Sets both values read by decodeName: the subtraction table and the nameShift bits used
         * to build its arguments.
         */
        fun initTables() {
            nameTable = byteArrayOf()
            nameShift = 143
        }
    }
}
