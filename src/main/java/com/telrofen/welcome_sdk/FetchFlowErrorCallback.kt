/*
 * Reports failed flow fetches: invoking it with a Throwable logs that error through Timber with a
 * decoded message, then passes it to the listener if one is set. decodeString builds the message
 * from encodedChars in two passes. First it turns each char into a Long using two reflectively
 * invoked helpers that are cached in CommonConfigBuilder.methodCache, then it narrows each Long
 * back to a char. decodeName reads keyBytes to produce the helper method names.
 */
package com.telrofen.welcome_sdk

import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class FetchFlowErrorCallback(
    private var listener: IncodeWelcome.FetchFlowListener?): Lambda<Unit>(1), (Throwable) -> Unit {
    companion object {
        @JvmStatic
        private var keyBytes: ByteArray = byteArrayOf()
        @JvmStatic
        private var encodedChars: CharArray = charArrayOf()
        @JvmStatic
        private var seedValue: Long = 2531173495105605288L

        // Looks up a helper method by its cache key (resolving and caching it on a miss) and invokes it statically;
        // a reflective failure is rethrown as its cause when it has one.
        @JvmStatic
        private fun invokeCached(
            key: Int,
            classId: Int,
            classKey: Char,
            classSeed: Int,
            name: String,
            parameterTypes: Array<Class<*>>,
            vararg args: Any?
        ): Any? {
            try {
                // The cache is shared with other classes through CommonConfigBuilder, so this int
                // key must identify one method everywhere.
                var method = CommonConfigBuilder.methodCache[key]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(classId, classKey, classSeed) as Class<*>
                    method = type.getMethod(name, *parameterTypes)
                    CommonConfigBuilder.methodCache[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Moves the decoder state on to the next position.
        @JvmStatic
        private fun advance(state: LongDecodeState) {
            // The same state is passed twice; both decode loops rely on this call to move
            // state.index forward.
            invokeCached(
                -889968282, 39, 17520.toChar(), 1993, decodeName(0, 0, 0),
                arrayOf<Class<*>>(Any::class.java, Any::class.java), state, state
            )
        }

        @JvmStatic
        private fun decodeString(key: Char, offset: Int, length: Int, outputHolder: Array<Any?>) {
            val state = LongDecodeState()
            val ls = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Reads offset + index, so encodedChars must hold at least offset + length chars.
                val encoded = encodedChars[offset + state.index]
                val expanded = invokeCached(
                    276083759, 48, 0.toChar(), 2532, decodeName(0, 3, 0),
                    arrayOf<Class<*>>(Int::class.java), encoded.code
                ) as Long
                // The mixing helper also takes the position, seedValue and key, so the same
                // encoded char can produce different values at different positions.
                val mixed = invokeCached(
                    -408333954, 50, 0.toChar(), 3217, decodeName(0, 1, 0),
                    arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java),
                    expanded, state.index.toLong(), seedValue, key.code
                ) as Long
                ls[index] = mixed
                advance(state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // toInt then toChar keeps only the low 16 bits of each mixed Long.
                decoded[state.index] = ls[state.index].toInt().toChar()
                advance(state)
            }
            outputHolder[0] = String(decoded)
        }

        @JvmStatic
        private fun decodeName(positionSeed: Byte, valueSeed: Byte, lengthSeed: Short): String {
            val byteArray = keyBytes
            var position = 4 - positionSeed * 2
            val lengthFactor = lengthSeed * 3
            var value = 100 - valueSeed
            // Buffer size is 1 - 3 * lengthSeed, so lengthSeed 0 gives one byte and the loop
            // returns before reading keyBytes; the bytes after the first subtract successive key
            // bytes from position 4 - 2 * positionSeed.
            val byteArray2 = ByteArray(1 - lengthFactor)
            var index = 0
            while (true) {
                byteArray2[index] = value.toByte()
                if (index == -lengthFactor) return String(byteArray2, Charsets.ISO_8859_1)
                index++
                value -= byteArray[position]
                position++
            }
        }
    }

    override fun invoke(throwable: Throwable) {
        val outputHolder = arrayOfNulls<Any>(1)
        // The log message is 20 chars decoded from the start of encodedChars.
        decodeString(2153.toChar(), 0, 20, outputHolder)
        Timber.e(throwable, (outputHolder[0] as String).intern())

        // Logging always happens first, and a null listener means the error is only logged.
        listener?.onError(throwable)
    }
}
