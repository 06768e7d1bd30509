/*
 * Builds this exception's message at run time instead of holding it as literal text. The
 * companion's init block sets the name byte table and key, then the alphabet and width, before any
 * instance exists. createMessage, which the constructor calls, computes a length and offset and
 * hands them to decode. decode maps the alphabet and the width through a reflectively resolved
 * one-int method, undoes a pairwise grid cipher with one shared CipherState, applies an XOR pass
 * and writes the string into out[0]. Resolved Method objects are kept in
 * CommonConfigBuilder.methodCache, and the counter fields change all through decode.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * Each construction calls createMessage and runs a full decode; the message is interned but not
 * kept in a field.
 */
class PermissionDeniedException : Exception(createMessage()) {
    companion object {
        /**
         * Byte table that methodName walks to produce reflected method names; when it is null,
         * methodName changes its starting value.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Base for the start and count bytes that decode passes to methodName; initNameBytes must
         * set it before any name is built.
         */
        private var nameKey: Int = 0
        /**
         * Raw grid width; decode sends it through the reflected single-int call before using it as
         * the row length.
         */
        private var encodedWidth: Char = '\u0000'
        /**
         * Grid alphabet in encoded form; decode maps a copy of it on each call and never writes
         * the mapped copy back here.
         */
        private var encodedAlphabet: CharArray? = null
        /**
         * Moved forward modulo 128 inside decode; after the alphabet pass, decode uses it to set
         * decodeFlag.
         */
        private var decodeCounter: Int = 0
        /**
         * Its parity when the final XOR loop starts decides which mask that loop applies, so any
         * step that changes it also changes the output.
         */
        private var decodeFlag: Int = 0
        private var initCounter: Int = 0
        private var initFlag: Int = 0

        init {
            nameKey = 0
            // initNameBytes runs right after nameKey is cleared, so the key it sets is the one
            // methodName later sees; assigning nameKey after this call would override it.
            initNameBytes()
            decodeCounter = 0
            decodeFlag = 1
            initCounter = 0
            initFlag = 1
            // The alphabet and width have to be in place before the constructor's createMessage
            // call reads them.
            initTables()
            // initFlag was set to 1 just above, so step is 94, which is even; the throw is not
            // reached and initCounter becomes 94.
            val step = initFlag + 93
            initCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun createMessage(): String {
            // The length and the per-character offset come from arithmetic on ExpandableListView
            // and ViewConfiguration calls combined with constants; they are not stored as fields.
            val length = 50 - ExpandableListView.getPackedPositionChild(0L)
            val offset = (13 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte()
            val out = arrayOfNulls<Any>(1)
            // decode hands its result back through this one-slot array, and the cast relies on
            // decode storing a String there as its last step.
            decode(length, "", offset, out)
            return (out[0] as String).intern()
        }

        // Decodes an encoded string: a pair cipher over a grid alphabet, followed by an XOR mask.
        private fun decode(length: Int, encoded: String, offset: Byte, out: Array<Any?>) {
            val source = encoded.toCharArray()
            // One CipherState is reused for every pair. Its index drives the pair loop, and its
            // row and column fields carry each pair's values from the reflected calls to the
            // branches that read them.
            val state = CipherState()
            var alphabet = encodedAlphabet
            if (alphabet != null) {
                val step = decodeCounter + 3
                decodeFlag = step % 128
                val flag = decodeFlag
                val parity = step % 2
                val size = alphabet.size
                val decodedAlphabet = CharArray(size)
                val nextStep = flag + 57
                decodeCounter = nextStep % 128
                val nextParity = nextStep % 2
                // Each alphabet character is passed by code to the reflected int-to-Char method,
                // which fills a decoded array of the same size.
                for (index in 0 until size) {
                    val encodedChar = alphabet[index]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(encodedChar.code)
                        // Looks up a fixed cache key. On a miss it resolves the class through
                        // CommonConfigBuilder.resolveClass, finds a one-int method whose name
                        // methodName builds, and stores it under the same key, so later calls skip
                        // reflection.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 47,
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 2718
                            ) as Class<*>
                            val first = (nameKey - 5).toByte()
                            val second = first
                            method = cls.getMethod(
                                methodName(first, second, (second - 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's exception, so rethrowing the cause passes
                        // the original error to the caller. If there is no cause, the reflective
                        // failure itself propagates.
                        throw e.cause ?: e
                    }
                    decodedAlphabet[index] = decodedChar
                }
                val lastStep = decodeCounter + 93
                decodeFlag = lastStep % 128
                val lastParity = lastStep % 2
                // From here on, decode works with the mapped alphabet; encodedAlphabet keeps its
                // encoded form for the next call.
                alphabet = decodedAlphabet
            }
            val encodedSize = encodedWidth
            // The width goes through the same cached one-int method as the alphabet characters.
            // Grid cell row r, column c lives at index r * width + c.
            val width = try {
                val args = arrayOf<Any?>(encodedSize.code)
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val classId = 47 - View.getDefaultSize(0, 0)
                    val classKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val cls = CommonConfigBuilder.resolveClass(
                        classId, classKey,
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 2719
                    ) as Class<*>
                    val first = (nameKey - 5).toByte()
                    val second = first
                    method = cls.getMethod(
                        methodName(first, second, (second - 1).toByte().toInt()),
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
            // With an odd length, the trailing character stays outside the pairs and is only
            // shifted down by offset. For example, length 7 gives pairsEnd 6, result[6] =
            // source[6] - offset, and pairs 0-1, 2-3 and 4-5.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                result[pairsEnd] = source[pairsEnd] - offset.toInt()
            } else {
                pairsEnd = length
            }
            // Fewer than two paired characters skips the grid step completely.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    state.firstChar = source[state.index]
                    state.secondChar = source[state.index + 1]
                    // A doubled character is never looked up in the grid; both halves only
                    // subtract offset.
                    if (state.firstChar == state.secondChar) {
                        result[state.index] = state.firstChar - offset.toInt()
                        result[state.index + 1] = state.secondChar - offset.toInt()
                    } else {
                        // This reflected call gets the shared state four times and the width four
                        // times, and it returns a column. The branches below read firstRow,
                        // secondRow, firstColumn and secondColumn from state, so they depend on
                        // this call having set those fields.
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
                            if (method == null) {
                                val classId = 50 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val cls = CommonConfigBuilder.resolveClass(
                                    classId,
                                    (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                                    3217 - Color.green(0)
                                ) as Class<*>
                                // This method's name is built from nameKey - 4 and one less than
                                // that, not the nameKey - 5 pair used for the one-int method.
                                val first = (nameKey - 4).toByte()
                                val second = (first - 1).toByte()
                                method = cls.getMethod(
                                    methodName(first, second, (second - 1).toByte().toInt()),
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
                        // When the returned column equals secondColumn, a second reflected call
                        // supplies the first output's alphabet index directly. The second output
                        // is read at secondRow, secondColumn with no change.
                        if (column == state.secondColumn) {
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
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val classId = 75 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                                    val classKey = View.combineMeasuredStates(0, 0).toChar()
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    // This class is found by resolveClass, but the method name
                                    // passed to getMethod is a literal, not one built by
                                    // methodName.
                                    method = (CommonConfigBuilder.resolveClass(
                                        classId, classKey,
                                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 145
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
                            val step = decodeFlag + 13
                            decodeCounter = step % 128
                            val parity = step % 2
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        } else {
                            // Different rows and columns: each character takes the other
                            // character's column in its own row. With width 5, cells (1,3) and
                            // (2,0) map to indices 1*5+0 = 5 and 2*5+3 = 13.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            var position = 0
            // Each pass adds 93 and then 85 to decodeFlag modulo 128, a net 50, so its parity
            // never changes during the loop and every pass takes the same branch. An odd flag XORs
            // every position with 0x359a; an even flag XORs positions 0, 19, 38 and so on with
            // 0x766.
            while (position < length) {
                val step = decodeFlag + 93
                var nextStep = step % 128
                decodeCounter = nextStep
                if (step % 2 != 0) {
                    result[position] = (result[position].code xor 0x766).toChar()
                    position += 19
                } else {
                    result[position] = (result[position].code xor 0x359a).toChar()
                    position++
                }
                nextStep += 85
                decodeFlag = nextStep % 128
                val parity = nextStep % 2
            }
            // The decoded text goes out through out[0] and not as a return value, which is how
            // createMessage reads it.
            out[0] = String(result)
        }

        // Builds a reflected method name from the name byte table.
        private fun methodName(start: Byte, count: Byte, position: Int): String {
            // The name has count * 3 + 1 bytes. The first byte is 104 - 2 * start, and each later
            // byte is the running value minus the next table byte, read from index position + 5
            // onward. The bytes are read as ISO-8859-1, so each byte becomes one char.
            val source = nameBytes
            var value = 104 - start * 2
            var sourceIndex = position + 4
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var index: Int
            if (source == null) {
                // With no table, the first byte becomes count * 3 minus the starting value.
                value = -value + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                sourceIndex++
                index++
                value = -source!![sourceIndex] + value
            }
        }

        private fun initTables() {
            // Sets the alphabet and the raw width that decode maps through the reflected call on
            // every decode.
            encodedAlphabet = charArrayOf()
            encodedWidth = '\u599e'
        }

        private fun initNameBytes() {
            // nameKey is the value decode lowers by 5 or 4 to get methodName's start and count
            // bytes.
            nameBytes = byteArrayOf()
            nameKey = 5
        }
    }
}
