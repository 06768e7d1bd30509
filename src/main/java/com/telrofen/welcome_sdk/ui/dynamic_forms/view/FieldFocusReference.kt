/*
 * Supplies a Kotlin function-reference object whose single-argument invoke casts its argument to
 * String and forwards it to onFieldFocusChanged on the bound DynamicFormsViewModel receiver. The
 * name and signature handed to the FunctionReferenceImpl superclass are not literals; functionName
 * and functionSignature produce them at construction time through the companion's decode routine.
 * decode remaps cipherTable through a reflectively loaded static method, gets a grid width the
 * same way, turns the input into output two characters at a time using row and column rules, then
 * XORs every character with a constant. Reflected Method objects are kept in
 * CommonConfigBuilder.methodCache and reused after the first lookup.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [DynamicFormsViewModel.onFieldFocusChanged].
 */
internal class FieldFocusReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DynamicFormsViewModel::class.java, functionName(), functionSignature(), 0
), Function1<Any?, Any?> {
    /**
     * Entry used through the Function1 interface: the String cast throws ClassCastException on any
     * other argument before the view model is reached, and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as String)
        return Unit
    }

    /**
     * Typed entry point; the receiver cast on the forwarding call throws unless the bound receiver
     * is a DynamicFormsViewModel.
     */
    fun invoke(p1: String) {
        // Only updates the invokeSeed and invokeStep counters and does not affect the forwarded
        // call; with invokeSeed at 0, invokeStep becomes 31 here and 97 afterwards.
        val before = invokeSeed + 31
        invokeStep = before % 128
        (this.receiver as DynamicFormsViewModel).onFieldFocusChanged(p1)
        val after = invokeSeed + 97
        invokeStep = after % 128
    }

    /**
     * Companion state is shared by every instance, and its initializer runs before the
     * constructor's superclass arguments call functionName and functionSignature.
     */
    companion object {
        /**
         * Step values that decodeName adds one by one; a null value sends decodeName through its
         * first branch.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeSeed = 0
        private var decodeStep = 0
        private var invokeSeed = 0
        private var invokeStep = 0
        /**
         * Remapped character by character at the start of every decode call; null skips the
         * remapping step.
         */
        private var cipherTable: CharArray? = null
        /**
         * Passed through the reflected mapping method to produce the grid width used in every row
         * * width + column index.
         */
        private var widthKey = '\u0000'

        /**
         * initNameBytes runs first so that nameBytes is ready before any constructor call decodes
         * the name and signature.
         */
        init {
            initNameBytes()
            decodeSeed = 0
            decodeStep = 1
            invokeSeed = 0
            invokeStep = 1
            cipherTable = charArrayOf()
            widthKey = '\u599e'
        }

        private fun functionName(): String {
            val minVolume = AudioTrack.getMinVolume()
            // The sign of the minimum volume adjusts the length: 18 when positive, 19 when zero
            // and 20 when negative.
            val length = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            // resolveSize with a zero measure spec (UNSPECIFIED) returns the requested size 0, so
            // shift is 12.
            val shift = (12 - View.resolveSize(0, 0)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, "", shift, out)
            return (out[0] as String).intern()
        }

        private fun functionSignature(): String {
            // For a fade duration and repeat timeout below 65536 ms, both right shifts give 0, so
            // length is 40 and shift is 113.
            val length = 40 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val shift = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 113).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, "", shift, out)
            return (out[0] as String).intern()
        }

        // Decodes pairs of characters against a character grid, writing the result into out[0].
        private fun decode(length: Int, encoded: String?, shift: Byte, out: Array<Any?>) {
            // Later steps read chars with !!, so a null encoded input throws NullPointerException
            // once length is at least 1.
            val chars: CharArray?
            if (encoded != null) {
                val counter = decodeSeed + 45
                decodeStep = counter % 128
                if (counter % 2 == 0) {
                    chars = encoded.toCharArray()
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val trap = 45 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            } else {
                chars = null
            }
            // state carries the position and the row and column fields read by the pair rules
            // below, and it is passed to the reflected helpers.
            val state = DecodeState()
            var table = cipherTable
            if (table != null) {
                val counter = decodeStep + 83
                decodeSeed = counter % 128
                val size: Int
                val mapped: CharArray
                var index: Int
                if (counter % 2 != 0) {
                    size = table.size
                    mapped = CharArray(size)
                    index = 1
                } else {
                    size = table.size
                    mapped = CharArray(size)
                    index = 0
                }
                while (index < size) {
                    val source = table[index]
                    val mappedChar: Char
                    try {
                        // The first lookup resolves the method through loadClass and decodeName
                        // and stores it under this key, and later characters and calls reuse it.
                        var method: Any? = CommonConfigBuilder.methodCache[136519697]
                        if (method == null) {
                            val nameLength = 46 - KeyEvent.getModifierMetaStateMask().toByte()
                            val marker = TextUtils.getCapsMode("", 0, 0).toChar()
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val ownerClass = CommonConfigBuilder.loadClass(
                                nameLength, marker,
                                2717 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = ownerClass.getMethod(decodeName(zero, zero.toShort(), zero), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[136519697] = method
                        }
                        // Each table character is passed as its Int code, and the result is cast
                        // back to Char.
                        mappedChar = (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in InvocationTargetException, so
                        // rethrowing the cause gives callers the helper's own exception.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                    index++
                }
                table = mapped
            }

            val width: Char
            try {
                // Uses the same cache key as the remapping step, so the width comes from the same
                // method applied to widthKey.
                var method: Any? = CommonConfigBuilder.methodCache[136519697]
                if (method == null) {
                    val nameLength = 95 - AndroidCharacter.getMirror('0').code
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val ownerClass = CommonConfigBuilder.loadClass(
                        nameLength,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 2718
                    ) as Class<*>
                    val zero: Byte = 0
                    method = ownerClass.getMethod(decodeName(zero, zero.toShort(), zero), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[136519697] = method
                }
                width = (method as Method).invoke(null, widthKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val result = CharArray(length)
            val pairEnd: Int
            // For an odd length, the last character has no partner and is only shifted down; with
            // length 19, pairEnd is 18 and result[18] = chars[18] - shift.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
                val counter = decodeSeed + 79
                decodeStep = counter % 128
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                state.position = 0
                while (state.position < pairEnd) {
                    state.firstChar = chars!![state.position]
                    state.secondChar = chars[state.position + 1]
                    // For an equal pair, no table lookup happens and both characters are only
                    // shifted down by shift.
                    if (state.firstChar == state.secondChar) {
                        val counter = decodeSeed + 37
                        decodeStep = counter % 128
                        result[state.position] = (state.firstChar.code - shift).toChar()
                        result[state.position + 1] = (state.secondChar.code - shift).toChar()
                        val next = decodeSeed + 11
                        decodeStep = next % 128
                    } else {
                        val firstColumn: Int
                        try {
                            // The helper receives state several times, interleaved with the width,
                            // and its Int result is compared with state.secondColumn.
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method: Any? = CommonConfigBuilder.methodCache[-249127856]
                            if (method == null) {
                                val nameLength = TextUtils.getOffsetBefore("", 0) + 50
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val ownerClass = CommonConfigBuilder.loadClass(
                                    nameLength,
                                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                                    3217 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = ownerClass.getMethod(
                                    decodeName(zero, zero.toShort(), (zero + 1).toByte()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache[-249127856] = method
                            }
                            firstColumn = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // In the matching-column case, the first index comes from a second
                        // reflected helper and the second is computed directly; with width 5, row
                        // 2 and column 3 give index 13.
                        if (firstColumn == state.secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method: Any? = CommonConfigBuilder.methodCache[348145677]
                                if (method == null) {
                                    method = (CommonConfigBuilder.loadClass(
                                        MotionEvent.axisFromString("") + 75,
                                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                                        Color.argb(0, 0, 0, 0) + 145
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache[348145677] = method
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else {
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        }
                    }
                    // Moves to the next pair; the loop condition relies on pairEnd being even.
                    state.position += 2
                    val counter = decodeStep + 119
                    decodeSeed = counter % 128
                }
            }
            // The XOR is applied to every character after the table lookups, including an unpaired
            // last one.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The result is returned only through out[0], and callers cast it to String and intern
            // it.
            out[0] = String(result)
        }

        private fun decodeName(b: Byte, s: Short, b1: Byte): String {
            val source = nameBytes
            // index starts at s * 3 + 4 within nameBytes, and the output holds b * 4 + 1 bytes.
            // The first byte comes from value alone, and each later byte adds the next nameBytes
            // entry to the running value.
            var index = s * 3 + 4
            val size = b * 4 + 1
            var value = 104 - b1 * 2
            val bytes = ByteArray(size)
            var written: Int
            // When nameBytes is null, value is raised by index and index advances by one. With
            // size above 1, the later source!! read then throws NullPointerException.
            if (source == null) {
                var next = index
                next++
                written = 0
                value = index + value
                index = next
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                bytes[written] = value.toByte()
                // With b at 0, size is 1, so the loop returns right after writing the first byte
                // and never reads nameBytes.
                if (next == size) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // delta is a Byte and can be negative, so the running value can fall as well as
                // rise; toByte keeps only its low 8 bits.
                val delta = source!![index]
                index++
                written = next
                value = delta + value
            }
        }

        /**
         * Replaces nameBytes with an empty table and sets nameSeed to 189; the companion
         * initializer calls it, and any later call overwrites the table used by decodeName.
         */
        internal fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 189
        }
    }
}
