/*
 * Receives a CURP validation result as an untyped callback argument, logs it, and routes it by
 * result code. Successes go to the consumer, errors and cancellations go to the listener, and the
 * welcome object's module disposables are cleared once the flow ends. The log format string is not
 * a literal: handleResult asks the companion's decryptString to build it into a one-slot array
 * first. decryptString maps a byte, char or int source through a key, and it transforms the key
 * characters and a shift value with static methods that it finds by reflection and caches in
 * CommonConfigBuilder.methodCache under fixed ids. Static counters in the companion are shared by
 * every handler instance and advanced on each call.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.util.Consumer
import com.telrofen.welcome_sdk.listeners.BaseListener
import com.telrofen.welcome_sdk.results.CurpValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements Function1 so the handler can be passed wherever a one-argument Kotlin function
 * returning Unit is expected. All three collaborators are held for the handler's lifetime and used
 * only from handleResult.
 */
internal class CurpValidationHandler(
    private val consumer: Consumer<CurpValidationResult>,
    private val welcome: IncodeWelcome,
    private val listener: BaseListener
) : Function1<Any?, Unit> {
    /**
     * Entry point for the callback; all real work happens in handleResult, and the counter updates
     * around it only touch shared companion state.
     */
    override fun invoke(result: Any?) {
        // Counter arithmetic is reduced mod 128, so handlerFlowCounter stays in 0..127. With
        // handlerFlowStep at its initial 1, round is 104, the counter becomes 104 and parity is 0.
        val round = handlerFlowStep + 103
        handlerFlowCounter = round % 128
        val parity = round % 2
        // The unchecked cast means a null or non-CurpValidationResult argument fails here before
        // anything is logged or dispatched.
        handleResult(result as CurpValidationResult)
        if (parity != 0) {
            91 / 0
        }
        // Reads handlerFlowStep again, which handleResult may have changed in its error branch, so
        // this value depends on which result code was just handled.
        val nextRound = handlerFlowStep + 115
        handlerFlowCounter = nextRound % 128
        if (nextRound % 2 != 0) {
            30 / 0
        }
    }

    /**
     * A method that handles the result of the curp validation.
     */
    private fun handleResult(result: CurpValidationResult) {
        // getMaximumFlingVelocity is a static int, and any value below 65536 shifts down to 0,
        // which gives an offset of 127 for the decoder.
        val offset = 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        // decryptString returns its output through the first slot of this array rather than as a
        // return value.
        val message = arrayOfNulls<Any>(1)
        decryptString(null, null, "", offset, message)
        // The decoded text is the Timber format string and the result is its only argument, so the
        // format must hold at most one placeholder that accepts the result object. intern() reuses
        // the pooled copy of the string.
        Timber.d((message[0] as String).intern(), result)
        when (result.resultCode) {
            ResultCode.SUCCESS -> {
                consumer.accept(result)
                // Only a final attempt clears the module's composite; a success on an earlier
                // attempt leaves its subscriptions in place after the consumer has been notified.
                if (result.isFinalAttempt) {
                    welcome.moduleCompositeDisposable.clear()
                }
            }

            ResultCode.ERROR -> {
                // The listener gets an error object that welcome.getResultError builds from the
                // result, not the raw result, and this happens before the subscriptions are
                // cleared.
                listener.onError(welcome.getResultError(result))
                welcome.moduleCompositeDisposable.clear()
                // Feeds handlerFlowStep from the counter written in invoke, so the next round
                // computed in invoke depends on this error branch having run.
                val round = handlerFlowCounter + 67
                handlerFlowStep = round % 128
                if (round % 2 == 0) {
                    throw NullPointerException()
                }
            }

            // Cancellation also ends the flow, so the listener is told first and then the module
            // subscriptions are cleared.
            ResultCode.USER_CANCELLED -> {
                listener.onUserCancelled()
                welcome.moduleCompositeDisposable.clear()
            }

            else -> {}
        }
    }

    /**
     * Companion state is static and shared by every handler, so all instances advance the same
     * counters and use the same cipher data.
     */
    companion object {
        private var cipherBytes: ByteArray? = null
        private var cipherSeed = 0

        /**
         * Initializers and init blocks run in source order, so this block must stay below
         * cipherBytes and cipherSeed; above them, their own null and 0 initializers would
         * overwrite what initCipherData set.
         */
        init {
            initCipherData()
        }

        // Counters that steer which branch the string decoder and the handler take.
        private var decryptFlowIndex = 0
        /**
         * Every update reduces these by mod 128, which keeps all four counters in 0..127; the Step
         * values start at 1 and the others at 0.
         */
        private var decryptFlowStep = 1
        private var handlerFlowCounter = 0
        private var handlerFlowStep = 1

        private var keyChars: CharArray? = charArrayOf()
        /**
         * Passed as the single int argument to the reflected method that yields decryptString's
         * shift.
         */
        private val mixSeed = 1317680311

        /**
         * decryptString checks modeOne first and returns from that branch, so with both flags set
         * the byte source decides the output.
         */
        private val modeTwo = true
        private val modeOne = true

        /**
         * Sets the cipher state that decodeName reads; it runs once, when the companion is
         * initialized.
         */
        private fun initCipherData() {
            cipherBytes = byteArrayOf()
            cipherSeed = 226
        }

        // Builds a method name from the cipher bytes, one byte per character.
        private fun decodeName(offset: Int, key: Short, base: Int): String {
            val doubled = offset * 2
            var value = key + 119
            var index = base + 4
            val source = cipherBytes
            val bytesArr = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            // When the cipher bytes are null, value is additionally offset by index; after
            // companion init they are non-null, so this path is skipped.
            if (source == null) {
                value += index
            }

            while (true) {
                index++
                bytesArr[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    val charArray = CharArray(bytesArr.size)
                    var charArrayCount = 0

                    while (charArrayCount < charArray.size) {
                        // Masking with 255 turns the signed byte into 0..255, so every character
                        // lands in the Latin-1 range.
                        charArray[charArrayCount] = (bytesArr[charArrayCount].toInt() and 255).toChar()
                        charArrayCount++
                    }

                    return String(charArray)
                }

                value += source!![index]
                position = next
            }
        }

        /**
         * Decodes an obfuscated string into result[0]; the key characters and the shift
         * are transformed through methods looked up by reflection.
         */
        private fun decryptString(
            charSource: String?,
            intSource: IntArray?,
            byteSource: String?,
            offset: Int,
            result: Array<Any?>
        ) {
            var bytes: ByteArray? = null
            if (byteSource != null) {
                val round = decryptFlowStep + 53
                decryptFlowIndex = round % 128
                // ISO-8859-1 maps each character to exactly one byte, so the byte count equals the
                // string length; characters above 255 become the charset's replacement byte.
                bytes = byteSource.toByteArray(charset("ISO-8859-1"))
            }
            var chars: CharArray? = null
            if (charSource != null) {
                chars = charSource.toCharArray()
                val round = decryptFlowStep + 23
                decryptFlowIndex = round % 128
            }
            // The cursor carries position and length across the loops and is handed to a reflected
            // method, which is what moves position in the byte and char loops.
            val cursor = DecodeCursor()
            var key = keyChars
            if (key != null) {
                val round = decryptFlowStep + 79
                decryptFlowIndex = round % 128
                val length = key.size
                val decodedKey = CharArray(length)
                // Each key character is passed as its int code to a static method that returns a
                // Char, and the results build a new array; keyChars itself is never modified.
                for (index in 0 until length) {
                    val keyChar = key[index]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        // The lookup is cached under a fixed id, so class resolution and getMethod
                        // run only on the first call, and later calls reuse the stored Method.
                        var method: Any? = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val classId = TextUtils.getOffsetAfter("", 0) + 41
                            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val resolved = CommonConfigBuilder.resolveClass(
                                classId,
                                ((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                                3610 - MotionEvent.axisFromString("")
                            ) as Class<*>
                            val nameBase: Byte = 0
                            val nameStep = (nameBase + 1).toByte()
                            method = resolved.getMethod(
                                decodeName(nameBase.toInt(), nameStep.toShort(), (-nameStep).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception, and lookup
                        // failures with no cause are rethrown unchanged.
                        throw e.cause ?: e
                    }
                    decodedKey[index] = charValue
                }
                val nextRound = decryptFlowIndex + 13
                decryptFlowStep = nextRound % 128
                // From here on, every key index reads the transformed copy.
                key = decodedKey
            }
            val seed = mixSeed
            val shift: Int = try {
                val args = arrayOf<Any?>(seed)
                // Same caching scheme as the key transform but under its own id, and the reflected
                // method takes mixSeed and returns the shift as an Int.
                var method: Any? = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val resolved = CommonConfigBuilder.resolveClass(
                        68 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                        1926 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>
                    val nameBase: Byte = 0
                    val nameStep = nameBase
                    method = resolved.getMethod(
                        decodeName(nameBase.toInt(), nameStep.toShort(), (nameStep - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (modeOne) {
                // The byte path requires byteSource to be non-null and fails on the !! otherwise;
                // handleResult always passes a non-null string.
                cursor.length = bytes!!.size
                val processedWithChar = CharArray(cursor.length)
                cursor.position = 0
                // This loop never changes cursor.position itself, so it ends only because the
                // reflected cursor method advances it on every pass.
                while (cursor.position < cursor.length) {
                    val round = decryptFlowIndex + 87
                    decryptFlowStep = round % 128
                    // The counter's parity picks how each output character is computed, so the
                    // counter state left by earlier calls affects this decode.
                    if (round % 2 == 0) {
                        processedWithChar[cursor.position] =
                            (key!![bytes[cursor.length * cursor.position] + offset].code shl shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            // All four cursor-advancing call sites share cache id -1362111163, so
                            // whichever site runs first stores the Method and the other sites
                            // reuse it.
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val resolved = CommonConfigBuilder.resolveClass(
                                    34 - TextUtils.indexOf("", "", 0),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    2645 - ExpandableListView.getPackedPositionChild(0L)
                                ) as Class<*>
                                val nameBase: Byte = 0
                                val nameStep = (nameBase + 2).toByte()
                                method = resolved.getMethod(
                                    decodeName(nameBase.toInt(), nameStep.toShort(), (nameStep - 3).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads the source back to front: with length 3, position 0 takes
                        // bytes[2]. That byte plus offset indexes the key, and the key code minus
                        // the shift becomes the output character.
                        processedWithChar[cursor.position] =
                            (key!![bytes[cursor.length - 1 - cursor.position] + offset].code - shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val resolved = CommonConfigBuilder.resolveClass(
                                    33 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 2646
                                ) as Class<*>
                                val nameBase: Byte = 0
                                val nameStep = (nameBase + 2).toByte()
                                method = resolved.getMethod(
                                    decodeName(nameBase.toInt(), nameStep.toShort(), (nameStep - 3).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Only the filled char array is published, through result[0], and the method
                // returns without reaching the other source paths.
                result[0] = String(processedWithChar)
                return
            }
            if (modeTwo) {
                // The char path requires charSource to be non-null, and like the byte loop it
                // relies on the reflected call to move the cursor.
                cursor.length = chars!!.size
                val resCharProcessed = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    val round = decryptFlowStep + 61
                    decryptFlowIndex = round % 128
                    if (round % 2 != 0) {
                        resCharProcessed[cursor.position] =
                            (key!![chars[cursor.length % cursor.position].code * offset].code ushr shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val resolved = CommonConfigBuilder.resolveClass(
                                    34 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    2646 - Color.red(0)
                                ) as Class<*>
                                val nameBase: Byte = 0
                                val nameStep = (nameBase + 2).toByte()
                                method = resolved.getMethod(
                                    decodeName(nameBase.toInt(), nameStep.toShort(), (nameStep - 3).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        resCharProcessed[cursor.position] =
                            (key!![chars[cursor.length - 1 - cursor.position].code - offset].code - shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val classId = Color.rgb(0, 0, 0) + 16777250
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val resolved = CommonConfigBuilder.resolveClass(
                                    classId,
                                    ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                                    2645 - ImageFormat.getBitsPerPixel(0)
                                ) as Class<*>
                                val nameBase: Byte = 0
                                val nameStep = (nameBase + 2).toByte()
                                method = resolved.getMethod(
                                    decodeName(nameBase.toInt(), nameStep.toShort(), (nameStep - 3).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                result[0] = String(resCharProcessed)
                return
            }
            // The int path is reached only when both flags are false, and it requires intSource to
            // be non-null.
            cursor.length = intSource!!.size
            val pos = CharArray(cursor.length)
            cursor.position = 0
            // Unlike the other loops, this one advances the cursor itself and calls no reflected
            // method. For example, with length 2, the first pass reads intSource[1] minus offset
            // as the key index and stores that key code minus the shift.
            while (cursor.position < cursor.length) {
                pos[cursor.position] =
                    (key!![intSource[cursor.length - 1 - cursor.position] - offset].code - shift).toChar()
                cursor.position++
            }
            result[0] = String(pos)
        }
    }
}
