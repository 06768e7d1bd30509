/*
 * Maps the ID type string and side from camera analysis to a DocumentType. The strings it compares
 * against are built at runtime: decodeString runs decode with a computed key, and decode passes
 * each character through a reflectively resolved method. It then masks the result and moves a
 * shared CipherState forward through advance.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.camera.analysis.document.CaptureInfo
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.lang.reflect.Method
import kotlin.math.sign

private const val CIPHER_SEED = -4293468322423188683L

private val methodNameBytes: ByteArray? = byteArrayOf()

internal val CaptureInfo.documentType: DocumentType
    get() = idType.mapDocumentType(side)

internal val DocumentAnalysisEvent.IdTypeExtracted.documentType: DocumentType
    get() = idType.mapDocumentType(side)

/**
 * A match with the first decoded string maps by side: FRONT to FRONT_ID, BACK to BACK_ID, and any
 * other or null side to NONE. A match with the second gives PASSPORT, and a null or unmatched
 * string gives NONE.
 */
private fun String?.mapDocumentType(side: Side?): DocumentType =
    when (this) {
        // Keys are computed and strings decoded on every call, and the second branch is decoded
        // only when the first does not match.
        decodeString(18899 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) -> when (side) {
            Side.FRONT -> DocumentType.FRONT_ID
            Side.BACK -> DocumentType.BACK_ID
            else -> DocumentType.NONE
        }
        decodeString(SystemClock.elapsedRealtimeNanos().sign + 62346) -> DocumentType.PASSPORT
        else -> DocumentType.NONE
    }

private fun decodeString(key: Int): String {
    val out = arrayOfNulls<Any>(1)
    decode("", key, out)
    // out is a one-slot holder filled by decode; interning makes equal results share one instance.
    return (out[0] as String).intern()
}

// Decodes an obfuscated literal; the per-character steps are resolved reflectively and cached.
private fun decode(encoded: String, key: Int, out: Array<Any?>) {
    val chars = encoded.toCharArray()
    val state = CipherState()
    state.key = key
    val length = chars.size
    val decoded = LongArray(length)
    state.index = 0
    // Progress depends on advance changing state.index, since the loop body never increments it.
    while (state.index < chars.size) {
        // The index is read before the call so the value lands at the position just read, even if
        // the call changes state.index.
        val index = state.index
        val c = chars[state.index]
        val value = try {
            // The method is looked up by a fixed key and stored there on a miss, so reflection is
            // skipped for later characters.
            var transform = CommonConfigBuilder.methodCache.get(-889751658)
            if (transform == null) {
                transform = (CommonConfigBuilder.resolveClass(
                    70 - Process.getGidForName(""),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(-889751658, transform)
            }
            (transform as Method).invoke(null, c.code, state, state) as Long
        } catch (e: Throwable) {
            // Rethrows the cause of the reflective wrapper so callers see the exception raised
            // inside the method.
            throw e.cause ?: e
        }
        decoded[index] = value xor (CIPHER_SEED xor 0x7924f04176545a52L)
        advance(state)
    }
    val result = CharArray(length)
    state.index = 0
    while (state.index < chars.size) {
        result[state.index] = decoded[state.index].toInt().toChar()
        advance(state)
    }
    out[0] = String(result)
}

private fun advance(state: CipherState) {
    try {
        var step = CommonConfigBuilder.methodCache.get(-693219838)
        if (step == null) {
            val owner = CommonConfigBuilder.resolveClass(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 87,
                Color.blue(0).toChar(),
                Color.blue(0) + 955
            ) as Class<*>
            val zero = 0.toByte()
            step = owner.getMethod(methodName(zero, zero, zero.toInt()), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-693219838, step)
        }
        (step as Method).invoke(null, state, state)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}

private fun methodName(seed: Byte, lengthFactor: Byte, start: Int): String {
    // Example: seed 1, lengthFactor 1 and start 0 give value 107, index 4 and length 5. Byte 0 is
    // 107, and each later byte is the previous value minus methodNameBytes at the next index, read
    // as ISO-8859-1.
    var value = seed * 2 + 105
    var index = start * 2 + 4
    val length = lengthFactor * 4 + 1
    val source = methodNameBytes
    val bytes = ByteArray(length)
    var position = 0
    if (source == null) {
        value = length - index
        index++
    }
    while (true) {
        bytes[position] = value.toByte()
        if (++position == length) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        val next = source!![index]
        index++
        value -= next
    }
}
