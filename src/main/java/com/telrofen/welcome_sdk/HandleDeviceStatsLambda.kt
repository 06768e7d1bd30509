/*
 * Receives a response, casts it to a nullable ResponseSuccess and writes a debug log line whose
 * text is built at runtime. The companion object holds all shared state. It keeps name bytes and a
 * seed that methodName turns into reflective method names, and a character table with its key and
 * input flags that decode reads. It also keeps step/state counters updated modulo 128. Control
 * runs from invoke to logDeviceStats to decode, which resolves classes through
 * CommonConfigBuilder.resolveClass, caches Method objects in CommonConfigBuilder.methodCache and
 * returns its string through a one-element array. The companion init fills the table and name data
 * before it creates the shared instance.
 */
package com.telrofen.welcome_sdk

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class HandleDeviceStatsLambda internal constructor() : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The cast lets null through but throws ClassCastException for any other non-ResponseSuccess
     * value; the response's content is not read afterwards.
     */
    override fun invoke(response: Any?): Unit {
        // Counter arithmetic only: with callStep at 0 after init, callState becomes 37 here and 35
        // on exit.
        val start = callStep + 37
        callState = start % 128
        response as ResponseSuccess?
        logDeviceStats()
        val unit = Unit
        val end = callStep + 35
        callState = end % 128
        return unit
    }

    companion object {
        /**
         * methodName reads these bytes as differences added to a running character value.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Seed for the reflective call in decode whose Int result is subtracted from every output
         * character.
         */
        private var tableKey: Int = 0
        /**
         * decode converts a local copy of this table entry by entry through a reflective
         * Int-to-Char call, so the field itself keeps its stored characters.
         */
        private var charTable: CharArray? = null
        /**
         * decode checks useByteInput first, then useCharInput, and falls back to the index array
         * only when both are false.
         */
        private var useCharInput: Boolean = false
        private var useByteInput: Boolean = false
        private var decodeStep: Int = 0
        private var decodeState: Int = 0
        private var callStep: Int = 0
        private var callState: Int = 0

        /**
         * Single shared instance, created at the end of init after the name data and table are
         * set.
         */
        @JvmField
        val instance: HandleDeviceStatsLambda

        /**
         * initNameData must run before decode calls methodName, and initTable before decode reads
         * charTable, tableKey and the flags.
         */
        init {
            nameSeed = 0
            initNameData()
            decodeStep = 0
            decodeState = 1
            callStep = 0
            callState = 1
            initTable()
            instance = HandleDeviceStatsLambda()
            val check = callStep + 5
            callState = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Builds a string from the character table, reading table positions in reverse
        // from the byte source, the characters or the index array, shifted by the decoded key.
        private fun decode(chars: String?, indices: IntArray?, bytesSource: String?, offset: Int, out: Array<Any?>) {
            var step = decodeStep
            val entry = step + 27
            decodeState = entry % 128
            if (entry % 2 == 0) {
                val trap = 81 / 0
            }
            var bytes: ByteArray? = null
            // bytes stays null when bytesSource is null, so the byte branch's non-null assertion
            // then throws.
            if (bytesSource != null) {
                step += 91
                decodeState = step % 128
                bytes = bytesSource.toByteArray(charset(""))
            }
            val charInput = chars?.toCharArray()
            // Holds length and position for the byte and char loops; those loops never increment
            // position themselves but pass the cursor twice to a reflective call, so their
            // termination depends on that call.
            val cursor = DecodeCursor()
            var table = charTable
            // If the table is null this conversion is skipped, and the later table!! access
            // throws.
            if (table != null) {
                val next = decodeState + 101
                decodeStep = next % 128
                val length = table.size
                val decodedTable = CharArray(length)
                var i = 0
                while (i < length) {
                    val loopStep = decodeStep + 93
                    decodeState = loopStep % 128
                    val raw = table[i]
                    val decoded = try {
                        val args = arrayOf<Any?>(raw.code)
                        // Each Method is looked up once per fixed id and then reused from the
                        // cache by later iterations and calls.
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            // Which set of resolveClass arguments is used depends on the parity of
                            // loopStep.
                            val cls = if (loopStep % 2 == 0) {
                                val classIndex = View.resolveSizeAndState(0, 0, 0) + 41
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                                    KeyEvent.getModifierMetaStateMask().toByte() + 3612
                                ) as Class<*>
                            } else {
                                val classIndex = 41 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                    3611 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                ) as Class<*>
                            }
                            val first: Byte = 1
                            val second = (first - 1).toByte()
                            // With third 0, methodName's output length is one character and it
                            // reads no name bytes.
                            method = cls.getMethod(methodName(first, second, second), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the target's
                        // own exception, while lookup errors without a cause are rethrown
                        // unchanged.
                        throw e.cause ?: e
                    }
                    decodedTable[i] = decoded
                    if (loopStep % 2 == 0) {
                        i = i shl 1
                    } else {
                        i++
                    }
                }
                // Every later table lookup uses the converted copy.
                table = decodedTable
            }
            val seed = tableKey
            val key = try {
                val args = arrayOf<Any?>(seed)
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val classIndex = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 67
                    val classChar = Drawable.resolveOpacity(0, 0).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val cls = CommonConfigBuilder.resolveClass(
                        classIndex,
                        classChar,
                        1927 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    // nameSeed is 8 after init, so first is 8 ushr 2 = 2 and second is 0, again
                    // giving a one-character name.
                    val first = (nameSeed ushr 2).toByte()
                    val second = (first - 2).toByte()
                    method = cls.getMethod(methodName(first, second, second), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Walks the input in reverse: output position p reads source[length - 1 - p]. The byte
            // is sign-extended, plus offset, and used as the table index, then key is subtracted
            // from the table char. For example, with length 3, p = 0 reads source[2].
            if (useByteInput) {
                val source = bytes!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] = (table!![source[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                33 - TextUtils.lastIndexOf("", '0'),
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 2646
                            ) as Class<*>
                            val first: Byte = 0
                            val second = first
                            method = cls.getMethod(methodName(first, second, second), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val after = decodeState + 77
                    decodeStep = after % 128
                }
                out[0] = String(result)
                return
            }
            // Same reverse walk over characters, but the table index is the char code minus offset
            // rather than plus.
            if (useCharInput) {
                val source = charInput!!
                cursor.length = source.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] = (table!![source[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val classIndex = MotionEvent.axisFromString("") + 35
                            val classChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val cls = CommonConfigBuilder.resolveClass(
                                classIndex,
                                classChar,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 2646
                            ) as Class<*>
                            val first: Byte = 0
                            val second = first
                            method = cls.getMethod(methodName(first, second, second), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // Index branch: requires non-null indices. It advances position itself. For indices
            // [5, 9] with offset 2, result[0] is table[7] - key and result[1] is table[3] - key.
            val source = indices!!
            cursor.length = source.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] = (table!![source[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
                cursor.position++
            }
            // Callers read the result from out[0]; decode returns nothing directly.
            out[0] = String(result)
        }

        /**
         * Branches on the parity of callStep + 75. Both branches decode from a byte source only
         * and log the interned string at debug level through Timber. Only the first passes a
         * one-element null argument array.
         */
        private fun logDeviceStats() {
            val entry = callStep + 75
            callState = entry % 128
            if (entry % 2 == 0) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // For any thread time above -1 the comparison yields 1, so offset is 66 % 1 = 0.
                val offset = 66 % (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val out = arrayOfNulls<Any>(1)
                decode(null, null, "", offset, out)
                Timber.d((out[0] as String).intern(), *arrayOfNulls<Any>(1))
            } else {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // For any thread time above -1 the comparison yields 1, so offset is 1 + 126 =
                // 127.
                val offset = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 126
                val out = arrayOfNulls<Any>(1)
                decode(null, null, "", offset, out)
                Timber.d((out[0] as String).intern())
            }
            val exit = callStep + 107
            callState = exit % 128
        }

        // Builds a reflective method name from the name bytes.
        private fun methodName(first: Byte, second: Byte, third: Byte): String {
            // Starts from 121 - first. Because position is incremented before each read, the first
            // byte read is at index 4 - 3 * second, for example index 4 when second is 0.
            var value = 121 - first
            // Output length is third * 2 + 1: third 0 gives one character and reads no byte, and
            // third 2 gives five characters from four bytes.
            val last = third * 2
            val data = nameBytes
            var position = 3 - second * 3
            val result = ByteArray(last + 1)
            var index = 0
            if (data == null) {
                // When nameBytes is null, the starting value is raised by last.
                value += last
            }
            while (true) {
                // toByte keeps only the low eight bits of the running value, so sums above 127
                // wrap.
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte becomes the character with the same low eight bits and a zero high byte.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                position++
                index++
                value += data!![position]
            }
        }

        /**
         * decode shifts nameSeed right by two to get methodName's first argument.
         */
        private fun initNameData() {
            nameBytes = byteArrayOf()
            nameSeed = 8
        }

        /**
         * Both flags are set true, so decode always takes its byte branch while these values hold.
         */
        private fun initTable() {
            charTable = charArrayOf()
            tableKey = 1317680270
            useCharInput = true
            useByteInput = true
        }
    }
}
