/*
 * Runs a supplied suspending block to get a Flow, then collects that Flow with a
 * NetworkCallCollector built from the onEmit callback and the view model. The coroutine is a small
 * state machine on label: 0 starts the block, 1 resumes after the block suspended, and 2 resumes
 * after collection. Any other label throws, and its message comes from the companion's decode.
 * decode and methodName resolve their helper methods by reflection. They cache those methods in
 * the shared CommonConfigBuilder.methodCache under fixed integer keys, so each lookup runs once
 * per key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.qes

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Called with a CoroutineScope and a continuation. Each call goes through create, so every run
 * starts on a fresh instance whose label is 0.
 */
internal class StartNetworkCallLambda(
    private val block: suspend () -> Flow<*>,
    private val onEmit: (Any?) -> Unit,
    private val viewModel: QESViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the state machine step. It must be set before each call that may suspend, so a resume
     * lands in the right branch.
     */
    private var label = 0

    /**
     * Called first with Result.success(Unit), and later by whichever call suspended, with that
     * call's outcome.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val flow: Flow<*>
        when (label) {
            0 -> {
                // Rethrows any failure handed in at start.
                `$result`.getOrThrow()
                // Set before calling the block, so a later resume from a suspended block goes to
                // branch 1.
                label = 1
                // A suspend () -> Flow takes its continuation as its single argument, and passing
                // this makes this lambda the resume target.
                val value = (block as Function1<Continuation<Any?>, Any?>).invoke(this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                flow = value as Flow<*>
            }
            // The block suspended earlier, and its Flow arrives here as the resumed result.
            1 -> flow = `$result`.getOrThrow() as Flow<*>
            2 -> {
                // Collection finished; a collection failure is rethrown here, otherwise the
                // coroutine ends with Unit.
                `$result`.getOrThrow()
                return Unit
            }
            else -> {
                // Reached only for a label outside 0..2; decode writes the exception message
                // String into decoded[0].
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val decoded = arrayOfNulls<Any>(1)
                decode(
                    true,
                    46 - (Process.myPid() shr 22),
                    47 - TextUtils.getOffsetBefore("", 0),
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 197,
                    "",
                    decoded
                )
                throw IllegalStateException((decoded[0] as String).intern())
            }
        }
        val collector: FlowCollector<Any?> = NetworkCallCollector(this.onEmit, viewModel) as FlowCollector<Any?>
        // Set before collect, so a resume after suspended collection ends in branch 2.
        label = 2
        // Flow.collect is called with this lambda as its continuation
        val collect = (flow as Flow<Any?>)::collect
        return if ((collect as Function2<FlowCollector<Any?>, Continuation<Unit>, Any?>)
                .invoke(collector, this as Continuation<Unit>) === COROUTINE_SUSPENDED
        ) COROUTINE_SUSPENDED else Unit
    }

    /**
     * Copies block, onEmit and viewModel into a new instance bound to completion; value, the
     * scope, is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = StartNetworkCallLambda(
            this.block,
            this.onEmit,
            viewModel,
            completion as Continuation<Any?>
        )
        return i as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A p1 that is not a CoroutineScope fails this cast.
        return invoke(p1 as CoroutineScope, p2 as Continuation<*>)
    }

    operator fun invoke(p1: CoroutineScope?, p2: Continuation<*>): Any? {
        // Starts the fresh copy at once and returns either COROUTINE_SUSPENDED or Unit.
        return (this.create(p1, p2) as StartNetworkCallLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    private companion object {
        /**
         * Read by methodName; when it is null, methodName starts its walk from a different value
         * and position.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        /**
         * Passed as the second argument of the per-character reflected method.
         */
        private const val KEY = -778713806

        // Decodes an obfuscated string: per-char transform, optional rotation and optional reversal
        private fun decode(reverse: Boolean, shift: Int, length: Int, offset: Int, source: String?, out: Array<Any?>) {
            // With a null source, chars!! throws unless length is 0; source must also hold at
            // least length chars.
            val chars = source?.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars!![state.index]
                // Each char is first offset, so offset 3 on 'a' (97) gives 100 'd', before the
                // reflected transform runs on it.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val c = result[position]
                val transformed: Char
                try {
                    var method = CommonConfigBuilder.methodCache[597457832]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            45 - KeyEvent.getDeadChar(0, 0),
                            (9460 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                            (Process.myTid() shr 22) + 2397
                        ) as Class<*>
                        method = type.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[597457832] = method
                    }
                    transformed = (method as Method).invoke(null, c.code, KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown to give callers
                    // the underlying error.
                    throw e.cause ?: e
                }
                result[position] = transformed
                try {
                    // The loop never increments state.index itself, so it ends only if this
                    // reflected call moves the index forward.
                    var method = CommonConfigBuilder.methodCache[182075930]
                    if (method == null) {
                        val sizeAndState = 48 - View.resolveSizeAndState(0, 0, 0)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = CommonConfigBuilder.resolveClass(
                            sizeAndState,
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                            2532 - (Process.myTid() shr 22)
                        ) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[182075930] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift, so "abcde" with shift 2 becomes "cdeab"; a shift larger than
            // length makes arraycopy throw.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Fills from the far end, so with length 3 reversed[0] takes result[2].
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        // Uses the same key as the first loop, so the method is normally cached by
                        // then; it again must advance state.index.
                        var method = CommonConfigBuilder.methodCache[182075930]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                Color.blue(0) + 48,
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                2532 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>
                            method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[182075930] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // Callers read the decoded text back from out[0].
            out[0] = String(result)
        }

        // Builds a reflected method name from the byte table
        private fun methodName(b: Byte, i: Int, s: Short): String {
            val table = nameTable
            // The name has i*3+1 bytes; the first is 101 - s*3 and each next adds the table byte
            // at the moving position.
            val length = i * 3 + 1
            var value = 101 - s * 3
            var position = b * 4 + 4
            val bytes = ByteArray(length)
            var count: Int
            if (table == null) {
                value = length + value
                position++
                count = 0
            } else {
                count = 0
            }
            while (true) {
                bytes[count] = value.toByte()
                if (++count == length) {
                    // This constructor uses 0 as the high byte, so each byte becomes one char.
                    return java.lang.String(bytes, 0).toString()
                }
                value += table!![position]
                position++
            }
        }
    }
}
