/*
 * Converts an IncodeTypography.Family to and from JSON. Each of its two font families is written
 * as a nested object that maps weight strings to font resource names, and families are rebuilt
 * from such objects through FontSerializationHelper. serialize and deserialize hand off to
 * writeFamily and readFamily, and both reject any encoder or decoder that is not the JSON one.
 * Reading falls back to the IncodeTypefaceTokens defaults for either family whose key is absent or
 * yields no fonts. Every JSON key and error message is produced at run time by decodeChars or
 * decodeString, which call static methods resolved by reflection and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * helper supplies resource names when writing and loads fonts when reading; the serializer holds
 * no other state, so one instance can serve both directions.
 */
class FamilySerializer(
    private val helper: FontSerializationHelper,
) : KSerializer<IncodeTypography.Family> {

    override fun serialize(encoder: Encoder, value: IncodeTypography.Family) = writeFamily(encoder, value)

    override fun deserialize(decoder: Decoder): IncodeTypography.Family = readFamily(decoder)

    /**
     * A getter rather than a stored value, so every access builds a fresh class descriptor; the
     * shared FamilySerializerDescriptor1.instance adds its elements each time.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            decodeString(
                1697029477 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                (ViewConfiguration.getLongPressTimeout() shr 16).toByte(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort(),
                -106 - TextUtils.getCapsMode("", 0, 0),
                -374162527 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
            ).intern(),
            builderAction = FamilySerializerDescriptor1.instance,
        )

    /**
     * Body text must be a FontListFontFamily or require throws IllegalArgumentException. A display
     * family of any other kind passes the safe cast as null and is written as an empty object
     * instead of failing.
     */
    private fun writeFamily(encoder: Encoder, family: IncodeTypography.Family) {
        require(encoder is JsonEncoder) {
            decodeString(
                KeyEvent.getDeadChar(0, 0) + 1697029444,
                TextUtils.indexOf("", "", 0, 0).toByte(),
                ExpandableListView.getPackedPositionType(0L).toShort(),
                TextUtils.lastIndexOf("", '0') - 105,
                View.MeasureSpec.getMode(0) - 374162522,
            ).intern()
        }
        val text = family.text
        require(text is FontListFontFamily) {
            decodeString(
                TextUtils.lastIndexOf("", '0', 0) + 1697029445,
                (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toShort(),
                TextUtils.indexOf("", '0') - 105,
                -374162522 - compareToZero(TypedValue.complexToFloat(0)),
            ).intern()
        }
        // Only ResourceFont entries survive the filter; other Font kinds are dropped without
        // error. Each pair is resource name to weight string, in the order of the family's font
        // list.
        val fonts =
            text.fonts
            .filterIsInstance<ResourceFont>()
            .map { font ->
                helper.getResourceName(font) to fontWeightToString(font.weight)
            }
        val displayFonts = (family.display as? FontListFontFamily)?.fonts.orEmpty()
            .filterIsInstance<ResourceFont>()
            .map { font -> helper.getResourceName(font) to fontWeightToString(font.weight) }

        encoder.encodeJsonElement(
            buildJsonObject {
                put(
                    decodeChars(
                        "",
                        Color.argb(0, 0, 0, 0),
                        "\u0000\u0000\u0000\u0000",
                        (3573 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                        "",
                    ).intern(),
                    buildJsonObject {
                        // Weight becomes the key and name the value, so two fonts of one weight
                        // collapse into a single entry and the later one wins. Example: Normal
                        // with name A, then Normal with name B, leaves only B.
                        fonts.forEach { (name, weight) -> put(weight, name) }
                    },
                )
                put(
                    decodeString(
                        1697029474 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toByte(),
                        (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toShort(),
                        -106 - (Process.myPid() shr 22),
                        -374162503 - (Process.myTid() shr 22),
                    ).intern(),
                    buildJsonObject {
                        // Same weight-keyed layout as the body entry; an empty displayFonts list
                        // gives an empty object rather than omitting the key.
                        displayFonts.forEach { (name, weight) -> put(weight, name) }
                    },
                )
            },
        )
    }

    /**
     * The whole value is read as one JsonElement before any lookup, so the jsonObject accesses
     * below throw if the root is not a JSON object.
     */
    private fun readFamily(decoder: Decoder): IncodeTypography.Family {
        require(decoder is JsonDecoder) {
            decodeString(
                1697029444 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toByte(),
                TextUtils.getCapsMode("", 0, 0).toShort(),
                -107 - ExpandableListView.getPackedPositionChild(0L),
                -374162522 - (ViewConfiguration.getTouchSlop() shr 8),
            ).intern()
        }
        val element = decoder.decodeJsonElement()
        // A missing key gives null and skips parsing; a present key whose parse finds no fonts
        // also gives null, so both cases fall back to the default in the constructor call below.
        val bodyTextFamily = element
            .jsonObject[
                decodeChars(
                    "",
                    -1 - TextUtils.indexOf("", '0'),
                    "\u0000\u0000\u0000\u0000",
                    (3572 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    "",
                ).intern(),
            ]
            ?.let(::parseFontFamily)
        val displayFamily = element
            .jsonObject[
                decodeString(
                    TextUtils.getCapsMode("", 0, 0) + 1697029474,
                    (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                    KeyEvent.getDeadChar(0, 0).toShort(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) - 106,
                    ExpandableListView.getPackedPositionGroup(0L) - 374162503,
                ).intern(),
            ]
            ?.let(::parseFontFamily)
        // Elvis defaults keep the result non-null: a JSON object with neither key still yields a
        // complete Family built from the token defaults.
        return IncodeTypography.Family(
            bodyTextFamily ?: IncodeTypefaceTokens.FamilyText,
            displayFamily ?: IncodeTypefaceTokens.FamilyDisplay,
        )
    }

    /**
     * Two layouts are accepted. If a nested object holds a base entry, that single value is loaded
     * as the default font and the family contains only it; otherwise fonts are collected weight by
     * weight. Returns null when nothing is found so readFamily can substitute its default.
     */
    private fun parseFontFamily(element: JsonElement): FontFamily? {
        val fonts = mutableListOf<Font>()
        val base = element
            .jsonObject[
                decodeString(
                    Process.getElapsedCpuTime().compareTo(0L) + 1697029470,
                    (Process.getGidForName("") + 1).toByte(),
                    (Process.myPid() shr 22).toShort(),
                    Color.red(0) - 106,
                    -374162496 + View.getDefaultSize(0, 0),
                ).intern(),
            ]
            ?.jsonObject
            ?.get(
                decodeChars(
                    "",
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    "\u0000\u0000\u0000\u0000",
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    "",
                ).intern(),
            )
            ?.jsonPrimitive
            ?.content
        // The base path returns at once, so when an element holds both a base entry and weight
        // entries, the weight entries are ignored.
        if (base != null) {
            fonts += FontSerializationHelper.loadDefaultFont(helper, base)
            return FontFamily(fonts)
        }
        // Looks up one weight string in the nested weight object and returns without adding
        // anything when the object, the key or the value is missing; jsonPrimitive throws if the
        // value is an object or array.
        fun addWeight(weight: String) {
            val value = element
                .jsonObject[
                    decodeString(
                        1697029471 - (ViewConfiguration.getTapTimeout() shr 16),
                        KeyEvent.keyCodeFromString("").toByte(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toShort(),
                        -106 - (ViewConfiguration.getEdgeSlop() shr 16),
                        Color.rgb(0, 0, 0) - 357385280,
                    ).intern(),
                ]
                ?.jsonObject
                ?.get(weight)
                ?.jsonPrimitive
                ?.content
                ?: return
            // The weight string is turned back into a FontWeight so the loaded font carries the
            // weight it was stored under.
            fonts += helper.loadFont(value, fontWeightFromString(weight))
        }
        // Only these five weights are read, in this order, which also fixes the order of fonts in
        // the family; entries stored under any other weight string are skipped.
        addWeight(fontWeightToString(FontWeight.Normal))
        addWeight(fontWeightToString(FontWeight.Medium))
        addWeight(fontWeightToString(FontWeight.Bold))
        addWeight(fontWeightToString(FontWeight.SemiBold))
        addWeight(fontWeightToString(FontWeight.ExtraBold))
        // takeIf turns an empty list into null instead of an empty FontFamily, which is what lets
        // readFamily fall back.
        return fonts.takeIf(MutableList<Font>::isNotEmpty)?.let { FontFamily(it) }
    }

    private companion object {
        // 0xa7e7a9e6dee6e449 as a signed long
        private const val CHAR_MASK = -0x58185619211b1bb7L
        /**
         * decodeString XORs table entries, TABLE_OFFSET and LENGTH_SEED with TABLE_MASK before
         * using them in table arithmetic; the raw TABLE_OFFSET and LENGTH_SEED are also passed to
         * the reflective calls.
         */
        private const val TABLE_MASK = 0x8c09094e0b97869L
        private const val TABLE_OFFSET = -151766007
        private const val LENGTH_SEED = -524716032
        private const val FIRST_CHAR_SEED = 2053118827
        private const val LONG_KEY = -6347918340708178871L
        private const val INT_KEY = -555293623
        private const val CHAR_KEY = '\u9565'
        /**
         * Nullness of these tables selects the path in decodeString: a non-null BYTE_TABLE is
         * preferred, and SHORT_TABLE is read only when BYTE_TABLE is null.
         */
        private val BYTE_TABLE: ByteArray? = byteArrayOf()
        private val SHORT_TABLE: ShortArray? = null
        private val NAME_BYTES: ByteArray? = byteArrayOf()
        private val INT_TYPE = Int::class.javaPrimitiveType

        /**
         * Returns the sign of value as -1, 0 or 1; NaN fails both comparisons and gives -1.
         */
        private fun compareToZero(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        /**
         * Same sign rule for Double, with NaN again giving -1.
         */
        private fun compareToZero(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Looks up a method through the shared cache, resolving it on first use, and calls it statically.
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                // The cache is keyed by the caller's integer, so call sites sharing a key share
                // the first method resolved for it; the lookup lambda runs only on a miss.
                var method = CommonConfigBuilder.methodCache.get(key)
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache.put(key, method)
                }
                // The receiver is null, so every cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so callers see the exception thrown inside the
                // invoked method; a failure with no cause, such as a missing method, is rethrown
                // as is.
                throw e.cause ?: e
            }
        }

        // Builds a single-byte method name from the given offsets.
        private fun methodName(offset: Int, lengthFactor: Int, base: Int): String {
            // With lengthFactor 0 the array has one slot and last is 0, so the loop writes one
            // byte of value 122 - base and returns before reading NAME_BYTES; longer names need a
            // negative lengthFactor and take their steps from NAME_BYTES.
            var value = 122 - base
            var position = 4 - offset * 4
            val shift = lengthFactor * 4
            val bytes = NAME_BYTES
            val out = ByteArray(1 - shift)
            val last = 0 - shift
            var index = 0
            // A null NAME_BYTES moves the start position forward and adds last to the first value.
            if (bytes == null) {
                position++
                value = last + value
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    // Bytes are masked to 0..255 so each becomes one char in that range rather
                    // than a sign-extended one.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                index++
                val step = bytes!![position]
                position++
                value += step
            }
        }

        // Rebuilds an obfuscated string by mixing the given key and seed characters through runtime-resolved methods.
        private fun decodeChars(keyText: String, shift: Int, seedText: String, xorChar: Char, text: String): String {
            // The output has exactly one char per char of text, while key and seed are working
            // copies mutated on every step.
            val source = text.toCharArray()
            val seed = seedText.toCharArray()
            val state = CipherState()
            val key = keyText.toCharArray()
            key[0] = (key[0].code xor xorChar.code).toChar()
            seed[2] = (seed[2].code + shift).toChar()
            val output = CharArray(source.size)
            // state carries the index through the reflective calls, which read it; their results
            // first and second then index into seed and key.
            state.index = 0
            while (state.index < source.size) {
                val first = invokeCached(-741942535, arrayOf(state)) {
                    (CommonConfigBuilder.resolveClass(
                        45 - View.MeasureSpec.getMode(0),
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4878).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 3304,
                    ) as Class<*>).getMethod(methodName(0, 0, 9), Any::class.java)
                } as Int
                val second = invokeCached(-926250207, arrayOf(state)) {
                    (CommonConfigBuilder.resolveClass(
                        79 - TextUtils.indexOf("", "", 0, 0),
                        (Color.argb(0, 0, 0, 0) + 12796).toChar(),
                        876 - compareToZero(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                    ) as Class<*>).getMethod(methodName(0, 0, 10), Any::class.java)
                } as Int
                // The result of this call is discarded, so its effect is on state, whose keyChar
                // is read below; it receives a key char cycling through key[index % 4], scaled by
                // 32718, and a seed char.
                invokeCached(-1287371856, arrayOf(state, key[state.index % 4].code * 32718, seed[first].code)) {
                    (CommonConfigBuilder.resolveClass(
                        ExpandableListView.getPackedPositionType(0L) + 77,
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        3799 - compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                    ) as Class<*>).getMethod("", Any::class.java, INT_TYPE, INT_TYPE)
                }
                val mixed = invokeCached(-1881309358, arrayOf(key[second].code * 32718, seed[first].code)) {
                    (CommonConfigBuilder.resolveClass(
                        37 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 3468,
                    ) as Class<*>).getMethod(methodName(0, 0, 5), INT_TYPE, INT_TYPE)
                } as Char
                // The mixed char replaces a seed slot and state.keyChar replaces a key slot, so
                // each output char depends on all earlier steps.
                seed[second] = mixed
                key[second] = state.keyChar
                val position = state.index
                val current = source[state.index]
                // XOR of the key char, the source char and three mask-derived constants, then
                // truncated to 16 bits by toChar.
                output[position] = (
                    key[second].code.toLong()
                        xor current.code.toLong()
                        xor (LONG_KEY xor CHAR_MASK)
                        xor (INT_KEY.toLong() xor CHAR_MASK).toInt().toLong()
                        xor (CHAR_KEY.code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                state.index++
            }
            return String(output)
        }

        // Rebuilds an obfuscated string from the byte or short tables, starting at the given position.
        private fun decodeString(seed: Int, xorMask: Byte, offset: Short, lengthArg: Int, start: Int): String {
            // Length comes from a reflective call on lengthArg; a result of -1 means the length is
            // stored in a table instead. A final count of zero or less returns an empty string.
            val state = DecodeState()
            val builder = StringBuilder()
            var count = invokeCached(-1293342587, arrayOf(lengthArg, LENGTH_SEED)) {
                (CommonConfigBuilder.resolveClass(
                    39 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (17521 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                    MotionEvent.axisFromString("") + 1994,
                ) as Class<*>).getMethod(methodName(0, 0, 0x37), INT_TYPE, INT_TYPE)
            } as Int
            val fromTable = count == -1
            if (fromTable) {
                // A copy of BYTE_TABLE is decoded byte by byte through a reflective call, but the
                // length byte below is read from the untouched original at a reflectively computed
                // position.
                var table = BYTE_TABLE
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    var index = 0
                    while (index < table.size) {
                        decoded[index] = invokeCached(-987807742, arrayOf(table[index].toInt())) {
                            (CommonConfigBuilder.resolveClass(
                                compareToZero(AudioTrack.getMaxVolume()) + 78,
                                (11005 - View.resolveSize(0, 0)).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 1579,
                            ) as Class<*>).getMethod(methodName(0, 0, 0), INT_TYPE)
                        } as Byte
                        index++
                    }
                    table = decoded
                }
                // Without a byte table the length comes from SHORT_TABLE at start plus the masked
                // TABLE_OFFSET, plus LENGTH_SEED masked the same way, then narrowed to Short.
                count = if (table != null) {
                    val original = BYTE_TABLE!!
                    val position = invokeCached(-1293342587, arrayOf(start, TABLE_OFFSET)) {
                        (CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", "", 0) + 39,
                            (Color.green(0) + 17520).toChar(),
                            1994 - compareToZero(AudioTrack.getMaxVolume()),
                        ) as Class<*>).getMethod(methodName(0, 0, 0x37), INT_TYPE, INT_TYPE)
                    } as Int
                    ((original[position].toLong() xor TABLE_MASK).toInt().toByte() +
                        (LENGTH_SEED.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    ((SHORT_TABLE!![start + (TABLE_OFFSET.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toShort() + (LENGTH_SEED.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }
            if (count > 0) {
                // Reading starts at start + count - 2 plus the masked offset and moves backwards;
                // the table path starts one entry later.
                state.position = start + count - 2 + (TABLE_OFFSET.toLong() xor TABLE_MASK).toInt() +
                    (if (fromTable) 1 else 0)
                // The first char comes from a reflective call given state, seed, FIRST_CHAR_SEED
                // and builder; state.current is appended to the StringBuilder it returns.
                val first = invokeCached(1823500468, arrayOf(state, seed, FIRST_CHAR_SEED, builder)) {
                    (CommonConfigBuilder.resolveClass(
                        32 - TextUtils.indexOf("", "", 0),
                        (Color.rgb(0, 0, 0) + 16777216).toChar(),
                        2157 - compareToZero(TypedValue.complexToFloat(0)),
                    ) as Class<*>).getMethod(
                        methodName(0, 0, 0x33),
                        Any::class.java,
                        INT_TYPE,
                        INT_TYPE,
                        Any::class.java,
                    )
                }
                (first as StringBuilder).append(state.current)
                // Each later char is the previous char plus (entry + offset) XOR xorMask, with
                // entry + offset wrapped to a Byte or Short first. Example: previous 100, entry 3,
                // offset 0, mask 0 gives 103, so one altered entry shifts every char after it.
                state.previous = state.current
                val original = BYTE_TABLE
                val decoded = if (original != null) {
                    ByteArray(original.size) { (original[it].toLong() xor TABLE_MASK).toInt().toByte() }
                } else {
                    null
                }
                // useBytes depends only on whether BYTE_TABLE is non-null; the loop reads
                // BYTE_TABLE itself, masking each entry inline.
                val useBytes = decoded != null
                state.count = 1
                // state.count starts at 1 because the first char was already appended, so exactly
                // count chars are produced.
                while (state.count < count) {
                    state.current = if (useBytes) {
                        val next = (BYTE_TABLE!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
                        (state.previous.code + ((next + offset).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val next = (SHORT_TABLE!![state.position--].toLong() xor TABLE_MASK).toInt().toShort()
                        (state.previous.code + ((next + offset).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }
    }
}
