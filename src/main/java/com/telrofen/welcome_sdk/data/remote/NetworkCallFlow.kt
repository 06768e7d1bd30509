/*
 * Runs a suspending network request, maps the response body through a ResponseMapper, and emits
 * exactly one NetworkCallState, Success or Error, into the calling flow collector. Before emitting
 * Success, it builds a log format string at run time with decodeString. decodeString turns each
 * entry of encodedChars into a long by calling static methods looked up by reflection, then
 * narrows those longs to chars. The method lookups go through manager, which caches each Method in
 * CommonConfigBuilder.methodCache. The fields cursorA and cursorB are shared between the two
 * decode loops, and each loop writes the value the other reads.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper

import java.lang.reflect.Method

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import timber.log.Timber

internal object NetworkCallFlow {

    private var stringKeyBytes: ByteArray? = byteArrayOf()

    private var cursorA: Int = 0
    private var cursorB: Int = 1

    private var encodedChars: CharArray = charArrayOf()

    private var seedLong: Long = 6624934170259701293L

    suspend fun <T> FlowCollector<NetworkCallState<T>>.networkCallFlow(request: suspend () -> ResponseBody,
                                                                       mapper: ResponseMapper<T>) {
        // Any exception thrown by the request, the mapper or the decode step becomes
        // NetworkCallState.Error. emit sits outside the try, so a failure inside emit is not
        // turned into an Error state.
        val it = try {
            val response = request()
            val mapp = mapper.map(response)
            val minVolume = AudioTrack.getMinVolume()
            val key = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val trimmedLength = TextUtils.getTrimmedLength("")
            val length = 18 - KeyEvent.getModifierMetaStateMask().toByte()
            val out = arrayOfNulls<Any>(1)
            decodeString(key, trimmedLength, length, out)
            // The decoded string is the format and the mapped value is its single argument. out[0]
            // is always set when decodeString returns normally.
            Timber.d((out[0] as String).intern(), mapp)
            NetworkCallState.Success(mapp)
        } catch (e: Exception) {
            Timber.e(e)
            NetworkCallState.Error(e)
        }
        emit(it)
    }

    // Builds a short string from the key bytes; used for reflective method names.
    private fun decryptString(offset: Int, start: Short, lengthFactor: Int): String {
        // With lengthFactor 0, as in every call here, the result holds exactly one byte, start +
        // 97, and the method returns before it reads any key bytes.
        var keyIndex = offset * 2 + 4
        var value = start + 97
        val key = stringKeyBytes
        val scaled = lengthFactor * 3
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        var pos = -1
        if (key == null) {
            value += last
            keyIndex++
            pos = -1
        }
        while (true) {
            pos++
            result[pos] = value.toByte()
            if (pos == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            // Each byte after the first is the previous value plus the next key byte, starting at
            // index offset * 2 + 4.
            value = key!![keyIndex] + value
            keyIndex++
        }
    }

    // Decodes an obfuscated string into out[0]; the cursor is advanced by a reflectively resolved method.
    private fun decodeString(key: Char, offset: Int, length: Int, out: Array<Any?>) {
        val cursor = DecodeCursor()
        val decoded = LongArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            // cursorA is written only by the second loop, so this loop reads the value left over
            // from an earlier call.
            val counter = cursorA + 21
            cursorB = counter % 128
            val index = cursor.position
            // The parity of counter chooses how the index is formed. Because offset comes from
            // getTrimmedLength(""), which is 0, the odd branch reads position cursor.position and
            // the even branch always reads index 0.
            val encoded = if (counter % 2 == 0) {
                encodedChars[cursor.position * offset]
            } else {
                encodedChars[offset + cursor.position]
            }
            val first = try {
                manager(
                    276083759,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 48,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    2532 - TextUtils.getOffsetAfter("", 0),
                    decryptString(0, 0, 0), Int::class.javaPrimitiveType!!
                ).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                // Reflective invocation wraps exceptions from the target method, so the cause is
                // rethrown to keep the original exception type for callers.
                throw e.cause ?: e
            }
            val position = cursor.position.toLong()
            val seed = seedLong
            val second = try {
                manager(
                    -408333954,
                    50 - (KeyEvent.getMaxKeyCode() shr 16),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    3217 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    decryptString(0, 2, 0),
                    Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                ).invoke(null, first, position, seed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each position keeps a 64-bit result. Only its low 16 bits survive the conversion to
            // char in the second loop.
            decoded[index] = second
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val minVolume = AudioTrack.getMinVolume()
                // Nothing else in this loop changes cursor.position, so the loop ends only if this
                // call advances the cursor it is given.
                manager(
                    -889968282,
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 38,
                    (17520 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                    1993 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    decryptString(0, 3, 0), Any::class.java, Any::class.java
                ).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val cs = CharArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            val counter = cursorB + 3
            cursorA = counter % 128
            cs[cursor.position] = decoded[cursor.position].toInt().toChar()
            try {
                val minVolume = AudioTrack.getMinVolume()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                manager(
                    -889968282,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 39,
                    ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 17519)
                        .toChar(),
                    1993 - Color.argb(0, 0, 0, 0),
                    decryptString(0, 3, 0), Any::class.java, Any::class.java
                ).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The check uses the counter value computed from cursorB at the top of this iteration.
            // An odd counter stops decoding with an exception after the current char has been
            // written.
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }
        // out acts as a one-element output parameter. The decoded chars become a new String here.
        out[0] = String(cs)
    }

    // Returns the cached reflective method for cacheKey, resolving and caching it on first use.
    private fun manager(cacheKey: Int, classId: Int, classKey: Char, classIndex: Int, name: String,
                        vararg parameterTypes: Class<*>): Method {
        // Lookups depend only on cacheKey. Once a key is cached, the class and name arguments are
        // ignored, so two calls that share a key always get the first Method resolved for it.
        val cached = CommonConfigBuilder.methodCache.get(cacheKey)
        if (cached != null) {
            return cached as Method
        }
        val cls = CommonConfigBuilder.resolveClass(classId, classKey, classIndex) as Class<*>
        // getMethod finds public methods only and throws NoSuchMethodException when none matches.
        // In that case nothing is cached, and the next call with the same key tries the lookup
        // again.
        val method = cls.getMethod(name, *parameterTypes)
        CommonConfigBuilder.methodCache.put(cacheKey, method)
        return method
    }
}
