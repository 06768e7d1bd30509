/*
 * Sets the Compose content for an ID capture activity: it wraps
 * `IdCaptureSafeOnCreateContentLambda` in `IncodeTheme.Theme`, and when tracing is active it
 * brackets the composition with trace events. The trace section name is rebuilt at runtime by
 * `decodeString`. That method takes the input two characters at a time and runs sixteen rounds on
 * each pair, where each round calls a reflectively loaded method once for each half. A third
 * reflective call advances the shared decode state after each pair. The loaded `Method` objects
 * are cached in `CommonConfigBuilder.methodCache`, and the four character keys and all counters
 * live in the shared companion object.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.telrofen.welcome_sdk.CharPairDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

import java.lang.reflect.Method


/**
 * Composable content set by the ID capture activity: wraps the ID capture screen in the Incode theme.
 */
internal class IdCaptureSafeOnCreateLambda(private val activity: IdCaptureActivity) {

    @Composable
    operator fun invoke() {
        // The counters only feed the branch choice below. On the first call, `invokeCounter` is 0,
        // `traceStep` is 119 (odd), and the `else` branch is taken; `endStep` then sets
        // `invokeCounter` to 16, so the next `traceStep` is 135.
        val step = invokeCounter + 81
        invokeParity = step % 128
        if (isTraceInProgress()) {
            val traceStep = invokeCounter + 119
            invokeParity = traceStep % 128
            // The two branches differ only in the `length` they pass, which sets how many decoded
            // characters `result[0]` keeps.
            if (traceStep % 2 == 0) {
                val length = ViewConfiguration.getTouchSlop() / 76 * 108
                val result = arrayOfNulls<Any>(1)
                decodeString("", length, result)
                traceEventStart(-979158469, 0, -1, (result[0] as String).intern())
            } else {
                val length = 117 - (ViewConfiguration.getTouchSlop() shr 8)
                val result = arrayOfNulls<Any>(1)
                decodeString("", length, result)
                traceEventStart(-979158469, 0, -1, (result[0] as String).intern())
            }
        }
        // A new content object is created each time this lambda runs, and it reads its screen
        // inputs from `activity` on every call.
        IncodeTheme.Theme {
            IdCaptureSafeOnCreateContentLambda(activity)()
        }
        // `traceEventEnd` is guarded on its own, so a start and end are paired only if the tracing
        // state stays the same during composition.
        if (isTraceInProgress()) {
            val endStep = invokeParity + 25
            invokeCounter = endStep % 128
            traceEventEnd()
        }
    }

