/*
 * Renders a consent checkbox card whose label comes from CheckboxState text through
 * ClickableString, and opens a link when an annotated span of that label is tapped. On a tap,
 * openLink gets an annotation tag and an intent action from decodeChars, which writes each result
 * into slot 0 of an array the caller supplies. decodeChars slices a character table and runs each
 * character through static methods that it looks up by reflection and caches in
 * CommonConfigBuilder.methodCache under fixed integer keys. It then applies rotation, reversal and
 * a subtraction shift, in that order. decodeBytesAt builds reflective method names from a byte
 * table as running sums.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.commons.utils.ClickableString
import com.telrofen.welcome_sdk.ui.combined_consent.CheckboxState

import java.lang.reflect.Method

/**
 * Stateless: the checked look comes only from state.isChecked, and a toggle leaves through
 * onCheckedChange, so the caller must feed the new state back for the box to change.
 */
@Composable
fun MarkdownCheckbox(
    state: CheckboxState,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Read during composition because LocalContext.current is only readable inside a composable;
    // the click lambda captures it for later use.
    val context = LocalContext.current
    // The same AnnotatedString instance goes to ClickableText and to openLink, so the tapped
    // offset indexes into exactly the annotations that were drawn.
    val annotated = ClickableString.toAnnotatedString(state.text)
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .background(
                color = LegacyColors.cardBackground(),
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // This Box draws the visible square, with primary fill and border when checked and a
            // white fill with an outline border otherwise; clip keeps the checkbox's ripple inside
            // the 8 dp corners.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = if (state.isChecked)
                            LegacyColors.primary()
                        else
                            Color.White,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (state.isChecked)
                            LegacyColors.primary()
                        else
                            LegacyColors.outline(),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Transparent checked and unchecked colors hide the Material checkbox's own box,
                // so only the outer Box's drawing shows under the checkmark.
                Checkbox(
                    checked = state.isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.fillMaxSize(),
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color.Transparent,
                        uncheckedColor = Color.Transparent
                    )
                )
            }

            Spacer(Modifier.width(12.dp))

            // A tap yields a character offset, not a URL; openLink maps that offset back to an
            // annotation.
            ClickableText(
                text = annotated,
                style = IncodeTheme.textStyles.body,
                onClick = { offset -> openLink(annotated, context, offset) },
            )
        }
    }
}

private fun openLink(
    annotated: AnnotatedString,
    context: Context,
    clickedCharOffset: Int,
) {
    val tagResult = arrayOfNulls<Any>(1)
    decodeChars("", intArrayOf(), true, tagResult)
    // With start and end both at the clicked offset, only annotations whose range covers that one
    // character match; firstOrNull picks the first of overlapping ones, and return leaves without
    // starting anything when the tap misses every span.
    val clickedAnnotation = annotated.getStringAnnotations(
        tag = (tagResult[0] as String).intern(),
        start = clickedCharOffset,
        end = clickedCharOffset,
    ).firstOrNull() ?: return

    val actionResult = arrayOfNulls<Any>(1)
    // A null raw value makes decodeChars skip its per-position reflective pass, so only slicing,
    // rotation, reversal and shift shape this string.
    decodeChars(null, intArrayOf(), true, actionResult)
    // The annotation's item string is parsed as the intent's data URI, paired with the action
    // decoded above.
    val intent = Intent(
        (actionResult[0] as String).intern(),
        Uri.parse(clickedAnnotation.item),
    )
    context.startActivity(intent)
}

// Character table the strings are decoded from
private val decodeTable: CharArray? = charArrayOf()

// Byte table the reflective method names are built from
private val stringTable: ByteArray? = byteArrayOf()

/**
 * Builds halfLength*2+1 bytes: byte 0 is seed+107, and each later byte adds the next table byte,
 * read from position+5 onward, to the running value; for halfLength 1 the three bytes are v,
 * v+t[p+5], v+t[p+5]+t[p+6], where v is seed+107 and p is position.
 */
private fun decodeBytesAt(halfLength: Short, seed: Byte, position: Int): String {
    var value = seed + 107
    var index = position + 4
    val size = halfLength * 2 + 1
    val table = stringTable
    val result = ByteArray(size)
    // A null table replaces the start value with size+index, that is halfLength*2+1 plus
    // position+4.
    if (table == null) {
        value = size + index
    }
    var i = 0
    while (true) {
        val next = i + 1
        index++
        result[i] = value.toByte()
        if (next == size) {
            // Each byte becomes one char, taken as unsigned
            return String(result, Charsets.ISO_8859_1)
        }
        // Table bytes are signed, so each step moves the running value by -128 to 127.
        value = table!![index] + value
        i = next
    }
}

