/*
 * Uploads a request body with an HTTP PUT through the view model's OkHttp client. A successful
 * response moves the screen to the success state and starts the document downloads. A non-2xx
 * response, or any error other than a socket timeout, moves it to the failure state. Timeouts are
 * retried after a growing wait for up to three attempts, and then failure is reported. Log text is
 * built at run time by decodeString, which runs a 16-round Feistel decode keyed from lookupTable
 * and calls methods it resolves by reflection and caches in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method
import java.net.SocketTimeoutException

import kotlinx.coroutines.delay

import okhttp3.Request
import okhttp3.RequestBody

import timber.log.Timber

// Uploads the document; timeouts are retried with a doubling wait between attempts.
internal suspend fun QESViewModel.uploadPdf(url: String, body: RequestBody) {
    // Counts only timed-out attempts, because every other outcome returns at once.
    var attempt = 0
    // The wait is not reset between attempts, so three timeouts give waits of 1 s (no shift), 2 s
    // (one shift) and 8 s (two more shifts).
    var backoff = 1
    val maxRetries = 3
    while (attempt < maxRetries) {
        val result = runCatching {
            Request.Builder()
                .url(url)
                .put(body)
                .build()
                .let(okHttpClient::newCall)
                .execute()
                .use { response ->
                    if (response.isSuccessful) {
                        updateScreenState(QESScreenState.UploadingSuccess)
                        startDownloadingDocuments()
                        // Because runCatching and use are inline, this return leaves uploadPdf
                        // itself, and use closes the response on the way out.
                        return
                    } else {
                        updateScreenState(QESScreenState.UploadingFailed)
                        Timber.e(decodeString(intArrayOf(), 23) + response.message)
                        return
                    }
                }
        }
        // The block above either returns or throws, so reaching this point means an exception was
        // captured.
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is SocketTimeoutException) {
                Timber.e(throwable, decodeString(intArrayOf(), 37) + attempt)
                attempt++
                for (i in 1 until attempt) {
                    backoff = backoff shl 1
                }
                // The third timeout still waits here before the loop ends and failure is reported
                // below.
                delay(backoff * 1000L)
            } else {
                updateScreenState(QESScreenState.UploadingFailed)
                Timber.e(throwable, decodeString(intArrayOf(), 28))
                return
            }
        }
    }
    // Reached only after maxRetries timeouts in a row.
    updateScreenState(QESScreenState.UploadingFailed)
}

private val decryptTable: ByteArray? = ByteArray(0)

private val decryptSeed = 163

/**
 * Source of the round keys; decode maps each entry through mapKey on every call.
 */
private var lookupTable: IntArray? = intArrayOf()

/**
 * decode writes its result into the one-slot array, and interning makes equal decoded strings
 * share one instance.
 */
private fun decodeString(data: IntArray, length: Int): String {
    val out = arrayOfNulls<Any>(1)
    decode(data, length, out)
    return (out[0] as String).intern()
}

// Runs a table entry through a method resolved by reflection and cached by key.
private fun mapKey(value: Int): Int {
    // The reflective lookup runs only on the first call; later calls reuse the cached Method and
    // invoke it statically with a null receiver.
    var method = CommonConfigBuilder.methodCache[-676345893]
    if (method == null) {
        val javaClass = CommonConfigBuilder.loadClass(51, '\u0000', 746) as Class<*>
        method = javaClass.getMethod(decrypt(0, 0, 0), Int::class.javaPrimitiveType)
        CommonConfigBuilder.methodCache[-676345893] = method
    }
    return (method as Method).invoke(null, value) as Int
}

/**
 * A null table gives null; otherwise the result has the same size, with each entry mapped in
 * order.
 */
private fun mapKeys(table: IntArray?): IntArray? =
    table?.let { source -> IntArray(source.size) { index -> mapKey(source[index]) } }

