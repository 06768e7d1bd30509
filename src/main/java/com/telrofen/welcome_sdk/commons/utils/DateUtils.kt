/*
 * Formats epoch-millisecond timestamps and calendar dates as text or integers using
 * SimpleDateFormat, with the pattern and time-zone ID built at run time instead of passed in. Most
 * public methods first call decodeString or decodeChars to get that text. Those two methods step a
 * cursor over their input and call helper methods found by reflection through
 * CommonConfigBuilder.resolveClass. The helpers are cached in CommonConfigBuilder.methodCache, and
 * decodeName builds their method names from byteTable. The init block fills byteTable, keyOffset,
 * stringKey, charKey and charTable before any method can run. The tempIndex/tempCounter and
 * branchSeed/branchState pairs are plain shared counters that calls update as they go.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.KeyedIndexCursor

import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object DateUtils {
    /**
     * Source for decodeName: after its first byte, each name byte is the previous byte plus one
     * entry of this table. It is set by initByteTable.
     */
    private var byteTable: ByteArray? = null

    /**
     * Base value for the arguments given to decodeName. It is set to 5 in initByteTable, so the
     * expression keyOffset - 5 used throughout evaluates to 0.
     */
    private var keyOffset: Int = 0

    /**
     * Characters read by decodeChars, starting at its offset argument. It is set in initLongs.
     */
    private var charTable: CharArray? = null

    /**
     * Mixed, together with a fixed constant, into every value decodeString produces.
     */
    private var stringKey: Long = 0

    /**
     * Passed unchanged to the reflective mixing helper for every character decodeChars handles.
     */
    private var charKey: Long = 0

    /**
     * Written but never branched on here; tempCounter is the one that decides decodeString's throw
     * branch.
     */
    private var tempIndex: Int = 0

    /**
     * Starts at 1 and is reassigned only in decodeString as (odd + 11 + 29) % 128. That result is
     * always odd, so the branch % 2 == 0 throw in decodeString is never taken.
     */
    private var tempCounter: Int = 0

    /**
     * Only ever assigned 0. So every step = branchSeed + k below equals the odd constant k, and
     * none of the step % 2 == 0 throw branches fire.
     */
    private var branchSeed: Int = 0

    private var branchState: Int = 0

    /**
     * The calls must run in this order: initByteTable sets keyOffset to 5, and the tables and keys
     * must exist before any decode runs. The object initializer runs this block before the first
     * use of any member.
     */
    init {
        keyOffset = 0
        initByteTable()
        tempIndex = 0
        tempCounter = 1
        branchSeed = 0
        branchState = 1
        initLongs()
        val step = branchSeed + 57
        branchState = step % 128
        step % 2
    }

    /**
     * Takes the timestamp from args[0], which may be any Number. It formats that timestamp with
     * the decoded pattern and parses the text as an Int, which is returned boxed as Any. The other
     * three parameters are not read.
     */
    @JvmStatic
    fun formatDateToInt(args: Array<Any?>, salt: Int, saltComplement: Int, timestamp: Int): Any {
        val dateMillis = (args[0] as Number).toLong()
        val key = 32117 - TextUtils.indexOf("", "", 0, 0)
        val pattern = arrayOfNulls<Any>(1)
        decodeString("", key, pattern)
        val formatted = createFormat((pattern[0] as String).intern()).format(Date(dateMillis))
        // Integer.parseInt throws NumberFormatException unless the formatted text is an optional
        // sign followed by digits that fit in an Int.
        val parsed = Integer.parseInt(formatted)
        val step = branchSeed + 117
        branchState = step % 128
        step % 2
        return parsed
    }

    /**
     * Formats t as epoch milliseconds with a fresh US-locale formatter in the device's default
     * time zone. With branchSeed at 0, step is 77, which is odd, so the NullPointerException
     * branch is not reached.
     */
    @JvmStatic
    fun formatDate(t: Long): String {
        val key = (ViewConfiguration.getWindowTouchSlop() shr 8) + 7841
        val pattern = arrayOfNulls<Any>(1)
        decodeString("", key, pattern)
        val formatted = createFormat((pattern[0] as String).intern()).format(Date(t))
        val step = branchSeed + 77
        branchState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return formatted
    }

    @JvmStatic
    fun formatDateLowercase(t: Long): String {
        // seed is the high 16 bits of the jump-tap timeout, narrowed to a Char.
        val seed = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Sign of the converted value (-1, 0 or 1), used as the start index into charTable.
        // convertQuartSecToDecDegrees(0) returns 0.0, so the offset is 0.
        val offset = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
        val threadTime = SystemClock.currentThreadTimeMillis()
        // Eight minus the sign of the thread CPU time. A positive time such as 1500 gives 8 - 1 =
        // 7, and a time of 0 gives 8 - 0 = 8.
        val length = 8 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
        val pattern = arrayOfNulls<Any>(1)
        decodeChars(seed, offset, length, pattern)
        val formatted = createFormat((pattern[0] as String).intern()).format(Date(t))
        // Locale.ROOT keeps the lowercasing independent of the device language, so letters map the
        // same way in every locale.
        val lowercase = formatted.lowercase(Locale.ROOT)
        val step = branchSeed + 121
        branchState = step % 128
        step % 2
        return lowercase
    }

    /**
     * Decodes two strings, the pattern through decodeString and the time-zone ID through
     * decodeChars, then formats t in that zone instead of the device default.
     */
    @JvmStatic
    fun formatDateWithZone(t: Long): String {
        val patternKey = 43626 - TextUtils.lastIndexOf("", '0', 0)
        val pattern = arrayOfNulls<Any>(1)
        decodeString("", patternKey, pattern)
        val patternText = (pattern[0] as String).intern()
        val zoneSeed = (42598 - TextUtils.indexOf("", '0', 0, 0)).toChar()
        val zoneOffset = 7 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        val zoneLength = 3 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val zone = arrayOfNulls<Any>(1)
        decodeChars(zoneSeed, zoneOffset, zoneLength, zone)
        // TimeZone.getTimeZone falls back to GMT for any ID it does not recognise, so an
        // unexpected decoded zone still yields a formatter rather than an error.
        val formatted = createZonedFormat(patternText, (zone[0] as String).intern()).format(Date(t))
        val step = branchSeed + 99
        branchState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return formatted
    }

    /**
     * GregorianCalendar takes a zero-based month, so month 0 is January and 11 is December.
     * Out-of-range values roll over, because the calendar is lenient by default: month 12 of 2023
     * becomes January 2024.
     */
    @JvmStatic
    fun formatDateFromParts(year: Int, month: Int, day: Int): String {
        val key = 43627 - View.getDefaultSize(0, 0)
        val pattern = arrayOfNulls<Any>(1)
        decodeString("", key, pattern)
        val formatted = createFormat((pattern[0] as String).intern()).format(GregorianCalendar(year, month, day).time)
        val step = branchSeed + 55
        branchState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return formatted
    }

    // Decodes an encoded string with the given key through reflectively resolved helpers
    private fun decodeString(encoded: String?, key: Int, out: Array<Any?>) {
        // The counter is updated before any work. It affects only which way the branch below goes,
        // never the decoded result.
        val step = tempCounter + 11
        var branch = step % 128
        tempIndex = branch
        step % 2
        val chars: CharArray?
        if (encoded != null) {
            branch += 29
            tempCounter = branch % 128
            if (branch % 2 == 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            chars = encoded.toCharArray()
        } else {
            chars = null
        }
        val cursor = KeyedIndexCursor()
        cursor.key = key
        val length = chars!!.size
        val decoded = LongArray(length)
        cursor.position = 0
        // Nothing in this loop writes cursor.position directly. The loop ends only because the
        // helper reached through cache key -693219838 advances the cursor on each pass.
        while (cursor.position < chars.size) {
            val loopStep = tempCounter + 11
            tempIndex = loopStep % 128
            loopStep % 2
            val index = cursor.position
            val current = chars[cursor.position]
            val mixed = try {
                // The helper is resolved once by class id and name, stored under a fixed integer
                // key, and reused on later calls. Both loops share the same cache slot.
                var method = CommonConfigBuilder.methodCache.get(-889751658)
                if (method == null) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    method = (CommonConfigBuilder.resolveClass(
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 70,
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 1
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-889751658, method)
                }
                (method as Method).invoke(null, current.code, cursor, cursor) as Long
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the helper in InvocationTargetException.
                // Rethrowing the cause lets callers see the helper's own exception type.
                throw e.cause ?: e
            }
            // Each helper result is XOR-ed with stringKey and a fixed constant before it is stored
            // at the index that was current before the cursor advanced.
            decoded[index] = mixed xor (stringKey xor 0x7924f04176545a52L)
            try {
                var method = CommonConfigBuilder.methodCache.get(-693219838)
                if (method == null) {
                    val classId = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 87
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val owner = CommonConfigBuilder.resolveClass(
                        classId,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                        TextUtils.indexOf("", '0') + 956
                    ) as Class<*>
                    val nameLength = (keyOffset - 5).toByte()
                    method = owner.getMethod(decodeName(nameLength, nameLength.toShort(), nameLength), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-693219838, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Second pass, over the same positions: each Long is narrowed to Int and then to Char,
        // which keeps only the low 16 bits.
        val result = CharArray(length)
        cursor.position = 0
        while (cursor.position < chars.size) {
            result[cursor.position] = decoded[cursor.position].toInt().toChar()
            try {
                var method = CommonConfigBuilder.methodCache.get(-693219838)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        87 - (ViewConfiguration.getScrollBarSize() shr 8),
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        View.resolveSize(0, 0) + 955
                    ) as Class<*>
                    val nameLength = (keyOffset - 5).toByte()
                    method = owner.getMethod(decodeName(nameLength, nameLength.toShort(), nameLength), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-693219838, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(result)
    }

    /**
     * Builds a US-locale formatter and replaces its zone, so the same instant formats differently
     * depending on timeZoneId.
     */
    @JvmStatic
    fun createZonedFormat(pattern: String, timeZoneId: String): SimpleDateFormat {
        val step = branchSeed + 93
        branchState = step % 128
        step % 2
        val format = createFormat(pattern)
        format.timeZone = TimeZone.getTimeZone(timeZoneId)
        val next = branchSeed + 5
        branchState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return format
    }

    private fun createFormat(pattern: String): SimpleDateFormat {
        // A new instance is made on every call, so callers never share a SimpleDateFormat, which
        // holds mutable calendar state. Locale.US fixes month and day names regardless of the
        // device language.
        val format = SimpleDateFormat(pattern, Locale.US)
        val step = branchSeed + 95
        branchState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return format
    }

    // Decodes a slice of the char table, starting at offset, through reflectively resolved helpers
    private fun decodeChars(seed: Char, offset: Int, length: Int, out: Array<Any?>) {
        // Each character goes through two reflective stages. The first transforms the character
        // code; the second mixes that result with its position, charKey and seed. A third helper
        // then advances the cursor.
        val cursor = IndexCursor()
        val decoded = LongArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            val index = cursor.position
            // Reads charTable from offset through offset + length - 1. The caller must keep that
            // range inside the table, or indexing throws ArrayIndexOutOfBoundsException.
            val current = charTable!![offset + cursor.position]
            val stage = try {
                var method = CommonConfigBuilder.methodCache.get(276083759)
                if (method == null) {
                    val classId = TextUtils.indexOf("", '0', 0) + 49
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = CommonConfigBuilder.resolveClass(
                        classId,
                        ((if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) - 1).toChar(),
                        2532 - Color.green(0)
                    ) as Class<*>
                    val shift = keyOffset
                    val nameLength = (shift - 5).toByte()
                    method = owner.getMethod(decodeName((shift + 3).toByte(), nameLength.toShort(), nameLength), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(276083759, method)
                }
                (method as Method).invoke(null, current.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The position is captured before the advance helper below runs, so the mixing stage
            // sees this character's own index.
            val position = cursor.position.toLong()
            val key = charKey
            val mixed = try {
                var method = CommonConfigBuilder.methodCache.get(-408333954)
                if (method == null) {
                    val classId = (ViewConfiguration.getTapTimeout() shr 16) + 50
                    val classSeed = Color.red(0).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = CommonConfigBuilder.resolveClass(
                        classId,
                        classSeed,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 3217
                    ) as Class<*>
                    val shift = keyOffset
                    val nameLength = (shift - 5).toByte()
                    method = owner.getMethod(
                        decodeName((shift + 1).toByte(), nameLength.toShort(), nameLength),
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-408333954, method)
                }
                (method as Method).invoke(null, stage, position, key, seed.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = mixed
            // Advances the cursor. The same cache key, -889968282, is used by the result loop
            // below, so whichever loop runs first resolves the method for both.
            try {
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        (android.os.Process.myPid() shr 22) + 39,
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 17520).toChar(),
                        1992 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>
                    val nameKey = keyOffset.toByte()
                    val nameLength = (nameKey - 5).toByte()
                    method = owner.getMethod(decodeName(nameKey, nameLength.toShort(), nameLength), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = tempCounter + 39
            tempIndex = step % 128
            step % 2
        }
        // result holds exactly length chars, each the low 16 bits of the matching decoded Long.
        val result = CharArray(length)
        cursor.position = 0
        val step = tempCounter + 47
        tempIndex = step % 128
        step % 2
        while (cursor.position < length) {
            val loopStep = tempCounter + 41
            tempIndex = loopStep % 128
            loopStep % 2
            result[cursor.position] = decoded[cursor.position].toInt().toChar()
            try {
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val classId = (ViewConfiguration.getPressedStateDuration() shr 16) + 39
                    val classSeed = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 17520).toChar()
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val owner = CommonConfigBuilder.resolveClass(
                        classId,
                        classSeed,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1993
                    ) as Class<*>
                    val nameKey = keyOffset.toByte()
                    val nameLength = (nameKey - 5).toByte()
                    method = owner.getMethod(decodeName(nameKey, nameLength.toShort(), nameLength), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(result)
    }

    /**
     * Delegates to formatDateToInt with the timestamp boxed into a one-element array. The cast to
     * Int relies on formatDateToInt returning the parsed integer.
     */
    @JvmStatic
    fun formatDateAsNumber(dateMillis: Long): Int {
        return formatDateToInt(arrayOf<Any?>(dateMillis), 556047628, -556047628,
            System.currentTimeMillis().toInt()) as Int
    }

    // Builds a reflective method name from the byte table
    private fun decodeName(start: Byte, lengthKey: Short, indexKey: Byte): String {
        // The read position in byteTable starts at indexKey * 4 + 4. For example, indexKey 2
        // starts reading at index 12.
        var index = indexKey * 4 + 4
        // The name length is lengthKey * 3 + 1. For example, lengthKey 2 gives 7 bytes, built from
        // the first value plus six table reads.
        val length = lengthKey * 3 + 1
        // The first byte is 105 - start. Each later byte adds the next table entry to the running
        // value, so every byte depends on all earlier ones.
        var value = 105 - start
        val table = byteTable
        val result = ByteArray(length)
        var written: Int
        if (table == null) {
            value = length + index
            index++
            written = 0
        } else {
            written = 0
        }
        while (true) {
            val next = written + 1
            result[written] = value.toByte()
            if (next == length) {
                // Each byte becomes the char with the same code (high byte zero)
                return String(result, Charsets.ISO_8859_1)
            }
            // The Int sum is narrowed to a byte on each write, so values outside -128..127 wrap
            // around, and ISO-8859-1 then maps each byte to a char from 0 to 255.
            value += table!![index]
            index++
            written = next
        }
    }

    /**
     * Sets both keys and the char table that decodeString and decodeChars read. It is called from
     * the init block after initByteTable.
     */
    @JvmStatic
    internal fun initLongs() {
        stringKey = 8497242206083899523L
        charTable = charArrayOf()
        charKey = 1564507875765760853L
    }

    /**
     * Must run before any call to decodeName, because decodeName reads byteTable and takes its
     * arguments from keyOffset.
     */
    @JvmStatic
    internal fun initByteTable() {
        byteTable = byteArrayOf()
        keyOffset = 5
    }
}
