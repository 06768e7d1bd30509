/*
 * Forwards a consent response to its bound receiver: invoking it with a ResponseConsent calls
 * setBiometricConsentContent on the receiver, which must be an IncodeWelcome. The name and
 * signature this reference reports are built once per construction by decodeString. decodeString
 * shifts each input char, replaces it with the result of a reflectively invoked helper, and can
 * then rotate and reverse the result. Helpers are resolved through CommonConfigBuilder and stored
 * in its shared methodCache, and their method names come from decodeName reading keyBytes.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference of arity 1 bound to receiver with owner IncodeWelcome; its name and signature strings
 * come from the companion decoders, which run before the superclass constructor receives them.
 */
internal class FetchBiometricConsentCallback(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    IncodeWelcome::class.java,
    decodeReferenceName(),
    decodeReferenceSignature(),
    0
), (ResponseConsent) -> Any? {
    companion object {
        @JvmStatic
        private var keyBytes: ByteArray = byteArrayOf()
        @JvmStatic
        private var seedValue: Int = -778713631

        @JvmStatic
        private fun decodeReferenceName(): String {
            // The decoder returns nothing and instead stores its string in this one-slot array;
            // intern makes equal decoded strings share one instance.
            val outputHolder = arrayOfNulls<Any>(1)
            decodeString(false, 16, 26, 289, "", outputHolder)
            return (outputHolder[0] as String).intern()
        }

        @JvmStatic
        private fun decodeReferenceSignature(): String {
            val outputHolder = arrayOfNulls<Any>(1)
            decodeString(true, 49, 87, 283, "", outputHolder)
            return (outputHolder[0] as String).intern()
        }

        @JvmStatic
        private fun decodeName(lengthSeed: Byte, positionSeed: Byte, valueSeed: Byte): String {
            val keyArray = keyBytes
            // Buffer size is 1 - 4 * lengthSeed, so only zero or negative seeds are valid; with
            // lengthSeed 0 the buffer holds one byte and the loop returns on its first pass
            // without reading keyBytes.
            val buffer = ByteArray(1 - lengthSeed * 4)
            var index = 0
            var value = 101 - valueSeed * 3
            var position = 4 - positionSeed * 3
            while (true) {
                buffer[index] = value.toByte()
                // The loop stops at index -4 * lengthSeed, the last slot; each later byte is the
                // previous value minus the next key byte, read from position 4 - 3 * positionSeed
                // onward.
                if (index == -lengthSeed * 4) return String(buffer, Charsets.ISO_8859_1)
                index++
                value -= keyArray[position]
                position++
            }
        }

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
                // The cache is shared through CommonConfigBuilder and keyed only by this int, so a
                // key must map to one method across every caller.
                var method = CommonConfigBuilder.methodCache[key]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(classId, classKey, classSeed) as Class<*>
                    method = type.getMethod(name, *parameterTypes)
                    CommonConfigBuilder.methodCache[key] = method
                }
                // A null target only works because the resolved helpers are expected to be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Moves the decoder state on to the next position.
        @JvmStatic
        private fun advance(state: CharDecodeState) {
            // The same state object is passed as both arguments; the loops below depend on this
            // call to move state.index forward.
            invokeCached(
                182075930, 48, 0.toChar(), 2532, decodeName(0, 0, 0),
                arrayOf<Class<*>>(Any::class.java, Any::class.java), state, state
            )
        }

        @JvmStatic
        private fun decodeString(reverse: Boolean, rotation: Int, length: Int, offset: Int, data: String, outputHolder: Array<Any?>) {
            val encoded = data.toCharArray()
            val state = CharDecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                // Each char is shifted by offset, then replaced by the helper's result computed
                // from that shifted code and seedValue.
                decoded[state.index] = (offset + state.current.code).toChar()
                val index = state.index
                val current = decoded[index]
                val charValue = invokeCached(
                    597457832, 45, 9460.toChar(), 2397, decodeName(0, 0, 1),
                    arrayOf<Class<*>>(Int::class.java, Int::class.java), current.code, seedValue
                ) as Char
                decoded[index] = charValue
                // Nothing else changes state.index here, so the loop ends only if the helper
                // advances it.
                advance(state)
            }
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                // Left rotation by rotation places: for length 5 and rotation 2, "abcde" becomes
                // "cdeab" because copy[2..4] moves to the front and copy[0..1] to the end;
                // rotation must not exceed length.
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Slot i takes the char from the mirror slot length - i - 1, giving the
                    // reversed text.
                    reversed[state.index] = decoded[length - state.index - 1]
                    advance(state)
                }
                decoded = reversed
            }
            outputHolder[0] = String(decoded)
        }
    }

    /**
     * The bound receiver is cast unchecked, so a receiver of another type throws
     * ClassCastException here.
     */
    override fun invoke(consent: ResponseConsent) {
        (receiver as IncodeWelcome).setBiometricConsentContent(consent)
    }
}
