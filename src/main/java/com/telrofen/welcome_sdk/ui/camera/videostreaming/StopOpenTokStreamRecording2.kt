/*
 * Logs the success flag of a ResponseSuccess: invoke reads isSuccess, or null for a null response,
 * and appends it to a decoded prefix before writing through Timber. decodeString builds that
 * prefix from a source text. It adds an offset to each char, passes the result with the object's
 * key to a reflectively resolved transform, and advances a CharCursor through a second cached
 * method. It can then rotate and reverse the chars. Each method is resolved once per key through
 * CommonConfigBuilder.resolveClass and kept in CommonConfigBuilder.methodCache. Method names come
 * from decryptString over stringBytes, and init sets stringBytes, the key and the counters before
 * invoke runs.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * A singleton function of one nullable ResponseSuccess; its key and counters are object-wide
 * state.
 */
internal object StopOpenTokStreamRecording2 : Lambda<Unit>(1),
    Function1<ResponseSuccess?, Unit> {

    private var stringBytes: ByteArray? = null
    private var tableSize = 0
    private var cursor = 0
    private var nextCursor = 1
    /**
     * This value is the second argument to the per-char transform; initKey sets it once during
     * init.
     */
    private var key = 0
    private var stepIndex = 0
    private var nextStep = 1

    init {
        initTables()
        cursor = 0
        nextCursor = 1
        stepIndex = 0
        nextStep = 1
        initKey()
        nextStep = (stepIndex + 65) % 128
        if (nextStep % 2 == 0) {
            97 / 0
        }
    }

    override fun invoke(success: ResponseSuccess?) {
        val step = nextStep + 21
        // stepIndex stays within 0..127 because of the modulo.
        stepIndex = step % 128
        if (step % 2 != 0) {
            90 / 0
        }
        val result: Boolean?
        if (success == null) {
            result = null
        } else {
            result = success.isSuccess
            nextStep = (stepIndex + 85) % 128
        }
        val builder = StringBuilder(35)
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        // rotation is 14 minus the sign of the packed position, so it is 13, 14 or 15.
        val rotation = 14 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val length = MotionEvent.axisFromString("") + 20
        // shr 24 keeps only the top byte of the maximum drawing cache size, so offset is 211 plus
        // that byte.
        val offset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 211
        val out = arrayOfNulls<Any>(1)
        // false skips the reversal stage, and the decoded string comes back through out[0].
        decodeString(false, rotation, length, offset,
            "",
            out)
        Timber.d(builder.append((out[0] as String).intern()).append(result).toString())
    }

    // Decodes an encoded message into out[0]; the character transforms are
    // resolved reflectively once and kept in the shared method cache.
    @JvmStatic
    private fun decodeString(reverse: Boolean, rotation: Int, length: Int, offset: Int, text: String?, out: Array<Any?>) {
        // A null text leaves source null, so callers must pass a text of at least length chars
        // whenever length is positive.
        val source = if (text != null) {
            nextCursor = (cursor + 125) % 128
            text.toCharArray()
        } else {
            null
        }
        // CharCursor carries the loop index, the current char and the rotation shift, so the
        // reflective calls can read and move them.
        val state = CharCursor()
        var chars = CharArray(length)
        state.index = 0
        while (state.index < length) {
            cursor = (nextCursor + 75) % 128
            state.current = source!![state.index]
            // The offset is added before the transform; for example, offset 211 turns source char
            // code 5 into 216.
            chars[state.index] = (offset + state.current.code).toChar()
            val target = state.index
            val current = chars[target]
            val keyValue = key
            // The transform's output replaces the offset char in place.
            chars[target] = try {
                var method = CommonConfigBuilder.methodCache[597457832]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        View.MeasureSpec.getSize(0) + 45,
                        (View.resolveSize(0, 0) + 9460).toChar(),
                        2397 - TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>
                    method = type.getMethod(
                        decryptString(0, 0, 1),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(597457832, method)
                }
                (method as Method).invoke(null, current.code, keyValue) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Advances the cursor held by the state object.
            try {
                // state.index is changed nowhere else in this loop, so each pass relies on this
                // call to move it forward.
                var method = CommonConfigBuilder.methodCache[182075930]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        TextUtils.indexOf("", '0', 0, 0) + 49,
                        Color.green(0).toChar(),
                        2531 - TextUtils.indexOf("", '0', 0, 0)
                    ) as Class<*>
                    method = type.getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Left rotation by rotation places: with length 4 and rotation 1, "abcd" becomes "bcda";
        // arraycopy throws if rotation exceeds length.
        if (rotation > 0) {
            cursor = (nextCursor + 21) % 128
            state.shift = rotation
            val rotated = CharArray(length)
            System.arraycopy(chars, 0, rotated, 0, length)
            System.arraycopy(rotated, 0, chars, length - state.shift, state.shift)
            System.arraycopy(rotated, state.shift, chars, 0, length - state.shift)
        }
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Index i reads chars[length - i - 1]; for length 3, index 0 reads chars[2].
                reversed[state.index] = chars[length - state.index - 1]
                try {
                    // This cache key is the same one the first loop uses, so whichever loop runs
                    // first resolves the method and the other reuses it.
                    var method = CommonConfigBuilder.methodCache[182075930]
                    if (method == null) {
                        val classId = Color.blue(0) + 48
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val type = CommonConfigBuilder.resolveClass(
                            classId,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            2533 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                        ) as Class<*>
                        method = type.getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                nextCursor = (cursor + 17) % 128
            }
            chars = reversed
        }
        out[0] = String(chars)
    }

    @JvmStatic
    private fun initKey() {
        // The key is fixed, and the transform receives it alongside every char.
        key = -778713812
    }

    @JvmStatic
    private fun initTables() {
        // stringBytes must be set before decryptString reads it.
        stringBytes = ByteArray(0)
        tableSize = 29
    }

    @JvmStatic
    private fun decryptString(lengthFactor: Int, offset: Byte, base: Int): String {
        // The method builds 1 - lengthFactor * 4 bytes; for example, lengthFactor -1 gives 5. The
        // first byte is 101 - base * 3, and each later one adds the next source byte, starting at
        // index offset * 2 + 4.
        var value = 101 - base * 3
        var index = offset * 2 + 4
        val size = 1 - lengthFactor * 4
        val source = stringBytes
        val bytes = ByteArray(size)
        var pos: Int
        // With no stringBytes, the first byte is raised by offset * 2 + 4.
        if (source == null) {
            var next = index
            next++
            pos = 0
            value = index + value
            index = next
        } else {
            pos = 0
        }
        while (true) {
            val next = pos + 1
            bytes[pos] = value.toByte()
            if (next == size) {
                // The hibyte-0 String constructor maps each byte to a char in 0..255.
                return java.lang.String(bytes, 0).toString()
            }
            val delta = source!![index]
            index++
            pos = next
            value += delta
        }
    }
}
