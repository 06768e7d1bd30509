/*
 * Wraps a bound DynamicFormsViewModel as a one-argument Kotlin function reference. Calling it with
 * a String forwards that value to the view model's onFieldFocusChanged and returns Unit. The
 * reference's name and signature are not stored as literals; decodeText rebuilds them at
 * construction. It runs each buffer character through static helpers that are looked up by
 * reflection and cached in CommonConfigBuilder.methodCache. The companion's counters are shared by
 * every instance and are updated on each call.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharDecoder
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DynamicFormsViewModel.onFieldFocusChanged
private class DynamicFormsFocusReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    DynamicFormsViewModel::class.java,
    decodeName(),
    decodeSignature(),
    0
), Function1<Any?, Any?> {
    /**
     * The constructor arguments call decodeName and decodeSignature, which first initialises this
     * companion, so initTable has already set decodeTable before any decode runs.
     */
    private companion object {
        var decodeTable: ByteArray? = null
        var tableSeed: Int = 0

        init {
            initTable()
        }

        /**
         * Round counters: each update adds a constant and keeps the result mod 128, and the parity
         * of the sum is checked. This class only reads sequenceB, so in decodeText the sums are
         * always 120 and 72, and the NullPointerException branch after the loop is never reached.
         */
        var sequenceA: Int = 0
        var sequenceB: Int = 1
        /**
         * stateOne starts at 0 and invoke(fieldId) keeps it even, because (stateOne + 121) % 128 +
         * 121 has the same parity as stateOne. As a result, the throwing branch there is never
         * taken, and the wrapper's parity is always odd.
         */
        var stateOne: Int = 0
        var stateTwo: Int = 1
        /**
         * XORed with a constant before being handed to CharDecoder.scramble, and passed unchanged
         * to the per-character helper.
         */
        var seedValue: Long = 2747954039354679260L

        fun decodeName(): String {
            // The key is derived from the platform touch-slop value. The decoded result is
            // interned, so repeated decodes share one String object.
            val key = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1
            val out = arrayOfNulls<Any>(1)
            decodeText("", key, out)
            return (out[0] as String).intern()
        }

        fun decodeSignature(): String {
            // Same pattern as decodeName, with a key derived from the pressed-state duration.
            val key = 1 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val out = arrayOfNulls<Any>(1)
            decodeText("", key, out)
            return (out[0] as String).intern()
        }

        // Decodes an obfuscated string through reflectively resolved helpers; the result goes to out[0]
        fun decodeText(
            cryptedInput: String?,
            key: Int,
            out: Array<Any?>
        ) {
            // A null input stays null and is passed to scramble as such.
            val input = cryptedInput?.toCharArray()
            val state = CharDecoder()
            // scramble returns the working buffer. Its first four chars act as a repeating key, so
            // decoding starts at index 4 and those chars are left out of the result.
            val v4 = CharDecoder.scramble(0x8E22084C0E7873E5uL.toLong() xor seedValue, input, key)
            state.index = 4
            try {
                // The loop body never changes state.index directly, so termination depends on the
                // advance helper invoked at the end of each pass.
                while (state.index < v4.size) {
                    val counter = sequenceB + 119
                    sequenceA = counter % 128
                    val parity = counter % 2
                    state.previous = state.index - 4
                    val position = state.index
                    // Each char is XORed with the prefix char at index % 4; for example, index 6
                    // uses v4[2].
                    val mixed = (v4[state.index].code xor v4[state.index % 4].code).toLong()
                    val previous = state.previous.toLong()
                    val seed = seedValue

                    // The helper Method is resolved once and then reused from methodCache under a
                    // fixed int key, so later passes and calls skip the reflective lookup.
                    var lookup: Any? = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (lookup == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        lookup = (CommonConfigBuilder.resolveClass(
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 78,
                            (48234 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 445
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1815179041, lookup)
                    }
                    // The helper is static (null receiver) and takes the mixed value, the index
                    // minus 4 and the seed. The Char it returns overwrites the buffer entry in
                    // place.
                    v4[position] = (lookup as Method).invoke(null, mixed, previous, seed) as Char

                    var advanceLookup: Any? = CommonConfigBuilder.methodCache.get(-510646515)
                    if (advanceLookup == null) {
                        val first = AndroidCharacter.getMirror('0').code + 39
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val owner = CommonConfigBuilder.resolveClass(
                            first,
                            (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 954
                        ) as Class<*>
                        // With count 0, decodeString yields a one-byte method name without reading
                        // decodeTable.
                        val b: Byte = 0
                        val b1: Byte = b
                        advanceLookup = owner.getMethod(
                            decodeString(b.toShort(), b1.toShort(), b1.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, advanceLookup)
                    }
                    (advanceLookup as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception, so its cause is rethrown to surface
                // the original error. Exceptions without a cause are rethrown unchanged.
                throw e.cause ?: e
            }

            // Only the chars after the four-char prefix form the decoded text.
            val text = String(v4, 4, v4.size - 4)
            val counter = sequenceB + 71
            sequenceA = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = text
        }

        /**
         * Builds a Latin-1 string of count * 3 + 1 bytes. The first byte is 116 - base * 2, and
         * each following byte subtracts the next decodeTable entry, read from index start * 2 + 4
         * onward. If decodeTable is null, the start value is also reduced by size and reading
         * begins one entry later. For count 0 the loop returns after one byte.
         */
        fun decodeString(count: Short, start: Short, base: Int): String {
            val table = decodeTable
            var tableIndex = start * 2 + 4
            var value = 116 - base * 2
            val size = count * 3 + 1
            val ptr = ByteArray(size)
            var position: Int
            if (table == null) {
                tableIndex++
                position = 0
                value = -size + value
            } else {
                position = 0
            }

            while (true) {
                val next = position + 1
                ptr[position] = value.toByte()
                if (next == size) {
                    return String(ptr, Charsets.ISO_8859_1)
                }
                val delta = table!![tableIndex]
                tableIndex++
                position = next
                value = -delta + value
            }
        }

        /**
         * Runs from the companion's init block, before any decode call.
         */
        fun initTable() {
            decodeTable = byteArrayOf()
            tableSeed = 169
        }
    }

    /**
     * Function1 entry point: casts the argument to String, so a null or non-String argument
     * throws. It then delegates to the typed invoke and returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val counter = stateOne + 25
        stateTwo = counter % 128
        val parity = counter % 2
        invoke(p1 as String)
        val unit = Unit
        if (parity == 0) {
            val quotient = 93 / 0
        }
        return unit
    }

    /**
     * Forwards fieldId to the bound receiver; the cast throws if the receiver is not a
     * DynamicFormsViewModel.
     */
    fun invoke(fieldId: String) {
        val counter = stateOne + 121
        stateTwo = counter % 128
        val parity = counter % 2
        (receiver as DynamicFormsViewModel).onFieldFocusChanged(fieldId)
        val next = stateTwo + 121
        stateOne = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }
}
