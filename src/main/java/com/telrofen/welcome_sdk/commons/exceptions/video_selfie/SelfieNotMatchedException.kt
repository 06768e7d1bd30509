/*
 * Supplies the message for a selfie-mismatch exception by computing it from stored characters when
 * the class first needs it. The characters are decoded in pairs against a table of chars laid out
 * as a grid of width columns, indexed as row*width+column. Before the pairs are read, both the
 * table (keyChars) and the width (keyChar) pass through one reflected per-character transform, and
 * at the end every output char is XORed with a constant. Companion initialization sets
 * encodedData, keyChars and keyChar before createMessage runs. Each resolved Method is cached in
 * CommonConfigBuilder.methodCache under a fixed integer key.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherPairState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

class SelfieNotMatchedException : VideoSelfieException(createMessage()) {
    companion object {
        private var encodedData: ByteArray? = null
        private var seed: Int = 0
        /**
         * Grid cells in row-major order. Each cell is transformed into a new array before use, and
         * this stored array itself is left unchanged.
         */
        private var keyChars: CharArray? = null
        /**
         * Packed form of the grid width. Its transformed code becomes width in decodeString.
         */
        private var keyChar: Char = '\u0000'
        private var stateA: Int = 0
        private var stateB: Int = 0
        private var counterA: Int = 0
        private var counterB: Int = 0

        /**
         * Runs once, when the companion is first used, so keyChars and encodedData are set before
         * any message is decoded.
         */
        init {
            initEncodedData()
            stateA = 0
            stateB = 1
            counterA = 0
            counterB = 1
            initKeyChars()
            val mixed: Int = counterA + 83
            counterB = mixed % 128
            if (mixed % 2 == 0) {
                val trap = 21 / 0
            }
        }

        /**
         * length and offset come from platform helpers called with fixed inputs. The result is
         * interned, so every instance shares one String object.
         */
        private fun createMessage(): String {
            val length = 91 - ExpandableListView.getPackedPositionChild(0L)
            val offset = (View.combineMeasuredStates(0, 0) + 56).toByte()
            val result = arrayOfNulls<Any>(1)
            decodeString(length, "", offset, result)
            return (result[0] as String).intern()
        }

        // Decodes the message as character pairs over a key grid; the text is written to result[0].
        private fun decodeString(length: Int, text: String?, offset: Byte, result: Array<Any?>) {
            val entry = stateA + 41
            stateB = entry % 128
            val entryParity = entry % 2
            // chars stays null when text is null. The later chars!! reads then throw
            // NullPointerException, unless length is 0 and no character is read.
            val chars: CharArray?
            if (text != null) {
                chars = text.toCharArray()
                val mixed = stateB + 59
                stateA = mixed % 128
                val parity = mixed % 2
            } else {
                chars = null
            }
            val state = CipherPairState()
            // When keyChars is set, each cell goes through the reflected transform cached under
            // 136519697, and the resulting copy replaces table for this call only.
            var table = keyChars
            if (table != null) {
                val mixed = stateA + 59
                stateB = mixed % 128
                val parity = mixed % 2
                val size = table.size
                val unpacked = CharArray(size)
                for (index in 0 until size) {
                    val packed = table[index]
                    val plain: Char = try {
                        val args = arrayOf<Any?>(packed.code)
                        var method: Any? = CommonConfigBuilder.methodCache[136519697]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val type = CommonConfigBuilder.resolveClass(48
                                    - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 2718) as Class<*>
                            val zero: Byte = 0
                            val same: Byte = zero
                            method = type.getMethod(decodeName(zero, same.toInt(), same.toShort()), Int::class.java)
                            CommonConfigBuilder.methodCache[136519697] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        rethrowCause(e)
                    }
                    unpacked[index] = plain
                }
                val mixedAfter = stateA + 119
                stateB = mixedAfter % 128
                val parityAfter = mixedAfter % 2
                table = unpacked
            }
            // The width uses the same cache key as the table transform, so whichever of the two
            // lookups runs first resolves the Method for both.
            val key = keyChar
            val width: Char = try {
                val args = arrayOf<Any?>(key.code)
                var method: Any? = CommonConfigBuilder.methodCache[136519697]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(47 - (android.os.Process.myTid() shr 22),
                            Color.blue(0).toChar(), TextUtils.indexOf("", "", 0) + 2718) as Class<*>
                    val zero: Byte = 0
                    val same: Byte = zero
                    method = type.getMethod(decodeName(zero, same.toInt(), same.toShort()), Int::class.java)
                    CommonConfigBuilder.methodCache[136519697] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                rethrowCause(e)
            }
            // An odd length leaves the last char unpaired: it is only shifted down by offset, and
            // pairing stops before it. For example, length 5 gives pairEnd 4, the pairs (0,1) and
            // (2,3), and char 4 on its own.
            val output = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                pairEnd = length - 1
                output[pairEnd] = (chars!![pairEnd].code - offset).toChar()
                val mixed = stateA + 119
                stateB = mixed % 128
                val parity = mixed % 2
            } else {
                pairEnd = length
            }
            // pairEnd is always even, so reading chars[index+1] stays below pairEnd. The check
            // needs at least one full pair, and chars must hold at least length characters.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = chars!![state.index]
                    state.second = chars[state.index + 1]
                    // Two equal chars skip the grid and are only shifted down by offset.
                    if (state.first == state.second) {
                        output[state.index] = (state.first.code - offset).toChar()
                        output[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // The reflected call gets the state and the width in alternating argument
                        // slots and returns a column. The branches below compare that column with
                        // state.secondColumn and read the row and column fields of state.
                        val column: Int = try {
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
                            var method: Any? = CommonConfigBuilder.methodCache[-249127856]
                            if (method == null) {
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                                val type = CommonConfigBuilder.resolveClass((if (complexToFraction > 0.0F) 1
                                        else if (complexToFraction == 0.0F) 0 else -1) + 50,
                                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                        (ViewConfiguration.getTapTimeout() shr 16) + 3217) as Class<*>
                                val zero: Byte = 0
                                val same: Byte = zero
                                method = type.getMethod(decodeName(zero, same.toInt(), (same + 1).toByte().toShort()),
                                        Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                        Any::class.java, Int::class.java, Any::class.java, Any::class.java,
                                        Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                        Any::class.java)
                                CommonConfigBuilder.methodCache[-249127856] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            rethrowCause(e)
                        }
                        // Same column: the first index comes from another reflected call, and the
                        // second is secondRow*width+secondColumn. For example, width 5, row 2 and
                        // column 3 give index 13.
                        if (column == state.secondColumn) {
                            val firstIndex: Int = try {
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
                                var method: Any? = CommonConfigBuilder.methodCache[348145677]
                                if (method == null) {
                                    val classId = 74 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    val classKey = View.MeasureSpec.getSize(0).toChar()
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    method = (CommonConfigBuilder.resolveClass(classId, classKey,
                                            (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 145)
                                            as Class<*>)
                                            .getMethod("", Any::class.java, Any::class.java, Int::class.java,
                                            Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                            Int::class.java, Any::class.java, Int::class.java, Any::class.java)
                                    CommonConfigBuilder.methodCache[348145677] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                rethrowCause(e)
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: both columns move one step left and wrap around. Adding
                            // width-1 before % keeps the result non-negative, so with width 5,
                            // column 0 becomes (0+4)%5 = 4. The new columns are written back into
                            // state.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table!![secondIndex]
                        } else {
                            // Otherwise the columns are swapped: each char keeps its own row and
                            // takes the other char's column. For example, width 5, rows 1 and 3
                            // and columns 0 and 4 give indices 9 and 15.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table!![secondIndex]
                        }
                    }
                    // Each pass uses up two chars.
                    state.index += 2
                }
            }
            // The XOR is applied to every position, including an unpaired last char. Applying the
            // same constant a second time restores the original value.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            result[0] = String(output)
        }

        // Reflective calls wrap their failures; the underlying cause is thrown when there is one.
        private fun rethrowCause(error: Throwable): Nothing {
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * lengthSeed*3 is the last index, so the name has lengthSeed*3+1 bytes. It starts at
         * 104-valueSeed*2, and each later byte subtracts the encodedData element at the current
         * position, starting at 4-positionSeed*3. Every caller passes lengthSeed 0, so each name
         * is one byte and encodedData is not read. The third lookup passes valueSeed 1, which
         * gives a start value of 102.
         */
        private fun decodeName(lengthSeed: Byte, positionSeed: Int, valueSeed: Short): String {
            var position = 4 - positionSeed * 3
            val bytes = encodedData
            val last = lengthSeed * 3
            var value = 104 - valueSeed * 2
            val out = ByteArray(last + 1)
            var index = -1
            if (bytes == null) {
                // With no byte source, the start becomes position minus value, and reading begins
                // one slot later.
                value = position + -value
                position++
            }
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // value is an Int, so only its low eight bits survive toByte. ISO-8859-1 maps each
                // byte to one char.
                value += -bytes!![position]
                position++
            }
        }

        /**
         * init calls this before any decode, so the table and the width are fixed from the first
         * message on.
         */
        internal fun initKeyChars() {
            keyChars = charArrayOf()
            keyChar = '\u599e'
        }

        /**
         * init calls this first, before any reflective name is built.
         */
        internal fun initEncodedData() {
            encodedData = byteArrayOf()
            seed = 241
        }
    }
}
