/*
 * Wraps a DynamicFormsViewModel instance as a one-argument function, so it can be passed where a
 * callback taking one value is expected; calling it casts the argument to String and forwards it
 * to hideCountrySelectorDialog on the bound receiver. Each time an instance is constructed, the
 * companion's decode routine computes the name and signature strings handed to
 * FunctionReferenceImpl. That routine maps input code units through a key table and subtracts a
 * shift returned by a reflective helper, reading the input from its last element to its first.
 * Reflective Method lookups are cached in CommonConfigBuilder.methodCache under fixed integer
 * keys, so each one is resolved only once.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DynamicFormsViewModel.hideCountrySelectorDialog]; name and signature are decoded at runtime. */
internal class HideCountrySelectorDialogReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    DynamicFormsViewModel::class.java,
    decodeAt(127 - (ViewConfiguration.getPressedStateDuration() shr 16)),
    decodeAt(127 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)),
    0
), Function1<Any?, Any?> {

    /**
     * Holds the name table, key table, flags and counters shared by every instance. Kotlin runs
     * companion initializers and init blocks in declaration order, so nameBytes is set by
     * initNameTable before the properties declared after the init block are assigned.
     */
    companion object {
        /**
         * Signed byte deltas that decodeName adds one by one to build each character; assigned
         * only by initNameTable.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0

        init {
            initNameTable()
        }

        /**
         * These four counters are advanced on calls and reduced modulo 128; their parity selects
         * between branches in decode and invoke.
         */
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        private var flowState: Int = 0
        private var flowStep: Int = 1
        /**
         * Key table that decode first maps char by char through a reflective helper and then
         * indexes to produce each output character.
         */
        private var keyChars: CharArray? = CharArray(0)
        /**
         * Passed to a reflective Int-to-Int helper, whose result is the shift subtracted from
         * every decoded character.
         */
        private var keyOffset: Int = 1317680370
        /**
         * Together with useByteInput, selects which input decode reads: the byte input if
         * useByteInput is set, otherwise the char input if this flag is set, otherwise the int
         * codes.
         */
        private var useCharInput: Boolean = true
        private var useByteInput: Boolean = true

        /**
         * Calls decode with only a byte input and an offset, reads the String left in the one-slot
         * out array, and interns it so that equal names share one instance.
         */
        private fun decodeAt(offset: Int): String {
            val out = arrayOfNulls<Any>(1)
            decode(null, null, "", offset, out)
            return (out[0] as String).intern()
        }

        /** Builds a reflective method name from the name table. */
        private fun decodeName(start: Int, b: Byte, base: Int): String {
            // The first output byte is 121 minus base, and each later byte adds the next table
            // delta to the running value. Reading starts at 4 - start * 4, and the output length
            // is b * 2 + 1.
            var value = 121 - base
            val length = b * 2 + 1
            var position = 4 - start * 4
            val table = nameBytes
            val result = ByteArray(length)
            var written: Int
            if (table == null) {
                var next = position
                next++
                written = 0
                value = position + value
                position = next
            } else {
                written = 0
            }
            // With b = 0, as at every call site here, the length is 1, so the loop writes one byte
            // and returns before it ever reads the table. ISO-8859-1 turns each byte into exactly
            // one char.
            while (true) {
                val next = written + 1
                result[written] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                written = next
                value = delta + value
            }
        }

        /**
         * Called once from the companion init block, so decodeName reads a table that has already
         * been assigned.
         */
        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 203
        }

        /** Decodes a string through the key table and reflective helpers; the result is stored in out[0]. */
        private fun decode(charInput: String?, codeInput: IntArray?, byteInput: String?, offset: Int, out: Array<Any?>) {
            // ISO-8859-1 gives one byte per character, so the byte array has the same length as
            // the input string and its indices line up with output positions.
            var bytes: ByteArray? = null
            if (byteInput != null) {
                val i1 = decodeStep + 45
                decodeState = i1 % 128
                if (i1 % 2 != 0) {
                    byteInput.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = byteInput.toByteArray(Charsets.ISO_8859_1)
            }
            var chars: CharArray? = null
            if (charInput != null) {
                val i1 = decodeStep + 93
                decodeState = i1 % 128
                if (i1 % 2 != 0) {
                    charInput.toCharArray()
                    throw NullPointerException()
                }
                chars = charInput.toCharArray()
            }
            // Carries index and length between decode and the reflective stepping helper; in the
            // byte and char branches, that helper moves index forward.
            val state = DecodeState()
            var table = keyChars
            // The table is replaced by a mapped copy built from a reflective Int-to-Char helper
            // applied to each char code, while keyChars itself is left unchanged. If keyChars is
            // null, the raw null table is used.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val i2 = decodeStep + 53
                    decodeState = i2 % 128
                    val i3 = i2 % 2
                    val c = table[index]
                    val mappedChar: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        // The method is resolved on the first miss and stored under the same key,
                        // so later iterations and later decode calls skip class resolution and
                        // getMethod.
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 41,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                3611 - Color.alpha(0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = cls.getMethod(decodeName(b.toInt(), b1, (b1 + 1).toByte().toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the helper's exception in InvocationTargetException;
                        // rethrowing its cause lets callers see the original exception, or the
                        // wrapper itself if it has no cause.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            // The shift is computed once per decode call and subtracted from every output
            // character in whichever branch runs.
            val seed = keyOffset
            val shift: Int = try {
                val args = arrayOf<Any?>(seed)
                var method = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val i2 = 67 - KeyEvent.keyCodeFromString("")
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val minVolume = AudioTrack.getMinVolume()
                    val cls = CommonConfigBuilder.resolveClass(
                        i2,
                        ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1926
                    ) as Class<*>
                    val b: Byte = 0
                    val b1: Byte = b
                    method = cls.getMethod(decodeName(b.toInt(), b1, (b1 + 2).toByte().toInt()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The counter's parity sets whether writing starts at output index 0 or 1; with 1,
            // position 0 stays as the zero char.
            if (useByteInput) {
                val i2 = decodeState + 87
                decodeStep = i2 % 128
                val result: CharArray
                if (i2 % 2 == 0) {
                    state.length = bytes!!.size
                    result = CharArray(state.length)
                    state.index = 1
                } else {
                    state.length = bytes!!.size
                    result = CharArray(state.length)
                    state.index = 0
                }
                // The reflective helper advances state.index.
                while (state.index < state.length) {
                    // Output position i takes input element length-1-i, adds offset and uses the
                    // sum as an index into the mapped table. For example, with length 3, index 0
                    // reads bytes[2]. Bytes are signed, so values above 127 enter the sum as
                    // negatives.
                    result[state.index] = table!![bytes!![state.length - 1 - state.index] + offset] - shift
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val i3 = 34 - Color.red(0)
                            val c = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val cls = CommonConfigBuilder.resolveClass(
                                i3,
                                c,
                                2646 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = cls.getMethod(decodeName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val i3 = decodeStep + 55
                    decodeState = i3 % 128
                    val i4 = i3 % 2
                }
                // The result goes into out[0] instead of being returned, and the method exits so
                // that no later branch runs.
                out[0] = String(result)
                return
            }
            // Reached only when useByteInput is false. It uses the same reversed walk over char
            // codes, but subtracts offset instead of adding it.
            if (useCharInput) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val i2 = decodeStep + 13
                    decodeState = i2 % 128
                    if (i2 % 2 != 0) {
                        result[state.index] =
                            (table!![chars!![state.length / 0 % state.index].code % offset].code / shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val i3 = Gravity.getAbsoluteGravity(0, 0) + 34
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val cls = CommonConfigBuilder.resolveClass(
                                    i3,
                                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                                    2646 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                method = cls.getMethod(decodeName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // For example, with length 4 and index 1, this reads chars[2], subtracts
                        // offset from its code to index the table, and then subtracts shift.
                        result[state.index] = table!![chars!![state.length - 1 - state.index].code - offset] - shift
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val i3 = 34 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                val c = (48 - AndroidCharacter.getMirror('0').code).toChar()
                                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val cls = CommonConfigBuilder.resolveClass(
                                    i3,
                                    c,
                                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 2646
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                method = cls.getMethod(decodeName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                out[0] = String(result)
                return
            }
            // Fallback for int codes when neither flag is set; here the loop advances state.index
            // itself instead of through the reflective helper.
            state.length = codeInput!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = table!![codeInput!![state.length - 1 - state.index] - offset] - shift
                state.index++
            }
            out[0] = String(result)
        }
    }

    /**
     * Generic Function1 entry point: the argument must be a non-null String, or the cast throws.
     * After forwarding to invoke(String), the call returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val i = flowState + 71
        flowStep = i % 128
        val i1 = i % 2
        invoke(p1 as String)
        val unit = Unit
        if (i1 == 0) {
            throw NullPointerException()
        }
        val i2 = flowStep + 51
        flowState = i2 % 128
        if (i2 % 2 != 0) {
            val i3 = 55 / 0
        }
        return unit
    }

    /**
     * The receiver comes from FunctionReferenceImpl and is cast to DynamicFormsViewModel at each
     * call, so any other receiver type fails with ClassCastException.
     */
    fun invoke(s: String) {
        val i = flowStep + 47
        flowState = i % 128
        if (i % 2 != 0) {
            (receiver as DynamicFormsViewModel).hideCountrySelectorDialog(s)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).hideCountrySelectorDialog(s)
    }
}
