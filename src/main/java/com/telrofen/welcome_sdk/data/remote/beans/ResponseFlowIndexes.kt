/*
 * Wraps a list of FlowIndexItem values parsed from an okhttp ResponseBody that holds a JSON array,
 * with one item built from two string fields of each array element. The JSON field names and the
 * text around toString output are built at run time by decode and decodeKey. Both call helper
 * methods that CommonConfigBuilder.resolveClass locates and CommonConfigBuilder.methodCache keeps,
 * and methodName and parserMethodName build the names of those methods. The flowIndexes getter
 * returns the wrapped list by going through dispatch and unwrapFlowIndexes. Most methods step the
 * shared companion counters modulo 128, and several of them branch on a counter's parity.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ScreenState

import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList

import kotlin.jvm.JvmStatic

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The wrapped list is the only instance state, so equals and hashCode both depend on it alone.
 */
class ResponseFlowIndexes(private val self: List<FlowIndexItem>) {

    // Read through the reflective dispatcher
    val flowIndexes: List<FlowIndexItem>
        /**
         * Passes this as the only array element. dispatch ignores its three Int arguments, so the
         * list comes back from unwrapFlowIndexes reading self.
         */
        @Suppress("UNCHECKED_CAST")
        get() = dispatch(arrayOf<Any?>(this), -1201891430, 1201891430, System.identityHashCode(this)) as List<FlowIndexItem>

