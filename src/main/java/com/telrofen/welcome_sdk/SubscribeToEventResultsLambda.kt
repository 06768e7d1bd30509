/*
 * Forwards each event result given to this lambda to the host's listener wrapper, after logging it
 * through Timber with a message string that is rebuilt at run time. invoke hands the result to
 * dispatch, which gets the message from decrypt, logs it with the result, and then calls onEvent
 * with the result's event and data. decrypt runs a sixteen-round Feistel-style routine over pairs
 * of ints, taking its key words, round function and block advance from static methods found by
 * reflection on classes returned by CommonConfigBuilder.loadClass. Those Method objects are cached
 * in CommonConfigBuilder.methodCache under fixed ids, so loadClass and decodeName run only when
 * the cache lacks an entry. The companion's counters are shared by every instance and are updated
 * on each call without synchronization.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.results.EventResult
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Lambda that delivers [EventResult] to the host app.
 */
internal class SubscribeToEventResultsLambda(
    private val listenerWrapper: OnboardingListenerWrapper
) : Lambda<Unit>(1), (EventResult) -> Unit {

    /**
     * Called with each EventResult. All delivery work is in dispatch; the steps around it only set
     * invokeState from invokeCounter, and the modulo keeps the value within 0 to 127.
     */
    override fun invoke(result: EventResult) {
        val step = invokeCounter + 23
        invokeState = step % 128
        val parity = step % 2
        dispatch(result)
        val nextStep = invokeCounter + 71
        invokeState = nextStep % 128
        val nextParity = nextStep % 2
    }

    /**
     * Logs the result at debug level, then forwards it. The log message comes from decrypt through
     * out[0]. The length passed is a platform timeout shifted right by 16, plus 43.
     */
    private fun dispatch(result: EventResult) {
        val step = invokeState + 103
        invokeCounter = step % 128
        val parity = step % 2
        val forest = Timber.Forest
        val encoded = intArrayOf()
        val length = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43
        val out = arrayOfNulls<Any>(1)
        decrypt(encoded, length, out)
        // Timber.d treats the decoded string as a format message with the result as its argument.
        // Interning returns the pooled instance of that string.
        forest.d((out[0] as String).intern(), result)
        // Only the event and data fields reach the listener wrapper. The result object itself is
        // logged but not forwarded.
        listenerWrapper.onEvent(result.event, result.data)
        val nextStep = invokeCounter + 73
        invokeState = nextStep % 128
        val nextParity = nextStep % 2
    }

    private companion object {
        /**
         * Byte source read by decodeName. It is null until the init block below runs.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        /**
         * This block comes after the nameBytes and nameSeed declarations because companion
         * initializers run in text order. Placed earlier, their "= null" and "= 0" initializers
         * would overwrite what initNameData sets.
         */
        init {
            initNameData()
        }

        private var lookupCounter = 0
        private var lookupState = 1
        private var invokeCounter = 0
        private var invokeState = 1
        /**
         * Key words for decrypt. When this is null the transform loops are skipped and keys!! then
         * throws NullPointerException. Each block also reads key[16] and key[17], so at least 18
         * words are needed.
         */
        private var keySchedule: IntArray? = intArrayOf()

        fun initNameData() {
            nameBytes = byteArrayOf()
            nameSeed = 120
        }

        /**
         * Decodes [input] block by block with the key schedule and stores the
         * first [length] characters as a string in `out[0]`.
         */
        private fun decrypt(input: IntArray, length: Int, out: Array<Any?>) {
            // CipherState carries the block index and the two 32-bit halves between this loop and
            // the reflected round and advance methods, which receive it as an argument.
            val state = CipherState()
            val block = CharArray(4)
            // Two chars per input int, since each int supplies a high and a low 16-bit half.
            val chars = CharArray(input.size * 2)
            var keys = keySchedule
            if (keys != null) {
                val keyCount = keys.size
                val decodedKeys = IntArray(keyCount)
                val step = lookupCounter + 53
                lookupState = step % 128
                val parity = step % 2
                for (index in 0 until keyCount) {
                    val value = keys[index]
                    val decodedValue: Int
                    try {
                        val args = arrayOf<Any?>(value)
                        // The int-to-int transform is looked up once and cached under this id.
                        // Later lookups, from this loop or the source loop below, reuse the cached
                        // Method and skip loadClass and decodeName.
                        var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            // The three loadClass arguments are computed from platform values
                            // rather than written as constants.
                            val classOffset = 51 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = CommonConfigBuilder.loadClass(
                                classOffset,
                                (1 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar(),
                                TextUtils.indexOf("", '0', 0) + 747
                            ) as Class<*>
                            val seed: Byte = 0
                            val offset: Byte = seed
                            method = type.getMethod(decodeName(seed.toInt(), offset, offset), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        decodedValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing the cause lets callers see the
                        // target's own exception.
                        throw e.cause ?: e
                    }
                    decodedKeys[index] = decodedValue
                }
                // keys now holds transformed words. Afterwards only its size is used, as the
                // length of key.
                keys = decodedKeys
            }
            val count = keys!!.size
            val key = IntArray(count)
            // The same transform is applied again to a fresh read of keySchedule, and this result
            // is the one copied into key.
            var source = keySchedule
            if (source != null) {
                val step = lookupCounter + 105
                lookupState = step % 128
                val parity = step % 2
                val sourceCount = source.size
                val decodedSource = IntArray(sourceCount)
                var index = 0
                while (index < sourceCount) {
                    val loopStep = lookupCounter + 107
                    lookupState = loopStep % 128
                    // Both branches do the same lookup and invoke. They differ in how the
                    // loadClass arguments are computed.
                    if (loopStep % 2 == 0) {
                        val value = source[index]
                        val decodedValue: Int
                        try {
                            val args = arrayOf<Any?>(value)
                            var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                                val classOffset = (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 50
                                val classChar = TextUtils.getOffsetAfter("", 0).toChar()
                                val threadMillis = SystemClock.currentThreadTimeMillis()
                                val type = CommonConfigBuilder.loadClass(
                                    classOffset,
                                    classChar,
                                    (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1) + 745
                                ) as Class<*>
                                val seed: Byte = 0
                                val offset: Byte = seed
                                method = type.getMethod(decodeName(seed.toInt(), offset, offset), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            decodedValue = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedSource[index] = decodedValue
                        continue
                    }
                    val value = source[index]
                    val decodedValue: Int
                    try {
                        val args = arrayOf<Any?>(value)
                        var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(
                                51 - (Process.myTid() shr 22),
                                (Process.myTid() shr 22).toChar(),
                                ExpandableListView.getPackedPositionGroup(0L) + 746
                            ) as Class<*>
                            val seed: Byte = 0
                            val offset: Byte = seed
                            method = type.getMethod(decodeName(seed.toInt(), offset, offset), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        decodedValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedSource[index] = decodedValue
                    index++
                }
                source = decodedSource
            }
            // Copies count words, the size of the first transformed array, so source must be at
            // least that long.
            System.arraycopy(source, 0, key, 0, count)
            state.index = 0
            while (state.index < input.size) {
                val step = lookupCounter + 99
                lookupState = step % 128
                val parity = step % 2
                // Each block reads the ints at state.index and state.index + 1, so the input needs
                // an even length. Splitting them into four chars and recombining gives left and
                // right. Example: input[i] = 0x00010002 gives chars 0x0001 and 0x0002, and left =
                // (1 shl 16) + 2 = 0x00010002.
                block[0] = (input[state.index] shr 16).toChar()
                block[1] = input[state.index].toChar()
                block[2] = (input[state.index + 1] shr 16).toChar()
                block[3] = input[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Paired with the reverseKeys call after the rounds, so the two calls bracket
                // every block.
                CipherState.reverseKeys(key)
                var round = 0
                // Sixteen rounds. left is xored with key[round] and passed through mix. The
                // reflected method, given the state and the mixed value, returns the new right,
                // and the previous right becomes left.
                while (round < 16) {
                    val roundStep = lookupCounter + 49
                    lookupState = roundStep % 128
                    if (roundStep % 2 == 0) {
                        state.left = state.left xor key[round]
                        val mixed = CipherState.mix(state.left)
                        val roundValue: Int
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = state
                            args[1] = mixed
                            args[0] = state
                            // Cached under its own id. The lookup resolves a static method that
                            // takes (Any, Int, Any, Any) and returns Int.
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1309309778)
                            if (method == null) {
                                val type = CommonConfigBuilder.loadClass(
                                    51 - TextUtils.getTrimmedLength(""),
                                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                                    746 - View.resolveSize(0, 0)
                                ) as Class<*>
                                val seed: Byte = 3
                                val offset = (seed - 3).toByte()
                                method = type.getMethod(
                                    decodeName(seed.toInt(), offset, offset),
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1309309778, method)
                            }
                            roundValue = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = roundValue
                        round += 107
                        continue
                    }
                    state.left = state.left xor key[round]
                    val mixed = CipherState.mix(state.left)
                    val roundValue: Int
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(
                                51 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 746
                            ) as Class<*>
                            val seed: Byte = 3
                            val offset = (seed - 3).toByte()
                            method = type.getMethod(
                                decodeName(seed.toInt(), offset, offset),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        roundValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = roundValue
                    round++
                }
                // Undoing the swap from the last round, then xoring with key[16] and key[17],
                // finishes the block.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor key[16]
                state.left = state.left xor key[17]
                val leftValue = state.left
                val rightValue = state.right
                // ushr splits each half back into two unsigned 16-bit chars, reversing the packing
                // above.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.reverseKeys(key)
                // A block's four chars go to positions state.index*2 through state.index*2+3. If
                // the index moves by two ints per block, the output fills without gaps. Example:
                // four input ints give blocks at index 0 and 2, writing chars 0-3 and 4-7 of
                // eight.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // Advances the cipher state to the next block
                try {
                    val args = arrayOfNulls<Any>(2)
                    // The loop relies on this reflected call, given the state twice, to move
                    // state.index forward. The loop's own code never changes it.
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val type = CommonConfigBuilder.loadClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 49,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 3217
                        ) as Class<*>
                        val seed: Byte = 2
                        val offset = (seed - 2).toByte()
                        method = type.getMethod(decodeName(seed.toInt(), offset, offset), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the result. length must lie between 0 and
            // chars.size, or the String constructor throws.
            out[0] = String(chars, 0, length)
        }

        /**
         * Rebuilds a method name from [nameBytes].
         */
        private fun decodeName(seed: Int, lengthByte: Byte, offsetByte: Byte): String {
            // The result holds 1 - lengthByte*4 bytes and ends at position last. It starts from 68
            // - seed, and each further byte subtracts the next nameBytes entry, read from index 4
            // - offsetByte*3 onward, from the previous value.
            val lengthOffset = lengthByte * 4
            var current = 68 - seed
            var index = 4 - offsetByte * 3
            val source = nameBytes
            val result = ByteArray(1 - lengthOffset)
            val last = 0 - lengthOffset
            var position: Int
            // With nameBytes null, the first value is negated and shifted by last, and the read
            // index moves up one.
            if (source == null) {
                current = -current + last
                position = 0
                index++
            } else {
                position = 0
            }
            // Worked case: every call here passes 0 for lengthByte and offsetByte, so the array
            // has one slot and last is 0. The first pass stores 68 - seed (68, 65 or 66 for seeds
            // 0, 3 and 2) and returns without reading nameBytes.
            while (true) {
                // toByte keeps only the low 8 bits of current, so values wrap modulo 256.
                result[position] = current.toByte()
                if (position == last) {
                    // Each byte becomes one character with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                position++
                current = -source!![index] + current
                index++
            }
        }
    }
}