// Decodes a block-enciphered string of the given length into out[0].
private fun decode(lookup: IntArray, length: Int, os: Array<Any?>) {
    try {
        val lookupResult = CipherState()
        val cs = CharArray(4)
        val cs1 = CharArray(lookup.size * 2)
        // mapKeys runs twice, once to size the key array and once to fill it; the rounds need at
        // least 18 keys (indices 0 to 17).
        val keyCount = mapKeys(lookupTable)!!.size
        val mappedInt = IntArray(keyCount)
        System.arraycopy(mapKeys(lookupTable), 0, mappedInt, 0, keyCount)
        lookupResult.position = 0
        while (lookupResult.position < lookup.size) {
            // Each input int is split into high and low 16-bit chars; for example 0x00410042 gives
            // 0x0041 and 0x0042, which the next lines rejoin into left.
            cs[0] = (lookup[lookupResult.position] shr 16).toChar()
            cs[1] = lookup[lookupResult.position].toChar()
            cs[2] = (lookup[lookupResult.position + 1] shr 16).toChar()
            cs[3] = lookup[lookupResult.position + 1].toChar()
            lookupResult.left = (cs[0].code shl 16) + cs[1].code
            lookupResult.right = (cs[2].code shl 16) + cs[3].code
            CipherState.flipKeys(mappedInt)
            for (i2 in 0..15) {
                lookupResult.left = lookupResult.left xor mappedInt[i2]
                val mixed = CipherState.mix(lookupResult.left)
                var roundMethod = CommonConfigBuilder.methodCache[-1309309778]
                if (roundMethod == null) {
                    val javaClass = CommonConfigBuilder.loadClass(51, '\u0000', 746) as Class<*>
                    roundMethod = javaClass.getMethod(
                        decrypt(0, 0, 3),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache[-1309309778] = roundMethod
                }
                // The round result becomes the new right half while the old right becomes left,
                // which is the Feistel swap.
                val next = (roundMethod as Method).invoke(null, lookupResult, mixed, lookupResult, lookupResult) as Int
                lookupResult.left = lookupResult.right
                lookupResult.right = next
            }
            // Undoes the swap from the last round before the two whitening keys are applied.
            val i2 = lookupResult.left
            lookupResult.left = lookupResult.right
            lookupResult.right = i2
            lookupResult.right = lookupResult.right xor mappedInt[16]
            lookupResult.left = lookupResult.left xor mappedInt[17]
            cs[0] = (lookupResult.left ushr 16).toChar()
            cs[1] = lookupResult.left.toChar()
            cs[2] = (lookupResult.right ushr 16).toChar()
            cs[3] = lookupResult.right.toChar()
            CipherState.flipKeys(mappedInt)
            // Each block writes four chars starting at position * 2, so cs1 holds lookup.size * 2
            // chars in total.
            cs1[lookupResult.position * 2] = cs[0]
            cs1[lookupResult.position * 2 + 1] = cs[1]
            cs1[lookupResult.position * 2 + 2] = cs[2]
            cs1[lookupResult.position * 2 + 3] = cs[3]
            // Advances the state to the next block.
            var advanceMethod = CommonConfigBuilder.methodCache[-1770567972]
            if (advanceMethod == null) {
                val javaClass = CommonConfigBuilder.loadClass(50, '\u0000', 3217) as Class<*>
                advanceMethod = javaClass.getMethod(decrypt(0, 0, 2), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[-1770567972] = advanceMethod
            }
            (advanceMethod as Method).invoke(null, lookupResult, lookupResult)
        }
        // length cuts the whole-block output down to the real string, so it must not exceed cs1's
        // size.
        os[0] = String(cs1, 0, length)
    } catch (e: Throwable) {
        // Reflection wraps errors from the invoked method, so the cause is rethrown when present;
        // otherwise the original error is rethrown.
        throw (e.cause ?: throw e)
    }
}

// Builds a reflected member name from the byte table.
private fun decrypt(b: Byte, s: Short, s2: Short): String {
    // The output has s * 4 + 1 bytes: a start value followed by running sums of the table entries,
    // each truncated to a byte.
    val length = s * 4
    var tableIndex = 4 - b * 4
    var current = 68 - s2
    val seed = decryptTable
    val out = ByteArray(length + 1)
    var index = 0
    if (seed == null) {
        val next = tableIndex + 1
        current = tableIndex + length
        tableIndex = next
    }
    while (true) {
        out[index] = current.toByte()
        if (index == length) {
            // Each byte becomes a char whose high byte is zero; with s = 0 this returns after a
            // single byte without reading the table.
            return java.lang.String(out, 0).toString()
        }
        index++
        current += seed!![tableIndex]
        tableIndex++
    }
}
