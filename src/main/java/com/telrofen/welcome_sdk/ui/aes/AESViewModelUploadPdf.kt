/*
 * Uploads a PDF with an HTTP PUT and reports the outcome through screen-state updates. On success
 * it also starts the document download. Socket timeouts are retried with a growing delay. Any
 * other exception ends the upload at once. Log text is built at runtime by decryptText, which
 * calls methods loaded by reflection and cached in CommonConfigBuilder.methodCache. decryptString
 * supplies one of those method names.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody
import timber.log.Timber

internal suspend fun AESViewModel.uploadPdf(
    uploadPdfUrl: String,
    body: RequestBody
) {
    var retries = 0
    // Delay multiplier; doubled (retries - 1) times on every timeout and never reset
    var backoff = 1
    val maxRetries = 3
    // retries counts only timeouts. A non-2xx response still yields a successful Result holding
    // false, so it exits without a retry.
    while (retries < maxRetries) {
        val result = runCatching {
            val request = Request.Builder()
                .url(uploadPdfUrl)
                .put(body)
                .build()
            // use closes the response whether the body of the block returns or throws.
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    updateScreenState(AESScreenState.UploadingSuccess)
                    startDownloadingDocuments()
                    true
                } else {
                    updateScreenState(AESScreenState.UploadingFailed)
                    Timber.e("${decryptText("", MotionEvent.axisFromString("") + 1).intern()}${response.message}")
                    false
                }
            }
        }
        // Returns on both true and false, because the failed state was already set inside the
        // block.
        result.onSuccess {
            return
        }.onFailure { exception ->
            if (exception is SocketTimeoutException) {
                Timber.e(exception, "${decryptText("", KeyEvent.normalizeMetaState(0)).intern()}${retries}")
                retries++
                for (step in 1 until retries) {
                    backoff = backoff shl 1
                }
                val delayTime = backoff * 1000L
                delay(delayTime)
            } else {
                updateScreenState(AESScreenState.UploadingFailed)
                Timber.e(exception, decryptText("", Color.alpha(0)).intern())
                return
            }
        }
    }
    // Reached only after maxRetries consecutive timeouts.
    updateScreenState(AESScreenState.UploadingFailed)
}

    /**
     * This value is XORed with a constant to seed CharCursor.expand. It is also passed unchanged
     * as the third argument of each per-char decode call.
     */
    private var decryptKey: Long = 7285783166722273519L
    private var xorKeyBytes: ByteArray? = byteArrayOf()
    private var keySeed = 90

    // Decodes an obfuscated string: the first four chars are key material, the rest is decoded char by char
    private fun decryptText(encrypted: String?, keyPart: Int): String {
        val cs = encrypted?.toCharArray()
        val cursor = CharCursor()
        val t = CharCursor.expand(decryptKey xor 0x8e22084c0e7873e5uL.toLong(), cs, keyPart)

        cursor.position = 4
        // The loop never increments position itself. It ends only if the reflective advance call
        // moves the cursor forward.
        while (cursor.position < t.size) {
            cursor.offset = cursor.position - 4
            val target = cursor.position
            // Each char is mixed with one of the first four chars, chosen by position modulo 4.
            // That makes the cycle 4, 5, 6, 7 map to 0, 1, 2, 3.
            val mixed = (t[cursor.position].code xor t[cursor.position % 4].code).toLong()
            val offset = cursor.offset.toLong()
            val key = decryptKey
            try {
                // The Method is resolved once per cache key, and later calls reuse the cached
                // entry.
                val decodeMethod = CommonConfigBuilder.methodCache[-1815179041]
                    ?: (CommonConfigBuilder.loadClass(
                        79 - TextUtils.getOffsetBefore("", 0),
                        (48234 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 445
                    ) as Class<*>)
                        .getMethod("", Long::class.java, Long::class.java, Long::class.java)
                        .also { CommonConfigBuilder.methodCache[-1815179041] = it }
                t[target] = (decodeMethod as Method).invoke(null, mixed, offset, key) as Char

                // Advances the cursor to the next position
                val advanceMethod = CommonConfigBuilder.methodCache[-510646515]
                    ?: (CommonConfigBuilder.loadClass(
                        86 - TextUtils.lastIndexOf("", '0', 0, 0),
                        KeyEvent.keyCodeFromString("").toChar(),
                        Drawable.resolveOpacity(0, 0) + 955
                    ) as Class<*>)
                        .getMethod(decryptString(0, 0, 0), Any::class.java, Any::class.java)
                        .also { CommonConfigBuilder.methodCache[-510646515] = it }
                (advanceMethod as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                // Reflective invoke wraps thrown exceptions, so the underlying cause is rethrown
                // when there is one.
                val cause = e.cause
                if (cause != null) throw cause else throw e
            }
        }

        // Drops the four key chars and keeps only the decoded part.
        return String(t, 4, t.size - 4)
    }

    // Builds a name from a running sum over xorKeyBytes, one char per step
    private fun decryptString(keySeedForT: Byte, offsetSeed: Byte, param: Short): String {
        // The result has keySeedForT * 3 + 1 chars, and building it reads that many minus one
        // bytes from source.
        val last = keySeedForT * 3
        val source = xorKeyBytes
        var value = offsetSeed * 3 + 116
        var offset = 4 - param * 3
        val t = CharArray(last + 1)
        var index = 0
        // A null source shifts the start offset by one and adds last to the starting value.
        if (source == null) {
            offset++
            value = last + value
        }
        // Each step emits the low 8 bits of the running sum, then adds the next source byte at
        // offset. With keySeedForT 0, one char is returned before any byte is read.
        while (true) {
            t[index] = (value and 0xff).toChar()
            if (index == last) {
                return String(t)
            }
            index++
            val next = source!![offset]
            offset++
            value = next + value
        }
    }
