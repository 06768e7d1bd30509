/*
 * Wraps a bound DynamicFormsViewModel as a two-argument Kotlin function reference that forwards a
 * field id and its new text to onPhoneInputTextChanged and returns Unit. Its name and signature
 * are rebuilt at construction by decodeChars, which reads a slice of the cache array. Each char in
 * the slice goes through static helpers found by reflection and memoised in
 * CommonConfigBuilder.methodCache, producing Long values. A second pass narrows those values back
 * to chars. Counters in the companion are shared by all instances and are checked by parity.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DynamicFormsViewModel.onPhoneInputTextChanged
private class DynamicFormsPhoneInputReference(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    DynamicFormsViewModel::class.java,
    decodeName(),
    decodeSignature(),
    0
), Function2<Any?, Any?, Any?> {
    /**
     * Initialised by the first decodeName call in the constructor arguments, so initTable has set
     * decodeTable before any decode runs.
     */
    private companion object {
        var decodeTable: ByteArray? = null
        var tableSeed: Int = 0

        init {
            initTable()
        }

        /**
         * sequenceA and sequenceB are each written from the other mod 128. The parities computed
         * from them in decodeChars do not steer any branch.
         */
        var sequenceA: Int = 0
        var sequenceB: Int = 1
        /**
         * stateTwo starts odd, and the wrapper sets stateOne to stateTwo + 57 mod 128, which is
         * even. The typed call's sum is then odd, and both later sums are odd too, so stateTwo
         * stays odd. As a result, the wrapper's throwing branch and the typed invoke's first
         * branch are not taken.
         */
        var stateOne: Int = 0
        var stateTwo: Int = 1
        /**
         * Source chars for decodeChars; decodeName and decodeSignature each read a consecutive
         * slice of it starting at their offset.
         */
        var cache: CharArray = charArrayOf()
        /**
         * Passed to the mixing helper for every char, together with the char's index and the key.
         */
        var seedValue: Long = -1280554348713222184L

        fun decodeName(): String {
            // Each decode gets a key char, a start offset into cache and a length, all computed
            // from platform API results. The decoded string is interned.
            val key = (Color.rgb(0, 0, 0) + 16842295).toChar()
            val offset = KeyEvent.getMaxKeyCode() shr 16
            val length = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 23
            val out = arrayOfNulls<Any>(1)
            decodeChars(key, offset, length, out)
            return (out[0] as String).intern()
        }

        fun decodeSignature(): String {
            // Same pattern as decodeName, with a different key, offset and length.
            val key = (46220 - TextUtils.indexOf("", "", 0)).toChar()
            val offset = 23 - TextUtils.getTrimmedLength("")
            val length = 62 - KeyEvent.keyCodeFromString("")
            val out = arrayOfNulls<Any>(1)
            decodeChars(key, offset, length, out)
            return (out[0] as String).intern()
        }

        // Decodes `length` chars of the cache starting at `offset` through reflectively resolved helpers; the result goes to out[0]
        fun decodeChars(
            key: Char,
            offset: Int,
            length: Int,
            out: Array<Any?>
        ) {
            // DecodeState carries the loop index. The advance helper invoked with it at the end of
            // each pass is what moves the index forward, since the loop body never changes it.
            val decodeState = DecodeState()
            // One Long is stored per char. A length of 0 skips both passes and yields an empty
            // string.
            val decodeArray = LongArray(length)
            decodeState.index = 0
            val result: CharArray
            try {
                while (decodeState.index < length) {
                    val counter = sequenceA + 43
                    sequenceB = counter % 128
                    val parity = counter % 2
                    val position = decodeState.index
                    // Reads cache at offset + index, so offset + length must stay within cache.
                    val encoded = cache[offset + decodeState.index]

                    // Resolved once by reflection, then reused from methodCache under this key.
                    var lookup: Any? = CommonConfigBuilder.methodCache.get(276083759)
                    if (lookup == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0) + 49,
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            View.MeasureSpec.getMode(0) + 2532
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        lookup = owner.getMethod(decodeString(b.toShort(), b1, b1), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, lookup)
                    }
                    // The first helper maps the char's code to a Long.
                    val charValue = (lookup as Method).invoke(null, encoded.code) as Long

                    val index = decodeState.index.toLong()
                    val seed = seedValue
                    var mixLookup: Any? = CommonConfigBuilder.methodCache.get(-408333954)
                    if (mixLookup == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = CommonConfigBuilder.resolveClass(
                            51 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            Drawable.resolveOpacity(0, 0) + 3217
                        ) as Class<*>
                        val b: Byte = 2
                        val b1 = (b - 2).toByte()
                        mixLookup = owner.getMethod(
                            decodeString(b.toShort(), b1, b1),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-408333954, mixLookup)
                    }
                    // The second helper combines that Long with the char's position, the seed and
                    // the key's code. Its result is kept for the second pass.
                    val mixed = (mixLookup as Method).invoke(null, charValue, index, seed, key.code) as Long
                    decodeArray[position] = mixed

                    var advanceLookup: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                    if (advanceLookup == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            39 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 17520).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1993
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        advanceLookup = owner.getMethod(decodeString(b.toShort(), b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, advanceLookup)
                    }
                    (advanceLookup as Method).invoke(null, decodeState, decodeState)
                }

                // Second pass: the index is reset to 0, and each Long is narrowed to Int and then
                // to Char, so only the low 16 bits survive. For example, 0x10041 becomes 0x0041.
                result = CharArray(length)
                decodeState.index = 0
                while (decodeState.index < length) {
                    result[decodeState.index] = decodeArray[decodeState.index].toInt().toChar()

                    // Uses the same cache key as the first pass, so once at least one char has
                    // been processed, the advance method resolved there is reused.
                    var advanceLookup: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                    if (advanceLookup == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = CommonConfigBuilder.resolveClass(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 38,
                            (17521 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            1993 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        advanceLookup = owner.getMethod(decodeString(b.toShort(), b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, advanceLookup)
                    }
                    (advanceLookup as Method).invoke(null, decodeState, decodeState)
                }
            } catch (e: Throwable) {
                // Rethrows the cause that Method.invoke wraps around a helper's exception.
                // Exceptions without a cause are rethrown unchanged.
                throw e.cause ?: e
            }

            val text = String(result)
            val counter = sequenceB + 117
            sequenceA = counter % 128
            val parity = counter % 2
            out[0] = text
        }

        /**
         * Builds a Latin-1 string of 1 - size * 4 bytes. The first byte is base + 97, and each
         * next byte adds the following decodeTable entry, read from index 4 - start * 2 onward.
         * Every call here passes size 0, so it returns a single byte without reading the table.
         */
        fun decodeString(base: Short, start: Byte, size: Byte): String {
            var value = base + 97
            val table = decodeTable
            var tableIndex = 3 - start * 2
            val scaled = size * 4
            val ptr = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            if (table == null) {
                value = tableIndex + last
                position = -1
            }

            while (true) {
                position++
                tableIndex++
                ptr[position] = value.toByte()
                if (position == last) {
                    return String(ptr, Charsets.ISO_8859_1)
                }
                value += table!![tableIndex]
            }
        }

        /**
         * Runs from the companion's init block, before any decode call.
         */
        fun initTable() {
            decodeTable = byteArrayOf()
            tableSeed = 109
        }
    }

    /**
     * Function2 entry point: casts both arguments to String, so a null or non-String argument
     * throws. It then calls the typed invoke and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val counter = stateTwo + 57
        stateOne = counter % 128
        val parity = counter % 2
        invoke(p1 as String, p2 as String)
        val unit = Unit
        val next = stateOne + 25
        stateTwo = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * Both branches forward the same arguments to the bound receiver. Which branch runs depends on
     * the parity of stateOne + 113.
     */
    fun invoke(fieldId: String, text: String) {
        val counter = stateOne + 113
        stateTwo = counter % 128
        if (counter % 2 == 0) {
            (receiver as DynamicFormsViewModel).onPhoneInputTextChanged(fieldId, text)
            val quotient = 47 / 0
        } else {
            (receiver as DynamicFormsViewModel).onPhoneInputTextChanged(fieldId, text)
        }
        // Updates stateTwo from stateOne once more; the parity computed here is not used.
        val next = stateOne + 5
        stateTwo = next % 128
        val parity = next % 2
    }
}
