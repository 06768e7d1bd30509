/*
 * Logs a Throwable through Timber with a message that is rebuilt at runtime. invoke hands the
 * error to reportError, which derives shift, length and offset from Android platform calls, asks
 * decryptText for the message and passes it to Timber.e. decryptText turns each input character
 * into a new one through a static method looked up by reflection and cached in
 * CommonConfigBuilder.methodCache, then may rotate and reverse the array. decodeName supplies the
 * reflected method names from keyBytes. The counter and state fields are shared by all calls and
 * stepped modulo 128.
 */
package com.telrofen.welcome_sdk

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import timber.log.Timber

internal class DelayedOnboardingHandlerCompleteCombinedConsent2 : (Throwable) -> Unit {

    companion object {
        // Source bytes for decodeName
        private var keyBytes: ByteArray? = byteArrayOf()
        private val keyOffset: Int = 27

        // Control-flow counters
        private var counter: Int = 0
        private var counterAlt: Int = 1
        private var state: Int = 0
        private var stateAlt: Int = 1

        // Key passed to the reflective character decoder
        private var charKey: Int = -778713729

        @JvmField
        val instance = DelayedOnboardingHandlerCompleteCombinedConsent2()

        /**
         * Runs when the companion is first loaded. state is 0, so step is 103, which is odd, and
         * stateAlt becomes 103 without reaching the throw.
         */
        init {
            val step = state + 103
            stateAlt = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        // Builds a reflective member name from keyBytes.
        private fun decodeName(count: Int, start: Byte, seed: Int): String {
            // Produces count * 4 + 1 bytes as a running sum. The first byte is seed * 3 + 98, and
            // each later byte adds the next keyBytes value, read from index 4 - start * 4 onward.
            // With count 0 the loop stops after the first byte.
            var value = seed * 3 + 98
            val last = count * 4
            val source = keyBytes
            var index = 4 - start * 4
            val out = ByteArray(last + 1)
            var outIndex: Int
            if (source == null) {
                val next = index + 1
                outIndex = 0
                value = index + value
                index = next
            } else {
                outIndex = 0
            }
            while (true) {
                out[outIndex] = value.toByte()
                val nextOut = outIndex + 1
                if (outIndex == last) {
                    // ISO_8859_1 maps each byte to one char of the same value, so the string has
                    // exactly last + 1 characters.
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = source!![index]
                index++
                outIndex = nextOut
                value += delta
            }
        }

        /**
         * Advances state, builds the message through decryptText with reverse set, and logs it
         * with the Throwable at error level. intern() returns the pooled canonical copy of that
         * string.
         */
        private fun reportError(e: Throwable) {
            state = (stateAlt + 85) % 128
            val shift = 49 - View.MeasureSpec.getMode(0)
            val length = 58 - ImageFormat.getBitsPerPixel(0)
            val offset = View.getDefaultSize(0, 0) + 134
            val result = arrayOfNulls<Any>(1)
            decryptText(true, shift, length, offset, "", result)
            Timber.e(e, (result[0] as String).intern())
            state = (stateAlt + 73) % 128
        }

        // Decodes an obfuscated string into out[0].
        private fun decryptText(
            reverse: Boolean,
            shift: Int,
            length: Int,
            offset: Int,
            source: String?,
            out: Array<Any?>
        ) {
            // Decodes length characters. Each source char plus offset goes through a reflected
            // (int, int) -> char method together with charKey. The array is then rotated left by
            // shift and, when reverse is set, mirrored.
            val chars: CharArray?
            if (source != null) {
                val step = counterAlt + 55
                counter = step % 128
                if (step % 2 != 0) {
                    source.toCharArray()
                    throw NullPointerException()
                }
                chars = source.toCharArray()
            } else {
                chars = null
            }
            // cipherState carries the loop index between this method and the reflected helper.
            // Nothing in this loop increments cipherState.index itself, so the loop ends only when
            // the second reflected call advances it.
            val cipherState = CharShiftState()
            var result = CharArray(length)
            cipherState.index = 0
            while (cipherState.index < length) {
                cipherState.current = chars!![cipherState.index]
                result[cipherState.index] = (offset + cipherState.current.code).toChar()
                val position = cipherState.index
                val current = result[position]
                val key = charKey
                val decoded = try {
                    // The Method is looked up once and stored in the shared methodCache under a
                    // fixed key, so later characters and later calls skip class loading and
                    // getMethod.
                    var getMethod = CommonConfigBuilder.methodCache[597457832]
                    if (getMethod == null) {
                        val owner = CommonConfigBuilder.loadClass(
                            45 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (9459 - TextUtils.lastIndexOf("", '0')).toChar(),
                            2397 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>
                        getMethod = owner.getMethod(
                            decodeName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[597457832] = getMethod
                    }
                    (getMethod as Method).invoke(null, current.code, key) as Char
                } catch (t: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // original exception.
                    throw t.cause ?: t
                }
                result[position] = decoded
                try {
                    var getMethod = CommonConfigBuilder.methodCache[182075930]
                    if (getMethod == null) {
                        val owner = CommonConfigBuilder.loadClass(
                            47 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (Process.myTid() shr 22).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2532
                        ) as Class<*>
                        getMethod = owner.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[182075930] = getMethod
                    }
                    (getMethod as Method).invoke(null, cipherState, cipherState)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                counter = (counterAlt + 71) % 128
            }

            // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab. A shift
            // larger than length makes arraycopy throw IndexOutOfBoundsException.
            if (shift > 0) {
                cipherState.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cipherState.shift, cipherState.shift)
                System.arraycopy(copy, cipherState.shift, result, 0, length - cipherState.shift)
            }

            // Mirrors the rotated array, so cdeab becomes baedc. Here too the same reflected
            // helper must advance cipherState.index for the loop to end.
            if (reverse) {
                val reversed = CharArray(length)
                cipherState.index = 0
                while (cipherState.index < length) {
                    counterAlt = (counter + 75) % 128
                    reversed[cipherState.index] = result[length - cipherState.index - 1]
                    try {
                        var getMethod = CommonConfigBuilder.methodCache[182075930]
                        if (getMethod == null) {
                            val owner = CommonConfigBuilder.loadClass(
                                TextUtils.getCapsMode("", 0, 0) + 48,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 2532
                            ) as Class<*>
                            getMethod = owner.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[182075930] = getMethod
                        }
                        (getMethod as Method).invoke(null, cipherState, cipherState)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    counterAlt = (counter + 3) % 128
                }
                result = reversed
            }

            out[0] = String(result)
        }
    }

    /**
     * Starting from stateAlt 103, step is 210, so state is 82 before reportError, and the even
     * step skips the throw. reportError leaves state at 48, so stateAlt ends at (48 + 75) % 128 =
     * 123.
     */
    override fun invoke(error: Throwable) {
        val step = stateAlt + 107
        state = step % 128
        reportError(error)
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        stateAlt = (state + 75) % 128
    }
}
