/*
 * Wraps reads of Lottie animation state, Compose composer values and float state behind one shared
 * dispatch call, and builds strings from a byte table held in file-level state. Each accessor puts
 * its argument in an array, passes a fixed pair of integer keys plus a third value, and casts the
 * result to the expected type. decryptString reads the table that initDecodeTable sets.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import com.airbnb.lottie.compose.LottieAnimationState

// String-decoding helpers and small Compose state accessors that forward to the shared dispatcher
// dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any?

private var decodeTable: ByteArray? = null
private var decodeSeed: Int = 0
private var charBuffer: CharArray? = null

/**
 * Falls back to 0.75f wherever no provider supplies a value.
 */
private val LocalFloat: ProvidableCompositionLocal<Float> =
    compositionLocalOf<Float> { 0.75f }

private var lastFrameTime: Long = 0L

internal var captureCount = 0

private fun lottieSpeed(state: LottieAnimationState): Float {
    // The third key is the current time truncated to an Int, and the as-cast throws
    // ClassCastException if dispatch returns a different type.
    return dispatch(arrayOf(state), 1993179407, -1993179407, System.currentTimeMillis().toInt()) as Float
}

private fun composerFloat(composer: Composer): Float {
    return dispatch(arrayOf(composer), 571947417, -571947416, System.currentTimeMillis().toInt()) as Float
}

private fun floatStateValue(state: MutableFloatState): Float {
    return dispatch(arrayOf(state), -1174344396, 1174344399, System.currentTimeMillis().toInt()) as Float
}

private fun lottieProgress(state: LottieAnimationState): Float {
    return dispatch(arrayOf(state), 244950146, -244950142, System.currentTimeMillis().toInt()) as Float
}

private fun drawFrame(composer: Composer, i: Int) {
    // Passes the frame index both inside the argument array and as the third key, and discards the
    // result.
    dispatch(arrayOf(composer, i), 1693881180, -1693881178, i)
}

private fun textStyleFor(composer: Composer): TextStyle {
    return dispatch(arrayOf(composer), 1950401324, -1950401319, System.currentTimeMillis().toInt()) as TextStyle
}

// Builds a string byte by byte, each byte derived from the previous one and the decode table
private fun decryptString(lengthKey: Int, offsetKey: Byte, valueKey: Short): String {
    var current = valueKey + 97
    val table = decodeTable
    var readIndex = offsetKey + 4
    // lengthKey must be zero or negative: 0 gives one byte, -2 gives nine.
    val length = 1 - lengthKey * 4
    val out = ByteArray(length)
    var pos: Int
    if (table == null) {
        pos = 0
        // With no table, the first byte is readIndex minus current instead of current itself.
        current = readIndex + -current
    } else {
        pos = 0
    }
    // Each pass writes current as a byte, then subtracts the next table entry to get the following
    // byte, stopping after length bytes; ISO-8859-1 maps each byte to exactly one char.
    while (true) {
        val next = pos + 1
        out[pos] = current.toByte()
        readIndex++
        if (next == length) {
            return String(out, Charsets.ISO_8859_1)
        }
        val delta = table!![readIndex]
        pos = next
        current += -delta
    }
}

internal fun initDecodeTable() {
    decodeTable = byteArrayOf()
    decodeSeed = 67
}

@Suppress("UNCHECKED_CAST")
private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
    // The unchecked cast lets a checked Throwable escape undeclared, so this never returns
    // normally.
    throw thrown as T
}
