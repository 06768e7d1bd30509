/*
 * Builds this exception's message at run time through the same kind of pipeline as
 * PermissionDeniedException. The companion's init block sets the name table, key, alphabet and
 * width, and createMessage, called from the constructor, passes a computed length and offset to
 * decode. decode maps the alphabet and width through a reflected one-int method, reverses a
 * pairwise grid cipher using a shared CipherState, and XORs every character with one mask. It
 * resolves methods under the same CommonConfigBuilder.methodCache keys that
 * PermissionDeniedException uses, so whichever decoder misses first fills the cache for both.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * Every construction runs createMessage and a full decode; the interned message is not cached in a
 * field.
 */
class QRCodeUploadException : Exception(createMessage()) {
    companion object {
        /**
         * Byte table that methodName walks; when it is null, the first name byte is computed
         * differently.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Base for methodName's arguments; decode subtracts 2 from it and may add 1.
         */
        private var nameKey: Int = 0
        private var encodedWidth: Char = '\u0000'
        /**
         * Encoded grid alphabet; decode maps a fresh copy on each call and never writes that copy
         * back.
         */
        private var encodedAlphabet: CharArray? = null
        private var decodeCounter: Int = 0
        /**
         * Changed throughout decode, but in this decoder it does not affect which XOR mask
         * applies.
         */
        private var decodeFlag: Int = 0
        private var initCounter: Int = 0
        private var initFlag: Int = 0

        init {
            nameKey = 0
            // initNameBytes must run after nameKey is cleared so that its key is the one that
            // stays set.
            initNameBytes()
            decodeCounter = 0
            decodeFlag = 1
            initCounter = 0
            initFlag = 1
            // The alphabet and width must be ready before any constructor calls createMessage.
            initTables()
            // initFlag is 1 here, so step is 36 and initCounter becomes 36; unlike the other
            // exception, no exception is thrown.
            val step = initFlag + 35
            initCounter = step % 128
            val parity = step % 2
        }

        private fun createMessage(): String {
            // The length and offset come from ViewConfiguration values combined with constants,
            // not from stored fields.
            val length = (ViewConfiguration.getEdgeSlop() shr 16) + 64
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val offset = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 25).toByte()
            val out = arrayOfNulls<Any>(1)
            // decode writes its String into out[0], and the cast depends on that.
            decode(length, "", offset, out)
            return (out[0] as String).intern()
        }

