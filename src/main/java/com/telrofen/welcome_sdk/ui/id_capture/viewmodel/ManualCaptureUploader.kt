/*
 * Submits a manual capture: upload takes the next single capture from the view model, stores it as
 * the manual capture result, logs the document type and starts the document upload. The log prefix
 * comes from unscrambleText, which runs each character through two reflectively resolved methods
 * memoized in CommonConfigBuilder.methodCache under fixed keys. One StringCipherState carries the
 * key and position between those calls. decodeMethodName builds one method name from keyBytes.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringCipherState

import java.lang.reflect.Method

import timber.log.Timber

internal object ManualCaptureUploader {

    /**
     * The capture is stored in captureResultHolder before startDocumentUpload runs, so it is
     * already held when the upload begins.
     */
    suspend fun upload(model: IdCaptureViewModel) {
        val bitmap = model.singleNextCapture()
        model.captureResultHolder.updateManualCapture(bitmap)
        // MeasureSpec.getSize masks off the mode bits, so getSize(0) adds 0 and the key is 383.
        Timber.d(unscrambleText("", View.MeasureSpec.getSize(0) + 383).intern() + model.documentType)
        model.startDocumentUpload()
    }

    private var keyBytes: ByteArray? = byteArrayOf()
    private var keyBase: Int = 56
    /**
     * XORed with a constant to mask every value the cipher method returns.
     */
    private var seed: Long = -1084783585909822425L

    // Decodes an encoded string through the reflective cipher steps cached in CommonConfigBuilder.
    private fun unscrambleText(s: String, i: Int): String {
        return try {
            val chars = s.toCharArray()
            val state = StringCipherState()
            state.key = i
            val values = LongArray(chars.size)
            var index: Int
            state.position = 0
            while (state.position < chars.size) {
                index = state.position
                // Each character code is passed with the shared state twice, and the long result
                // is unmasked with seed.
                values[index] = (cipherMethod()
                    .invoke(null, chars[index].code, state, state) as Long) xor (seed xor 0x7924f04176545a52L)
                // The loop relies on this call to move state.position forward, since nothing else
                // in the loop changes it.
                advanceMethod().invoke(null, state, state)
            }

            val output = CharArray(chars.size)
            state.position = 0
            while (state.position < chars.size) {
                index = state.position
                // Only the low 16 bits of each value survive the narrowing to Char.
                output[index] = values[index].toInt().toChar()
                advanceMethod().invoke(null, state, state)
            }

            String(output)
        } catch (error: Throwable) {
            // Reflective calls wrap failures, so the underlying cause is rethrown when present.
            throw error.cause ?: error
        }
    }

    private fun cipherMethod(): Method {
        var method = CommonConfigBuilder.methodCache.get(-889751658)
        // On a miss the method is resolved once and cached, so later calls skip reflection.
        if (method == null) {
            method = (CommonConfigBuilder.resolveClass(
                71 - TextUtils.getCapsMode("", 0, 0),
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                View.getDefaultSize(0, 0)
            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-889751658, method)
        }
        return method as Method
    }

    private fun advanceMethod(): Method {
        var method = CommonConfigBuilder.methodCache.get(-693219838)
        if (method == null) {
            method = (CommonConfigBuilder.resolveClass(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 87,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                1003 - AndroidCharacter.getMirror('0').code
            ) as Class<*>).getMethod(decodeMethodName(0, -1, 0), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-693219838, method)
        }
        return method as Method
    }

    // Rebuilds a reflective method name from keyBytes.
    private fun decodeMethodName(count: Byte, offset: Byte, shift: Int): String {
        // The buffer holds count*2+1 bytes, and the loop ends once the byte at index last is
        // written.
        val last = count * 2
        var delta = 105 - shift * 3
        var index = offset + 4
        val bytes = keyBytes
        val buffer = ByteArray(last + 1)
        // With no keyBytes the starting delta is mirrored around last.
        if (bytes == null) {
            delta = last - delta
        }
        var cursor = 0
        // Each pass writes delta, then subtracts the keyBytes entry starting at offset+5; a count
        // of 0 returns one byte without reading keyBytes.
        while (true) {
            index++
            buffer[cursor] = delta.toByte()
            if (cursor == last) {
                return String(buffer, Charsets.ISO_8859_1)
            }
            cursor++
            delta += -bytes!![index]
        }
    }

}
