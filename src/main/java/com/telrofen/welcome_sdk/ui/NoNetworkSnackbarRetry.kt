/*
 * Logs one debug message through Timber. decodeString assembles its text at call time from a
 * source string and three numbers that logMessage derives from platform calls. Each source char is
 * shifted up by offset and then passed, together with decodeKey, through a reflected static
 * method. After each char, a second reflected method is called with the shared DecodeState. The
 * result is then rotated left and optionally reversed, with the same state method called for each
 * reversed char. Reflected methods are cached in CommonConfigBuilder.methodCache by integer key,
 * and decodeName builds their names from nameTable.
 */
package com.telrofen.welcome_sdk.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import java.lang.reflect.Method

import timber.log.Timber

internal object NoNetworkSnackbarRetry : () -> Unit {

    private val nameTable: ByteArray? = byteArrayOf()

    /**
     * Masked with 5 to give the start value for one name lookup; 27 and 5 is 1.
     */
    private val nameSeed: Int = 27

    /**
     * Passed as the second argument, alongside each char, to the reflected per-char transform.
     */
    private val decodeKey: Int = -778713753

    /**
     * Calling the object runs logMessage, so it can serve as a no-argument callback.
     */
    override operator fun invoke() {
        logMessage()
    }

    private fun logMessage() {
        // The rotation, length and offset are derived from platform calls at run time. length must
        // not exceed the source length, or the input!! indexing throws.
        val rotation = 17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val length = 25 - TextUtils.indexOf("", "")
        val offset = 161 - ((Process.getThreadPriority(0) + 20) shr 6)
        Timber.d(decodeString(true, rotation, length, offset, "").intern())
    }

    // Decodes an obfuscated string; the per-character transform and the index step are resolved by reflection.
    private fun decodeString(reverse: Boolean, rotation: Int, length: Int, offset: Int, source: String?): String {
        // A null source only works when length is 0, because the loop dereferences input with !!.
        val input = source?.toCharArray()
        val state = DecodeState()
        var output = CharArray(length)
        state.index = 0
        while (state.index < length) {
            state.current = input!![state.index]
            // First step for each char adds offset to its code; for example, offset 2 turns 'a'
            // into 'c' before the reflected transform sees it.
            output[state.index] = (offset + state.current.code).toChar()
            val position = state.index
            val previous = output[position]
            val transformed = try {
                var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
                if (method == null) {
                    val type = CommonConfigBuilder.loadClass(
                        44 - Process.getGidForName(""),
                        (9460 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        2397 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>
                    val nameStart = (nameSeed and 5).toByte()
                    val nameLength = (nameStart - 1).toByte()
                    method = type.getMethod(
                        decodeName(nameStart.toInt(), nameLength, nameLength.toInt()),
                        Int::class.java,
                        Int::class.java
                    )
                    CommonConfigBuilder.methodCache.put(597457832, method)
                }
                (method as Method).invoke(null, previous.code, decodeKey) as Char
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            output[position] = transformed
            // state.index changes only through this call, so the call must advance the index or
            // the loop never ends. The method is cached under 182075930 and reused by the reverse
            // loop below.
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val type = CommonConfigBuilder.loadClass(
                        49 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        Color.alpha(0).toChar(),
                        TextUtils.indexOf("", "", 0) + 2532
                    ) as Class<*>
                    val nameStart: Byte = 0
                    val nameLength: Byte = nameStart
                    method = type.getMethod(
                        decodeName(nameStart.toInt(), nameLength, nameLength.toInt()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
        // Same left rotation: for length 4 and rotation 1, "wxyz" becomes "xyzw". The rotation is
        // kept in state.rotation, and it must not exceed length.
        if (rotation > 0) {
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(output, 0, copy, 0, length)
            System.arraycopy(copy, 0, output, length - state.rotation, state.rotation)
            System.arraycopy(copy, state.rotation, output, 0, length - state.rotation)
        }
        if (reverse) {
            // Each slot is filled from its mirror position, but the index again moves only through
            // the cached state method. Whichever loop runs first fills the 182075930 cache entry,
            // so the class arguments here are used only on a miss.
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = output[length - state.index - 1]
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            48 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            KeyEvent.keyCodeFromString("").toChar(),
                            2532 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>
                        val nameStart: Byte = 0
                        val nameLength: Byte = nameStart
                        method = type.getMethod(
                            decodeName(nameStart.toInt(), nameLength, nameLength.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            output = reversed
        }
        return String(output)
    }

    /**
     * Each next byte is value minus the nameTable byte at position. last is length * 3, so both
     * calls in this file pass length 0 and get back a one-byte name without reading the table; the
     * second call also has start 1 from nameSeed. A null table changes value to last - value and
     * skips one position.
     */
    private fun decodeName(start: Int, length: Byte, offset: Int): String {
        var position = 4 - offset * 2
        val table = nameTable
        var value = 101 - start * 3
        val last = length * 3
        val out = ByteArray(last + 1)
        if (table == null) {
            position++
            value = -value + last
        }
        var index = 0
        while (true) {
            out[index] = value.toByte()
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            value = -table!![position] + value
            position++
            index++
        }
    }
}