    /**
     * The companion is shared by all instances; the four `Char` keys feed each round of
     * `decodeString`.
     */
    private companion object {
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        private var decodeCounter = 0
        private var decodeStep = 0
        private var invokeCounter = 0
        private var invokeParity = 0
        private var secondShiftKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var firstShiftKey = '\u0000'
        private var firstMixKey = '\u0000'

        init {
            initMethodNameData()
            decodeCounter = 0
            decodeStep = 1
            invokeCounter = 0
            invokeParity = 1
            secondShiftKey = '\u9f1e'
            secondMixKey = '\u3b34'
            firstShiftKey = '\ue292'
            firstMixKey = '\u6873'
        }

        /** Decodes [encoded] pair by pair into `result[0]` through reflectively loaded rounds. */
        private fun decodeString(encoded: String?, length: Int, result: Array<Any?>) {
            val step = decodeStep + 43
            decodeCounter = step % 128
            // `decodeStep` stays 1 after `init`, so `step` is 44, which is even, and the exception
            // is not thrown.
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded?.toCharArray()
            val state = CharPairDecodeState()
            // A null `encoded` throws here because of `!!`, and the output buffer has the same
            // size as the input.
            val decoded = CharArray(chars!!.size)
            state.index = 0
            val pair = CharArray(2)
            // Each pass reads `state.index + 1`, so an input with an odd number of characters runs
            // past the end of `chars` on its last pair.
            while (state.index < chars.size) {
                pair[0] = chars[state.index]
                pair[1] = chars[state.index + 1]
                // `sum` starts at 58224 and drops by 40503 each round: 58224, 17721, -22782, and
                // so on, over 16 rounds.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // The left half is shifted left by 4 and then offset by the low 16 bits of
                    // `firstShiftKey` xor a fixed mask, while the right half gets `sum` added; the
                    // two results are xored together.
                    val firstMix = (first.code + sum) xor
                        ((first.code shl 4) + (firstShiftKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    val firstKey = firstMixKey
                    val charValue: Char
                    try {
                        // The reflective method receives the right half, the mixed value, the left
                        // half shifted right by 5, and `firstMixKey`, and it returns the new right
                        // half.
                        val args = arrayOf<Any?>(second.code, firstMix, firstShift, firstKey.code)
                        var method = CommonConfigBuilder.methodCache[450110991]
                        if (method == null) {
                            val decoderClass = CommonConfigBuilder.loadDecoderClass(
                                37 - Color.alpha(0),
                                (26629 - TextUtils.indexOf("", "", 0)).toChar(),
                                View.MeasureSpec.getMode(0) + 3085
                            ) as Class<*>
                            method = decoderClass.getMethod(
                                buildMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[450110991] = method
                        }
                        // Reflection wraps errors in `InvocationTargetException`, so the `catch`
                        // rethrows `cause` to show the method's own failure.
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The updated right half feeds the second step, so the order of the two steps
                    // within a round cannot be swapped.
                    pair[1] = charValue
                    val next = pair[0]
                    val secondMix = (charValue.code + sum) xor
                        ((charValue.code shl 4) + (secondShiftKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val secondShift = charValue.code ushr 5
                    val secondKey = secondMixKey
                    val nextValue: Char
                    try {
                        val args = arrayOf<Any?>(next.code, secondMix, secondShift, secondKey.code)
                        // Both halves share cache key 450110991, so whichever half looks it up
                        // first stores the method that the other half then reuses.
                        var method = CommonConfigBuilder.methodCache[450110991]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val decoderClass = CommonConfigBuilder.loadDecoderClass(
                                38 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                ((ViewConfiguration.getTapTimeout() shr 16) + 26629).toChar(),
                                3084 - TextUtils.indexOf("", '0', 0, 0)
                            ) as Class<*>
                            method = decoderClass.getMethod(
                                buildMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[450110991] = method
                        }
                        nextValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = nextValue
                    sum -= 40503
                    round++
                    val loopStep = decodeStep + 15
                    decodeCounter = loopStep % 128
                }
                // After 16 rounds, the pair is written back to the same positions it was read
                // from.
                decoded[state.index] = pair[0]
                decoded[state.index + 1] = pair[1]
                try {
                    // This call receives `state` twice and has to advance `state.index` by the
                    // pair width, because the outer loop never changes the index itself.
                    val args = arrayOf<Any?>(state, state)
                    var method = CommonConfigBuilder.methodCache[2107310261]
                    if (method == null) {
                        val decoderClass = CommonConfigBuilder.loadDecoderClass(
                            Gravity.getAbsoluteGravity(0, 0) + 37,
                            (KeyEvent.getModifierMetaStateMask().toByte() + 26630).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 3085
                        ) as Class<*>
                        method = decoderClass.getMethod(buildMethodName(0, 1, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[2107310261] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first `length` characters are kept. A `length` larger than the buffer makes
            // the `String` constructor throw.
            result[0] = String(decoded, 0, length)
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun buildMethodName(base: Short, offsetSeed: Short, lengthSeed: Short): String {
            val source = methodNameBytes
            var sourceIndex = 3 - base * 3
            // With `lengthSeed` 0, `lastIndex` is 0, so one byte, `offsetSeed * 6 + 108`, is
            // written, and the method returns before it reads `source`.
            val lastIndex = lengthSeed * 2
            var value = offsetSeed * 6 + 108
            val bytes = ByteArray(lastIndex + 1)
            var index = 0
            if (source == null) {
                value = sourceIndex + value
            }
            while (true) {
                bytes[index] = value.toByte()
                val nextIndex = index + 1
                sourceIndex++
                if (index == lastIndex) {
                    // The `java.lang.String(byte[], int)` constructor builds each char from a
                    // byte, with the given value as the high byte.
                    return java.lang.String(bytes, 0).toString()
                }
                val next = source!![sourceIndex]
                index = nextIndex
                value = next + value
            }
        }

        private fun initMethodNameData() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 207
        }
    }
}
