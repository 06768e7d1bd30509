/*
 * Declares a ClickEvent type whose equality and hash come from a view reference and a timestamp,
 * and whose toString assembles its text from three strings built at run time. Each string comes
 * from decodeString, which maps characters one by one through a helper method found by reflection
 * and cached in CommonConfigBuilder.methodCache, then may rotate and reverse the buffer. The
 * companion's init block fills encodedBytes and seedHash before any decodeString call reads them.
 * Counter fields in the companion are rewritten on several paths, and equals reads one of them for
 * non-ClickEvent arguments.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * Acts only as an enclosing scope for ClickEvent and declares no members of its own.
 */
interface ViewEvent {

    /**
     * Both fields are private, start at null and 0, and nothing in this class assigns them, so two
     * fresh instances compare equal.
     */
    class ClickEvent {
        private var timestamp: Long = 0L
        private var view: View? = null

        /**
         * Two ClickEvents match when their views are equal and their timestamps agree. For a
         * non-ClickEvent argument the result depends on counterB: with counterB at 0, step is 53,
         * which is odd, so the result is false and counterA becomes 53.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                val step = counterA + 3
                counterB = step % 128
                return true
            }
            if (other !is ClickEvent) {
                val step = counterB + 53
                counterA = step % 128
                return step % 2 == 0
            }

            if (view != other.view) {
                return false
            }
            return timestamp == other.timestamp
        }

        /**
         * Uses the same two fields as equals, so equal instances hash alike; a null view counts as
         * 0, so a null view with timestamp 0 hashes to 0*31+0 = 0.
         */
        override fun hashCode(): Int {
            return (view?.hashCode() ?: 0) * 31 + timestamp.hashCode()
        }

        /**
         * The text is piece one, then the literal "null", then piece two, then "0", then piece
         * three; 65 is only the builder's starting capacity.
         */
        override fun toString(): String {
            val builder = StringBuilder(65)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val first = arrayOfNulls<Any>(1)
            // The nested if reduces the elapsed time to its sign, -1, 0 or 1, so a positive
            // reading gives an addend of 1 + 117 = 118.
            decodeString(
                true,
                4 - (ViewConfiguration.getTapTimeout() shr 16),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 117,
                "",
                first
            )
            // decodeString returns its output through the one-element array, which is cast back to
            // String and interned.
            builder.append((first[0] as String).intern()).append(null as Any?)

            val minVolume = AudioTrack.getMinVolume()
            val second = arrayOfNulls<Any>(1)
            // The sign of the minimum volume is subtracted, so a minimum of 0.0 leaves an addend
            // of 112.
            decodeString(
                false,
                12 - (ViewConfiguration.getTouchSlop() shr 8),
                12 - KeyEvent.getDeadChar(0, 0),
                112 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                "",
                second
            )
            builder.append((second[0] as String).intern()).append(0L)

            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val third = arrayOfNulls<Any>(1)
            // Color.rgb(0,0,0) is opaque black, 0xFF000000, which is -16777216 as an Int, so the
            // addend works out to -16777153 + 16777216 = 63.
            decodeString(
                false,
                if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1,
                KeyEvent.getDeadChar(0, 0) + 1,
                -16777153 - Color.rgb(0, 0, 0),
                "",
                third
            )
            val text = builder.append((third[0] as String).intern()).toString()
            // Before returning, counterA is advanced from counterB and kept in 0..127 by the
            // modulo.
            val step = counterB + 85
            counterA = step % 128
            if (step % 2 == 0) {
                val unused = 28 / 0
            }
            return text
        }

