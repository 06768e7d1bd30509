/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager for its active network info. The service name passed to getSystemService is
 * built at run time: isNetworkConnected calls decodeString, which maps entries of charTable
 * through reflectively resolved static methods and writes the resulting String into a one-slot
 * array. Those methods are looked up once and kept in CommonConfigBuilder.methodCache under fixed
 * ids, and buildDecodedString builds their names from cipherBytes. Counters in the companion
 * object are updated modulo 128 along the way and are shared by every instance.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The Context is used only to reach getSystemService, and it is held for the checker's whole
 * lifetime.
 */
class ConnectivityChecker(private val context: Context) {

    /**
     * Returns true only when activeNetworkInfo is non-null and reports isConnected; a null active
     * network yields false.
     */
    fun isNetworkConnected(): Boolean {
        stateA = (stateB + 47) % 128
        // PointF.length(0f, 0f) is 0f and its sign is 0, so c is char code 58801; it becomes the
        // last argument of the mixing step in decodeString.
        val c: Char =

            (PointF.length(0.0f, 0.0f).sign.toInt() + 58801).toChar()
        val i2 = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
        // getPackedPositionGroup(0L) is 0, so i3 is 12, the number of characters decodeString
        // produces.
        val i3 = 12 - ExpandableListView.getPackedPositionGroup(0L)
        // One-slot out parameter: decodeString stores its String in os[0] before it returns.
        val os = arrayOfNulls<Any>(1)
        decodeString(c,i2,i3,os)
        val systemService = context.getSystemService((os[0] as String).intern())
        // The cast assumes the decoded name selects the connectivity service; any other service
        // object makes it throw ClassCastException.
        val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        val invoke: Boolean = if (activeNetworkInfo != null
            && activeNetworkInfo.isConnected
        ) {
            stateA = (stateB + 103) % 128
            val i7 = stateB + 95
            stateA = i7 % 128
            if (i7 % 2 != 0) {
                throw NullPointerException()
            }
            true
        } else {
            stateA = (stateB + 83) % 128
            false
        }
        return invoke
    }

