/*
 * Pairs two nullable Longs through a two-argument function object. Its reference name and
 * signature come from decodeSetter at initialization. decodeSetter adds a base to each input char
 * and passes it through a reflective two-int method keyed by setterBuildState. A second reflective
 * call advances the index, and optional rotation and reversal follow. Cached Methods sit in
 * CommonConfigBuilder.methodCache, and their names come from setterMethodName reading
 * setterCipherBytes. The counters are stepped modulo 128, and their parity picks branches.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method
import kotlin.Pair
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Index 3 supplies the seed, length and offset for the name lookups. setterMethodName adds the
 * later entries as deltas.
 */
private var setterCipherBytes: ByteArray? = byteArrayOf()

private var setterCipherBase = 138

/**
 * Passed unchanged as the second int argument of every per-char transform.
 */
private var setterBuildState = -778713813

// State counters stepped on every call.
private var setterNextState = 0

/**
 * Written on entry to decodeSetter and again after reversal, always modulo 128.
 */
private var setterStepCounter = 1

/**
 * invoke and pairOf update this and setterValues from each other, so both stay in 0..127.
 */
private var setterState = 0

private var setterValues = 1

@Suppress("MagicNumber")
internal object DelayedOnboardingSetter : FunctionReferenceImpl(2, Pair::class.java, decodeSetterName(),
    decodeSetterSignature(), 0), Function2<Long?, Long?, Any?> {

    init {
        // Trace from setterState 0: step is 11, setterValues becomes 11 and the parity is odd.
        val step = setterState + 11
        setterValues = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(p1: Long?, p2: Long?): Pair<Long?, Long?> {
        // Trace from setterValues 11: step is 72, which is even. pairOf sets setterState to (11 +
        // 19) % 128 = 30, then setterValues becomes (30 + 111) % 128 = 13.
        val step = setterValues + 61
        setterState = step % 128
        if (step % 2 != 0) {
            pairOf(p1, p2)
            throw NullPointerException()
        }
        val pair = pairOf(p1, p2)
        setterValues = (setterState + 111) % 128
        return pair
    }

    /**
     * Wraps both values, nulls included, and advances setterState from setterValues.
     */
    private fun pairOf(p1: Long?, p2: Long?): Pair<Long?, Long?> {
        val pair = Pair(p1, p2)
        setterState = (setterValues + 19) % 128
        return pair
    }
}

// Rebuilds a string from the input: per-character transforms, then rotation and optional reversal.
private fun decodeSetter(flag: Boolean, rotation: Int, count: Int, base: Int, input: String?, output: Array<Any?>) {
    val entry = setterNextState + 63
    setterStepCounter = entry % 128
    // Input must hold at least count chars, because each index below count is read.
    val bytes = input?.toCharArray()
    val bufferMap = CipherState()
    var copy = CharArray(count)
    bufferMap.index = 0
    while (bufferMap.index < count) {
        bufferMap.current = bytes!![bufferMap.index]
        // The base is added before the transform. For example, base 208 and char code 10 give 218.
        copy[bufferMap.index] = (base + bufferMap.current.code).toChar()
        val at = bufferMap.index
        val current = copy[at]
        val key = setterBuildState
        val charValue = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = key
            args[0] = current.code
            // The lookup runs only when key 597457832 is missing from the cache. Its name
            // arguments come from setterCipherBytes[3].
            var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
            if (method == null) {
                val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 45
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val owner = CommonConfigBuilder.resolveClass(first,
                    ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 9460).toChar(),
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2396) as Class<*>
                val b = setterCipherBytes!![3]
                val b1 = b
                method = owner.getMethod(setterMethodName(b1.toShort(), (b1 + 1).toByte().toShort(), (-b).toByte()),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                CommonConfigBuilder.methodCache.put(597457832, method)
            }
            (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        copy[at] = charValue
        // This call is the only thing in the loop that moves bufferMap.index, so the loop ends
        // only through it.
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = bufferMap
            args[0] = bufferMap
            var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
            if (method == null) {
                val owner = CommonConfigBuilder.resolveClass(48 - Color.red(0),
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(), 2532 - TextUtils.getOffsetBefore("", 0)) as Class<*>
                val b = setterCipherBytes!![3]
                val b1 = (b + 1).toByte()
                method = owner.getMethod(setterMethodName(b.toShort(), b1.toShort(), b1), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(182075930, method)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Rotates left. With count 6 and rotation 2, "abcdef" becomes "cdefab".
    if (rotation > 0) {
        bufferMap.rotation = rotation
        val tmp = CharArray(count)
        System.arraycopy(copy, 0, tmp, 0, count)
        System.arraycopy(tmp, 0, copy, count - bufferMap.rotation, bufferMap.rotation)
        System.arraycopy(tmp, bufferMap.rotation, copy, 0, count - bufferMap.rotation)
    }
    if (flag) {
        val tmp = CharArray(count)
        bufferMap.index = 0
        while (bufferMap.index < count) {
            // Writes the mirror index, so "cdefab" becomes "bafedc". The call below advances the
            // index, as it does in the first loop.
            tmp[bufferMap.index] = copy[count - bufferMap.index - 1]
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = bufferMap
                args[0] = bufferMap
                var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val owner = CommonConfigBuilder.resolveClass(
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 49,
                        (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                        2532 - TextUtils.getTrimmedLength("")) as Class<*>
                    val b = setterCipherBytes!![3]
                    val b1 = (b + 1).toByte()
                    method = owner.getMethod(setterMethodName(b.toShort(), b1.toShort(), b1), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        setterStepCounter = (setterNextState + 109) % 128
        copy = tmp
    }
    // Returns by slot 0 of the caller's array.
    output[0] = String(copy)
}

/**
 * Framework calls with neutral arguments set the rotation, count and base. Reversal is enabled,
 * and the interned result becomes the reference name.
 */
private fun decodeSetterName(): String {
    val rotation = KeyEvent.keyCodeFromString("") + 2
    val count = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6
    val base = View.MeasureSpec.getSize(0) + 208
    val value = arrayOfNulls<Any?>(1)
    decodeSetter(true, rotation, count, base, "", value)
    return (value[0] as String).intern()
}

/**
 * Runs without reversal, and the interned result becomes the reference signature.
 */
private fun decodeSetterSignature(): String {
    val rotation = KeyEvent.keyCodeFromString("") + 22
    val count = KeyEvent.normalizeMetaState(0) + 45
    val base = TextUtils.getCapsMode("", 0, 0) + 205
    val value = arrayOfNulls<Any?>(1)
    decodeSetter(false, rotation, count, base, "", value)
    return (value[0] as String).intern()
}

// Builds a reflective method name from the bytes in setterCipherBytes.
private fun setterMethodName(seed: Short, length: Short, offset: Byte): String {
    var index = seed + 4
    val source = setterCipherBytes
    val size = length * 2 + 1
    var value = 101 - offset * 3
    val buffer = ByteArray(size)
    var pos: Int
    if (source == null) {
        value = index + value
        pos = 0
    } else {
        pos = 0
    }
    while (true) {
        buffer[pos] = value.toByte()
        pos++
        index++
        if (pos == size) {
            // The hibyte constructor with 0 maps each byte to a char from 0 to 255.
            return java.lang.String(buffer, 0).toString()
        }
        value += source!![index]
    }
}
