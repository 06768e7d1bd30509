/*
 * Holds one feature flag (an enabled boolean and a feature name) and parses a list of them from an
 * HTTP response body. parseAll reads the body as a JSON object, finds an array in it and reads two
 * fields from each element; the array key and both field keys are produced at runtime by
 * decodePairs. toString builds its labels the same way through decodeString. Both decoders call
 * helper methods found by reflection through CommonConfigBuilder.resolveClass, with names built by
 * methodName or pairMethodName from byte tables. They store each resolved Method in
 * CommonConfigBuilder.methodCache under an integer key, so later calls reuse it instead of looking
 * it up again.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.PairDecodeCursor
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList

public data class ResponseFeatureConfig(
    public val enabled: Boolean,
    public val feature: String
) {

    /**
     * Returns true for the same instance; otherwise both enabled and feature must match, so any
     * other type, including null, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResponseFeatureConfig) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        if (feature != other.feature) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects hash alike; for example, enabled =
        // true and a feature hash of h gives 31 + h.
        return (if (enabled) 1 else 0) * 31 + feature.hashCode()
    }

    override fun toString(): String {
        // The capacity of 62 only sizes the buffer up front; StringBuilder grows if the decoded
        // labels and values are longer.
        val builder = StringBuilder(62)
        // Thread priorities from getThreadPriority fall in -20..19, so adding 20 gives 0..39 and
        // shr 6 makes that 0, leaving an offset of 127.
        val enabledOffset = 127 - ((Process.getThreadPriority(0) + 20) shr 6)
        val enabledLabel = arrayOfNulls<Any>(1)
        decodeString(null, null, "", enabledOffset, enabledLabel)
        // decodeString returns its result through slot 0 of the array, which is cast to String and
        // interned before the enabled value is appended after it.
        builder.append((enabledLabel[0] as String).intern()).append(enabled)
        val featureOffset = TextUtils.indexOf("", '0', 0, 0) + 128
        val featureLabel = arrayOfNulls<Any>(1)
        decodeString(null, null, "", featureOffset, featureLabel)
        builder.append((featureLabel[0] as String).intern()).append(feature)
        // Shifting right by 16 zeroes any velocity below 65536, so in that case the offset is 127.
        val suffixOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127
        val suffix = arrayOfNulls<Any>(1)
        decodeString(null, null, "", suffixOffset, suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    public companion object {
        /**
         * Byte table read by methodName; the decoders take its element at index 1 as the arguments
         * that select a helper's name.
         */
        private val methodNameTable: ByteArray? = byteArrayOf()
        private val methodNameSeed: Int = 208
        /**
         * Symbol set that decodeString remaps character by character through a reflective helper,
         * then indexes by input value plus or minus the offset.
         */
        private val alphabet: CharArray? = charArrayOf()
        /**
         * Passed through a reflective helper once per decodeString call; the returned value is
         * subtracted from every output character.
         */
        private val alphabetKey: Int = 1317680320
        /**
         * These two flags pick decodeString's input branch; the byte branch is checked first, then
         * the char branch, and the int-array branch runs only when both are false.
         */
        private val useCharInput: Boolean = true
        private val useByteInput: Boolean = true

        private val pairMethodNameTable: ByteArray? = byteArrayOf()
        private val pairMethodNameSeed: Int = 97
        /**
         * The four key characters feed decodePairs' rounds: keys 0 and 1 update the right half,
         * and keys 2 and 3 update the left half.
         */
        private val cipherKey2: Char = '\u245a'
        private val cipherKey3: Char = '\u487e'
        private val cipherKey0: Char = '\u79f6'
        private val cipherKey1: Char = '\u80b9'

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        public fun parseAll(body: ResponseBody): List<ResponseFeatureConfig> {
            // OkHttp's string() reads the whole body and closes it, so the body cannot be read a
            // second time; read failures surface as IOException, and malformed JSON as
            // JSONException.
            val content = body.string()
            val json = JSONObject(content)
            // getEdgeSlop is shifted right by 16, which yields 0 for any value under 65536, so the
            // key length becomes 8.
            val listKeyLength = 8 - (ViewConfiguration.getEdgeSlop() shr 16)
            val listKey = arrayOfNulls<Any>(1)
            decodePairs("", listKeyLength, listKey)
            // optJSONArray gives null when the key is absent or not an array, so parseAll returns
            // an empty list instead of throwing.
            val array: JSONArray = json.optJSONArray((listKey[0] as String).intern())
                ?: return emptyList()
            val list: MutableList<ResponseFeatureConfig> = ArrayList()
            val length = array.length()
            for (i in 0 until length) {
                // getJSONObject throws JSONException if an element is not an object, and that
                // aborts the whole parse rather than skipping the element.
                val item = array.getJSONObject(i)
                // normalizeMetaState(0) is 0, so the decoded key is 7 characters long.
                val enabledKeyLength = KeyEvent.normalizeMetaState(0) + 7
                val enabledKey = arrayOfNulls<Any>(1)
                decodePairs("", enabledKeyLength, enabledKey)
                // A missing key gives false, and a missing feature key gives an empty string;
                // neither case skips the element.
                val enabled = item.optBoolean((enabledKey[0] as String).intern())
                // combineMeasuredStates(0, 0) ORs two zero states and returns 0, so the length is
                // 7.
                val featureKeyLength = 7 - View.combineMeasuredStates(0, 0)
                val featureKey = arrayOfNulls<Any>(1)
                decodePairs("", featureKeyLength, featureKey)
                val feature: String = item.optString((featureKey[0] as String).intern())
                list.add(ResponseFeatureConfig(enabled, feature))
            }
            return list
        }

        // Decodes an obfuscated string through reflectively resolved helper methods.
        private fun decodeString(text: String?, codes: IntArray?, bytesText: String?, offset: Int, out: Array<Any?>) {
            val bytes: ByteArray? = bytesText?.let { (it as java.lang.String).getBytes("") }
            val chars = text?.toCharArray()
            // The cursor holds the loop's index and length; it is handed to a reflective step
            // helper in the byte and char branches.
            val cursor = DecodeCursor()
            // The remapped symbols go into a new array, so the companion's alphabet itself is
            // never changed.
            var symbols = alphabet
            if (symbols != null) {
                val length = symbols.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = symbols[i]
                    val args = arrayOf<Any?>(c.code)
                    val value = try {
                        // On a cache miss, the class is resolved from three computed arguments and
                        // the method is looked up by name with one int parameter; the result is
                        // then cached under the same key.
                        var method: Any? = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (Process.myPid() shr 22) + 41,
                                View.MeasureSpec.getSize(0).toChar(),
                                3611 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>
                            val b = methodNameTable!![1]
                            val b1 = b
                            method = cls.getMethod(
                                methodName(b.toInt(), b1.toInt(), (b1 + 1).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the helper's own exception in
                        // InvocationTargetException, so its cause is rethrown; a throwable without
                        // a cause is rethrown unchanged.
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                }
                symbols = mapped
            }
            // The key is computed once per call and applies to every output character.
            val keyArgs = arrayOf<Any?>(alphabetKey)
            val key = try {
                var method: Any? = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cls = CommonConfigBuilder.resolveClass(
                        68 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        KeyEvent.normalizeMetaState(0).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1927
                    ) as Class<*>
                    val b = methodNameTable!![1]
                    val b1 = b
                    method = cls.getMethod(methodName(b.toInt(), b1.toInt(), b1.toShort()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *keyArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Output position i reads input position length-1-i, so the text comes out reversed;
            // with 3 bytes, result[0] comes from bytes[2], and each character is symbols[byte +
            // offset] - key.
            if (useByteInput) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    result[cursor.index] = symbols!![bytes[cursor.length - 1 - cursor.index] + offset] - key
                    // Nothing in this loop changes cursor.index, so the loop depends on the step
                    // helper, which receives the cursor twice, to advance it.
                    val stepArgs = arrayOf<Any?>(cursor, cursor)
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            // PointF.length(0, 0) is 0, so the sign terms are 0 and the arguments
                            // become 34 and 2646, the same values the char branch computes for
                            // this shared cache key.
                            val length = PointF.length(0.0f, 0.0f)
                            val classKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 34
                            val classChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                            val length1 = PointF.length(0.0f, 0.0f)
                            val cls = CommonConfigBuilder.resolveClass(
                                classKey,
                                classChar,
                                (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1) + 2646
                            ) as Class<*>
                            val b = methodNameTable!![1]
                            val b1 = b
                            method = cls.getMethod(
                                methodName(b.toInt(), b1.toInt(), (b1 + 2).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *stepArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            if (useCharInput) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // Unlike the byte branch, this branch subtracts the offset from the character
                    // code before indexing the symbols.
                    result[cursor.index] = symbols!![chars[cursor.length - 1 - cursor.index].code - offset] - key
                    val stepArgs = arrayOf<Any?>(cursor, cursor)
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                34 - View.resolveSizeAndState(0, 0, 0),
                                View.combineMeasuredStates(0, 0).toChar(),
                                2645 - TextUtils.indexOf("", '0')
                            ) as Class<*>
                            val b = methodNameTable!![1]
                            val b1 = b
                            method = cls.getMethod(
                                methodName(b.toInt(), b1.toInt(), (b1 + 2).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *stepArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // This branch advances the cursor itself instead of through the reflective step
            // helper.
            cursor.length = codes!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                // With codes [a, b], result[0] is symbols[b - offset] - key and result[1] is
                // symbols[a - offset] - key.
                result[cursor.index] = symbols!![codes[cursor.length - 1 - cursor.index] - offset] - key
                cursor.index++
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the byte table.
        private fun methodName(first: Int, second: Int, third: Short): String {
            // The name has 1 - 3*second bytes; the first byte is third + 119, and each later byte
            // subtracts the next table entry, read from index 4 - 4*first onward, from a running
            // value.
            val table = methodNameTable
            val start = third + 119
            val length = 1 - second * 3
            var value = 4 - first * 4
            val result = ByteArray(length)
            var count: Int
            var step: Int
            var position: Int
            if (table == null) {
                step = start
                count = 0
                position = value
            } else {
                count = 1
                result[0] = start.toByte()
                if (count == length) {
                    // A one-byte name returns here, before the table is read.
                    return java.lang.String(result, 0).toString()
                }
                step = table[value].toInt()
                position = value
                value = start
            }
            while (true) {
                // Each pass moves to the next table position, subtracts the current step, stores
                // the low byte and loads the next step; it stops once length bytes are written.
                position++
                value -= step
                result[count++] = value.toByte()
                if (count == length) {
                    break
                }
                step = table!![position].toInt()
            }
            // This deprecated String constructor uses 0 as the high byte of each char, so every
            // byte becomes one char in 0..255.
            return java.lang.String(result, 0).toString()
        }

        // Decodes an obfuscated string two characters at a time in 16 rounds.
        private fun decodePairs(text: String?, length: Int, out: Array<Any?>) {
            val chars = text?.toCharArray()
            val cursor = PairDecodeCursor()
            // Input is read two characters at a time, including index + 1, so the input length
            // must be even.
            val result = CharArray(chars!!.size)
            cursor.index = 0
            val pair = CharArray(2)
            while (cursor.index < chars.size) {
                pair[0] = chars[cursor.index]
                pair[1] = chars[cursor.index + 1]
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // Mixes the left half with the round sum and with itself shifted left by 4,
                    // plus the low 16 bits of key 0 XORed with a fixed constant.
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (cipherKey0.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val firstKey = cipherKey1
                    // The reflective helper combines the old right half, the mixed value, the left
                    // half shifted right by 5 and key 1 into the new right half.
                    val firstArgs = arrayOf<Any?>(right.code, mixed, shifted, firstKey.code)
                    val newRight = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                37 - Color.red(0),
                                (View.getDefaultSize(0, 0) + 26629).toChar(),
                                3085 - Drawable.resolveOpacity(0, 0)
                            ) as Class<*>
                            // 97 and 7 is 1, so b = 1 and b1 = 0 select the helper's name.
                            val b = (pairMethodNameSeed and 7).toByte()
                            val b1 = (b - 1).toByte()
                            method = cls.getMethod(
                                pairMethodName(b.toShort(), b1.toInt(), b1.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *firstArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    // The second half of the round mirrors the first, using the freshly updated
                    // right half and keys 2 and 3 to replace the left half.
                    val mixed2 = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (cipherKey2.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shifted2 = newRight.code ushr 5
                    val secondKey = cipherKey3
                    val secondArgs = arrayOf<Any?>(currentLeft.code, mixed2, shifted2, secondKey.code)
                    val newLeft = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                37 - (Process.myTid() shr 22),
                                ((ViewConfiguration.getLongPressTimeout() shr 16) + 26629).toChar(),
                                3085 - View.MeasureSpec.getSize(0)
                            ) as Class<*>
                            val b = (pairMethodNameSeed and 7).toByte()
                            val b1 = (b - 1).toByte()
                            method = cls.getMethod(
                                pairMethodName(b.toShort(), b1.toInt(), b1.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *secondArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    // The sum falls by 40503 each round, 648048 over 16 rounds, ending at -589824;
                    // this stays well within Int range.
                    sum -= 40503
                    round++
                }
                // Each decoded pair is written back to the same two positions it was read from.
                result[cursor.index] = pair[0]
                result[cursor.index + 1] = pair[1]
                // As in decodeString, the reflective step helper is the only thing that advances
                // cursor.index here.
                val stepArgs = arrayOf<Any?>(cursor, cursor)
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 37,
                            (26629 - Color.red(0)).toChar(),
                            3085 - View.getDefaultSize(0, 0)
                        ) as Class<*>
                        val b = 0.toByte()
                        val b1 = b
                        method = cls.getMethod(
                            pairMethodName(b.toShort(), b1.toInt(), b1.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are kept, and length must not exceed the input size
            // or the String constructor throws.
            out[0] = String(result, 0, length)
        }

        // Builds a reflective method name from the pair decoder's byte table.
        private fun pairMethodName(first: Short, second: Int, third: Short): String {
            // Reads the table from index 4 - 2*third; the first byte is 114 - 6*first, and the
            // name is 1 - 4*second bytes long.
            var index = 4 - third * 2
            val doubled = second * 4
            val start = 114 - first * 6
            val table = pairMethodNameTable
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var count: Int
            var value: Int
            // Both paths start the count at 0; without a table, the first byte comes from the
            // starting index rather than from start.
            if (table == null) {
                count = 0
                value = last + index++
            } else {
                count = 0
                value = start
            }
            while (true) {
                // Each pass stores the current value and adds the next table entry to it; when
                // second is 0, last is 0, so the loop returns after one byte without reading the
                // table.
                result[count] = value.toByte()
                if (count == last) {
                    return java.lang.String(result, 0).toString()
                }
                count++
                val b = table!![index]
                index++
                value = b + value
            }
        }
    }
}
