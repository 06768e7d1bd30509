/*
 * Holds a parsed combined-consent response (a language consent id, a title, the terms text and a
 * list of Consent entries) and builds one from an HTTP response body. parse reads the body as a
 * JSON object and gets each JSON key by running one of three private string decoders, then reads
 * the fields and walks the consents array to build Consent objects. toString gets its field labels
 * from decodeGrid in the same way. The decoders find helper methods by reflection through
 * CommonConfigBuilder.resolveClass and keep each Method in CommonConfigBuilder.methodCache under a
 * fixed integer id. That cache is state shared by all the decoders: the first call for an id pays
 * for the lookup, and later calls reuse it.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IntCursor
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.Method

/**
 * Every property has a default, so a no-argument instance has empty strings and an empty list. As
 * a data class it gets equals, hashCode and copy from these four properties, while toString is
 * replaced below.
 */
data class ResponseCombinedConsent(
    val languageConsentId: String = "",
    val title: String = "",
    val terms: String = "",
    val consents: List<Consent> = listOf()
){
    /**
     * Appends a label and then a value for each property in declared order, then a closing suffix.
     * Each label is a decoded string that decodeGrid writes into slot 0 of a one-element array.
     */
    override fun toString(): String {
        val builder = StringBuilder(134)
        // Only the sign of this value is used: the comparison maps it to 1, 0 or -1, which is
        // subtracted from 111 to form the shift byte for the first label.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val label1 = arrayOfNulls<Any>(1)
        decodeGrid(
            MotionEvent.axisFromString("") + 43,
            "",
            (111 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toByte(),
            label1
        )
        // intern returns the pooled instance, so repeated toString calls share one String object
        // per decoded label.
        builder.append((label1[0] as String).intern()).append(languageConsentId)
        val label2 = arrayOfNulls<Any>(1)
        decodeGrid(8 - TextUtils.getOffsetBefore("", 0), "", (Color.blue(0) + 55).toByte(), label2)
        builder.append((label2[0] as String).intern()).append(title)
        val label3 = arrayOfNulls<Any>(1)
        decodeGrid(
            8 - View.combineMeasuredStates(0, 0),
            "",
            ((KeyEvent.getMaxKeyCode() shr 16) + 102).toByte(),
            label3
        )
        builder.append((label3[0] as String).intern()).append(terms)
        val label4 = arrayOfNulls<Any>(1)
        decodeGrid(
            10 - KeyEvent.getModifierMetaStateMask().toByte(),
            "",
            (20 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
            label4
        )
        builder.append((label4[0] as String).intern()).append(consents)
        // The suffix length is one more than the sign of the minimum volume. For example, a
        // minimum of 0.0f gives 0 + 1, so a one-character suffix.
        val minVolume = AudioTrack.getMinVolume()
        val suffixLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1
        val maxVolume = AudioTrack.getMaxVolume()
        // The shift for the suffix is 33 plus the sign of the maximum volume, so a positive
        // maximum gives 34.
        val suffixShift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33).toByte()
        val label5 = arrayOfNulls<Any>(1)
        decodeGrid(suffixLength, "", suffixShift, label5)
        return builder.append((label5[0] as String).intern()).toString()
    }

    /**
     * The tables below are read by the decoders only, and each decoder call rebuilds its working
     * arrays from them.
     */
    companion object {
        // Tables used to decode the encoded strings of this class at runtime.
        private val gridNameBytes = byteArrayOf()
        /**
         * decodeGrid keeps only the low three bits of this seed: 65 and 7 is 1, so seedBits is 1,
         * negated is -1 and the count passed to gridLookupName is 0.
         */
        private val gridNameSeed = 65
        private val gridTable = charArrayOf()
        /**
         * This char is not used as a size directly. Its code goes through the same reflective char
         * mapping as the grid cells, and the mapped char's code becomes the side length of the
         * grid.
         */
        private val gridSize = '\u599e'
        private val keyNameBytes = byteArrayOf()
        /**
         * teaKey0 and teaKey2 are folded with a 64-bit constant before they are added in
         * decodeTea, while teaKey1 and teaKey3 are passed unchanged to the reflective round
         * helper.
         */
        private val teaKey0 = '\u7b1a'
        private val teaKey1 = '\uc20f'
        private val teaKey2 = '\u4308'
        private val teaKey3 = '\ucc17'
        /**
         * decodeShifted maps every char of this table through a reflective helper, then copies one
         * slice of the result out of it.
         */
        private val shiftTable = charArrayOf()

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(responseBody: okhttp3.ResponseBody): ResponseCombinedConsent {
            // OkHttp's string() reads the whole body into memory and closes it, so the body cannot
            // be read again after this call.
            val raw = responseBody.string()
            val obj = org.json.JSONObject(raw)
            val languageConsentIdKey = arrayOfNulls<Any>(1)
            decodeTea("", TextUtils.indexOf("", "", 0, 0) + 17, languageConsentIdKey)
            val languageConsentId = obj.getString((languageConsentIdKey[0] as String).intern())
            val titleKey = arrayOfNulls<Any>(1)
            // The boolean picks whether decodeShifted reverses the characters. The two keys that
            // pass true come out reversed before the final shift.
            decodeShifted("", intArrayOf(), true, titleKey)
            val title = obj.getString((titleKey[0] as String).intern())
            val termsKey = arrayOfNulls<Any>(1)
            decodeShifted("", intArrayOf(), false, termsKey)
            val terms = obj.getString((termsKey[0] as String).intern())
            val consentsKey = arrayOfNulls<Any>(1)
            decodeShifted("", intArrayOf(), false, consentsKey)
            val consentsArray = obj.getJSONArray((consentsKey[0] as String).intern())
            // Items keep the order of the JSON array, and an empty array gives an empty list.
            val consents = ArrayList<Consent>()
            for (i in 0 until consentsArray.length()) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                val item = consentsArray.getJSONObject(i)
                val firstKey = arrayOfNulls<Any>(1)
                decodeShifted("", intArrayOf(), false, firstKey)
                val first = item.getString((firstKey[0] as String).intern())
                val secondKey = arrayOfNulls<Any>(1)
                decodeShifted("", intArrayOf(), true, secondKey)
                val second = item.getString((secondKey[0] as String).intern())
                val flagKey = arrayOfNulls<Any>(1)
                decodeShifted("", intArrayOf(), false, flagKey)
                // Unlike the two string fields, a missing or non-boolean flag does not fail the
                // parse: optBoolean returns false instead.
                val flag = item.optBoolean((flagKey[0] as String).intern())
                // Consent is built by position as (first, second, flag), so this argument order
                // must match Consent's constructor.
                consents.add(Consent(first, second, flag))
            }
            return ResponseCombinedConsent(
                languageConsentId = languageConsentId,
                title = title,
                terms = terms,
                consents = consents
            )
        }

        // Failures of the reflective calls are rethrown as their cause when there is one.
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                // Method.invoke wraps whatever the helper throws in an InvocationTargetException.
                // Unwrapping it lets callers see the helper's own exception. A lookup failure with
                // no cause propagates unchanged.
                block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        // Decodes a string encoded as character pairs in a square table.
        private fun decodeGrid(length: Int, encoded: String, shift: Byte, out: Array<Any?>) {
            // encoded must hold at least length chars, because the pair loop and the odd-tail step
            // index into it up to length - 1.
            val input = encoded.toCharArray()
            val state = DecodeState()
            val source = gridTable
            // Each grid cell is its table char after a reflective one-int mapping. The size lookup
            // below shares method id 136519697, so whichever of the two runs first fills the cache
            // for both.
            val grid = CharArray(source.size)
            for (i in source.indices) {
                grid[i] = unwrapping {
                    var method = CommonConfigBuilder.methodCache.get(136519697)
                    if (method == null) {
                        // With gridNameSeed 65, gridLookupName is called as (1, -1, 0). A count of
                        // 0 gives a one-byte name built only from start, and gridNameBytes is
                        // never read.
                        val seedBits = (gridNameSeed and 7).toByte()
                        val negated = (-seedBits).toByte()
                        method = (CommonConfigBuilder.resolveClass(
                            47 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (Process.myTid() shr 22).toChar(),
                            2718 - (Process.myPid() shr 22)
                        ) as Class<*>).getMethod(
                            gridLookupName(seedBits.toInt(), negated.toInt(), (negated + 1).toByte().toInt()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(136519697, method)
                    }
                    (method as Method).invoke(null, source[i].code) as Char
                }
            }
            // The side length comes out as a Char, and its code serves as the divisor and the row
            // stride: a cell's position is row * size + col.
            val size = unwrapping {
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val seedBits = (gridNameSeed and 7).toByte()
                    val negated = (-seedBits).toByte()
                    method = (CommonConfigBuilder.resolveClass(
                        47 - TextUtils.getOffsetBefore("", 0),
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        2766 - AndroidCharacter.getMirror('0').code
                    ) as Class<*>).getMethod(
                        gridLookupName(seedBits.toInt(), negated.toInt(), (negated + 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, gridSize.code) as Char
            }
            val result = CharArray(length)
            val pairEnd: Int
            // For an odd length the last char has no partner, so it is decoded on its own by
            // subtracting shift. For example, length 5 gives pairEnd 4: pairs are taken at 0-1 and
            // 2-3, and result[4] is input[4] - shift.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (input[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // A length of 0 or 1 leaves no pair, so the loop is skipped and only the odd tail and
            // the XOR below apply.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // Two identical chars do not go through the grid; each one is simply reduced
                    // by shift.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The branches below read the row and column fields of state. Before those
                        // reads, only the reflective calls in this block can change them, so the
                        // value returned here is checked against state.col2 after the call.
                        val position = unwrapping {
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    KeyEvent.keyCodeFromString("") + 50,
                                    (TextUtils.indexOf("", '0') + 1).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 3217
                                ) as Class<*>).getMethod(
                                    gridLookupName(0, -1, 0),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(
                                null,
                                state, state, size.code,
                                state, state, size.code,
                                state, state, size.code,
                                state, state, size.code,
                                state
                            ) as Int
                        }
                        // firstPosition is computed by its helper before secondPosition reads
                        // state.row2 and state.col2, so any change that helper makes to state is
                        // already in place for the second lookup.
                        if (position == state.col2) {
                            val firstPosition = unwrapping {
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    method = (CommonConfigBuilder.resolveClass(
                                        (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 73,
                                        TextUtils.getCapsMode("", 0, 0).toChar(),
                                        145 - (Process.myTid() shr 22)
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, size.code, size.code,
                                    state, state, size.code, size.code,
                                    state, size.code, state
                                ) as Int
                            }
                            val secondPosition = state.row2 * size.code + state.col2
                            result[state.index] = grid[firstPosition]
                            result[state.index + 1] = grid[secondPosition]
                        } else if (state.row1 == state.row2) {
                            // Within one row, each column moves one step left, wrapping around.
                            // Adding size - 1 before the modulo keeps the value non-negative: with
                            // size 5, column 0 becomes (0 + 4) % 5 = 4.
                            state.col1 = (state.col1 + size.code - 1) % size.code
                            state.col2 = (state.col2 + size.code - 1) % size.code
                            val firstPosition = state.row1 * size.code + state.col1
                            val secondPosition = state.row2 * size.code + state.col2
                            result[state.index] = grid[firstPosition]
                            result[state.index + 1] = grid[secondPosition]
                        } else {
                            // Rows that differ keep their rows and swap columns. For example,
                            // (1,3) and (4,0) become positions 1 * size + 0 and 4 * size + 3.
                            val firstPosition = state.row1 * size.code + state.col2
                            val secondPosition = state.row2 * size.code + state.col1
                            result[state.index] = grid[firstPosition]
                            result[state.index + 1] = grid[secondPosition]
                        }
                    }
                    // Steps by two. Because pairEnd is even, index + 1 stays below pairEnd, so the
                    // pair read never passes the paired section.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // The XOR applies to every output char, including an odd tail. Since XOR with a
                // fixed value is its own inverse, this undoes a matching XOR applied when the
                // string was encoded.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The result is handed back through slot 0 of the caller's array rather than returned,
            // and each caller casts it to String.
            out[0] = String(result)
        }

        // Builds a reflective method name from the grid name bytes.
        private fun gridLookupName(start: Int, offset: Int, count: Int): String {
            // position is incremented before each read, so the table is read from index offset + 5
            // up to offset + 4 + count * 4. The name is count * 4 + 1 bytes long, and every call
            // in this file passes count 0, which gives one byte and no table reads.
            val source = gridNameBytes
            var position = offset + 4
            val last = count * 4
            var value = start * 2 + 102
            val bytes = ByteArray(last + 1)
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                position++
                if (i == last) {
                    // ISO-8859-1 maps each byte to exactly one char from 0 to 255, so the name has
                    // exactly as many chars as bytes were built.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source[position]
                i++
            }
        }

        // Decodes a string encoded as character pairs in 16 block-cipher rounds.
        private fun decodeTea(encoded: String, length: Int, out: Array<Any?>) {
            // Input is taken two chars at a time, so encoded must have an even length or the read
            // of the second char runs past the end.
            val input = encoded.toCharArray()
            val cursor = CharCursor()
            val result = CharArray(input.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < input.size) {
                block[0] = input[cursor.index]
                block[1] = input[cursor.index + 1]
                var round = 0
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. It is a
                // plain Int, so it goes negative with no masking, and the XOR below uses that
                // negative value unchanged.
                var sum = 58224
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (teaKey0.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    // The new right half comes from a reflective helper that gets the old right
                    // char, the mix of the left half, the left half shifted right by 5 and
                    // teaKey1, and returns one Char.
                    val newRight = unwrapping {
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (CommonConfigBuilder.resolveClass(
                                38 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                                (View.resolveSizeAndState(0, 0, 0) + 26629).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3085
                            ) as Class<*>).getMethod(
                                lookupName(0, 0, 6),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, teaKey1.code) as Char
                    }
                    block[1] = newRight
                    val oldLeft = block[0]
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (teaKey2.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    // This mirrors the step above with the new right half and teaKey2 and teaKey3,
                    // and it reuses the cached method id 450110991. The right half must be updated
                    // before this step, since its mix reads newRight.
                    val newLeft = unwrapping {
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            method = (CommonConfigBuilder.resolveClass(
                                (Process.myTid() shr 22) + 37,
                                (26629 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                3085 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>).getMethod(
                                lookupName(0, 0, 6),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, oldLeft.code, mixedRight, shiftedRight, teaKey3.code) as Char
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                result[cursor.index] = block[0]
                result[cursor.index + 1] = block[1]
                // Nothing else in the outer loop changes cursor.index, so this reflective call on
                // the cursor is the only thing that can move it to the next block and end the
                // loop.
                unwrapping {
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            Process.getGidForName("") + 38,
                            (KeyEvent.getModifierMetaStateMask().toByte() + 26630).toChar(),
                            3084 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod(lookupName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
            }
            // Only the first length chars are kept, so any trailing decoded chars are dropped.
            // String throws if length exceeds the number of decoded chars.
            out[0] = String(result, 0, length)
        }

        // Decodes a string taken from the shift table, then rotated, optionally reversed and shifted.
        private fun decodeShifted(encoded: String, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            val bytes = encoded.toByteArray(charset(""))
            val cursor = IntCursor()
            // params must hold at least four ints, read as slice offset, slice length, char shift
            // and left rotation.
            val offset = params[0]
            val count = params[1]
            val delta = params[2]
            val rotation = params[3]
            val source = shiftTable
            val table = CharArray(source.size)
            for (i in source.indices) {
                table[i] = unwrapping {
                    var method = CommonConfigBuilder.methodCache.get(-988135443)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            79 - Gravity.getAbsoluteGravity(0, 0),
                            (TextUtils.getOffsetAfter("", 0) + 11005).toChar(),
                            1579 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>).getMethod(lookupName(0, 0, 3), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, source[i].code) as Char
                }
            }
            var chars = CharArray(count)
            // Copies the slice [offset, offset + count) of the mapped table. The slice must fit,
            // or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, count)
            val mixed = CharArray(count)
            cursor.index = 0
            var previous = '\u0000'
            while (cursor.index < count) {
                // The byte at each index chooses one of two reflective two-argument helpers, so
                // bytes needs at least count entries. Each helper combines the current char with
                // the previous output char.
                if (bytes[cursor.index].toInt() == 1) {
                    val position = cursor.index
                    val current = chars[cursor.index]
                    mixed[position] = unwrapping {
                        var method = CommonConfigBuilder.methodCache.get(-1513621233)
                        if (method == null) {
                            val classId = 74 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (CommonConfigBuilder.resolveClass(
                                classId,
                                (30966 - (if (elapsedRealtimeNanos < 0L) -1
                                    else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                Color.red(0) + 371
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-1513621233, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    }
                } else {
                    val position = cursor.index
                    val current = chars[cursor.index]
                    mixed[position] = unwrapping {
                        var method = CommonConfigBuilder.methodCache.get(-152933715)
                        if (method == null) {
                            method = (CommonConfigBuilder.resolveClass(
                                39 - Color.alpha(0),
                                (17519 - TextUtils.indexOf("", '0')).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 1994
                            ) as Class<*>).getMethod(
                                lookupName(0, 0, 7),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-152933715, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    }
                }
                previous = mixed[cursor.index]
                // Nothing else in this loop changes cursor.index, so this call is the only step
                // that can move to the next char.
                unwrapping {
                    var method = CommonConfigBuilder.methodCache.get(656832001)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionType(0L) + 43,
                            (48504 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            2072 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>).getMethod(
                            lookupName(0, 0, keyNameBytes.size.toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(656832001, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
            }
            chars = mixed
            // Rotates left by rotation places. For example, count 5, rotation 2 and abcde give
            // split 3 and cdeab. rotation must not exceed count, or split goes negative and
            // arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // The reversal runs after the rotation, and the two steps do not commute: reversing
            // abcde and then rotating by 2 gives cbaed, not the baedc this order produces.
            if (reverse) {
                val reversed = CharArray(count)
                cursor.index = 0
                while (cursor.index < count) {
                    reversed[cursor.index] = chars[count - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                chars = reversed
            }
            // Each char is lowered by the shift, and a shift of zero or less leaves the chars as
            // they are. This step commutes with the rotation and reversal, since it works per
            // char.
            if (delta > 0) {
                cursor.index = 0
                while (cursor.index < count) {
                    chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
                    cursor.index = cursor.index + 1
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from the key name bytes.
        private fun lookupName(length: Int, offset: Int, base: Int): String {
            val source = keyNameBytes
            // position is incremented before each read, so reads begin at index 4 - 2 * offset.
            // Every call in this file passes length 0, which gives a one-byte name worth 114 -
            // base and no table reads.
            var position = 3 - offset * 2
            val size = length * 3 + 1
            var value = 114 - base
            val bytes = ByteArray(size)
            var i = 0
            while (true) {
                position++
                bytes[i] = value.toByte()
                // The loop stops once size bytes are written, so the table is read size - 1 times.
                if (i + 1 == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source[position]
                i++
            }
        }
    }
}
