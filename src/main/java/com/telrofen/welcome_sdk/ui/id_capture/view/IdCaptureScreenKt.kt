/*
 * Builds a string by reading `length` characters from the shared `encodedChars` table, starting at
 * `offset`. Each character goes through two static methods that are looked up by reflection. The
 * resulting longs are narrowed back to chars, and the string is handed back in `result[0]`. A
 * third reflected method receives the shared `DecodeCursor` and is the only thing that moves its
 * index forward between characters. All three `Method` objects are cached in
 * `CommonConfigBuilder.methodCache` after their first lookup. Any failure is unwrapped and passed
 * through `rethrow`.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

/**
 * Must be assigned before `decodeString` runs. Reading a lateinit property before that throws
 * `UninitializedPropertyAccessException`, which the outer catch sends to `rethrow`.
 */
private lateinit var encodedChars: CharArray
/**
 * Passed unchanged as the third argument of the per-character transform, so every character
 * decoded in the same call shares this value.
 */
private var decodeSeed: Long = 0
/**
 * `flowSeed` and `flowState` are file-level counters kept modulo 128. Each one is rewritten from
 * the other, so results can depend on the order of earlier calls.
 */
private var flowSeed = 0
private var flowState = 0
internal var flowFlag = 0

// Rebuilds a string from the encoded character table; the transform steps are resolved reflectively and cached.
private fun decodeString(key: Char, offset: Int, length: Int, result: Array<Any?>) {
    try {
        val cursor = DecodeCursor()
        // Holds one transformed value per output character until all `length` slots are filled.
        val longs = LongArray(length)
        cursor.index = 0
        // Every exit other than the normal return goes through this variable. It is set just
        // before each break.
        var error: Throwable? = null
        while (true) {
            // The first phase fills `longs`; once the index reaches `length`, the cursor is reset
            // and the second phase turns `longs` into characters.
            if (cursor.index >= length) {
                val chars = CharArray(length)
                cursor.index = 0
                val i2 = flowSeed + 101
                flowState = i2 % 128
                val i3 = i2 % 2
                while (true) {
                    if (cursor.index >= length) {
                        val s = String(chars)
                        val i4 = flowSeed + 49
                        flowState = i4 % 128
                        if (i4 % 2 == 0) {
                            throw NullPointerException()
                        }
                        // The string is written into `result` rather than returned.
                        result[0] = s
                        return
                    }
                    // Only the low 16 bits survive the narrowing. For example, 0x10041 becomes Int
                    // 65601, and `toChar` keeps 0x0041, which is 'A'.
                    chars[cursor.index] = longs[cursor.index].toInt().toChar()
                    try {
                        val os1 = arrayOfNulls<Any>(2)
                        os1[1] = cursor
                        os1[0] = cursor
                        var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                        if (o == null) {
                            val i4 = 38 - TextUtils.lastIndexOf("", '0', 0)
                            val c1 =
                                (ExpandableListView.getPackedPositionType(0L) + 17520).toChar()
                            val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos()
                            val c2 = CommonConfigBuilder.resolveClass(
                                i4, c1,
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 1992
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            // The parameters are two `Object`s, and the method is invoked with a
                            // null receiver, so the resolved method must be static.
                            o = c2.getMethod(
                                decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-889968282] = o
                        }
                        (o as Method).invoke(null, *os1)
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                }
                break
            }
            // `flowState` is not changed during the first phase, so every character of one call
            // takes the same branch. When `flowState + 23` is odd, the first branch runs and reads
            // backward from `offset`. When it is even, the second branch runs and reads forward.
            // For example, with offset 10 at index 2, the odd branch reads slot 8 and the even
            // branch reads slot 12.
            val i2 = flowState + 23
            flowSeed = i2 % 128
            if (i2 % 2 != 0) {
                // Captures the slot to fill before the cursor-advancing call at the end of this
                // iteration.
                val i3 = cursor.index
                val c1 = encodedChars[offset - cursor.index]
                val longValue: Long
                try {
                    // The char code is boxed as an Int to match the single `int` parameter, and
                    // the call must return a Long. Any other return type raises
                    // `ClassCastException`, which is caught below.
                    val os1 = arrayOf<Any?>(c1.code)
                    var o: Any? = CommonConfigBuilder.methodCache[276083759]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            ImageFormat.getBitsPerPixel(0) + 49,
                            ViewConfiguration.getJumpTapTimeout().shr(16).toChar(),
                            2531.minus(
                                ExpandableListView.getPackedPositionChild(0L)
                                    .toInt()
                            )
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = o
                    }
                    longValue = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                val l = cursor.index.toLong()
                val seed = decodeSeed
                val longValue1: Long
                try {
                    // The argument order matches the parameter types (long, long, long, int): the
                    // first transform's result, the character index, `decodeSeed`, then the key
                    // code.
                    val os1 = arrayOfNulls<Any>(4)
                    os1[3] = key.code
                    os1[2] = seed
                    os1[1] = l
                    os1[0] = longValue
                    var o: Any? = CommonConfigBuilder.methodCache[-408333954]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            View.resolveSize(0, 0) + 50,
                            ViewConfiguration.getScrollBarSize().shr(8).toChar(),
                            3217 + ViewConfiguration.getFadingEdgeLength()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 3).toByte().toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = o
                    }
                    longValue1 = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                // Stored only after both transforms succeed, so a failure leaves this slot and
                // later ones at zero. The partial array is then discarded by the throw.
                longs[i3] = longValue1
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                    if (o == null) {
                        val elapsedCpuTime: Long = android.os.Process.getElapsedCpuTime()
                        val c2 = CommonConfigBuilder.resolveClass(
                            40 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (17519.minus(
                                ExpandableListView.getPackedPositionChild(0L)
                                    .toInt()
                            )).toChar(),
                            1993 - ViewConfiguration.getScrollDefaultDelay()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = o
                    }
                    (o as Method).invoke(null, *os1)
                    // Returns to the top of the outer loop, which checks the index the cursor call
                    // may have moved.
                    continue
                } catch (e: Throwable) {
                    error = e
                }
            } else {
                val i3 = cursor.index
                // Same steps as the odd branch, except the table is read forward from `offset`.
                val c1 = encodedChars[offset + cursor.index]
                val longValue: Long
                try {
                    val os1 = arrayOf<Any?>(c1.code)
                    var o: Any? = CommonConfigBuilder.methodCache[276083759]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0') + 49,
                            ViewConfiguration.getMinimumFlingVelocity().shr(16)
                                .toChar(),
                            2533 - SystemClock.elapsedRealtimeNanos().let {
                                if (it < 0L) -1 else if (it == 0L) 0 else 1
                            }
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = o
                    }
                    longValue = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                // Like the odd branch, the index before advancing is the second argument, so each
                // character's transform also depends on its position.
                val l = cursor.index.toLong()
                val seed = decodeSeed
                val longValue1: Long
                try {
                    val os1 = arrayOfNulls<Any>(4)
                    os1[3] = key.code
                    os1[2] = seed
                    os1[1] = l
                    os1[0] = longValue
                    var o: Any? = CommonConfigBuilder.methodCache[-408333954]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            KeyEvent.getDeadChar(0, 0) + 50,
                            KeyEvent.keyCodeFromString("").toChar(),
                            3217 + ViewConfiguration.getEdgeSlop()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 3).toByte().toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = o
                    }
                    longValue1 = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                longs[i3] = longValue1
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            ViewConfiguration.getEdgeSlop().shr(16) + 39,
                            (17520.minus(
                                TextUtils.getCapsMode(
                                    "",
                                    0,
                                    0
                                )
                            )).toChar(),
                            1993 + ViewConfiguration.getEdgeSlop()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = o
                    }
                    (o as Method).invoke(null, *os1)
                    // As in the other branch, only a successful cursor call continues the loop.
                    continue
                } catch (e: Throwable) {
                    error = e
                }
            }
            break
        }
        // `error` cannot be null here, because every break that leads to this line follows an
        // assignment to it. When the error has a cause, as an `InvocationTargetException` from
        // `invoke` does, that cause is thrown instead of the wrapper.
        val cause = error!!.cause
        if (cause != null) {
            throw cause
        }
        throw error
    } catch (th: Throwable) {
        // Every throwable raised in this function, including the unwrapped cause, ends up here.
        // The throwable returned by `rethrow` is what propagates to the caller.
        throw rethrow(th)
    }
}
