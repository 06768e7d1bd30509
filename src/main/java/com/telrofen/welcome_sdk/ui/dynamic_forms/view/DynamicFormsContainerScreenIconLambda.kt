/*
 * Shows a filled Close icon in Compose, with a content description that decodeString builds at
 * runtime. decodeString first makes a character table by sending each char of charTable through a
 * method found by reflection. It then gets an integer key by invoking a second such method on
 * seed. Finally it fills the output in reverse order from one of three inputs, chosen by
 * useReverseB and then useReverseA. Each found Method is cached in CommonConfigBuilder.methodCache
 * under a fixed integer key, so each lookup runs once. decodeBytesToString supplies the method
 * names passed to getMethod.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

/**
 * Has no instance state; all shared state lives in the companion, so every instance draws the same
 * icon.
 */
internal class DynamicFormsContainerScreenIconLambda {

    @Composable
    operator fun invoke() {
        val step = primaryCounter + 53
        secondaryCounter = step % 128
        val close = Icons.Filled.Close
        // MeasureSpec.getMode(0) gives the UNSPECIFIED mode, which is 0, so the offset added to
        // each decoded input value is 127.
        val tableOffset = View.MeasureSpec.getMode(0) + 127
        // One-slot array that acts as an out parameter; each normal return from decodeString
        // writes a value to slot 0.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(null, null, "", tableOffset, decoded)
        // The cast holds because every branch of decodeString stores a String; intern returns the
        // pooled copy of equal text.
        Icon(imageVector = close, contentDescription = (decoded[0] as String).intern())
    }

