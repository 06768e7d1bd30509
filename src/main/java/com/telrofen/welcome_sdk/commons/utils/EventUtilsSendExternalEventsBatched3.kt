/*
 * Turns each ResponseSuccess into a debug log line whose text is rebuilt at call time by decode.
 * decode copies a slice of a character table and can pass the table and the slice through helper
 * methods found by reflection. It then rotates, reverses and shifts the characters. Resolved
 * Method objects are kept in CommonConfigBuilder.methodCache under fixed integer keys, so each
 * lookup runs once and later calls reuse it. methodName builds the helper method names from
 * lookupBytes.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import timber.log.Timber

internal object EventUtilsSendExternalEventsBatched3 : Function1<ResponseSuccess, Unit> {
    /**
     * Read by methodName, and its size also feeds the seed of the table helper's name.
     */
    private var lookupBytes: ByteArray? = byteArrayOf()
    /**
     * Source characters for decode; when non-null, each entry is remapped before a slice is taken.
     */
    private var encodedTable: CharArray? = charArrayOf()

    /**
     * The response itself is not read: only the decoded text is logged, after interning.
     */
    override fun invoke(it: ResponseSuccess) {
        val result = arrayOfNulls<Any?>(1)
        decode("", intArrayOf(), false, result)
        Timber.d((result[0] as String).intern())
    }

    /** Decodes [input] against [encodedTable] through reflectively resolved helpers and stores the text in out[0]. */
    private fun decode(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        // Its ISO-8859-1 bytes act as per-position flags that choose between the two character
        // helpers, so non-null input needs at least length characters.
        val flags = input?.toByteArray(Charsets.ISO_8859_1)
        val cursor = DecodeCursor()
        // params carries offset, length, shift and rotation in that order.
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = encodedTable
        if (table != null) {
            val mapped = CharArray(table.size)
            for (index in table.indices) {
                val entry = table[index]
                mapped[index] = try {
                    var method = CommonConfigBuilder.methodCache.get(-988135443)
                    // On a cache miss the helper class and method are resolved and stored under
                    // the same key, so later characters skip this lookup.
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val classId = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 79
                        val classKey = (11005 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val helper = CommonConfigBuilder.resolveClass(
                            classId,
                            classKey,
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1578
                        ) as Class<*>
                        method = helper.getMethod(
                            methodName(0, 0, lookupBytes!!.size.toByte().toInt()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, entry.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the helper's exception, so the cause is rethrown to
                    // surface the original error.
                    throw e.cause ?: e
                }
            }
            table = mapped
        }
        var chars = CharArray(length)
        // offset + length must fit inside the table, and this slice is what all later steps work
        // on.
        System.arraycopy(table, offset, chars, 0, length)
        if (flags != null) {
            val decoded = CharArray(length)
            cursor.position = 0
            var previous = '\u0000'
            while (cursor.position < length) {
                val index = cursor.position
                val current = chars[cursor.position]
                // Both helpers receive the current character and the previously decoded one, so
                // each output depends on the one before it. Flag 1 picks the first helper and any
                // other value picks the second.
                if (flags[cursor.position].toInt() == 1) {
                    decoded[index] = try {
                        var method = CommonConfigBuilder.methodCache.get(-1513621233)
                        if (method == null) {
                            val classId = (android.os.Process.myTid() shr 22) + 74
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (CommonConfigBuilder.resolveClass(
                                classId,
                                ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 30966).toChar(),
                                Color.blue(0) + 371
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-1513621233, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    decoded[index] = try {
                        var method = CommonConfigBuilder.methodCache.get(-152933715)
                        if (method == null) {
                            val helper = CommonConfigBuilder.resolveClass(
                                TextUtils.indexOf("", '0', 0, 0) + 40,
                                (TextUtils.indexOf("", "", 0, 0) + 17520).toChar(),
                                Color.blue(0) + 1993
                            ) as Class<*>
                            method = helper.getMethod(
                                methodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-152933715, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Taken from the decoded output rather than from the input, which chains each
                // position to the one before it.
                previous = decoded[cursor.position]
                // Advances the cursor through the resolved helper
                try {
                    // Nothing else in this loop increments cursor.position, so the loop ends only
                    // when this helper moves it forward.
                    var method = CommonConfigBuilder.methodCache.get(656832001)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val helper = CommonConfigBuilder.resolveClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 43,
                            (TextUtils.getOffsetBefore("", 0) + 48504).toChar(),
                            2072 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        method = helper.getMethod(methodName(0, 0, 3), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(656832001, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = decoded
        }
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            // This rotates left by rotation: with length 5 and rotation 2, split is 3, so "abcde"
            // becomes "cdeab".
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Runs after the rotation, so the rotated slice is reversed as a whole.
        if (reverse) {
            val reversed = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                reversed[cursor.position] = chars[length - cursor.position - 1]
                cursor.position++
            }
            chars = reversed
        }
        if (shift > 0) {
            cursor.position = 0
            while (cursor.position < length) {
                // Subtracts shift from each character code; for example, shift 3 turns code 100
                // into 97.
                chars[cursor.position] = chars[cursor.position] - shift
                cursor.position++
            }
        }
        out[0] = String(chars)
    }

    /**
     * Builds a name of first * 4 + 1 bytes. The first byte is seed + 107, and each later byte adds
     * the next lookupBytes entry, starting at index 4 - second * 2.
     */
    private fun methodName(first: Short, second: Short, seed: Int): String {
        val last = first * 4
        val start = 4 - second * 2
        val bytes = lookupBytes
        var value = seed + 107
        val result = ByteArray(last + 1)
        var position: Int
        // With no table the seed is ignored, and the first byte becomes last + start instead.
        if (bytes == null) {
            position = start + 1
            value = last + start
        } else {
            position = start
        }
        var index = 0
        while (true) {
            result[index] = value.toByte()
            // With first 0 only one byte is written and lookupBytes is never read, so
            // methodName(0, 0, 3) yields the single byte 110.
            if (index == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            index++
            val next = bytes!![position]
            position++
            value += next
        }
    }
}
