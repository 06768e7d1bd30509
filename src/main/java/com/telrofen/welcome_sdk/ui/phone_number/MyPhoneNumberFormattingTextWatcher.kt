/*
 * Reformats phone-number text in an editable field as the user types, using the libphonenumber
 * as-you-type formatter for one region. The three text callbacks share two flags. An edit that
 * inserts or removes a separator sets a pending reset, which turns formatting off until the field
 * holds a single character. isFormatting stops the watcher from reacting to its own rewrite of the
 * text. After each edit the whole text is fed to the formatter again, one digit at a time, to
 * rebuild the formatted string and place the cursor; a null region instead ends construction with
 * an exception whose message comes from the companion's table-driven string builder.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.lang.reflect.Method
import java.util.Locale

class MyPhoneNumberFormattingTextWatcher : TextWatcher {
    private val phoneNumberUtil: PhoneNumberUtil
    /**
     * Keeps its own state between calls, so it is cleared before every reformat and on every
     * reset.
     */
    private val formatter: AsYouTypeFormatter

    /**
     * True only while afterTextChanged writes the formatted text back, so the callbacks that this
     * write fires return at once.
     */
    private var isFormatting = false
    /**
     * Set when the user edits a separator by hand; while it is true nothing is formatted, and
     * afterTextChanged clears it only when the text is exactly one character long.
     */
    private var pendingReset = false
    /**
     * The region defaults to the default locale's country; a null region skips formatter setup and
     * reaches the throw below.
     */
    constructor(context: Context, countryCode: String? = Locale.getDefault().country) {
        if (countryCode != null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context)
            formatter = phoneNumberUtil.getAsYouTypeFormatter(countryCode)
            return
        }
        // The arguments to decode are built from platform calls, and the sign of the boot clock
        // feeds the shift argument.
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val nanosSign = if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1
        val message = arrayOfNulls<Any>(1)
        decode(
            Color.red(0) - 2054392383,
            Drawable.resolveOpacity(0, 0).toByte(),
            (nanosSign - 1).toShort(),
            Color.alpha(0) - 66,
            (ViewConfiguration.getJumpTapTimeout() shr 16) - 1171627797,
            message
        )
        // decode has filled message[0] by this point; the formatter properties are never assigned
        // on this path, so the constructor can only end by throwing.
        throw IllegalArgumentException((message[0] as String).intern().toString())
    }

    /**
     * Looks at the count characters about to be replaced from start, so backspacing over a
     * separator turns formatting off.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!isFormatting && !pendingReset) {
            if (count > 0 && containsSeparator(s, start, count)) {
                reset()
            }
        }
    }

    /**
     * Looks at the count characters just inserted, so typing or pasting a separator also turns
     * formatting off; neither callback acts while a reset is pending or while the watcher is
     * rewriting the text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isFormatting || pendingReset) return
        else {
            if (count > 0 && containsSeparator(s, start, count)) {
                reset()
            }
            return
        }
    }

    /**
     * Synchronized on the watcher instance, so two afterTextChanged calls never interleave their
     * use of the shared formatter and flags.
     */
    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (pendingReset) {
            // For example, deleting down to one character clears the flag, but this call still
            // returns without formatting; the next edit is the first one formatted again.
            pendingReset = s.length != 1
            return
        }
        if (isFormatting) return
        // The cursor end is passed on so the formatter can remember where that character lands in
        // the formatted output.
        val selectionIndex = Selection.getSelectionEnd(s)
        // Null when the text holds no non-separator characters, and the text is then left
        // untouched.
        val formatted = formatNumber(s, selectionIndex)
        if (formatted != null) {
            // Read before the replace, as an index into the formatted string.
            val indexAfterFormat = formatter.rememberedPosition
            isFormatting = true
            s.replace(0, s.length, formatted, 0, formatted.length)
            // The cursor is moved only if the editable now equals the formatted string, since an
            // input filter can change what replace stores.
            if (formatted == s.toString()) {
                Selection.setSelection(s, indexAfterFormat)
            }
            isFormatting = false
        }
    }

    /**
     * Feeds every non-separator to the formatter in order, one step behind, so the character
     * flagged for the cursor goes through the remembering call. Trace for "12" with the cursor at
     * 1: selectionIndex is 0; at i=0 '1' is stored and the flag set; at i=1 '1' is fed with
     * remembering and '2' stored; after the loop '2' is fed plainly.
     */
    private fun formatNumber(sequence: CharSequence, startPosition: Int): String? {
        // The index of the character just before the cursor; a cursor at 0 gives -1, so no
        // character is flagged.
        val selectionIndex = startPosition - 1
        formatter.clear()
        val length = sequence.length
        // Code 0 means no non-separator has been seen yet.
        var lastNonSeparator: Char = 0.toChar()
        var hasCursorPosition = false
        var lastFormatted: String? = null
        for (i in 0 until length) {
            val element = sequence[i]
            if (PhoneNumberUtils.isNonSeparator(element)) {
                if (lastNonSeparator.code != 0) {
                    lastFormatted = inputDigit(lastNonSeparator, hasCursorPosition)
                    hasCursorPosition = false
                }
                lastNonSeparator = element
            }
            if (i == selectionIndex) {
                hasCursorPosition = true
            }
        }
        // lastFormatted is only assigned after a non-separator is seen, so the else branch returns
        // null.
        return if (lastNonSeparator.code != 0) {
            inputDigit(lastNonSeparator, hasCursorPosition)
        } else {
            lastFormatted
        }
    }

    /**
     * The remembering variant is used so rememberedPosition follows the character at the cursor.
     */
    private fun inputDigit(nextChar: Char, hasCursorPosition: Boolean): String {
        return if (hasCursorPosition) {
            formatter.inputDigitAndRememberPosition(nextChar)
        } else {
            formatter.inputDigit(nextChar)
        }
    }

    private fun reset() {
        pendingReset = true
        formatter.clear()
    }

    companion object {
        // XOR key applied to every entry of the encoded tables
        private const val TABLE_KEY = 0x8c09094e0b97869L

        /**
         * nameBytes is read by methodName and the other tables and masks by decode; each mask is
         * XORed with TABLE_KEY before it is used as an offset or addend.
         */
        private var nameBytes: ByteArray? = ByteArray(0)
        private var nameSeed: Int = 204
        private var shortTable: ShortArray? = null
        private var indexMask: Int = -1519589508
        private var byteTable: ByteArray? = ByteArray(0)
        private var lengthMask: Int = -524715981
        private var charSeed: Int = -1697975560

        @JvmStatic
        private fun containsSeparator(sequence: CharSequence, start: Int, count: Int): Boolean {
            return (start until start + count).any {
                !PhoneNumberUtils.isNonSeparator(sequence[it])
            }
        }

        // Decodes an encoded string from the tables and stores it in result[0]
        @JvmStatic
        private fun decode(
            seed: Int,
            mask: Byte,
            shift: Short,
            lengthKey: Int,
            indexKey: Int,
            result: Array<Any?>
        ) {
            // Carries the read position, the counter and the current and previous characters
            // between steps, and is also handed to a reflective helper.
            val state = DecodeState()
            val builder = StringBuilder()
            var length = try {
                // A two-int helper found by reflection is looked up once per cache key and then
                // reused; it returns the string length, and -1 selects the table-based length
                // path.
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        39 - Drawable.resolveOpacity(0, 0),
                        (17520 - KeyEvent.getDeadChar(0, 0)).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 1993
                    ) as Class<*>
                    method = type.getMethod(
                        methodName(55, -1, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[-1293342587] = method
                }
                (method as Method).invoke(null, lengthKey, lengthMask) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the helper, so the cause is rethrown to
                // surface the original one.
                throw e.cause ?: e
            }
            // Also added to the start position below.
            val usedTables = if (length == -1) 1 else 0
            if (usedTables == 1) {
                // Each byte goes through a one-int reflective helper into a new array; only the
                // local copy is replaced, and the byteTable field stays as it was.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val mapped = ByteArray(size)
                    for (i in 0 until size) {
                        val value = table[i]
                        mapped[i] = try {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    78 - TextUtils.indexOf("", '0', 0, 0),
                                    (TextUtils.indexOf("", '0', 0) + 11006).toChar(),
                                    1579 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>
                                method = type.getMethod(methodName(0, -1, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-987807742] = method
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = mapped
                }
                // With a byte table the length is the entry at the helper's index plus the decoded
                // lengthMask, cut to a byte; otherwise it is the short entry at indexKey offset by
                // the decoded indexMask, plus the decoded lengthMask, cut to a short.
                length = if (table != null) {
                    val index = try {
                        var method = CommonConfigBuilder.methodCache[-1293342587]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = CommonConfigBuilder.resolveClass(
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 38,
                                (17520 - View.combineMeasuredStates(0, 0)).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 1993
                            ) as Class<*>
                            method = type.getMethod(
                                methodName(55, -1, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[-1293342587] = method
                        }
                        (method as Method).invoke(null, indexKey, indexMask) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((byteTable!![index].toLong() xor TABLE_KEY).toInt().toByte() +
                            (lengthMask.toLong() xor TABLE_KEY).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![indexKey + (indexMask.toLong() xor TABLE_KEY).toInt()].toLong() xor TABLE_KEY)
                        .toInt().toShort() + (lengthMask.toLong() xor TABLE_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less leaves the builder empty, so result[0] gets an empty
            // string.
            if (length > 0) {
                // The starting index for reading entries backwards, taken from indexKey, length,
                // the decoded indexMask and usedTables.
                state.position = indexKey + length - 2 + (indexMask.toLong() xor TABLE_KEY).toInt() + usedTables
                val target = try {
                    // The first character comes from a four-argument reflective helper that
                    // receives the state and the builder, sets state.currentChar and returns the
                    // builder.
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionType(0L) + 32,
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            KeyEvent.keyCodeFromString("") + 2157
                        ) as Class<*>
                        method = type.getMethod(
                            methodName((nameSeed ushr 2).toByte().toInt(), -1, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[1823500468] = method
                    }
                    (method as Method).invoke(null, state, seed, charSeed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (i in 0 until size) {
                        decoded[i] = (table[i].toLong() xor TABLE_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // True when byteTable is non-null; otherwise the loop reads shortTable.
                val useBytes = table != null
                state.count = 1
                // count starts at 1 because the first character is already appended. Each further
                // character is the previous one plus ((entry XOR TABLE_KEY, plus shift, truncated)
                // XOR mask), with entries read from position downwards.
                while (state.count < length) {
                    if (useBytes) {
                        val value = (byteTable!![state.position--].toLong() xor TABLE_KEY).toInt().toByte()
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor TABLE_KEY).toInt().toShort()
                        state.currentChar =
                            (state.previousChar.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.count++
                }
            }
            // Returned through the array so the caller can read it after the call.
            result[0] = builder.toString()
        }

        // Builds a reflective method name from the name table
        @JvmStatic
        private fun methodName(first: Int, second: Int, third: Byte): String {
            // With third 0, scaled is 0, so out holds one byte and last is 0; the loop stores 122
            // - first and returns on its first pass without reading nameBytes. Each step of third
            // below 0 adds four bytes, and each later byte adds the next nameBytes entry to the
            // running value.
            var sourceIndex = second + 4
            var value = 122 - first
            val source = nameBytes
            val scaled = third * 4
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var outIndex = -1
            if (source == null) {
                value += last
                outIndex = -1
            }
            while (true) {
                outIndex++
                sourceIndex++
                out[outIndex] = value.toByte()
                if (outIndex == last) {
                    // ISO-8859-1 maps each byte to exactly one character.
                    return String(out, Charsets.ISO_8859_1)
                }
                value += source!![sourceIndex]
            }
        }
    }
}
