/*
 * Adapts a face-list callback to a FaceInfoListener. Invoking the object logs a debug message
 * carrying the list's size through Timber, then passes the same list unchanged to
 * onGetFacesCompleted. The message comes from decode, which turns each input character into a long
 * through a reflectively resolved helper, masks it, and keeps only its low 16 bits as a char.
 * Helper Methods are cached in CommonConfigBuilder.methodCache by fixed keys, and the companion's
 * counters and name table are shared by all instances.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.listeners.FaceInfoListener
import java.lang.reflect.Method
import timber.log.Timber

/**
 * The listener is non-null, so every call reaches onGetFacesCompleted unless logging or decoding
 * throws first.
 */
internal class IncodeWelcomeGetFaces1(
    private val listener: FaceInfoListener
) :
    (List<FaceInfo>) -> Unit {

    private fun onFacesLoaded(list: List<FaceInfo>) {
        val start = invokeStep + 13
        invokeMark = start % 128
        val startParity = start % 2
        val forest = Timber.Forest
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // The key depends on the sign of the thread CPU time. A value above -1 gives 60923,
        // exactly -1 gives 60924, and below -1 gives 60925. SystemClock.currentThreadTimeMillis is
        // not negative, so the key comes out as 60923.
        val key = 60924 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decode("", key, out)
        // Timber.d treats the decoded text as a format string, with list.size as its argument.
        forest.d((out[0] as String).intern(), list.size)
        // The list is forwarded as received, including when it is empty.
        listener.onGetFacesCompleted(list)
        val end = invokeStep + 21
        invokeMark = end % 128
        val endParity = end % 2
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0

        init {
            initNameTable()
        }

        private var decodeStep: Int = 0
        private var decodeMark: Int = 1
        private var invokeMark: Int = 0
        private var invokeStep: Int = 1
        /**
         * Combined by XOR with a second constant in decode. The combined mask is the same for
         * every character.
         */
        private var keyMask: Long = -2924060097752220227L

        // Decodes an obfuscated string: each char is mapped to a long through a reflectively resolved helper,
        // masked and turned back into a char.
        @JvmStatic
        private fun decode(encoded: String?, key: Int, out: Array<Any?>) {
            var mark = decodeMark
            val start = mark + 87
            decodeStep = start % 128
            if (start % 2 != 0) {
                val unused = 51 / 0
            }
            val chars: CharArray?
            if (encoded == null) {
                chars = null
            } else {
                mark += 121
                decodeStep = mark % 128
                val markParity = mark % 2
                chars = encoded.toCharArray()
            }
            // state carries the key and the index to both helpers. The key is set before the loop
            // so the first helper can read it for the first character.
            val state = LongDecodeState()
            state.key = key
            // A null encoded string fails here with NullPointerException. An empty one skips both
            // loops and yields an empty string.
            val length = chars!!.size
            val decodedValues = LongArray(length)
            state.index = 0
            // state.index is changed only by the helper that receives state, so each loop ends
            // only through that call.
            while (state.index < chars.size) {
                val position = state.index
                val c = chars[state.index]
                val decoded = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    // Cached by a fixed key. On a miss, the helper is resolved once and stored, so
                    // later characters skip the class and method lookup.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(71 - ExpandableListView.getPackedPositionType(0L),
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                -1 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so the helper's own exception reaches the
                    // caller.
                    throw e.cause ?: e
                }
                // Each helper result is masked before storage. The conversion to a char happens in
                // the second pass.
                decodedValues[position] = decoded xor (keyMask xor 0x7924f04176545a52L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val helperClass = CommonConfigBuilder.resolveClass(Color.green(0) + 87,
                                (Process.myTid() shr 22).toChar(), 955 - View.resolveSize(0, 0)) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        method = helperClass.getMethod(decodeName(b, b1.toShort(), (b1 - 1).toByte().toInt()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass narrows each long to Int and then to Char, which keeps only the low 16
            // bits: for example, 0x10041 becomes 'A' (0x41).
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = decodeStep + 15
                decodeMark = step % 128
                if (step % 2 == 0) {
                    result[state.index] = decodedValues[state.index].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                        if (method == null) {
                            val helperClass = CommonConfigBuilder.resolveClass(86
                                    - Process.getGidForName(""),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                    955 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = helperClass.getMethod(decodeName(b, b1.toShort(), (b1 - 1).toByte().toInt()),
                                    Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-693219838, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                result[state.index] = decodedValues[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val classId = 86 - ExpandableListView.getPackedPositionChild(0L)
                        val classChar = TextUtils.indexOf("", "", 0).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val helperClass = CommonConfigBuilder.resolveClass(classId, classChar,
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 955) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        method = helperClass.getMethod(decodeName(b, b1.toShort(), (b1 - 1).toByte().toInt()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val text = String(result)
            val end = decodeMark + 71
            decodeStep = end % 128
            if (end % 2 != 0) {
                throw NullPointerException()
            }
            // The text is written only at the end, so if any step throws, out[0] keeps whatever
            // the caller put there.
            out[0] = text
        }

        /**
         * Builds count*4+1 bytes as a running sum. The first byte is 105 - seed*4, and each later
         * byte adds table[start+5], table[start+6] and so on. With a null table, the first value
         * becomes length + start + 4 instead. For count 1, five bytes are written.
         */
        @JvmStatic
        private fun decodeName(count: Byte, seed: Short, start: Int): String {
            var position = start + 4
            val table = nameBytes
            val length = count * 4 + 1
            var value = 105 - seed * 4
            val bytes = ByteArray(length)
            var index: Int
            if (table == null) {
                value = length + position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == length) {
                    return java.lang.String(bytes, 0).toString()
                }
                value += table!![position]
            }
        }

        /**
         * Sets the table and seed for decodeName. The companion's init block calls it before any
         * decode.
         */
        @JvmStatic
        internal fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 102
        }
    }

    /**
     * Function entry point. onFacesLoaded does the logging and the listener call.
     */
    override operator fun invoke(p0: List<FaceInfo>) {
        val start = invokeStep + 7
        invokeMark = start % 128
        val startParity = start % 2
        onFacesLoaded(p0)
        val end = invokeStep + 37
        invokeMark = end % 128
        val endParity = end % 2
    }
}
