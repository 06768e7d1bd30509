/*
 * Models the outcome of a remote call as one of three cases: Loading, Success carrying a value, or
 * Error carrying an exception. Success and Error compare and hash by their payload. Their toString
 * output wraps the payload between two strings that each companion's private decode builds at
 * runtime. Each decode finds helper methods through CommonConfigBuilder.resolveClass and getMethod
 * and caches them in CommonConfigBuilder.methodCache under fixed int keys, so reflection runs only
 * on a cache miss. The decoders read mutable private fields of their companion and copy them
 * before use, so a call does not change them.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor

import java.lang.reflect.Method

/**
 * The out variance lets Error and Loading, typed with Nothing, be used as NetworkCallState<T> for
 * any T, so a when over the three sealed subclasses needs no else branch.
 */
sealed class NetworkCallState<out T> {

    class Error(val exception: Exception) : NetworkCallState<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            // Delegates to the exception's own equals; Throwable does not override equals, so two
            // distinct exception instances are unequal unless their class overrides it.
            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals by hashing only the exception, so equal Errors land in the same hash
            // bucket.
            return exception.hashCode()
        }

        override fun toString(): String {
            val length = PointF.length(0.0f, 0.0f)
            // Maps the sign of the length to -1, 0 or 1 and subtracts it from 127; a length of 0
            // gives a shift of 127, and a positive length gives 126.
            val prefixShift = 127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            // The result is the first decoded segment, then the exception's toString, then the
            // second segment; intern returns the pooled instance of each segment.
            return decode(null, null, "", prefixShift).intern() + exception + decode(null, null, "", 127 - KeyEvent.getDeadChar(0, 0)).intern()
        }

        companion object {
            // Lookup table and offset used to decode string literals
            private var charTable: CharArray? = charArrayOf()
            /**
             * Not used directly: it is passed through a helper, and the returned Int is what each
             * decoded character has subtracted from it.
             */
            private var charOffset = 1317680570
            /**
             * Selects the input: decode checks decodeFromBytes first, then decodeFromChars, and
             * only falls through to the int codes when both are false.
             */
            private var decodeFromChars = true
            private var decodeFromBytes = true
            /**
             * Holds byte deltas that methodName adds to build helper names beyond the first
             * character.
             */
            private var methodNameData: ByteArray? = byteArrayOf()

            // Decodes a string literal; the per-character helpers are resolved by reflection and cached
            private fun decode(chars: String?, codes: IntArray?, bytes: String?, shift: Int): String {
                // ISO_8859_1 turns each char up to 255 into exactly one byte, so the byte count
                // equals the string length.
                val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
                val charData = chars?.toCharArray()
                val cursor = DecodeCursor()
                // A null table stays null here; the later table!! then throws only if a loop
                // actually runs.
                var table = charTable
                if (table != null) {
                    val source = table
                    table = CharArray(source.size)
                    for (i in source.indices) {
                        table[i] = try {
                            // Looked up before resolving, so the class lookup and getMethod run
                            // only on a cache miss; the three resolveClass arguments come from
                            // platform queries.
                            var method = CommonConfigBuilder.methodCache.get(74796453)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val classId = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 40
                                val classKey = View.resolveSizeAndState(0, 0, 0).toChar()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val type = CommonConfigBuilder.resolveClass(classId, classKey,
                                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 3610) as Class<*>
                                method = type.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(74796453, method)
                            }
                            (method as Method).invoke(null, source[i].code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps the helper's exception in
                            // InvocationTargetException; rethrowing its cause surfaces the
                            // original, and the wrapper itself is thrown if it has no cause.
                            throw e.cause ?: e
                        }
                    }
                }
                // The offset is computed once per decode call and shared by every character of the
                // result.
                val offset = try {
                    var method = CommonConfigBuilder.methodCache.get(1504177578)
                    if (method == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val type = CommonConfigBuilder.resolveClass(
                                68 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                KeyEvent.normalizeMetaState(0).toChar(),
                                1926 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(1504177578, method)
                    }
                    (method as Method).invoke(null, charOffset) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Reads the bytes from the end, so the output is reversed. Each signed byte (-128
                // to 127) plus shift indexes the table, then offset is subtracted; with a shift of
                // 127, a byte of -5 selects table[122].
                if (decodeFromBytes) {
                    // Throws NullPointerException when bytes is null while this branch is
                    // selected.
                    val data = byteData!!
                    cursor.length = data.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    // The loop never increments cursor.index itself; the only statement touching
                    // cursor inside it is the helper call, so the loop ends only if that helper
                    // advances cursor.index to cursor.length.
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (table!![data[cursor.length - 1 - cursor.index] + shift].code - offset).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val classId = 34 - (ViewConfiguration.getTapTimeout() shr 16)
                                val classKey = TextUtils.getOffsetAfter("", 0).toChar()
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val type = CommonConfigBuilder.resolveClass(classId, classKey,
                                        (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2645) as Class<*>
                                method = type.getMethod(methodName(0, 0, 2), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(result)
                }
                // Uses the same reversed walk as the byte branch, but indexes the table with the
                // char code minus shift.
                if (decodeFromChars) {
                    val data = charData!!
                    cursor.length = data.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (table!![data[cursor.length - 1 - cursor.index].code - shift].code - offset).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                // Shares cache key -1362111163 with the byte branch, so whichever
                                // branch resolves the helper first fills the cache for the other.
                                val type = CommonConfigBuilder.resolveClass(View.MeasureSpec.getSize(0) + 34,
                                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                        KeyEvent.getModifierMetaStateMask().toByte() + 2647) as Class<*>
                                method = type.getMethod(methodName(0, 0, 2), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(result)
                }
                // Here the loop advances cursor.index itself, so no helper call is needed to make
                // it end.
                val data = codes!!
                cursor.length = data.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    // Each int code minus shift indexes the table; an index outside the table
                    // throws ArrayIndexOutOfBoundsException.
                    result[cursor.index] = (table!![data[cursor.length - 1 - cursor.index] - shift].code - offset).toChar()
                    cursor.index++
                }
                return String(result)
            }

            // Builds the name of a reflectively resolved helper method
            private fun methodName(scale: Byte, offset: Byte, base: Byte): String {
                val data = methodNameData
                // Writes the first byte as base + 119 and each later byte as the previous value
                // plus the next delta from data, starting at index offset * 2 + 4. Every call here
                // passes scale 0 and offset 0, giving size 1. The first iteration then returns
                // right after writing one byte, and data is never read.
                var index = offset * 2 + 4
                val size = 1 - scale * 4
                var value = base + 119
                val out = ByteArray(size)
                // With no delta data, the first byte becomes size + index instead; for scale 0 and
                // offset 0 that is 1 + 4 = 5.
                if (data == null) {
                    value = size + index
                    index++
                }
                var pos = 0
                while (true) {
                    val next = pos + 1
                    out[pos] = value.toByte()
                    if (next == size) return String(out, Charsets.ISO_8859_1)
                    value += data!![index]
                    index++
                    pos = next
                }
            }
        }
    }

    /**
     * T is unbounded, so data may be null.
     */
    class Success<T>(val data: T) : NetworkCallState<T>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return  true
            if (other !is Success<*>) return false
            // Compares with data's equals, so two Successes holding equal but distinct values are
            // equal.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Gives 0 for a null payload, which keeps it consistent with equals, where null equals
            // only null.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            // The second argument is how many decoded characters to keep: 13 for the prefix and 1
            // minus the group position for the suffix.
            return decode(intArrayOf(), TextUtils.indexOf("", "") + 13).intern() + data + decode(intArrayOf(), 1 - ExpandableListView.getPackedPositionGroup(0L)).intern()
        }

        companion object {
            // Round keys used to decode string literals
            private var keyTable: IntArray? = intArrayOf()
            private var methodNameData: ByteArray? = byteArrayOf()

            // Decodes a string literal with a 16-round Feistel cipher; helpers are resolved by reflection and cached
            private fun decode(codes: IntArray, length: Int): String {
                val state = BlockCipherState()
                val block = CharArray(4)
                // Each pair of ints decodes to four chars, so the buffer is twice the code count.
                // An odd count makes codes[position + 1] go out of bounds.
                val out = CharArray(codes.size * 2)
                var keys = keyTable
                if (keys != null) {
                    val source = keys
                    keys = IntArray(source.size)
                    for (i in source.indices) {
                        keys[i] = try {
                            var method = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val classId = TextUtils.indexOf("", "", 0) + 51
                                val classKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
                                val maxVolume = AudioTrack.getMaxVolume()
                                val type = CommonConfigBuilder.resolveClass(classId, classKey,
                                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 745) as Class<*>
                                method = type.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            (method as Method).invoke(null, source[i]) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Throws NullPointerException when keyTable is null; only this copy's size is
                // used, as the round-key count.
                val keyCount = keys!!.size
                val roundKeys = IntArray(keyCount)
                var decodedKeys = keyTable
                if (decodedKeys != null) {
                    val source = decodedKeys
                    decodedKeys = IntArray(source.size)
                    for (i in source.indices) {
                        decodedKeys[i] = try {
                            var method = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass((Process.myPid() shr 22) + 51,
                                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                        746 - Drawable.resolveOpacity(0, 0)) as Class<*>
                                method = type.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            (method as Method).invoke(null, source[i]) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // The rounds read indices 0 to 17, so keyTable must have at least 18 entries.
                System.arraycopy(decodedKeys!!, 0, roundKeys, 0, keyCount)
                state.position = 0
                // position is not advanced here; the helper called at the end of each block
                // receives state. The writes at position * 2 through position * 2 + 3 form
                // separate blocks only if position moves by two per block.
                while (state.position < codes.size) {
                    // Splits two ints into four 16-bit chars and rebuilds the halves; for example,
                    // a code of 0x00410042 yields chars 0x0041 and 0x0042 and a left half of
                    // 0x00410042.
                    block[0] = (codes[state.position] shr 16).toChar()
                    block[1] = codes[state.position].toChar()
                    block[2] = (codes[state.position + 1] shr 16).toChar()
                    block[3] = codes[state.position + 1].toChar()
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    // Reorders the round keys in place before each block and again after it, on
                    // the local copy.
                    BlockCipherState.permuteKeys(roundKeys)
                    // Each round XORs the left half with a round key and mixes it through mixHalf.
                    // It then takes the helper's result, computed from state and the mixed value,
                    // as the new right half, while the old right half becomes the left.
                    for (round in 0 until 16) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = BlockCipherState.mixHalf(state.left)
                        val next = try {
                            var method = CommonConfigBuilder.methodCache.get(-1309309778)
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0', 0) + 52,
                                        View.combineMeasuredStates(0, 0).toChar(),
                                        746 - KeyEvent.normalizeMetaState(0)) as Class<*>
                                method = type.getMethod(methodName(0, 0, 0), Any::class.java,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1309309778, method)
                            }
                            (method as Method).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = next
                    }
                    // Undoes the last round's swap, then XORs the halves with keys 16 and 17.
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                    state.right = state.right xor roundKeys[16]
                    state.left = state.left xor roundKeys[17]
                    // Splits the halves back into four chars in the same high-then-low order used
                    // when reading them.
                    block[0] = (state.left ushr 16).toChar()
                    block[1] = state.left.toChar()
                    block[2] = (state.right ushr 16).toChar()
                    block[3] = state.right.toChar()
                    BlockCipherState.permuteKeys(roundKeys)
                    out[state.position * 2] = block[0]
                    out[state.position * 2 + 1] = block[1]
                    out[state.position * 2 + 2] = block[2]
                    out[state.position * 2 + 3] = block[3]
                    try {
                        var method = CommonConfigBuilder.methodCache.get(-1770567972)
                        if (method == null) {
                            val classId = (KeyEvent.getMaxKeyCode() shr 16) + 50
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = CommonConfigBuilder.resolveClass(classId,
                                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                    3217 - Color.alpha(0)) as Class<*>
                            method = type.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1770567972, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Keeps only the first length chars; a length above codes.size * 2 throws, so a
                // length of 13 needs at least 8 codes.
                return String(out, 0, length)
            }

            // Builds the name of a reflectively resolved helper method
            private fun methodName(start: Int, count: Byte, base: Short): String {
                // The output holds 1 - count * 3 bytes, and every call passes count 0, so one byte
                // is produced.
                val scaled = count * 3
                val first = base + 65
                var value = start * 3 + 4
                val data = methodNameData
                val out = ByteArray(1 - scaled)
                val last = 0 - scaled
                var step: Int
                var pos: Int
                var index: Int
                // Without delta data, value starts at start * 3 + 4 and step is 0, so with start 0
                // the single byte written is 4.
                if (data == null) {
                    step = last
                    pos = 0
                    index = value
                } else {
                    // With delta data, the first byte is base + 65, and the method returns at once
                    // when last is 0, the case for count 0.
                    out[0] = first.toByte()
                    pos = 1
                    if (0 == last) return String(out, Charsets.ISO_8859_1)
                    step = data[value].toInt()
                    index = value
                    value = first
                }
                while (true) {
                    index++
                    val current = pos
                    // Each later byte subtracts the previous step from the running value, then
                    // reads the next step from data.
                    value += -step
                    out[current] = value.toByte()
                    pos = current + 1
                    if (current == last) break
                    step = data!![index].toInt()
                }
                return String(out, Charsets.ISO_8859_1)
            }
        }
    }

    /**
     * A singleton with no payload, so equality and hashing come from Any and reduce to identity of
     * the single instance.
     */
    object Loading : NetworkCallState<Nothing>()
}
