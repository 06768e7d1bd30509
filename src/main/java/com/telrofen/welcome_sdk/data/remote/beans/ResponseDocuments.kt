/*
 * Turns an HTTP response body holding a JSON object into a ResponseDocuments that wraps a list of
 * Document entries, and renders that list as text. map passes the body to decodeDocuments. That
 * method reads the JSON, gets the array key and the per-entry field keys from decodeLongs at run
 * time, and builds one Document per array element. toString puts the list between a prefix and a
 * suffix produced by decodePairs. Both decoders find helper methods by reflection through
 * CommonConfigBuilder.resolveClass and cache them in CommonConfigBuilder.methodCache under fixed
 * integer ids. All mutable state lives in the companion object, is shared by every instance, and
 * is prepared by its init block before any decoder runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.LongCipherState
import com.telrofen.welcome_sdk.PairCipherState
import okhttp3.ResponseBody
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Holds the parsed entries exactly as the list handed to the constructor; no copy is made here.
 */
class ResponseDocuments(private val documentList: List<Document>) {
    /**
     * Returns the same List reference passed to the constructor, so callers see its order and
     * contents unchanged; the counter updates around it do not change what is returned.
     */
    val documents: List<Document>
        get() {
            val high = branchHigh
            val before = high + 13
            branchLow = before % 128
            val list = documentList
            val after = high + 49
            branchLow = after % 128
            return list
        }