    override
    /**
     * Checks identity first, then type, then list equality. The counter updates happen only on the
     * two early exits, not when the lists are compared.
     */
    fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = flowCursor + 51
            flowCounter = i % 128
            return true
        }

        if (other !is ResponseFlowIndexes) {
            val i = flowCursor + 109
            flowCounter = i % 128
            return false
        }

        if (self != other.self) return false
        return true
    }

    override
    /**
     * Takes its result from the list's hashCode. As a worked example, starting with flowCursor at
     * 25 gives flowCounter 70, then i2 = 99, which is odd, so the value is returned and flowCursor
     * becomes 99.
     */
    fun hashCode(): Int {
        val i = flowCursor + 45
        flowCounter = i % 128
        val hashCode = self.hashCode()
        val i2 = flowCounter + 29
        flowCursor = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return hashCode
    }

    override
    /**
     * Puts the list between a decoded prefix and a decoded suffix. Both decode calls pass null
     * keyChars and an empty keyBytes, so the result depends on the decodeFromBytes flag and the
     * offset that is computed here.
     */
    fun toString(): String {
        val flowIndexes = this.self
        // 49 is only the starting capacity; the builder grows if the list text is longer.
        val builder = StringBuilder(49)
        val prefixOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val prefix = arrayOfNulls<Any>(1)
        decode(null, null, "", prefixOffset, prefix)
        // decode leaves its output in prefix[0], which must hold a String or the cast fails.
        // intern returns the pooled copy of that text.
        val withItems = builder.append((prefix[0] as String).intern()).append(flowIndexes)
        val suffixOffset = 126 - MotionEvent.axisFromString("")
        val suffix = arrayOfNulls<Any>(1)
        decode(null, null, "", suffixOffset, suffix)
        val result = withItems.append((suffix[0] as String).intern()).toString()
        val i = flowCounter + 35
        flowCursor = i % 128
        return result
    }

    companion object {
        /**
         * Combined by XOR with each of longKey, intKey and charKey when decodeKey builds an output
         * char. Only the low 16 bits of the combined value survive the final toChar.
         */
        private const val XOR_MASK = -0x5818561921191BB7L

        /**
         * Byte table read by methodName. When it is null, methodName takes a different starting
         * value and can read nothing beyond the first byte.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        /**
         * Holds no readers in the code here. parserNameSeed is the seed that decodeKey actually
         * uses.
         */
        private var nameSeed: Int = 103
        /**
         * decodeCounter and decodeToggle are stepped by decode and by nothing else.
         */
        private var decodeCounter: Int = 0
        private var decodeToggle: Int = 1
        /**
         * flowCounter and flowCursor are shared by every member of the class and its companion.
         * Their updates are always taken modulo 128.
         */
        private var flowCounter: Int = 0
        private var flowCursor: Int = 1
        /**
         * Character table used by decode. Each entry is passed through a reflected helper before
         * use, and the mapping goes into a local copy, so the field itself is never changed.
         */
        private var charTable: CharArray? = charArrayOf()
        private var keyOffsetSeed: Int = 1317680317
        /**
         * These two flags choose decode's path: the byte path is tried first, then the char path,
         * and the index path runs only when both flags are false.
         */
        private var decodeFromChars: Boolean = true
        private var decodeFromBytes: Boolean = true

        /**
         * Fields in this group serve decodeKey and parserMethodName, the same way the first group
         * serves decode and methodName.
         */
        private var parserNameTable: ByteArray? = byteArrayOf()
        private var parserNameSeed: Int = 83
        private var parserDecodeCounter: Int = 0
        private var parserDecodeToggle: Int = 1
        private var parseCounter: Int = 0
        private var parseCursor: Int = 1
        /**
         * Folded into every char that decodeKey produces, together with intKey and charKey.
         */
        private var longKey: Long = -6347918340708178871L
        private var intKey: Int = -555293623
        private var charKey: Char = '\u6437'

        /**
         * Runs after the property initializers, so flowCounter is still 0 and flowCursor becomes
         * 25.
         */
        init {
            val i = flowCounter + 25
            flowCursor = i % 128
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, argsNum: Int, invokeType: Int, text: Int): Any? {
            return unwrapFlowIndexes(args)
        }

        /**
         * Both counter steps start from the same saved cursor value. For example, with cursor 25,
         * i2 = 118 and i4 = 32, so flowCounter ends at 32 and the list is returned because 32 is
         * even.
         */
        private fun unwrapFlowIndexes(unwrapFlowIndexes: Array<Any?>): Any? {
            val responseFlowIndexes: ResponseFlowIndexes = unwrapFlowIndexes[0] as ResponseFlowIndexes
            val cursor = flowCursor
            val i2 = cursor + 93
            flowCounter = i2 % 128
            val flowIndexes = responseFlowIndexes.self
            val i4 = cursor + 7
            flowCounter = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            return flowIndexes
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(response: ResponseBody): ResponseFlowIndexes {
            val i = flowCursor + 1
            flowCounter = i % 128
            val responseFlowIndexes: ResponseFlowIndexes = parse(response)
            val i4 = flowCursor + 23
            flowCounter = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            return responseFlowIndexes
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(body: ResponseBody): ResponseFlowIndexes {
            val text = body.string()
            val jsonArray = JSONArray(text)
            val items: MutableList<FlowIndexItem> = ArrayList<FlowIndexItem>()
            val length = jsonArray.length()
            val i2 = parseCounter + 93
            parseCursor = i2 % 128
            var i = 0
            while (i < length) {
                // optJSONObject returns null for an element that is not an object. Assigning that
                // to the non-null JSONObject type makes Kotlin throw NullPointerException here.
                val jsonObj: JSONObject = jsonArray.optJSONObject(i)
                // The field name is decoded again for every element. Its inputs come from process
                // and platform calls that are evaluated inside the loop.
                val indexOffset = Process.myPid() shr 22
                val indexMask = (4899 - ImageFormat.getBitsPerPixel(0)).toChar()
                val indexKey = arrayOfNulls<Any>(1)
                decodeKey("\u0000\u0000\u0000\u0000", indexOffset, indexMask, "", "", indexKey)
                // optString yields an empty string instead of failing when the key is missing.
                val str = jsonObj.optString((indexKey[0] as String).intern())
                val nameOffset = KeyEvent.getDeadChar(0, 0)
                val nameMask = (Color.red(0) + 29790).toChar()
                val nameKey = arrayOfNulls<Any>(1)
                decodeKey("\u0000\u0000\u0000\u0000", nameOffset, nameMask, "", "", nameKey)
                val str2 = jsonObj.optString((nameKey[0] as String).intern())
                // The first decoded field goes into the first constructor argument and the second
                // into the second. Items keep the array's order.
                items.add(FlowIndexItem(str, str2))
                i++
                val i4 = parseCounter + 39
                parseCursor = i4 % 128
            }
            return ResponseFlowIndexes(items)
        }

        // Decodes a string constant; helper methods are looked up by reflection and cached in CommonConfigBuilder
        private fun decode(keyChars: String?, indices: IntArray?, keyBytes: String?, offset: Int, result: Array<Any?>) {
            var bytes: ByteArray? = null
            if (keyBytes != null) {
                val i1 = decodeToggle + 105
                decodeCounter = i1 % 128
                // charset throws when the name is not a valid charset name, so this path requires
                // keyBytes to name an encoding the platform accepts.
                bytes = keyBytes.toByteArray(charset(""))
                val i3 = decodeCounter + 109
                decodeToggle = i3 % 128
            }
            var chars: CharArray? = null
            if (keyChars != null) {
                val i1 = decodeCounter + 89
                decodeToggle = i1 % 128
                chars = keyChars.toCharArray()
                // The toggle parity decides whether the char path continues or throws
                // ArithmeticException.
                if (i1 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
            val state = ScreenState()
            var table = charTable
            // When charTable is null, table stays null. Any later path that indexes it then throws
            // NullPointerException.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    try {
                        // The method is looked up once under a fixed cache key, and every later
                        // call reuses the cached Method. The class and method name are computed
                        // only on the first miss.
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val classId = 41 - Color.argb(0, 0, 0, 0)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = CommonConfigBuilder.resolveClass(classId,
                                    (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                                    3611 - convertQuartSecToDecDegrees.compareTo(0.0)) as Class<*>
                            method = cls.getMethod(methodName(0, 0, 1), Int::class.java)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        // The reflected method must return a Char, because the result is cast to
                        // Char.
                        mapped[i] = (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's exception in InvocationTargetException.
                        // Rethrowing the cause exposes the real exception to callers.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            val seed = keyOffsetSeed
            val shift: Int
            try {
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(67 - TextUtils.getOffsetAfter("", 0),
                            View.getDefaultSize(0, 0).toChar(), ExpandableListView.getPackedPositionType(0L) + 1926) as Class<*>
                    method = cls.getMethod(methodName(0, 0, 0), Int::class.java)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                // shift is derived from keyOffsetSeed by a reflected static method. Every decoded
                // char is lowered by it.
                shift = (method as Method).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeFromBytes) {
                val i1 = decodeCounter + 83
                decodeToggle = i1 % 128
                // This path requires non-null keyBytes, because bytes!! throws otherwise.
                state.length = bytes!!.size
                val out = CharArray(state.length)
                state.index = 0
                // The loop body never changes state.index itself. The reflected helper, called
                // with state, has to advance it or the loop never ends.
                while (state.index < state.length) {
                    // Bytes are read in reverse. For example, with a length of 3, output slot 0
                    // comes from bytes[2], offset by offset, looked up in the table, then lowered
                    // by shift.
                    out[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - shift).toChar()
                    try {
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val classId = 34 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val cls = CommonConfigBuilder.resolveClass(classId,
                                    (1 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
                                    Color.blue(0) + 2646) as Class<*>
                            method = cls.getMethod(methodName(0, 0, 2), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result[0] = String(out)
                return
            }
            if (decodeFromChars) {
                // Requires non-null keyChars. Compared with the byte path, it subtracts offset
                // instead of adding it.
                state.length = chars!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    out[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                    try {
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(34 - (Process.myPid() shr 22),
                                    (Process.myPid() shr 22).toChar(), Color.green(0) + 2646) as Class<*>
                            method = cls.getMethod(methodName(0, 0, 2), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val string = String(out)
                val i1 = decodeCounter + 117
                decodeToggle = i1 % 128
                result[0] = string
                return
            }
            // Reached only when both flags are false. It then requires a non-null indices array.
            state.length = indices!!.size
            val out = CharArray(state.length)
            restart@ while (true) {
                state.index = 0
                while (state.index < state.length) {
                    val i1 = decodeCounter + 41
                    decodeToggle = i1 % 128
                    if (i1 % 2 == 0) {
                        out[state.index] = (table!![indices[state.length ushr state.index] / offset].code - shift).toChar()
                        continue@restart
                    }
                    // Reads indices in reverse and subtracts offset before the table lookup. The
                    // index is advanced here directly rather than by a helper.
                    out[state.index] = (table!![indices[state.length - 1 - state.index] - offset].code - shift).toChar()
                    state.index++
                }
                result[0] = String(out)
                return
            }
        }

        // Decodes a JSON key; helper methods are looked up by reflection and cached in CommonConfigBuilder
        private fun decodeKey(seed: String?, offset: Int, keyMask: Char, key: String?, text: String?, result: Array<Any?>) {
            val textChars: CharArray?
            if (text != null) {
                val i1 = parserDecodeCounter + 21
                parserDecodeToggle = i1 % 128
                // The parity of the stepped counter decides whether the text is kept or
                // NullPointerException is thrown.
                if (i1 % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                textChars = text.toCharArray()
            } else {
                textChars = null
            }
            val keyChars = key?.toCharArray()
            val seedChars: CharArray?
            if (seed != null) {
                seedChars = seed.toCharArray()
                val i1 = parserDecodeCounter + 1
                parserDecodeToggle = i1 % 128
            } else {
                seedChars = null
            }
            val state = DecodeState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            // Works on copies, so the caller's strings are not affected. The copies are changed in
            // place for every output char.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            // Before the loop starts, the first key char is XORed with keyMask, and the third seed
            // char is raised by offset.
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + offset).toChar()
            val textLength = textChars!!.size
            val out = CharArray(textLength)
            state.index = 0
            while (state.index < textLength) {
                val seedIndex: Int
                val keyIndex: Int
                try {
                    var method = CommonConfigBuilder.methodCache.get(-741942535)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(44 - ExpandableListView.getPackedPositionChild(0L),
                                (4878 - Color.red(0)).toChar(), TextUtils.indexOf("", '0', 0) + 3305) as Class<*>
                        // With parserNameSeed at 83, 83 and 5 is 1 and b1 is 0. The name therefore
                        // has size 0 * 2 + 1 = 1.
                        val b = (parserNameSeed and 5).toByte()
                        val b1 = (b - 1).toByte()
                        method = cls.getMethod(parserMethodName(b.toInt(), b1, b1.toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, method)
                    }
                    // Both indices are read from state by reflected helpers. They must fall within
                    // seedCopy and keyCopy, or the array accesses below throw.
                    seedIndex = (method as Method).invoke(null, state) as Int
                    var method2 = CommonConfigBuilder.methodCache.get(-926250207)
                    if (method2 == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = CommonConfigBuilder.resolveClass(80 - uptimeMillis.compareTo(0L),
                                (Color.rgb(0, 0, 0) + 16790012).toChar(), 876 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>
                        method2 = cls.getMethod(parserMethodName(0, 0, 0), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, method2)
                    }
                    keyIndex = (method2 as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // state.index % 4 cycles through key chars 0 to 3. Once the text is longer than
                // one char, the key needs at least four chars.
                val mixed = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[seedIndex]
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(77 - KeyEvent.keyCodeFromString(""),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                TextUtils.indexOf("", '0', 0) + 3800) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache.put(-1287371856, method)
                    }
                    (method as Method).invoke(null, state, mixed, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixed2 = keyCopy[keyIndex].code * 32718
                val seedChar2 = seedCopy[seedIndex]
                val charValue: Char
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(37 - TextUtils.getOffsetAfter("", 0),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), 3468 - Color.green(0)) as Class<*>
                        method = cls.getMethod(parserMethodName(5, 0, 0), Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache.put(-1881309358, method)
                    }
                    // The cast requires the reflected method to return a Char.
                    charValue = (method as Method).invoke(null, mixed2, seedChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writes both copies back at keyIndex, so each output char depends on the chars
                // produced before it.
                seedCopy[keyIndex] = charValue
                keyCopy[keyIndex] = state.value
                val position = state.index
                val textChar = textChars[state.index]
                // Each output char is the updated key char XORed with the matching text char and
                // with the three key fields. The keys are masked and narrowed in different ways
                // before they are combined.
                out[position] = ((keyCopy[keyIndex].code xor textChar.code).toLong()
                        xor (longKey xor XOR_MASK)
                        xor (intKey.toLong() xor XOR_MASK).toInt().toLong()
                        xor (charKey.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
                val i3 = parserDecodeToggle + 47
                parserDecodeCounter = i3 % 128
            }
            result[0] = String(out)
        }

        // Builds a reflected method name from the byte table
        private fun methodName(start: Int, length: Byte, initial: Int): String {
            // The first output byte is initial + 119. Each later byte adds the next table byte to
            // the running value, and the bytes are read as ISO-8859-1.
            var value = initial + 119
            // Because tableIndex is incremented before the read, the first byte read from the
            // table is at index 4 - 3 * start.
            var tableIndex = 3 - start * 3
            val table = nameTable
            // For example, length 0 gives size 1. The loop then returns after one byte without
            // reading the table.
            val size = length * 3 + 1
            val bytes = ByteArray(size)
            var position = 0
            // A null table only changes the starting value. table!! still throws if more than one
            // byte is needed.
            if (table == null) {
                value = size + value
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                tableIndex++
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = table!![tableIndex]
                position = next
                value = b + value
            }
        }

        // Builds a reflected method name from the parser's byte table
        private fun parserMethodName(initial: Int, start: Byte, length: Short): String {
            val table = parserNameTable
            // Unlike methodName, this reads the table before incrementing, so the first read is at
            // 4 - 2 * start. Each step adds two output bytes per unit of length.
            var tableIndex = 4 - start * 2
            val size = length * 2 + 1
            var value = initial + 112
            val bytes = ByteArray(size)
            var position: Int
            // When the table is null, the starting value becomes tableIndex + size and the index
            // moves one step forward. With size 1, this still returns without touching the table.
            if (table == null) {
                val next = tableIndex + 1
                position = 0
                value = tableIndex + size
                tableIndex = next
            } else {
                position = 0
            }
            while (true) {
                // The value accumulates from byte to byte, so each char is the sum of the starting
                // value and all the table bytes read so far. Each char is truncated to a byte.
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = table!![tableIndex]
                tableIndex++
                position = next
                value = b + value
            }
        }
    }
}
