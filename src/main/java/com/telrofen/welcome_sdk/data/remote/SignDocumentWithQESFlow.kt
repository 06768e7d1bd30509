/*
 * Sends a document-signing request for an interview through the shared network service, maps the
 * raw response, logs it and emits one NetworkCallState to the collector: Success with the mapped
 * value, or Error with the caught exception. The log text is built at runtime by decode, which
 * runs each two-character block of its input through 16 rounds. Each round calls methods found by
 * reflection. Their classes come from CommonConfigBuilder.findClass and their names from
 * decodeString. Found methods are stored in CommonConfigBuilder.methodCache under integer keys, so
 * the lookup is skipped once a key is cached. The rotation fields are file-level state that decode
 * rewrites on every pass.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import timber.log.Timber

// Calls the QES signing endpoint and emits either the mapped response or the error.
internal suspend fun FlowCollector<NetworkCallState<ResponseSignDocument>>.emitSignDocument(
    responseMapper: ResponseMapper<ResponseSignDocument>,
    interviewId: String,
    jsonBody: RequestBody
) {
    // The value of this try expression is the single state emitted below; an Exception from the
    // network call, the mapper or the logging step becomes Error.
    val currentState = try {
        CoroutinesRemoteDataSource.networkService
            .signDocumentWithQES(interviewId, jsonBody)
            .let { body ->
                responseMapper
                    .map(body)
                    .also {
                        // decode writes its result into slot 0 of this one-element array, and the
                        // cast below relies on that slot holding a String.
                        val message = arrayOfNulls<Any>(1)
                        decode("", 19 - (KeyEvent.getMaxKeyCode() shr 16), message)
                        // The decoded text is used as the Timber format string, with the mapped
                        // response as its argument.
                        Timber.d((message[0] as String).intern(), it)
                    }
                    .let {
                        NetworkCallState.Success(it)
                    }
            }

    } catch (e: Exception) {
        // Logging here records the stack trace, because the collector only receives the wrapped
        // Error.
        Timber.e(e)
        NetworkCallState.Error(e)
    }
    // emit sits outside the try, so an exception thrown by the downstream collector is not caught
    // and turned into an Error.
    emit(currentState)
}

/**
 * decodeString reads this table, starting at its seed index.
 */
private var cipherBytes: ByteArray = byteArrayOf()

/**
 * rotationA and rotationB are rewritten against each other inside decode, and each update is kept
 * in 0..127 by % 128.
 */
private var rotationA: Int = 0

private var rotationB: Int = 1

/**
 * offsetKey and maskKey pass through mix in the round arithmetic; recognitionKey and spoofKey go
 * as the last argument of the reflective calls.
 */
private var offsetKey: Char = '\u1766'

private var maskKey: Char = '\ud5b2'

private var spoofKey: Char = '\uab07'

private var recognitionKey: Char = '\u8ce2'

/**
 * Only the low 16 bits of the constant matter: after the xor, toChar keeps 16 bits, so the result
 * is always in 0..65535.
 */