    override fun toString(): String {
        // 45 is only the starting capacity; the builder grows if the prefix, the list text and the
        // suffix together need more.
        val builder = StringBuilder(45)
        // resolveSizeAndState with all-zero arguments yields 0, so the prefix length is 28;
        // decodePairs allocates its output at exactly that length.
        val prefixLength = 28 - View.resolveSizeAndState(0, 0, 0)
        val prefixShift = (7 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
        val prefix = arrayOfNulls<Any>(1)
        // decodePairs returns nothing and writes its String into prefix[0]; this one-element array
        // is the out parameter, so the cast below depends on the call having finished without
        // throwing.
        decodePairs(prefixLength, "", prefixShift, prefix)
        // append(documentList) uses the list's own toString, so each Document is shown through its
        // toString.
        val withList = builder.append((prefix[0] as String).intern()).append(documentList)
        // For any edge slop below 65536 the shift gives 0, so the suffix is one character long,
        // which sends decodePairs down its odd-length path.
        val suffixLength = (ViewConfiguration.getEdgeSlop() shr 16) + 1
        val suffixShift = (39 - TextUtils.getTrimmedLength("")).toByte()
        val suffix = arrayOfNulls<Any>(1)
        decodePairs(suffixLength, "", suffixShift, suffix)
        val result = withList.append((suffix[0] as String).intern()).toString()
        val counter = branchHigh + 11
        branchLow = counter % 128
        return result
    }

    /**
     * The companion itself is the ResponseMapper, so callers map bodies without an instance; its
     * fields are global to the process and have no locking around their updates.
     */
    companion object :
        ResponseMapper<ResponseDocuments> {
        private var pairNameBytes: ByteArray? = null
        private var pairNameSeed = 0
        private var pairAlphabet: CharArray? = null
        /**
         * Not used directly as a width: decodePairs passes its code through a reflected method and
         * uses the code of the returned char as the grid row length.
         */
        private var pairGridWidth = '\u0000'
        private var pairCounterLow = 0
        private var pairCounterHigh = 0
        /**
         * Like the other counter pairs, these are set as (other counter + constant) % 128, which
         * keeps them in 0..127 while the inputs stay non-negative.
         */
        private var branchLow = 0
        private var branchHigh = 0

        private var longNameBytes: ByteArray? = null
        private var longNameSeed = 0
        private var longCounterLow = 0
        private var longCounterHigh = 0
        private var mapCounterLow = 0
        private var mapCounterHigh = 0
        /**
         * Set once in init; decodeLongs XORs it with a fixed constant and applies the result to
         * every character, so init must run before decodeLongs.
         */
        private var longKey = 0L

        /**
         * Runs on first access to the companion, before map or toString can reach a decoder; it
         * fills both name tables and the alphabet and resets every counter. longNameSeed is zeroed
         * here and again inside initLongNameBytes.
         */
        init {
            initPairNameBytes()
            pairCounterLow = 0
            pairCounterHigh = 1
            branchLow = 0
            branchHigh = 1
            initPairAlphabet()

            longNameSeed = 0
            initLongNameBytes()
            longCounterLow = 0
            longCounterHigh = 1
            mapCounterLow = 0
            mapCounterHigh = 1
            longKey = -6163695620955337726L

            val counter = branchHigh + 73
            branchLow = counter % 128
        }

        /**
         * All parsing happens in decodeDocuments; JSON or I/O exceptions from it reach the caller
         * unchanged.
         */
        override fun map(source: ResponseBody): ResponseDocuments {
            val before = mapCounterHigh + 91
            mapCounterLow = before % 128
            val documents = decodeDocuments(source)
            val after = mapCounterHigh + 81
            mapCounterLow = after % 128
            return documents
        }

        private fun decodeDocuments(source: ResponseBody): ResponseDocuments {
            // string() reads the whole body into memory and consumes it, so the body must not have
            // been read before; a body that is not a JSON object makes JSONObject throw
            // JSONException.
            val jObj = JSONObject(source.string())
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The sign of the converted degrees (1, 0 or -1) is added to 29123; converting 0 gives
            // 0.0, so the seed passed to decodeLongs is 29123.
            val arraySeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 29123
            val arrayKey = arrayOfNulls<Any>(1)
            decodeLongs("", arraySeed, arrayKey)
            // getJSONArray throws JSONException if the key is absent or not an array, so such a
            // response fails the whole map call.
            val docArray = jObj.getJSONArray((arrayKey[0] as String).intern())
            val length = docArray.length()
            // Sized to the array length so no resize is needed; an empty array yields an empty
            // list.
            val list = ArrayList<Document>(length)

            // An element that is not an object, or lacks either key, throws JSONException, and no
            // partial list is returned.
            for (index in 0 until length) {
                val docObj = docArray.getJSONObject(index)
                // Any key repeat timeout below 65536 ms shifts to 0, giving seed 37951 for the id
                // key.
                val idSeed = 37951 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val idKey = arrayOfNulls<Any>(1)
                decodeLongs("", idSeed, idKey)
                val id: String = docObj.getString((idKey[0] as String).intern())
                val nameSeed = MotionEvent.axisFromString("") + 4932
                val nameKey = arrayOfNulls<Any>(1)
                decodeLongs("", nameSeed, nameKey)
                val name: String = docObj.getString((nameKey[0] as String).intern())
                // Entries keep the array order; repeated ids become separate Documents.
                list.add(Document(id, name))
            }

            val documents = ResponseDocuments(list)
            val counter = mapCounterLow + 49
            mapCounterHigh = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return documents
        }

        // Decodes a digraph-substituted string of the given length into result[0].
        private fun decodePairs(length: Int, encoded: String?, shift: Byte, result: Array<Any?>) {
            // A null encoded leaves source null, and the !! dereferences below throw
            // NullPointerException once length is above 1 or odd, so callers must supply at least
            // length characters.
            val source = encoded?.toCharArray()
            // The state is handed to the reflected helpers, and its row and column fields are read
            // after those calls to choose between the three pair cases.
            val state = PairCipherState()
            var alphabet = pairAlphabet
            // When an alphabet is set, every character goes through a reflected char-to-char
            // method into a fresh array. pairAlphabet itself stays unchanged, so this mapping is
            // repeated on every call.
            if (alphabet != null) {
                val counter = pairCounterLow + 121
                pairCounterHigh = counter % 128
                val size = alphabet.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val step = pairCounterHigh + 121
                    pairCounterLow = step % 128
                    val original = alphabet[i]
                    val mappedChar = try {
                        val args = arrayOf<Any?>(original.code)
                        // Id 136519697 is also used for the width lookup below, so whichever path
                        // runs first resolves and caches the Method for both.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                Process.getGidForName("") + 48,
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                2718 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            method = cls.getMethod(
                                decodePairName(first.toShort(), second, (second - 1).toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps the helper's own exception in
                        // InvocationTargetException; rethrowing the cause surfaces that exception,
                        // and a throwable without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                alphabet = mapped
            }

            // The code of the returned char is the grid width used in every row * width + column
            // index below.
            val gridWidth = pairGridWidth
            val width = try {
                val args = arrayOf<Any?>(gridWidth.code)
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val cls = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 47,
                        View.MeasureSpec.getSize(0).toChar(),
                        2719 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first + 1).toByte()
                    method = cls.getMethod(
                        decodePairName(first.toShort(), second, (second - 1).toShort()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val decoded = CharArray(length)
            val pairLength: Int
            // With an odd length the last character has no partner, so it is decoded alone by
            // subtracting shift. Example: length 1 gives pairLength 0, decoded[0] = source[0] -
            // shift, and the pair loop is skipped.
            if (length % 2 != 0) {
                val counter = pairCounterHigh + 35
                pairCounterLow = counter % 128
                pairLength = length - 1
                decoded[pairLength] = (source!![pairLength].code - shift).toChar()
            } else {
                pairLength = length
            }

            // pairLength is even here, so position + 1 never goes past it.
            if (pairLength > 1) {
                state.position = 0
                while (state.position < pairLength) {
                    state.first = source!![state.position]
                    state.second = source[state.position + 1]
                    // A pair of identical characters never touches the grid; both characters are
                    // only shifted down by shift.
                    if (state.first == state.second) {
                        decoded[state.position] = (state.first.code - shift).toChar()
                        decoded[state.position + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The column returned here is compared with state.secondColumn to choose
                        // the same-column, same-row or rectangle case.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 50,
                                    Color.green(0).toChar(),
                                    3216 - Process.getGidForName("")
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first
                                method = cls.getMethod(
                                    decodePairName(first.toShort(), second, second.toShort()),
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
                        // In this case firstIndex comes from a reflected call, while secondIndex
                        // is computed directly from the state.
                        if (column == state.secondColumn) {
                            // Both characters share a column.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val classLength = (ViewConfiguration.getScrollBarSize() shr 8) + 74
                                    val classKey = (Process.getGidForName("") + 1).toChar()
                                    val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    method = (CommonConfigBuilder.resolveClass(
                                        classLength, classKey,
                                        146 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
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
                            // Example: width 5, secondRow 2 and secondColumn 3 give index 2*5+3 =
                            // 13.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            decoded[state.position] = alphabet!![firstIndex]
                            decoded[state.position + 1] = alphabet[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Both characters share a row: shift each one column back.
                            val counter = pairCounterHigh + 95
                            pairCounterLow = counter % 128
                            // Adding width - 1 before the remainder moves one column left without
                            // going negative: with width 5, column 0 becomes (0+4)%5 = 4, wrapping
                            // to the row's last column.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            decoded[state.position] = alphabet!![firstIndex]
                            decoded[state.position + 1] = alphabet[secondIndex]
                            val next = pairCounterHigh + 13
                            pairCounterLow = next % 128
                        } else {
                            // Rectangle case: swap the columns.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            decoded[state.position] = alphabet!![firstIndex]
                            decoded[state.position + 1] = alphabet[secondIndex]
                        }
                    }
                    // Skips past both characters of the pair just written.
                    state.position += 2
                }
            }

            for (i in 0 until length) {
                // Every output character, including a lone last one, gets this same final XOR, so
                // the grid and shift results are only intermediate values.
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            result[0] = String(decoded)
        }

        /**
         * The output has 1 - 4*start bytes, so start must be 0 or negative or ByteArray throws
         * NegativeArraySizeException. The first byte is the starting value; each later byte
         * subtracts the next table byte, and ISO_8859_1 maps each byte to one char.
         */
        private fun decodePairName(start: Short, count: Byte, offset: Short): String {
            var position = offset * 3 + 4
            var current = count * 2 + 102
            val bytes = pairNameBytes
            val quadrupled = start * 4
            val out = ByteArray(1 - quadrupled)
            val last = 0 - quadrupled
            var index = 0
            if (bytes == null) {
                current = position + -current
                position++
            }
            while (true) {
                out[index] = current.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = bytes!![position]
                index++
                current += -delta
                position++
            }
        }

        /**
         * Sets the alphabet that decodePairs maps afresh on each call, and the seed char for its
         * grid width.
         */
        private fun initPairAlphabet() {
            pairAlphabet = charArrayOf()
            pairGridWidth = '\u599f'
        }

        private fun initPairNameBytes() {
            pairNameBytes = byteArrayOf()
            pairNameSeed = 37
        }

        // Decodes a string whose characters are mixed with a running key into result[0].
        private fun decodeLongs(encoded: String?, seed: Int, result: Array<Any?>) {
            var counter = longCounterHigh
            val start = counter + 101
            longCounterLow = start % 128
            val source: CharArray?
            if (encoded != null) {
                counter += 73
                longCounterLow = counter % 128
                if (counter % 2 != 0) {
                    source = encoded.toCharArray()
                    5 / 0
                } else {
                    source = encoded.toCharArray()
                }
            } else {
                source = null
            }
            // The seed is stored in the state that both reflected helpers receive. A first pass
            // turns each char into a Long, and a second pass narrows the Longs back to chars.
            val state = LongCipherState()
            state.seed = seed
            // A null encoded throws NullPointerException here.
            val length = source!!.size
            val mixed = LongArray(length)
            state.index = 0
            // state.index is changed in this loop only by passing state to the second reflected
            // call, so that call has to move it forward for the loop to end.
            while (state.index < source.size) {
                // The position is captured before the calls so the value lands at the index that
                // was read, even after the helpers change the state.
                val index = state.index
                val c = source[state.index]
                val value = try {
                    // The char code and the state carrying the seed go to a reflected method that
                    // returns a Long.
                    val args = arrayOf<Any?>(c.code, state, state)
                    var method = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = (CommonConfigBuilder.resolveClass(
                            72 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            ViewConfiguration.getKeyRepeatDelay() shr 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // longKey XOR the constant is the same for every character, so each Long is masked
                // with one fixed key.
                mixed[index] = value xor (longKey xor 0x7924f04176545a52L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            87 - (ViewConfiguration.getEdgeSlop() shr 16),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            954 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>
                        // All three arguments to decodeLongName equal longNameSeed, which init
                        // sets to 0.
                        val first = longNameSeed.toByte()
                        val second = first
                        method = cls.getMethod(
                            decodeLongName(first.toShort(), second, second.toInt()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // toInt keeps the low 32 bits of each mixed Long and toChar the low 16 of those; for
            // example 0x100010041 becomes char code 0x0041.
            val decoded = CharArray(length)
            // The index restarts at 0 and again advances only through the reflected call with id
            // -693219838.
            state.index = 0
            while (state.index < source.size) {
                val step = longCounterLow + 75
                longCounterHigh = step % 128
                decoded[state.index] = mixed[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    // This is the same cache id as in the first pass, so the Method resolved there
                    // is reused here.
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            87 - View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            955 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        val first = longNameSeed.toByte()
                        val second = first
                        method = cls.getMethod(
                            decodeLongName(first.toShort(), second, second.toInt()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val next = longCounterLow + 51
                longCounterHigh = next % 128
            }
            // The result goes to result[0]; the method returns nothing.
            result[0] = String(decoded)
        }

        /**
         * The output has 1 - 2*count bytes, so count must be 0 or negative. position is
         * incremented before each read, so the first table byte read is at 4 - 4*offset, and each
         * later byte adds that table byte to the running value.
         */
        private fun decodeLongName(start: Short, count: Byte, offset: Int): String {
            val doubled = count * 2
            val bytes = longNameBytes
            var position = 3 - offset * 4
            var current = 105 - start * 4
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            // Without a table, the start value is lowered by last, which is 0 when count is 0.
            if (bytes == null) {
                current += last
            }
            while (true) {
                position++
                out[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                current = bytes!![position] + current
                index = next
            }
        }

        /**
         * Fills the table read by decodeLongName and resets the seed that decodeLongs passes to
         * it.
         */
        private fun initLongNameBytes() {
            longNameBytes = byteArrayOf()
            longNameSeed = 0
        }
    }
}
