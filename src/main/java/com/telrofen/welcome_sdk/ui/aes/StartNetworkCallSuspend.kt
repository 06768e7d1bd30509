/*
 * Runs a two-argument suspend lambda that gets a Flow from a supplied source function and collects
 * it into an AESViewModelNetworkCallCollector built from a transform and an AESViewModel.
 * invokeSuspend is a state machine keyed on label: state 0 calls source with this lambda as its
 * continuation, state 1 resumes with the value source produced after suspending, and state 2
 * finishes once collection completes. invoke(scope, continuation) makes a fresh copy through
 * create and starts it with a Unit result, so each start begins at label 0. The companion holds
 * static counters and tables shared by all instances. decode builds the message for an unexpected
 * label through helper methods found by reflection and cached in CommonConfigBuilder.methodCache,
 * and methodName assembles those helpers' names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The arity 2 passed to SuspendLambda matches Function2, whose arguments are the scope and the
 * continuation. source is called with only this continuation, so it must return either the value
 * to collect or COROUTINE_SUSPENDED.
 */
internal class StartNetworkCallSuspend(
    private val source: (Any?) -> Any?,
    private val transform: (Any?) -> Any?,
    private val viewModel: AESViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point for invokeSuspend: 0 before source is called, 1 while source is suspended, 2
     * while collect is suspended; any other value reaches the branch that throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val check = flowCounterB + 123
        flowCounterA = check % 128
        if (check % 2 != 0) {
            COROUTINE_SUSPENDED
            throw NullPointerException()
        }
        val suspended = COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0 -> {
                // Every branch calls getOrThrow first, so a failure delivered on resume is
                // rethrown here rather than ignored.
                result.getOrThrow()
                val function = source
                // Set before calling source so that, if source suspends and later resumes this
                // continuation, execution re-enters at branch 1 with the produced value as the
                // result.
                label = 1
                value = function(this)
                // Identity check against the sentinel; returning it passes the suspension up to
                // whoever resumed this lambda.
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> {
                value = result.getOrThrow()
            }
            2 -> {
                // Collection has already finished, so the result only carries success or the
                // failure of collect.
                result.getOrThrow()
                return Unit
            }
            else -> {
                // The message for an unexpected label is produced by decode from these
                // framework-derived inputs, interned, and thrown as IllegalStateException.
                val length = PointF.length(0.0f, 0.0f)
                val seed = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1743511530
                val xorKey = (TextUtils.lastIndexOf("", '0', 0, 0) - 50).toByte()
                val addKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toShort()
                val cpuTime = Process.getElapsedCpuTime()
                val encodedLength = -25 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 868195750
                val out = arrayOfNulls<Any>(1)
                decode(seed, xorKey, addKey, encodedLength, offset, out)
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
        }
        // Unchecked cast: if source produced anything other than a Flow, this line fails with
        // ClassCastException.
        val flow = value as Flow<Any?>
        val transform = this.transform
        val model = viewModel
        val collector = AESViewModelNetworkCallCollector(transform as (Any) -> Unit, model) as FlowCollector<Any?>
        val continuation = this as Continuation<Unit>
        // Set before starting collect so that a suspended collect resumes into branch 2.
        label = 2
        // startCoroutineUninterceptedOrReturn runs collect on the current thread with this lambda
        // as continuation, without dispatching. If collect finishes without suspending, control
        // falls through to return Unit in the same call.
        if (flow::collect.startCoroutineUninterceptedOrReturn(collector, continuation) === suspended) {
            val next = flowCounterA + 21
            flowCounterB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return suspended
        }
        return Unit
    }

    /**
     * Function2 entry point: it casts both arguments and delegates to the typed invoke, so a first
     * argument that is not a CoroutineScope throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val i = flowCounterA + 7
        flowCounterB = i % 128
        i % 2
        val value = invoke(p1 as CoroutineScope, p2 as Continuation<*>)
        val next = flowCounterA + 85
        flowCounterB = next % 128
        if (next % 2 == 0) {
            92 / 0
        }
        return value
    }

    fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val i = flowCounterA + 87
        flowCounterB = i % 128
        i % 2
        // Starting a new instance from create, rather than this one, means each call gets its own
        // label starting at 0.
        val value = (create(scope, continuation) as StartNetworkCallSuspend).invokeSuspend(Result.success(Unit))
        val next = flowCounterB + 123
        flowCounterA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Copies the three captured values into a new instance bound to the given completion. The
     * value argument (the scope) is not stored, because the body never reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = StartNetworkCallSuspend(
            source,
            transform,
            viewModel,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
        val i = flowCounterA + 45
        flowCounterB = i % 128
        i % 2
        return continuation
    }

    companion object {
        /**
         * In decode, each use XORs with this mask and then truncates to Int and then Byte or
         * Short, so only the mask's low bits affect a result.
         */
        private const val XOR_MASK = 0x8c09094e0b97869L

        /**
         * Read by methodName; set to an empty array by initNameTable.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var encodedShorts: ShortArray? = null
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var flowCounterA = 0
        private var flowCounterB = 0
        private var decodeOffset = 0
        private var decodeLengthKey = 0
        private var decodeSeed = 0
        /**
         * Source data for decode; when null, decode reads encodedShorts instead.
         */
        private var encodedBytes: ByteArray? = null

        init {
            // The init block runs once, on first use of the companion, so the table is set before
            // any methodName call.
            initNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            flowCounterA = 0
            flowCounterB = 1
            decodeOffset = 754522675
            decodeLengthKey = -524715920
            decodeSeed = 2024626192
            encodedBytes = byteArrayOf()
        }

        // Decodes an obfuscated string into out[0], resolving the helper methods reflectively.
        private fun decode(
            charSeed: Int,
            xorKey: Byte,
            addKey: Short,
            encodedLength: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            // Carries index, count, previous and current character between the loop and the
            // reflected helper.
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthKey = decodeLengthKey
            // The first length comes from a reflected static method taking two ints, here
            // encodedLength and decodeLengthKey. The Method is looked up once and then reused from
            // the cache under a fixed key.
            var length: Int = try {
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val type = CommonConfigBuilder.resolveClass(
                        40 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (17519 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1993
                    ) as Class<*>
                    method = type.getMethod(
                        methodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[-1293342587] = method
                }
                (method as Method).invoke(null, encodedLength, lengthKey) as Int
            } catch (e: Throwable) {
                // Reflection wraps a helper's own exception in an InvocationTargetException;
                // rethrowing its cause surfaces the original error.
                throw e.cause ?: e
            }
            // fromTable is 1 only when the helper returns -1. In that case length is read again
            // from the encoded arrays, and the start index is shifted by one.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                val i4 = decodeCounterB + 99
                decodeCounterA = i4 % 128
                i4 % 2
                // Each byte is passed through a reflected one-int helper into a new array. Only
                // the local bytes is replaced; encodedBytes keeps its contents.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val encoded = bytes[index]
                        val decodedByte: Byte = try {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val first = Drawable.resolveOpacity(0, 0) + 79
                                val second = (11005 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val type = CommonConfigBuilder.resolveClass(
                                    first,
                                    second,
                                    1580 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                                ) as Class<*>
                                method = type.getMethod(methodName(0, 0, 0x37), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-987807742] = method
                            }
                            (method as Method).invoke(null, encoded.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedByte
                    }
                    val i6 = decodeCounterB + 1
                    decodeCounterA = i6 % 128
                    i6 % 2
                    bytes = decoded
                }
                if (bytes != null) {
                    // The length byte is read from the unmapped encodedBytes, at an index returned
                    // by the two-int helper applied to offset and decodeOffset.
                    val raw = encodedBytes
                    val offsetKey = decodeOffset
                    val index: Int = try {
                        var method = CommonConfigBuilder.methodCache[-1293342587]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 40,
                                (17520 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                View.getDefaultSize(0, 0) + 1993
                            ) as Class<*>
                            method = type.getMethod(
                                methodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[-1293342587] = method
                        }
                        (method as Method).invoke(null, offset, offsetKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The sum is narrowed to a byte, so length falls in -128..127. A zero or
                    // negative length skips the loop below, and out[0] receives whatever builder
                    // holds.
                    length = ((raw!![index].toLong() xor XOR_MASK).toInt().toByte() +
                            (decodeLengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // Short path: reads encodedShorts at offset plus the masked decodeOffset and
                    // narrows the sum to a short.
                    length = ((encodedShorts!![offset + (decodeOffset.toLong() xor XOR_MASK).toInt()].toLong()
                            xor XOR_MASK).toInt().toShort() +
                            (decodeLengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // The first character comes from the reflected four-argument helper; the loop produces
            // the other length-1 characters.
            if (length > 0) {
                // Start position for reading; the loop branches that use index-- walk backward
                // from here.
                state.index = offset + length - 2 + (decodeOffset.toLong() xor XOR_MASK).toInt() + fromTable
                val seedKey = decodeSeed
                val target: Any? = try {
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            32 - View.MeasureSpec.getMode(0),
                            Color.alpha(0).toChar(),
                            TextUtils.indexOf("", "") + 2157
                        ) as Class<*>
                        method = type.getMethod(
                            methodName(0, 0, nameTable!!.size.toByte()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[1823500468] = method
                    }
                    (method as Method).invoke(null, state, charSeed, seedKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                // This masked copy is used only to choose useBytes; the loop below reads
                // encodedBytes directly.
                var bytes = encodedBytes
                if (bytes != null) {
                    val i4 = decodeCounterB + 21
                    decodeCounterA = i4 % 128
                    val size: Int
                    val decoded: ByteArray
                    if (i4 % 2 != 0) {
                        size = bytes.size
                        decoded = ByteArray(size)
                    } else {
                        size = bytes.size
                        decoded = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes: Int
                if (bytes != null) {
                    val i5 = decodeCounterB + 11
                    decodeCounterA = i5 % 128
                    i5 % 2
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                // Starts at 1 because one character already exists. For example, length 3 runs two
                // loop iterations.
                state.count = 1
                while (state.count < length) {
                    var counter = decodeCounterA
                    val next = counter + 83
                    decodeCounterB = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    // On an odd counter, the code adds the previous character's code to
                    // ((encoded+addKey) narrowed to a byte, XOR xorKey) and steps the index back.
                    // For example, previous code 65, narrowed sum 5 and xorKey 1 give 65 + (5 xor
                    // 1) = 69. On an even counter, it multiplies instead and leaves the index
                    // unchanged.
                    if (useBytes != 0) {
                        counter += 17
                        decodeCounterB = counter % 128
                        val charValue: Int
                        if (counter % 2 == 0) {
                            val encoded = (encodedBytes!![state.index] + 630662916931680361L).toInt().toByte()
                            charValue = state.previous.code * ((encoded + addKey).toByte().toInt() xor xorKey.toInt())
                        } else {
                            val encoded = (encodedBytes!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                            charValue = state.previous.code + ((encoded + addKey).toByte().toInt() xor xorKey.toInt())
                        }
                        state.current = charValue.toChar()
                    } else {
                        // Same additive rule as the byte path, but narrowed to a short, and the
                        // index always steps back.
                        val encoded = (encodedShorts!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current =
                            (state.previous.code + ((encoded + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The caller reads out[0] and casts it to String.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name table.
        private fun methodName(first: Byte, second: Short, third: Byte): String {
            // Every call in this class passes first = 0, so size is 1 and the result is a single
            // character.
            val size = first * 4 + 1
            val table = nameTable
            var index = second * 3 + 4
            // For example, third = 0x37 (55) gives value 122, which becomes the only byte of the
            // name.
            var value = third + 67
            val bytes = ByteArray(size)
            var position: Int
            // With no table, value becomes size plus the original index before the index is
            // incremented.
            if (table == null) {
                val previous = index
                index++
                value = size + previous
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // With size 1 this returns after the first write, so the table is never read.
                // ISO_8859_1 maps each byte to the character with the same unsigned code.
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // For longer names, each following byte is the previous value plus the next table
                // entry, read forward from second*3+4.
                val step = table!![index]
                index++
                value += step
                position = next
            }
        }

        /**
         * Called from the companion's init block; calling it again replaces nameTable with an
         * empty array. One caller passes nameTable!!.size as third, which is 0 for this empty
         * table.
         */
        internal fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 58
        }
    }
}
