/*
 * Converts a Compose Color to and from a hexadecimal string for kotlinx.serialization. serialize
 * hands the color's packed ULong to encodeValue, which writes a run-time-built prefix followed by
 * eight hex digits. deserialize goes through dispatchDeserialize and deserializeBoxed to
 * decodeValue, which strips that prefix, pads a six-digit value with a second built prefix and
 * parses the result in base 16. Every literal, including the descriptor name, comes from
 * decryptString, which fetches helper methods by reflection and caches them in
 * CommonConfigBuilder.methodCache under fixed integer keys. The counter fields belong to the
 * object, so all calls share them and overwrite them.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.ui.graphics.Color

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor

import java.lang.reflect.Method

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ComposeColorSerializer : KSerializer<Color> {
    /**
     * Byte table read by buildMethodName; when it is null, buildMethodName starts from a different
     * first value.
     */
    private var encodedBytes: ByteArray? = null
    private var keyOffset = 0
    /**
     * Passed with every character to the reflective transform in decryptString, so it must be set
     * before the first decryptString call.
     */
    private var key = 0
    private var sequenceStep = 0
    private var sequenceNext = 0
    /**
     * stateA and stateB are counters that each method advances modulo 128, and their parity
     * selects branches.
     */
    private var stateA = 0
    private var stateB = 0

    /**
     * Assigned once in init and returned unchanged by the descriptor getter, so every call shares
     * one instance.
     */
    private val serialDescriptor: SerialDescriptor

    /**
     * initTables and initKey must both run before decryptString, which reads key here and reaches
     * encodedBytes through buildMethodName.
     */
    init {
        initTables()
        sequenceStep = 0
        sequenceNext = 1
        stateA = 0
        stateB = 1
        initKey()
        serialDescriptor = PrimitiveSerialDescriptor(
            decryptString(
                true,
                3 - KeyEvent.keyCodeFromString(""),
                5 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 146,
                "",
            ).intern(),
            PrimitiveKind.STRING,
        )
        var b = stateA + 37
        stateB = b % 128
        b = b % 2
    }

    /**
     * Only args is read; seed, inverseSeed and identity do not affect the result. args must hold
     * this serializer at index 0 and a Decoder at index 1.
     */
    @JvmStatic
    fun dispatchDeserialize(
        args: Array<Any?>,
        seed: Int,
        inverseSeed: Int,
        identity: Int,
    ): Any {
        return deserializeBoxed(args)
    }

    private fun deserializeBoxed(args: Array<Any?>): Any {
        // The cast only checks the element type and throws ClassCastException on a mismatch; the
        // value itself is not used.
        args[0] as ComposeColorSerializer
        val decoder = args[1] as Decoder
        var b = stateA + 5
        stateB = b % 128
        b = b % 2
        val color: Any = decodeValue(decoder)
        b = stateA + 123
        stateB = b % 128
        if (b % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return color
    }

    /**
     * Boxes the receiver and decoder in the layout dispatchDeserialize expects and casts its Any
     * result back to Color.
     */
    override fun deserialize(decoder: Decoder): Color {
        return dispatchDeserialize(
            arrayOf<Any?>(this, decoder),
            2075051869,
            -2075051869,
            System.identityHashCode(this),
        ) as Color
    }

    override val descriptor: SerialDescriptor
        get() {
            val b = stateA
            var b2 = b + 119
            stateB = b2 % 128
            b2 = b2 % 2
            val result = serialDescriptor
            b2 = b + 73
            stateB = b2 % 128
            if (b2 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

    override fun serialize(
        encoder: Encoder,
        value: Color,
    ) {
        // Both branches pass value.value, the packed ULong, to encodeValue.
        var b = stateA + 91
        stateB = b % 128
        b = b % 2
        if (b == 0) {
            encodeValue(encoder, value.value)
            throw NullPointerException()
        }
        encodeValue(encoder, value.value)
        b = stateB + 95
        stateA = b % 128
        b = b % 2
    }

    private fun encodeValue(
        encoder: Encoder,
        value: ULong,
    ) {
        // The value is padded to 16 hex digits and the last 8 are dropped, which keeps the high 32
        // bits. For example, Compose's opaque red packs as 0xFFFF000000000000, giving
        // "ffff000000000000" and then "ffff0000".
        val hexValue = value.toString(16).padStart(16, '0').dropLast(8)
        val builder = StringBuilder(17)
        // The prefix is built on each call and interned; decodeValue strips a prefix built the
        // same way, so the two must stay in step.
        val prefix = decryptString(
            false,
            1 - android.graphics.Color.alpha(0),
            1 - TextUtils.indexOf("", "", 0, 0),
            MotionEvent.axisFromString("") + 80,
            "",
        )

        encoder.encodeString(
            builder.append(
                prefix.intern(),
            ).append(
                hexValue,
            ).toString(),
        )
        val b = stateA + 39
        stateB = b % 128
        if (b % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun decodeValue(decoder: Decoder): Color {
        var b = stateB + 123
        stateA = b % 128
        b = b % 2
        // Throws whatever the decoder throws if the next element is not a string.
        val value = decoder.decodeString()

        // removePrefix leaves the string unchanged when the prefix is missing, so input with or
        // without the prefix is accepted.
        var cleanValue = value.removePrefix(
            decryptString(
                false,
                1 - View.getDefaultSize(0, 0),
                -ExpandableListView.getPackedPositionChild(0L),
                ExpandableListView.getPackedPositionForGroup(0).let {
                    if (it < 0L) -1 else if (it == 0L) 0 else 1
                } + 79,
                "",
            ).intern(),
        )

        // A six-digit value gets a prefix prepended before parsing
        if (cleanValue.length == 6) {
            // Only the exact length 6 is padded. Other lengths pass through as they are, so
            // "ffff0000" goes straight to parsing.
            cleanValue = StringBuilder(18).append(
                decryptString(
                    true,
                    TextUtils.getOffsetBefore("", 0) + 2,
                    KeyEvent.normalizeMetaState(0) + 2,
                    TextUtils.indexOf("", "", 0, 0) + 146,
                    "",
                ).intern(),
            ).append(
                cleanValue,
            ).toString()
            b = stateA + 9
            stateB = b % 128
            b = b % 2
        }
        // toLong(16) throws NumberFormatException on non-hex text or on values above Long range.
        // Color(Long) takes the low 32 bits as ARGB, so 0xFFFF0000 becomes opaque red, matching
        // what encodeValue wrote.
        return Color(cleanValue.toLong(16))
    }

    private fun initTables() {
        encodedBytes = byteArrayOf()
        keyOffset = 236
    }

    private fun initKey() {
        key = -778713740
    }

    // Decodes an obfuscated string literal with the help of reflectively resolved methods
    private fun decryptString(
        reverse: Boolean,
        rotation: Int,
        length: Int,
        offset: Int,
        encodedString: String,
    ): String {
        // The string is built in three steps. First, each input char is shifted by offset and
        // passed with key to a reflective method. Next, the result is rotated left by rotation.
        // Last, it is reversed if reverse is set. encodedString must hold at least length chars,
        // or indexing throws ArrayIndexOutOfBoundsException.
        val encodedChars = encodedString.toCharArray()
        val state = DecodeCursor()
        var plainChars = CharArray(length)
        state.index = 0
        // state.index is never incremented in this loop. It ends only because the second
        // reflective call, which receives state as both arguments, moves the cursor.
        while (state.index < length) {
            var b = sequenceNext + 71
            sequenceStep = b % 128
            b = b % 2
            state.current = encodedChars[state.index]
            // Example: with offset 146, a char with code 10 becomes code 156 before the key
            // transform.
            plainChars[state.index] = (offset + state.current.code).toChar()
            val index = state.index
            val c = plainChars[index]
            val currentKey = key
            plainChars[index] = try {
                // On the first use, the class is resolved through CommonConfigBuilder.resolveClass
                // and the method is looked up by a name from buildMethodName. It is then cached
                // under this key, so later chars and later calls skip the lookup.
                var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        44 - TextUtils.lastIndexOf("", '0', 0),
                        (9460 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 2397,
                    ) as Class<*>
                    val b0: Byte = 0
                    val b1: Byte = b0
                    method = target.getMethod(
                        buildMethodName(b0, b1.toInt(), (b1 + 1).toByte()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    CommonConfigBuilder.methodCache.put(597457832, method)
                }
                (method as Method).invoke(null, c.code, currentKey) as Char
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method, so the cause is rethrown to
                // surface the original exception.
                throw e.cause ?: e
            }
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        48 - TextUtils.indexOf("", "", 0),
                        android.graphics.Color.alpha(0).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 2532,
                    ) as Class<*>
                    val b0: Byte = 0
                    val b1: Byte = b0
                    method = target.getMethod(
                        buildMethodName(b0, b1.toInt(), b1),
                        Any::class.java,
                        Any::class.java,
                    )
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Rotates left by shift, which must not exceed length or arraycopy throws. Example:
        // "abcde" with shift 2 copies "ab" to the tail and "cde" to the front, giving "cdeab".
        if (rotation > 0) {
            state.shift = rotation
            val rotated = CharArray(length)
            System.arraycopy(plainChars, 0, rotated, 0, length)
            System.arraycopy(rotated, 0, plainChars, length - state.shift, state.shift)
            System.arraycopy(rotated, state.shift, plainChars, 0, length - state.shift)
        }

        if (reverse) {
            var b = sequenceStep + 97
            sequenceNext = b % 128
            val reversed: CharArray
            if (b % 2 == 0) {
                reversed = CharArray(length)
                state.index = 1
            } else {
                reversed = CharArray(length)
                state.index = 0
            }
            // Fills reversed from the back of plainChars. As in the first loop, the index is
            // advanced only by the reflective call on state.
            while (state.index < length) {
                reversed[state.index] = plainChars[length - state.index - 1]
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val target = CommonConfigBuilder.resolveClass(
                            48 - TextUtils.getOffsetAfter("", 0),
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 2532,
                        ) as Class<*>
                        val b0: Byte = 0
                        val b1: Byte = b0
                        method = target.getMethod(
                            buildMethodName(b0, b1.toInt(), b1),
                            Any::class.java,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            b = sequenceStep + 97
            sequenceNext = b % 128
            b = b % 2
            plainChars = reversed
        }

        return String(plainChars)
    }

    // Builds a reflective method name from the byte table
    private fun buildMethodName(
        b: Byte,
        i: Int,
        b1: Byte,
    ): String {
        // The output has b * 2 + 1 bytes. The first byte is 101 - b1 * 3, or last - position when
        // the table is null. Each later byte subtracts the table entry at the next position, and
        // the bytes are read as ISO-8859-1. With b = 0 only one byte is written and the table is
        // never read.
        var value = 101 - b1 * 3
        val last = b * 2
        val table = encodedBytes
        var position = 3 - i * 4
        val out = ByteArray(last + 1)
        var index = -1
        if (table == null) {
            value = last - position
        }
        while (true) {
            position++
            index++
            out[index] = value.toByte()
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            value += -table!![position]
        }
    }
}
