/*
 * Holds the text styles of one theme's type scale, built by the companion's BuildConfig factory
 * from a theme config and a colour scheme. Every style starts from one default style that carries
 * the scheme's primary body colour and the config's text font family. Screens read styles through
 * the accessor methods and properties, several of which return the same style under different
 * names. equals and hashCode compare all twenty-five styles. toString decodes each field label
 * when it is called, using two decoders in the companion that find helper methods by reflection
 * and cache them in a map held by CommonConfigBuilder.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.accessgetShowExitConfirmationp as TableDecoderState
import com.telrofen.welcome_sdk.isShowCloseButton as StringDecoderState
import java.lang.reflect.Method

/**
 * Immutable holder of twenty-five private styles; instances come from the companion's BuildConfig
 * factory, and the members below only hand the stored styles out.
 */
class IncodeTextStyles(
    private val d1: TextStyle,
    private val d2: TextStyle,
    private val h1: TextStyle,
    private val h2: TextStyle,
    private val h2Invert: TextStyle,
    private val h3: TextStyle,
    private val h4: TextStyle,
    private val h5: TextStyle,
    private val h5Invert: TextStyle,
    private val h5Secondary: TextStyle,
    private val buttonDefault: TextStyle,
    private val buttonDefaultU: TextStyle,
    private val label: TextStyle,
    private val inputNumber: TextStyle,
    private val input: TextStyle,
    private val paragraphSmall: TextStyle,
    private val paragraphSmallBold: TextStyle,
    private val paragraphMedium: TextStyle,
    private val paragraphMediumBold: TextStyle,
    private val feedbackBig: TextStyle,
    private val feedbackSmall: TextStyle,
    private val linkSmall: TextStyle,
    private val linkSmallBold: TextStyle,
    private val linkMedium: TextStyle,
    private val linkMediumBold: TextStyle
) {
    /**
     * values, title() and the title property all return the same h2 style, so changing h2 in
     * BuildConfig moves all three.
     */
    fun values(): TextStyle = h2

    /**
     * Returns h2Invert, which has the same size and weight as h2 but uses the inverted colour and
     * wider letter spacing.
     */
    fun CameraFacing(): TextStyle = h2Invert

    fun ApiManager(): TextStyle = h3

    /**
     * Returns h5, the same style that subtitle and bodyLarge expose.
     */
    fun BuildConfig(): TextStyle = h5

    fun getRecognitionThreshold(): TextStyle = h5Secondary

    /**
     * Returns buttonDefault, the same object as the buttonText property.
     */
    fun valueOf(): TextStyle = buttonDefault

    /**
     * Returns the underlined button style, which is also smaller than buttonDefault (size16
     * against size18).
     */
    fun getMaskThreshold(): TextStyle = buttonDefaultU

    /**
     * Returns paragraphSmall, the same style as note(); hint() starts from it but changes the
     * colour.
     */
    fun CommonConfig(): TextStyle = paragraphSmall

    fun getIdGlareThreshold(): TextStyle = feedbackBig

    /**
     * Builds a new Material 3 Typography on each call; only displayLarge is set, to h2, and every
     * other slot keeps Typography's own defaults rather than a style from this class.
     */
    fun isShowExitConfirmation(): Typography = Typography(
        displayLarge = h2
    )

    /**
     * Returns paragraphMedium, the same style that body and body1 expose.
     */
    fun isShowCloseButton(): TextStyle = paragraphMedium

    /**
     * Returns label (size14, bold), the same style as labelLarge and textRegular14Bold.
     */
    fun getSpoofThreshold(): TextStyle = label

    /**
     * Returns h5Invert, which matches h5 in everything but colour.
     */
    fun getCameraFacing(): TextStyle = h5Invert

    // The styles under the names the screens read them by, each the nearest style of the type scale.
    val title: TextStyle get() = h2

    /**
     * Same style as the title property; the function form stays next to the property so both call
     * styles work.
     */
    fun title(): TextStyle = h2

    /**
     * titleSecondary steps one size down from title, giving h3 at size20.
     */
    fun titleSecondary(): TextStyle = h3

    /**
     * Read by the companion's dispatch for selector 0.
     */
    val subtitle: TextStyle get() = h5

    val body: TextStyle get() = paragraphMedium

    /**
     * body and body1 are aliases of paragraphMedium, so they cannot be styled apart without a new
     * field.
     */
    val body1: TextStyle get() = paragraphMedium

    /**
     * bodyLarge maps to the h5 heading style at size16, not to a paragraph style.
     */
    val bodyLarge: TextStyle get() = h5

    val labelLarge: TextStyle get() = label

    val buttonText: TextStyle get() = buttonDefault

    /**
     * link is the medium underlined link style in the scheme's link colour.
     */
    val link: TextStyle get() = linkMedium

    /**
     * display exposes d2 (size48, display family).
     */
    val display: TextStyle get() = d2

    /** Small text in the secondary text colour. */
    fun hint(): TextStyle = paragraphSmall.copy(color = h5Secondary.color)

    /**
     * Same object as CommonConfig(), with no colour change, unlike hint().
     */
    fun note(): TextStyle = paragraphSmall

    val textRegular14Bold: TextStyle get() = label

    /**
     * Built with copy on every read, so each read gives a new TextStyle: paragraphMedium's size
     * and weight with h5Secondary's colour, which BuildConfig sets to the scheme's secondary text
     * colour.
     */
    val textRegular14Grey: TextStyle get() = paragraphMedium.copy(color = h5Secondary.color)

    /**
     * Holds the factory, the dispatch entry point and the label decoders used by toString.
     */
    companion object {
        /** Entry point the permission screens resolve a style through: selector 0 (first plus second) is the subtitle. */
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            // args[0] must be an IncodeTextStyles; any other value fails the cast before a
            // selector is checked.
            val styles = args[0] as IncodeTextStyles
            // Only the sum of first and second is used. For example, first 3 and second -3 sum to
            // 0 and give subtitle, while first 1 and second 0 sum to 1 and throw.
            return when (first + second) {
                0 -> styles.subtitle
                else -> throw IllegalArgumentException("no text style under selector ${first + second}")
            }
        }

        // Keys fed to the decoders; STRING_KEY goes to decryptString and the others to
        // decryptIndexed.
        private const val STRING_KEY = 7685714821680438597L
        private const val TABLE_OFFSET = -1357198073
        private const val LENGTH_KEY = -524715932
        private const val CHAR_KEY = -259823979
        // XORed with table entries and with TABLE_OFFSET and LENGTH_KEY before those values are
        // used as offsets or length adjustments.
        private const val TABLE_MASK = 0x8c09094e0b97869L

        // Source tables for the decoders; methodName reads nameBytes, and decryptIndexed reads
        // byteTable, or shortTable when byteTable is null.
        private val nameBytes: ByteArray? = byteArrayOf()
        private val byteTable: ByteArray? = byteArrayOf()
        private val shortTable: ShortArray? = null

        // Builds the full scale in one pass. Sizes come from IncodeTypefaceTokens, and weights,
        // letter spacing and families come from config.typography, so a new theme only needs a
        // different config or scheme.
        fun BuildConfig(
            config: IncodeThemeConfig,
            scheme: IncodeColorScheme
        ): IncodeTextStyles {
            // Base for every style below; any style that sets no color keeps textBodyPrimary, and
            // any that sets no fontFamily keeps the text family.
            val defaultTextStyle = TextStyle.Default.copy(
                color = scheme.textBodyPrimary,
                fontFamily = config.typography.family.text
            )
            val typography = config.typography
            // d1 and d2 are the only styles that swap to the display family; both are extra bold,
            // and they differ in size (80 against 48) and letter spacing.
            val d1 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size80,
                fontWeight = typography.fontWeight.extraBold,
                fontFamily = typography.family.display,
                letterSpacing = typography.letterSpacing.medium
            )
            val d2 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size48,
                fontWeight = typography.fontWeight.extraBold,
                fontFamily = typography.family.display,
                letterSpacing = typography.letterSpacing.none
            )
            // h1 through h5 step down in size (32, 24, 20, 18, 16); h1, h2 and h3 are bold, and h4
            // and h5 are medium.
            val h1 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size32,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.large
            )
            val h2 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size24,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.none
            )
            // Unlike h2, which has no letter spacing, this uses large spacing, so it is more than
            // a colour swap of h2.
            val h2Invert = defaultTextStyle.copy(
                color = scheme.textBodyInvert,
                fontSize = IncodeTypefaceTokens.size24,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.large
            )
            val h3 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size20,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.medium
            )
            val h4 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size18,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.medium
            )
            val h5 = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size16,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.medium
            )
            // h5Invert and h5Secondary change only the colour of h5, to the inverted and the
            // secondary text colour.
            val h5Invert = defaultTextStyle.copy(
                color = scheme.textBodyInvert,
                fontSize = IncodeTypefaceTokens.size16,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.medium
            )
            val h5Secondary = defaultTextStyle.copy(
                color = scheme.textBodySecondary,
                fontSize = IncodeTypefaceTokens.size16,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.medium
            )
            // Buttons use no letter spacing; buttonDefault is size18, and the underlined variant
            // below drops to size16.
            val buttonDefault = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size18,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.none
            )
            val buttonDefaultU = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size16,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.none,
                textDecoration = TextDecoration.Underline
            )
            val label = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size14,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.none
            )
            // inputNumber at size26 is the only style between h2's 24 and h1's 32.
            val inputNumber = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size26,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.none
            )
            val input = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size18,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.none
            )
            // Paragraph styles pair size12 or size14 with regular weight, and the bold variants
            // use bold for small but extraBold for medium.
            val paragraphSmall = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size12,
                fontWeight = typography.fontWeight.regular,
                letterSpacing = typography.letterSpacing.medium
            )
            val paragraphSmallBold = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size12,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.medium
            )
            val paragraphMedium = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size14,
                fontWeight = typography.fontWeight.regular,
                letterSpacing = typography.letterSpacing.medium
            )
            val paragraphMediumBold = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size14,
                fontWeight = typography.fontWeight.extraBold,
                letterSpacing = typography.letterSpacing.medium
            )
            // Feedback styles are extraBold at size24 and size18.
            val feedbackBig = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size24,
                fontWeight = typography.fontWeight.extraBold,
                letterSpacing = typography.letterSpacing.medium
            )
            val feedbackSmall = defaultTextStyle.copy(
                fontSize = IncodeTypefaceTokens.size18,
                fontWeight = typography.fontWeight.extraBold,
                letterSpacing = typography.letterSpacing.medium
            )
            // All four link styles share the link colour and the underline and differ only in size
            // (12 or 14) and weight.
            val linkSmall = defaultTextStyle.copy(
                color = scheme.linkTextDefault,
                fontSize = IncodeTypefaceTokens.size12,
                fontWeight = typography.fontWeight.regular,
                letterSpacing = typography.letterSpacing.medium,
                textDecoration = TextDecoration.Underline
            )
            val linkSmallBold = defaultTextStyle.copy(
                color = scheme.linkTextDefault,
                fontSize = IncodeTypefaceTokens.size12,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.medium,
                textDecoration = TextDecoration.Underline
            )
            val linkMedium = defaultTextStyle.copy(
                color = scheme.linkTextDefault,
                fontSize = IncodeTypefaceTokens.size14,
                fontWeight = typography.fontWeight.medium,
                letterSpacing = typography.letterSpacing.medium,
                textDecoration = TextDecoration.Underline
            )
            val linkMediumBold = defaultTextStyle.copy(
                color = scheme.linkTextDefault,
                fontSize = IncodeTypefaceTokens.size14,
                fontWeight = typography.fontWeight.bold,
                letterSpacing = typography.letterSpacing.medium,
                textDecoration = TextDecoration.Underline
            )

            // Named arguments keep each local bound to the field of the same name, since all
            // twenty-five have the same type and a swap in positional order would not be caught at
            // compile time.
            return IncodeTextStyles(
                d1 = d1,
                d2 = d2,
                h1 = h1,
                h2 = h2,
                h2Invert = h2Invert,
                h3 = h3,
                h4 = h4,
                h5 = h5,
                h5Invert = h5Invert,
                h5Secondary = h5Secondary,
                buttonDefault = buttonDefault,
                buttonDefaultU = buttonDefaultU,
                label = label,
                inputNumber = inputNumber,
                input = input,
                paragraphSmall = paragraphSmall,
                paragraphSmallBold = paragraphSmallBold,
                paragraphMedium = paragraphMedium,
                paragraphMediumBold = paragraphMediumBold,
                feedbackBig = feedbackBig,
                feedbackSmall = feedbackSmall,
                linkSmall = linkSmall,
                linkSmallBold = linkSmallBold,
                linkMedium = linkMedium,
                linkMediumBold = linkMediumBold
            )
        }

        // Maps a number to 1, 0 or -1. NaN fails both comparisons and gives -1, and -0.0 equals
        // 0.0 and gives 0.
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Float form of the same mapping, with the same NaN and negative-zero results.
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        // Looks up a decoder method once, caches it by key and invokes it statically;
        // reflective failures are rethrown as their underlying cause.
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                // The cache is a map on CommonConfigBuilder shared by every decoder call, so a
                // Method is looked up once per key and reused afterwards.
                var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(key)
                if (method == null) {
                    // lookup runs only on a cache miss, so its class and name computations are
                    // skipped on later calls with the same key.
                    method = lookup()
                    CommonConfigBuilder.accessgetShowCloseButtonp.put(key, method)
                }
                // The receiver is null, so each cached Method must be static; args are spread as
                // its parameters in order.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws in an InvocationTargetException;
                // rethrowing the cause gives callers the target's own exception, and e itself is
                // rethrown when there is no cause.
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the name byte table.
        private fun methodName(seed: Int, offset: Int, base: Int): String {
            // The output length is 1 - seed*3 bytes. With seed 0 as every caller passes, count is
            // 0, so one byte (122 - base) is written, and the loop returns on its first pass
            // without reading source.
            var index = offset * 4 + 4
            val source = nameBytes
            val count = seed * 3
            var value = 122 - base
            val result = ByteArray(1 - count)
            val last = -count
            var position = -1
            // When the table is absent, the start value is shifted by the table index and the
            // index advances, which changes only the first byte.
            if (source == null) {
                value += index
                index++
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte is read as unsigned (0 to 255) and mapped straight to a char, so
                    // no platform charset is involved.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous one plus the next table entry, so the table
                // holds differences rather than characters.
                value += source!![index]
                index++
            }
        }

        // Decrypts an encoded label; the first four characters of the decoded buffer are a key prefix.
        private fun decryptString(encoded: String?, seed: Int): String {
            // The first decoding step returns a char buffer whose first four slots form the prefix
            // that the loop below mixes into each later character.
            val chars = StringDecoderState.values(STRING_KEY xor 0x8e22084c0e7873e5uL.toLong(), encoded?.toCharArray(), seed)
            val state = StringDecoderState()
            // Starting at 4 skips the prefix, which is mixed in but never output.
            state.ApiManager = 4
            while (state.ApiManager < chars.size) {
                // getCameraFacing holds the position counted from just after the prefix, so the
                // first output character is position 0.
                state.getCameraFacing = state.ApiManager - 4
                val position = state.ApiManager
                // Each character is XORed with one prefix character chosen by its index mod 4; for
                // example, index 9 uses prefix slot 1 and index 12 uses slot 0.
                val mixed = (chars[state.ApiManager].code xor chars[state.ApiManager % 4].code).toLong()
                // The mixed value, the relative position and STRING_KEY go to a reflected static
                // helper, and its Char result overwrites the buffer slot in place.
                chars[position] = invokeCached(
                    -1815179041,
                    arrayOf<Any?>(mixed, state.getCameraFacing.toLong(), STRING_KEY)
                ) {
                    (CommonConfigBuilder.BuildConfig(
                        79 - TextUtils.getTrimmedLength(""),
                        (48234 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        445 - ExpandableListView.getPackedPositionGroup(0L)
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                } as Char
                // Advances the decoder state to the next character
                invokeCached(-510646515, arrayOf<Any?>(state, state)) {
                    (CommonConfigBuilder.BuildConfig(
                        ExpandableListView.getPackedPositionType(0L) + 87,
                        signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                        signOf(ViewConfiguration.getScrollFriction()) + 954
                    ) as Class<*>).getMethod(methodName(0, 0, 6), Any::class.java, Any::class.java)
                }
            }
            // Drops the four-character prefix; a buffer of exactly four characters gives an empty
            // label.
            return String(chars, 4, chars.size - 4)
        }

        // Decrypts a label stored in the byte or short lookup tables.
        private fun decryptIndexed(lengthSeed: Int, xorKey: Byte, charSeed: Int, shift: Short, index: Int): String {
            // Decodes a label stored as a running sum of character differences, reading the tables
            // from the end back toward the start.
            val state = TableDecoderState()
            val builder = StringBuilder()
            // A reflected helper turns lengthSeed and LENGTH_KEY into the label length, or into -1
            // when the length must be read from a table.
            var length = invokeCached(-1293342587, arrayOf<Any?>(lengthSeed, LENGTH_KEY)) {
                (CommonConfigBuilder.BuildConfig(
                    39 - View.resolveSize(0, 0),
                    (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 17519).toChar(),
                    Color.argb(0, 0, 0, 0) + 1993
                ) as Class<*>).getMethod(methodName(0, 0, 0x37), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            // A length of -1 means the real length is read from the lookup tables
            val fromTable = if (length == -1) 1 else 0
            // fromTable is 1 or 0 and is added to the start position below, so a length read from
            // a table shifts where reading begins.
            if (fromTable != 0) {
                val source = byteTable
                if (source != null) {
                    for (value in source) {
                        invokeCached(-987807742, arrayOf<Any?>(value.toInt())) {
                            (CommonConfigBuilder.BuildConfig(
                                SystemClock.uptimeMillis().compareTo(0L) + 78,
                                (Color.alpha(0) + 11005).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 1579
                            ) as Class<*>).getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    // A reflected helper turns index and TABLE_OFFSET into the byte-table slot
                    // that holds the length.
                    val offset = invokeCached(-1293342587, arrayOf<Any?>(index, TABLE_OFFSET)) {
                        (CommonConfigBuilder.BuildConfig(
                            39 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ImageFormat.getBitsPerPixel(0) + 17521).toChar(),
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 1992
                        ) as Class<*>).getMethod(methodName(0, 0, 0x37), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    } as Int
                    // The stored length byte is unmasked with TABLE_MASK, narrowed to a byte,
                    // adjusted by the unmasked LENGTH_KEY and narrowed again, so the length wraps
                    // within -128 to 127.
                    length = ((source[offset].toLong() xor TABLE_MASK).toInt().toByte() +
                            (LENGTH_KEY.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                } else {
                    // Short-table form of the same length read; the slot is index plus the
                    // unmasked TABLE_OFFSET, and the result wraps within the short range.
                    length = ((shortTable!![index + (TABLE_OFFSET.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toShort() + (LENGTH_KEY.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips decoding, and the method returns an empty string.
            if (length > 0) {
                // BuildConfig is the read cursor; it starts at the end of the label's entries and
                // is decremented once per character.
                state.BuildConfig = index + length - 2 + (TABLE_OFFSET.toLong() xor TABLE_MASK).toInt() + fromTable
                // The helper receives the state and the builder and returns the builder; the first
                // character is then taken from state.getCameraFacing.
                val target = invokeCached(1823500468, arrayOf<Any?>(state, charSeed, CHAR_KEY, builder)) {
                    (CommonConfigBuilder.BuildConfig(
                        SystemClock.uptimeMillis().compareTo(0L) + 31,
                        (1 - signOf(ViewConfiguration.getScrollFriction())).toChar(),
                        2157 - TextUtils.getCapsMode("", 0, 0)
                    ) as Class<*>).getMethod(
                        methodName(0, 0, 0x33),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                } as StringBuilder
                target.append(state.getCameraFacing)
                // CameraFacing holds the previous character, which each later character is added
                // to.
                state.CameraFacing = state.getCameraFacing
                val hasTable = byteTable != null
                state.ApiManager = 1
                // Position 0 was appended above, so the loop runs from 1 to length - 1.
                while (state.ApiManager < length) {
                    if (hasTable) {
                        // The byte entry is unmasked, and value plus shift is wrapped back to a
                        // byte before the XOR. For example, 120 + 10 = 130 becomes -126, and with
                        // a previous code of 200 and xorKey 0 the next code is 74.
                        val value = (byteTable!![state.BuildConfig--].toLong() xor TABLE_MASK).toInt().toByte()
                        state.getCameraFacing =
                            (state.CameraFacing.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // Same step as above for the short table, where value plus shift wraps
                        // within the short range instead of the byte range.
                        val value = (shortTable!![state.BuildConfig--].toLong() xor TABLE_MASK).toInt().toShort()
                        state.getCameraFacing =
                            (state.CameraFacing.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    // An error in one difference shifts every character after it, because each
                    // character is built on the previous one.
                    builder.append(state.getCameraFacing)
                    state.CameraFacing = state.getCameraFacing
                    state.ApiManager++
                }
            }
            return builder.toString()
        }
    }

    /**
     * Structural equality over all twenty-five styles; because the class is final, the is check
     * only accepts this exact type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncodeTextStyles) {
            return false
        }
        // TextStyle compares by value, so two instances built from equal configs and schemes are
        // equal even when they are different objects.
        return d1 == other.d1 &&
                d2 == other.d2 &&
                h1 == other.h1 &&
                h2 == other.h2 &&
                h2Invert == other.h2Invert &&
                h3 == other.h3 &&
                h4 == other.h4 &&
                h5 == other.h5 &&
                h5Invert == other.h5Invert &&
                h5Secondary == other.h5Secondary &&
                buttonDefault == other.buttonDefault &&
                buttonDefaultU == other.buttonDefaultU &&
                label == other.label &&
                inputNumber == other.inputNumber &&
                input == other.input &&
                paragraphSmall == other.paragraphSmall &&
                paragraphSmallBold == other.paragraphSmallBold &&
                paragraphMedium == other.paragraphMedium &&
                paragraphMediumBold == other.paragraphMediumBold &&
                feedbackBig == other.feedbackBig &&
                feedbackSmall == other.feedbackSmall &&
                linkSmall == other.linkSmall &&
                linkSmallBold == other.linkSmallBold &&
                linkMedium == other.linkMedium &&
                linkMediumBold == other.linkMediumBold
    }

    /**
     * Uses the same twenty-five fields in the same order as equals, so equal instances hash alike;
     * Int overflow in the multiply-by-31 chain simply wraps.
     */
    override fun hashCode(): Int {
        var result = d1.hashCode()
        result = result * 31 + d2.hashCode()
        result = result * 31 + h1.hashCode()
        result = result * 31 + h2.hashCode()
        result = result * 31 + h2Invert.hashCode()
        result = result * 31 + h3.hashCode()
        result = result * 31 + h4.hashCode()
        result = result * 31 + h5.hashCode()
        result = result * 31 + h5Invert.hashCode()
        result = result * 31 + h5Secondary.hashCode()
        result = result * 31 + buttonDefault.hashCode()
        result = result * 31 + buttonDefaultU.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + inputNumber.hashCode()
        result = result * 31 + input.hashCode()
        result = result * 31 + paragraphSmall.hashCode()
        result = result * 31 + paragraphSmallBold.hashCode()
        result = result * 31 + paragraphMedium.hashCode()
        result = result * 31 + paragraphMediumBold.hashCode()
        result = result * 31 + feedbackBig.hashCode()
        result = result * 31 + feedbackSmall.hashCode()
        result = result * 31 + linkSmall.hashCode()
        result = result * 31 + linkSmallBold.hashCode()
        result = result * 31 + linkMedium.hashCode()
        result = result * 31 + linkMediumBold.hashCode()
        return result
    }

    // The field labels are stored encrypted and decoded on each call.
    override fun toString(): String {
        // 716 is only the starting capacity; the builder grows if the decoded labels and style
        // texts are longer.
        val builder = StringBuilder(716)
        // Each field is written as a decoded label followed by the style's own toString, in
        // constructor order; labels are interned, so repeated calls reuse one String per distinct
        // label.
        builder.append(decryptString("", ViewConfiguration.getWindowTouchSlop() shr 8).intern()).append(d1)
        builder.append(decryptString("", View.getDefaultSize(0, 0)).intern()).append(d2)
        // The decoder arguments come from platform calls on zero or empty inputs and are worked
        // out again on every toString call.
        builder.append(
            decryptIndexed(
                TextUtils.indexOf("", '0', 0, 0) - 13,
                TextUtils.indexOf("", "").toByte(),
                -272244432 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (TextUtils.indexOf("", "", 0) - 110).toShort(),
                -1336128878 - (ViewConfiguration.getScrollBarSize() shr 8)
            ).intern()
        ).append(h1)
        builder.append(
            decryptIndexed(
                TextUtils.indexOf("", "") - 14,
                TextUtils.getOffsetBefore("", 0).toByte(),
                TextUtils.indexOf("", "") - 272244432,
                (-102 - android.os.Process.getGidForName("")).toShort(),
                -1336128874 - TextUtils.indexOf("", '0')
            ).intern()
        ).append(h2)
        builder.append(decryptString("", ViewConfiguration.getFadingEdgeLength() shr 16).intern()).append(h2Invert)
        builder.append(decryptString("", 48 - AndroidCharacter.getMirror('0').code).intern()).append(h3)
        builder.append(
            decryptIndexed(
                Color.red(0) - 14,
                View.getDefaultSize(0, 0).toByte(),
                -272244432 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (12 - Color.green(0)).toShort(),
                -1336128868 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ).intern()
        ).append(h4)
        builder.append(decryptString("", signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0))).intern()).append(h5)
        builder.append(
            decryptIndexed(
                View.combineMeasuredStates(0, 0) - 14,
                ExpandableListView.getPackedPositionGroup(0L).toByte(),
                -272244432 - View.resolveSizeAndState(0, 0, 0),
                (-21 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toShort(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 1336128863
            ).intern()
        ).append(h5Invert)
        builder.append(
            decryptIndexed(
                (ViewConfiguration.getWindowTouchSlop() shr 8) - 14,
                (-1 - ImageFormat.getBitsPerPixel(0)).toByte(),
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 272244433,
                (-128 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toShort(),
                -1336128851 - android.os.Process.getElapsedCpuTime().compareTo(0L)
            ).intern()
        ).append(h5Secondary)
        builder.append(
            decryptIndexed(
                -14 - TextUtils.indexOf("", ""),
                (ImageFormat.getBitsPerPixel(0) + 1).toByte(),
                View.resolveSizeAndState(0, 0, 0) - 272244432,
                (-128 - View.resolveSizeAndState(0, 0, 0)).toShort(),
                -1336128837 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            ).intern()
        ).append(buttonDefault)
        builder.append(
            decryptIndexed(
                -14 - View.combineMeasuredStates(0, 0),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toByte(),
                Color.green(0) - 272244432,
                (-41 - TextUtils.getCapsMode("", 0, 0)).toShort(),
                SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1336128823
            ).intern()
        ).append(buttonDefaultU)
        builder.append(decryptString("", Color.alpha(0)).intern()).append(label)
        builder.append(
            decryptIndexed(
                KeyEvent.normalizeMetaState(0) - 14,
                (ViewConfiguration.getWindowTouchSlop() shr 8).toByte(),
                SystemClock.elapsedRealtime().compareTo(0L) - 272244433,
                (-9 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toShort(),
                -1336128805 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ).intern()
        ).append(inputNumber)
        builder.append(decryptString("", -1 - MotionEvent.axisFromString("")).intern()).append(input)
        builder.append(decryptString("", ViewConfiguration.getKeyRepeatDelay() shr 16).intern()).append(paragraphSmall)
        builder.append(decryptString("", View.MeasureSpec.getSize(0)).intern()).append(paragraphSmallBold)
        builder.append(
            decryptIndexed(
                -14 - TextUtils.indexOf("", "", 0, 0),
                View.getDefaultSize(0, 0).toByte(),
                -272244432 - TextUtils.getOffsetAfter("", 0),
                (19 - ImageFormat.getBitsPerPixel(0)).toShort(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) - 1336128791
            ).intern()
        ).append(paragraphMedium)
        builder.append(decryptString("", ViewConfiguration.getLongPressTimeout() shr 16).intern()).append(paragraphMediumBold)
        builder.append(
            decryptIndexed(
                signOf(TypedValue.complexToFraction(0, 0f, 0f)) - 14,
                TextUtils.indexOf("", "").toByte(),
                SystemClock.uptimeMillis().compareTo(0L) - 272244433,
                (ExpandableListView.getPackedPositionGroup(0L) - 123).toShort(),
                -1336128772 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
            ).intern()
        ).append(feedbackBig)
        builder.append(
            decryptIndexed(
                -14 - (ViewConfiguration.getPressedStateDuration() shr 16),
                Color.red(0).toByte(),
                -272244432 - Drawable.resolveOpacity(0, 0),
                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 97).toShort(),
                -1336128759 - View.resolveSize(0, 0)
            ).intern()
        ).append(feedbackSmall)
        builder.append(decryptString("", ViewConfiguration.getJumpTapTimeout() shr 16).intern()).append(linkSmall)
        builder.append(
            decryptIndexed(
                Color.rgb(0, 0, 0) + 16777202,
                (android.os.Process.getElapsedCpuTime().compareTo(0L) - 1).toByte(),
                -272244432 - Drawable.resolveOpacity(0, 0),
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2).toShort(),
                MotionEvent.axisFromString("") - 1336128742
            ).intern()
        ).append(linkSmallBold)
        builder.append(decryptString("", SystemClock.elapsedRealtime().compareTo(0L) - 1).intern()).append(linkMedium)
        builder.append(decryptString("", android.os.Process.myTid() shr 22).intern()).append(linkMediumBold)
        // The last label has no style after it and closes the output.
        builder.append(
            decryptIndexed(
                View.MeasureSpec.getSize(0) - 14,
                TextUtils.getTrimmedLength("").toByte(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 272244435,
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 26).toShort(),
                View.MeasureSpec.getMode(0) - 1336128727
            ).intern()
        )
        return builder.toString()
    }
}
