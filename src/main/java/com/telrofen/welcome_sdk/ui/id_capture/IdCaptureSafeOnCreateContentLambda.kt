/*
 * Renders the ID capture module screen for an `IdCaptureActivity` inside Compose, and brackets it
 * with composition trace events whenever tracing is active. The trace section name is not stored
 * as text: `decodeString` rebuilds it at runtime by calling two methods that are loaded by
 * reflection from classes returned by `CommonConfigBuilder.loadDecoderClass`. Those `Method`
 * objects are cached in `CommonConfigBuilder.methodCache` under fixed integer keys, so each class
 * is loaded and each method looked up only on first use. All counters and keys live in the
 * companion object and are shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.ui.id_capture.view.IdCaptureModuleScreen

import java.lang.reflect.Method


/**
 * Composable content that shows the ID capture module screen of [activity].
 */
internal class IdCaptureSafeOnCreateContentLambda(private val activity: IdCaptureActivity) {
    /**
     * The start and end trace calls are each guarded by `isTraceInProgress()`, so the screen
     * renders the same way whether or not tracing is on.
     */
    @Composable
    operator fun invoke() {
        // These counter updates only move shared companion values modulo 128 and do not change
        // what gets rendered.
        val step = invokeCounter + 67
        invokeParity = step % 128
        if (isTraceInProgress()) {
            val traceStep = invokeParity + 65
            invokeCounter = traceStep % 128
            val length = ViewConfiguration.getScrollBarFadeDuration() shr 16
            val result = arrayOfNulls<Any>(1)
            decodeString("", length, result)
            // The decoded name is cast to `String`, so `decodeString` must fill `result[0]` before
            // this line runs.
            traceEventStart(-306817179, 0, -1, (result[0] as String).intern())
        }
        // Both casts are unchecked at compile time, so an activity that does not implement
        // `ActivityActionsHandler` and `AudioPermissionHandler` fails here with a
        // `ClassCastException`.
        IdCaptureModuleScreen(
            activity.screenRecordingInitializer,
            activity.viewModel,
            activity as ActivityActionsHandler,
            activity as AudioPermissionHandler
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * The fields are companion-level, so every instance and every recomposition reads and writes
     * the same counters and `decodeKey`.
     */
    private companion object {
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        private var decodeCounter = 0
        private var decodeStep = 0
        private var invokeCounter = 0
        private var invokeParity = 0
        private var decodeKey = 0L

        init {
            initMethodNameData()
            decodeCounter = 0
            decodeStep = 1
            invokeCounter = 0
            invokeParity = 1
            decodeKey = -3360162816757009093L
        }

        /** Decodes [encoded] into `result[0]` through reflectively loaded character transforms. */
        private fun decodeString(encoded: String?, length: Int, result: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                chars = encoded.toCharArray()
                val step = decodeStep + 119
                decodeCounter = step % 128
            } else {
                chars = null
            }
            val state = CharDecodeState()
            // `prepare` receives `decodeKey` xor a fixed mask together with the characters and
            // length, and it returns the working buffer that is rewritten in place below.
            val decoded = CharDecodeState.prepare(decodeKey xor 0x8e22084c0e7873e5UL.toLong(), chars, length)
            // The first four slots are a prefix that is never rewritten: each later character is
            // mixed with `decoded[index % 4]`, and that prefix is dropped from the final string.
            state.index = 4
            // The loop never increments `state.index` itself, so it ends only because the
            // reflective call on `state` below advances the index.
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                val index = state.index
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = decodeKey
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(mixed, offset, key)
                    // On a cache miss, the decoder class is loaded from arguments computed through
                    // platform calls, and the method is then stored so later characters skip both
                    // the class load and the lookup.
                    var method = CommonConfigBuilder.methodCache[-1815179041]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (CommonConfigBuilder.loadDecoderClass(
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 79,
                            (48234 - (if (convertQuartSecToDecDegrees > 0.0) 1
                            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
                            445 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1815179041] = method
                    }
                    // The method is invoked statically with three `Long` arguments, and its result
                    // must be a `Char`, or the cast throws.
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in `InvocationTargetException`, so
                    // rethrowing `cause` lets callers see the decoder's own exception.
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                try {
                    // The same `state` object is passed as both arguments, and this call must
                    // update `state.index`, or the enclosing loop never ends.
                    val args = arrayOf<Any?>(state, state)
                    var method = CommonConfigBuilder.methodCache[-510646515]
                    if (method == null) {
                        val decoderClass = CommonConfigBuilder.loadDecoderClass(
                            View.resolveSize(0, 0) + 87,
                            Color.alpha(0).toChar(),
                            Color.rgb(0, 0, 0) + 16778171
                        ) as Class<*>
                        method = decoderClass.getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-510646515] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Characters from index 4 to the end form the result; for a buffer of size 10, that
            // gives 6 characters.
            val decodedString = String(decoded, 4, decoded.size - 4)
            val endStep = decodeStep + 13
            decodeCounter = endStep % 128
            // `decodeStep` is set to 1 in `init` and is not reassigned here, so `endStep` is 14,
            // which is even, and the throw branch is not taken.
            if (endStep % 2 != 0) {
                throw NullPointerException()
            }
            result[0] = decodedString
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun buildMethodName(base: Byte, offsetSeed: Int, lengthSeed: Short): String {
            // With `lengthSeed` 0, as in the only call, `lastIndex` is 0, so the loop writes a
            // single byte and returns before it reads from `source`.
            val lastIndex = lengthSeed * 4
            val source = methodNameBytes
            var sourceIndex = offsetSeed * 3 + 4
            var value = 116 - base * 2
            val bytes = ByteArray(lastIndex + 1)
            var index = -1
            if (source == null) {
                value = -value + sourceIndex++
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    // The bytes are turned into a string through the `java.lang.String(byte[], int
                    // hibyte)` constructor, which sets each char's high byte to 0.
                    return java.lang.String(bytes, 0).toString()
                }
                val next = source!![sourceIndex]
                sourceIndex++
                value = -next + value
            }
        }

        private fun initMethodNameData() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 28
        }
    }
}
