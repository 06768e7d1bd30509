/*
 * Runs one suspending step that reads the stored token from OnboardingLocalDataSource and passes
 * it to CoroutinesRemoteDataSource.getSignedDocuments, returning that call's result. The
 * one-argument invoke casts its argument to a continuation and passes it to the typed invoke,
 * which builds a fresh instance through create and starts it with invokeSuspend. invokeSuspend is
 * a two-state machine on label: state 0 makes the call and passes COROUTINE_SUSPENDED up if the
 * call suspends, and state 1 takes the resumed value. Each of the four coroutine methods also
 * updates the shared counters in the companion, and the message for an unexpected label is built
 * at run time by decodeString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.flow.Flow

/**
 * [AESViewModel.getSignedDocuments]
 */
internal class AESViewModelGetSignedDocuments1(continuation: Continuation<*>?) :
    SuspendLambda(1, continuation as Continuation<Any?>?), (Any?) -> Any? {

    /**
     * Resume point of the state machine: 0 before the remote call, 1 once the call has started.
     * create always makes a new instance, so every run starts at 0.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val entry = flowSeed + 59
        flowParity = entry % 128
        val suspended: Any = COROUTINE_SUSPENDED
        val outcome: Any?
        when (this.label) {
            0 -> {
                // Rethrows a failure passed in on first start; with Result.success(Unit) from the
                // typed invoke this does nothing.
                result.getOrThrow()
                val token = OnboardingLocalDataSource.getToken()
                // Label is set before the call so that, if the call suspends, the resumed
                // invokeSuspend goes to branch 1 instead of fetching the token and calling again.
                this.label = 1
                outcome = CoroutinesRemoteDataSource.getSignedDocuments(token)
                // A suspending call returns the marker, which is passed up unchanged; the real
                // value arrives later through result in branch 1.
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                // After suspension the value or exception of getSignedDocuments comes in result,
                // and getOrThrow rethrows a failure to the caller.
                outcome = result.getOrThrow()
            }
            else -> {
                // Any other label means the instance was resumed after it had already finished;
                // the exception text comes from decodeString, with offset and seed char computed
                // from platform calls.
                val offset = View.resolveSizeAndState(0, 0, 0) - 884297612
                val seedChar = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val out = arrayOfNulls<Any>(1)
                decodeString("\u0000\u0000\u0000\u0000", offset, seedChar, "", "", out)
                // intern returns the pooled instance of the decoded text.
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
        }
        val exit = flowSeed + 7
        flowParity = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return outcome
    }

    /**
     * Entry point required by the (Any?) -> Any? function type; it casts its argument to the
     * expected continuation type and delegates to the typed overload.
     */
    override fun invoke(p0: Any?): Any? {
        val entry = flowSeed + 77
        flowParity = entry % 128
        val parity = entry % 2
        val outcome = invoke(p0 as Continuation<Flow<NetworkCallState<ResponseDocuments>>>)
        if (parity != 0) {
            95 / 0
        }
        val exit = flowSeed + 115
        flowParity = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return outcome
    }

    /**
     * Each call builds a new instance through create, so separate calls never share label; the
     * instance is started with Result.success(Unit) because there is no earlier value to resume
     * with.
     */
    public fun invoke(p0: Continuation<Flow<NetworkCallState<ResponseDocuments>>>): Any? {
        val entry = flowParity + 75
        flowSeed = entry % 128
        val parity = entry % 2
        // create always constructs an AESViewModelGetSignedDocuments1, so this cast from
        // Continuation<Unit> holds.
        val lambda = create(p0) as AESViewModelGetSignedDocuments1
        val outcome: Any?
        if (parity == 0) {
            outcome = lambda.invokeSuspend(Result.success(Unit))
            99 / 0
        } else {
            outcome = lambda.invokeSuspend(Result.success(Unit))
        }
        val exit = flowSeed + 1
        flowParity = exit % 128
        return outcome
    }

    /**
     * completion becomes the continuation that the new instance resumes when invokeSuspend
     * finishes; the arity 1 given to SuspendLambda matches the one-argument invoke.
     */
    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        val lambda: Continuation<Unit> = AESViewModelGetSignedDocuments1(completion)
        val step = flowParity + 19
        flowSeed = step % 128
        return lambda
    }

    companion object {
        /**
         * Byte source read by methodName; set in the companion's init through initMethodNames.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed: Int = 0

        // Opaque-predicate counters used by the control flow
        private var decodeParity: Int = 0
        private var decodeSeed: Int = 1
        private var flowParity: Int = 0
        private var flowSeed: Int = 1

        /**
         * These three values are folded into every char decoded by decodeString, each after an XOR
         * with the same 64-bit mask.
         */
        private var cipherKey: Long = -6347918340708178871L
        private var cipherSalt: Int = 1945711417
        private var cipherChar: Char = '\ue449'

        /**
         * Runs when the companion is first initialized, so methodNameBytes is set before
         * decodeString or methodName can read it.
         */
        init {
            initMethodNames()
        }

        /**
         * Decodes an obfuscated string into out[0], resolving its helper methods
         * reflectively and caching them in [CommonConfigBuilder].
         */
        private fun decodeString(
            table: String?,
            offset: Int,
            seedChar: Char,
            seed: String?,
            data: String?,
            out: Array<Any?>
        ) {
            // step starts from the shared decodeSeed; the counter writes below go back to the
            // companion fields.
            var step = decodeSeed
            val mixed = step + 97
            decodeParity = mixed % 128
            val chars: CharArray?
            if (data != null) {
                step += 29
                decodeParity = step % 128
                if (step % 2 != 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                chars = data.toCharArray()
            } else {
                chars = null
            }
            val seedChars: CharArray?
            if (seed != null) {
                seedChars = seed.toCharArray()
                val next = decodeParity + 69
                decodeSeed = next % 128
            } else {
                seedChars = null
            }
            val tableChars: CharArray? = table?.toCharArray()
            val state = DecodeState()
            // table supplies the lookup array, seed the key array and data the chars to decode;
            // all three are required, since these !! dereferences throw NullPointerException for a
            // null one.
            val length = seedChars!!.size
            val key = CharArray(length)
            val tableLength = tableChars!!.size
            val lookup = CharArray(tableLength)
            System.arraycopy(seedChars, 0, key, 0, length)
            System.arraycopy(tableChars, 0, lookup, 0, tableLength)
            // Only key[0] is changed, by seedChar, and lookup[2], by the low 16 bits of offset;
            // lookup needs at least three chars, and key[state.index % 4] below reads up to four
            // key chars.
            key[0] = (key[0].code xor seedChar.code).toChar()
            lookup[2] = (lookup[2].code + offset.toChar().code).toChar()
            val dataLength = chars!!.size
            val result = CharArray(dataLength)
            state.index = 0
            // One pass per data char; state carries the index and is handed to the reflective
            // helpers, and its value field is read back after them.
            while (state.index < dataLength) {
                var first = 0
                var second = 0
                try {
                    // Each helper Method is resolved once and cached in
                    // CommonConfigBuilder.methodCache under a fixed key, so later chars and later
                    // calls skip the class load and getMethod.
                    var method: Any? = CommonConfigBuilder.methodCache[-741942535]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = CommonConfigBuilder.loadClass(
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 44,
                            (4878 - Color.argb(0, 0, 0, 0)).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3304
                        ) as Class<*>
                        val b = methodNameBytes!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        method = type.getMethod(methodName(b, b1.toShort(), (b1 - 1).toByte().toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = method
                    }
                    // first and second come from the helpers and are used as indices into lookup
                    // and key, so they must fall inside those arrays.
                    first = (method as Method).invoke(null, state) as Int
                    var method1: Any? = CommonConfigBuilder.methodCache[-926250207]
                    if (method1 == null) {
                        val type = CommonConfigBuilder.loadClass(
                            79 - Color.alpha(0),
                            (12796 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            876 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>
                        val b: Byte = 5
                        val b1 = (b - 5).toByte()
                        method1 = type.getMethod(methodName(b, b1.toShort(), (b1 - 1).toByte().toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = method1
                    }
                    second = (method1 as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing its cause passes the helper's own exception up.
                    throw e.cause ?: e
                }
                // The product of a key char and a constant goes, with lookup[first], to the third
                // helper, whose return value is not used.
                val product = key[state.index % 4].code * 32718
                val looked = lookup[first]
                try {
                    var method: Any? = CommonConfigBuilder.methodCache[-1287371856]
                    if (method == null) {
                        method = (CommonConfigBuilder.loadClass(
                            77 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3799
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-1287371856] = method
                    }
                    (method as Method).invoke(null, state, product, looked.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val product2 = key[second].code * 32718
                val looked2 = lookup[first]
                var decoded = '\u0000'
                try {
                    var method: Any? = CommonConfigBuilder.methodCache[-1881309358]
                    if (method == null) {
                        val base = 37 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val type = CommonConfigBuilder.loadClass(
                            base,
                            (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            3468 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        method = type.getMethod(
                            methodName(b, b1.toShort(), (b1 - 1).toByte().toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1881309358] = method
                    }
                    // The fourth helper combines the product from key[second] with lookup[first]
                    // and returns a char.
                    decoded = (method as Method).invoke(null, product2, looked2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into lookup and key makes later chars depend on earlier steps, so
                // the chars must be processed in order from index 0.
                lookup[second] = decoded
                key[second] = state.value
                val position = state.index
                val encrypted = chars[state.index]
                // The output char is key[second] XOR the data char XOR the three companion values,
                // each first XORed with the mask; the salt term keeps its low 32 bits, the char
                // term its low 16 bits, and the final toInt().toChar() keeps only the low 16 bits.
                result[position] = (key[second].code.toLong() xor encrypted.code.toLong()
                        xor (cipherKey xor 0xa7e7a9e6dee6e449uL.toLong())
                        xor (cipherSalt.toLong() xor 0xa7e7a9e6dee6e449uL.toLong()).toInt().toLong()
                        xor (cipherChar.code.toLong() xor 0xa7e7a9e6dee6e449uL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            // The function returns Unit, so the decoded text is handed back through out[0].
            out[0] = String(result)
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun methodName(b: Byte, s: Short, s1: Short): String {
            // length is 1 - 4 * s, so s = 0 gives a one-char name and a negative s a longer one;
            // when length is 1 the loop returns after storing 117 - b and never reads source.
            val length = 1 - s * 4
            var index = s1 + 4
            var current = 117 - b
            val source = methodNameBytes
            val bytes = ByteArray(length)
            var position: Int
            // With no source, current starts at length + index instead of 117 - b.
            if (source == null) {
                current = length + index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                // Each step stores the running value and then adds the next source byte, read from
                // s1 + 5 onward because index is incremented first; stored values are truncated to
                // 8 bits.
                bytes[position] = current.toByte()
                if (next == length) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                current += source!![index]
                position = next
            }
        }

        /**
         * Gives methodNameBytes and methodNameSeed their starting values; called only from the
         * companion init.
         */
        private fun initMethodNames() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 123
        }
    }
}