    companion object {
        /**
         * Signed deltas read one at a time by decodeBytesToString; each byte after the first
         * output byte uses up one entry.
         */
        private var decodeTable: ByteArray? = byteArrayOf()
        private var decodeSeed: Int = 200
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 1
        /**
         * Base characters. When this is non-null, decodeString maps a copy through a found method
         * and leaves this array unchanged.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Argument passed to the method cached under 1504177578; its Int result is subtracted from
         * every output char code.
         */
        private var seed: Int = 1317680185
        /**
         * Chooses the branch with useReverseB: that one is tested first, so byte input wins when
         * both flags are true, and int input is used only when both are false.
         */
        private var useReverseA: Boolean = true
        private var useReverseB: Boolean = true

        /**
         * Shared instance, created when the companion is first initialised.
         */
        val instance: DynamicFormsContainerScreenIconLambda =
            DynamicFormsContainerScreenIconLambda()

        init {
            val step = primaryCounter + 73
            secondaryCounter = step % 128
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(key: String?, intKeys: IntArray?, encoded: String?, offset: Int, out: Array<Any?>) {
            // Stays null when encoded is null; the byte branch then fails at its !! check.
            var bytes: ByteArray? = null
            if (encoded != null) {
                val step = stateA + 59
                stateB = step % 128
                if (step % 2 == 0) {
                    encoded.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = encoded.toByteArray(Charsets.ISO_8859_1)
                val nextStep = stateB + 77
                stateA = nextStep % 128
            }

            // Null when key is null; only the useReverseA branch dereferences it.
            val keyChars = key?.toCharArray()
            // Cursor holding index and length. The step method receives it as both arguments and
            // advances index in two of the loops.
            val tmpArr1 = DecodeCursor()
            var table = charTable

            // When charTable is null, table stays null and every branch fails at table!!.
            if (table != null) {
                val length = table.size
                val dynTable = CharArray(length)
                for (index in 0 until length) {
                    val c = table[index]
                    val charValue = try {
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            // On a cache miss, the class comes from resolveClass with three values
                            // computed at runtime, and the method found is stored for later calls.
                            val cls = CommonConfigBuilder.resolveClass(
                                41 - Drawable.resolveOpacity(0, 0),
                                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 3611
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b + 1).toByte()
                            // With lengthSeed 0, decodeBytesToString returns a one-character name
                            // without reading decodeTable.
                            method = cls.getMethod(decodeBytesToString(b, b1, (b1 - 1).toByte()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause of a reflective failure, such as the target's own
                        // exception, and otherwise rethrows the error as it is.
                        throw e.cause ?: e
                    }
                    dynTable[index] = charValue
                }
                table = dynTable
            }

            val tableKey = try {
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    // The first argument is 68 minus the sign of the CPU time, worked out by hand
                    // as -1, 0 or 1.
                    val cls = CommonConfigBuilder.resolveClass(
                        68 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        View.combineMeasuredStates(0, 0).toChar(),
                        KeyEvent.keyCodeFromString("") + 1926
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b + 2).toByte()
                    method = cls.getMethod(decodeBytesToString(b, b1, (b1 - 2).toByte()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            when {
                useReverseB -> {
                    tmpArr1.length = bytes!!.size
                    val sb0 = CharArray(tmpArr1.length)
                    tmpArr1.index = 0
                    // tmpArr1.index is moved forward by the resolved method
                    while (tmpArr1.index < tmpArr1.length) {
                        // Output index i reads input length-1-i, so with 3 bytes, index 0 reads
                        // bytes[2]. Bytes are signed: 0xC8 becomes -56, and -56 + 127 = 71 picks
                        // table[71].
                        sb0[tmpArr1.index] = (table!![bytes[tmpArr1.length - 1 - tmpArr1.index] + offset].code - tableKey).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val classIndex = 34 - ((Process.getThreadPriority(0) + 20) shr 6)
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val cls = CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 2646
                                ) as Class<*>
                                val b: Byte = 0
                                val b1 = b
                                // All three seeds are 0, which yields a one-character name; the
                                // method takes two Object parameters.
                                method = cls.getMethod(decodeBytesToString(b, b1, b1), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, tmpArr1, tmpArr1)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(sb0)
                }

                useReverseA -> {
                    tmpArr1.length = keyChars!!.size
                    val sb1 = CharArray(tmpArr1.length)
                    tmpArr1.index = 0
                    // tmpArr1.index is moved forward by the resolved method
                    while (tmpArr1.index < tmpArr1.length) {
                        // Here the offset is subtracted from each key char code before indexing
                        // table, not added.
                        sb1[tmpArr1.index] = (table!![keyChars[tmpArr1.length - 1 - tmpArr1.index].code - offset].code - tableKey).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val classIndex = 34 - KeyEvent.getDeadChar(0, 0)
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val cls = CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                                    2646 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                val b: Byte = 0
                                val b1 = b
                                method = cls.getMethod(decodeBytesToString(b, b1, b1), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, tmpArr1, tmpArr1)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(sb1)
                }

                else -> {
                    tmpArr1.length = intKeys!!.size
                    val sb2 = CharArray(tmpArr1.length)
                    tmpArr1.index = 0
                    while (tmpArr1.index < tmpArr1.length) {
                        // Unlike the other loops, this one advances the cursor itself instead of
                        // calling the step method.
                        sb2[tmpArr1.index] = (table!![intKeys[tmpArr1.length - 1 - tmpArr1.index] - offset].code - tableKey).toChar()
                        tmpArr1.index++
                    }
                    out[0] = String(sb2)
                }
            }
        }

        /**
         * Builds lengthSeed*3+1 bytes. With a non-null table, the first byte is 121-valueSeed, and
         * each later byte is the previous value minus the next table byte, starting at
         * 4-4*offsetSeed. For example, lengthSeed 1 gives 4 bytes and reads table[4] to table[6].
         */
        private fun decodeBytesToString(offsetSeed: Byte, valueSeed: Byte, lengthSeed: Byte): String {
            val lastIndex = lengthSeed * 3
            val table = decodeTable
            var tablePos = 4 - offsetSeed * 4
            var current = 121 - valueSeed
            val result = ByteArray(lastIndex + 1)
            var pos: Int
            if (table == null) {
                // With no table, the first byte becomes lastIndex minus the start position; any
                // further byte then fails at table!!.
                val nextPos = tablePos + 1
                pos = 0
                current = -tablePos + lastIndex
                tablePos = nextPos
            } else {
                pos = 0
            }

            while (true) {
                // toByte keeps only the low 8 bits, and ISO-8859-1 maps each byte to one char in
                // 0–255.
                result[pos] = current.toByte()
                if (pos == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }

                pos++
                val delta = table!![tablePos]
                tablePos++
                current = -delta + current
            }
        }
    }
}
