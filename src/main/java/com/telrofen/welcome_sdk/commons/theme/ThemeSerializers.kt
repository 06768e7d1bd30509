/*
 * Converts Compose FontWeight values to and from string names. fontWeightToString produces each
 * supported weight's name with one of two private string decoders. fontWeightFromString lowercases
 * the input, switches on its hash code, decodes the candidate name and compares it before
 * returning a weight. Both decoders write their result into a one-element out array and look up
 * helper methods by reflection, keeping each Method in CommonConfigBuilder.reflectionCache under a
 * fixed integer key so later calls can reuse it. Unsupported values in either direction throw
 * IllegalArgumentException whose message begins with the offending value.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.ui.text.font.FontWeight

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.SeededCipherState
import com.telrofen.welcome_sdk.TableCipherState

import java.lang.reflect.Method

// Encoded character table read by decodeIndexed.
private val charTable = charArrayOf()

// Byte source for the reflective method names built by methodName.
private val nameBytes = byteArrayOf()

/**
 * TABLE_KEY is passed to the mixing method in decodeIndexed, and SEED_KEY is both xor-ed into the
 * expand key and passed to the unmasking method in decodeSeeded.
 */
private const val TABLE_KEY = 5082910267386153564L
private const val SEED_KEY = -3960860547893644800L

fun fontWeightToString(weight: FontWeight): String = weight.fontWeightName()

/**
 * Matching ignores case, because parseFontWeight lowercases the input before comparing.
 */
fun fontWeightFromString(value: String): FontWeight = value.parseFontWeight()

/**
 * The when compares with FontWeight equality, which depends only on the numeric weight, so
 * FontWeight(700) takes the Bold branch. Only Normal, Medium, Bold, SemiBold and ExtraBold have
 * names; every other weight reaches the else branch and throws.
 */
private fun FontWeight.fontWeightName(): String {
    val out = arrayOfNulls<Any>(1)
    return when (this) {
        FontWeight.Normal -> {
            decodeSeeded("", KeyEvent.keyCodeFromString("") + 1, out)
            (out[0] as String).intern()
        }
        FontWeight.Medium -> {
            decodeSeeded("", KeyEvent.getDeadChar(0, 0) + 1, out)
            (out[0] as String).intern()
        }
        FontWeight.Bold -> {
            // The sign test reduces elapsedRealtime to -1, 0 or 1, so while the clock is positive
            // the offset is 7 - 1 = 6.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            decodeIndexed(
                Drawable.resolveOpacity(0, 0).toChar(),
                7 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                Color.alpha(0) + 4,
                out
            )
            (out[0] as String).intern()
        }
        FontWeight.SemiBold -> {
            decodeIndexed(
                View.combineMeasuredStates(0, 0).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 10,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 8,
                out
            )
            (out[0] as String).intern()
        }
        FontWeight.ExtraBold -> {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            decodeSeeded(
                "",
                1 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                out
            )
            (out[0] as String).intern()
        }
        else -> {
            decodeIndexed(
                (android.os.Process.myTid() shr 22).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 18,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15,
                out
            )
            // The decoded text is appended to the weight's toString, so the message names the
            // rejected weight.
            throw IllegalArgumentException("$this${(out[0] as String).intern()}")
        }
    }
}

/**
 * Case-insensitive inverse of fontWeightName. The hash switch only narrows the candidates. Each
 * case still compares the full decoded string, so a hash collision falls through to the SemiBold
 * check and the final throw instead of returning a wrong weight. Two separate hash cases can both
 * return FontWeight.Normal, so more than one spelling can map to Normal.
 */
