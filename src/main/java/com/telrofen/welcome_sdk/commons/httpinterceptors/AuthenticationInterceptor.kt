/*
 * Adds authentication headers to outgoing OkHttp requests and turns some 403 responses into an
 * ApiKeyRotationException. intercept copies the request, asks shouldAddApiKey whether to set the
 * API-key header, adds a second header carrying Constants.defaultHeaderValue, proceeds, and then
 * checks the status code. shouldAddApiKey combines isLoginMode, a blank-key check, the
 * external-token flag and pathContains. Header names and the excluded path come from decode, which
 * builds strings from charTable through reflectively loaded methods cached in
 * CommonConfigBuilder.methodCache. The companion's phase and cursor counters are static state
 * shared by all calls, and each stored value is kept in 0..127 by modulo.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.exceptions.ApiKeyRotationException
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.modules.SelfieScan
import java.lang.reflect.Method
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the authentication headers to every request.
 */

@Singleton
class AuthenticationInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent only when phaseA + 1 is even. With the initial phaseA of 1, the
        // counter is 2, so phaseB becomes 2 and the normal branch runs.
        val counter = phaseA + 1
        phaseB = counter % 128
        if (counter % 2 == 0) {
            val request = chain.request()

            // OkHttp requests are immutable, so headers are added to a builder copy rather than to
            // the original request.
            val builder = request.newBuilder()

            if (shouldAddApiKey(request.url)) {
                val apiKeyHeader = arrayOfNulls<Any>(1)
                // With reverse set to true, decode writes the header name into apiKeyHeader[0].
                // intern returns the canonical instance of that name.
                decode("", intArrayOf(), true, apiKeyHeader)
                // header() replaces any existing value under this name, whereas addHeader below
                // appends one, so a caller-supplied key is overwritten but the second header may
                // appear twice.
                builder.header(
                    (apiKeyHeader[0] as String).intern(),
                    Constants.apiKey
                )
                val next = phaseA + 63
                phaseB = next % 128
            }

            val commonHeader = arrayOfNulls<Any>(1)
            // The second header name is decoded with reverse set to false.
            decode("", intArrayOf(), false, commonHeader)
            // method(request.method, request.body) re-applies the original verb and body to the
            // rebuilt request.
            val response = chain.proceed(
                builder.addHeader(
                    (commonHeader[0] as String).intern(),
                    Constants.defaultHeaderValue
                ).method(request.method, request.body).build())

            // A 403 becomes an exception only when no external token is in use and the path lacks
            // the excluded segment. Every other response, including other 403s, is returned to the
            // caller unchanged.
            if (response.code == 403
                && !IncodeWelcome.getInstance().isExternalTokenUsed
                && !pathContains(request.url)
            ) {
                throw ApiKeyRotationException()
            }

            return response
        }
        val request = chain.request()
        request.newBuilder()
        shouldAddApiKey(request.url)
        throw NullPointerException()
    }

    companion object {
        /**
         * This is the byte source read by decodeString, and initKeys sets it to an empty array.
         * Its size also feeds the method-name lookups in decode.
         */
        private var keyBytes: ByteArray? = null
        private var seed: Int = 0

        /**
         * cursorA and cursorB are updated only inside decode, independently of the phase counters.
         */
        private var cursorA: Int = 0

        private var cursorB: Int = 1

        /**
         * decode copies its characters from this table. init sets it to an empty array.
         */
        private var charTable: CharArray? = null

        /**
         * phaseA and phaseB are shared by intercept, isLoginMode, shouldAddApiKey and
         * pathContains, and each of those methods rewrites one of them on its way through.
         */
        private var phaseA: Int = 1

        private var phaseB: Int = 0

        /**
         * This runs once when the class loads, so keyBytes and charTable are set before any
         * request reaches decode.
         */
        init {
            initKeys()
            cursorA = 0
            cursorB = 1
            phaseB = 0
            phaseA = 1
            charTable = CharArray(0)
        }

        private fun initKeys() {
            keyBytes = ByteArray(0)
            seed = 89
        }

        /**
         * Returns true only when internalConfig and its selfieMode are both non-null and the mode
         * is LOGIN. A null at either level gives false.
         */
        private fun isLoginMode(): Boolean {
            val internalConfig = IncodeWelcome.getInstance().internalConfig
            if (internalConfig != null) {
                val selfieMode = internalConfig.selfieMode
                if (selfieMode != null) {
                    if (selfieMode == SelfieScan.Mode.LOGIN) {
                        val counter = phaseB + 35
                        phaseA = counter % 128
                        if (counter % 2 == 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        return true
                    }
                    val counter = phaseA + 65
                    phaseB = counter % 128
                    return false
                }
            }
            val counter = phaseA + 47
            phaseB = counter % 128
            return false
        }

        /**
         * Worked cases: in login mode with a blank Constants.apiKey the result is false. In any
         * other mode, with no external token and a path without the excluded segment, the result
         * is true. An external token always yields false.
         */
        private fun shouldAddApiKey(url: HttpUrl): Boolean {
            val counter = phaseB + 43
            phaseA = counter % 128
            val skipApiKey: Boolean
            // The API key is skipped in login mode only when no key is configured. A non-blank key
            // is still sent in login mode.
            if (isLoginMode() && StringUtils.isBlank(Constants.apiKey)) {
                val next = phaseA + 125
                phaseB = next % 128
                skipApiKey = true
            } else {
                val next = phaseA + 97
                phaseB = next % 128
                skipApiKey = false
            }
            if (!IncodeWelcome.getInstance().isExternalTokenUsed) {
                val next = phaseA + 111
                phaseB = next % 128
                if (!skipApiKey && !pathContains(url)) {
                    return true
                }
            }
            return false
        }

        /**
         * Checks whether the URL path contains the string that decode produces with reverse set to
         * true.
         */
        private fun pathContains(url: HttpUrl): Boolean {
            val counter = phaseB + 65
            phaseA = counter % 128
            // java.net.URL.getPath excludes the query string and fragment, so only the path part
            // is searched.
            val path = url.toUrl().path
            val excludedPath = arrayOfNulls<Any>(1)
            decode("", intArrayOf(), true, excludedPath)
            val contains = path.contains((excludedPath[0] as String).intern())
            val next = phaseA + 75
            phaseB = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return contains
        }

        // Rebuilds a string from the character table and stores it in result[0].
        private fun decode(encoded: String?, params: IntArray, reverse: Boolean, result: Array<Any?>) {
            // cursorB is derived from cursorA before any decoding. The parity of the sum decides
            // whether decoding continues.
            val counter = cursorA + 19
            cursorB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            // When encoded is null, bytes is null and the per-character pass below is skipped.
            val bytes = encoded?.toByteArray(charset(""))
            val holder = IndexHolder()
            // params must hold at least four values: offset, length, charShift and rotation, in
            // that order.
            val offset = params[0]
            val length = params[1]
            val charShift = params[2]
            val rotation = params[3]
            var table = charTable
            if (table != null) {
                // Each table character is passed through a reflective method that takes its int
                // code and returns a Char. The results go into a fresh array, so charTable itself
                // is never changed.
                val size = table.size
                val mapped = CharArray(size)
                var i = 0
                while (i < size) {
                    val step = cursorB + 35
                    cursorA = step % 128
                    if (step % 2 != 0) {
                        val c = table[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(c.code)
                            // The Method is looked up once under a fixed cache key and reused, so
                            // loadClass and getMethod run only on the first miss.
                            var method = CommonConfigBuilder.methodCache.get(-988135443)
                            if (method == null) {
                                val cls = CommonConfigBuilder.loadClass(
                                    79 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                    (11005 - Color.blue(0)).toChar(),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 1579
                                ) as Class<*>
                                // The method name comes from decodeString, with keyBytes' size as
                                // the base.
                                val b = keyBytes!!.size.toByte()
                                method = cls.getMethod(
                                    decodeString(0.toShort(), b.toInt(), (b - 4).toByte().toShort()),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-988135443, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps target failures in InvocationTargetException.
                            // Rethrowing the cause surfaces the target's own exception.
                            throw e.cause ?: e
                        }
                        mapped[i] = charValue
                        continue
                    }
                    val c = table[i]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val cls = CommonConfigBuilder.loadClass(
                                79 - View.resolveSizeAndState(0, 0, 0),
                                (11005 - Color.argb(0, 0, 0, 0)).toChar(),
                                1579 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>
                            val b = keyBytes!!.size.toByte()
                            method = cls.getMethod(
                                decodeString(0.toShort(), b.toInt(), (b - 4).toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = charValue
                    i++
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Copies length characters starting at offset. offset + length must not exceed the
            // table size, or arraycopy throws.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    if (bytes[holder.index] == 1.toByte()) {
                        val position = holder.index
                        val current = chars[holder.index]
                        val charValue = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                method = (CommonConfigBuilder.loadClass(
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 74,
                                    (TextUtils.getCapsMode("", 0, 0) + 30965).toChar(),
                                    371 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = charValue
                    } else {
                        val position = holder.index
                        val current = chars[holder.index]
                        val charValue = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val cls = CommonConfigBuilder.loadClass(
                                    87 - AndroidCharacter.getMirror('0').code,
                                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 17520).toChar(),
                                    Color.green(0) + 1993
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                method = cls.getMethod(
                                    decodeString(b.toShort(), b1.toInt(), b1.toShort()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = charValue
                        val step = cursorB + 121
                        cursorA = step % 128
                    }
                    // This feeds the character just produced into the next position's call.
                    previous = decoded[holder.index]
                    // holder is passed twice to a cached reflective method. holder.index is not
                    // advanced anywhere else in this loop, so the loop ends only through this
                    // call.
                    try {
                        val args = arrayOf<Any?>(holder, holder)
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val cls = CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 43,
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 48505).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2072
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b + 3).toByte()
                            method = cls.getMethod(
                                decodeString(b.toShort(), b1.toInt(), (b1 - 3).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            var next = 0
            // Rotates left by rotation places. For example, with length 5 and rotation 2, "abcde"
            // gives split 3: "ab" moves to positions 3-4 and "cde" to 0-2, producing "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the characters into a new array. For example, "cdeab" becomes "baedc". The
            // holder is reused as the loop index.
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    holder.index = next
                    if (holder.index >= length) break
                    reversed[holder.index] = chars[length - holder.index - 1]
                    next = holder.index + 1
                }
                chars = reversed
            }
            // Subtracts params[2] from each character, so 'd' with a shift of 3 becomes 'a'. The
            // start index is 1 or 0 depending on the parity of cursorA + 45, so the first
            // character may keep its original value.
            if (charShift > 0) {
                val step = cursorA + 45
                cursorB = step % 128
                holder.index = if (step % 2 == 0) 1 else 0
                while (holder.index < length) {
                    chars[holder.index] = chars[holder.index] - params[2]
                    holder.index++
                }
            }
            result[0] = String(chars)
        }

        /**
         * Produces count * 4 + 1 bytes. The first byte is base + 107, and each later byte
         * subtracts the next keyBytes element, whose first read index is 4 - 3 * start. The bytes
         * are read as ISO-8859-1, so each byte maps to exactly one character.
         */
        private fun decodeString(count: Short, base: Int, start: Short): String {
            val source: ByteArray? = keyBytes
            var position = 3 - start * 3
            val last = count * 4
            var value = base + 107
            val out = ByteArray(last + 1)
            if (source == null) {
                value = last + -value
            }
            var i = 0
            while (true) {
                out[i] = value.toByte()
                val nextIndex = i + 1
                // The check comes after the write, so index last is filled before returning. With
                // count 0 the result is a single character and keyBytes is never read.
                if (i == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![position]
                i = nextIndex
            }
        }

    }
}
