/*
 * Logs a Throwable at error level with a message rebuilt by decode at call time. decode adds
 * offset to each input character and passes it, together with charKey, through a reflectively
 * resolved helper. It can then rotate and reverse the result. A ShiftCursor carries the position,
 * current character and rotation, and a second helper advances it. Both Methods are cached in
 * CommonConfigBuilder.methodCache under fixed keys, and methodName derives their names from
 * lookupSeed and lookupBytes.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ShiftCursor
import java.lang.reflect.Method
import timber.log.Timber

internal object EventUtilsSendExternalEventsBatched4 : Function1<Throwable, Unit> {
    private var lookupBytes: ByteArray? = byteArrayOf()
    /**
     * Only its low two bits are used, to form the first argument to methodName.
     */
    private var lookupSeed = 189
    /**
     * Passed unchanged as the second argument of the character helper at every position.
     */
    private var charKey = -778713787

    override fun invoke(error: Throwable) {
        val result = arrayOfNulls<Any?>(1)
        decode(
            false,
            26 - TextUtils.indexOf("", "", 0, 0),
            35 - Drawable.resolveOpacity(0, 0),
            124 - View.MeasureSpec.getSize(0),
            "",
            result
        )
        // The throwable is handed to Timber along with the decoded message, so its stack trace is
        // logged too.
        Timber.e(error, (result[0] as String).intern())
    }

    /** Decodes [input] through reflectively resolved helpers and stores the text in out[0]. */
    private fun decode(reverse: Boolean, rotation: Int, length: Int, offset: Int, input: String?, out: Array<Any?>) {
        // Non-null input must hold at least length characters, because every position up to length
        // is read.
        val chars = input?.toCharArray()
        val cursor = ShiftCursor()
        var result = CharArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            cursor.current = chars!![cursor.position]
            // The offset is added before the helper runs; for example, offset 5 and code 97 give
            // code 102.
            result[cursor.position] = (offset + cursor.current.code).toChar()
            val index = cursor.position
            val value = result[index]
            val key = charKey
            result[index] = try {
                var method = CommonConfigBuilder.methodCache.get(597457832)
                if (method == null) {
                    val helper = CommonConfigBuilder.resolveClass(
                        44 - ExpandableListView.getPackedPositionChild(0L),
                        (View.combineMeasuredStates(0, 0) + 9460).toChar(),
                        2397 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>
                    // With lookupSeed at 189, first is 1, second is 0 and the third argument is
                    // -1, so methodName returns the single byte 98.
                    val first = (lookupSeed and 3).toByte()
                    val second = (first - 1).toByte()
                    method = helper.getMethod(
                        methodName(first.toInt(), second, (second - 1).toByte().toShort()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(597457832, method)
                }
                (method as Method).invoke(null, value.code, key) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Advances the cursor through the resolved helper
            try {
                // cursor.position is never incremented directly in this loop, so the loop ends
                // only when this helper advances the cursor.
                var method = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val classId = Color.green(0) + 48
                    val classKey = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val helper = CommonConfigBuilder.resolveClass(
                        classId,
                        classKey,
                        2533 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    ) as Class<*>
                    method = helper.getMethod(methodName(0, 0, -1), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        if (rotation > 0) {
            // Rotates left by splitting at length - rotation: with length 4 and rotation 1, "abcd"
            // becomes "bcda".
            cursor.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
            System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
        }
        if (reverse) {
            val reversed = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                reversed[cursor.position] = result[length - cursor.position - 1]
                try {
                    // Shares key 182075930 with the advance call above, so whichever path runs
                    // first fills the cache and the other reuses that Method.
                    var method = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val helper = CommonConfigBuilder.resolveClass(
                            48 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            2532 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>
                        method = helper.getMethod(methodName(0, 0, -1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result = reversed
        }
        out[0] = String(result)
    }

    /**
     * Produces 1 - second * 4 bytes. The first byte is 101 - first * 3, and each later byte
     * subtracts the lookupBytes entry after position, which starts at third + 4.
     */
    private fun methodName(first: Int, second: Byte, third: Short): String {
        var value = 101 - first * 3
        var position = third + 4
        val bytes = lookupBytes
        val scaled = second * 4
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        // Without a table, the start value is lowered by the starting position.
        if (bytes == null) {
            value += -position
        }
        var index = 0
        // With second 0 the loop stops after one byte and lookupBytes is not read, so
        // methodName(0, 0, -1) gives the byte 101.
        while (true) {
            result[index] = value.toByte()
            position++
            if (index == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            val next = bytes!![position]
            index++
            value += -next
        }
    }
}
