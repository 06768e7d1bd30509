/*
 * Renders a searchable country list in Compose and supplies, through a private companion routine,
 * the decoded text used as the search icon's content description. The companion's decode turns an
 * encoded char string into plain text in three stages. First it maps every cipher table entry and
 * the key through a reflectively loaded static method. Then it rewrites the string two chars at a
 * time using row and column positions within that table, and finally it XORs each char with a
 * fixed mask. Reflective methods are kept in CommonConfigBuilder.methodCache, so a class is loaded
 * and getMethod runs only when a cache key is missing. invoke() draws from the
 * FormsCountrySelectorUiState it was built with and reports typing and taps back through the
 * constructor callbacks.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairDecoderState
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView
import java.lang.reflect.Method

internal class CountryPickerLambda(
    private val state: FormsCountrySelectorUiState,
    private val onSearch: (searchTerm: String, currentValue: String) -> Unit,
    private val onSelect: (String) -> Unit,
    private val onCountry: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit
) : @Composable () -> Unit {

    /**
     * Companion fields are shared by every instance and are not synchronized; decode both reads
     * and writes the guard counters.
     */
    companion object {
        /**
         * Source bytes for decodeMethodName, which produces each byte from the one before it minus
         * the next entry of this array.
         */
        private var decoderBytes: ByteArray? = byteArrayOf()
        /**
         * decodeGuardA and decodeGuardB are counters that decode updates in turn; after each
         * update the counter is kept in 0..127 by % 128.
         */
        private var decodeGuardA = 0
        private var decodeGuardB = 1
        /**
         * Table whose entries decode maps first and then indexes as rows of key.code columns, at
         * position row * key.code + column.
         */
        private var cipherTable: CharArray? = charArrayOf()
        /**
         * Key char whose mapped code becomes the row width used by every table index computed in
         * decode.
         */
        private var cipherKey: Char = '\u599c'

        // Decodes an encoded string pairwise through the cipher table and stores it in out[0].
        private fun decode(length: Int, encoded: String, offset: Byte, out: Array<Any?>) {
            // The result is written into out[0] rather than returned, so callers pass a one-slot
            // array. length is the number of chars produced, and offset is subtracted from chars
            // that are copied without a table lookup. With decodeGuardB at its initial 1, guard is
            // 36, so decodeGuardA becomes 36 and decoding continues.
            val guard = decodeGuardB + 35
            decodeGuardA = guard % 128
            if (guard % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            // Apart from the same-row column shift, this method never assigns pair's row and
            // column fields; it only reads them. Their values therefore come from the reflective
            // helpers that receive pair as arguments.
            val pair = PairDecoderState()
            var table = cipherTable
            // Each entry is replaced by the cached static method's result for its code, and the
            // results go into a new array, so cipherTable itself keeps its contents.
            if (table != null) {
                val tableLength = table.size
                val decodedTable = CharArray(tableLength)
                for (index in 0 until tableLength) {
                    val tableChar = table[index]
                    val decodedChar: Char
                    try {
                        val args = arrayOf<Any?>(tableChar.code)
                        // On a cache miss, the class is loaded through
                        // CommonConfigBuilder.loadClass with arguments computed from platform
                        // calls, a static method taking one int is resolved, and it is stored
                        // under this key.
                        var method: Any? = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val target = CommonConfigBuilder.loadClass(
                                48 - currentThreadTimeMillis.compareTo(-1L),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                View.MeasureSpec.getMode(0) + 2718
                            ) as Class<*>
                            method = target.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        // The call is static, with a null receiver, and the result is cast to
                        // Char, so any other return type fails with ClassCastException.
                        decodedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // error, and an exception with no cause is rethrown unchanged.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decodedChar
                }
                table = decodedTable
            }
            val key: Char
            try {
                val args = arrayOf<Any?>(cipherKey.code)
                // This uses the same cache key as the table mapping, so the method resolved there
                // is reused for the key char. This loading branch runs only when the table step
                // left the cache empty, for example when cipherTable is null.
                var method: Any? = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val target = CommonConfigBuilder.loadClass(
                        Color.green(0) + 47,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        2718 - (Process.myTid() shr 22)
                    ) as Class<*>
                    method = target.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                key = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairEnd: Int
            // An odd length leaves the last char without a partner, so it is shifted by offset
            // alone and the pair loop stops one char early. For example, length 7 gives pairEnd 6,
            // pairs at 0, 2 and 4, and char 6 handled here.
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = (chars[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // The loop is skipped when no full pair exists, as for length 0 or 1.
            if (pairEnd > 1) {
                pair.index = 0
                while (pair.index < pairEnd) {
                    pair.firstChar = chars[pair.index]
                    pair.secondChar = chars[pair.index + 1]
                    // Two equal chars get no table lookup; each is only shifted down by offset.
                    if (pair.firstChar == pair.secondChar) {
                        val pairGuard = decodeGuardA + 99
                        decodeGuardB = pairGuard % 128
                        decoded[pair.index] = (pair.firstChar.code - offset).toChar()
                        decoded[pair.index + 1] = (pair.secondChar.code - offset).toChar()
                    } else {
                        val column: Int
                        try {
                            val args = arrayOf<Any?>(
                                pair, pair, key.code, pair, pair, key.code, pair,
                                pair, key.code, pair, pair, key.code, pair
                            )
                            // Resolves a static method that takes pair and the key code in a
                            // repeated pattern and returns a column. Its result, compared with
                            // pair.secondColumn, picks which of the branches below runs.
                            var method: Any? = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val target = CommonConfigBuilder.loadClass(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 50,
                                    (packedPositionForChild.compareTo(0L) + 1).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 3217
                                ) as Class<*>
                                method = target.getMethod(
                                    decodeMethodName(0, 0, 2),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            column = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Three cases follow: the helper's column matches secondColumn, the two
                        // chars share a row, or neither holds.
                        if (column == pair.secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    pair, pair, key.code, key.code, pair, pair,
                                    key.code, key.code, pair, key.code, pair
                                )
                                // A second helper computes the first output index, while the
                                // second index is computed directly as secondRow * key.code +
                                // secondColumn.
                                var method: Any? = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val classIndex = 73 - ImageFormat.getBitsPerPixel(0)
                                    val classChar = TextUtils.getCapsMode("", 0, 0).toChar()
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    method = (CommonConfigBuilder.loadClass(
                                        classIndex,
                                        classChar,
                                        packedPositionForGroup.compareTo(0L) + 145
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = pair.secondRow * key.code + pair.secondColumn
                            decoded[pair.index] = table!![firstIndex]
                            decoded[pair.index + 1] = table!![secondIndex]
                        } else if (pair.firstRow == pair.secondRow) {
                            // Same row: each column moves back by one and wraps, and adding
                            // key.code - 1 before % keeps the value non-negative. With a key code
                            // of 5, column 0 becomes (0 + 4) % 5 = 4 and column 3 becomes 2.
                            // pair's columns are overwritten in place.
                            pair.firstColumn = (pair.firstColumn + key.code - 1) % key.code
                            pair.secondColumn = (pair.secondColumn + key.code - 1) % key.code
                            val firstIndex = pair.firstRow * key.code + pair.firstColumn
                            val secondIndex = pair.secondRow * key.code + pair.secondColumn
                            decoded[pair.index] = table!![firstIndex]
                            decoded[pair.index + 1] = table!![secondIndex]
                        } else {
                            // Different rows and columns: each char keeps its row and takes the
                            // other's column, the opposite corners of the rectangle the two
                            // positions span. With width 5, positions (1,2) and (3,4) map to
                            // indexes 1*5+4 = 9 and 3*5+2 = 17.
                            val firstIndex = pair.firstRow * key.code + pair.secondColumn
                            val secondIndex = pair.secondRow * key.code + pair.firstColumn
                            decoded[pair.index] = table!![firstIndex]
                            decoded[pair.index + 1] = table!![secondIndex]
                        }
                    }
                    // Each iteration consumes exactly two chars.
                    pair.index += 2
                }
            }
            // Every produced char, including the odd tail and equal-pair chars, is XORed with
            // 0x359a as the last step.
            for (charIndex in 0 until length) {
                decoded[charIndex] = (decoded[charIndex].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Builds a reflective method name from the decoder bytes.
        private fun decodeMethodName(start: Int, count: Int, shift: Short): String {
            // Produces count * 2 + 1 bytes. The first byte is 104 - shift, and each later byte is
            // the previous value minus decoderBytes[position], where position starts at 4 - start
            // * 3 and moves forward by one. A count of 0 yields a single byte and never reads
            // decoderBytes.
            var value = 104 - shift
            var position = 4 - start * 3
            val source = decoderBytes
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var index: Int
            // When decoderBytes is null, the starting value and position are derived from last and
            // position instead of from shift and start.
            if (source == null) {
                value = last + -position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // Each byte maps to the char of the same low byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // The subtraction is done on Int, so value can leave the byte range; toByte keeps
                // only its low 8 bits.
                value += -source!![position]
                position++
                index = next
            }
        }
    }

    @Composable
    override fun invoke() {
        // Box centers its single Column child, which fills the available size and stacks the
        // search row, a divider and the country list from the top.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // focusManager is read during composition so the row click lambdas can clear focus
                // later. The remembered interactionSource keeps the same instance for the text
                // field across recompositions.
                val focusManager = LocalFocusManager.current
                val interactionSource = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.width(8.0.dp))
                        // When an answer is set, the chosen country's flag emoji replaces the
                        // search icon. Otherwise the icon's content description is decoded each
                        // time this branch composes.
                        state.answer?.let { answer ->
                            EmojiView(
                                answer.flagEmoji,
                                IncodeLegacyTheme.Typography.searchFieldStyle
                            )
                        } ?: run {
                            val contentDescription = arrayOfNulls<Any>(1)
                            // The length and offset arguments are computed from platform calls,
                            // and the decoded string lands in contentDescription[0].
                            decode(
                                (ViewConfiguration.getTapTimeout() shr 16) + 6,
                                "",
                                (TextUtils.lastIndexOf("", '0', 0) + 116).toByte(),
                                contentDescription
                            )
                            // intern returns the pooled canonical instance of the decoded text.
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = (contentDescription[0] as String).intern(),
                                tint = IncodeLegacyTheme.Color.searchIconTint
                            )
                        }
                        Spacer(modifier = Modifier.width(8.0.dp))
                        // The field is controlled: it shows state.searchedText, and onValueChange
                        // forwards the new text together with the text shown before the edit.
                        // Typing therefore has no visible effect until state with a new
                        // searchedText is supplied.
                        BasicTextField(
                            value = state.searchedText,
                            onValueChange = { value -> onSearch(value, state.searchedText) },
                            modifier = Modifier
                                .background(
                                    color = IncodeLegacyTheme.Color.searchFieldBackground
                                )
                                .fillMaxWidth(),
                            textStyle = IncodeLegacyTheme.Typography.searchFieldStyle.copy(
                                fontWeight = FontWeight.SemiBold
                            ),
                            singleLine = true,
                            interactionSource = interactionSource
                        ) { innerTextField ->
                            innerTextField()
                        }
                    }
                    val dividerColor = IncodeLegacyTheme.Color.dividerColor
                    // A 2 dp divider in the theme's divider color separates the search row from
                    // the list.
                    Divider(thickness = 2.0.dp, color = dividerColor)
                    LazyColumn {
                        // Rows are identified by position only, because items is called without a
                        // key.
                        items(state.countries) { country ->
                            Text(
                                text = country.name,
                                modifier = Modifier.clickable {
                                    // Clearing focus first releases the search field before
                                    // onCountry receives the tapped country's name and its
                                    // CountryUiState.
                                    focusManager.clearFocus()
                                    onCountry(country.name, country)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
