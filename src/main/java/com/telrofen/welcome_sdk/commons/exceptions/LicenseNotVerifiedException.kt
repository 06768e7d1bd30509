/*
 * Builds this exception's message by decoding text at class setup, not from any caller input.
 * defaultMessage derives a length and a byte offset from ViewConfiguration values and hands them
 * to decode. decode first remaps the character table through a method found by reflection via
 * CommonConfigBuilder.loadClass and kept in CommonConfigBuilder.methodCache under a numeric key.
 * It then resolves the input two chars at a time by row and column in that table, and XORs every
 * char with 0x359a. The companion init must fill nameBytes, nameSeed and charTable before the
 * first message is built, because methodName and decode read them; branchCounter and branchMirror
 * advance mod 128, and their parity picks start positions.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharPairState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

/**
 * Takes no arguments; defaultMessage runs inside the superclass call and interns its result, so
 * every instance gets the same canonical String.
 */
class LicenseNotVerifiedException : Exception(defaultMessage()) {

    companion object {
        /**
         * Delta bytes read by methodName; null makes methodName take a different start value and
         * cursor.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Only its low bit is used: with 175 set by initNameBytes, 175 and 1 is 1.
         */
        private var nameSeed = 0
        /**
         * decode passes this through the cached char mapping method, and the code of the result
         * becomes the table width.
         */
        private var seedChar = '\u0000'
        /**
         * When null, decode skips the remapping and uses no table copy.
         */
        private var charTable: CharArray? = null
        /**
         * Stepped mod 128 with branchMirror; the parity of each step chooses start positions and
         * branches in decode.
         */
        private var branchCounter = 0
        private var branchMirror = 0
        private var initCounter = 0
        private var initMirror = 0

        /**
         * nameSeed is reset before initNameBytes sets it to 175, and the table is set only after
         * the counters are reset.
         */
        init {
            nameSeed = 0
            initNameBytes()
            branchCounter = 0
            branchMirror = 1
            initCounter = 0
            initMirror = 1
            initTable()
            // With initCounter at 0 the step is 47, so initMirror becomes 47.
            val step = initCounter + 47
            initMirror = step % 128
        }

        private fun defaultMessage(): String {
            // getKeyRepeatDelay shr 16 is 0 for any delay below 65536, giving length 115 in that
            // case.
            val length = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 115
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // Subtracts the sign of the zoom timeout: a positive timeout gives 82, zero gives 83,
            // a negative one gives 84.
            val offset = (83 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte()
            val result = arrayOfNulls<Any>(1)
            // decode reports through result[0] rather than a return value.
            decode(length, "", offset, result)
            return (result[0] as String).intern()
        }

        // Decodes the encoded text pair by pair through the character table and stores the string in result[0].
        private fun decode(length: Int, encoded: String, offset: Byte, result: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = CharPairState()
            // Local copy so the remapped table replaces only this reference and charTable itself
            // stays unchanged.
            var table = charTable
            if (table != null) {
                // On the first call branchCounter is 0, so step is 13; being odd, remapping starts
                // at position 0.
                val step = branchCounter + 13
                branchMirror = step % 128
                val size = table.size
                val mapped = CharArray(size)
                var position = if (step % 2 == 0) 1 else 0
                while (position < size) {
                    val entry = table[position]
                    val mappedChar = try {
                        // Looked up once and cached under 136519697; the width lookup below reuses
                        // the same entry.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val holder = CommonConfigBuilder.loadClass(Color.argb(0, 0, 0, 0) + 47,
                                    KeyEvent.getDeadChar(0, 0).toChar(), 2717 - TextUtils.indexOf("", '0')) as Class<*>
                            method = holder.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, entry.code) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so callers see the invoked method's own
                        // exception, or the original one when it has no cause.
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                    position++
                }
                val next = branchCounter + 77
                branchMirror = next % 128
                table = mapped
            }
            // Row length of the table; row r and column c map to index r * width + c.
            val width = try {
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val classId = 47 - Color.argb(0, 0, 0, 0)
                    val classKey = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val holder = CommonConfigBuilder.loadClass(classId, classKey,
                            2718 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)) as Class<*>
                    method = holder.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                ((method as Method).invoke(null, seedChar.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one char without a partner, so it is only shifted down by
            // offset; for length 115 this is index 114. The input needs at least length chars.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (chars[pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                // The parity of branchMirror + 119 decides whether pairs start at index 0 or 1.
                val start = branchMirror + 119
                branchCounter = start % 128
                state.index = if (start % 2 != 0) 1 else 0
                while (state.index < pairedLength) {
                    val step = branchMirror + 31
                    branchCounter = step % 128
                    if (step % 2 != 0) {
                        state.first = chars[state.index]
                        state.second = chars[state.index % 0]
                    } else {
                        // Adjacent chars form one pair.
                        state.first = chars[state.index]
                        state.second = chars[state.index + 1]
                    }
                    // Equal chars skip the table and are only shifted, e.g. offset 83 turns code
                    // 200 into 117.
                    if (state.first == state.second) {
                        val same = branchMirror + 125
                        branchCounter = same % 128
                        decoded[state.index] = (state.first.code - offset).toChar()
                        decoded[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        val located = try {
                            // The order and types of these 13 arguments must match the getMethod
                            // signature below; the Int result is compared with state.secondColumn.
                            val args = arrayOf<Any?>(state, state, width, state, state, width, state, state, width,
                                    state, state, width, state)
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val holder = CommonConfigBuilder.loadClass((ViewConfiguration.getScrollBarSize()
                                        shr 8) + 50, (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                        3217 - View.combineMeasuredStates(0, 0)) as Class<*>
                                // With nameSeed 175 this gives nameArg 1 and nameCount 0, so
                                // methodName(1, 0, 0).
                                val nameArg = (nameSeed and 1).toByte()
                                val nameCount = (nameArg - 1).toByte()
                                method = holder.getMethod(methodName(nameArg.toInt(), nameCount.toInt(), nameCount.toShort()),
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Any::class.java)
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (located == state.secondColumn) {
                            val firstIndex = try {
                                val args = arrayOf<Any?>(state, state, width, width, state, state, width, width,
                                        state, width, state)
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val classId = 73 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                                    val classKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    method = (CommonConfigBuilder.loadClass(classId, classKey,
                                            146 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>)
                                            .getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                            Int::class.javaPrimitiveType, Any::class.java)
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // For width 10, row 2 and column 3, the index is 23.
                            val secondIndex = state.secondRow * width + state.secondColumn
                            decoded[state.index] = table!![firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            val sameRow = branchMirror + 95
                            branchCounter = sameRow % 128
                            // Adding width - 1 moves one column left without going negative:
                            // column 0 with width 10 wraps to 9.
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            decoded[state.index] = table!![firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else {
                            // Different rows: each char keeps its row and takes the other's
                            // column, e.g. width 10, (1,2) and (3,5) give indices 15 and 32.
                            val firstIndex = state.firstRow * width + state.secondColumn
                            val secondIndex = state.secondRow * width + state.firstColumn
                            decoded[state.index] = table!![firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        }
                    }
                    // A differing pair with charTable null reaches table!! and throws
                    // NullPointerException.
                    state.index += 2
                }
            }
            // Applied to every position, including the odd last char and equal pairs.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            result[0] = String(decoded)
        }

        /**
         * Emits count * 4 + 1 bytes: the first is value, and each later one is the previous value
         * minus the next delta from nameBytes, starting at cursor 4 - start * 4. With count 0 it
         * returns a single byte, 104 - base * 2, before reading any delta.
         */
        private fun methodName(base: Int, count: Int, start: Short): String {
            val last = count * 4
            var value = 104 - base * 2
            val bytes = nameBytes
            var cursor = 4 - start * 4
            val out = ByteArray(last + 1)
            var position = 0
            // Null nameBytes sets value to cursor - last; any further byte would then fail at
            // bytes!!.
            if (bytes == null) {
                value = -last + cursor
                cursor++
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // each byte becomes the char with the same low eight bits
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val delta = bytes!![cursor]
                cursor++
                value = -delta + value
            }
        }

        /**
         * Called from the companion init after the counters are reset.
         */
        @JvmStatic
        fun initTable() {
            charTable = charArrayOf()
            seedChar = '\u599d'
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 175
        }
    }
}
