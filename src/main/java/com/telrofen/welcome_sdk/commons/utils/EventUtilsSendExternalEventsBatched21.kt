/*
 * Logs the outcome of sending a batch of InterviewEvents and serves as the callback for a
 * ResponseSuccess. The message is written at debug level through Timber and contains the captured
 * event list, the success flag and two text parts decoded at call time. Those parts come from a
 * 16-round Feistel-style block decoder in the companion object. Its key schedule and per-round
 * combining step are methods looked up by reflection through CommonConfigBuilder.resolveClass and
 * cached in CommonConfigBuilder.methodCache. Companion state is shared by all instances:
 * cipherBytes and keys are set once in the init block, and callTicks and callTurns advance modulo
 * 128 on each call.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Captures the event list when the callback is created, so the log message reports the batch that
 * was sent even if the caller changes its own variables later.
 */
internal class EventUtilsSendExternalEventsBatched21(trace: List<InterviewEvent>) : Lambda<Unit>(1), Function1<ResponseSuccess, Unit> {
    /**
     * Holds only a reference to the list, so changes made to that same list before invoke runs
     * will appear in the log.
     */
    private val events = trace

    /**
     * Delegates the logging to logSuccess and advances the shared counters.
     */
    override fun invoke(r: ResponseSuccess) {
        val tick = callTurns + 21
        callTicks = tick % 128
        val parity = tick % 2
        logSuccess(r)
        if (parity != 0) {
            throw NullPointerException()
        }
        val nextTick = callTicks + 23
        callTurns = nextTick % 128
    }

    /**
     * Builds the message in a fixed order: the first decoded part, the event list (formatted by
     * its toString), the second decoded part, then r.isSuccess. The finished message goes to
     * Timber's debug level.
     */
    private fun logSuccess(r: ResponseSuccess) {
        val forest = Timber.Forest
        val list = events
        val success = r.isSuccess
        // 44 is only the builder's starting capacity. The builder still grows when a long event
        // list is appended.
        val builder = StringBuilder(44)
        val firstEncrypted = intArrayOf()
        // Any maximum fling velocity below 65536 shifts right to 0, so the decoded first part is
        // trimmed to 16 chars.
        val firstLength = 16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val firstResult = arrayOfNulls<Any>(1)
        decryptString(firstEncrypted, firstLength, firstResult)
        var part = (firstResult[0] as String).intern()
        builder.append(part).append(list)
        val secondEncrypted = intArrayOf()
        // When '0' is not found, lastIndexOf returns -1, which makes the second length 7.
        val secondLength = 6 - TextUtils.lastIndexOf("", '0')
        val secondResult = arrayOfNulls<Any>(1)
        decryptString(secondEncrypted, secondLength, secondResult)
        part = (secondResult[0] as String).intern()
        builder.append(part).append(success)
        forest.d(builder.toString())
        val tick = callTurns + 27
        callTicks = tick % 128
    }

