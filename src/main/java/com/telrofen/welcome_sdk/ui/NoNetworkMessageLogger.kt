/*
 * Logs one debug message through Timber, building its text at call time by running a fixed
 * character pipeline instead of holding it as a literal. decodeString can map each key char
 * through a method found by reflection, then slices the keys. It can then re-derive each char from
 * the previous one through one of two reflected methods, and finally rotates, reverses and shifts
 * the result. Each reflected Method is looked up in CommonConfigBuilder.methodCache under a fixed
 * integer key and stored there on a miss, so later calls skip class loading. decodeName builds the
 * method names those lookups need from nameTable.
 */
package com.telrofen.welcome_sdk.ui

import android.graphics.Color
import android.graphics.ImageFormat
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeIndex

import java.lang.reflect.Method

import timber.log.Timber

internal object NoNetworkMessageLogger : () -> Unit {

    /**
     * Byte steps read by decodeName, which adds them one by one to a running value to produce each
     * byte of a name.
     */
    private val nameTable: ByteArray? = byteArrayOf()

    /**
     * Characters that decodeString slices. When this is non-null, each char is first replaced by
     * the result of a reflected single-int method.
     */
    private val chars: CharArray? = CharArray(0)

    /**
     * Implementing () -> Unit lets this object be passed wherever a no-argument callback is
     * expected; calling it logs the message.
     */
    override operator fun invoke() {
        logMessage()
    }

    private fun logMessage() {
        // intern() returns the pooled copy of the built string, so repeated calls give Timber the
        // same instance.
        Timber.d(decodeString(null, intArrayOf(), true).intern())
    }

    // Decodes an obfuscated string; the key and mask transforms are resolved by reflection.
    private fun decodeString(source: String?, parameters: IntArray, reverse: Boolean): String {
        // bytes is a per-position flag array. When it is null the chaining pass is skipped;
        // otherwise a 1 at a position selects the first of the two reflected transforms.
        val bytes = source?.toByteArray(Charsets.ISO_8859_1)
        val state = DecodeIndex()
        // parameters packs start, length, offset and rotation in that order, so it needs at least
        // four entries.
        val start = parameters[0]
        val length = parameters[1]
        val offset = parameters[2]
        val rotation = parameters[3]
        var keys = chars
        if (keys != null) {
            val size = keys.size
            val decoded = CharArray(size)
            var i = 0
            while (i < size) {
                val key = keys[i]
                val value = try {
                    // The Method is cached under this key after its first lookup. On a miss the
                    // class is loaded from computed arguments and the method name comes from
                    // decodeName.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.loadClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 78,
                            (11005 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                            1578 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>
                        val nameStart: Byte = 0
                        method = type.getMethod(
                            decodeName(nameStart, (nameStart - 1).toByte(), nameTable!!.size.toByte().toInt()),
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, key.code) as Char
                } catch (error: Throwable) {
                    // Method.invoke wraps a failure inside the target in
                    // InvocationTargetException, so rethrowing its cause surfaces the target's own
                    // exception. Errors with no cause, such as a failed lookup, are rethrown
                    // unchanged.
                    throw error.cause ?: error
                }
                decoded[i] = value
                i++
            }
            keys = decoded
        }
        var output = CharArray(length)
        // Copies length chars beginning at start; start + length must stay within keys or
        // arraycopy throws.
        System.arraycopy(keys, start, output, 0, length)
        if (bytes != null) {
            val decoded = CharArray(length)
            state.index = 0
            // previous holds the last decoded char and is zero at the first position. Each output
            // char depends on the one before it, so this pass must run front to back.
            var previous = '\u0000'
            while (state.index < length) {
                val position = state.index
                val current = output[state.index]
                // A flag byte of 1 selects one two-argument transform and any other value selects
                // the other. Both take the current char and the previously decoded one.
                if (bytes[state.index].toInt() == 1) {
                    decoded[position] = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1513621233)
                        if (method == null) {
                            method = (CommonConfigBuilder.loadClass(
                                74 - Color.red(0),
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 30965).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 371
                            ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                            CommonConfigBuilder.methodCache.put(-1513621233, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                } else {
                    decoded[position] = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-152933715)
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(
                                39 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (17519 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                1993 - Color.green(0)
                            ) as Class<*>
                            val nameStart: Byte = 0
                            val nameLength = (nameStart - 1).toByte()
                            method = type.getMethod(
                                decodeName(nameStart, nameLength, (nameLength + 1).toByte().toInt()),
                                Int::class.java,
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-152933715, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
                // The chain is fed with the decoded char, not the raw one.
                previous = decoded[state.index]
                // The loop has no increment of its own. state.index changes only through this
                // reflected call, which receives state as both arguments, so the call must move
                // the index forward or the loop never ends.
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(656832001)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            43 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (48504 - Color.argb(0, 0, 0, 0)).toChar(),
                            2072 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>
                        val nameStart: Byte = 0
                        val nameLength = (nameStart - 1).toByte()
                        method = type.getMethod(
                            decodeName(nameStart, nameLength, (nameLength + 4).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(656832001, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            output = decoded
        }
        // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab" because
        // the first two chars move to the end. rotation must not exceed length.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(output, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, output, split, rotation)
            System.arraycopy(copy, rotation, output, 0, split)
        }
        // Reversal runs after rotation, so the order of these steps matters: "cdeab" reversed is
        // "baedc".
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = output[length - state.index - 1]
                state.index++
            }
            output = reversed
        }
        // Subtracts parameters[2], which is the same value as offset, from each char; with offset
        // 3 a 'd' becomes 'a'.
        if (offset > 0) {
            state.index = 0
            while (state.index < length) {
                output[state.index] = output[state.index] - parameters[2]
                state.index++
            }
        }
        return String(output)
    }

    /**
     * Writes value as a byte, stops once index reaches last, and otherwise adds the next nameTable
     * byte to value. With start 0, last is 0 and out holds one byte, so the name is a single char
     * and the table is never read. A null table only changes the first value to last + position.
     */
    private fun decodeName(start: Byte, length: Byte, offset: Int): String {
        val table = nameTable
        var value = offset + 107
        var position = length + 4
        val last = 0 - start * 4
        val out = ByteArray(1 - start * 4)
        var index = -1
        if (table == null) {
            value = last + position
        }
        while (true) {
            index++
            position++
            out[index] = value.toByte()
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            value += table!![position]
        }
    }
}
