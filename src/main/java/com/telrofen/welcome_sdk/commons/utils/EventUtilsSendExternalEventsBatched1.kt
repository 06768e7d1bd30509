/*
 * Turns an ExternalEvent into an InterviewEvent by calling ExternalEventKt.toInterviewEvent,
 * packaged as a single shared Kotlin function reference. The companion object builds that
 * reference, and its superclass constructor receives a name and signature produced by a character
 * decoder. The decoder maps each input char through helper methods it looks up by reflection. The
 * lookup goes through CommonConfigBuilder.resolveClass, and the results are cached in
 * CommonConfigBuilder.methodCache under fixed integer keys. Because the constructor decodes
 * strings, seed and cipherBytes must be assigned before instance is created. Each call also
 * advances the callTicks and callTurns counters modulo 128.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.analytics.data.ExternalEvent
import com.telrofen.welcome_sdk.analytics.data.ExternalEventKt
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The private constructor means the companion's instance is the only object of this class. Under
 * FunctionReferenceImpl(arity, owner, name, signature, flags), the reference has arity 1 and
 * belongs to ExternalEventKt. Its name and signature are decoded each time the constructor runs.
 * The first key is 42853 minus Color.green(0), and the green channel of 0 is 0, so the key is
 * 42853.
 */
internal class EventUtilsSendExternalEventsBatched1 private constructor() : FunctionReferenceImpl(
    1
, ExternalEventKt::class.java, decryptOne(
        "",
        42853 - Color.green(0)
    ), decryptOne("", 40193 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)), 1), Function1<ExternalEvent, Any?> {

    /**
     * Hands the work to convert. The counter updates before and after it only change companion
     * state and never affect the returned event.
     */
    override fun invoke(event: ExternalEvent): InterviewEvent {
        val tick = callTurns + 13
        callTicks = tick % 128
        val interviewEvent = convert(event)
        val nextTick = callTicks + 7
        callTurns = nextTick % 128
        return interviewEvent
    }

    companion object {
        private val keyOffset: Int = 109
        /**
         * Byte source that decodeName reads from. It is null until initCipher runs, and decodeName
         * takes a separate starting path when it is null.
         */
        private var cipherBytes: ByteArray? = null
        /**
         * Mixed into every decoded value in decryptString. It keeps its default of 0 until
         * initSeed runs, and any string decoded before then would come out differently.
         */
        private var seed: Long = 0L

        // Counters driving the opaque branch checks
        private var decodeTicks = 0
        private var decodeTurns = 1
        private var callTicks = 0
        private var callTurns = 1

        /**
         * Companion initializers run in textual order. This block therefore sets cipherBytes and
         * seed before instance is built below, and that matters because the constructor's
         * decryptOne calls depend on both.
         */
        init {
            initCipher()
            initSeed()
        }

        @JvmField
        val instance: EventUtilsSendExternalEventsBatched1 = EventUtilsSendExternalEventsBatched1()

        /**
         * Runs only after instance exists, so the counter it adjusts has no effect on how the
         * reference was constructed.
         */
        init {
            val tick = callTurns + 103
            callTicks = tick % 128
        }

        /**
         * Uses a one-slot array to receive decryptString's output, then interns the text so that
         * repeated decodes of the same input share one String instance.
         */
        @JvmStatic
        private fun decryptOne(encrypted: String, key: Int): String {
            val result = arrayOfNulls<Any>(1)
            decryptString(encrypted, key, result)
            return (result[0] as String).intern()
        }

        // Decodes an obfuscated string through reflectively resolved cipher steps
        @JvmStatic
        private fun decryptString(encrypted: String, key: Int, result: Array<Any?>) {
            var tick = decodeTicks + 67
            decodeTurns = tick % 128
            val chars = encrypted.toCharArray()
            val state = CharCipherState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            var error: Throwable? = null
            // The loop body never increments state.index. It depends on the second reflective
            // call, which receives the state, to move the index forward, so if that method fails
            // to advance it the loop does not end.
            while (state.index < chars.size) {
                tick = decodeTicks + 41
                decodeTurns = tick % 128
                val position = state.index
                val current = chars[state.index]
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = current.code
                    // The method is resolved only once per cache key. Later characters, and later
                    // calls, reuse the cached Method object and skip the class resolution below.
                    var method = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        // The thread CPU time is never negative, so compareTo(-1L) returns 1 and
                        // classId comes out as 71.
                        val classId = threadTime.compareTo(-1L) + 70
                        val marker = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (CommonConfigBuilder.resolveClass(classId, marker, -1 - packedPosition.compareTo(0L)) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // The first Throwable stops all decoding. result stays unset, and the method
                    // rethrows at the end.
                    error = e
                    break
                }
                // Both seed and the constant are fixed, so every per-character value is XORed with
                // the same 64-bit mask.
                decoded[position] = value xor (seed xor 0x7924f04176545a52L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = CommonConfigBuilder.resolveClass(
                            88 - zoomTimeout.compareTo(0L),
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                            955 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>
                        // Called with count 0, decodeName builds a one-byte name and never reads
                        // cipherBytes.
                        method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    error = e
                    break
                }
            }

            // The second pass restarts state.index at 0 and copies the decoded values into chars.
            // It runs only when every step of the first pass succeeded.
            if (error == null) {
                val output = CharArray(length)
                state.index = 0
                tick = decodeTurns + 9
                decodeTicks = tick % 128
                while (state.index < chars.size) {
                    // Only the low 16 bits of each decoded long survive as the character.
                    output[state.index] = decoded[state.index].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        // Uses the same cache key as the advance step in the first pass, so
                        // whichever pass resolves that method first is the one whose Method object
                        // gets reused.
                        var method = CommonConfigBuilder.methodCache.get(-693219838)
                        if (method == null) {
                            val classId = View.getDefaultSize(0, 0) + 87
                            val friction = ViewConfiguration.getScrollFriction()
                            val type = CommonConfigBuilder.resolveClass(
                                classId,
                                (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                                955 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-693219838, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                }
                if (error == null) {
                    result[0] = String(output)
                    return
                }
            }

            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException.
            // Rethrowing cause where there is one passes the helper's own exception to the caller,
            // and any other Throwable is rethrown as it is.
            val failure = error!!
            throw failure.cause ?: failure
        }

        /**
         * Returns the result of ExternalEventKt.toInterviewEvent for the event and advances
         * callTurns first.
         */
        @JvmStatic
        private fun convert(event: ExternalEvent): InterviewEvent {
            val tick = callTicks + 125
            callTurns = tick % 128
            if (tick % 2 == 0) {
                ExternalEventKt.toInterviewEvent(event)
                throw NullPointerException()
            }
            return ExternalEventKt.toInterviewEvent(event)
        }

        @JvmStatic
        fun initSeed() {
            seed = -1982765013320482288L
        }

        /**
         * Fills count*4+1 bytes. The first byte is base*2+105, and each following byte adds the
         * next cipherBytes entry to the running value, reading from index 4-offset*3 onward. When
         * count is 0 the loop returns after writing the first byte.
         */
        @JvmStatic
        private fun decodeName(base: Short, count: Int, offset: Byte): String {
            var value = base * 2 + 105
            var position = 4 - offset * 3
            val source = cipherBytes
            val last = count * 4
            val bytes = ByteArray(last + 1)
            var index: Int
            if (source == null) {
                value = last + position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // This deprecated String(bytes, hibyte) constructor puts hibyte 0 in the high
                    // half of each char, so each char equals the unsigned byte value, 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                val next = source!![position]
                index++
                position++
                value = next + value
            }
        }

        @JvmStatic
        private fun initCipher() {
            // Always assigns an empty array, so any read that decodeName makes past its first byte
            // would be out of range.
            cipherBytes = byteArrayOf()
        }
    }
}
