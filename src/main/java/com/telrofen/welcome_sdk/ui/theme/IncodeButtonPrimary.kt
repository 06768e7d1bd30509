/*
 * Renders a Compose primary button styled from IncodeLegacyTheme. The container color follows the
 * pressed state of a remembered interaction source, and the text color follows isEnabled. While
 * isLoading is true the button is disabled and shows a progress indicator instead of the label.
 * The label's font shrinks across repeated layouts until the text fits the width. The preview
 * label comes from decodeString, which maps encoded input through a character table and subtracts
 * a key shift, using helper methods found by reflection, cached in CommonConfigBuilder.methodCache
 * and named by helperMethodName.
 */
package com.telrofen.welcome_sdk.ui.theme

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.CipherCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import java.lang.reflect.Method

/**
 * Characters that each encoded value indexes into; when non-null, decodeString first remaps every
 * entry through a reflected helper.
 */
private val decodeTable: CharArray? = charArrayOf()

/**
 * Passed to a reflected helper whose Int result is subtracted from every looked-up table
 * character.
 */
private val decodeKey = 1317680373

/**
 * Consulted only when decodesBytes is false; true selects the char-array path over the int-array
 * path.
 */
private val decodesChars = true

/**
 * When true, decodeString reads the bytes argument and returns before the other two paths are
 * reached.
 */
private val decodesBytes = true

/**
 * Values subtracted in turn from a running value to build each further byte of a helper method
 * name.
 */
private val methodNameBytes: ByteArray? = byteArrayOf()

@Preview
@Composable
private fun PreviewIncodeButtonPrimary() {
    // Color.blue(0) is 0, so the offset passed here is 127; decodesBytes routes this call through
    // the bytes path.
    IncodeButtonPrimary(
        text = decodeString(null, null, "", 127 - android.graphics.Color.blue(0)).intern(),
        isEnabled = true,
        onClick = {}
    )
}

/**
 * Callers own isEnabled and isLoading; the button derives its colors, font size and clickability
 * from them on each recomposition.
 */
@Composable
fun IncodeButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition and receives the Button's press
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val componentPrimaryMain = if (isPressed) {
        IncodeLegacyTheme.Color.buttonPressedColor
    } else {
        IncodeLegacyTheme.Color.buttonColor
    }
    // The disabled container color applies whenever buttonEnabled is false, which includes the
    // loading state.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = componentPrimaryMain,
        disabledContainerColor = IncodeLegacyTheme.Color.buttonDisabledColor
    )
    val appTextHighContrast = IncodeLegacyTheme.Typography.buttonTextStyle
    val componentTextButtonPrimary = if (isEnabled) {
        IncodeLegacyTheme.Color.buttonTextColor
    } else {
        IncodeLegacyTheme.Color.buttonDisabledTextColor
    }
    val newState = appTextHighContrast.copy(color = componentTextButtonPrimary)
    // Remembered from the first composition, so the shrunken size persists; the current text color
    // is reapplied at the Text call.
    var textStyle by remember { mutableStateOf(newState) }
    // set once the laid out text no longer overflows the button width
    var isTextFitted by remember { mutableStateOf(false) }
    // Loading disables the button even when isEnabled is true, so clicks are ignored while the
    // indicator shows.
    val buttonEnabled = isEnabled && !isLoading
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
        enabled = buttonEnabled,
        shape = RoundedCornerShape(32.dp),
        colors = buttonColors,
        interactionSource = interactionSource
    ) {
        if (!isLoading) {
            // Each overflowing layout writes a smaller textStyle, which recomposes and lays out
            // again: 20sp becomes 18sp, then 16.2sp, until didOverflowWidth is false. The size is
            // never grown back.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 12.dp),
                onTextLayout = { result ->
                    if (!result.didOverflowWidth) {
                        isTextFitted = true
                    } else {
                        // shrink the font by 10% on each layout that still overflows
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                    }
                },
                style = textStyle.copy(color = componentTextButtonPrimary)
            )
        } else {
            // Replaces the label, vertically centered in the button's row, and drawn in the
            // enabled text color.
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
                color = IncodeLegacyTheme.Color.buttonTextColor,
                trackColor = Color.Transparent
            )
        }
    }
}

