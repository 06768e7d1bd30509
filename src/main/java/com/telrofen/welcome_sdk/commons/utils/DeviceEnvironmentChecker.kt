/*
 * Runs up to four device checks in a fixed order (emulator, hook, virtual environment, root), each
 * skipped when its flag on internalConfig is set, and throws DeviceEnvironmentException with a
 * decoded message at the first enabled check that fails. The first three checks call static
 * routines found at runtime through CommonConfigBuilder.resolveClass and getMethod, and store each
 * Method in CommonConfigBuilder.reflectionCache under a fixed integer key so later calls skip the
 * lookup. The root check instead takes the first value emitted by DeviceUtils.getDevices.
 * decodeLookupName and buildKeyString build the method names passed to getMethod. decodeString
 * builds each message by walking the encoded arrays in the companion, using the mask and keys
 * stored there.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException

import java.lang.reflect.Method

import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

/**
 * The config's flags choose which checks run, and the Context is passed as the first argument to
 * every check routine and to DeviceUtils.getDevices.
 */
class DeviceEnvironmentChecker(private val internalConfig: IncodeWelcome.InternalConfig, private val context: Context) {

    /**
     * Returns normally when every enabled check passes or is skipped. It is suspend only because
     * the root check collects a flow.
     */
    @Throws(DeviceEnvironmentException::class)
    suspend fun checkIfDeviceEnvironmentIsSafe() {
        if (!internalConfig.isEmulatorDetectionDisabled) {
            // The detection routine is resolved reflectively and cached by key; a VerifyError skips the check
            val isNotEmulator: Int? = try {
                // The argument order must match the getMethod signature below, which is Context,
                // int, int. The routine is static, so invoke receives null as its receiver.
                val args = arrayOf<Any?>(context, 1, 4)
                // On a cache miss the class and method are resolved once, then stored under the
                // same key so later calls reuse them.
                var method = CommonConfigBuilder.reflectionCache.get(992411787)
                if (method == null) {
                    // The result is cast to Class<*>. Any other return type raises
                    // ClassCastException, and the catch rethrows it because it is not a
                    // VerifyError.
                    val target = CommonConfigBuilder.resolveClass(
                        (Process.myTid() shr 22) + 74,
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 31942).toChar(),
                        671 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    // With start 0, tableOffset 1 and trim 1, decodeLookupName writes a 10-byte
                    // name into name[0], reading the lookup table from index 4.
                    decodeLookupName(b, b1.toShort(), b1.toInt(), name)
                    method = target.getMethod(
                        name[0] as String,
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.reflectionCache.put(992411787, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the routine in InvocationTargetException, so
                // the cause is examined. Errors without a cause, such as reflection failures, are
                // examined as they are.
                val error = e.cause ?: e
                // Only VerifyError is absorbed. Every other error, including a missing class or
                // method, propagates out of the check.
                if (error !is VerifyError) {
                    throw error
                }
                Timber.e(error)
                // Returning null makes the check below treat the skipped routine as a pass.
                null
            }
            // Only the value 1 passes. Any other integer, including 0 and negative values, fails.
            if (isNotEmulator != null && isNotEmulator != 1) {
                // The message is decoded only when the check fails. intern() returns the pooled
                // instance of the decoded text.
                throw DeviceEnvironmentException(
                    decodeString(
                        -94285171 - (KeyEvent.getMaxKeyCode() shr 16),
                        (SystemClock.elapsedRealtime().compareTo(0L) - 1).toByte(),
                        (-76 - PointF.length(0.0f, 0.0f).compareTo(0.0f)).toShort(),
                        46 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        -727486415 - ExpandableListView.getPackedPositionType(0L)
                    ).intern()
                )
            }
        }

        if (!internalConfig.isHookDetectionDisabled) {
            // Follows the same resolve, cache, invoke and VerifyError pattern as the emulator
            // check, but the routine takes only Context and one int.
            val hookCheckResult: Int? = try {
                val args = arrayOf<Any?>(context, 1)
                var method = CommonConfigBuilder.reflectionCache.get(1486924507)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        View.resolveSizeAndState(0, 0, 0) + 51,
                        (Process.getGidForName("") + 1).toChar(),
                        747 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
                    ) as Class<*>
                    val b: Byte = 1
                    val b1 = (b - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    // Here start is 1, tableOffset is 0 and trim is 0, so the name is 11 bytes
                    // long and reading starts at table index 13.
                    decodeLookupName(b, b1.toShort(), b1.toInt(), name)
                    method = target.getMethod(name[0] as String, Context::class.java, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.reflectionCache.put(1486924507, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val error = e.cause ?: e
                if (error !is VerifyError) {
                    throw error
                }
                Timber.e(error)
                null
            }
            // Uses the same pass rule as before: only 1 passes, and null from a VerifyError passes
            // too.
            if (hookCheckResult != null && hookCheckResult != 1) {
                throw DeviceEnvironmentException(
                    decodeString(
                        -94285169 - TextUtils.indexOf("", '0', 0, 0),
                        KeyEvent.keyCodeFromString("").toByte(),
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 60).toShort(),
                        AudioTrack.getMaxVolume().compareTo(0.0f) + 103,
                        AudioTrack.getMaxVolume().compareTo(0.0f) - 727486350
                    ).intern()
                )
            }
        }

        if (!internalConfig.isVirtualEnvironmentDetectionDisabled) {
            // Uses the same argument shape and the same name decoding as the hook check, but a
            // different cache key and resolved class.
            val isNotVirtualEnvironment: Int? = try {
                val args = arrayOf<Any?>(context, 1)
                var method = CommonConfigBuilder.reflectionCache.get(-1714064848)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 68,
                        (25761 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 1658
                    ) as Class<*>
                    val b: Byte = 1
                    val b1 = (b - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeLookupName(b, b1.toShort(), b1.toInt(), name)
                    method = target.getMethod(name[0] as String, Context::class.java, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.reflectionCache.put(-1714064848, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val error = e.cause ?: e
                if (error !is VerifyError) {
                    throw error
                }
                Timber.e(error)
                null
            }
            // Any result other than 1 throws, unless a VerifyError produced null.
            if (isNotVirtualEnvironment != null && isNotVirtualEnvironment != 1) {
                throw DeviceEnvironmentException(
                    decodeString(
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) - 94285153,
                        (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toByte(),
                        (MotionEvent.axisFromString("") - 107).toShort(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 77,
                        -727486226 - ImageFormat.getBitsPerPixel(0)
                    ).intern()
                )
            }
        }

        if (!internalConfig.isRootDetectionDisabled) {
            // firstOrNull suspends until the flow emits a value or completes. An empty flow gives
            // null.
            val isDeviceRooted = DeviceUtils.getDevices(context).firstOrNull()
            // Only an explicit true fails. False or null lets the method return normally.
            if (isDeviceRooted == true) {
                throw DeviceEnvironmentException(
                    decodeString(
                        -94285158 - ExpandableListView.getPackedPositionGroup(0L),
                        (1 - SystemClock.elapsedRealtime().compareTo(0L)).toByte(),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toShort(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 54,
                        -727486128 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    ).intern()
                )
            }
        }
    }

    // Builds a reflective method name from the name table
    private fun buildKeyString(lengthFactor: Byte, startIndex: Byte, base: Int): String {
        // Every call in this class passes lengthFactor 0, so length is 0. The output then holds
        // one byte, and the table is never indexed.
        val length = lengthFactor * 4
        val source = obfuscatedNameBytes
        // Worked values for the first byte: base 55 (0x37) gives 67, base 0 gives 122, and base 51
        // (0x33) gives 71.
        var value = 122 - base
        // The index is incremented before each read, so the first entry read is at 4 - 2 *
        // startIndex.
        var sourceIndex = 3 - startIndex * 2
        val out = ByteArray(length + 1)
        var outIndex = 0
        // A null table lowers the starting value by length. With length 0 this changes nothing.
        if (source == null) {
            value = -length + value
        }
        while (true) {
            sourceIndex++
            out[outIndex] = value.toByte()
            val next = outIndex + 1
            // Returns once the byte at index length has been written, so the string has length + 1
            // characters. Each later byte equals the previous value minus the table entry at the
            // current index.
            if (outIndex == length) {
                return String(out, Charsets.ISO_8859_1)
            }
            val delta = source!![sourceIndex]
            outIndex = next
            value = -delta + value
        }
    }

    // Decodes an encoded message; the length and the first character come from reflectively resolved routines
    private fun decodeString(salt: Int, xorMask: Byte, addend: Short, lengthSeed: Int, offset: Int): String {
        // DecoderState carries position, current, previous and count between this method and the
        // reflective routine that produces the first character.
        val state = DecoderState()
        val builder = StringBuilder()
        val key = apiKey
        // The routine under key -1293342587 maps lengthSeed and apiKey to a length. A result of -1
        // means the length must be read from the encoded tables instead.
        var length: Int = try {
            val args = arrayOf<Any?>(lengthSeed, key)
            var method = CommonConfigBuilder.reflectionCache.get(-1293342587)
            if (method == null) {
                val target = CommonConfigBuilder.resolveClass(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 39,
                    (17520 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1993
                ) as Class<*>
                val b1: Byte = 0
                val b2: Byte = b1
                method = target.getMethod(
                    buildKeyString(b1, b2, (b2.toInt() or 0x37).toByte().toInt()),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.reflectionCache.put(-1293342587, method)
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            // Unlike the checks above, no error is absorbed here. Any failure while decoding
            // propagates to the caller.
            throw e.cause ?: e
        }

        val fromTable = length == -1
        if (fromTable) {
            // When the byte table is present, each entry is passed through the single-int routine
            // under key -987807742 to build a transformed copy.
            var bytes = encodedBytes
            if (bytes != null) {
                val transformed = ByteArray(bytes.size)
                for (index in bytes.indices) {
                    val value = bytes[index]
                    transformed[index] = try {
                        val args = arrayOf<Any?>(value.toInt())
                        var method = CommonConfigBuilder.reflectionCache.get(-987807742)
                        if (method == null) {
                            val target = CommonConfigBuilder.resolveClass(
                                79 - ExpandableListView.getPackedPositionType(0L),
                                (11004 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                ExpandableListView.getPackedPositionGroup(0L) + 1579
                            ) as Class<*>
                            val b2: Byte = 0
                            val b3: Byte = b2
                            method = target.getMethod(buildKeyString(b2, b3, b3.toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.reflectionCache.put(-987807742, method)
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                bytes = transformed
            }
            // The length is read from the byte table when it exists, and otherwise from
            // encodedShorts.
            if (bytes != null) {
                val table = encodedBytes
                val position = cameraKey
                // The same length routine as above is reused, this time with offset and cameraKey,
                // to pick which table entry holds the length.
                val index: Int = try {
                    val args = arrayOf<Any?>(offset, position)
                    var method = CommonConfigBuilder.reflectionCache.get(-1293342587)
                    if (method == null) {
                        val target = CommonConfigBuilder.resolveClass(
                            40 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                            (17520 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                            1993 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        method = target.getMethod(
                            buildKeyString(b1, b2, (b2.toInt() or 0x37).toByte().toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.reflectionCache.put(-1293342587, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The masked table entry plus the masked apiKey is truncated to a byte, so the
                // length lies in -128..127. Any value of 0 or below yields an empty result.
                length = ((table!![index].toLong() xor MASK).toInt().toByte() +
                        (apiKey.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                // The index is offset plus the masked cameraKey. The sum is truncated to a short,
                // so the length can range up to 32767.
                length = ((encodedShorts!![offset + (cameraKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                    .toInt().toShort() + (apiKey.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }

        // A non-positive length skips decoding entirely and returns an empty string.
        if (length > 0) {
            // Decoding starts at the far end of the message's run in the table. For example, with
            // offset 10, length 4 and a masked cameraKey of 0, it starts at position 12.
            val position = offset + length - 2 + (cameraKey.toLong() xor MASK).toInt()
            // Table-derived lengths shift the start one position further, past the entry that held
            // the length.
            state.position = position + if (fromTable) 1 else 0
            val seed = valuesKey
            val result = try {
                // The routine receives the shared state, the salt, the valuesKey seed and the
                // builder, and it sets state.current to the first character.
                val args = arrayOf<Any?>(state, salt, seed, builder)
                var method = CommonConfigBuilder.reflectionCache.get(1823500468)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        Color.red(0) + 32,
                        (AudioTrack.getMaxVolume().compareTo(0.0f) - 1).toChar(),
                        View.getDefaultSize(0, 0) + 2157
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = b1
                    method = target.getMethod(
                        buildKeyString(b1, b2, (b2.toInt() or 0x33).toByte().toInt()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                    CommonConfigBuilder.reflectionCache.put(1823500468, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(state.current)
            // The first character becomes the base from which each following character is computed
            // as an offset.
            state.previous = state.current

            var bytes = encodedBytes
            if (bytes != null) {
                val xored = ByteArray(bytes.size)
                for (index in bytes.indices) {
                    xored[index] = (bytes[index].toLong() xor MASK).toInt().toByte()
                }
                bytes = xored
            }
            // hasBytes decides whether the loop reads encodedBytes or encodedShorts.
            val hasBytes = bytes != null

            // The count starts at 1 because the first character has already been appended.
            state.count = 1
            while (state.count < length) {
                if (hasBytes) {
                    // The position is decremented after each read, so the table is walked
                    // backwards, one entry per character.
                    val b1 = (encodedBytes!![state.position--].toLong() xor MASK).toInt().toByte()
                    // Example: with previous code 100, a masked entry of 5, addend 3 and xorMask
                    // 0, the next code is 100 + 8 = 108. A negative xorMask sign-extends and flips
                    // the high bits as well.
                    state.current = (state.previous.code + ((b1 + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                } else {
                    // The short table follows the same rule, but the entry plus addend is
                    // truncated to a short instead of a byte.
                    val s1 = (encodedShorts!![state.position--].toLong() xor MASK).toInt().toShort()
                    state.current = (state.previous.code + ((s1 + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        // The result holds exactly length characters when length is positive.
        return builder.toString()
    }

    // Decodes a reflective method name from the lookup table into out[0]
    private fun decodeLookupName(start: Byte, tableOffset: Short, trim: Int, out: Array<Any?>) {
        // A tableOffset of 1 starts reading at index 4, and 0 starts at index 13.
        var sourceIndex = 13 - tableOffset * 9
        val source = obfuscatedLookupBytes
        val first = start + 65
        // The output holds 11 - trim bytes. Writing stops after index last = 10 - trim.
        val bytes = ByteArray(11 - trim)
        val last = 10 - trim
        var value = last
        var delta = sourceIndex
        var outIndex = 0
        var finished = false
        if (source != null) {
            // When the table is present, the first byte is start + 65.
            bytes[outIndex] = first.toByte()
            outIndex++
            if (last == 0) {
                finished = true
            } else {
                delta = source[sourceIndex].toInt()
                value = first
            }
        }
        if (!finished) {
            while (true) {
                sourceIndex++
                val index = outIndex
                // Each byte equals the previous byte minus the table entry plus 9. For example,
                // with a previous byte of 70 and an entry of 12, the next byte is 67.
                value = value - delta + 9
                bytes[index] = value.toByte()
                outIndex = index + 1
                if (index == last) {
                    break
                }
                delta = source!![sourceIndex].toInt()
            }
        }

        out[0] = String(bytes, Charsets.ISO_8859_1)
    }

    /**
     * This state lives in the companion object, so every instance of the checker shares and reads
     * the same tables and keys.
     */
    companion object {
        /**
         * MASK is XORed with table entries and keys. After toInt and toByte or toShort, only its
         * low bits affect the result.
         */
        private const val MASK = 0x8c09094e0b97869L
        /**
         * cameraKey XORed with MASK gives the offset added to table positions in decodeString.
         */
        private var cameraKey: Int = -874121306
        /**
         * Reading starts from this table in decodeString. When it is null, the routine falls back
         * to encodedShorts.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        /**
         * valuesKey is passed unchanged as the seed to the first-character routine.
         */
        private var valuesKey: Int = -450374191
        /**
         * apiKey is used both as an argument to the length routine and as an addend to the length
         * read from a table.
         */
        private var apiKey: Int = -524715908
        private var encodedShorts: ShortArray? = null
        private var obfuscatedLookupOffset: Int = 68
        private var obfuscatedLookupBytes: ByteArray? = byteArrayOf()
        private var obfuscatedNameOffset: Int = 26
        private var obfuscatedNameBytes: ByteArray? = byteArrayOf()
    }
}