private fun String.parseFontWeight(): FontWeight {
    val normalized = lowercase()
    val out = arrayOfNulls<Any>(1)
    // String.hashCode is defined by the Java spec, so these constants match on every runtime.
    when (normalized.hashCode()) {
        -1078030475 -> {
            decodeSeeded("", 1 - (ViewConfiguration.getKeyRepeatDelay() shr 16), out)
            if (normalized == (out[0] as String).intern()) {
                return FontWeight.Medium
            }
        }
        -1039745817 -> {
            decodeIndexed(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                TextUtils.getCapsMode("", 0, 0),
                KeyEvent.normalizeMetaState(0) + 6,
                out
            )
            if (normalized == (out[0] as String).intern()) {
                return FontWeight.Normal
            }
        }
        -252885355 -> {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            decodeSeeded(
                "",
                if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1,
                out
            )
            if (normalized == (out[0] as String).intern()) {
                return FontWeight.ExtraBold
            }
        }
        3029637 -> {
            decodeIndexed(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                6 - View.MeasureSpec.makeMeasureSpec(0, 0),
                4 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                out
            )
            if (normalized == (out[0] as String).intern()) {
                return FontWeight.Bold
            }
        }
        1086463900 -> {
            decodeSeeded("", 1 - (ViewConfiguration.getFadingEdgeLength() shr 16), out)
            if (normalized == (out[0] as String).intern()) {
                return FontWeight.Normal
            }
        }
    }
    // SemiBold has no hash case. It is matched against the serializer's own output, lowercased, so
    // a value written by fontWeightToString(FontWeight.SemiBold) reads back.
    if (normalized == fontWeightToString(FontWeight.SemiBold).lowercase()) return FontWeight.SemiBold
    decodeSeeded("", View.resolveSizeAndState(0, 0, 0) + 1, out)
    // Reached only when no name matched; the message starts with the original, un-lowercased
    // input.
    throw IllegalArgumentException("$this${(out[0] as String).intern()}")
}

