/*
 * Reads a named asset file from the app's assets and splits its decoded text into an array of
 * strings. loadValues opens the asset through a method found by reflection and cached in
 * ReflectionHolder.methodCache. It then passes the stream to readStreamAsString, which reads every
 * byte and decodes them with a charset whose name decodeChunk builds. decodeChunk builds that name
 * one character at a time through two reflected methods cached in CommonConfigBuilder.methodCache,
 * then rotates and reverses the result. The object holds mutable counters that each entry point
 * rewrites modulo 128, and init sets decodeTable and cipherKey before any method can run.
 */
package com.telrofen.welcome_sdk.data.secure

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ReflectionHolder
import com.telrofen.welcome_sdk.commons.utils.FileUtils

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.charset.Charset

object FileHelper {

    /**
     * Source bytes that decodeString reads; initDecodeTable sets it during init.
     */
    private var decodeTable: ByteArray? = null
    private var decodeShift: Int = 0
    /**
     * Passed as the second argument to the per-character reflected mixing call in decodeChunk;
     * initCipherKey sets it.
     */
    private var cipherKey: Int = 0
    private var decodeMarker: Int = 0
    private var decodeStep: Int = 0
    /**
     * flowState and flowToken are rewritten as (the other + a constant) % 128, so they stay in
     * 0..127.
     */
    private var flowState: Int = 0
    private var flowToken: Int = 0

    init {
        // Object initialization finishes before any member can be used, so the table and key are
        // ready before loadValues or decodeChunk runs.
        initDecodeTable()
        decodeMarker = 0
        decodeStep = 1
        flowState = 0
        flowToken = 1
        initCipherKey()
        // Worked example: with flowToken 1, next is 108, so flowState becomes 108 and parity is 0.
        val next = flowToken + 107
        flowState = next % 128
        val parity = next % 2
    }