private fun mix(input: Char): Int {
    return (input.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code
}

// Builds a reflective method name from the cipher bytes.
private fun decodeString(marker: Byte, scale: Int, size: Short): String {
    var index: Int
    var seed = 4 + scale * 3
    val count = marker * 3
    index = 114 - size * 6
    val buffer = ByteArray(1 - count)
    val end = 0 - count
    var k = 0
    while (true) {
        buffer[k] = index.toByte()
        // The check comes before advancing, so end is the last index written and the string has 1
        // - marker * 3 bytes.
        if (k == end) {
            // ISO_8859_1 maps each byte to exactly one char.
            return String(buffer, Charsets.ISO_8859_1)
        }
        k++
        index += cipherBytes[seed]
        seed++
    }
}

// Decodes an obfuscated string literal of the given length into out[0].
private fun decode(encoded: String, length: Int, out: Array<Any?>) {
    try {
        rotationB = (rotationA + 43) % 128
        val chars = encoded.toCharArray()
        val cursor = DecodeCursor()
        val decoded = CharArray(chars.size)
        cursor.index = 0
        val pair = CharArray(2)
        // The input is taken two characters at a time, so the character at index + 1 must exist.
        while (cursor.index < chars.size) {
            pair[0] = chars[cursor.index]
            pair[1] = chars[cursor.index + 1]
            rotationB = (rotationA + 65) % 128
            // Across 16 rounds sum falls by 40503 each time, from 58224 to -589824, well within
            // Int range.
            var sum = 58224
            var round = 0
            while (round < 16) {
                rotationA = (rotationB + 85) % 128
                val low = pair[1]
                val high = pair[0]
                val mixedHigh = (high.code + sum) xor ((high.code shl 4) + mix(offsetKey))
                val shiftedHigh = high.code ushr 5
                // Both halves use cache key 450110991, so after the first lookup they share one
                // Method.
                val firstMethod =
                    CommonConfigBuilder.methodCache[450110991] ?: run {
                        val method =
                            (CommonConfigBuilder.findClass(
                                37 - TextUtils.getCapsMode("", 0, 0),
                                ((Process.getThreadPriority(0) + 20 shr 6) + 26629).toChar(),
                                3085 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>)
                                .getMethod(
                                    decodeString(0, 0, 1),
                                    Int::class.java,
                                    Int::class.java,
                                    Int::class.java,
                                    Int::class.java
                                )
                        CommonConfigBuilder.methodCache[450110991] = method
                        method
                    }
                // The receiver is null, so the looked-up method must be static, and its result
                // must be a Char.
                val newLow = (firstMethod as Method).invoke(
                    null,
                    low.code,
                    mixedHigh,
                    shiftedHigh,
                    recognitionKey.code
                ) as Char
                // pair[1] is updated before the second half is computed, so the high half mixes
                // with the new low value.
                pair[1] = newLow
                val previousHigh = pair[0]
                val mixedLow = (newLow.code + sum) xor ((newLow.code shl 4) + mix(maskKey))
                val shiftedLow = newLow.code ushr 5
                val secondMethod =
                    CommonConfigBuilder.methodCache[450110991] ?: run {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val method =
                            (CommonConfigBuilder.findClass(
                                elapsedCpuTime.compareTo(0L) + 36,
                                (elapsedRealtimeNanos.compareTo(0L) + 26628).toChar(),
                                3085 - Color.blue(0)
                            ) as Class<*>)
                                .getMethod(
                                    decodeString(0, 0, 1),
                                    Int::class.java,
                                    Int::class.java,
                                    Int::class.java,
                                    Int::class.java
                                )
                        CommonConfigBuilder.methodCache[450110991] = method
                        method
                    }
                pair[0] = (secondMethod as Method).invoke(
                    null,
                    previousHigh.code,
                    mixedLow,
                    shiftedLow,
                    spoofKey.code
                ) as Char
                sum -= 40503
                round++
            }
            decoded[cursor.index] = pair[0]
            decoded[cursor.index + 1] = pair[1]
            // The loop depends on this method moving cursor.index forward; if the index stays put,
            // the while loop never ends.
            val advanceMethod =
                CommonConfigBuilder.methodCache[2107310261] ?: run {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val method =
                        (CommonConfigBuilder.findClass(
                            elapsedRealtime.compareTo(0L) + 36,
                            (TextUtils.indexOf("", "", 0) + 26629).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 3085
                        ) as Class<*>)
                            .getMethod(
                                decodeString(0, 0, 0),
                                Any::class.java,
                                Any::class.java
                            )
                    CommonConfigBuilder.methodCache[2107310261] = method
                    method
                }
            (advanceMethod as Method).invoke(null, cursor, cursor)
        }
        // Only the first length characters are kept; a length larger than the decoded array
        // throws.
        out[0] = String(decoded, 0, length)
        return
    } catch (t: Throwable) {
        // Unwrapping the cause surfaces the underlying error when a reflective call throws,
        // instead of its InvocationTargetException wrapper.
        throw t.cause ?: t
    }
}
