/*
 * Logs a Throwable through Timber with a message produced at runtime by a key-stream decoder.
 * invoke calls reportError, which gets the text from decryptText and passes it to Timber.e.
 * decryptText has KeyStreamState.prepare return a working char array from streamKey, the input and
 * a mode. It then replaces each character after a four-entry prefix using a reflected static
 * method and returns the rest as a string. Reflected methods are cached in
 * CommonConfigBuilder.methodCache, and decodeName supplies one method name from keyBytes.
 */
package com.telrofen.welcome_sdk

import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign
import timber.log.Timber

internal class DelayedOnboardingHandlerCompleteDocumentScan2 : (Throwable) -> Unit {

    companion object {
        // Source bytes for decodeName
        private var keyBytes: ByteArray? = byteArrayOf()
        private const val keyOffset: Int = 180

        // Key for the string decoding
        private var streamKey: Long = 5491919103501796362L

        // Control-flow counters
        private var counter: Int = 0
        private var counterAlt: Int = 1
        private var state: Int = 0
        private var stateAlt: Int = 1

        @JvmField
        val instance = DelayedOnboardingHandlerCompleteDocumentScan2()

        /**
         * On load stateAlt is 1, so step is 46. state becomes 46, and because the step is even the
         * throw is skipped.
         */
        init {
            val step = stateAlt + 45
            state = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        // Builds a reflective member name from keyBytes.
        private fun decodeName(seed: Byte, start: Short, count: Short): String {
            // The output holds 1 - count * 2 bytes, so count must be zero or negative; count -2
            // gives five bytes. The first byte is 116 - start * 3, and each later byte subtracts
            // the next keyBytes value, read from seed * 3 + 4 onward.
            var index = seed * 3 + 4
            val doubled = count * 2
            val source = keyBytes
            var value = 116 - start * 3
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var outIndex: Int
            if (source == null) {
                val previous = index
                outIndex = 0
                index++
                value = last + -previous
            } else {
                outIndex = 0
            }
            while (true) {
                out[outIndex] = value.toByte()
                if (outIndex == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = source!![index]
                outIndex++
                index++
                value += -delta
            }
        }

        /**
         * From stateAlt 1, state becomes 90 and step 195. stateAlt turns 67, and the odd step
         * skips the throw. The decoded message is interned and logged with the Throwable.
         */
        private fun reportError(e: Throwable) {
            state = (stateAlt + 89) % 128
            val mode = KeyEvent.normalizeMetaState(0) + 1
            val result = arrayOfNulls<Any>(1)
            decryptText("", mode, result)
            Timber.e(e, (result[0] as String).intern())
            val step = state + 105
            stateAlt = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string into out[0].
        private fun decryptText(source: String?, mode: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (source != null) {
                val step = counter + 57
                counterAlt = step % 128
                if (step % 2 == 0) {
                    source.toCharArray()
                    throw ArithmeticException("/ by zero")
                }
                chars = source.toCharArray()
            } else {
                chars = null
            }
            val cipherState = KeyStreamState()
            // prepare receives streamKey combined with a fixed mask, plus the characters and mode.
            // The first four entries of the returned array act as a prefix that each later entry
            // is combined with.
            val result = KeyStreamState.prepare(streamKey xor 0x8e22084c0e7873e5uL.toLong(), chars, mode)
            cipherState.position = 4
            var step = counterAlt + 7
            while (true) {
                counter = step % 128
                if (cipherState.position >= result.size) {
                    break
                }
                cipherState.keyIndex = cipherState.position - 4
                val position = cipherState.position
                // Each entry is XORed with the prefix entry at position % 4, so position 5 is
                // mixed with entry 1. keyIndex counts from 0 at the first entry after the prefix.
                val mixed = (result[cipherState.position].code xor result[cipherState.position % 4].code).toLong()
                val keyIndex = cipherState.keyIndex.toLong()
                val key = streamKey
                val decoded = try {
                    // The reflected (long, long, long) -> char method is resolved once and kept in
                    // methodCache; its result replaces the entry in place.
                    var getMethod = CommonConfigBuilder.methodCache[-1815179041]
                    if (getMethod == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        getMethod = (CommonConfigBuilder.loadClass(
                            80 - uptimeMillis.sign,
                            (48234 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 445
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1815179041] = getMethod
                    }
                    (getMethod as Method).invoke(null, mixed, keyIndex, key) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                result[position] = decoded
                try {
                    // Nothing else in the loop moves cipherState.position, so the loop ends only
                    // when this reflected call, given cipherState twice, advances it to
                    // result.size or beyond.
                    var getMethod = CommonConfigBuilder.methodCache[-510646515]
                    if (getMethod == null) {
                        val childIndex = 86 - ExpandableListView.getPackedPositionChild(0L)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val owner = CommonConfigBuilder.loadClass(
                            childIndex,
                            (packedPositionForChild.sign + 1).toChar(),
                            globalActionKeyTimeout.sign + 954
                        ) as Class<*>
                        getMethod = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-510646515] = getMethod
                    }
                    (getMethod as Method).invoke(null, cipherState, cipherState)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                step = counterAlt + 57
            }
            // Drops the four-entry prefix, so a 10-entry array yields a 6-character string.
            out[0] = String(result, 4, result.size - 4)
        }
    }

    /**
     * From stateAlt 1 after load, state is 48 before reportError. reportError leaves stateAlt at
     * 67, so state ends at 68.
     */
    override fun invoke(error: Throwable) {
        state = (stateAlt + 47) % 128
        reportError(error)
        state = (stateAlt + 1) % 128
    }
}
