/*
 * Logs a decoded label followed by the isSuccess value of a ResponseSuccess, or "null" when no
 * response arrives, at debug level through Timber. decryptString rebuilds the label: it adds an
 * offset to each input char, passes it through shiftChar with seed, rotates the array left by
 * rotation and can also reverse it. A ShiftCipherState holds the current index and char and is
 * moved on by advance or advanceReversed. Those helpers and shiftChar resolve their Method once
 * and cache it in CommonConfigBuilder.methodCache. Because this is a singleton, its counters and
 * seed are shared by every call.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ShiftCipherState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object StartOpenTokStreamRecording2 : Lambda<Unit>(1), (ResponseSuccess?) -> Unit {
    override fun invoke(success: ResponseSuccess?) {
        // With stateCounter at 68 after init, this gives stateIndex = 187 % 128 = 59.
        val entry = stateCounter + 119
        stateIndex = entry % 128
        val result: Boolean?
        if (success != null) {
            val branch = stateIndex + 81
            // Only the non-null path changes stateCounter, e.g. (59 + 81) % 128 = 12.
            stateCounter = branch % 128
            result = success.isSuccess
        } else {
            result = null
        }
        val builder = StringBuilder(35)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Rotation is 10 for a positive zoom timeout, 9 for zero and 8 for a negative one.
        val rotation = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 9
        // combineMeasuredStates(0, 0) is 0 | 0, so length is 19 chars.
        val length = View.combineMeasuredStates(0, 0) + 19
        val offset = 128 - KeyEvent.normalizeMetaState(0)
        // reverse is false here, so only the offset, shift and rotation steps apply.
        val decrypted = decryptString(false, rotation, length, offset, "")
        Timber.d(builder.append((decrypted[0] as String).intern()).append(result).toString())
    }

    @JvmStatic
    private var decryptBuffer: ByteArray? = byteArrayOf()

    @JvmStatic
    private val decryptInt: Int = 47

    @JvmStatic
    private var tempState: Int = 0

    @JvmStatic
    private var switchState: Int = 1

    @JvmStatic
    private var stateCounter: Int = 0

    @JvmStatic
    private var stateIndex: Int = 1

    @JvmStatic
    private var seed: Int = -778713735

    init {
        val start = stateIndex + 67
        // Runs once when the object is first used: (1 + 67) % 128 sets stateCounter to 68.
        stateCounter = start % 128
    }

    // Builds the name of a reflectively resolved method from decryptBuffer.
    @JvmStatic
    private fun decodeLookupName(valueSeed: Byte, indexSeed: Short, lengthSeed: Byte): String {
        // The first byte starts from valueSeed * 3 + 98, and the result holds 1 - 2 * lengthSeed
        // bytes.
        var value = valueSeed * 3 + 98
        val source = decryptBuffer
        val lengthOffset = lengthSeed * 2
        var sourceIndex = indexSeed + 4
        val result = ByteArray(1 - lengthOffset)
        val lastIndex = 0 - lengthOffset
        var index = 0
        if (source == null) {
            value = -value + lastIndex
        }
        while (true) {
            // sourceIndex is incremented before each byte, so the first read is at indexSeed + 5.
            sourceIndex++
            result[index] = value.toByte()
            val next = index + 1
            // A one-byte name, as with lengthSeed 0, returns here before source is read.
            if (index == lastIndex) {
                return String(result, Charsets.ISO_8859_1)
            }
            value = -source!![sourceIndex] + value
            index = next
        }
    }

    @JvmStatic
    private fun decryptString(reverse: Boolean, rotation: Int, length: Int, offset: Int, cipherText: String): Array<Any?> {
        val check = tempState + 23
        switchState = check % 128
        if (check % 2 == 0) {
            cipherText.toCharArray()
            throw NullPointerException()
        }
        val input = cipherText.toCharArray()
        val state = ShiftCipherState()
        // Output is sized by length, not by the input, so cipherText must have at least length
        // chars.
        var output = CharArray(length)
        state.index = 0
        while (state.index < length) {
            state.current = input[state.index]
            output[state.index] = (offset + state.current.code).toChar()
            val position = state.index
            output[position] = shiftChar(output[position].code, seed)
            // The loop has no increment of its own and ends only when advance moves state.index
            // forward.
            advance(state)
        }
        if (rotation > 0) {
            tempState = (switchState + 71) % 128
            // Left rotation by shift, which must not exceed length: with length 19 and shift 9,
            // output[0..9] gets copy[9..18] and output[10..18] gets copy[0..8].
            state.shift = rotation
            val copy = CharArray(length)
            System.arraycopy(output, 0, copy, 0, length)
            System.arraycopy(copy, 0, output, length - state.shift, state.shift)
            System.arraycopy(copy, state.shift, output, 0, length - state.shift)
        }
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Mirrors the array, so position i takes the char from position length - 1 - i.
                reversed[state.index] = output[length - state.index - 1]
                advanceReversed(state)
            }
            output = reversed
        }
        return arrayOf(String(output))
    }

    // The helpers below resolve their target once, cache it and rethrow the cause of a failed call.
    private fun shiftChar(value: Int, key: Int): Char {
        try {
            var method = CommonConfigBuilder.methodCache[597457832]
            if (method == null) {
                val complexToFloat = TypedValue.complexToFloat(0)
                val type = CommonConfigBuilder.resolveClass(
                    TextUtils.indexOf("", '0', 0, 0) + 46,
                    (ExpandableListView.getPackedPositionChild(0L) + 9461).toChar(),
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2397
                ) as Class<*>
                method = type.getMethod(decodeLookupName(0, -1, 0), Int::class.java, Int::class.java)
                CommonConfigBuilder.methodCache[597457832] = method
            }
            return (method as Method).invoke(null, value, key) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    private fun advance(state: Any) {
        try {
            var method = CommonConfigBuilder.methodCache[182075930]
            if (method == null) {
                val type = CommonConfigBuilder.resolveClass(
                    48 - Drawable.resolveOpacity(0, 0),
                    View.getDefaultSize(0, 0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 2532
                ) as Class<*>
                // decryptInt is 47, so flag is 1, negated is -1 and lengthSeed is 0, which asks
                // for a one-byte name.
                val flag = (decryptInt and 1).toByte()
                val negated = (-flag).toByte()
                method = type.getMethod(decodeLookupName(flag, negated.toShort(), (negated + 1).toByte()), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[182075930] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    private fun advanceReversed(state: Any) {
        try {
            // This uses the same cache key as advance, so whichever of the two resolves first
            // supplies the Method for both.
            var method = CommonConfigBuilder.methodCache[182075930]
            if (method == null) {
                val type = CommonConfigBuilder.resolveClass(
                    48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (android.os.Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 2532
                ) as Class<*>
                val flag = (decryptInt and 1).toByte()
                val negated = (-flag).toByte()
                method = type.getMethod(decodeLookupName(flag, negated.toShort(), (negated + 1).toByte()), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[182075930] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}