        // Decodes an encoded string: a pair cipher over a grid alphabet, followed by an XOR mask.
        private fun decode(length: Int, encoded: String, offset: Byte, out: Array<Any?>) {
            val source = encoded.toCharArray()
            // A single CipherState carries the pair index and the row and column values for the
            // whole decode.
            val state = CipherState()
            var alphabet = encodedAlphabet
            if (alphabet != null) {
                val size = alphabet.size
                val decodedAlphabet = CharArray(size)
                // Each character's code goes through the reflected int-to-Char method. Unlike the
                // other decoder, this loop advances decodeCounter once per character.
                for (index in 0 until size) {
                    val step = decodeFlag + 73
                    decodeCounter = step % 128
                    val parity = step % 2
                    val encodedChar = alphabet[index]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(encodedChar.code)
                        // If another decoder already stored a method under this key, it is reused
                        // as is, and the name built below is never computed.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val cls = CommonConfigBuilder.resolveClass(
                                48 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                View.MeasureSpec.getSize(0) + 2718
                            ) as Class<*>
                            // The name arguments are nameKey - 2 and one more than that, which
                            // differ from the values the other exception uses under the same cache
                            // key.
                            val first = (nameKey - 2).toByte()
                            val second = (first + 1).toByte()
                            method = cls.getMethod(
                                methodName(first, second, (second - 1).toByte()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so that the callee's own exception
                        // reaches the caller.
                        throw e.cause ?: e
                    }
                    decodedAlphabet[index] = decodedChar
                }
                val step = decodeCounter + 3
                decodeFlag = step % 128
                val parity = step % 2
                // The mapped alphabet is used only within this call, and the field keeps its
                // encoded form.
                alphabet = decodedAlphabet
            }
            val encodedSize = encodedWidth
            // The width goes through the same one-int method; cell (r, c) sits at index r * width
            // + c.
            val width = try {
                val args = arrayOf<Any?>(encodedSize.code)
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val cls = CommonConfigBuilder.resolveClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 46,
                        (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                        2718 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    val first = (nameKey - 2).toByte()
                    val second = (first + 1).toByte()
                    method = cls.getMethod(
                        methodName(first, second, (second - 1).toByte()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairsEnd: Int
            if (length % 2 != 0) {
                // decodeFlag takes (decodeCounter + 73) mod 128, and the parity of that sum picks
                // the branch.
                val step = decodeCounter + 73
                decodeFlag = step % 128
                if (step % 2 == 0) {
                    pairsEnd = length + 48
                    result[pairsEnd] = source[pairsEnd] - offset.toInt()
                } else {
                    // For an odd length, the last character is only shifted down by offset. For
                    // example, length 9 gives pairsEnd 8 and result[8] = source[8] - offset.
                    pairsEnd = length - 1
                    result[pairsEnd] = source[pairsEnd] - offset.toInt()
                }
            } else {
                pairsEnd = length
            }
            // Pairs are handled two at a time; fewer than two characters skips this block.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    state.firstChar = source[state.index]
                    state.secondChar = source[state.index + 1]
                    // Identical neighbours skip the grid and only subtract offset.
                    if (state.firstChar == state.secondChar) {
                        result[state.index] = state.firstChar - offset.toInt()
                        result[state.index + 1] = state.secondChar - offset.toInt()
                    } else {
                        // The returned column is compared with state.secondColumn, and later
                        // branches read the row and column fields from state, so they depend on
                        // this call filling them.
                        val column = try {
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
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            // Whichever decoder misses first stores its Method under -249127856;
                            // the other then reuses it without building its own name.
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    AndroidCharacter.getMirror('0').code + 2,
                                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 3217
                                ) as Class<*>
                                val first = (nameKey - 2).toByte()
                                // Here start, count and position are all nameKey - 2, unlike the
                                // other decoder's arguments for the same key.
                                val second = first
                                method = cls.getMethod(
                                    methodName(first, second, second),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // A matching column makes another reflected call return the first output's
                        // index, while the second output stays at secondRow, secondColumn.
                        if (column == state.secondColumn) {
                            val step = decodeCounter + 7
                            decodeFlag = step % 128
                            val parity = step % 2
                            val shiftedIndex = try {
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
                                    // The class comes from resolveClass, while the method name
                                    // passed to getMethod is a literal.
                                    val classId = TextUtils.indexOf("", "", 0, 0) + 74
                                    val minVolume = AudioTrack.getMinVolume()
                                    method = (CommonConfigBuilder.resolveClass(
                                        classId,
                                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                        KeyEvent.normalizeMetaState(0) + 145
                                    ) as Class<*>)
                                        .getMethod(
                                            "", Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                        )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabet!![shiftedIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        } else {
                            // Different rows: the characters swap columns and keep their rows.
                            // With width 6, (2,1) and (0,4) give indices 2*6+4 = 16 and 0*6+1 = 1.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            // Every position gets the same 0x359a mask, with no counter involved, so the result
            // does not depend on decodeFlag.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Builds a reflected method name from the name byte table.
        private fun methodName(start: Byte, count: Byte, position: Byte): String {
            // The output has 1 - 4 * start bytes, so start must be zero or less. The first byte is
            // count * 2 + 102, and each later byte subtracts the next table byte, read from index
            // 4 - 2 * position onward. The bytes are read as ISO-8859-1.
            var sourceIndex = 3 - position * 2
            val source = nameBytes
            val scaled = start * 4
            var value = count * 2 + 102
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (source == null) {
                index = 0
                // With no table, the first byte is raised by 4 * start's magnitude, which is the
                // same as subtracting last from the starting value.
                value = -last + value
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                sourceIndex++
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = source!![sourceIndex]
                index = next
                value = -delta + value
            }
        }

        private fun initTables() {
            // Supplies the alphabet and the raw width that each decode maps before use.
            encodedAlphabet = charArrayOf()
            encodedWidth = '\u599e'
        }

        private fun initNameBytes() {
            // nameKey is the base from which decode derives every methodName argument by
            // subtracting 2.
            nameBytes = byteArrayOf()
            nameKey = 2
        }
    }
}