    @JvmStatic
    @Throws(IOException::class)
    fun loadValues(context: Context, fileName: String): Array<String> {
        // With flowState 108 after init, start is 181 and flowToken becomes 53.
        val start = flowState + 73
        flowToken = start % 128
        val startParity = start % 2
        val assets = context.assets
        // Opens the named asset through a method looked up by reflection
        val inputStream = try {
            // Argument order follows the reflected method's parameters: the AssetManager first,
            // then the file name.
            val args = arrayOfNulls<Any>(2)
            args[1] = fileName
            args[0] = assets
            // The lookup is cached under a fixed key, so the class is loaded and the method
            // resolved only while that cache slot is empty.
            var method = ReflectionHolder.methodCache[1552635358]
            if (method == null) {
                // The three loadClass arguments come from platform calls made with constant
                // inputs.
                val classIndex = KeyEvent.normalizeMetaState(0) + 79
                val classOffset = MotionEvent.axisFromString("") + 1
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                method = (ReflectionHolder.loadClass(
                    classIndex,
                    classOffset,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                ) as Class<*>).getMethod("", AssetManager::class.java, String::class.java)
                ReflectionHolder.methodCache[1552635358] = method
            }
            (method as Method).invoke(null, *args) as InputStream
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the target method, so the cause is unwrapped
            // and rethrown. An IOException from opening the asset therefore reaches the caller as
            // declared, and any other failure is rethrown as it was.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        // The decoded text is split into the array that is returned.
        val values = readStreamAsString(inputStream).split(*charArrayOf()).toTypedArray()
        val end = flowState + 45
        flowToken = end % 128
        if (end % 2 == 0) {
            throw NullPointerException()
        }
        return values
    }

    @Throws(IOException::class)
    private fun readStreamAsString(inputStream: InputStream): String {
        // The whole stream is read into memory, so memory use grows with the asset's size.
        val bytes = FileUtils.readAllBytes(inputStream)
        val rotation = Drawable.resolveOpacity(0, 0) + 2
        val length = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val offset = 145 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        // decodeChunk returns its result through out[0], and reverse=true means the built
        // characters are rotated and then reversed.
        decodeChunk(true, rotation, length, offset, "", out)
        // The decoded string is used as a charset name, and Charset.forName throws if that name is
        // unsupported.
        val charset = Charset.forName((out[0] as String).intern())
        val text = String(bytes, charset)
        val step = flowToken + 7
        flowState = step % 128
        val parity = step % 2
        return text
    }

    // Each character is shifted by offset and mixed with cipherKey by a reflected method;
    // a second reflected call is expected to advance state.index.
    private fun decodeChunk(
        reverse: Boolean,
        rotation: Int,
        length: Int,
        offset: Int,
        encoded: String,
        out: Array<Any?>
    ) {
        val sourceChars = encoded.toCharArray()
        val state = CipherState()
        // The loop index lives in state.index rather than a local so that the reflected advance
        // call can move it.
        var result = CharArray(length)
        state.index = 0
        // The loop body never increments state.index itself, so the loop ends only when the
        // reflected call advances it.
        while (state.index < length) {
            val step = decodeStep + 41
            decodeMarker = step % 128
            val parity = step % 2
            state.current = sourceChars[state.index]
            // The offset is added to the source code point before mixing; for example, code 10
            // with offset 145 gives 155.
            result[state.index] = (offset + state.current.code).toChar()
            val position = state.index
            val current = result[position]
            val key = cipherKey
            val mixed = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = current.code
                var method = CommonConfigBuilder.methodCache[597457832]
                if (method == null) {
                    val classIndex = View.resolveSizeAndState(0, 0, 0) + 45
                    val complex = TypedValue.complexToFloat(0)
                    val type = CommonConfigBuilder.loadClass(
                        classIndex,
                        (9460 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 2397
                    ) as Class<*>
                    val zero: Byte = 0
                    method = type.getMethod(
                        decodeString(zero.toShort(), zero.toInt(), zero.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[597457832] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            result[position] = mixed
            // state is passed as both arguments of the second reflected call.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method = CommonConfigBuilder.methodCache[182075930]
                if (method == null) {
                    val cpuTime = Process.getElapsedCpuTime()
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val uptime = SystemClock.uptimeMillis()
                    val type = CommonConfigBuilder.loadClass(
                        49 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                        (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar(),
                        2533 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    ) as Class<*>
                    val zero: Byte = 0
                    method = type.getMethod(
                        decodeString(zero.toShort(), zero.toInt(), (zero + 1).toByte().toInt()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache[182075930] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // This is a left rotation by rotation places. For example, with length 5 and shift 2,
        // "abcde" becomes "cdeab": tmp[0..2) goes to result[3..5) and tmp[2..5) goes to
        // result[0..3).
        if (rotation > 0) {
            state.shift = rotation
            val tmp = CharArray(length)
            System.arraycopy(result, 0, tmp, 0, length)
            System.arraycopy(tmp, 0, result, length - state.shift, state.shift)
            System.arraycopy(tmp, state.shift, result, 0, length - state.shift)
            val step = decodeStep + 47
            decodeMarker = step % 128
            val parity = step % 2
        }
        // The reversal maps index i to length-1-i, so "cdeab" becomes "baedc". state.index is
        // reset so that the same reflected call can advance this loop as well.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            val step = decodeStep + 15
            decodeMarker = step % 128
            val parity = step % 2
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    // This uses the same cache key as the first loop, so a method resolved there
                    // is reused here.
                    var method = CommonConfigBuilder.methodCache[182075930]
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 48,
                            (-1 - MotionEvent.axisFromString("")).toChar(),
                            2532 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(
                            decodeString(zero.toShort(), zero.toInt(), (zero + 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[182075930] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            result = reversed
        }
        // The caller reads the final string from out[0].
        out[0] = String(result)
    }

    @JvmStatic
    private fun decodeString(seed: Short, length: Int, start: Int): String {
        // The first byte depends on start. Each later byte is the previous one minus the next
        // table entry, read from position seed*2+4 onward.
        var output = start * 3 + 98
        val input = decodeTable
        val last = length * 2
        var stream = seed * 2 + 4
        // The result holds length*2+1 bytes, and the table is read length*2 times.
        val result = ByteArray(last + 1)
        var idx = -1
        // When no table is set, the starting byte is replaced by last minus the initial read
        // position.
        if (input == null) {
            val previous = stream
            stream++
            output = last + -previous
        }
        while (true) {
            idx++
            result[idx] = output.toByte()
            if (idx == last) {
                // ISO-8859-1 maps each byte to exactly one character, so the string length equals
                // the byte count.
                return String(result, Charsets.ISO_8859_1)
            }
            val next = input!![stream]
            stream++
            output += -next
        }
    }

    internal fun initDecodeTable() {
        decodeTable = byteArrayOf()
        decodeShift = 16
    }

    internal fun initCipherKey() {
        cipherKey = -778713835
    }
}
