/*
 * A per-module callback that writes a debug line made of a run-time-decoded prefix followed by the
 * ScreenRecordModule it was built with. The prefix comes from the companion's decode. decode first
 * remaps every char of charTable through one reflectively found method, takes a shift from
 * another, then reads its input from last to first. Each input value, moved by offset, indexes the
 * remapped table, and the shift is subtracted from the char found there. Reflective Method objects
 * are kept in CommonConfigBuilder.methodCache and named through methodName, while the companion's
 * counters and tables are shared by every instance and must be set up by its init before decode
 * runs.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.CharDecoderState

import com.telrofen.welcome_sdk.modules.ScreenRecordModule

import java.lang.reflect.Method

import timber.log.Timber

/**
 * Built by AwaitVideoUploadStartForModuleMapper and passed as the success handler of the
 * upload-started Single, so it runs once that Single emits.
 */
internal class AwaitVideoUploadStartForModuleItem(private val module: ScreenRecordModule) : Function1<Boolean, Unit> {

    /**
     * The Boolean from the Single is not used; only the module is logged.
     */
    override fun invoke(started: Boolean) {
        val check = guardA + 83
        guardB = check % 128
        logModule()
        val check2 = guardA + 117
        guardB = check2 % 128
    }

    private fun logModule() {
        val current = module
        // The capacity of 52 is only a sizing hint; decode is given only a bytes argument, and
        // Color.red(0) is 0, so the offset is 127.
        Timber.d(StringBuilder(52).append(decode(null, null, "", 127 - Color.red(0)).intern()).append(current).toString())
        val check = guardB + 43
        guardA = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Bytes read by methodName to build method names; null changes how the first byte is
         * derived.
         */
        private var stringBytes: ByteArray? = null
        private var stringKeyLength: Int = 0
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        private var guardA: Int = 0
        private var guardB: Int = 1
        /**
         * Table that decode indexes; it is remapped into a local copy on each call, so this field
         * itself is left as set.
         */
        private var charTable: CharArray? = null
        /**
         * Seed passed to a reflective method that returns the shift subtracted from every table
         * char.
         */
        private var tableShift: Int = 0
        /**
         * Mode flags checked in decode; the bytes path is tested first, so while both are true it
         * is the one taken.
         */
        private var decodeFromChars: Boolean = false
        private var decodeFromBytes: Boolean = false

        /**
         * Sets the table, the shift seed and both flags before any instance can call decode.
         */
        init {
            initMethodNameBytes()
            decodeState = 0
            decodeStep = 1
            guardA = 0
            guardB = 1
            charTable = charArrayOf()
            tableShift = 1317680274
            decodeFromChars = true
            decodeFromBytes = true
        }

        /**
         * Decodes an obfuscated string by looking its characters up in [charTable], which is remapped through
         * reflectively resolved methods first.
         */
        private fun decode(chars: String?, indices: IntArray?, bytes: String?, offset: Int): String {
            // ISO_8859_1 turns each char of the string into one byte; the bytes are signed, so
            // each later comes out as -128..127 before offset is added.
            val source = bytes?.toByteArray(Charsets.ISO_8859_1)
            var sourceChars: CharArray? = null
            // The parity test below also advances decodeState; only the char path copies this
            // string into an array.
            if (chars != null) {
                val check = decodeStep + 119
                decodeState = check % 128
                if (check % 2 != 0) {
                    chars.toCharArray()
                    throw NullPointerException()
                }
                sourceChars = chars.toCharArray()
            }
            // Carries the index and length for the byte and char loops, which rely on a reflective
            // step to move index forward.
            val state = CharDecoderState()
            var table = charTable
            // When charTable is null the remap is skipped and the table stays null.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                // Each table char is replaced by the Char the reflective method returns for its
                // code, producing a fresh table for this call only.
                for (i in 0 until length) {
                    val check = decodeState + 65
                    decodeStep = check % 128
                    val c = table[i]
                    mapped[i] = try {
                        val args = arrayOf<Any?>(c.code)
                        var method = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = CommonConfigBuilder.resolveClass(Color.blue(0) + 41,
                                ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                                3611 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                            method = type.getMethod(methodName(-1, 1, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            val shiftSeed = tableShift
            // The shift is computed once per decode and applied to every output char.
            val shift: Int = try {
                val args = arrayOf<Any?>(shiftSeed)
                var method = CommonConfigBuilder.methodCache[1504177578]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 67,
                        (android.os.Process.myPid() shr 22).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1926) as Class<*>
                    method = type.getMethod(methodName(-1, 0, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[1504177578] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeFromBytes) {
                state.length = source!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val check = decodeState + 85
                    decodeStep = check % 128
                    // Reads source from the end, so the output is reversed: with length 3, index 0
                    // reads source[2] and index 2 reads source[0]; the byte plus offset picks the
                    // table entry.
                    out[state.index] = (table!![source[state.length - 1 - state.index] + offset].code - shift).toChar()
                    // Passing the state twice to this step is what moves state.index on; without
                    // it the loop would not end.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionChild(0L) + 35,
                                Color.blue(0).toChar(), TextUtils.indexOf("", '0', 0) + 2647) as Class<*>
                            method = type.getMethod(methodName(-1, 2, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val result = String(out)
                val check = decodeState + 67
                decodeStep = check % 128
                return result
            }
            // Char path: same reversed walk, but offset is subtracted from the char code instead
            // of added.
            if (decodeFromChars) {
                val check = decodeStep + 39
                decodeState = check % 128
                state.length = sourceChars!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    out[state.index] = (table!![sourceChars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val type = CommonConfigBuilder.resolveClass(
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33,
                                KeyEvent.normalizeMetaState(0).toChar(),
                                2647 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>
                            method = type.getMethod(methodName(-1, 2, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(out)
            }
            // Fallback path over an int array; it is the only loop here that increments the index
            // itself.
            state.length = indices!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                out[state.index] = (table!![indices[state.length - 1 - state.index] - offset].code - shift).toChar()
                state.index++
            }
            return String(out)
        }

        /**
         * Builds the name of a reflectively looked-up method from [stringBytes].
         */
        private fun methodName(offset: Int, base: Int, lengthSeed: Int): String {
            // The first byte is base + 119; names have 3 * lengthSeed + 1 bytes, and all callers
            // pass 0, so the loop returns after that one byte.
            var value = base + 119
            val length = lengthSeed * 3 + 1
            var index = offset + 4
            val source = stringBytes
            val out = ByteArray(length)
            // Without a source array the first byte is the start index minus the base-derived
            // value.
            if (source == null) {
                value = index - value
            }
            var pos = 0
            while (true) {
                // The index advances before the read, so the first source byte used would be at
                // offset + 5.
                index++
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = source!![index]
                pos = next
                // Each later byte is the previous value minus the next source byte.
                value -= b
            }
        }

        /**
         * Runs first in init so methodName finds its bytes assigned.
         */
        private fun initMethodNameBytes() {
            stringBytes = ByteArray(0)
            stringKeyLength = 109
        }
    }
}