    // Each decoding step is a reflective call, resolved once and cached by id
    private fun decodeString(
        c: Char,
        i: Int,
        i1: Int,
        os: Array<Any?>
    ) {
        // Nothing in this method increments cursor.index; each pass hands the cursor to the method
        // cached under -889968282, and each loop ends only once index reaches i1.
        val cursor = DecodeCursor()
        // Holds one mixed Long per output character; the first loop fills it and the second
        // narrows each entry to a char.
        val ls = LongArray(i1)
        cursor.index = 0
        var i2 = stepB + 79
        stepA = i2 % 128
        while (cursor.index < i1) {
            i2 = stepA + 107
            stepB = i2 % 128
            val i3 = cursor.index
            // Source characters are read from charTable starting at offset i, so charTable must
            // hold at least i + i1 entries.
            val c1: Char =
                charTable[i + cursor.index]
            val charValue: Long = try {
                // First step: a static one-int method turns the char code into a Long. Its class
                // comes from resolveClass and its name from buildDecodedString(0, 0, 0), and the
                // Method is cached so later characters skip the lookup.
                var method = CommonConfigBuilder.methodCache.get(276083759)
                if (method == null) {
                    // The arguments reduce to constants: complexToFloat(0) and resolveSize(0, 0)
                    // are 0, and getMaxKeyCode() shr 16 is 0, giving 48, char 0 and 2532.
                    val type = CommonConfigBuilder.resolveClass(
                        TypedValue.complexToFloat(0).sign.toInt() + 48,
                        View.resolveSize(0, 0).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 2532
                    ) as Class<*>
                    method = type.getMethod(
                        buildDecodedString(0, 0, 0),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(276083759, method)
                }
                (method as Method).invoke(null, c1.code) as Long
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the target in InvocationTargetException, so
                // rethrowing the cause surfaces the original error; errors without a cause, such
                // as lookup failures, are rethrown as they are.
                throw e.cause ?: e
            }
            val position = cursor.index.toLong()
            // keySeed is set once in init and never reassigned, so every call passes the same key.
            val key: Long = keySeed
            // Second step: a static (long, long, long, int) method combines the char value, its
            // position, the key and c into the Long that is stored.
            val mixed: Long = try {
                var method = CommonConfigBuilder.methodCache.get(-408333954)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 50,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        3217 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    ) as Class<*>
                    method = type.getMethod(
                        buildDecodedString(2, 0, 0),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-408333954, method)
                }
                (method as Method).invoke(null, charValue, position, key, c.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // i3 was read before this pass's cursor call, so the value lands in the slot of the
            // character just processed.
            ls[i3] = mixed
            try {
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        40 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                        (Color.red(0) + 17520).toChar(),
                        1993 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>
                    // cipherOffset is 13 after init, so b is 13 ushr 2 = 3 and b1 is 0, and the
                    // name comes from buildDecodedString(3, 0, 0).
                    val b = (cipherOffset ushr 2).toByte()
                    val b1 = (b - 3).toByte()
                    method = type.getMethod(
                        buildDecodedString(b.toShort(), b1.toShort(), b1),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val cs = CharArray(i1)
        cursor.index = 0
        while (true) {
            if (cursor.index >= i1) {
                // This is the only exit, reached once every slot is filled.
                os[0] =
                    String(
                        cs
                    )
                return
            }
            // toInt keeps the low 32 bits of the Long, and toChar then keeps the low 16 bits.
            cs[cursor.index] =
                ls[cursor.index].toInt().toChar()
            try {
                // Same id as in the first loop, so the Method cached there is normally reused
                // rather than resolved again.
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        View.resolveSize(0, 0) + 39,
                        (17520 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        ExpandableListView.getPackedPositionForChild(0, 0).sign + 1994
                    ) as Class<*>
                    val b = (cipherOffset ushr 2).toByte()
                    val b1 = (b - 3).toByte()
                    method = type.getMethod(
                        buildDecodedString(b.toShort(), b1.toShort(), b1),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            i2 = stepB + 77
            stepA = i2 % 128
        }
    }

    /**
     * Builds an ISO-8859-1 string of s1 * 3 + 1 bytes. The first byte is s + 97, and each later
     * byte adds the next cipherBytes entry to a running sum, starting at index 4 - 4 * b. For
     * example, (0, 0, 0) gives a one-byte name and never reads cipherBytes.
     */
    private fun buildDecodedString(s: Short, s1: Short, b: Byte): String {
        val i = s1.toInt() * 3
        var i1 = s.toInt() + 97
        var i2 = 3 - b.toInt() * 4
        val bytes = cipherBytes
        val bs = bytes
        var i3: Int
        var b1: Byte
        val bs1 = ByteArray(i + 1)
        // When cipherBytes is null, only a one-byte result (s1 = 0) can be built; any longer one
        // reaches the !! below.
        if (bs == null) {
            i3 = -1
            b1 = i.plus(i2).toByte()
        } else {
            i3 = -1
            b1 = i1.toByte()
        }
        while (true) {
            i2++
            i3++
            bs1[i3] = b1
            if (i3 != i) {
                // Each byte is the running total cut to 8 bits by toByte, while i1 keeps the full
                // Int sum.
                i1 += bs!![i2].toInt()
                b1 = i1.toByte()
            } else {
                return String(
                    bs1,
                    Charsets.ISO_8859_1
                )
            }
        }
    }

    /**
     * Shared by every ConnectivityChecker; init assigns each field before any instance method can
     * use it.
     */
    companion object {
        private var stateA =
            0

        private var cipherBytes: ByteArray? = null

        private var stepA =
            0

        private var stepB =
            0

        /**
         * Source characters for decodeString, indexed by offset plus position.
         */
        private var charTable: CharArray
        private var cipherOffset = 0

        private var stateB =
            0

        private var keySeed:Long

        init {
            cipherOffset = 0
            cipherBytes = ByteArray(
                0
            )
            cipherOffset = 13
            stepA = 0
            stepB = 1
            stateA = 0
            stateB = 1
            charTable = CharArray(
                0
            )
            keySeed = -2115911524248016988L
            val i = stateB + 9
            stateA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