    companion object {
        private const val keyOffset = 109
        private var cipherBytes: ByteArray? = null
        /**
         * Key schedule that decryptString reads. It is assigned in the companion init block, and
         * every decode transforms a copy of it rather than the array itself.
         */
        private var keys: IntArray? = null

        // Counters driving the opaque branch checks
        private var decodeTicks = 0
        private var decodeTurns = 1
        private var callTicks = 0
        private var callTurns = 1

        /**
         * Runs once, when the class loads, before any instance can call decryptString.
         */
        init {
            initCipher()
            keys = intArrayOf()
        }

        // Decodes an obfuscated string with a 16-round block cipher whose steps are resolved reflectively
        @JvmStatic
        private fun decryptString(encrypted: IntArray, length: Int, result: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each input int holds two 16-bit chars, so the output has twice as many chars as
            // there are ints. It is trimmed to length at the end.
            val output = CharArray(encrypted.size * 2)
            var schedule = keys
            var error: Throwable? = null
            // The do-while(false) runs a single time. It exists so that break@decode can leave
            // from any nested failure point straight to the rethrow at the bottom, skipping the
            // success return.
            decode@ do {
                // Passes each schedule entry through a reflectively found int-to-int method. The
                // transformed copy replaces schedule, and keys itself is never modified.
                if (schedule != null) {
                    val count = schedule.size
                    val transformed = IntArray(count)
                    for (index in 0 until count) {
                        val entry = schedule[index]
                        val value: Int = try {
                            val args = arrayOf<Any?>(entry)
                            // This cache key is shared by all three lookups of the int-to-int
                            // method, so only the first lookup that misses the cache resolves the
                            // class. Every lookup after that reuses the result.
                            var method = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val friction = ViewConfiguration.getScrollFriction()
                                val type = CommonConfigBuilder.resolveClass(
                                    Color.green(0) + 51,
                                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                    747 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                                ) as Class<*>
                                method = type.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            error = e
                            break@decode
                        }
                        transformed[index] = value
                    }
                    val tick = decodeTicks + 19
                    decodeTurns = tick % 128
                    schedule = transformed
                }

                // The number of round keys equals the schedule's length. Both the schedule and
                // source come from keys, so the arraycopy below copies exactly that many
                // transformed entries.
                val keyCount = schedule!!.size
                val roundKeys = IntArray(keyCount)
                var source = keys
                // Builds the transformed copy of keys with the same int-to-int method. That copy
                // becomes the round keys.
                if (source != null) {
                    val count = source.size
                    val transformed = IntArray(count)
                    var index = 0
                    while (index < count) {
                        val tick = decodeTicks + 15
                        decodeTurns = tick % 128
                        if (tick % 2 == 0) {
                            val entry = source[index]
                            val value: Int = try {
                                val args = arrayOf<Any?>(entry)
                                var method = CommonConfigBuilder.methodCache.get(-676345893)
                                if (method == null) {
                                    val type = CommonConfigBuilder.resolveClass(
                                        -16777165 - Color.rgb(0, 0, 0),
                                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                        Gravity.getAbsoluteGravity(0, 0) + 746
                                    ) as Class<*>
                                    method = type.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                                    CommonConfigBuilder.methodCache.put(-676345893, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                error = e
                                break@decode
                            }
                            transformed[index] = value
                            index = index shr 1
                            continue
                        }
                        val entry = source[index]
                        val value: Int = try {
                            val args = arrayOf<Any?>(entry)
                            var method = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val realtime = SystemClock.elapsedRealtimeNanos()
                                val type = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", '0') + 52,
                                    (MotionEvent.axisFromString("") + 1).toChar(),
                                    747 - realtime.compareTo(0L)
                                ) as Class<*>
                                method = type.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            error = e
                            break@decode
                        }
                        transformed[index] = value
                        index++
                    }
                    source = transformed
                }

                // Copies the transformed keys into roundKeys, so permuteKeys can rearrange them
                // without affecting source.
                System.arraycopy(source, 0, roundKeys, 0, keyCount)
                state.index = 0
                // Reads encrypted[index] and encrypted[index+1] as one 64-bit block, so encrypted
                // needs an even number of entries. The loop never advances state.index itself; the
                // final reflective call in each pass is what moves it.
                while (state.index < encrypted.size) {
                    block[0] = (encrypted[state.index] shr 16).toChar()
                    block[1] = encrypted[state.index].toChar()
                    block[2] = (encrypted[state.index + 1] shr 16).toChar()
                    block[3] = encrypted[state.index + 1].toChar()
                    // Puts the two 16-bit halves of each int back together. For example, chars
                    // 0x0001 and 0x0002 give left = 0x00010002.
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    // The round keys are permuted both before and after each block, so every block
                    // is processed with a different key order.
                    BlockCipherState.permuteKeys(roundKeys)
                    // Each round XORs left with that round's key and passes the result through
                    // roundFunction. It then hands the state and the mixed value to a reflectively
                    // resolved method, whose int result becomes the new right half.
                    for (round in 0 until 16) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = BlockCipherState.roundFunction(state.left)
                        val value: Int = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = state
                            args[1] = mixed
                            args[0] = state
                            var method = CommonConfigBuilder.methodCache.get(-1309309778)
                            if (method == null) {
                                val uptime = SystemClock.uptimeMillis()
                                val type = CommonConfigBuilder.resolveClass(
                                    52 - uptime.compareTo(0L),
                                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 747
                                ) as Class<*>
                                method = type.getMethod(decodeName(0, 0, 3), Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1309309778, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            error = e
                            break@decode
                        }
                        // Shifts the halves in the Feistel pattern: the old right half becomes
                        // left, and the combined value becomes right.
                        state.left = state.right
                        state.right = value
                    }

                    // Undoes the swap from the final round, then XORs the halves with
                    // roundKeys[16] and roundKeys[17]. This means roundKeys must hold at least 18
                    // entries.
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                    state.right = state.right xor roundKeys[16]
                    state.left = state.left xor roundKeys[17]
                    block[0] = (state.left ushr 16).toChar()
                    block[1] = state.left.toChar()
                    block[2] = (state.right ushr 16).toChar()
                    block[3] = state.right.toChar()
                    BlockCipherState.permuteKeys(roundKeys)
                    // Writes four chars at index*2, which lines up only when state.index moves
                    // forward by 2 per block. Block two, at index 2, fills output[4] through
                    // output[7].
                    output[state.index * 2] = block[0]
                    output[(state.index * 2) + 1] = block[1]
                    output[(state.index * 2) + 2] = block[2]
                    output[(state.index * 2) + 3] = block[3]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        // This reflective call takes only the state. It is the step that moves
                        // state.index to the next block.
                        var method = CommonConfigBuilder.methodCache.get(-1770567972)
                        if (method == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val type = CommonConfigBuilder.resolveClass(
                                49 - ExpandableListView.getPackedPositionChild(0L),
                                (cpuTime.compareTo(0L) - 1).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 3218
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 2), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1770567972, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        error = e
                        break@decode
                    }
                }

                // Keeps the first length chars, which drops any padding the last block added.
                result[0] = String(output, 0, length)
                return
            } while (false)

            // Rethrows the cause of an InvocationTargetException where one exists, so callers
            // receive the helper's own exception. Any other Throwable is rethrown as it is.
            val failure = error!!
            throw failure.cause ?: failure
        }

        /**
         * Produces a name 1-start*4 bytes long. The first byte is 68-base, and each later byte
         * adds the next cipherBytes entry, reading from index offset*4+4. With start 0 it returns
         * a single byte without reading cipherBytes, and different base values give different
         * bytes.
         */
        @JvmStatic
        private fun decodeName(start: Int, offset: Int, base: Short): String {
            val source = cipherBytes
            var position = offset * 4 + 4
            val size = 1 - start * 4
            var value = 68 - base
            val bytes = ByteArray(size)
            var index: Int
            if (source == null) {
                value = position + value
                position++
                index = 0
            } else {
                index = 0
            }

            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // The hibyte argument of 0 makes each char equal to its unsigned byte value.
                    return java.lang.String(bytes, 0).toString()
                }
                value += source!![position]
                position++
                index = next
            }
        }

        @JvmStatic
        private fun initCipher() {
            // Runs once, from the companion init block, and assigns an empty array.
            cipherBytes = byteArrayOf()
        }
    }
}
