/*
 * Logs a ResponseSuccess at debug level through Timber as prefix, event, suffix and the isSuccess
 * flag, and is shaped as a function so it can serve as a success callback. The companion decoder
 * maps every char of charTable through a method looked up by reflection, then copies a slice of
 * the result. Where per-position flags are given, it changes each char with a running key through
 * one of two reflective methods, then may rotate the text, reverse it and subtract from each char.
 * Method handles are stored in CommonConfigBuilder.methodCache by id. The guard counters move on
 * entry and exit, and the flip counters move inside the decoder; all of them are companion state
 * shared across instances.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements (ResponseSuccess) -> Unit, so an instance can be passed wherever a Kotlin success
 * lambda is expected; the event is only read to build the message.
 */
internal class SendEventUsingCustomTokenOnSuccess(private val event: Event) :
    (ResponseSuccess) -> Unit {

    private fun logSuccess(it: ResponseSuccess) {
        val forest = Timber.Forest
        val event = this.event
        // isSuccess is read before the message is built and is appended last, after the suffix.
        // The prefix is decoded with reverse false and the suffix with reverse true.
        val success = it.isSuccess
        val builder = StringBuilder(36)
        val prefixParams = intArrayOf()
        val prefix = arrayOfNulls<Any>(1)
        com_telrofen_welcome_sdk_commons_utils_SendEventUsingCustomTokenOnSuccess_decodeString("", prefixParams, false, prefix)
        val withEvent = builder.append((prefix[0] as String).intern()).append(event)
        val suffixParams = intArrayOf()
        val suffix = arrayOfNulls<Any>(1)
        com_telrofen_welcome_sdk_commons_utils_SendEventUsingCustomTokenOnSuccess_decodeString("", suffixParams, true, suffix)
        // Logged at debug level with no throwable, so no stack trace is attached.
        forest.d(withEvent.append((suffix[0] as String).intern()).append(success).toString())
        // Traced from the start: invoke sets guardB to 65, so exit is 136 and guardA becomes 8;
        // 136 is even, so there is no throw.
        val exit = guardB + 71
        guardA = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(it: ResponseSuccess) {
        val entry = guardA + 65
        guardB = entry % 128
        logSuccess(it = it)
        // Continuing that trace, guardB is still 65, so exit is 84 and guardA is 84; 84 is even,
        // so invoke returns normally.
        val exit = guardB + 19
        guardA = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
    }

    private companion object {
        // Parity counters; an odd step makes the caller throw.
        private var guardA: Int = 0
        private var guardB: Int = 1
        /**
         * Stepped modulo 128 only inside decodeString. Their parity picks the start index of the
         * table pass and the operation used in the subtraction pass.
         */
        private var flipIndexA: Int = 0
        private var flipIndexB: Int = 1
        /**
         * Its first element minus 1 supplies the offset and count passed to decodeMethodName, and
         * its length supplies one seed.
         */
        private var decodeKey: ByteArray? = null
        private var decodeShift: Int = 0
        /**
         * Source characters for every decode. They are mapped into a fresh buffer on each call,
         * and charTable itself is never reassigned.
         */
        private var charTable: CharArray? = charArrayOf()

        /**
         * Runs on first access to the companion, so decodeKey is set before any method name is
         * built.
         */
        init {
            initDecodeState()
        }

        private fun initDecodeState() {
            decodeKey = byteArrayOf()
            decodeShift = 107
        }

        /**
         * Decodes an obfuscated string literal and stores it in [result] at index 0.
         * [params] holds the table offset, the length, the subtrahend, the rotation and the modulus.
         */
        private fun com_telrofen_welcome_sdk_commons_utils_SendEventUsingCustomTokenOnSuccess_decodeString(
            text: String?,
            params: IntArray,
            reverse: Boolean,
            result: Array<Any?>
        ) {
            val entry = flipIndexB + 63
            flipIndexA = entry % 128
            val bytes = text?.toByteArray(charset(""))
            val counter = DecodeCursor()
            val start = params[0]
            val length = params[1]
            val subtrahend = params[2]
            val rotation = params[3]
            var tableChars = charTable
            if (tableChars != null) {
                val tableEntry = flipIndexB + 73
                flipIndexA = tableEntry % 128
                val buffer = CharArray(tableChars.size)
                var tableIndex = if (tableEntry % 2 != 0) 1 else 0
                while (tableIndex < tableChars.size) {
                    val step = flipIndexA + 95
                    flipIndexB = step % 128
                    val encoded = tableChars[tableIndex]
                    buffer[tableIndex] = try {
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                79 - View.MeasureSpec.getSize(0),
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11005).toChar(),
                                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1579
                            ) as Class<*>
                            // Only reached on the first lookup of this id; after that, the cached
                            // Method is used and decodeKey is not read here.
                            val key = decodeKey!!
                            val first = (key[0] - 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(first.toInt(), first.toInt(), key.size.toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    tableIndex++
                }
                tableChars = buffer
            }
            var chars = CharArray(length)
            // Copies length chars starting at params[0]. arraycopy throws
            // IndexOutOfBoundsException if start + length runs past the mapped table.
            System.arraycopy(tableChars, start, chars, 0, length)
            // Runs only when per-position flags exist. A flag of 1 picks the method cached under
            // -1513621233, and any other value picks -152933715. Both methods take the char code
            // and the previous output char as the key.
            if (bytes != null) {
                val step = flipIndexB + 57
                flipIndexA = step % 128
                val temp = CharArray(length)
                counter.index = 0
                var key = '\u0000'
                // The body never increments counter.index; the method cached under 656832001,
                // which receives the counter, is what moves the loop forward.
                while (counter.index < length) {
                    if (bytes[counter.index].toInt() == 1) {
                        val branch = flipIndexA + 115
                        flipIndexB = branch % 128
                        val inner = counter.index
                        val ch = chars[counter.index]
                        temp[inner] = try {
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    74 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                    (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 30964).toChar(),
                                    371 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, ch.code, key.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val inner = counter.index
                        val ch = chars[counter.index]
                        temp[inner] = try {
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    View.combineMeasuredStates(0, 0) + 39,
                                    (17520 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                                    TextUtils.getCapsMode("", 0, 0) + 1993
                                ) as Class<*>
                                val first = (decodeKey!![0] - 1).toByte()
                                method = owner.getMethod(
                                    decodeMethodName(first.toInt(), first.toInt(), first.toShort()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, ch.code, key.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    key = temp[counter.index]
                    try {
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 42,
                                (TextUtils.indexOf("", '0') + 48505).toChar(),
                                2072 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>
                            val first = (decodeKey!![0] - 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(first.toInt(), first.toInt(), (first + 3).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = temp
            }
            // Rotates left by rotation positions, which requires rotation to be at most length.
            // Example: "abcde" with rotation 2 copies "ab" to positions 3 and 4 and "cde" to
            // positions 0 to 2, giving "cdeab".
            if (rotation > 0) {
                val gap = CharArray(length)
                System.arraycopy(chars, 0, gap, 0, length)
                val offset = length - rotation
                System.arraycopy(gap, 0, chars, offset, rotation)
                System.arraycopy(gap, rotation, chars, 0, offset)
            }
            // Writes the chars in reverse order into a new array. Example: "cdeab" becomes
            // "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                val step = flipIndexA + 21
                flipIndexB = step % 128
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            // The parity of each flipIndex step picks the operation. An odd step takes the char
            // code modulo params[4] and doubles the index. An even step subtracts params[2] and
            // moves to the next position; for example, 'd' (100) with subtrahend 3 becomes 'a'
            // (97).
            if (subtrahend > 0) {
                val step = flipIndexA + 43
                flipIndexB = step % 128
                var index = 0
                while (true) {
                    counter.index = index
                    if (counter.index >= length) {
                        break
                    }
                    val branch = flipIndexB + 25
                    flipIndexA = branch % 128
                    if (branch % 2 != 0) {
                        chars[counter.index] = (chars[counter.index].code % params[4]).toChar()
                        index = counter.index shl 1
                    } else {
                        chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                        index = counter.index + 1
                    }
                }
            }
            // Callers read result[0] and cast it to String.
            result[0] = String(chars)
        }

        /** Builds a reflective method name from [decodeKey]. */
        private fun decodeMethodName(offset: Int, count: Int, seed: Short): String {
            var value = seed + 107
            val doubled = count * 2
            var keyIndex = 3 - offset * 2
            val key = decodeKey
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            if (key == null) {
                value = keyIndex + value
            }
            // The loop returns when index reaches -2 * count, the last slot of out, so it writes
            // exactly out.size bytes.
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                keyIndex++
                value += key!![keyIndex]
            }
        }
    }
}
