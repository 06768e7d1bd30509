/*
 * Supplies the message text for this VideoSelfieException subtype. buildMessage hands decode a
 * text, an offsets array and a reverse flag, and decode returns the string through a one-slot
 * array. decode maps each charTable entry through a reflectively found helper and copies out a
 * window. It then optionally mixes that window character by character using flags from the text,
 * and after that rotates, reverses and shifts it, in that order. Helpers are resolved by
 * CommonConfigBuilder.resolveClass, with names rebuilt by decodeName, and cached in
 * CommonConfigBuilder.methodCache under fixed keys. A DecodeCursor holds the mixing position and
 * is shared with one helper.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

/**
 * buildMessage runs on every construction, after the companion init has filled nameBytes and
 * charTable.
 */
class UnknownException : VideoSelfieException(buildMessage()) {

    private companion object {
        // Table used to rebuild the names of reflectively called methods
        private var nameBytes: ByteArray? = null

        private var nameKey: Int = 0

        /**
         * Holds the source characters. decode maps every entry, then copies offsets[1] characters
         * starting at offsets[0].
         */
        private var charTable: CharArray? = null

        /**
         * The counters are advanced modulo 128 as decode runs. The parity of cycleStep + 57
         * decides whether mixing starts at index 0 or 1.
         */
        private var cycleCounter: Int = 0
        private var cycleStep: Int = 0
        private var staticCounter: Int = 0
        private var staticStep: Int = 0

        /**
         * initNameTable and initCharTable must run before any message is built, because decode and
         * decodeName read their tables without setting them.
         */
        init {
            initNameTable()
            cycleCounter = 0
            cycleStep = 1
            staticCounter = 0
            staticStep = 1
            initCharTable()
            val step = staticStep + 95
            staticCounter = step % 128
            val parity = step % 2
        }

        /**
         * decode leaves the finished text in out[0]. It is interned so that equal messages share
         * one String.
         */
        private fun buildMessage(): String {
            val offsets = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode("", offsets, true, out)
            return (out[0] as String).intern()
        }

        // Decodes the obfuscated message into out[0]
        private fun decode(text: String?, offsets: IntArray, reverse: Boolean, out: Array<Any?>) {
            // bytes holds one flag per character, taken from text in ISO-8859-1. A flag of 1
            // selects one mixing helper and any other value selects the other; with a null text
            // the mixing stage is skipped.
            var bytes: ByteArray? = null
            if (text != null) {
                val step = cycleStep + 53
                cycleCounter = step % 128
                val parity = step % 2
                bytes = text.toByteArray(Charsets.ISO_8859_1)
                val nextStep = cycleStep + 97
                cycleCounter = nextStep % 128
                val nextParity = nextStep % 2
            }
            // The cursor holds the loop index for the mixing, reversal and shift stages. It is
            // also the object handed to the cursor helper on each mixing step.
            val cursor = DecodeCursor()
            // offsets is read as follows: [0] is the start in charTable, [1] the character count,
            // [2] the amount subtracted from each character, and [3] the left rotation.
            val start = offsets[0]
            val count = offsets[1]
            val shift = offsets[2]
            val rotation = offsets[3]
            var chars = charTable
            // Each table entry goes through a one-argument static helper into a new array, and
            // chars then refers to that copy.
            if (chars != null) {
                val size = chars.size
                val mapped = CharArray(size)
                for (index in 0 until size) {
                    val encodedChar = chars[index]
                    val value: Char = try {
                        val args = arrayOf<Any?>(encodedChar.code)
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 78,
                                (TextUtils.indexOf("", "", 0, 0) + 11005).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1579
                            ) as Class<*>
                            // The helper name is rebuilt with a length equal to the size of
                            // nameBytes and an offset four less than that size.
                            val nameLength = nameBytes!!.size.toByte()
                            val nameOffset = (nameLength - 4).toByte()
                            method = owner.getMethod(
                                decodeName(nameLength.toShort(), nameOffset.toShort(), nameOffset.toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                }
                chars = mapped
            }
            // The window holds count characters starting at start. arraycopy throws if that range
            // runs past the mapped table.
            var window = CharArray(count)
            System.arraycopy(chars, start, window, 0, count)
            if (bytes != null) {
                val step = cycleStep + 57
                cycleCounter = step % 128
                val mixed: CharArray
                val first: Int
                if (step % 2 != 0) {
                    mixed = CharArray(count)
                    first = 1
                } else {
                    mixed = CharArray(count)
                    first = 0
                }
                cursor.index = first
                var previous = '\u0000'
                while (cursor.index < count) {
                    val loopStep = cycleCounter + 119
                    cycleStep = loopStep % 128
                    val loopParity = loopStep % 2
                    // A flag of 1 selects this helper; both branches pass the current character
                    // and the previous mixed one.
                    if (bytes[cursor.index] == 1.toByte()) {
                        val target = cursor.index
                        val current = window[cursor.index]
                        val value: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 74,
                                    (30965 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                    370 - ImageFormat.getBitsPerPixel(0)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[target] = value
                    } else {
                        val target = cursor.index
                        val current = window[cursor.index]
                        val value: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    39 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    (View.MeasureSpec.getSize(0) + 17520).toChar(),
                                    1993 - (KeyEvent.getMaxKeyCode() shr 16)
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOffset: Byte = zero
                                method = owner.getMethod(
                                    decodeName(zero.toShort(), nameOffset.toShort(), nameOffset.toInt()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[target] = value
                    }
                    // previous is taken from the mixed output rather than the input, so each
                    // result feeds the next step, starting from the NUL character.
                    previous = mixed[cursor.index]
                    // The cursor helper receives the cursor as both arguments. The while condition
                    // depends on it moving cursor.index forward, because nothing else in this loop
                    // changes the index.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val nameLength = TextUtils.indexOf("", '0', 0) + 44
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val owner = CommonConfigBuilder.resolveClass(
                                nameLength,
                                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 48503).toChar(),
                                2073 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                            ) as Class<*>
                            val three: Byte = 3
                            val nameOffset = (three - 3).toByte()
                            method = owner.getMethod(
                                decodeName(three.toShort(), nameOffset.toShort(), nameOffset.toInt()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                window = mixed
            }
            // Rotates the window left by rotation places. For example, count 5 and rotation 2 turn
            // abcde into cdeab. A rotation larger than count makes split negative, and arraycopy
            // then throws.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(window, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, window, split, rotation)
                System.arraycopy(copy, rotation, window, 0, split)
            }
            // Writes the window back to front, so cdeab becomes baedc. The step parity only
            // chooses between two identical allocations.
            if (reverse) {
                val step = cycleCounter + 103
                cycleStep = step % 128
                val reversed: CharArray
                if (step % 2 == 0) {
                    reversed = CharArray(count)
                } else {
                    reversed = CharArray(count)
                }
                cursor.index = 0
                while (cursor.index < count) {
                    reversed[cursor.index] = window[count - cursor.index - 1]
                    cursor.index++
                    val loopStep = cycleStep + 101
                    cycleCounter = loopStep % 128
                    val loopParity = loopStep % 2
                }
                window = reversed
            }
            if (shift > 0) {
                val step = cycleCounter + 71
                cycleStep = step % 128
                val parity = step % 2
                var next = 0
                while (true) {
                    cursor.index = next
                    if (cursor.index >= count) {
                        break
                    }
                    window[cursor.index] = window[cursor.index] - offsets[2]
                    next = cursor.index + 1
                }
            }
            // This is the final stage's output. buildMessage reads it from out[0].
            out[0] = String(window)
        }

        /**
         * Builds an ISO-8859-1 string of 1 - 3*scale bytes. With a table, the first byte is length
         * + 107 and each further byte subtracts the table entry at the running position, which
         * starts at 4 - offset*4. With no table, the first byte is last minus that start position.
         * With scale 0 only one byte is produced and the table is never read.
         */
        private fun decodeName(length: Short, offset: Short, scale: Int): String {
            val scaled = scale * 3
            var position = 4 - offset * 4
            val table = nameBytes
            var value = length + 107
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (table == null) {
                var nextPosition = position
                nextPosition++
                value = -position + last
                index = 0
                position = nextPosition
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                index = next
                value = -delta + value
            }
        }

        /**
         * This runs first in the companion init. decodeName reads nameBytes whenever a helper
         * lookup misses the cache.
         */
        private fun initNameTable() {
            nameBytes = ByteArray(0)
            nameKey = 146
        }

        /**
         * This sets the table that decode maps and slices. It runs after the counters are reset in
         * init.
         */
        private fun initCharTable() {
            charTable = CharArray(0)
        }
    }
}
