/*
 * Fetches the unsigned documents for a token, maps the raw response body into ResponseDocuments
 * and emits exactly one NetworkCallState into the calling flow. The debug log text comes from
 * decodeString, which fills a char array one index at a time by passing each char and a
 * StringDecodeState to methods found by reflection and cached in CommonConfigBuilder.methodCache,
 * then may rotate and reverse the array. methodName supplies the reflected method names from
 * nameTable. The shared StringDecodeState carries the index that drives both decoding loops.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper

import java.lang.reflect.Method

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import timber.log.Timber

private val decodeKey = -778713634

private val nameTable: ByteArray? = byteArrayOf()

internal suspend fun FlowCollector<NetworkCallState<ResponseDocuments>>.unsignedDocumentsFlow(
    responseMapper: ResponseMapper<ResponseDocuments>,
    token: String
) {
    // Any Exception from the request, the mapping or the logging turns into an Error state, so the
    // collector always gets a value rather than a thrown exception.
    val state: NetworkCallState<ResponseDocuments> = try {
        // Operation executed on an API.
        val responseApi: ResponseBody =
            CoroutinesRemoteDataSource.networkService.getUnsignedDocuments(token)
        val response = responseMapper.map(responseApi)
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        Timber.d(
            decodeString(
                false,
                4 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                226 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                ""
            ).intern(),
            response
        )
        // Success is built only after mapping and logging both finished without throwing.
        NetworkCallState.Success(response)
    } catch (error: Exception) {
        // The failure is logged before it is wrapped, so it stays visible even if the collector
        // ignores Error states.
        Timber.e(error)
        NetworkCallState.Error(error)
    }
    // Emitting outside the try means an exception thrown by the collector itself is not turned
    // into an Error state.
    emit(state)
}

/**
 * Decodes an encoded string: each char is shifted by [offset] and mixed with [decodeKey],
 * then the result is rotated by [rotation] and reversed when [reverse] is set.
 */
private fun decodeString(reverse: Boolean, rotation: Int, length: Int, offset: Int, encoded: String?): String {
    val source = encoded?.toCharArray()
    val state = StringDecodeState()
    // result is sized by length rather than by the encoded text, so length must not exceed the
    // encoded string's length or the indexed read below fails.
    var result = CharArray(length)
    state.index = 0
    while (state.index < length) {
        state.current = source!![state.index]
        result[state.index] = (offset + state.current.code).toChar()
        val index = state.index
        val mixed: Char
        try {
            // The Method is resolved and cached on the first call only; later calls reuse the
            // cached entry and skip resolveClass and getMethod.
            var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
            if (method == null) {
                val type = CommonConfigBuilder.resolveClass(
                    44 - TextUtils.lastIndexOf("", '0', 0),
                    (9459 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    2397 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>
                method = type.getMethod(
                    methodName(0, 0, 0),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.methodCache.put(597457832, method)
            }
            mixed = (method as Method).invoke(null, result[index].code, decodeKey) as Char
        } catch (e: Throwable) {
            // Reflective calls wrap failures in InvocationTargetException, so the underlying cause
            // is rethrown when present, otherwise the original throwable.
            throw e.cause ?: e
        }
        // The value returned by the reflected call replaces the shifted char at the same index.
        result[index] = mixed
        try {
            // Nothing in this loop changes state.index except this reflected call, so the loop
            // ends only if that call advances the index.
            var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
            if (method == null) {
                val type = CommonConfigBuilder.resolveClass(
                    48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    TextUtils.indexOf("", "", 0).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 2533
                ) as Class<*>
                method = type.getMethod(methodName(0, 1, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(182075930, method)
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Rotates left by rotation places; with length 5 and rotation 2, "abcde" becomes "cdeab".
    // rotation must not exceed length, or the array copies fail.
    if (rotation > 0) {
        state.rotation = rotation
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
    }
    // Reversal runs after rotation, so the two steps are applied in that fixed order.
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        // As in the first loop, the index only moves through the reflected call that receives
        // state.
        while (state.index < length) {
            reversed[state.index] = result[length - state.index - 1]
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        48 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        2532 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    ) as Class<*>
                    method = type.getMethod(methodName(0, 1, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reversed array replaces result, so the returned String reflects both steps.
        result = reversed
    }
    return String(result)
}

/** Builds a reflective method name from [nameTable]. */
private fun methodName(seed: Short, step: Byte, half: Byte): String {
    // position and value are derived from the arguments; seed moves the start in nameTable, and
    // half sets how many table bytes are read.
    var position = 4 - seed * 2
    val last = half * 2
    var value = step * 3 + 98
    val table = nameTable
    // With half 0, last is 0, so the loop writes a single byte and returns before reading the
    // table.
    val out = ByteArray(last + 1)
    var count = 0
    if (table == null) {
        value = position++ + -value
    }
    while (true) {
        out[count] = value.toByte()
        if (count == last) {
            // each byte becomes the low half of a char
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        count++
        val delta = table!![position]
        position++
        value += -delta
    }
}
