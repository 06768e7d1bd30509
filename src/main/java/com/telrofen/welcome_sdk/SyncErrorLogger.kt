/*
 * Logs a sync failure with Timber and decides whether to go on by comparing a retry limit with the
 * number of stored delayed onboardings. The log message is not a literal; the companion rebuilds
 * it in decodeString. That method maps each entry of a character table through a static method
 * found by reflection and gets a numeric key from a second reflected method. It then reads its
 * input backwards, turning each element into a table character shifted down by that key. Reflected
 * methods are looked up once and kept in CommonConfigBuilder.methodCache under fixed keys, and
 * decodeMethodName builds their names from a byte table.
 */
package com.telrofen.welcome_sdk

import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import timber.log.Timber

internal class SyncErrorLogger(
    private val maxRetries: Int,
    private val handler: SyncDelayedOnboardingHandler
) : Function1<Throwable, Boolean> {
    /**
     * Returns true only when maxRetries is larger than the number of delayed onboardings the
     * handler reports; blockingGet waits for that query on the calling thread.
     */
    override fun invoke(error: Throwable): Boolean {
        val offset = 126 - TextUtils.lastIndexOf("", '0', 0)
        val message = arrayOfNulls<Any>(1)
        // decodeString returns its result through the one-slot array, so message[0] is read only
        // after the call; intern makes equal messages share one String instance.
        decodeString(null, null, "", offset, message)
        Timber.e(error, (message[0] as String).intern())
        return maxRetries > handler.getDelayedOnboardings().blockingGet().size
    }

    companion object {
        // Source bytes from which the reflective method names are rebuilt
        private var methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Masked with 1 and with 0xa to derive the seed and start arguments that name the first
         * two reflected methods.
         */
        private var methodNameSeed = 87
        private var alphabet: CharArray? = charArrayOf()
        /**
         * Passed to the second reflected method; the int it returns is subtracted from every table
         * character during decoding.
         */
        private var alphabetKey = 1317680201
        /**
         * Together with useByteInput, this picks the input: bytes when useByteInput is set,
         * otherwise chars when this is set, otherwise the int codes.
         */
        private var useCharInput = true
        private var useByteInput = true

        // Rebuilds a string from the alphabet table and writes it to out[0]
        private fun decodeString(text: String?, codes: IntArray?, encoded: String?, offset: Int, out: Array<Any?>) {
            // Only the input that the flags select is dereferenced with !!, so the other inputs
            // may be null; ISO-8859-1 gives one byte per character.
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val chars = text?.toCharArray()
            val state = DecodingState()
            var table = alphabet
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    try {
                        // The cache is checked first, so class resolution and getMethod run only
                        // on the first use of this key; later calls reuse the stored Method.
                        var method = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 42,
                                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                3611 - TextUtils.getTrimmedLength("")
                            ) as Class<*>
                            val first = (methodNameSeed and 1).toByte()
                            val second = (first - 1).toByte()
                            method = type.getMethod(
                                decodeMethodName(first.toInt(), second.toInt(), second.toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        mapped[index] = (method as Method).invoke(null, table!![index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // error, and the wrapper itself is rethrown when there is no cause.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            val key: Int
            try {
                var method = CommonConfigBuilder.methodCache[1504177578]
                if (method == null) {
                    val typeId = 67 - KeyEvent.keyCodeFromString("")
                    val typeChar = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    val length = PointF.length(0.0f, 0.0f)
                    val type = CommonConfigBuilder.resolveClass(
                        typeId,
                        typeChar,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1926
                    ) as Class<*>
                    val first = (methodNameSeed and 0xa).toByte()
                    val second = (first - 2).toByte()
                    method = type.getMethod(
                        decodeMethodName(first.toInt(), second.toInt(), second.toInt()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[1504177578] = method
                }
                // The static method is invoked with a null receiver, and its boxed result is cast
                // to Int.
                key = (method as Method).invoke(null, alphabetKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (!useByteInput) {
                if (useCharInput) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // Reads the input from its end, so result[i] comes from chars[length - 1 -
                        // i]; the char code minus offset indexes the table, and the key is
                        // subtracted from the character found there.
                        result[state.index] =
                            (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                        // This loop never advances state.index itself; the reflected two-argument
                        // method receives the shared state object twice, and the loop depends on
                        // it for progress.
                        try {
                            var method = CommonConfigBuilder.methodCache[-1362111163]
                            if (method == null) {
                                val typeId = 34 - View.resolveSizeAndState(0, 0, 0)
                                val typeChar = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                                val length = PointF.length(0.0f, 0.0f)
                                val type = CommonConfigBuilder.resolveClass(
                                    typeId,
                                    typeChar,
                                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 2646
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first
                                method = type.getMethod(
                                    decodeMethodName(first.toInt(), second.toInt(), second.toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache[-1362111163] = method
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (table!![codes[state.length - 1 - state.index] - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(result)
                return
            }
            state.length = bytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Unlike the char and int paths, the offset is added to each signed byte to form
                // the table index; the rest matches the char path, including progress through the
                // reflected call.
                result[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                try {
                    var method = CommonConfigBuilder.methodCache[-1362111163]
                    if (method == null) {
                        val typeId = TextUtils.getTrimmedLength("") + 34
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = CommonConfigBuilder.resolveClass(
                            typeId,
                            (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 2646
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        method = type.getMethod(
                            decodeMethodName(first.toInt(), second.toInt(), second.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-1362111163] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds a name of 1 - 2 * half bytes: the first byte is 121 - seed, and each following
         * byte is the previous one minus the next element of source, read forward from index 4 - 3
         * * start.
         */
        private fun decodeMethodName(seed: Int, start: Int, half: Int): String {
            val source = methodNameBytes
            var position = 3 - start * 3
            var value = 121 - seed
            val length = 1 - half * 2
            val result = ByteArray(length)
            if (source == null) {
                value = -value + length
            }
            var index = 0
            while (true) {
                position++
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = -source!![position] + value
                index = next
            }
        }
    }
}
