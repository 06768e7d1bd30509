/*
 * Runs the coroutine body that turns the view model's document analyzer events into a conflated,
 * filtered and abortable flow and collects it with AnalysisEventCollector. AnalysisFilterFlow and
 * AnalysisEventCollector receive the two Ref flags and the view model, so the flags can change
 * while collection runs. The label field drives the state machine: state 0 starts collection,
 * state 1 resumes after it suspended, and any other value throws. That exception message comes
 * from decodeString, which works through one char at a time using methods looked up by reflection
 * and cached in CommonConfigBuilder.methodCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

/**
 * Arity 2 matches the (CoroutineScope, Continuation) signature; the Ref objects are passed by
 * reference, so every copy made by create shares the same flags.
 */
internal class ProcessAnalyzerEventsContinuation(
    private val viewModel: IdCaptureViewModel,
    private val detectedOnce: Ref.BooleanRef,
    private val reachedLimits: Ref.BooleanRef,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 means collection has not started; 1 means this continuation was handed to collect and is
     * waiting to be resumed.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance starts with label 0 but reuses the same view model and flag objects.
        return ProcessAnalyzerEventsContinuation(viewModel, detectedOnce, reachedLimits, completion)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Each call builds a fresh instance, so repeated invocations do not share label state.
        return (create(coroutineScope, continuation) as ProcessAnalyzerEventsContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure delivered before the first run, such as cancellation, instead
                // of starting collection.
                result.getOrThrow()
                // conflate keeps only the newest event while the collector is busy, so slow
                // handling drops intermediate frames instead of buffering them.
                val conflate = viewModel.documentAnalyzerEvents().conflate()
                val documentEventsFilter = AnalysisFilterFlow(conflate, detectedOnce, viewModel) as Flow<DocumentAnalysisEvent>
                val documentEventsMapper = AnalysisAbortFlow(documentEventsFilter) as Flow<Any?>
                val processAnalyzerEventsCollector = AnalysisEventCollector(viewModel, reachedLimits) as FlowCollector<Any?>
                // collect runs with this continuation; it returns COROUTINE_SUSPENDED when it suspends
                val collect: suspend (FlowCollector<Any?>) -> Unit = documentEventsMapper::collect
                // Set before the call so that when collect resumes this continuation,
                // invokeSuspend enters branch 1 rather than restarting the pipeline.
                label = 1
                // If collect finishes without suspending, control falls through to return Unit
                // directly.
                if ((collect as (FlowCollector<Any?>, Continuation<Unit>) -> Any?)(
                        processAnalyzerEventsCollector,
                        this as Continuation<Unit>
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resume, the result holds the outcome of collect; getOrThrow rethrows a failure
            // from any flow stage or from the collector.
            1 -> result.getOrThrow()
            else -> {
                // Reached only for a label other than 0 or 1. makeMeasureSpec(0, 0) yields 0, so
                // shift equals the constant.
                val shift = 1349317497 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                // The sign of uptime minus one: a positive uptime gives 1 - 1 = 0, so mask is char
                // 0.
                val mask = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar()
                // Single-slot array that decodeString fills with its result.
                val decoded = arrayOfNulls<Any>(1)
                decodeString("\u0000\u0000\u0000\u0000", shift, mask, "", "", decoded)
                throw IllegalStateException((decoded[0] as String).intern())
            }
        }
        return Unit
    }

    /**
     * Key material and helpers used only by the decoding in the unexpected-label branch.
     */
    companion object {
        /**
         * Source of the per-char offsets that decodeMethodName subtracts after the first char.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * KEY_LONG, KEY_INT and KEY_CHAR are each XORed with KEY_MASK and folded into every output
         * char in decodeString.
         */
        private const val KEY_LONG = -6347918340708178871L
        private const val KEY_INT = -555293623
        private const val KEY_CHAR = '\uf957'
        private val KEY_MASK = 0xa7e7a9e6dee6e449uL.toLong()

        /**
         * Decodes [data] with the key chars [keyTable] and [keySeed] and stores the result in out[0].
         * The cipher steps are methods resolved by reflection and cached in [CommonConfigBuilder.methodCache].
         */
        private fun decodeString(keyTable: String, shift: Int, mask: Char, keySeed: String, data: String, out: Array<Any?>) {
            val encoded = data.toCharArray()
            val seedChars = keySeed.toCharArray()
            val tableChars = keyTable.toCharArray()
            val state = CipherState()
            val seed = CharArray(seedChars.size)
            val table = CharArray(tableChars.size)
            // Works on copies so the seed and table changes below stay local to this call.
            System.arraycopy(seedChars, 0, seed, 0, seedChars.size)
            System.arraycopy(tableChars, 0, table, 0, tableChars.size)
            // Requires keySeed to have at least one char and keyTable at least three; otherwise
            // these writes throw ArrayIndexOutOfBoundsException.
            seed[0] = (seed[0].code xor mask.code).toChar()
            table[2] = (table[2].code + shift.toChar().code).toChar()
            val decoded = CharArray(encoded.size)
            // state.position is the loop cursor, and one output char is produced per encoded char.
            state.position = 0
            while (state.position < encoded.size) {
                // first is used as an index into table, so the reflected method must return a
                // value below the table length.
                val first = try {
                    // Resolved only when the cache has no entry, then stored, so later chars and
                    // later calls skip reflection.
                    var method = CommonConfigBuilder.methodCache[-741942535]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 45,
                            (TextUtils.indexOf("", "", 0) + 4878).toChar(),
                            Drawable.resolveOpacity(0, 0) + 3304
                        ) as Class<*>
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        // Looks up a method with one Object parameter and invokes it with a null
                        // receiver, so it must be static.
                        method = type.getMethod(decodeMethodName(zero.toShort(), one, (one - 1).toByte()), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions in InvocationTargetException; rethrowing
                    // the cause shows callers the method's own exception.
                    throw e.cause ?: e
                }
                // second indexes both seed and table below.
                val second = try {
                    var method = CommonConfigBuilder.methodCache[-926250207]
                    if (method == null) {
                        val classId = 78 - TextUtils.lastIndexOf("", '0', 0)
                        val classKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 12796).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val type = CommonConfigBuilder.resolveClass(
                            classId,
                            classKey,
                            876 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(decodeMethodName(zero.toShort(), zero, zero), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Example: a seed char with code 65 gives 65 × 32718 = 2126670. position % 4 needs
                // the seed to hold at least four chars.
                val scrambled = seed[state.position % 4].code * 32718
                val tableChar = table[first]
                // The return value is ignored, so this step acts only through the state object it
                // receives.
                try {
                    var method = CommonConfigBuilder.methodCache[-1287371856]
                    if (method == null) {
                        val classId = TextUtils.indexOf("", '0', 0) + 78
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (CommonConfigBuilder.resolveClass(
                            classId,
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                            3800 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-1287371856] = method
                    }
                    (method as Method).invoke(null, state, scrambled, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scrambledNext = seed[second].code * 32718
                val nextTableChar = table[first]
                // Takes two ints and returns the char that replaces table[second].
                val nextChar = try {
                    var method = CommonConfigBuilder.methodCache[-1881309358]
                    if (method == null) {
                        val classId = (ViewConfiguration.getScrollBarSize() shr 8) + 37
                        val classKey = TextUtils.getOffsetBefore("", 0).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.resolveClass(
                            classId,
                            classKey,
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 3467
                        ) as Class<*>
                        val zero: Byte = 0
                        val five = (zero + 5).toByte()
                        method = type.getMethod(
                            decodeMethodName(zero.toShort(), five, (five - 5).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1881309358] = method
                    }
                    (method as Method).invoke(null, scrambledNext, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Write-back means later iterations read the updated table and seed entries.
                table[second] = nextChar
                // Copies state.keyChar into seed[second].
                seed[second] = state.keyChar
                val position = state.position
                val encodedChar = encoded[state.position]
                // Each key is narrowed before widening, so KEY_INT adds only its low 32 bits and
                // KEY_CHAR only its low 16; the final toChar keeps the low 16 bits of the whole
                // XOR.
                decoded[position] = ((seed[second].code xor encodedChar.code).toLong() xor
                        (KEY_LONG xor KEY_MASK) xor
                        (KEY_INT.toLong() xor KEY_MASK).toInt().toLong() xor
                        (KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.position++
            }
            // Stored through the out parameter rather than returned.
            out[0] = String(decoded)
        }

        /** Builds a reflective method name from [methodNameBytes], one char per byte. */
        private fun decodeMethodName(lengthSeed: Short, start: Byte, offset: Byte): String {
            // index is the starting offset into methodNameBytes; it is incremented before each
            // use.
            var index = 3 - offset * 2
            val bytes = methodNameBytes
            // Every call here passes 0, so length is 1 and the loop returns after writing only the
            // start + 112 char.
            val length = 1 - lengthSeed * 4
            var current = start + 112
            val result = ByteArray(length)
            var count: Int
            // With no byte table, the first char is shifted by the starting index.
            if (bytes == null) {
                current += -index
                count = 0
            } else {
                count = 0
            }
            while (true) {
                index++
                result[count] = current.toByte()
                // Masking with 0xff maps each byte to a char from 0 to 255.
                if (++count == length) {
                    return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
                }
                // Reached only when length exceeds 1; each further char subtracts the next table
                // byte from the running value.
                current += -bytes!![index]
            }
        }
    }
}
