/*
 * Wraps a view-model method as a one-argument Kotlin function reference, so calling it with a key
 * string forwards that key to the receiver's onDateInputLableClicked. The reference's name and
 * signature strings come from the companion's decoder. The decoder maps every char of encodedChars
 * through a static method found by reflection, copies a slice, and then may mix, rotate, reverse
 * and shift it. Each reflective Method is cached in CommonConfigBuilder.methodCache under a fixed
 * int key, so a lookup runs only on a cache miss. The counters in the companion are static state
 * shared by all instances and kept in 0..127 by the mod 128 updates.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Passes arity 1, the view model as the bound receiver, DynamicFormsViewModel as the owner, two
 * decoded strings for the name and signature, and flags 0 to FunctionReferenceImpl.
 */
internal class DateInputLabelClickHandler(
    viewModel: Any?
) : FunctionReferenceImpl(
    1,
    viewModel,
    DynamicFormsViewModel::class.java,
    run {
        /**
         * The decoder returns nothing, so its result comes back through this one-slot array;
         * interning makes equal decoded strings share one instance.
         */
        val out = arrayOfNulls<Any>(1)
        decodeBase64StringInternal("", intArrayOf(), true, out)
        (out[0] as String).intern()
    },
    run {
        val out = arrayOfNulls<Any>(1)
        decodeBase64StringInternal("", intArrayOf(), true, out)
        (out[0] as String).intern()
    },
    0
), Function1<Any?, Any?> {

    // Entry point used through Function1. A null or non-String argument makes the cast below throw
    // before the view model is reached.
    override fun invoke(p0: Any?): Any? {
        // Every counter update takes a sum modulo 128; with branchSeed at its initial 0 this
        // stores 61.
        branchState = (branchSeed + 61) % 128
        invoke(p0 as String)
        val unit = Unit
        // With branchSeed 0, next is 29, so branchState becomes 29.
        val next = branchSeed + 29
        branchState = next % 128
        if (next % 2 == 0) {
            41 / 0
        }
        return unit
    }

    // Typed overload that does the real work. The receiver must be a DynamicFormsViewModel or the
    // cast throws ClassCastException.
    fun invoke(key: String) {
        // Trace from the initial branchState 1: next is 114, so branchSeed becomes 114, which is
        // even, and control skips the block below and reaches the plain forwarding call.
        val next = branchState + 113
        branchSeed = next % 128
        if (next % 2 != 0) {
            (receiver as DynamicFormsViewModel).onDateInputLableClicked(key)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).onDateInputLableClicked(key)
    }

    // Static state here is shared by every instance and every decode call.
    companion object {
        /**
         * Table read by buildName as per-byte increments; it is set only by initKeys.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        private var decodeSeed: Int = 0
        private var decodeState: Int = 0
        private var branchSeed: Int = 0
        private var branchState: Int = 0
        private var encodedChars: CharArray? = null

        /**
         * initKeys runs first, so keyBytes is in place before any instance construction calls the
         * decoder.
         */
        init {
            initKeys()
            decodeSeed = 0
            decodeState = 1
            branchSeed = 0
            branchState = 1
            encodedChars = charArrayOf()
        }

        /**
         * Exposed as a static method for Java callers; it resets keyBytes and keySeed.
         */
        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 233
        }

        /**
         * Decodes a slice of [encodedChars] described by [params] (start, length, shift, rotation)
         * and stores the resulting string in `out[0]`.
         */
        private fun decodeBase64StringInternal(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // A null input skips the mixing stage; otherwise its bytes decide, per position, which
            // of two combining methods is used.
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val inputBytes = if (input != null) (input as java.lang.String).getBytes("") else null
            // Mutable index shared with a reflective call that advances it during mixing.
            val index = IndexHolder()
            // params must hold at least four entries: slice start, slice length, char shift and
            // rotation amount.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // When encodedChars is null the slice is copied from null and arraycopy throws.
            var source: CharArray? = encodedChars
            if (source != null) {
                decodeState = (decodeSeed + 53) % 128
                val mapped = CharArray(source.size)
                var i = 0
                while (i < source.size) {
                    val char = source[i]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(char.code)
                        // Cache first; on a miss the class and method are resolved once and stored
                        // under the same key for later calls.
                        var method = CommonConfigBuilder.methodCache[-988135443]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                Color.rgb(0, 0, 0) + 16777295,
                                ((Process.myPid() shr 22) + 11005).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1580
                            ) as Class<*>
                            val b: Byte = -1
                            method = cls.getMethod(
                                buildName(b, (b + 1).toByte(), keyBytes!!.size.toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[-988135443] = method
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures from the invoked method in
                        // InvocationTargetException, so rethrowing its cause surfaces the original
                        // exception, falling back to e when there is none.
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                    i++
                    decodeState = (decodeSeed + 91) % 128
                }
                source = mapped
            }
            var outWriter = CharArray(length)
            // Copies source[start, start + length); a slice that runs past the array end throws
            // IndexOutOfBoundsException.
            System.arraycopy(source, start, outWriter, 0, length)
            if (inputBytes != null) {
                decodeState = (decodeSeed + 47) % 128
                val mixed = CharArray(length)
                index.index = 0
                // The first char is combined with code 0; each later char is combined with the
                // previous output char, so every output depends on all earlier ones.
                var previous = '\u0000'
                while (index.index < length) {
                    val next = decodeSeed + 93
                    decodeState = next % 128
                    // The byte value that selects the first method depends on parity: with
                    // decodeSeed 0, next is 93 (odd), so positions whose byte is 1 use the first
                    // method.
                    val matches = if (next % 2 == 0) {
                        inputBytes[index.index] == 0.toByte()
                    } else {
                        inputBytes[index.index] == 1.toByte()
                    }
                    if (matches) {
                        val position = index.index
                        val current = outWriter[index.index]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache[-1513621233]
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    74 - KeyEvent.keyCodeFromString(""),
                                    (30965 - KeyEvent.keyCodeFromString("")).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 371
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-1513621233] = method
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[position] = value
                    } else {
                        val position = index.index
                        val current = outWriter[index.index]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = CommonConfigBuilder.methodCache[-152933715]
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    39 - Gravity.getAbsoluteGravity(0, 0),
                                    (Color.rgb(0, 0, 0) + 16794736).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 1993
                                ) as Class<*>
                                val b: Byte = -1
                                val b1 = (b + 1).toByte()
                                method = cls.getMethod(
                                    buildName(b, b1, b1.toInt()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache[-152933715] = method
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[position] = value
                    }
                    // Chains the freshly produced char into the next position's combination.
                    previous = mixed[index.index]
                    // Advances the index holder
                    try {
                        // Nothing else in this loop changes index.index, so the loop ends only
                        // because this call moves it forward.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = index
                        args[0] = index
                        var method = CommonConfigBuilder.methodCache[656832001]
                        if (method == null) {
                            val classId = 43 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val cls = CommonConfigBuilder.resolveClass(
                                classId,
                                (48504 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                                2071 - TextUtils.indexOf("", '0')
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = cls.getMethod(
                                buildName(b, b1, (b1 + 3).toByte().toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[656832001] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                outWriter = mixed
            }
            // Left rotation by rotation places: length 5, rotation 2 gives rotationPoint 3, and
            // "abcde" becomes "cdeab". A rotation larger than length makes rotationPoint negative
            // and arraycopy throws.
            if (rotation > 0) {
                val tempArray = CharArray(length)
                System.arraycopy(outWriter, 0, tempArray, 0, length)
                val rotationPoint = length - rotation
                System.arraycopy(tempArray, 0, outWriter, rotationPoint, rotation)
                System.arraycopy(tempArray, rotation, outWriter, 0, rotationPoint)
            }
            if (reverse) {
                val reversedArray = CharArray(length)
                index.index = 0
                while (index.index < length) {
                    // The parity of next picks the branch; with decodeState 1 next is 118, which
                    // is even, so the mirror branch below runs.
                    val next = decodeState + 117
                    decodeSeed = next % 128
                    val nextIndex: Int
                    if (next % 2 != 0) {
                        reversedArray[index.index] = outWriter[length / index.index]
                        nextIndex = index.index shr 1
                    } else {
                        // Mirror read: for length 4, positions 0, 1, 2 and 3 take chars 3, 2, 1
                        // and 0.
                        reversedArray[index.index] = outWriter[length - index.index - 1]
                        nextIndex = index.index + 1
                    }
                    index.index = nextIndex
                }
                decodeSeed = (decodeState + 13) % 128
                outWriter = reversedArray
            }
            // Subtracts the shift from every char code, so 'd' (100) with shift 3 becomes 'a'
            // (97).
            if (shift > 0) {
                index.index = 0
                while (index.index < length) {
                    decodeState = (decodeSeed + 115) % 128
                    outWriter[index.index] = outWriter[index.index] - params[2]
                    index.index++
                }
            }
            // The decoded result is handed back to the caller through out[0].
            out[0] = String(outWriter)
        }

        /**
         * Builds a string of 1 - 3 * b1 bytes. The first byte is i + 107, plus the offset when
         * keyBytes is null. Each later byte adds the next keyBytes entry to the running value.
         * With b1 = 0 the name is a single byte and keyBytes is never read.
         */
        private fun buildName(b: Byte, b1: Byte, i: Int): String {
            // Offset is incremented before each table read, so the first entry read is keyBytes[b
            // + 5].
            var offset = b + 4
            val size = 1 - b1 * 3
            var current = i + 107
            val source = keyBytes
            val bytes = ByteArray(size)
            var index: Int
            if (source == null) {
                index = 0
                current = offset + current
            } else {
                index = 0
            }
            while (true) {
                offset++
                bytes[index] = current.toByte()
                if (++index == size) {
                    // Each byte becomes the char with the same low 8 bits
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Running sum: each next byte is the previous value plus one table entry,
                // truncated to 8 bits when stored.
                current += source!![offset]
            }
        }
    }
}
