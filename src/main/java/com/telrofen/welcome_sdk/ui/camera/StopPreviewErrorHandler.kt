/*
 * Handles a Throwable by logging it through Timber with a message built at run time, then running
 * an optional failure callback. decryptString builds that message from its input two chars at a
 * time over 16 rounds, mixing in the companion's fixed char fields. Each round calls helper
 * methods that CommonConfigBuilder loads by reflection and caches in its methodCache under fixed
 * integer keys. decodeString builds those methods' names from the shared stringData bytes.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharPairCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

import kotlin.math.sign

import timber.log.Timber

/**
 * Because this is a (Throwable) -> Unit, it can be passed directly as an error callback; when
 * onFailure is null, the error is only logged.
 */
internal class StopPreviewErrorHandler(private val onFailure: Runnable?) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // This one-slot array acts as an out parameter, since decryptString writes its result into
        // index 0 instead of returning it.
        val decoded = arrayOfNulls<Any>(1)
        decryptString("", 21 - (ViewConfiguration.getEdgeSlop() shr 16), decoded)
        Timber.e(error, (decoded[0] as String).intern())
        // The callback runs only after the log call, so the error is already recorded when it
        // runs.
        onFailure?.run()
    }

    companion object {
        /**
         * decodeString reads these bytes at indexes derived from its own arguments.
         */
        private var stringData: ByteArray? = byteArrayOf()
        /**
         * These chars stay fixed and are mixed into every round: A and C feed the seed
         * expressions, while B and D are passed to the helper method.
         */
        private var axisLetterA = '\uc400'
        private var axisLetterB = '\u2414'
        private var axisLetterC = '\ub9e6'
        private var axisLetterD = '\u25bb'

        // Decodes the input two chars at a time over 16 rounds; the per-round step and the
        // cursor advance are done by helper methods resolved reflectively and cached.
        private fun decryptString(stringToDecrypt: String, length: Int, returnString: Array<Any?>) {
            val inputCharArray = stringToDecrypt.toCharArray()
            val decryptionParameters = CharPairCursor()
            val outputCharArray = CharArray(inputCharArray.size)
            decryptionParameters.position = 0
            val seedArray = CharArray(2)
            // Each pass reads the chars at position and position + 1, so the input length must be
            // even or the second read goes past the end.
            while (decryptionParameters.position < inputCharArray.size) {
                seedArray[0] = inputCharArray[decryptionParameters.position]
                seedArray[1] = inputCharArray[decryptionParameters.position + 1]
                // This accumulator restarts for every pair and drops by 40503 after each round,
                // wrapping as an Int.
                var toDecrypt = 58224
                for (xORPosition in 0..15) {
                    val second = seedArray[1]
                    val first = seedArray[0]
                    // The sum of the first char and the accumulator is XORed with the first char
                    // shifted left by 4 plus a constant char taken from axisLetterC; together with
                    // the ushr 5 value below, this forms the inputs for updating the second char.
                    val calculatedSeed = (first.code + toDecrypt) xor
                            ((first.code shl 4) + (axisLetterC.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val calculatedSeed2 = first.code ushr 5
                    val obtainedLetter = try {
                        // Only a cache miss loads the helper class and resolves the method, so
                        // later rounds and calls skip the reflective lookup.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val helperClass = CommonConfigBuilder.loadHelperClass(
                                    TextUtils.indexOf("", "") + 37,
                                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26629).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 3085) as Class<*>
                            val one: Byte = 1
                            val zero = (one - 1).toByte()
                            // The name comes from decodeString, and the four int parameters must
                            // match the helper's signature or getMethod throws.
                            method = helperClass.getMethod(decodeString(one.toShort(), zero, (zero - 1).toByte()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, second.code, calculatedSeed, calculatedSeed2, axisLetterD.code) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps a failure inside the helper in an
                        // InvocationTargetException, and rethrowing the cause hands the caller the
                        // underlying error.
                        throw t.cause ?: t
                    }
                    // The second char is replaced first, and its new value drives the update of
                    // the first char, so these two steps must stay in this order.
                    seedArray[1] = obtainedLetter
                    val firstAgain = seedArray[0]
                    val calculatedSeedOne = (obtainedLetter.code + toDecrypt) xor
                            ((obtainedLetter.code shl 4) + (axisLetterA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val calculatedSeedTwo = obtainedLetter.code ushr 5
                    val obtainedLetterOne = try {
                        // This lookup uses the same cache key as the first step, so whichever step
                        // misses first fills the entry for both.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val helperClass = CommonConfigBuilder.loadHelperClass(
                                    uptimeMillis.sign + 36,
                                    ((ViewConfiguration.getTapTimeout() shr 16) + 26629).toChar(),
                                    android.os.Process.getGidForName("") + 3086) as Class<*>
                            val one: Byte = 1
                            val zero = (one - 1).toByte()
                            method = helperClass.getMethod(decodeString(one.toShort(), zero, (zero - 1).toByte()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, firstAgain.code, calculatedSeedOne, calculatedSeedTwo, axisLetterB.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    seedArray[0] = obtainedLetterOne
                    toDecrypt -= 40503
                }
                // After 16 rounds, the pair is written back at the same positions it was read
                // from.
                outputCharArray[decryptionParameters.position] = seedArray[0]
                outputCharArray[decryptionParameters.position + 1] = seedArray[1]
                try {
                    // Nothing else in the loop changes position, so the loop ends only if this
                    // helper, given the cursor twice, advances it.
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val classId = 38 - uptimeMillis.sign
                        val classKey = (26629 - TextUtils.getCapsMode("", 0, 0)).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val helperClass = CommonConfigBuilder.loadHelperClass(classId, classKey,
                                3086 - elapsedRealtimeNanos.sign) as Class<*>
                        val zero: Byte = 0
                        // This name also comes from decodeString, here with a zero seed instead of
                        // one.
                        method = helperClass.getMethod(decodeString(zero.toShort(), zero, (zero - 1).toByte()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, decryptionParameters, decryptionParameters)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Only the first length chars are kept, so length must not exceed the input size or
            // the String constructor throws.
            val finalString = java.lang.String(outputCharArray, 0, length).toString()
            returnString[0] = finalString
        }

        /**
         * Builds a string of length * 3 + 1 bytes. The first byte comes from seed, and each later
         * byte subtracts the next stringData byte, starting at index offset + 5. With length 0,
         * indexToEnd is 1, so only the seed byte is written and stringData is never read.
         */
        private fun decodeString(seed: Short, length: Byte, offset: Byte): String {
            val indexToEnd = length * 3 + 1
            var readAxis = 114 - seed * 6
            var readAxisTwo = offset + 4
            val dataToDecode = stringData
            val returnByteArray = ByteArray(indexToEnd)
            var startIndex = 0
            // When stringData is null, the starting value is lowered by readAxisTwo.
            if (dataToDecode == null) {
                readAxis += -readAxisTwo
            }
            while (true) {
                val size = startIndex + 1
                returnByteArray[startIndex] = readAxis.toByte()
                readAxisTwo++
                if (size == indexToEnd) {
                    // The String(byte[], int hibyte) constructor turns each byte into a char whose
                    // high byte is zero.
                    return java.lang.String(returnByteArray, 0).toString()
                }
                // readAxisTwo was already incremented, so each step reads the byte after the
                // previous index.
                readAxis += -dataToDecode!![readAxisTwo]
                startIndex = size
            }
        }
    }
}
