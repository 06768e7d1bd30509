/*
 * Shows raw phone input in a Compose text field as a formatted number, built by feeding each
 * non-separator character to a libphonenumber as-you-type formatter. filter runs transform on the
 * raw text, shows the formatter's output, and answers cursor queries from two offset tables that
 * transform builds from that output. The formatter is state shared across calls and is cleared at
 * the start of every transform, so each call reformats the whole text from scratch.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms

import android.telephony.PhoneNumberUtils
import android.text.Selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberVisualTransformation(
    countryCode: String = "",
    phoneNumberUtil: PhoneNumberUtil
) : VisualTransformation {

    /**
     * Created once per instance for the given region code and reused by every filter call.
     */
    private val formatter = phoneNumberUtil.getAsYouTypeFormatter(countryCode)

    override fun filter(text: AnnotatedString): TransformedText {
        val transformation = transform(text, Selection.getSelectionEnd(text))

        val transformedText = AnnotatedString(transformation.formatted ?: "")

        val offsetMapping = object : OffsetMapping {

            override fun originalToTransformed(offset: Int): Int {
                // Offsets outside the table are clamped to its indices, so they map to the first
                // or last entry instead of throwing.
                return transformation
                    .originalToTransformed[offset.coerceIn(transformation.originalToTransformed.indices)]
            }

            override fun transformedToOriginal(offset: Int): Int {
                return transformation
                    .transformedToOriginal[offset.coerceIn(transformation.transformedToOriginal.indices)]
            }
        }

        return TransformedText(transformedText, offsetMapping)
    }

    private fun transform(text: CharSequence, selectionEnd: Int): Transformation {
        formatter.clear()
        // Index of the character right before the cursor
        val cursorIndex = selectionEnd - 1
        var rememberNextPosition = false
        // The null character means that no non-separator has been seen yet.
        var lastNonSeparator = '\u0000'
        var formattedText: String? = null

        var index = 0
        while (index < text.length) {
            val nextChar = text[index]
            // Each non-separator is fed one step late, when the next one is found, so a flag set
            // at the cursor index applies to the non-separator at or just before the cursor.
            if (PhoneNumberUtils.isNonSeparator(nextChar)) {
                if (lastNonSeparator != '\u0000') {
                    formattedText = formatDigit(lastNonSeparator, rememberNextPosition)
                    rememberNextPosition = false
                }
                lastNonSeparator = nextChar
            }
            if (index == cursorIndex) {
                rememberNextPosition = true
            }
            index += 1
        }

        // Feeds the final held character; with no non-separators at all, formattedText stays null
        // and the display is empty.
        if (lastNonSeparator != '\u0000') {
            formattedText = formatDigit(lastNonSeparator, rememberNextPosition)
        }

        // Offset tables between the raw input and the formatted text
        val originalToTransformedList = mutableListOf<Int>()
        val transformedToOriginalList = mutableListOf<Int>()
        formattedText?.let { formatted ->
            var indexAfterSeparatorCount = 0
            var transformedCount = 0

            // For "12 3" this loop gives originalToTransformed [0,1,3] and transformedToOriginal
            // [0,1,1,2]; a separator maps back to the raw index of the digit after it.
            for (char in formatted) {
                if (PhoneNumberUtils.isNonSeparator(char)) {
                    originalToTransformedList.add(transformedCount)
                } else {
                    indexAfterSeparatorCount += 1
                }
                transformedToOriginalList.add((transformedCount - indexAfterSeparatorCount).coerceAtLeast(0))
                transformedCount += 1
            }
        }

        // Adds an entry for the offset just past the last character, so "12 3" ends with tables
        // [0,1,3,4] and [0,1,1,2,3]; empty output gives [0] for both.
        originalToTransformedList.add(originalToTransformedList.maxOrNull()?.plus(1) ?: 0)
        transformedToOriginalList.add(transformedToOriginalList.maxOrNull()?.plus(1) ?: 0)

        return Transformation(
            formattedText,
            originalToTransformedList,
            transformedToOriginalList
        )
    }

    /**
     * The remembering variant makes the formatter track where this digit lands in its output.
     */
    private fun formatDigit(digit: Char, rememberPosition: Boolean): String? {
        return if (rememberPosition) {
            formatter.inputDigitAndRememberPosition(digit)
        } else {
            formatter.inputDigit(digit)
        }
    }

    /**
     * Holds the text to display plus both lookup tables, each indexed by offset.
     */
    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
