/*
 * Handles a document validation result: it clears the module's disposables, logs the result, and
 * hands success, error and emulator-detected results to the consumer together with the document
 * type, while a cancellation goes to the listener. The log text comes from a companion decode
 * routine. It transforms its input two chars at a time over 16 rounds, calling round and cursor
 * steps that are looked up by reflection and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.listeners.BaseListener
import com.telrofen.welcome_sdk.listeners.BiConsumer
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.lang.reflect.Method
import timber.log.Timber

/**
 * The document type given at construction is passed along with every forwarded result, so one
 * consumer can tell which document each result is for.
 */
internal class DocumentValidationHandler(
    private val welcome: IncodeWelcome,
    private val consumer: BiConsumer<DocumentType, DocumentValidationResult>,
    private val type: DocumentType,
    private val listener: BaseListener,
) : Function1<DocumentValidationResult, Unit> {
    override fun invoke(result: DocumentValidationResult): Unit =
        handleResult(result)

    private fun handleResult(result: DocumentValidationResult) {
        // The module's pending subscriptions are disposed before any outcome is dispatched.
        welcome.moduleCompositeDisposable.clear()
        Timber.d(decode("", 68 - Color.red(0)).intern(), result)
        // Result codes other than the four listed fall through without any callback.
        when (result.resultCode) {
            ResultCode.SUCCESS,
            ResultCode.ERROR,
            ResultCode.EMULATOR_DETECTED
            ,
                -> {
                    consumer.accept(
                        type,
                        result
                    );
                    return
                }

            ResultCode.USER_CANCELLED
            ,
                -> {
                    listener.onUserCancelled()
                }

            else -> {}
        }
    }

    private companion object {
        /**
         * Keys for the round function: key3 and key1 go straight to the reflective step, while
         * key2 and key0 are first XORed with a long constant and cut to a char.
         */
        private const val key0 = '\u975e'
        private const val key1 = '\u61d7'
        private const val key2 = '\u50d4'
        private const val key3 = '\ud287'
        private val methodNameBytes = byteArrayOf()
        /**
         * Only its low three bits are used, as the start value for the name of the cursor step.
         */
        private const val methodNameSeed = 17

        // Decodes char pairs over 16 rounds; the round steps live in a class resolved reflectively and cached.
        private fun decode(encoded: String, length: Int): String {
            val source = encoded.toCharArray()
            val cursor = CipherCursor()
            val decoded = CharArray(source.size)
            cursor.position = 0
            // Holds the current pair, and each round rewrites both halves in place.
            val block = CharArray(2)
            while (cursor.position < source.size) {
                block[0] = source[cursor.position]
                block[1] = source[cursor.position + 1]
                // The sum starts at 58224 and drops by 40503 after each round, so round 0 uses
                // 58224, round 1 uses 17721 and round 2 uses -22782.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val high = block[1]
                    val low = block[0]
                    // The new high half comes from the step called with the old high char, this
                    // mix of the low char with the sum, the low char shifted left by 4 and the
                    // derived key2, then the low char shifted right by 5, and key3.
                    val firstMixed = (low.code + sum) xor
                        ((low.code shl 4) + (key2.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val firstShifted = low.code ushr 5
                    val first = try {
                        // The step is resolved once and cached under 450110991, and the second
                        // half reads the same key, so it reuses this lookup.
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // The class is resolved only on a cache miss, with its three arguments
                            // computed from platform calls at that moment.
                            val cipherClass = CommonConfigBuilder.resolveClass(
                                37 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (26630 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                3084 - TextUtils.indexOf("", '0'),
                            ) as Class<*>
                            val start: Byte = 0
                            val offset: Byte = start
                            method = cipherClass.getMethod(
                                decodeMethodName(start, offset.toShort(), offset.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, high.code, firstMixed, firstShifted, key3.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the step in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original error, or the wrapper itself when it has no cause.
                        throw e.cause ?: e
                    }
                    block[1] = first
                    // other still holds the low half from the start of the round, so the new low
                    // half is built from the old low half and the freshly computed high half.
                    val other = block[0]
                    val secondMixed = (first.code + sum) xor
                        ((first.code shl 4) + (key0.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val secondShifted = first.code ushr 5
                    val second = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val cipherClass = CommonConfigBuilder.resolveClass(
                                37 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                (-16750587 - Color.rgb(0, 0, 0)).toChar(),
                                3084 - TextUtils.lastIndexOf("", '0', 0, 0),
                            ) as Class<*>
                            val start: Byte = 0
                            val offset: Byte = start
                            method = cipherClass.getMethod(
                                decodeMethodName(start, offset.toShort(), offset.toShort()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, other.code, secondMixed, secondShifted, key1.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = second
                    sum -= 40503
                    round++
                }
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                try {
                    // The cursor step has its own cache key, 2107310261, separate from the round
                    // step.
                    var method: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            KeyEvent.getDeadChar(0, 0) + 37,
                            ((if (convertQuartSecToDecDegrees > 0.0) 1
                            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 26629).toChar(),
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 3084,
                        ) as Class<*>
                        // methodNameSeed and 7 is 1, so start is 1 and offset is 0, and a size of
                        // 0 gives a one-character method name.
                        val start = (methodNameSeed and 7).toByte()
                        val offset = (start - 1).toByte()
                        // This step takes two Object parameters, and it is called statically with
                        // the cursor as both arguments.
                        method = cipherClass.getMethod(
                            decodeMethodName(start, offset.toShort(), offset.toShort()),
                            Any::class.java,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    // Advances the cursor to the next pair
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars of the buffer form the result, and length may not exceed
            // the buffer size.
            return String(decoded, 0, length)
        }

        private fun decodeMethodName(start: Byte, offset: Short, size: Short): String {
            // Each unit of size adds four characters, so size 0 gives 1 and size 2 gives 9.
            val length = size * 4 + 1
            var index = 4 - offset * 4
            var value = start * 6 + 108
            val out = ByteArray(length)
            var count = 0
            while (true) {
                // Each output char is the running value cut to a byte and read as 0 to 255.
                out[count++] = value.toByte()
                // The length check comes before the next table read, so a one-character name reads
                // no table bytes.
                if (count == length) {
                    return String(CharArray(length) { (out[it].toInt() and 0xFF).toChar() })
                }
                value += methodNameBytes[index]
                index++
            }
        }
    }
}
