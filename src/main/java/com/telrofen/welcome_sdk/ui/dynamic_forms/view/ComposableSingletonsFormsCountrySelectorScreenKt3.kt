/*
 * Draws the clear icon for a composable slot and holds a private string decoder that finds its
 * helper methods by reflection. The init block fills the name table and the keys; decodeString
 * reads those keys, calls helpers loaded through CommonConfigBuilder.loadClass, and caches them in
 * CommonConfigBuilder.methodCache under fixed integer keys, so each lookup resolves once.
 * decodeName builds the reflective method names from nameTable, so initNameTable must run before
 * any decode. Shared counters advance modulo 128, and their parity chooses between branches that
 * compute the same quantities by different formulas.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.vector.ImageVector
import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsFormsCountrySelectorScreenKt3 : @Composable () -> Unit {
    /**
     * Read by decodeName; every lookup takes its three seeds from the byte at index 3 plus one.
     */
    private var nameTable: ByteArray? = null
    private var nameSeed = 0
    /**
     * These three keys are always widened to Long and XORed with the same 64-bit constant before
     * being truncated back to Int, so their stored values are not used directly.
     */
    private var indexOffset = 0
    private var lengthKey = 0
    private var charKey = 0
    /**
     * Source of encoded characters when the byte table is null; decodeString indexes it with
     * indexArg plus the offset key.
     */
    private var encodedShorts: ShortArray? = null
    /**
     * When non-null this table is read instead of encodedShorts, both for the length and for each
     * character.
     */
    private var encodedBytes: ByteArray? = null
    /**
     * Counter pairs kept in 0..127 by the % 128 after each step; only their parity matters to the
     * branches.
     */
    private var decodeFlow = 0
    private var decodeSeed = 0
    private var invokeFlow = 0
    private var invokeSeed = 0

    /**
     * initNameTable runs first so nameTable is set before anything can call decodeName; initKeys
     * then sets the decode keys.
     */
    init {
        initNameTable()
        decodeFlow = 0
        decodeSeed = 1
        invokeFlow = 0
        invokeSeed = 1
        initKeys()
        val step = invokeFlow + 57
        // Starting from invokeFlow = 0, this gives invokeSeed = 57.
        invokeSeed = step % 128
    }

    // Decodes an obfuscated string into out[0], resolving the helper methods by reflection.
    private fun decodeString(seed: Int, mask: Byte, shift: Short, lengthArg: Int, indexArg: Int, out: Array<Any?>) {
        // Carries index, current, previous and count between this method and the reflective
        // character helper, which reads and updates it.
        val state = CharDecodeState()
        val builder = StringBuilder()
        val lengthKeyValue = lengthKey
        // The length comes from a two-int helper given (lengthArg, lengthKey); a result of -1
        // means the length must instead be read from the encoded tables below.
        var length = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = lengthKeyValue
            args[0] = lengthArg
            // Three call sites share this cache key, so whichever runs first resolves the method
            // and the others reuse it.
            var method = CommonConfigBuilder.methodCache.get(-1293342587)
            if (method == null) {
                val classId = Process.getGidForName("") + 40
                val zero = PointF.length(0.0f, 0.0f)
                val loaded = CommonConfigBuilder.loadClass(
                    classId,
                    ((if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1) + 17520).toChar(),
                    1993 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                val first = nameTable!![3]
                val next = (first + 1).toByte()
                method = loaded.getMethod(
                    decodeName(next, (next.toInt() or 0x37).toByte().toInt(), (first + 1).toByte().toInt()),
                    Integer.TYPE, Integer.TYPE
                )
                CommonConfigBuilder.methodCache.put(-1293342587, method)
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            // Reflection wraps the helper's own exception, so its cause is rethrown; when there is
            // no cause the caught throwable is rethrown as is.
            throw e.cause ?: e
        }
        val hasBytes: Int
        if (length == -1) {
            val step = decodeSeed + 73
            decodeFlow = step % 128
            hasBytes = 1
        } else {
            hasBytes = 0
        }
        // Reached only when the helper returned -1.
        if (hasBytes != 0) {
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                // Each byte goes through a one-int reflective helper into a new array;
                // encodedBytes itself is left unchanged.
                for (n in 0 until size) {
                    val source = bytes[n]
                    val decodedByte = try {
                        val args = arrayOf<Any?>(source.toInt())
                        var method = CommonConfigBuilder.methodCache.get(-987807742)
                        if (method == null) {
                            val loaded = CommonConfigBuilder.loadClass(
                                79 - Color.blue(0),
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 11005).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 1579
                            ) as Class<*>
                            val next = (nameTable!![3] + 1).toByte()
                            val same = next
                            method = loaded.getMethod(decodeName(next, same.toInt(), same.toInt()), Integer.TYPE)
                            CommonConfigBuilder.methodCache.put(-987807742, method)
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[n] = decodedByte
                }
                bytes = decoded
            }
            // Only whether bytes is null is checked here; the reads that follow still index
            // encodedBytes.
            if (bytes != null) {
                val step = decodeSeed + 25
                decodeFlow = step % 128
                val decodedLength: Int
                if (step % 2 != 0) {
                    val table = encodedBytes
                    val offset = indexOffset
                    val index = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = indexArg
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val classId = 39 - View.getDefaultSize(0, 0)
                            val classChar = (View.MeasureSpec.getMode(0) + 17520).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val loaded = CommonConfigBuilder.loadClass(
                                classId, classChar,
                                1993 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val first = nameTable!![3]
                            val next = (first + 1).toByte()
                            method = loaded.getMethod(
                                decodeName(next, (next.toInt() or 0x37).toByte().toInt(), (first + 1).toByte().toInt()),
                                Integer.TYPE, Integer.TYPE
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Integer division; if the XORed key truncates to zero this throws
                    // ArithmeticException.
                    decodedLength = (table!![index].toLong() or 0x8c09094e0b97869L).toInt().toByte() /
                            (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()
                } else {
                    val table = encodedBytes
                    val offset = indexOffset
                    val index = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = indexArg
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val loaded = CommonConfigBuilder.loadClass(
                                TextUtils.getOffsetAfter("", 0) + 39,
                                (ExpandableListView.getPackedPositionType(0L) + 17520).toChar(),
                                Process.getGidForName("") + 1994
                            ) as Class<*>
                            val first = nameTable!![3]
                            val next = (first + 1).toByte()
                            method = loaded.getMethod(
                                decodeName(next, (next.toInt() or 0x37).toByte().toInt(), (first + 1).toByte().toInt()),
                                Integer.TYPE, Integer.TYPE
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedLength = (table!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                            (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()
                }
                // Truncating to a byte limits the length to -128..127, and any value of zero or
                // less yields an empty string.
                length = decodedLength.toByte().toInt()
            } else {
                length = ((encodedShorts!![indexArg + (indexOffset.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                        xor 0x8c09094e0b97869L).toInt().toShort() +
                        (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
            }
        }
        // For a length of zero or less nothing is appended and out[0] receives an empty string.
        if (length > 0) {
            val step = decodeFlow + 37
            decodeSeed = step % 128
            val start: Int
            val extra: Int
            // The parity of step chooses the start formula; extra adds one when the length was
            // read from the tables.
            if (step % 2 == 0) {
                start = ((indexArg - length) shr 4) shl (indexOffset + 630662916931680361L).toInt()
                extra = if (hasBytes == 0) 0 else 1
            } else {
                start = indexArg + length - 2 + (indexOffset.toLong() xor 0x8c09094e0b97869L).toInt()
                extra = if ((hasBytes xor 1) == 1) 0 else 1
            }
            state.index = start + extra
            val charKeyValue = charKey
            // The character helper receives the state, seed, charKey and builder; it must leave
            // the first character in state.current and return the builder, which is cast to
            // StringBuilder.
            val result = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = builder
                args[2] = charKeyValue
                args[1] = seed
                args[0] = state
                var method = CommonConfigBuilder.methodCache.get(1823500468)
                if (method == null) {
                    val loaded = CommonConfigBuilder.loadClass(
                        32 - TextUtils.indexOf("", "", 0, 0),
                        (-1 - Process.getGidForName("")).toChar(),
                        View.getDefaultSize(0, 0) + 2157
                    ) as Class<*>
                    val first = nameTable!![3]
                    val next = (first + 1).toByte()
                    method = loaded.getMethod(
                        decodeName(next, (next.toInt() or 0x33).toByte().toInt(), (first + 1).toByte().toInt()),
                        Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(1823500468, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            // Each following character is built relative to the previous one, so previous must be
            // set before the loop.
            state.previous = state.current
            var bytes = encodedBytes
            // This XORed copy only decides useBytes; the loop reads encodedBytes again and applies
            // the XOR itself.
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                for (n in 0 until size) {
                    decoded[n] = (bytes[n].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                }
                bytes = decoded
            }
            val useBytes = if (bytes != null) 1 else 0
            state.count = 1
            // Walks the table backwards through index--, from count 1 up to length - 1, so length
            // characters are built in total.
            while (state.count < length) {
                if (useBytes != 0) {
                    val value = (encodedBytes!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    // Example: previous 'A' (65), value + shift = 3 and mask 0 give 65 + (3 xor 0)
                    // = 68, which is 'D'.
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                    // Same rule as the byte branch, but the sum is truncated to a short instead of
                    // a byte.
                    state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    val flowStep = decodeFlow + 17
                    decodeSeed = flowStep % 128
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        val text = builder.toString()
        val step = decodeSeed + 119
        decodeFlow = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        // The method returns Unit, so callers read the decoded text from out[0].
        out[0] = text
    }

    // The clear icon of the country search field.
    @Composable
    override fun invoke() {
        val clear: ImageVector = Icons.Default.Clear
        // An empty content description gives accessibility services no label for this icon; the
        // tint comes from the legacy theme rather than the Material default.
        Icon(clear, "", tint = IncodeLegacyTheme.Color.clearIconTint)
    }

    // Builds a reflective method name from the name table.
    private fun decodeName(lengthSeed: Byte, valueSeed: Int, indexSeed: Int): String {
        // The index starts at 3 - 4 * indexSeed and moves up by one per character; the first byte
        // is 122 - valueSeed.
        var index = 3 - indexSeed * 4
        var value = 122 - valueSeed
        val table = nameTable
        val scaled = lengthSeed * 3
        // The length is 1 - 3 * lengthSeed, so lengthSeed = -1 gives 4 bytes (pos 0..3); a
        // positive lengthSeed gives a negative size and a NegativeArraySizeException.
        val out = ByteArray(1 - scaled)
        val last = 0 - scaled
        var pos = -1
        if (table == null) {
            pos = -1
            // When there is no table, the start value is raised by scaled, since -last equals
            // scaled.
            value = -last + value
        }
        while (true) {
            pos++
            index++
            out[pos] = value.toByte()
            // Stops after writing pos == last, so exactly out.size bytes are filled.
            if (pos == last) {
                // Each byte is read unsigned, mapping it to a character from 0 to 255.
                return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
            }
            // Each following byte is the previous value minus the next table entry.
            value = -table!![index] + value
        }
    }

    /**
     * Public, so a later call resets the keys and the byte table that decodeString reads.
     */
    fun initKeys() {
        indexOffset = -456257584
        lengthKey = -57334606
        charKey = -297608499
        encodedBytes = byteArrayOf()
    }

    /**
     * Sets the table that decodeName reads; it must run before any decode.
     */
    fun initNameTable() {
        nameTable = byteArrayOf()
        nameSeed = 187
    }
}
