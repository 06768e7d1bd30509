/*
 * Adapts a Throwable callback to a FetchWorkflowListener. Invoking the object logs the error
 * through Timber with a message produced by decode, then hands the same error to the listener's
 * onError when a listener was supplied. The companion object holds the counters and name table
 * that every instance shares, and its init block fills the table before any decode call reads it.
 * Decoding resolves its per-character helpers by reflection and stores them in
 * CommonConfigBuilder.methodCache, so later calls reuse the cached Method instead of resolving it
 * again.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.listeners.FetchWorkflowListener
import java.lang.reflect.Method
import timber.log.Timber

/**
 * The listener is optional: with null, the error is only logged and nothing else is notified.
 */
internal class IncodeWelcomeFetchWorkflows2(
    private val listener: FetchWorkflowListener?
) :
    (Throwable) -> Unit {

    /**
     * Logging runs before the listener is notified, so the error is recorded even if onError
     * throws.
     */
    private fun onFailure(error: Throwable) {
        val start = invokeMark + 105
        invokeStep = start % 128
        val startParity = start % 2
        val forest = Timber.Forest
        val rotation = 19 - TextUtils.indexOf("", "", 0)
        val length = 72 - AndroidCharacter.getMirror('0').code
        val offset = 288 - (ViewConfiguration.getTapTimeout() shr 16)
        // decode returns its string through this one-slot array rather than a return value, and
        // the slot is cast to String right after the call.
        val out = arrayOfNulls<Any>(1)
        decode(true, rotation, length, offset,
                "",
                out)
        // The error goes in as the Throwable argument, so Timber logs its stack trace with the
        // message, and intern makes equal decoded messages share one String instance.
        forest.e(error, (out[0] as String).intern())
        // The listener is read into a local, so the null check and the call use the same
        // reference.
        val currentListener = listener
        if (currentListener != null) {
            val next = invokeStep + 119
            invokeMark = next % 128
            val nextParity = next % 2
            currentListener.onError(error)
            return
        }
        val next = invokeStep + 115
        invokeMark = next % 128
        val nextParity = next % 2
    }

    companion object {
        /**
         * Table read by decodeName. It stays null until initNameTable runs from the init block
         * below.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0

        /**
         * This init block comes after the two declarations above. Kotlin initializes top to
         * bottom, so the block's assignments are not overwritten by those initializers.
         */
        init {
            initNameTable()
        }

        private var decodeStep: Int = 0
        private var decodeMark: Int = 1
        private var invokeMark: Int = 0
        private var invokeStep: Int = 1
        /**
         * Key passed with every character to the first reflective helper in decode. Nothing in
         * this file changes it.
         */
        private var charKey: Int = -778713626

        // Decodes an obfuscated string: shifts each char, maps it through a reflectively resolved helper,
        // then optionally rotates and reverses the result.
        @JvmStatic
        private fun decode(reverse: Boolean, rotation: Int, length: Int, offset: Int, encoded: String?, out: Array<Any?>) {
            val start = decodeStep + 29
            decodeMark = start % 128
            if (start % 2 == 0) {
                throw NullPointerException()
            }
            // With length 0 the loop is skipped, and even a null input yields an empty result.
            // Otherwise chars!! fails on null, and encoded must hold at least length characters.
            val chars = encoded?.toCharArray()
            val state = CharDecodeState()
            // The output always has exactly length characters, whatever the size of encoded.
            var result = CharArray(length)
            state.index = 0
            // The loop never advances state.index itself. It ends only because the second helper,
            // which receives state, moves the index.
            while (state.index < length) {
                state.current = chars!![state.index]
                // First step shifts the raw char code by offset. Converting the Int back with
                // toChar keeps only its low 16 bits, so large sums wrap.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val c = result[position]
                val key = charKey
                val decoded = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = c.code
                    // Cache lookup by a fixed integer key. On a miss, the helper class and method
                    // are resolved and stored under the same key, so later characters skip
                    // reflection.
                    var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
                    if (method == null) {
                        val classId = 45 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val classChar = (9460 - TextUtils.getTrimmedLength("")).toChar()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val helperClass = CommonConfigBuilder.resolveClass(classId, classChar,
                                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2396) as Class<*>
                        val b = (nameSeed and 5).toByte()
                        val b1 = (-b).toByte()
                        method = helperClass.getMethod(decodeName(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause lets the caller see the helper's own exception.
                    throw e.cause ?: e
                }
                // The helper's char replaces the shifted value in place at the same position.
                result[position] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val helperClass = CommonConfigBuilder.resolveClass((ViewConfiguration.getJumpTapTimeout() shr 16)
                                + 48, Color.argb(0, 0, 0, 0).toChar(), 2532 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        method = helperClass.getMethod(decodeName(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: for example, "abcde" with rotation 2 becomes
            // "cdeab". rotation must not exceed length, or arraycopy throws
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                val step = decodeMark + 95
                decodeStep = step % 128
                val stepParity = step % 2
                state.shift = rotation
                // A separate copy is needed because both arraycopy calls read the original order
                // while result is being overwritten.
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal fills a new array from the back of result, so "cdeab" becomes "baedc". The
            // index again advances only through the state helper call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val step = decodeMark + 93
                    decodeStep = step % 128
                    if (step % 2 != 0) {
                        reversed[state.index] = result[state.index * length]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                            if (method == null) {
                                val classId = TextUtils.getOffsetAfter("", 0) + 48
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val helperClass = CommonConfigBuilder.resolveClass(classId,
                                        ((if (globalActionKeyTimeout < 0L) -1
                                        else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2531) as Class<*>
                                val b: Byte = 0
                                val b1 = (b - 1).toByte()
                                method = helperClass.getMethod(decodeName(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                        Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(182075930, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Mirror position: index 0 reads length-1, and the last index reads 0.
                        reversed[state.index] = result[length - state.index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                            if (method == null) {
                                val classId = ImageFormat.getBitsPerPixel(0) + 49
                                val classChar = (-1 - TextUtils.indexOf("", '0')).toChar()
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val helperClass = CommonConfigBuilder.resolveClass(classId, classChar,
                                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 2532) as Class<*>
                                val b: Byte = 0
                                val b1 = (b - 1).toByte()
                                method = helperClass.getMethod(decodeName(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                        Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(182075930, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                result = reversed
            }
            // The finished text is handed back through the first slot of out.
            out[0] = String(result)
        }

        /**
         * Builds count*2+1 bytes as a running sum. The first byte is 101 - seed*3, and each later
         * byte adds the next table entry, starting at index start+5. With a null table, the first
         * value is raised by count*2.
         */
        @JvmStatic
        private fun decodeName(seed: Int, start: Int, count: Int): String {
            var value = 101 - seed * 3
            val last = count * 2
            val table = nameBytes
            var position = start + 4
            val bytes = ByteArray(last + 1)
            var index: Int
            if (table == null) {
                value += last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // The String(byte[], int) constructor treats each byte as a char's low 8 bits
                    // with high byte 0, so negative bytes become chars 128 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                value = table!![position] + value
                index = next
            }
        }

        /**
         * Sets the table and seed read by decodeName and decode. It is called from the companion's
         * init block before either can run.
         */
        @JvmStatic
        internal fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 123
        }
    }

    /**
     * Entry point when the object is used as a function. All logging and notification is delegated
     * to onFailure.
     */
    override operator fun invoke(t: Throwable) {
        val start = invokeStep + 35
        invokeMark = start % 128
        val startParity = start % 2
        onFailure(t)
        if (startParity != 0) {
            val unused = 26 / 0
        }
        val end = invokeStep + 73
        invokeMark = end % 128
        val endParity = end % 2
    }
}
