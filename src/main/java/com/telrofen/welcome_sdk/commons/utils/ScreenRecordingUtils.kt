/*
 * Handles screen-capture consent. createCaptureIntent gets a system service name from decrypt and
 * asks MediaProjectionManager for a consent intent. isScreenRecordingGranted only inspects the
 * answer stored in IncodeWelcome.recordingPermissionData. decrypt reads the shared cipherChars
 * table, and both decrypt and decodeName read nameBytes. Each reflected method is looked up once
 * and reused through CommonConfigBuilder.methodCache, keyed by fixed integers.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome

import java.lang.reflect.Method

object ScreenRecordingUtils {
    // Encrypted character table read by decrypt
    private var cipherChars: CharArray? = charArrayOf()

    // Encoded bytes from which the names of reflected methods are built
    private var nameBytes: ByteArray? = byteArrayOf()

    /**
     * Returns null when no MediaProjectionManager is found. On UPSIDE_DOWN_CAKE and later, the
     * intent carries a config for the default display; older versions use the no-argument
     * overload.
     */
    @JvmStatic
    fun createCaptureIntent(context: Context): Intent? {
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decrypt("", params, true, out)
        // The nullable cast lets a missing service fall into the null branch below instead of
        // throwing.
        val mediaProjectionManager =
            context.getSystemService((out[0] as String).intern()) as MediaProjectionManager?
        return when {
            mediaProjectionManager == null -> null
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ->
                mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
            else -> mediaProjectionManager.createScreenCaptureIntent()
        }
    }

    /**
     * The getter only reads the stored answer, so whatever the capture intent returns must reach
     * IncodeWelcome.recordingPermissionData for this to become true.
     */
    @JvmStatic
    val isScreenRecordingGranted: Boolean
        get() {
            val recordingPermissionData = IncodeWelcome.recordingPermissionData
            // An absent answer or any resultCode other than RESULT_OK, such as a cancel, gives
            // false.
            return recordingPermissionData != null && recordingPermissionData.resultCode == Activity.RESULT_OK
        }

    /**
     * Decodes a string from [cipherChars]. [params] holds the offset, the length, the shift
     * subtracted from every char and the rotation; [mask] selects per char which of two
     * reflected transforms is used. The result is stored in out[0].
     */
    private fun decrypt(mask: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
        val cursor = CharCursor()
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var source = cipherChars
        // When the table exists, every char is first passed through a one-argument reflected
        // transform, building a full decoded copy before any slicing.
        if (source != null) {
            val decoded = CharArray(source.size)
            for (index in source.indices) {
                decoded[index] = try {
                    var method = CommonConfigBuilder.methodCache.get(-988135443)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = CommonConfigBuilder.resolveClass(
                            Color.blue(0) + 79,
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11005).toChar(),
                            1579 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = type.getMethod(decodeName(0, 0, nameBytes!!.size.toByte()), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, source[index].code) as Char
                } catch (e: Throwable) {
                    // Unwrapping the cause means callers see the transform's own exception rather
                    // than the reflection wrapper around it.
                    throw e.cause ?: e
                }
            }
            source = decoded
        }
        var chars = CharArray(length)
        // offset plus length must lie within the table, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(source, offset, chars, 0, length)
        // The steps run in a fixed order: mask transform, rotation, reversal, shift. Changing that
        // order changes the output.
        if (maskBytes != null) {
            val decoded = CharArray(length)
            cursor.index = 0
            // Each decoded char depends on the char decoded just before it, so the chain starts
            // from code zero and must run left to right.
            var previous = '\u0000'
            while (cursor.index < length) {
                val position = cursor.index
                val current = chars[cursor.index]
                // A mask byte of exactly 1 selects the first two-argument transform; every other
                // byte value selects the second.
                if (maskBytes[cursor.index] == 1.toByte()) {
                    decoded[position] = try {
                        var method = CommonConfigBuilder.methodCache.get(-1513621233)
                        if (method == null) {
                            method = (CommonConfigBuilder.resolveClass(
                                View.MeasureSpec.getSize(0) + 74,
                                (30965 - Drawable.resolveOpacity(0, 0)).toChar(),
                                MotionEvent.axisFromString("") + 372
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-1513621233, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    decoded[position] = try {
                        var method = CommonConfigBuilder.methodCache.get(-152933715)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                38 - KeyEvent.getModifierMetaStateMask().toByte(),
                                (ImageFormat.getBitsPerPixel(0) + 17521).toChar(),
                                1993 - View.resolveSize(0, 0)
                            ) as Class<*>
                            method = type.getMethod(
                                decodeName(0, 0, 0.toByte()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-152933715, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The chain feeds forward the decoded char, not the raw input char.
                previous = decoded[cursor.index]
                // Advances the cursor
                try {
                    var method = CommonConfigBuilder.methodCache.get(656832001)
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 43,
                            (48504 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                            Color.green(0) + 2072
                        ) as Class<*>
                        method = type.getMethod(decodeName(0, 0, 3.toByte()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(656832001, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = decoded
        }
        // For example, with length 5 and rotation 2, split is 3. Chars at 0 and 1 move to 3 and 4,
        // and chars 2 to 4 move to 0 to 2, so abcde becomes cdeab. rotation must not exceed
        // length.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                reversed[cursor.index] = chars[length - cursor.index - 1]
                cursor.index++
            }
            chars = reversed
        }
        // Lowers each char code by shift, so d with shift 3 becomes a.
        if (shift > 0) {
            cursor.index = 0
            while (cursor.index < length) {
                chars[cursor.index] = chars[cursor.index] - shift
                cursor.index++
            }
        }
        out[0] = String(chars)
    }

    // Builds a method name from nameBytes by running subtraction
    private fun decodeName(first: Int, second: Int, seed: Byte): String {
        // The first output char is seed plus 107. Each later char is the previous value minus the
        // next byte read from nameBytes, starting at index first*4+4. end is the last index
        // written, so the name is second*4+1 chars long.
        val value = seed + 107
        var position = first * 4 + 4
        val end = second * 4
        val source = nameBytes
        val result = ByteArray(end + 1)
        var step: Int
        var outIndex: Int
        var readIndex: Int
        // Without a table, the first char comes from position minus end instead of from seed.
        if (source == null) {
            step = end
            outIndex = 0
            readIndex = position
        } else {
            result[0] = value.toByte()
            outIndex = 1
            if (end == 0) {
                // With second equal to 0, the name is the single char seed plus 107.
                return String(result, Charsets.ISO_8859_1)
            }
            step = source[position].toInt()
            readIndex = position
            position = value
        }
        // For example, seed 0, second 1, and bytes 2 and 3 at indexes 4 and 5 give char codes 107,
        // 105, 102 and so on until index 4 is written.
        while (true) {
            readIndex++
            position -= step
            val written = outIndex
            // Only the low 8 bits are kept. ISO_8859_1 then maps each byte to exactly one char.
            result[written] = position.toByte()
            outIndex = written + 1
            if (written == end) {
                break
            }
            step = source!![readIndex].toInt()
        }
        return String(result, Charsets.ISO_8859_1)
    }
}
