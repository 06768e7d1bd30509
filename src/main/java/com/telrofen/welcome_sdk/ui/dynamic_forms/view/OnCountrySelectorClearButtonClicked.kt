/*
 * Wraps a view model as a one-argument function reference whose call forwards a String to
 * DynamicFormsViewModel.onCountrySelectorClearButtonClicked and returns Unit. The reference's name
 * and JVM signature are rebuilt at construction time by decodeString, which runs before the
 * superclass constructor gets its arguments. decodeString gets helper methods by reflection
 * through CommonConfigBuilder.findClass and keeps them in CommonConfigBuilder.methodCache under
 * fixed integer keys, so each lookup happens once per process. The companion's init block fills
 * nameKey before any decode runs, and decodeFromInternalStorage reads it to build the reflective
 * method names.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Superclass arguments follow the Kotlin reference layout: arity 1, the bound receiver, the owner
 * class, the name, the signature and flags 0; the receiver given here is what both invoke
 * overloads later cast.
 */
internal class OnCountrySelectorClearButtonClicked(viewModel: Any?) :
    FunctionReferenceImpl(
        1,
        viewModel,
        DynamicFormsViewModel::class.java,
        decodeFunctionName(),
        decodeFunctionSignature(),
        0,
    ),
    Function1<Any?, Any?> {

    /**
     * Generic entry point used when the reference is called as Function1; the cast throws for any
     * argument that is not a String, null included, so the view model only ever receives a real
     * String.
     */
    override fun invoke(p1: Any?): Any? {
        // The invoke counters are kept in 0..127 by the modulo and do not feed into the returned
        // value.
        invokeTock = (invokeTick + 105) % 128
        invoke(p1 as String)
        val unit = Unit
        invokeTock = (invokeTick + 49) % 128
        return unit
    }

    /**
     * Typed overload: it casts the stored receiver, so a receiver that is not a
     * DynamicFormsViewModel fails here with ClassCastException rather than at construction.
     */
    fun invoke(p1: String) {
        invokeTick = (invokeTock + 27) % 128
        (receiver as DynamicFormsViewModel).onCountrySelectorClearButtonClicked(p1)
        invokeTick = (invokeTock + 81) % 128
    }

    companion object {
        /**
         * Key bytes that decodeFromInternalStorage walks to build method names; the init block
         * sets it to an empty, non-null array.
         */
        private var nameKey: ByteArray? = null
        private var nameSeed = 0

        /**
         * Companion initializers run in declaration order, so this block runs after nameKey and
         * nameSeed but before the fields below it get their values.
         */
        init {
            initFromBuildModule()
        }

        private var encodedShorts: ShortArray? = null
        private var decodeTick = 0
        private var decodeTock = 1
        private var invokeTick = 0
        private var invokeTock = 1
        private var indexKey = -661273139
        private var charKey = -524715999
        private var builderKey = 1042626411
        /**
         * Starts as an empty, non-null array, so the `bytes != null` checks in decodeString take
         * their byte-array branches.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()

        // Decodes the referenced function's name.
        private fun decodeFunctionName(): String {
            // Each argument is built from a platform value plus a constant; decodeString consumes
            // the five values in this order as builder seed, xor key, add key, length seed and
            // index seed.
            val builderSeed = (android.os.Process.myPid() shr 22) + 560181613
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // Signum of the thread time minus one: a time of 5 ms gives 1 - 1 = 0, and a time of
            // exactly 0 gives 0 - 1 = -1.
            val xorKey = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toByte()
            val addKey = (-76 - KeyEvent.keyCodeFromString("")).toShort()
            val lengthSeed = (ViewConfiguration.getWindowTouchSlop() shr 8) - 73
            val indexSeed = -942456228 + (ViewConfiguration.getTapTimeout() shr 16)
            val out = arrayOfNulls<Any>(1)
            decodeString(builderSeed, xorKey, addKey, lengthSeed, indexSeed, out)
            // intern returns the pooled instance, so repeated constructions share one name String.
            return (out[0] as String).intern()
        }

        // Decodes the referenced function's JVM signature.
        private fun decodeFunctionSignature(): String {
            // complexToFraction with data 0 yields 0.0, so the signum term is 0 and builderSeed
            // stays at the constant.
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val builderSeed = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 560181613
            val complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val xorKey = (if (complexToFraction1 > 0.0f) 1 else if (complexToFraction1 == 0.0f) 0 else -1).toByte()
            val addKey = (KeyEvent.getModifierMetaStateMask().toByte() + 46).toShort()
            val lengthSeed = Color.red(0) - 73
            val indexSeed = -942456193 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val out = arrayOfNulls<Any>(1)
            decodeString(builderSeed, xorKey, addKey, lengthSeed, indexSeed, out)
            return (out[0] as String).intern()
        }

        /**
         * Builds one String into out[0]: it first gets a length, then produces a first character
         * by reflection, then appends each later character as a delta from the one before it.
         */
        private fun decodeString(
            builderSeed: Int,
            xorKey: Byte,
            addKey: Short,
            lengthSeed: Int,
            indexSeed: Int,
            out: Array<Any?>,
        ) {
            val decodeState = DecodeState()
            val stringBuilder = StringBuilder()
            val lengthKey = charKey
            var length = try {
                // Method lookups are cached under the given key, so findClass and getMethod run
                // only on a cache miss.
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val decodeClass = CommonConfigBuilder.findClass(
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 39,
                        (KeyEvent.normalizeMetaState(0) + 17520).toChar(),
                        1992 - MotionEvent.axisFromString(""),
                    ) as Class<*>
                    val nameByte = 0.toByte()
                    method = decodeClass.getMethod(
                        decodeFromInternalStorage(nameByte, nameByte.toInt(), nameByte.toShort()),
                        Integer.TYPE,
                        Integer.TYPE,
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, lengthSeed, lengthKey) as Int
            } catch (t: Throwable) {
                // Reflection wraps thrown errors in InvocationTargetException; rethrowing the
                // cause gives callers the underlying exception.
                throw t.cause ?: t
            }
            // A length of -1 selects the path that recomputes the length from the encoded arrays.
            val isEncoded = if (length == -1) 1 else 0
            if (isEncoded != 0) {
                val round = decodeTick + 49
                decodeTock = round % 128
                var bytes: ByteArray?
                if (round % 2 == 0) {
                    bytes = encodedBytes
                    val trap = 56 / 0
                } else {
                    bytes = encodedBytes
                }
                // Each byte goes through a reflective one-int method, and the results replace the
                // working copy.
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decodeTock = (decodeTick + 111) % 128
                        val encoded = bytes[index]
                        decoded[index] = try {
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val decodeClass = CommonConfigBuilder.findClass(
                                    TextUtils.getOffsetBefore("", 0) + 79,
                                    (11005 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                    1579 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                ) as Class<*>
                                val nameByte = 0.toByte()
                                method = decodeClass.getMethod(
                                    decodeFromInternalStorage(nameByte, nameByte.toInt(), (nameByte.toInt() or 0x37).toByte().toShort()),
                                    Integer.TYPE,
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, encoded.toInt()) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    decodeTick = (decodeTock + 3) % 128
                    bytes = decoded
                }
                // The recomputed length is one array element with keys added, taken from the byte
                // array when one exists and otherwise from encodedShorts.
                length = if (bytes != null) {
                    val sourceBytes = encodedBytes
                    val key = indexKey
                    val index = try {
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val decodeClass = CommonConfigBuilder.findClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 39,
                                (17520 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                                1993 - View.combineMeasuredStates(0, 0),
                            ) as Class<*>
                            val nameByte = 0.toByte()
                            method = decodeClass.getMethod(
                                decodeFromInternalStorage(nameByte, nameByte.toInt(), nameByte.toShort()),
                                Integer.TYPE,
                                Integer.TYPE,
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, indexSeed, key) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    ((sourceBytes!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                        (charKey.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![indexSeed + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt()].toLong() xor
                        0x8c09094e0b97869L).toInt().toShort() +
                        (charKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, leaving the builder empty so that out[0]
            // becomes an empty String.
            if (length > 0) {
                val round = decodeTock + 71
                decodeTick = round % 128
                val start: Int
                val offset: Int
                // The parity of the counter picks between two formulas for the start index; either
                // way one is added when the encoded path was taken.
                if (round % 2 != 0) {
                    start = (indexSeed ushr length) / 2 + (indexKey.toLong() - 630662916931680361L).toInt()
                    offset = if (isEncoded == 0) 0 else 1
                } else {
                    start = indexSeed + length - 2 + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt()
                    offset = if (isEncoded == 0) 0 else 1
                }
                decodeState.index = start + offset
                val builderKeyValue = builderKey
                // The reflective call fills decodeState.currentChar using the builder seed and
                // builderKey, and returns the same StringBuilder that was passed in.
                val result = try {
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val decodeClass = CommonConfigBuilder.findClass(
                            32 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            TextUtils.indexOf("", "", 0) + 2157,
                        ) as Class<*>
                        val nameByte = 0.toByte()
                        method = decodeClass.getMethod(
                            decodeFromInternalStorage(nameByte, nameByte.toInt(), nameKey!!.size.toByte().toShort()),
                            Any::class.java,
                            Integer.TYPE,
                            Integer.TYPE,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, decodeState, builderSeed, builderKeyValue, stringBuilder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result as StringBuilder).append(decodeState.currentChar)
                // Each later character is built from this one, so previousChar has to be set
                // before the loop starts.
                decodeState.previousChar = decodeState.currentChar
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = decoded
                }
                val hasBytes = if (bytes != null) 1 else 0
                decodeState.step = 1
                // Characters are read from the arrays at descending indices, and step counts how
                // many have been emitted until it reaches length.
                while (decodeState.step < length) {
                    if ((hasBytes xor 1) != 0) {
                        val encoded = (encodedShorts!![decodeState.index--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        // The delta is (encoded + addKey) narrowed and then xored with xorKey; for
                        // example previous 97 with a delta of 2 gives 99.
                        decodeState.currentChar =
                            (decodeState.previousChar + ((encoded + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val encoded = (encodedBytes!![decodeState.index--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        decodeState.currentChar =
                            (decodeState.previousChar + ((encoded + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    }
                    stringBuilder.append(decodeState.currentChar)
                    decodeState.previousChar = decodeState.currentChar
                    decodeState.step++
                }
            }
            // The single-slot array acts as the return channel for the caller.
            out[0] = stringBuilder.toString()
        }

        // Builds a reflection method name from the key bytes; each byte maps to one char.
        private fun decodeFromInternalStorage(lengthUnits: Byte, offsetUnits: Int, seed: Short): String {
            val key = nameKey
            val lastIndex = lengthUnits * 4
            var keyIndex = 4 - offsetUnits * 4
            // With a non-null key the first char code is (seed + 67) masked to 0..255; for example
            // seed 10 gives 77.
            val start = seed + 67
            val bytes = ByteArray(lastIndex + 1)
            var index: Int
            var value: Int
            if (key == null) {
                index = 0
                value = lastIndex + keyIndex++
            } else {
                index = 0
                value = start
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                // The check sits before the key read, so with lastIndex 0 the key array is never
                // indexed and an empty key works.
                if (index == lastIndex) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val keyByte = key!![keyIndex]
                keyIndex++
                index = next
                value = keyByte + value
            }
        }

        /**
         * Called only from the companion init, so nameKey is non-null whenever decodeString reads
         * nameKey!!.size.
         */
        private fun initFromBuildModule() {
            nameKey = byteArrayOf()
            nameSeed = 68
        }
    }
}
