/*
 * Holds an integer result, an optional bitmap and an optional source string, with hand-written
 * equals, hashCode and toString. toString builds its text by calling decodeString four times for
 * label strings and places the three fields between them. decodeString looks up helper methods by
 * reflection through CommonConfigBuilder.resolveClass and caches each in
 * CommonConfigBuilder.methodCache under a fixed integer key. It then uses these methods to remap a
 * key table and a base value. All instances share the companion's counters, which every member
 * steps modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeState
import java.lang.reflect.Method

/**
 * equals, hashCode and toString are overridden in the body, so the data class generates only the
 * component functions and copy.
 */
data class IdealEnvironmentTestResult(
        val result: Int,
        val bitmap: Bitmap?,
        val source: String?
) {
    companion object {
        /**
         * Byte table read by decodeMethodName, where each byte after the first name byte is
         * subtracted from the running value.
         */
        private var methodNameBytes: ByteArray? = null
        /**
         * Set to 59 by initMethodNameData, and its masked bits become the first argument to
         * decodeMethodName.
         */
        private var methodNameSeed: Int = 0
        /**
         * Passed through a reflected int method, and the result is subtracted from every decoded
         * char.
         */
        private var keyOffset: Int = 0
        /**
         * decodeString tests useByteInput first, so this flag matters only when useByteInput is
         * false.
         */
        private var useCharInput: Boolean = false
        private var useByteInput: Boolean = false
        /**
         * Table indexed by the input values. decodeString maps a copy of it through a reflected
         * method and leaves this array unchanged.
         */
        private var keyChars: CharArray? = null
        /**
         * decodeCounterA and decodeCounterB only feed each other, and no decoded output depends on
         * them.
         */
        private var decodeCounterA: Int = 0
        private var decodeCounterB: Int = 0
        /**
         * mFlags stays even and decodeResult stays odd, because each update sets one to the other
         * plus an odd amount, modulo 128. This keeps the parity checks in equals and toString from
         * throwing.
         */
        private var mFlags: Int = 0
        private var decodeResult: Int = 1

        /**
         * initMethodNameData runs first and replaces the zero seed with 59. Then decodeResult + 1
         * = 2 sets mFlags to 2, which is even, so the check passes.
         */
        init {
            methodNameSeed = 0
            initMethodNameData()
            decodeCounterA = 0
            decodeCounterB = 1
            mFlags = 0
            decodeResult = 1
            initKey()
            val i = decodeResult + 1
            mFlags = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string into out[0], reading the input from its end through the mapped key table.
        private fun decodeString(chars: String?, codes: IntArray?, bytes: String?, offset: Int, out: Array<Any?>) {
            val i1 = decodeCounterA + 19
            var i2 = i1 % 128
            decodeCounterB = i2
            var byteInput: ByteArray? = null
            // byteInput is only read by the byte branch, and charInput below only by the char
            // branch.
            if (bytes != null) {
                i2 += 39
                decodeCounterA = i2 % 128
                byteInput = (bytes as java.lang.String).getBytes("")
            }
            var charInput: CharArray? = null
            if (chars != null) {
                val i4 = decodeCounterA + 121
                decodeCounterB = i4 % 128
                charInput = chars.toCharArray()
            }
            val state = StringDecodeState()
            var key = keyChars
            // Each key char is replaced by the char that the reflected int method returns for its
            // code, and the result is stored in a new array. The method is resolved once, then
            // reused from methodCache. A null keyChars skips this step.
            if (key != null) {
                val length = key.size
                val mapped = CharArray(length)
                for (i4 in 0 until length) {
                    val c = key[i4]
                    val charValue = try {
                        var method: Any? = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 41,
                                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                    3611 - Color.red(0)
                            ) as Class<*>
                            val b = (methodNameSeed and 5).toByte()
                            val b1 = (-b).toByte()
                            method = cls.getMethod(decodeMethodName(b, b1.toInt(), (b1 + 1).toByte().toInt()),
                                    Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throwCause(e)
                    }
                    mapped[i4] = charValue
                }
                val i4 = decodeCounterA + 47
                decodeCounterB = i4 % 128
                key = mapped
            }
            // keyOffset is turned into intValue by a second reflected method, cached the same way.
            // Each decoded char is its key entry minus intValue.
            val keyBase = keyOffset
            val intValue = try {
                var method: Any? = CommonConfigBuilder.methodCache[1504177578]
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 67,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            1925 - TextUtils.lastIndexOf("", '0')
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b - 1).toByte()
                    method = cls.getMethod(decodeMethodName(b, b1.toInt(), (b1 + 1).toByte().toInt()),
                            Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[1504177578] = method
                }
                (method as Method).invoke(null, keyBase) as Int
            } catch (e: Throwable) {
                throwCause(e)
            }
            // initKey sets both flags, and this branch is tested first, so it is the one taken.
            // Input is read from the end: for length 3, positions 2, 1 and 0 fill decoded[0], [1]
            // and [2], and each byte plus offset indexes the key.
            if (useByteInput) {
                val i5 = decodeCounterA + 3
                decodeCounterB = i5 % 128
                state.length = byteInput!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                // Nothing in this loop body changes state.index. It moves on only through the
                // reflected method that receives state, which is also looked up once and cached.
                while (state.index < state.length) {
                    decoded[state.index] =
                            (key!![byteInput[state.length - 1 - state.index] + offset].code - intValue).toChar()
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val i7 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 34
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cls = CommonConfigBuilder.resolveClass(
                                    i7,
                                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2646
                            ) as Class<*>
                            val b = (methodNameSeed and 6).toByte()
                            val b1 = (b - 3).toByte()
                            method = cls.getMethod(decodeMethodName(b, b1.toInt(), (b1 + 1).toByte().toInt()),
                                    Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throwCause(e)
                    }
                }
                out[0] = String(decoded)
                return
            }
            // Same reversed walk over chars, except that the key index is the char code minus
            // offset.
            if (useCharInput) {
                val i5 = decodeCounterA + 85
                decodeCounterB = i5 % 128
                state.length = charInput!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val i7 = decodeCounterB + 1
                    decodeCounterA = i7 % 128
                    decoded[state.index] =
                            (key!![charInput[state.length - 1 - state.index].code - offset].code - intValue).toChar()
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val i9 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val cls = CommonConfigBuilder.resolveClass(
                                    i9,
                                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 2646
                            ) as Class<*>
                            val b = (methodNameSeed and 6).toByte()
                            val b1 = (b - 3).toByte()
                            method = cls.getMethod(decodeMethodName(b, b1.toInt(), (b1 + 1).toByte().toInt()),
                                    Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throwCause(e)
                    }
                }
                out[0] = String(decoded)
                return
            }
            // With neither flag set, codes is used instead. This loop advances state.index itself
            // and also subtracts offset.
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val i5 = decodeCounterB + 7
                decodeCounterA = i5 % 128
                decoded[state.index] = (key!![codes[state.length - 1 - state.index] - offset].code - intValue).toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        // Reflection failures are rethrown as their cause when there is one.
        private fun throwCause(e: Throwable): Nothing {
            // The Nothing return type lets the catch blocks in decodeString stand in for the Char
            // or Int that their try expressions yield.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        /**
         * Builds a name of i1 * 3 + 1 bytes. The first byte is b + 119, or index minus that value
         * when the table is null. Each following byte is the previous one minus
         * methodNameBytes[index], with index starting at i + 5. For i1 = 0 only the first byte is
         * written and the table is never read. ISO-8859-1 turns each byte into one char with the
         * same unsigned value.
         */
        private fun decodeMethodName(b: Byte, i: Int, i1: Int): String {
            var value = b + 119
            var index = i + 4
            val data = methodNameBytes
            val size = i1 * 3 + 1
            val decoded = ByteArray(size)
            if (data == null) {
                value = -value + index
            }
            var pos = 0
            while (true) {
                val next = pos + 1
                decoded[pos] = value.toByte()
                index++
                if (next == size) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value = -data!![index] + value
                pos = next
            }
        }

        /**
         * Setting both input flags sends decodeString down its byte branch. keyOffset is the
         * argument later given to the reflected int method.
         */
        internal fun initKey() {
            keyChars = charArrayOf()
            keyOffset = 1317680235
            useCharInput = true
            useByteInput = true
        }

        /**
         * Called from init before initKey, and overwrites the zero seed set just before.
         */
        internal fun initMethodNameData() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 59
        }
    }

    override fun equals(other: Any?): Boolean {
        // decodeResult is always odd, so i is even and this check never throws. mFlags ends even.
        val i = decodeResult + 21
        mFlags = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is IdealEnvironmentTestResult) return false
        if (result != other.result) return false
        if (bitmap != other.bitmap) return false
        // A mismatch is reached only with an odd decodeResult, so decodeResult + 89 is even and
        // equal is false, as a field mismatch requires.
        if (source != other.source) {
            var counter = decodeResult
            val i1 = counter + 89
            mFlags = i1 % 128
            val equal = i1 % 2 != 0
            counter += 37
            mFlags = counter % 128
            return equal
        }

        val i1 = decodeResult + 113
        mFlags = i1 % 128
        return true
    }

    /**
     * Combines the fields with multiplier 31, using 0 for a null field. For example, result 2 with
     * both fields null gives (2 * 31 + 0) * 31 + 0 = 1922. The counter updates on the null paths
     * do not change the value.
     */
    override fun hashCode(): Int {
        val i = result * 31
        val bitmapHash: Int
        if (bitmap == null) {
            val i3 = mFlags + 83
            decodeResult = i3 % 128
            bitmapHash = 0
        } else {
            bitmapHash = bitmap.hashCode()
        }
        val i3 = (i + bitmapHash) * 31
        var sourceHash = 0
        if (source == null) {
            val i4 = decodeResult + 1
            val i5 = i4 % 128
            mFlags = i5
            val i7 = i5 + 41
            decodeResult = i7 % 128
        } else {
            sourceHash = source.hashCode()
        }
        return i3 + sourceHash
    }

    /**
     * Alternates four decoded label strings with result, bitmap and source, in that order. Each
     * label comes from decodeString with the same byte input and an offset of 127 plus or minus a
     * platform value, and is interned.
     */
    override fun toString(): String {
        val result = result
        val bitmap = bitmap
        val message = source
        val sb = StringBuilder(96)

        val i1 = 127 - (Process.myPid() shr 22)
        val obj = arrayOfNulls<Any>(1)
        decodeString(null, null, "", i1, obj)
        sb.append((obj[0] as String).intern()).append(result)

        // A zero complex value yields 0.0, whose sign term is 0, so the offset is 127.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val i2 = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 127
        val obj1 = arrayOfNulls<Any>(1)
        decodeString(null, null, "", i2, obj1)
        sb.append((obj1[0] as String).intern()).append(bitmap)

        val i3 = 127 - Gravity.getAbsoluteGravity(0, 0)
        val obj2 = arrayOfNulls<Any>(1)
        decodeString(null, null, "", i3, obj2)
        sb.append((obj2[0] as String).intern()).append(message)

        val i4 = TextUtils.getOffsetAfter("", 0) + 127
        val obj3 = arrayOfNulls<Any>(1)
        decodeString(null, null, "", i4, obj3)
        val s = sb.append((obj3[0] as String).intern()).toString()

        // mFlags is even, so i5 is odd and no exception is thrown, and decodeResult stays odd for
        // later equals and toString calls.
        val i5 = mFlags + 19
        decodeResult = i5 % 128
        if (i5 % 2 == 0) {
            throw NullPointerException()
        }
        return s
    }
}