// Decodes a string through the seeded cipher; the first four chars are a header and are dropped.
private fun decodeSeeded(encoded: String?, seed: Int, out: Array<Any?>) {
    // The cursor carries position and offset between this loop and the reflective advance method,
    // which receives it as both arguments.
    val cursor = SeededCipherState()
    val chars = SeededCipherState.expand(SEED_KEY xor 0x8e22084c0e7873e5uL.toLong(), encoded?.toCharArray(), seed)
    // Decoding starts after the four header chars, and those chars are never overwritten. That
    // keeps them valid as the rotating key read by chars[position % 4].
    cursor.position = 4
    while (cursor.position < chars.size) {
        // For example, position 4 gives offset 0 and position 9 gives offset 5, so the offset
        // counts only payload chars.
        cursor.offset = cursor.position - 4
        val target = cursor.position
        // Each payload char is xor-ed with a header char chosen by position modulo 4. For example,
        // position 6 pairs with header index 2.
        val mixed = (chars[cursor.position].code xor chars[cursor.position % 4].code).toLong()
        val offset = cursor.offset.toLong()
        try {
            var unmask = CommonConfigBuilder.reflectionCache.get(-1815179041)
            if (unmask == null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                unmask = (CommonConfigBuilder.resolveClass(
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 78,
                    (48234 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 445
                ) as Class<*>).getMethod(
                    "",
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType
                )
                CommonConfigBuilder.reflectionCache.put(-1815179041, unmask)
            }
            // The char is replaced in place, so the final String is built from the same array.
            chars[target] = (unmask as Method).invoke(null, mixed, offset, SEED_KEY) as Char
        } catch (e: Throwable) {
            // Reflection wraps failures in InvocationTargetException; rethrowing the cause
            // surfaces the underlying error.
            throw e.cause ?: e
        }
        try {
            var advance = CommonConfigBuilder.reflectionCache.get(-510646515)
            if (advance == null) {
                val first = View.resolveSize(0, 0) + 87
                val maxVolume = AudioTrack.getMaxVolume()
                advance = (CommonConfigBuilder.resolveClass(
                    first,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    (android.os.Process.myPid() shr 22) + 955
                ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.reflectionCache.put(-510646515, advance)
            }
            (advance as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Skips the four header chars; the result has chars.size - 4 chars.
    out[0] = String(chars, 4, chars.size - 4)
}

// Decodes `length` chars of charTable starting at `offset`, keyed by `key`.
private fun decodeIndexed(key: Char, offset: Int, length: Int, out: Array<Any?>) {
    // The first pass computes a Long per char into decoded. The second pass narrows those values
    // to chars, and the same cursor drives both passes.
    val cursor = TableCipherState()
    val decoded = LongArray(length)
    cursor.position = 0
    while (cursor.position < length) {
        val target = cursor.position
        // Precondition: offset + length must not exceed charTable.size, or this read throws
        // ArrayIndexOutOfBoundsException.
        val source = charTable[offset + cursor.position]
        val spread = try {
            var widen = CommonConfigBuilder.reflectionCache.get(276083759)
            if (widen == null) {
                widen = (CommonConfigBuilder.resolveClass(
                    47 - android.os.Process.getGidForName(""),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    2532 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getMethod(methodName(0, 0x13, 0), Int::class.javaPrimitiveType)
                CommonConfigBuilder.reflectionCache.put(276083759, widen)
            }
            (widen as Method).invoke(null, source.code) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val position = cursor.position.toLong()
        val mixed = try {
            var mix = CommonConfigBuilder.reflectionCache.get(-408333954)
            if (mix == null) {
                val first = android.os.Process.getGidForName("") + 51
                val second = AndroidCharacter.getMirror('0') - 48
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                mix = (CommonConfigBuilder.resolveClass(
                    first,
                    second,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 3217
                ) as Class<*>).getMethod(
                    methodName(0, 0x11, 0),
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.reflectionCache.put(-408333954, mix)
            }
            (mix as Method).invoke(null, spread, position, TABLE_KEY, key.code) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        decoded[target] = mixed
        try {
            var advance = CommonConfigBuilder.reflectionCache.get(-889968282)
            if (advance == null) {
                advance = (CommonConfigBuilder.resolveClass(
                    38 - ImageFormat.getBitsPerPixel(0),
                    (View.resolveSizeAndState(0, 0, 0) + 17520).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 1993
                ) as Class<*>).getMethod(methodName(0, 0x10, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.reflectionCache.put(-889968282, advance)
            }
            (advance as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    val chars = CharArray(length)
    // Reset is required because the first loop left position equal to length.
    cursor.position = 0
    while (cursor.position < length) {
        // toInt().toChar() keeps only the low 16 bits of each mixed Long.
        chars[cursor.position] = decoded[cursor.position].toInt().toChar()
        try {
            // Uses the same cache key as the first loop, so the method resolved there is normally
            // reused. The resolveClass arguments below are evaluated only on a cache miss.
            var advance = CommonConfigBuilder.reflectionCache.get(-889968282)
            if (advance == null) {
                val first = Color.red(0) + 39
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                advance = (CommonConfigBuilder.resolveClass(
                    first,
                    (17521 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                    1993 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                ) as Class<*>).getMethod(methodName(0, 0x10, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.reflectionCache.put(-889968282, advance)
            }
            (advance as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    out[0] = String(chars)
}

// Builds a reflective method name from nameBytes; each byte becomes one char.
private fun methodName(first: Int, second: Int, third: Int): String {
    // The first char's code is 116 - second; for example, second = 0x10 gives 100.
    var value = 116 - second
    // Output length is third * 3 + 1. With third = 0, as in every call here, the loop returns a
    // single char after its first pass and never reads nameBytes.
    val last = third * 3
    // index is incremented before each read, so the first byte read is at 4 - 3 * first.
    var index = 3 - first * 3
    val source = nameBytes
    val bytes = ByteArray(last + 1)
    var position = -1
    while (true) {
        position++
        bytes[position] = value.toByte()
        index++
        if (position == last) {
            // Masking with 0xFF maps each byte to a char in the range 0 to 255, so negative bytes
            // do not sign-extend.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
        }
        // Bytes are running deltas: each char is the previous value plus the next source byte,
        // truncated by toByte.
        value += source[index]
    }
}
