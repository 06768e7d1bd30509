/*
 * Builds a RuntimeException whose message is decoded in the companion object each time one is
 * constructed. decodeMessage picks a length and shift and calls decode, which runs a pair-wise
 * table cipher. First, each char of charTable, and keyChar, are passed through one reflected
 * static method; this gives the working table and the grid width. Then the text is walked two
 * chars at a time, and each pair is mapped through the table depending on whether its chars share
 * a column, share a row, or neither. cursorA and cursorB are shared companion state that decode
 * rewrites, so each call starts from what the previous one left.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairCipherState

import java.lang.reflect.Method

/**
 * The super constructor argument calls decodeMessage, so every construction runs a full decode; by
 * then the companion's init has set the byte table, cursors and key.
 */
class MissingModelFaceRecognitionDependencyException : java.lang.RuntimeException(
    decodeMessage()
) {
    companion object {
        private var decodeBytes: ByteArray? = null
        private var decodeOffset: Int = 0
        private var charTable: CharArray? = null
        private var keyChar: Char = '\u0000'
        /**
         * decode reads cursorB on entry and writes both cursors; init starts them at 0 and 1.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var flag: Int = 0
        private var flagSeed: Int = 0

        private fun initKey() {
            charTable = charArrayOf()
            keyChar = '\u599d'
        }

        private fun initBytes() {
            decodeBytes = byteArrayOf()
            decodeOffset = 50
        }

        /**
         * Produces size = 1 - lengthSeed * 4 bytes. The first byte is seed * 2 + 102, and each
         * later byte subtracts the next decodeBytes entry, starting at index offsetSeed + 5,
         * because position is incremented before each read. With lengthSeed 0 the size is 1, so it
         * returns after storing the first value and never reads decodeBytes.
         */
        private fun decodeString(
            seed: Byte,
            lengthSeed: Byte,
            offsetSeed: Short,
        ): String {
            var position = offsetSeed + 4
            val bytes = decodeBytes
            var value = seed * 2 + 102
            val size = 1 - lengthSeed * 4
            val out = ByteArray(size)
            var count = 0
            if (bytes == null) {
                // With no byte table, the first value comes from size and position instead of from
                // the seed.
                value = size + -position
            }
            while (true) {
                position++
                val next = count + 1
                out[count] = value.toByte()
                if (next == size) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (out[it].toInt() and 0xff).toChar() })
                }
                val current = bytes!![position]
                count = next
                value += -current
            }
        }

        // Pair-wise table cipher over the encoded text
        private fun decode(
            length: Int,
            text: String,
            shift: Byte,
            result: Array<Any?>,
        ) {
            // With the initial cursorB of 1, first is 40, so cursorA becomes 40 and the even value
            // skips the throw; later calls start from whatever cursorB the previous decode left.
            val first = cursorB + 39
            cursorA = first % 128
            if (first % 2 != 0) {
                throw NullPointerException()
            }
            val chars = text.toCharArray()
            val state = PairCipherState()
            var table = charTable
            // If charTable is null, no mapping happens and table stays null.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    val mappedChar: Char
                    try {
                        // The Method is taken from methodCache and only resolved and stored when
                        // get returns null; the same key 136519697 is used again for gridWidth
                        // below.
                        var method: Any? = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 47,
                                Color.green(0).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2718
                            ) as Class<*>
                            val nameSeed: Byte = 1
                            val nameShift = (nameSeed - 1).toByte()
                            method = owner.getMethod(
                                decodeString(nameSeed, nameShift, (nameShift - 1).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        // The method is static (invoked on null), takes the char code as an int,
                        // and its returned Char replaces that table entry.
                        mappedChar = (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap what the target throws, so the cause is rethrown
                        // when present, otherwise the Throwable itself.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            val gridWidth: Char
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        47 - TextUtils.getOffsetAfter("", 0),
                        (android.os.Process.myPid() shr 22).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 2718
                    ) as Class<*>
                    val nameSeed: Byte = 1
                    val nameShift = (nameSeed - 1).toByte()
                    method = owner.getMethod(
                        decodeString(nameSeed, nameShift, (nameShift - 1).toByte().toShort()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                // keyChar goes through the same int-to-Char method; its code becomes the grid
                // width used in every row and column index below.
                gridWidth = (method as Method).invoke(null, keyChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val out = CharArray(length)
            val pairLength: Int
            // An odd length leaves the last char unpaired; it only has shift subtracted, and
            // pairLength becomes even so the loop can read index + 1.
            if (length % 2 != 0) {
                pairLength = length - 1
                out[pairLength] = (chars[pairLength].code - shift).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                // The pair loop moves cursorB, which the next decode call reads on entry.
                val step = cursorA + 115
                cursorB = step % 128
                step % 2
                state.index = 0
                while (state.index < pairLength) {
                    state.first = chars[state.index]
                    state.second = chars[state.index + 1]
                    // Two equal chars are not looked up in the table; each just has shift
                    // subtracted.
                    if (state.first == state.second) {
                        out[state.index] = (state.first.code - shift).toChar()
                        out[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        val column: Int
                        try {
                            // This 13-argument static method receives state and gridWidth, and its
                            // int result is compared with state.secondColumn. The branches below
                            // then read the row and column fields from state.
                            var method: Any? = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    TextUtils.getTrimmedLength("") + 50,
                                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                    3217 - View.getDefaultSize(0, 0)
                                ) as Class<*>
                                val nameSeed: Byte = 0
                                val nameShift: Byte = nameSeed
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod(
                                    decodeString(nameSeed, nameShift, (nameShift - 1).toByte().toShort()),
                                    objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType,
                                    intType, objectType, objectType, intType, objectType
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            column = (method as Method).invoke(
                                null,
                                state, state, gridWidth.code, state, state, gridWidth.code, state,
                                state, gridWidth.code, state, state, gridWidth.code, state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same column: the first index comes from another reflected call, and the
                        // second is computed directly from secondRow and secondColumn.
                        if (column == state.secondColumn) {
                            val firstIndex: Int
                            try {
                                var method: Any? = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = (CommonConfigBuilder.resolveClass(
                                        74 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                        View.resolveSize(0, 0).toChar(),
                                        145 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                    ) as Class<*>).getMethod(
                                        "", objectType, objectType, intType, intType,
                                        objectType, objectType, intType, intType, objectType,
                                        intType, objectType
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                firstIndex = (method as Method).invoke(
                                    null,
                                    state, state, gridWidth.code, gridWidth.code, state, state,
                                    gridWidth.code, gridWidth.code, state, gridWidth.code, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Row-major index: with a width of 5, row 2 and column 3 give 2 * 5 +
                            // 3 = 13.
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            val rowStep = cursorB + 121
                            cursorA = rowStep % 128
                            rowStep % 2
                            // Same row: both columns move one left with wraparound. Adding the
                            // width before subtracting 1 keeps the value non-negative, so with a
                            // width of 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.firstColumn = (state.firstColumn + gridWidth.code - 1) % gridWidth.code
                            state.secondColumn = (state.secondColumn + gridWidth.code - 1) % gridWidth.code
                            val firstIndex = state.firstRow * gridWidth.code + state.firstColumn
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        } else {
                            // Different rows and columns: each char keeps its own row and takes
                            // the other's column. With a width of 5, first (1, 0) and second (3,
                            // 4) give indices 1 * 5 + 4 = 9 and 3 * 5 + 0 = 15.
                            val firstIndex = state.firstRow * gridWidth.code + state.secondColumn
                            val secondIndex = state.secondRow * gridWidth.code + state.firstColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            for (index in 0 until length) {
                // Every output char, including the unpaired last one, is XORed with 0x359a after
                // the table step.
                out[index] = (out[index].code xor 0x359a).toChar()
            }
            result[0] = String(out)
        }

        private fun decodeMessage(): String {
            // Color.blue(0) masks the low byte of 0, so length is 208.
            val length = 208 - Color.blue(0)
            // Any process id below 2^22 shifts to 0 and gives a shift of 73.
            val shift = (73 - (android.os.Process.myPid() shr 22)).toByte()
            val objArr = arrayOfNulls<Any>(1)
            // decode returns through the one-slot array; the string is then interned.
            decode(length, "", shift, objArr)
            return (objArr[0] as String).intern()
        }

        init {
            initBytes()
            cursorA = 0
            cursorB = 1
            flag = 0
            flagSeed = 1
            initKey()
            // flagSeed is 1, so next is 72, flag is 72 and the even value skips the throw.
            val next = flagSeed + 71
            flag = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