/**
 * key holds offset, length, shift and rotation in slots 0 to 3; the string is returned through
 * result[0] rather than as a return value.
 */
private fun decodeChars(raw: String?, key: IntArray, reverse: Boolean, result: Array<Any?>) {
    // The bytes act as per-position flags: only whether a byte equals 1 matters, choosing which of
    // two reflective transforms applies to the character at the same index.
    val bytes = raw?.toByteArray(charset(""))
    val cursor = CharCursor()
    val offset = key[0]
    val length = key[1]
    val shift = key[2]
    val rotation = key[3]
    var table = decodeTable
    // Every character of the table is transformed on each call, not just the slice used; the cache
    // saves the method lookup but not the per-character invoke.
    if (table != null) {
        val mapped = CharArray(table.size)
        for (k in table.indices) {
            // Each table char goes through a transform resolved by reflection and cached
            val value = try {
                val args = arrayOf<Any?>(table[k].code)
                // The first call resolves and stores the Method under this fixed key, and later
                // calls reuse it.
                var method = CommonConfigBuilder.methodCache.get(-988135443)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val type = CommonConfigBuilder.resolveClass(
                        79 - View.MeasureSpec.getSize(0),
                        (11004 - android.os.Process.getGidForName("")).toChar(),
                        1580 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    val tableLength = stringTable!!.size.toByte()
                    method = type.getMethod(
                        decodeBytesAt(0, tableLength, (tableLength - 5).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-988135443, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so its cause is rethrown to surface the original;
                // lookup failures have no cause and are rethrown as they are.
                throw e.cause ?: e
            }
            mapped[k] = value
        }
        table = mapped
    }
    var chars = CharArray(length)
    // Takes table[offset] up to table[offset+length-1]; a slice past the table's end throws.
    System.arraycopy(table, offset, chars, 0, length)
    if (bytes != null) {
        val decoded = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
            if (bytes[cursor.index].toInt() == 1) {
                val position = cursor.index
                val current = chars[cursor.index]
                val value = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = previous.code
                    args[0] = current.code
                    var method = CommonConfigBuilder.methodCache.get(-1513621233)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            74 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (TextUtils.getTrimmedLength("") + 30965).toChar(),
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 371
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1513621233, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = value
            } else {
                val position = cursor.index
                val current = chars[cursor.index]
                val value = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = previous.code
                    args[0] = current.code
                    var method = CommonConfigBuilder.methodCache.get(-152933715)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = CommonConfigBuilder.resolveClass(
                            android.graphics.Color.green(0) + 39,
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 17520).toChar(),
                            1993 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = type.getMethod(
                            decodeBytesAt(0, 0, -1),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-152933715, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = value
            }
            // The chain uses the decoded character, not the source character, so a change at one
            // position alters every later one.
            previous = decoded[cursor.index]
            // Advances the cursor
            try {
                // The while condition only ends because this reflective call, given the cursor
                // twice, moves cursor.index; the loop has no other increment.
                var method = CommonConfigBuilder.methodCache.get(656832001)
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val type = CommonConfigBuilder.resolveClass(
                        42 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                        (TextUtils.getTrimmedLength("") + 48504).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 2072
                    ) as Class<*>
                    method = type.getMethod(decodeBytesAt(0, 3, -1), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(656832001, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        chars = decoded
    }
    // Rotates left by rotation: for length 5 and rotation 2, abcde becomes cdeab, since the first
    // two characters move to positions 3 and 4 and the other three shift to the front.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
    }
    // Reversal runs after rotation, so swapping these two blocks would give a different string for
    // any nonzero rotation.
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            reversed[cursor.index] = chars[length - cursor.index - 1]
            cursor.index++
        }
        chars = reversed
    }
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            // Subtracts shift from each character code, for example 'd' minus 3 gives 'a'; a zero
            // or negative shift leaves the characters unchanged.
            chars[cursor.index] = chars[cursor.index] - shift
            cursor.index++
        }
    }
    // A new String is built on each call, and openLink interns it before use.
    result[0] = String(chars)
}