        /**
         * Shared by all ClickEvent instances; counterA and stateA are only ever set through % 128
         * of non-negative sums.
         */
        private companion object {
            private var seedValue = 0
            private var seedHash = 0
            private var encodedBytes: ByteArray? = null
            private var counterA = 1
            private var counterB = 0
            private var stateA = 0
            private var stateB = 1

            /**
             * Because decodeString is private and called only from toString, this block always
             * runs before the first decode.
             */
            init {
                initEncodedBytes()
                initSeedHash()
                val step = counterB + 65
                counterA = step % 128
                if (step % 2 == 0) {
                    val unused = 52 / 0
                }
            }

            // Decodes an obfuscated string into result[0]; reflective helpers are resolved once and cached by id.
            private fun decodeString(reverse: Boolean, shift: Int, length: Int, addend: Int, text: String?, result: Array<Any?>) {
                // For null text inputChars stays null and the loop dereferences it with !!, so
                // null text only works with a length of 0.
                val inputChars = if (text != null) {
                    val step = stateB + 97
                    stateA = step % 128
                    text.toCharArray()
                } else {
                    null
                }
                // The loop never increments cursor.index itself. It relies on the reflected
                // helper, which receives the cursor, to move it to the next character.
                val cursor = CharCursor()
                var resultChars = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    cursor.current = inputChars!![cursor.index]
                    // Each char is first offset by addend: 'A' (65) with an addend of 63 becomes
                    // 128. The reflected helper then replaces it, using the char code and
                    // seedHash.
                    resultChars[cursor.index] = (addend + cursor.current.toInt()).toChar()
                    val index = cursor.index
                    val encoded = resultChars[index]
                    val key = seedHash
                    val charValue = try {
                        // The helper class is loaded through CommonConfigBuilder.loadClass only on
                        // the first cache miss. The Method, whose name comes from defineString, is
                        // stored under a fixed integer key, so later characters skip the lookup.
                        var methodCacheValue = CommonConfigBuilder.methodCache.get(597457832)
                        if (methodCacheValue == null) {
                            val helperClass = CommonConfigBuilder.loadClass(
                                View.combineMeasuredStates(0, 0) + 45,
                                ((ViewConfiguration.getLongPressTimeout() shr 16) + 9460).toChar(),
                                2397 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                            ) as Class<*>
                            methodCacheValue = helperClass.getMethod(
                                defineString(0.toByte(), 0.toShort(), 1),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache.put(597457832, methodCacheValue)
                        }
                        (methodCacheValue as Method).invoke(null, encoded.code, key) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the helper, so rethrowing the
                        // cause surfaces the original error. If there is no cause, the wrapper
                        // itself is thrown.
                        throw e.cause ?: e
                    }
                    resultChars[index] = charValue
                    try {
                        // A second helper, cached under its own key, takes the cursor as both
                        // arguments; the loop depends on it to advance.
                        var methodCacheValue1 = CommonConfigBuilder.methodCache.get(182075930)
                        if (methodCacheValue1 == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val helperClass = CommonConfigBuilder.loadClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 48,
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2532
                            ) as Class<*>
                            methodCacheValue1 = helperClass.getMethod(
                                defineString(0.toByte(), 0.toShort(), 0),
                                Any::class.java, Any::class.java,
                            )
                            CommonConfigBuilder.methodCache.put(182075930, methodCacheValue1)
                        }
                        (methodCacheValue1 as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // A positive shift rotates the buffer left through a temporary copy: with length 5
                // and shift 2, "abcde" becomes "cdeab". The shift must not exceed length, or the
                // copy ranges go out of bounds.
                if (shift > 0) {
                    val step = stateB + 93
                    stateA = step % 128
                    cursor.offset = shift
                    val bufferTemp = CharArray(length)
                    System.arraycopy(resultChars, 0, bufferTemp, 0, length)
                    System.arraycopy(bufferTemp, 0, resultChars, length - cursor.offset, cursor.offset)
                    System.arraycopy(bufferTemp, cursor.offset, resultChars, 0, length - cursor.offset)
                }
                // Reversal fills a fresh array from the end of resultChars, so "cdeab" becomes
                // "baedc". The cursor helper, shared with the first loop through the same cache
                // key, advances cursor.index here too.
                if (reverse) {
                    val reversedResult = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        reversedResult[cursor.index] = resultChars[length - cursor.index - 1]
                        try {
                            var methodCacheValue2 = CommonConfigBuilder.methodCache.get(182075930)
                            if (methodCacheValue2 == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val helperClass = CommonConfigBuilder.loadClass(
                                    48 - KeyEvent.keyCodeFromString(""),
                                    View.resolveSizeAndState(0, 0, 0).toChar(),
                                    2532 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                                ) as Class<*>
                                methodCacheValue2 = helperClass.getMethod(
                                    defineString(0.toByte(), 0.toShort(), 0),
                                    Any::class.java, Any::class.java,
                                )
                                CommonConfigBuilder.methodCache.put(182075930, methodCacheValue2)
                            }
                            (methodCacheValue2 as Method).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    resultChars = reversedResult
                }
                // The finished chars become the string passed back in result[0].
                result[0] = String(resultChars)
            }

            /**
             * Builds an ISO-8859-1 string of b*2+1 bytes. The first byte is 101 - i*3, and each
             * later byte adds the next encodedBytes entry, starting at index s*4+4. With b = 0, as
             * in every call here, the loop returns after the first byte, so encodedBytes is never
             * read.
             */
            private fun defineString(b: Byte, s: Short, i: Int): String {
                val st = b * 2
                var i2 = 101 - i * 3
                val bytes = encodedBytes
                var counter = s * 4 + 4
                val array = ByteArray(st + 1)
                var j: Int
                // When encodedBytes is null, counter is bumped and st is added to the start byte.
                // Any further step would then fail on bytes!!, so that path only completes when st
                // is 0.
                if (bytes == null) {
                    counter++
                    j = 0
                    i2 = st + i2
                } else {
                    j = 0
                }
                while (true) {
                    array[j] = i2.toByte()
                    val next = j + 1
                    if (j == st) {
                        return String(array, Charsets.ISO_8859_1)
                    }
                    val delta = bytes!![counter]
                    counter++
                    j = next
                    i2 = delta + i2
                }
            }

            /**
             * The installed table has no entries, so defineString can only produce single-byte
             * results, as it does with b = 0.
             */
            private fun initEncodedBytes() {
                val _bytes = byteArrayOf()
                encodedBytes = _bytes
                seedValue = 132
            }

            /**
             * Fixes the key passed with every character to the first reflected helper in
             * decodeString.
             */
            private fun initSeedHash() {
                val _seed = -778713778
                seedHash = _seed
            }
        }
    }
}
