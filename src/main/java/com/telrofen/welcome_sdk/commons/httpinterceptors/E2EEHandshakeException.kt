/*
 * Builds this exception's message when it is constructed, using the companion's decode routine
 * instead of a passed-in string. decode reads a parameter array as offset, length, shift and
 * rotation. It maps the companion's stored characters through a method found by reflection and
 * copies out a slice. It can mix that slice with the bytes of a text argument, then rotates,
 * reverses and shifts it before writing a String into out[0]. The companion's init runs before any
 * of this and fills nameBytes, which decodeName reads to build the reflective method names.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

/**
 * The superclass message is the String decode leaves in out[0], interned. It is computed on each
 * construction from the same fixed inputs.
 */
class E2EEHandshakeException : Exception(run {
    /**
     * decode reads this array by index as offset, length, shift and rotation.
     */
    val params = intArrayOf()
    /**
     * The array has a single slot because decode writes its result only at index 0.
     */
    val out = arrayOfNulls<Any>(1)
    decode("", params, false, out)
    (out[0] as String).intern()
}) {

    private companion object {
        /**
         * This is the byte source for decodeName, set by initNameBytes. decodeName dereferences it
         * with !! only when it needs more than one byte.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * flowCounter and flowState are shared, mutable companion state. decode steps each one
         * from the other modulo 128 as it runs, and the parity of these steps picks between
         * branches.
         */
        private var flowCounter = 0
        private var flowState = 0
        /**
         * decode slices its result from these stored characters. It maps a copy of them, so this
         * array itself is not changed.
         */
        private var encodedChars: CharArray? = null

        /**
         * This runs once, when the companion is first used and before the exception's message is
         * built, so decode and decodeName find their inputs set.
         */
        init {
            initNameBytes()
            flowCounter = 0
            flowState = 1
            encodedChars = charArrayOf()
        }

        /**
         * Decodes a slice of [encodedChars] described by [params] (offset, length, shift, rotation)
         * into [out] at index 0, optionally mixing with [text] bytes and reversing the result.
         */
        @JvmStatic
        private fun decode(text: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // bytes stays null when text is null, and that skips the whole mixing stage below.
            var bytes: ByteArray? = null
            if (text != null) {
                val step = flowCounter + 33
                flowState = step % 128
                step % 2
                // ISO-8859-1 gives one byte per char, so bytes lines up position by position with
                // the slice for the test in the mixing loop.
                bytes = text.toByteArray(charset("ISO-8859-1"))
            }
            // cursor carries the loop position through the mixing, reverse and shift stages. The
            // mixing stage advances it only through a reflective call.
            val cursor = DecodeCursor()
            // params must hold at least four entries. offset and length select which part of the
            // mapped characters becomes the result.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val outer = flowState + 85
                flowCounter = outer % 128
                outer % 2
                // Each stored char is mapped into plain, which then replaces chars for the slicing
                // step.
                val count = chars.size
                val plain = CharArray(count)
                var index = 0
                while (index < count) {
                    val step = flowState + 17
                    flowCounter = step % 128
                    // The parity of flowState + 17 chooses between two copies of the same cached
                    // lookup. Only the second copy increments index.
                    if (step % 2 != 0) {
                        val c = chars[index]
                        val value = try {
                            val args = arrayOf<Any?>(c.code)
                            // The resolved Method is cached in CommonConfigBuilder.methodCache
                            // under a fixed int key. Reflection therefore runs only on the first
                            // miss, and later calls reuse the cached Method.
                            var method = CommonConfigBuilder.methodCache.get(-988135443)
                            if (method == null) {
                                // resolveClass gets its three arguments mostly from platform calls
                                // on empty strings or zero, plus a timing constant shifted right.
                                val owner = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", '0', 0) + 80,
                                    (TextUtils.getOffsetBefore("", 0) + 11005).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1579
                                ) as Class<*>
                                val base: Byte = -1
                                val next = (base + 1).toByte()
                                // With base -1 and next 0, decodeName gets start -1, lengthSeed 0
                                // and base 0, so it returns a one-char name. getMethod looks that
                                // name up with a single int parameter.
                                method = owner.getMethod(decodeName(base.toInt(), next, next.toInt()), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-988135443, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps an exception thrown by the target in
                            // InvocationTargetException. Rethrowing the cause hands callers the
                            // target's own exception, and the wrapper itself is thrown when there
                            // is no cause.
                            throw e.cause ?: e
                        }
                        plain[index] = value
                        continue
                    }
                    val c = chars[index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                TextUtils.lastIndexOf("", '0', 0) + 80,
                                (11005 - View.MeasureSpec.getMode(0)).toChar(),
                                1579 - View.getDefaultSize(0, 0)
                            ) as Class<*>
                            val base: Byte = -1
                            val next = (base + 1).toByte()
                            method = owner.getMethod(decodeName(base.toInt(), next, next.toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    plain[index] = value
                    index++
                }
                chars = plain
            }
            // System.arraycopy throws IndexOutOfBoundsException unless offset and length are
            // non-negative and offset + length fits inside the mapped array.
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            // Each mixed char comes from a two-int reflective method fed the current slice char
            // and the previous output char. Every position therefore depends on all the ones
            // before it, and previous starts as the zero char.
            if (bytes != null) {
                val mixed = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < length) {
                    val step = flowCounter + 55
                    flowState = step % 128
                    step % 2
                    // A byte equal to 1 in text at the same position selects the first method, and
                    // any other byte selects the second. text must supply at least length bytes,
                    // or indexing throws.
                    if (bytes[cursor.position].toInt() == 1) {
                        val index = cursor.position
                        val current = result[cursor.position]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 74,
                                    (Color.blue(0) + 30965).toChar(),
                                    MotionEvent.axisFromString("") + 372
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[index] = value
                    } else {
                        val index = cursor.position
                        val current = result[cursor.position]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    39 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    ((ViewConfiguration.getTouchSlop() shr 8) + 17520).toChar(),
                                    1993 - TextUtils.indexOf("", "")
                                ) as Class<*>
                                val base: Byte = -1
                                method = owner.getMethod(
                                    decodeName(base.toInt(), (base + 1).toByte(), nameBytes!!.size.toByte().toInt()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[index] = value
                    }
                    // previous is taken from mixed rather than result, so the chain feeds on
                    // output chars.
                    previous = mixed[cursor.position]
                    // The cursor is passed as both arguments. The mixing loop ends only once this
                    // call moves cursor.position to length or beyond.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                43 - (android.os.Process.myPid() shr 22),
                                (48504 - TextUtils.indexOf("", "")).toChar(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2072
                            ) as Class<*>
                            val base: Byte = -1
                            val next = (base + 1).toByte()
                            method = owner.getMethod(
                                decodeName(base.toInt(), next, (next + 1).toByte().toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // From here on the mixed chars stand in for the slice.
                result = mixed
            }
            // This rotates left by rotation. For length 5 and rotation 2, split is 3, so "abcde"
            // becomes "cdeab". rotation must not exceed length, or split goes negative and
            // arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal happens after rotation, so the order matters. "abcde" with rotation 2 and
            // reverse set ends as "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                val step = flowState + 17
                flowCounter = step % 128
                step % 2
                while (cursor.position < length) {
                    val loopStep = flowCounter + 97
                    flowState = loopStep % 128
                    loopStep % 2
                    reversed[cursor.position] = result[length - cursor.position - 1]
                    cursor.position++
                }
                result = reversed
            }
            // The shift is subtracted from every char code last; with shift 3, 'd' becomes 'a'. A
            // zero or negative shift leaves the chars as they are.
            if (shift > 0) {
                var next = 0
                while (true) {
                    cursor.position = next
                    if (cursor.position >= length) {
                        break
                    }
                    result[cursor.position] = result[cursor.position] - params[2]
                    next = cursor.position + 1
                }
            }
            // The caller reads the result back from out[0].
            out[0] = String(result)
        }

        /** Builds a reflective member name from [nameBytes], starting at [start]. */
        @JvmStatic
        private fun decodeName(start: Int, lengthSeed: Byte, base: Int): String {
            // Writes 1 - 2 * lengthSeed bytes. The first is 111 - base, and each later byte adds
            // the next nameBytes entry, read from start + 5 onward, to the running value. With
            // lengthSeed 0 it writes one byte and returns before reading nameBytes.
            var position = start + 4
            var value = 111 - base
            val doubled = lengthSeed * 2
            val source = nameBytes
            val decoded = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            // When nameBytes is null, the first value is shifted by last. With lengthSeed 0, last
            // is 0, so both paths start from the same value.
            if (source == null) {
                index = 0
                value = last + value
            } else {
                index = 0
            }
            while (true) {
                position++
                decoded[index] = value.toByte()
                val following = index + 1
                if (index == last) {
                    // String(bytes, hibyte) with hibyte 0 turns each byte into the char with the
                    // same low eight bits and a zero high byte.
                    return java.lang.String(decoded, 0).toString()
                }
                val delta = source!![position]
                index = following
                value = delta + value
            }
        }

        /**
         * Sets the inputs decodeName reads; init calls this before anything else in the companion
         * runs.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 210
        }
    }
}
