/*
 * Binds DynamicFormsViewModel.onDatePickerOkButtonClicked to a given view model as a two-argument
 * Kotlin function reference, so the click handler can be passed around as a Function2 taking a
 * date string and an optional timestamp. The untyped invoke casts its arguments and delegates to
 * the typed invoke, which casts the bound receiver, forwards the call and yields Unit. The
 * reference's name and signature strings come from the companion's decode routine. That routine is
 * a Playfair-style grid substitution over pairs of chars followed by a per-char XOR. Its char
 * mapping, grid width and column lookups are static methods found by reflection and kept in
 * CommonConfigBuilder.methodCache. All companion state, including the tick counters every call
 * rewrites, is shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 with flags 0. FunctionReferenceImpl compares references by owner, name, signature and
 * bound receiver, so both strings are decoded again on every construction.
 */
internal class DatePickerOkButtonReference(viewModel: Any?) :
    FunctionReferenceImpl(2, viewModel, DynamicFormsViewModel::class.java, referenceName(), referenceSignature(), 0),
    Function2<Any?, Any?, Any?> {

    /**
     * Entry point used through Function2. p1 must be a String and p2 a Long or null, or the casts
     * throw ClassCastException before the view model is reached. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The shared counters stay in 0..127 through % 128. With invokeCounter 0, tick 107 sets
        // invokeTick to 107, and 107 + 35 = 142 leaves invokeCounter at 14.
        val tick = invokeCounter + 107
        invokeTick = tick % 128
        val tickParity = tick % 2
        invoke(p1 as String, p2 as Long?)
        val unit = Unit
        val nextTick = invokeTick + 35
        invokeCounter = nextTick % 128
        val nextTickParity = nextTick % 2
        return unit
    }

    fun invoke(date: String, timestamp: Long?) {
        val tick = invokeCounter + 83
        invokeTick = tick % 128
        if (tick % 2 == 0) {
            // Never taken: invokeCounter always stays even
            (receiver as DynamicFormsViewModel).onDatePickerOkButtonClicked(date, timestamp)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).onDatePickerOkButtonClicked(date, timestamp)
        // Keeps invokeCounter even. For example, tick 83 sets invokeTick to 83, and 83 + 125 = 208
        // gives invokeCounter 80.
        val nextTick = invokeTick + 125
        invokeCounter = nextTick % 128
        val nextTickParity = nextTick % 2
    }

    private companion object {
        /**
         * Bytes that decodeMethodName subtracts from. initNameTable sets them when the companion
         * initializes, because the init block runs after these initializers and before any decode
         * call.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Rewritten by decode at fixed points; their parity picks the branch in the odd-length and
         * equal-pair cases.
         */
        private var decodeTickA = 0
        private var decodeTickB = 1
        private var invokeCounter = 0
        private var invokeTick = 1
        /**
         * Grid contents read row by row; decode maps each char before use, and maps gridKey the
         * same way to get the grid width.
         */
        private var alphabet: CharArray? = charArrayOf()
        private var gridKey = '\u599d'

        init {
            initNameTable()
        }

        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 131
        }

        private fun referenceName(): String {
            // For a fling velocity below 65536 the shift contributes 0, so 27 chars are decoded.
            val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 27
            val key = (34 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, "", key, out)
            // Interned so the name compares by identity with other interned copies of the same
            // text.
            return (out[0] as String).intern()
        }

        private fun referenceSignature(): String {
            val length = 63 - TextUtils.lastIndexOf("", '0', 0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // The boot clock's sign is folded into -1, 0 or 1. It is positive on a running device,
            // giving key 94 - 1 = 93.
            val key = (94 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, "", key, out)
            return (out[0] as String).intern()
        }

        /**
         * Writes a String of exactly length chars into out[0]. Input chars are taken two at a
         * time, and an odd trailing char is handled alone.
         */
        private fun decode(length: Int, encoded: String?, key: Byte, out: Array<Any?>) {
            val entryTick = decodeTickA + 7
            decodeTickB = entryTick % 128
            val entryParity = entryTick % 2
            val input: CharArray? = encoded?.toCharArray()
            val state = PairCipherState()
            var alphabetChars = alphabet
            // Map each alphabet character through the cached reflective lookup
            if (alphabetChars != null) {
                val size = alphabetChars.size
                val mapped = CharArray(size)
                for (index in 0 until size) {
                    val c = alphabetChars[index]
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        // Cached under 136519697, the same key as the width lookup below, so
                        // whichever resolves first serves both while the cache holds it.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 47,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                Color.green(0) + 2718
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(first, second.toShort(), (second - 1).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        // Static call with a null receiver that takes the char code as an int and
                        // returns the mapped Char.
                        mappedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective failures arrive wrapped; rethrowing the cause surfaces the
                        // target method's own exception.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                alphabetChars = mapped
            }
            // The grid width comes from passing gridKey through the same int-to-char method; its
            // code is used as the row length in every index computation below.
            val widthSeed = gridKey
            val width: Char
            try {
                val args = arrayOf<Any?>(widthSeed.code)
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val owner = CommonConfigBuilder.resolveClass(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 46,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        Color.red(0) + 2718
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first + 1).toByte()
                    method = owner.getMethod(
                        decodeMethodName(first, second.toShort(), (second - 1).toByte().toShort()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                width = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Sized to length, so every index below must stay under length.
            val result = CharArray(length)
            val count: Int
            if (length % 2 != 0) {
                val oddTick = decodeTickB + 83
                decodeTickA = oddTick % 128
                if (oddTick % 2 != 0) {
                    count = length + 25
                    result[count] = (input!![count].code shr key.toInt()).toChar()
                } else {
                    // With an odd length, the last char has no partner. It is shifted alone by
                    // subtracting key and left out of the pair loop, so length 27 gives count 26
                    // and result[26] from input[26].
                    count = length - 1
                    result[count] = (input!![count].code - key).toChar()
                }
            } else {
                count = length
            }
            if (count > 1) {
                val loopTick = decodeTickB + 23
                decodeTickA = loopTick % 128
                val loopParity = loopTick % 2
                // state carries the pair position and both chars across the loop; index advances
                // by two per pass.
                state.index = 0
                while (state.index < count) {
                    val pairTick = decodeTickB + 37
                    decodeTickA = pairTick % 128
                    val pairParity = pairTick % 2
                    state.first = input!![state.index]
                    state.second = input[state.index + 1]
                    // Two equal chars cannot form a grid digraph, so each is shifted by key
                    // instead. With key 93, two chars 0x00C1 both become 0x0064.
                    if (state.first == state.second) {
                        val sameTick = decodeTickA + 119
                        decodeTickB = sameTick % 128
                        if (sameTick % 2 == 0) {
                            result[state.index] = (state.first.code ushr key.toInt()).toChar()
                            result[state.index shl 1] = (state.second.code * key).toChar()
                        } else {
                            result[state.index] = (state.first.code - key).toChar()
                            result[state.index + 1] = (state.second.code - key).toChar()
                        }
                    } else {
                        val column: Int
                        try {
                            // The arguments interleave state and width. The returned column is
                            // compared with state.secondColumn, and the branches below read
                            // state's row and column fields after the call.
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = width.code
                            args[10] = state
                            args[9] = state
                            args[8] = width.code
                            args[7] = state
                            args[6] = state
                            args[5] = width.code
                            args[4] = state
                            args[3] = state
                            args[2] = width.code
                            args[1] = state
                            args[0] = state
                            // Cached under its own key, so the class and method are resolved only
                            // on a cache miss.
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val nameIndex = 50 - View.MeasureSpec.getSize(0)
                                val nameKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val owner = CommonConfigBuilder.resolveClass(
                                    nameIndex,
                                    nameKey,
                                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 3216
                                ) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                method = owner.getMethod(
                                    decodeMethodName(first, second.toShort(), second.toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            column = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same column case: a second reflective call yields the first char's grid
                        // index. The second char's index is computed directly as row * width +
                        // column, so row 2, column 3 at width 5 is 13.
                        if (column == state.secondColumn) {
                            val columnTick = decodeTickA + 19
                            decodeTickB = columnTick % 128
                            val columnParity = columnTick % 2
                            val firstIndex: Int
                            try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = width.code
                                args[8] = state
                                args[7] = width.code
                                args[6] = width.code
                                args[5] = state
                                args[4] = state
                                args[3] = width.code
                                args[2] = width.code
                                args[1] = state
                                args[0] = state
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val elapsedCpuTime = Process.getElapsedCpuTime()
                                    val nameIndex = 75 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                    val nameKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    method = (CommonConfigBuilder.resolveClass(
                                        nameIndex,
                                        nameKey,
                                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 144
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                        Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabetChars!![firstIndex]
                            result[state.index + 1] = alphabetChars[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row case: both columns move one step left with wrap-around.
                            // Adding width - 1 before % keeps the value non-negative, so at width
                            // 5 column 0 becomes 4 and column 3 becomes 2.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabetChars!![firstIndex]
                            result[state.index + 1] = alphabetChars[secondIndex]
                            val rowTick = decodeTickB + 85
                            decodeTickA = rowTick % 128
                            val rowParity = rowTick % 2
                        } else {
                            // Different row and column: each char keeps its own row and takes the
                            // other's column, the opposite corners of their rectangle. Rows 1 and
                            // 3 with columns 0 and 4 at width 5 give indices 9 and 15.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = alphabetChars!![firstIndex]
                            result[state.index + 1] = alphabetChars[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            // Applied to every char, including the lone odd one; for example, 0x35FB xor 0x359A is
            // 0x0061.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds 1 - 2*b bytes. The first byte is 2*s + 102, and each later byte subtracts the
         * next nameBytes entry, starting at index 4 - 4*s1. Every call here passes b = 0, so the
         * array holds one byte and last is 0. For (0, 1, 0) the byte is 104, and for (0, 0, 0) it
         * is 102. The loop returns after that single write without reading nameBytes.
         */
        private fun decodeMethodName(b: Byte, s: Short, s1: Short): String {
            val doubled = b * 2
            var index = 4 - s1 * 4
            var value = s * 2 + 102
            val source = nameBytes
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            // A null source only moves value down by index and steps index once before the loop.
            if (source == null) {
                value += -index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes the char with the same low byte and a zero high byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![index]
                index++
            }
        }
    }
}