// Decodes a protected string literal using helper methods resolved by reflection.
private fun decodeString(chars: String?, codes: IntArray?, bytes: String?, offset: Int): String {
    val byteData = bytes?.toByteArray(charset(""))
    val charData = chars?.toCharArray()
    // Holds index and length for the loops below; the step helper receives it and advances index.
    val cursor = CipherCursor()
    var table: CharArray? = decodeTable
    try {
        if (table != null) {
            val mapped = CharArray(table.size)
            for (position in table.indices) {
                // Reflection runs only while the cache has no entry for this key; later calls
                // reuse the stored Method.
                var method = CommonConfigBuilder.methodCache.get(74796453)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        KeyEvent.getDeadChar(0, 0) + 41,
                        KeyEvent.normalizeMetaState(0).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 3611
                    ) as Class<*>
                    method = owner.getMethod(helperMethodName(0, 1, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(74796453, method)
                }
                // Each table character goes in as its Int code and must come back as a Char, or
                // the cast throws.
                mapped[position] = (method as Method).invoke(null, table[position].code) as Char
            }
            table = mapped
        }
        var keyMethod = CommonConfigBuilder.methodCache.get(1504177578)
        if (keyMethod == null) {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val owner = CommonConfigBuilder.resolveClass(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 67,
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 1926
            ) as Class<*>
            keyMethod = owner.getMethod(helperMethodName(0, 0, 0), Int::class.javaPrimitiveType)
            CommonConfigBuilder.methodCache.put(1504177578, keyMethod)
        }
        // One shift for the whole string, subtracted from every decoded character below.
        val keyShift = (keyMethod as Method).invoke(null, decodeKey) as Int
        if (decodesBytes) {
            val data = byteData!!
            cursor.length = data.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            // The loop has no increment of its own; it ends only because the reflected step helper
            // advances cursor.index.
            while (cursor.index < cursor.length) {
                // Input is read in reverse: for length 3, decoded[0] takes data[2]; the byte plus
                // offset selects the table entry.
                decoded[cursor.index] =
                    (table!![data[cursor.length - 1 - cursor.index] + offset].code - keyShift).toChar()
                // the resolved helper steps the cursor
                var stepMethod = CommonConfigBuilder.methodCache.get(-1362111163)
                if (stepMethod == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        34 - android.graphics.Color.red(0),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 2646
                    ) as Class<*>
                    stepMethod = owner.getMethod(helperMethodName(0, 2, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-1362111163, stepMethod)
                }
                (stepMethod as Method).invoke(null, cursor, cursor)
            }
            return String(decoded)
        }
        if (!decodesChars) {
            // On this path the offset is subtracted from each int, and the index is advanced
            // locally.
            val data = codes!!
            cursor.length = data.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![data[cursor.length - 1 - cursor.index] - offset].code - keyShift).toChar()
                cursor.index++
            }
            return String(decoded)
        }
        // Char path: each character code minus offset indexes the table, again reading from the
        // end.
        val data = charData!!
        cursor.length = data.size
        val decoded = CharArray(cursor.length)
        cursor.index = 0
        while (cursor.index < cursor.length) {
            decoded[cursor.index] =
                (table!![data[cursor.length - 1 - cursor.index].code - offset].code - keyShift).toChar()
            // the resolved helper steps the cursor
            var stepMethod = CommonConfigBuilder.methodCache.get(-1362111163)
            if (stepMethod == null) {
                val owner = CommonConfigBuilder.resolveClass(
                    34 - TextUtils.getOffsetBefore("", 0),
                    TextUtils.indexOf("", "", 0).toChar(),
                    TextUtils.indexOf("", "") + 2646
                ) as Class<*>
                stepMethod = owner.getMethod(helperMethodName(0, 2, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(-1362111163, stepMethod)
            }
            (stepMethod as Method).invoke(null, cursor, cursor)
        }
        return String(decoded)
    } catch (e: Throwable) {
        // Method.invoke wraps a helper's exception in InvocationTargetException; rethrowing the
        // cause surfaces the original exception.
        throw e.cause ?: e
    }
}

// Builds the name of a reflectively resolved helper method from the name table.
private fun helperMethodName(seed: Int, shift: Int, length: Int): String {
    // Starting table position; seed 0 gives 4, seed 1 gives 2.
    var position = 4 - seed * 2
    val table = methodNameBytes
    // The result holds length*4 + 1 bytes; every call here passes length 0, so one byte is written
    // and the table is never read.
    val last = length * 4
    // The first byte is shift + 119, so shifts 0, 1 and 2 give 119, 120 and 121.
    var value = shift + 119
    val result = ByteArray(last + 1)
    val index0 = 0
    var index = index0
    if (table == null) {
        // With no table the start value becomes position minus value: seed 0 and shift 0 give 4 -
        // 119 = -115.
        value = position + -value
        position++
    }
    while (true) {
        // toByte keeps only the low 8 bits of the running value.
        result[index] = value.toByte()
        if (index == last) {
            // one char per byte with a zero high byte
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        index++
        value += -table!![position]
        position++
    }
}
