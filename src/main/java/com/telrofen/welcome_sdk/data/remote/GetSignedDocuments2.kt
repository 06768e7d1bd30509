/*
 * Fetches signed documents as a flow that emits exactly one success or error state, logging the
 * mapped result with a message built at runtime. That message comes from decryptChars, which
 * shifts each input character by an offset and runs it through a method found by reflection. It
 * then optionally rotates and reverses the characters. Reflected methods are kept in the shared
 * CommonConfigBuilder.methodCache under integer keys, and decodeString supplies their names.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun getSignedDocuments2(values: String) = ResponseDocuments.Companion.let { mapper ->
    flow {
        emit(
            try {
                // The request runs only when the flow is collected, and each new collection
                // repeats it.
                val response = CoroutinesRemoteDataSource.networkService
                    .getSignedDocuments(values)
                val responseDocuments = response.let(mapper::map)

                Timber.d(decryptChars(true, (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14,
                        Process.getElapsedCpuTime().sign + 18, 275 - View.MeasureSpec.getMode(0),
                        "").intern(), responseDocuments)

                NetworkCallState.Success(responseDocuments)
            } catch (e: Exception) {
                Timber.e(e)
                // Any Exception from the request, mapping or logging is emitted as an Error state
                // instead of reaching the collector.
                NetworkCallState.Error(e)
            }
        )
    }
}

private const val CHAR_KEY = -778713617

private fun cachedMethod(key: Int, build: () -> Method): Method {
    return (CommonConfigBuilder.methodCache.get(key)
        ?: build().also { CommonConfigBuilder.methodCache.put(key, it) }) as Method
}

private fun decryptChars(
        reverse: Boolean,
        shift: Int,
        length: Int,
        offset: Int,
        encoded: String): String {
    val input = encoded.toCharArray()
    val state = DecodeState()
    // The encoded string needs at least length characters, or reading input at state.index throws.
    var chars = CharArray(length)
    state.index = 0
    while (state.index < length) {
        state.current = input[state.index]
        // The offset is added to the character code before the reflected method combines it with
        // CHAR_KEY.
        chars[state.index] = (offset + state.current.code).toChar()
        val position = state.index
        val c = chars[position]
        chars[position] = try {
            cachedMethod(597457832) {
                (CommonConfigBuilder.loadClass(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 45,
                        (SystemClock.elapsedRealtimeNanos().sign + 9459).toChar(),
                        TextUtils.indexOf("", "", 0) + 2397) as Class<*>)
                    .getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            }.invoke(null, c.code, CHAR_KEY) as Char
        } catch (e: Throwable) {
            // Reflection failures surface as their underlying cause
            throw e.cause ?: e
        }
        // Nothing in this loop increments state.index, so the loop ends only if this call, given
        // the shared state, advances it.
        try {
            cachedMethod(182075930) {
                (CommonConfigBuilder.loadClass(
                        49 - SystemClock.elapsedRealtimeNanos().sign,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        View.resolveSize(0, 0) + 2532) as Class<*>)
                    .getMethod(decodeString(0, 0, 1), Any::class.java, Any::class.java)
            }.invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Rotate the decoded characters left by the shift amount
    if (shift > 0) {
        state.shift = shift
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        // With length 5, shift 2 and chars "abcde", copy[0..1] lands at the end and copy[2..4] at
        // the front, giving "cdeab"; a shift above length makes arraycopy throw.
        System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
    }
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
            // Fills reversed from the end of chars, and again depends on the call below to advance
            // state.index.
            reversed[state.index] = chars[length - state.index - 1]
            try {
                cachedMethod(182075930) {
                    (CommonConfigBuilder.loadClass(
                            48 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            2533 - SystemClock.uptimeMillis().sign) as Class<*>)
                        .getMethod(decodeString(0, 0, 1), Any::class.java, Any::class.java)
                }.invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        chars = reversed
    }

    return String(chars)
}

private fun decodeString(start: Int, count: Short, base: Byte): String {
    val table = bytes
    // Both callers pass count 0, giving a length of one, so the loop returns after writing the
    // first byte without reading the table.
    val length = 1 - count * 3
    var position = 3 - start * 2
    var value = base * 3 + 98
    val result = ByteArray(length)
    if (table == null) {
        value = -position + value
    }
    var index = 0
    while (true) {
        val next = index + 1
        result[index] = value.toByte()
        if (next == length) {
            return String(result, Charsets.ISO_8859_1)
        }
        position++
        index = next
        // Every byte after the first subtracts the next table entry from the running value.
        value = -table!![position] + value
    }
}

/**
 * The table starts empty, so any read from it needs a position within its bounds.
 */
private var bytes: ByteArray? = ByteArray(0)
