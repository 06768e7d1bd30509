/*
 * Waits for the first document classification from the model's analyzer event flow, hands it to
 * the model and then cancels the caller's coroutine scope. A companion object holds a reflective
 * string decoder, a helper that builds method-name strings from a byte table, and shared rolling
 * counters that both helpers rewrite on each call. The decoder slices a char table, optionally
 * transforms each char through reflected methods chosen by a per-position flag byte, then applies
 * rotation, reversal and a key subtraction in that order.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderCursor
import java.lang.reflect.Method
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Wraps an IdCaptureViewModel and is invoked like a function to wire up the first-classification
 * handling.
 */
internal class IdCaptureViewModelSendAnalyticsEventForFirstClassification1(private val model: IdCaptureViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // With flipCounterB at its initial 1, entryCount is 84, so flipCounter becomes 84 and the
        // even check lets the call continue; an odd sum would end the call with a
        // NullPointerException.
        val entryCount = flipCounterB + 83
        flipCounter = entryCount.mod(128)
        if (entryCount % 2 != 0) {
            throw NullPointerException()
        }
        // The filter step keeps only DocumentClassified events, so the cast in the map step cannot
        // fail.
        model.documentAnalyzerEvents()
            .filter { it is DocumentAnalysisEvent.DocumentClassified }
            .map { it as DocumentAnalysisEvent.DocumentClassified }
            .collect { classified ->
                model.onFirstClassification(classified)
                // The scope is cancelled right after the model is notified, so when collection
                // runs inside that scope, later classifications never reach onFirstClassification.
                scope.cancel()
            }
    }

    companion object {
        // Decodes an obfuscated string from the char table and stores it in output[0].
        @JvmStatic
        private fun decodeString(encoded: String?, params: IntArray, reversed: Boolean, output: Array<Any?>) {
            var byteArray: ByteArray? = null
            // When encoded is null, byteArray stays null and the per-char transform loop is
            // skipped, leaving just the table slice and the later steps.
            if (encoded != null) {
                rollingIndexA = (rollingIndexB + 33).mod(128)
                byteArray = encoded.toByteArray(Charset.forName("ISO-8859-1"))
            }
            val cursor = DecoderCursor()
            // params holds the slice start, the slice length, the key and the rotation amount, in
            // that order.
            val startIndex = params[0]
            val length = params[1]
            val key = params[2]
            val rotateBy = params[3]

            var charArray: CharArray = try {
                var table = charTable
                if (table != null) {
                    rollingIndexB = (rollingIndexA + 81).mod(128)
                    val decodedTable = CharArray(table.size)
                    for (i in table.indices) {
                        rollingIndexB = (rollingIndexA + 13).mod(128)
                        val c = table[i]
                        // The reflected Method is looked up once, stored in the shared cache under
                        // this integer key, and reused on every later character and call.
                        var tableMethod = CommonConfigBuilder.methodCache[-988135443]
                        if (tableMethod == null) {
                            val tableClass = CommonConfigBuilder.resolveClass(
                                79 - Drawable.resolveOpacity(0, 0),
                                (Color.blue(0) + 11005).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1579
                            ) as Class<*>
                            tableMethod = tableClass.getMethod(
                                expandTableString(0, 0, decodeTable!!.size.toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, tableMethod)
                        }
                        // Each table char is mapped through the reflected static method, which
                        // takes the char code and returns a Char, so the slice below reads from
                        // the mapped table.
                        decodedTable[i] = (tableMethod as Method).invoke(null, c.code) as Char
                    }
                    table = decodedTable
                }

                var slicedCharArray = CharArray(length)
                // The slice runs from startIndex to startIndex + length, so that range must lie
                // inside the table or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(table, startIndex, slicedCharArray, 0, length)

                if (byteArray != null) {
                    val resultCharArray = CharArray(length)
                    cursor.position = 0
                    var prevChar = '\u0000'

                    while (cursor.position < length) {
                        rollingIndexB = (rollingIndexA + 51).mod(128)
                        // A flag byte of 1 at the current position selects one reflected
                        // transform, and any other value selects the second; both receive the
                        // current char code and the previous output char.
                        if (byteArray[cursor.position].toInt() == 1) {
                            val index = cursor.position
                            val current = slicedCharArray[cursor.position]
                            var flagMethod = CommonConfigBuilder.methodCache[-1513621233]
                            if (flagMethod == null) {
                                flagMethod = (CommonConfigBuilder.resolveClass(
                                    74 - TextUtils.indexOf("", "", 0, 0),
                                    (30965 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                    371 - TextUtils.getTrimmedLength("")
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, flagMethod)
                            }
                            resultCharArray[index] = (flagMethod as Method).invoke(null, current.code, prevChar.code) as Char
                        } else {
                            val index = cursor.position
                            val current = slicedCharArray[cursor.position]
                            var plainMethod = CommonConfigBuilder.methodCache[-152933715]
                            if (plainMethod == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val plainClass = CommonConfigBuilder.resolveClass(
                                    39 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                    (View.MeasureSpec.getSize(0) + 17520).toChar(),
                                    1992 - TextUtils.indexOf("", '0', 0, 0)
                                ) as Class<*>
                                plainMethod = plainClass.getMethod(
                                    expandTableString(0, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, plainMethod)
                            }
                            resultCharArray[index] = (plainMethod as Method).invoke(null, current.code, prevChar.code) as Char
                        }
                        prevChar = resultCharArray[cursor.position]

                        // Advances the cursor position
                        var stepMethod = CommonConfigBuilder.methodCache[656832001]
                        if (stepMethod == null) {
                            val classIndex = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43
                            val classKey = (48504 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val stepClass = CommonConfigBuilder.resolveClass(
                                classIndex,
                                classKey,
                                2072 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            stepMethod = stepClass.getMethod(expandTableString(0, 0, 3), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(656832001, stepMethod)
                        }
                        (stepMethod as Method).invoke(null, cursor, cursor)
                    }

                    slicedCharArray = resultCharArray
                }
                slicedCharArray
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method in
                // InvocationTargetException, so the cause is rethrown to surface the underlying
                // exception.
                throw e.cause ?: e
            }

            // Rotates left by rotateBy: with length 5 and rotateBy 2, "abcde" becomes "cdeab",
            // because temp[2..5) goes to the front and temp[0..2) goes to the tail.
            if (rotateBy > 0) {
                val tempCharArray = CharArray(length)
                charArray.copyInto(tempCharArray, 0, 0, length)
                val tailStart = length - rotateBy
                tempCharArray.copyInto(charArray, tailStart, 0, rotateBy)
                tempCharArray.copyInto(charArray, 0, rotateBy, length)
            }

            // Reversal runs after rotation, so the two steps do not commute; "cdeab" reversed
            // gives "baedc".
            if (reversed) {
                val reversedCharArray = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    rollingIndexB = (rollingIndexA + 107).mod(128)
                    reversedCharArray[cursor.position] = charArray[length - cursor.position - 1]
                    cursor.position = cursor.position + 1
                }
                charArray = reversedCharArray
            }

            // Only a positive key takes effect; it is subtracted from every char code, so 'd'
            // (100) with key 3 becomes 'a' (97).
            if (key > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    charArray[cursor.position] = (charArray[cursor.position].code - params[2]).toChar()
                    cursor.position = cursor.position + 1
                }
            }

            val decoded = String(charArray)
            val exitCount = rollingIndexA + 63
            rollingIndexB = exitCount.mod(128)
            // The result is written to output[0] only when exitCount is odd; an even value throws
            // NullPointerException, leaving output unchanged.
            if (exitCount % 2 == 0) {
                throw NullPointerException()
            }
            output[0] = decoded
        }

        /**
         * These counters are shared by every call to the companion helpers and rewritten with mod
         * 128 arithmetic, so each stays in the range 0 to 127 once assigned.
         */
        private var rollingIndexA = 0
        private var rollingIndexB = 1
        private var flipCounter = 0
        private var flipCounterB = 1

        private const val decodeSeed = 137
        /**
         * charTable feeds the slice in decodeString, and decodeTable supplies the running-sum
         * increments in expandTableString.
         */
        private var charTable: CharArray? = charArrayOf()
        private var decodeTable: ByteArray? = byteArrayOf()

        // Builds a method name from the decode table; each char is the low byte of the running sum.
        @JvmStatic
        private fun expandTableString(offsetVal: Byte, stepVal: Byte, seedVal: Int): String {
            // Produces stepVal * 3 + 1 chars: the first is the low byte of seedVal + 107, and each
            // next one adds the decodeTable entry starting at index 4 - offsetVal * 3. With
            // offsetVal and stepVal both 0, the loop breaks at once and the result is the single
            // char with code seedVal + 107, for example 110 for seed 3.
            var offsetIndex = 4 - (offsetVal * 3)
            val table = decodeTable
            var currentCode = seedVal + 107
            val count = stepVal * 3
            val resultBytes = ByteArray(count + 1)
            var bytePosition = 0
            // With no decode table, the starting code becomes offsetIndex + count, and offsetIndex
            // moves one place forward.
            if (table == null) {
                currentCode = offsetIndex++ + count
            }
            while (true) {
                resultBytes[bytePosition] = currentCode.toByte()
                if (bytePosition == count) {
                    break
                }
                bytePosition++
                currentCode += table!![offsetIndex]
                offsetIndex++
            }
            // Masking each byte with 0xff maps it to a char code from 0 to 255 instead of a
            // negative value.
            return String(CharArray(resultBytes.size) { (resultBytes[it].toInt() and 0xff).toChar() })
        }
    }
}
