/*
 * Provides the composable body registered as lambda4 under key 1580995968, the same key it passes
 * to traceEventStart. Compose calls the generic invoke, which unboxes its arguments and forwards
 * them to invoke(Composer, Int). That method may skip the group, and when tracing is active it
 * builds a trace label with decodeChars and opens and closes a trace event around the body.
 * decodeChars turns entries of charTable into chars through three helpers found by reflection, and
 * decodeName builds their method names from keyBytes. The counters flagA, flagB, flowIndexA and
 * flowIndexB are shared by all methods and updated modulo 128, and their parity picks between
 * branches.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.LoopState
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Any?>(2) declares arity two, which matches Function2, so the object can stand in wherever
 * a two-argument function is expected.
 */
@OptIn(ComposeCompilerApi::class)
internal object ComposableSingletonsFormsCountrySelectorScreenKt4 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Source bytes for decodeName: after the first value, each byte is added to a running total to
     * produce the next name byte.
     */
    private var keyBytes: ByteArray?
    private var keySeed: Int
    /**
     * Read by decodeChars at offset plus the position, or at offset shifted right by the position,
     * depending on the step's parity.
     */
    private var charTable: CharArray
    /**
     * Passed as the seed argument to the mixing helper for every character.
     */
    private var seedValue: Long
    /**
     * flowIndexA and flowIndexB are step counters advanced only inside decodeChars.
     */
    private var flowIndexA: Int
    private var flowIndexB: Int
    /**
     * flagA and flagB are step counters advanced by the init block and the invoke methods.
     */
    private var flagA: Int
    private var flagB: Int
    init {
        keyBytes = byteArrayOf()
        keySeed = 69
        flowIndexA = 0
        flowIndexB = 1
        flagA = 0
        flagB = 1
        charTable = charArrayOf()
        seedValue = 6207883587921385220L

        // With flagB at 1, step is 94 and flagA becomes 94. Because 94 is even, initialisation
        // finishes without throwing.
        val step = flagB + 93
        flagA = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    // Rebuilds a string from the scrambled char table, using helpers resolved by reflection and cached by key.
    private fun decodeChars(key: Char, offset: Int, length: Int, out: Array<Any?>) {
        // The loop never increases state.index itself. Each pass hands state to the helper cached
        // under -889968282, and the loop only moves on once state.index reaches length.
        val state = LoopState()
        val scrambled = LongArray(length)
        state.index = 0
        // Holds the first Throwable thrown by any reflective step. After the loop breaks it is
        // rethrown at the end.
        lateinit var error: Throwable
        outer@ while (true) {
            // This is the second phase, reached once every scrambled value exists. Each Long is
            // cut to an Int and then to a Char, so only its low 16 bits survive.
            if (state.index >= length) {
                val chars = CharArray(length)
                state.index = 0
                val startStep = flowIndexA + 125
                flowIndexB = startStep % 128
                while (state.index < length) {
                    val step = flowIndexB + 111
                    flowIndexA = step % 128
                    chars[state.index] = scrambled[state.index].toInt().toChar()
                    try {
                        // methodCache is keyed by fixed integers. On a miss, the class is resolved
                        // through CommonConfigBuilder.resolveClass, the method is looked up by a
                        // decodeName result and then stored. Later calls therefore go straight to
                        // invoke.
                        var method = CommonConfigBuilder.methodCache.get(-889968282)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val cls = CommonConfigBuilder.resolveClass(
                                40 - elapsedRealtimeNanos.compareTo(0L),
                                ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 17520).toChar(),
                                TextUtils.indexOf("", '0', 0) + 1994
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 3).toByte()
                            method = cls.getMethod(decodeName(first, second, (second - 3).toByte().toInt()),
                                Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-889968282, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        error = e
                        break@outer
                    }
                    val endStep = flowIndexA + 35
                    flowIndexB = endStep % 128
                }
                // The method returns nothing, so the string is passed back to the caller through
                // out[0].
                out[0] = String(chars)
                return
            }
            val step = flowIndexB + 99
            flowIndexA = step % 128
            // The odd and even branches compute the same three steps. They differ in how charTable
            // is indexed and in the expressions passed to resolveClass on a cache miss. Both store
            // their methods under the same cache keys, so whichever branch runs first fills the
            // cache for both.
            if (step % 2 != 0) {
                val position = state.index
                // For example, with offset 0 and position 0, both offset shr index and offset +
                // index give 0.
                val tableChar = charTable[offset shr state.index]
                val charValue = try {
                    var method = CommonConfigBuilder.methodCache.get(276083759)
                    if (method == null) {
                        val classKey = 47 - MotionEvent.axisFromString("")
                        val classChar = TextUtils.indexOf("", "", 0).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = CommonConfigBuilder.resolveClass(classKey, classChar,
                            2531 - packedPositionForChild.compareTo(0L)) as Class<*>
                        val first: Byte = 0
                        val second = first
                        method = cls.getMethod(decodeName(first, second, second.toInt()), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, method)
                    }
                    (method as Method).invoke(null, tableChar.code) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                val index = state.index.toLong()
                val seed = seedValue
                val mixed = try {
                    var method = CommonConfigBuilder.methodCache.get(-408333954)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            50 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            View.resolveSize(0, 0).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3217
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 2).toByte()
                        method = cls.getMethod(decodeName(first, second, (second - 2).toByte().toInt()),
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-408333954, method)
                    }
                    (method as Method).invoke(null, charValue, index, seed, key.code) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                scrambled[position] = mixed
                try {
                    var method = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            39 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (17519 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            1993 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 3).toByte()
                        method = cls.getMethod(decodeName(first, second, (second - 3).toByte().toInt()),
                            Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    error = e
                    break
                }
            } else {
                val position = state.index
                val tableChar = charTable[offset + state.index]
                val charValue = try {
                    var method = CommonConfigBuilder.methodCache.get(276083759)
                    if (method == null) {
                        val classKey = Gravity.getAbsoluteGravity(0, 0) + 48
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val cls = CommonConfigBuilder.resolveClass(classKey,
                            (elapsedRealtimeNanos.compareTo(0L) - 1).toChar(),
                            2532 - View.resolveSize(0, 0)) as Class<*>
                        val first: Byte = 0
                        val second = first
                        method = cls.getMethod(decodeName(first, second, second.toInt()), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, method)
                    }
                    (method as Method).invoke(null, tableChar.code) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                val index = state.index.toLong()
                val seed = seedValue
                val mixed = try {
                    var method = CommonConfigBuilder.methodCache.get(-408333954)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val cls = CommonConfigBuilder.resolveClass(
                            50 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            (currentThreadTimeMillis.compareTo(-1L) - 1).toChar(),
                            3217 - TextUtils.getTrimmedLength("")
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 2).toByte()
                        method = cls.getMethod(decodeName(first, second, (second - 2).toByte().toInt()),
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-408333954, method)
                    }
                    (method as Method).invoke(null, charValue, index, seed, key.code) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                scrambled[position] = mixed
                try {
                    var method = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 39,
                            (ImageFormat.getBitsPerPixel(0) + 17521).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 1993
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 3).toByte()
                        method = cls.getMethod(decodeName(first, second, (second - 3).toByte().toInt()),
                            Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    error = e
                    break
                }
            }
        }
        // Method.invoke wraps a helper's exception in InvocationTargetException. Rethrowing the
        // cause exposes the helper's own exception.
        val cause = error.cause
        if (cause != null) {
            throw cause
        }
        throw error
    }

    /**
     * With flagB at 1, step is 104, so parity is 0. nextStep is then 117, which is odd, so the
     * call returns Unit after running the body.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = flagB + 103
        flagA = step % 128
        val parity = step % 2
        invoke(p1 as Composer, (p2 as Number).toInt())
        val unit = Unit
        if (parity != 0) {
            throw NullPointerException()
        }
        val nextStep = flagA + 13
        flagB = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    fun invoke(composer: Composer, changed: Int) {
        val step = flagB + 33
        var next = step % 128
        flagA = next
        // Masking changed with 0xb gives 2 only when the caller reports no change and no forced
        // recomposition. In that case, a skipping composer jumps to the end of the group, and no
        // trace event is started.
        if ((changed and 0xb) == 2) {
            next += 91
            flagB = next % 128
            if (next % 2 == 0) {
                composer.skipping
                throw NullPointerException()
            }
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The trace label is built only when a trace is being recorded, so decodeChars and its
        // reflective lookups cost nothing otherwise.
        if (isTraceInProgress()) {
            val traceStep = flagB + 65
            flagA = traceStep % 128
            val info: Any?
            if (traceStep % 2 != 0) {
                val key = (60591 shr ExpandableListView.getPackedPositionChild(1L)).toChar()
                val offset = ViewConfiguration.getScrollDefaultDelay() ushr 94
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1)
                val length = 1285 % packedPositionForGroup.compareTo(0L)
                val out = arrayOfNulls<Any>(1)
                decodeChars(key, offset, length, out)
                info = out[0]
            } else {
                val key = (ExpandableListView.getPackedPositionChild(0L) + 60591).toChar()
                val offset = ViewConfiguration.getScrollDefaultDelay() shr 16
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val length = 151 - packedPositionForGroup.compareTo(0L)
                val out = arrayOfNulls<Any>(1)
                decodeChars(key, offset, length, out)
                info = out[0]
            }
            // Passes the same key as lambda4's registration, -1 as the second dirty mask, and the
            // decoded label, interned.
            traceEventStart(1580995968, changed, -1, (info as String).intern())
        }
        // This is checked again so the end event is emitted whenever tracing is active at this
        // point, closing the event opened above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Builds a reflective method name from the key bytes; each byte maps to one char.
    private fun decodeName(first: Byte, second: Byte, count: Int): String {
        // The result has count*4+1 bytes, so count 0 gives one byte and count 1 gives five. The
        // first byte comes from second plus 97, and each later byte adds the next keyBytes entry
        // to the previous value, starting at index first*4+4.
        val bytes = keyBytes
        var current = second + 97
        var position = first * 4 + 4
        val last = count * 4
        val result = ByteArray(last + 1)
        var index = -1
        if (bytes == null) {
            current = position + last
            position++
            index = -1
        }
        while (true) {
            index++
            result[index] = current.toByte()
            if (index == last) {
                // ISO_8859_1 maps each byte to the char with the same unsigned code, so every byte
                // becomes exactly one char.
                return String(result, Charsets.ISO_8859_1)
            }
            val next = bytes!![position]
            position++
            current = next + current
        }
    }
}
