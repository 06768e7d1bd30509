/*
 * Provides a shared three-argument function that packs a Long, a String and a Long into a Triple,
 * the shape CreateEmptyDocumentScanEntryAction reads as flowId, configId and contentLength. It
 * extends Kotlin's FunctionReferenceImpl with Triple as owner, so it also carries a name and a
 * signature string, both built during class initialisation by decodeString. decodeString maps each
 * character through two methods resolved by reflection and cached in
 * CommonConfigBuilder.methodCache, then may rotate and reverse the result; decodeLookupName builds
 * the names of those methods.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.LanguageHolder
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.sign

/**
 * Arity 3 and flags 0 go to FunctionReferenceImpl with the decoded name and signature; invoke
 * never reads them.
 */
internal class CreateEmptyDocumentScanEntryFunction : FunctionReferenceImpl(
    3, Triple::class.java, decodeFirstName(), decodeSecondName(), 0
), Function3<Long, String, Long, Any?> {
    /**
     * Returns a new Triple holding the arguments in the order given, with no checks or conversion.
     */
    override fun invoke(p1: Long, p2: String, p3: Long): Triple<Long, String, Long> {
        val i = counterA + 25
        counterB = i % 128
        i % 2
        val triple = makeTriple(p1, p2, p3)
        val i2 = counterA + 37
        counterB = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return triple
    }

    private fun makeTriple(p1: Long, p2: String, p3: Long): Triple<Long, String, Long> {
        val triple = Triple(p1, p2, p3)
        val i = counterA + 13
        counterB = i % 128
        i % 2
        return triple
    }

    companion object {
        /**
         * Read by decodeLookupName only after its first byte; every call here asks for a single
         * byte, so the table is never indexed.
         */
        private var decodeTable: ByteArray? = byteArrayOf()
        private var decodeKey = 214
        private var indexA = 0
        private var indexB = 1
        private var counterA = 0
        private var counterB = 1
        /**
         * Passed as the second argument to the first per-character method in decodeString.
         */
        private var cameraKey = -778713612

        @JvmField
        val INSTANCE = CreateEmptyDocumentScanEntryFunction()

        init {
            val i = counterB + 61
            counterA = i % 128
            i % 2
        }

        /**
         * Drawable.resolveOpacity(0, 0) returns 0 because both arguments match, and
         * complexToFloat(0) is 0.0f, so rotation and length both come out at 6; a rotation equal
         * to the length leaves the order unchanged. The result is interned so equal strings share
         * one instance.
         */
        private fun decodeFirstName(): String {
            val rotation = 6 - Drawable.resolveOpacity(0, 0)
            val complexToFloat = TypedValue.complexToFloat(0)
            val length = 6 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val offset = (ViewConfiguration.getPressedStateDuration() shr 16) + 265
            val out = arrayOfNulls<Any>(1)
            decodeString(false, rotation, length, offset, "", out)
            return (out[0] as String).intern()
        }

        /**
         * Builds the signature string for the constructor; reverse is false, so only the rotation
         * step reorders characters.
         */
        private fun decodeSecondName(): String {
            val rotation = 48 - ExpandableListView.getPackedPositionForGroup(0).sign
            val length = 63 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val offset = KeyEvent.keyCodeFromString("") + 262
            val out = arrayOfNulls<Any>(1)
            decodeString(false, rotation, length, offset, "", out)
            return (out[0] as String).intern()
        }

        // Decodes an encoded string into out[0]; the per-character helpers are resolved reflectively and cached.
        private fun decodeString(
            reverse: Boolean,
            rotation: Int,
            length: Int,
            offset: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            // A null encoded string leaves chars null, so any length above 0 ends in a
            // NullPointerException at the first character.
            val chars: CharArray?
            if (encoded != null) {
                val i2 = indexA + 95
                indexB = i2 % 128
                if (i2 % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = LanguageHolder()
            // Holds exactly length characters; encoded must have at least that many, since each
            // position reads chars at the same index.
            var result = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself, so it relies on the second
            // reflective call, which receives state, to move forward.
            while (state.index < length) {
                val i2 = indexB + 19
                indexA = i2 % 128
                i2 % 2
                state.keyShift = chars!![state.index]
                // Each character is first shifted by offset, e.g. code 10 with offset 265 gives
                // 275, then replaced by the first reflective method's result for that value and
                // cameraKey.
                result[state.index] = (offset + state.keyShift.code).toChar()
                val position = state.index
                val current = result[position]
                val key = cameraKey
                val decoded = try {
                    // The Method is resolved only on the first cache miss for this key, from a
                    // class and name built out of platform values, and is then called statically
                    // with two ints.
                    var method = CommonConfigBuilder.methodCache[597457832]
                    if (method == null) {
                        val classKey = (ViewConfiguration.getWindowTouchSlop() shr 8) + 45
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = CommonConfigBuilder.resolveClass(
                            classKey,
                            (9460 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                            2397 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = cls.getMethod(
                            decodeLookupName(zero, zero.toShort(), (zero + 1).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, current.code, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when there is one.
                    throw e.cause ?: e
                }
                result[position] = decoded
                try {
                    // The second method, cached under its own key, is called statically with the
                    // shared state object as both arguments.
                    var method = CommonConfigBuilder.methodCache[182075930]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = CommonConfigBuilder.resolveClass(
                            uptimeMillis.sign + 47,
                            Drawable.resolveOpacity(0, 0).toChar(),
                            2532 - View.getDefaultSize(0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = cls.getMethod(
                            decodeLookupName(zero, zero.toShort(), zero),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation, e.g. "abcde" with rotation 2 becomes "cdeab"; a rotation
            // above length makes arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                state.rotation = rotation
                val rotated = CharArray(length)
                System.arraycopy(result, 0, rotated, 0, length)
                System.arraycopy(rotated, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(rotated, state.rotation, result, 0, length - state.rotation)
            }
            // Reverses the buffer, e.g. "abc" to "cba"; here too state.index advances only through
            // the reflective call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        var method = CommonConfigBuilder.methodCache[182075930]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val cls = CommonConfigBuilder.resolveClass(
                                globalActionKeyTimeout.sign + 47,
                                View.combineMeasuredStates(0, 0).toChar(),
                                (Process.myPid() shr 22) + 2532
                            ) as Class<*>
                            val zero: Byte = 0
                            method = cls.getMethod(
                                decodeLookupName(zero, zero.toShort(), zero),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(182075930, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Builds count * 3 + 1 bytes: the first comes from seed and start, each later one
         * subtracts the next decodeTable entry, and each byte becomes a char in 0..255. With count
         * 0, as in every call here, it returns after one byte.
         */
        private fun decodeLookupName(
            count: Byte,
            start: Short,
            seed: Byte
        ): String {
            var index = 3 - start * 2
            val table = decodeTable
            var value = 101 - seed * 3
            val size = count * 3 + 1
            val bytes = ByteArray(size)
            var pos: Int
            if (table == null) {
                value = index + -value
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                index++
                if (next == size) {
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += -table!![index]
                pos = next
            }
        }
    }
}
