/*
 * Registers a Koin definition that builds an AutoCaptureTimeoutHandler from an IdScan passed in
 * the definition parameters, with analytics and repository taken from the container. If no IdScan
 * parameter is present, it throws DefinitionParameterException with a message made of a decoded
 * prefix, the IdScan class's full name and a closing quote. decrypt produces that prefix by
 * running the encoded text two chars at a time through 16 rounds. The rounds use static methods
 * that are looked up by reflection, named by methodName and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler

import java.lang.reflect.Method

import kotlin.math.sign

import org.koin.core.definition.Definition
import org.koin.core.error.DefinitionParameterException
import org.koin.ext.getFullName

// Keys of the string cipher
private const val SECOND_HALF_KEY = '\u1e2c'
private const val SECOND_HALF_EXTRA = '\u2e1e'
private const val FIRST_HALF_KEY = '\u0ad1'
private const val FIRST_HALF_EXTRA = '\uf4c0'

// Seed and data for building reflective method names
private const val NAME_SEED = 169
/**
 * Non-null, so methodName takes its else branch. In both calls offset is 0, so methodName returns
 * before it reads any step from this array.
 */
private val NAME_DATA: ByteArray? = byteArrayOf()

/**
 * Auto capture timeout handler for id capture
 */
@JvmField
val IdCaptureModuleAutoCaptureTimeoutHandlerDefinition: Definition<AutoCaptureTimeoutHandler> = {
        parameters ->
    val idScan = parameters.getOrNull<IdScan>()
        ?: throw DefinitionParameterException(
            decrypt("", SystemClock.elapsedRealtime().sign + 24) + IdScan::class.getFullName() + '\''
        )
    AutoCaptureTimeoutHandler(
        idScan = idScan,
        idCaptureAnalytics = get(),
        idCaptureRepository = get()
    )
}

/**
 * Decodes an encoded string pair by pair in 16 rounds, using cipher steps resolved by reflection.
 */
private fun decrypt(encoded: String, length: Int): String {
    val chars = encoded.toCharArray()
    val holder = IndexHolder()
    val result = CharArray(chars.size)
    holder.index = 0
    val pair = CharArray(2)
    // Chars are read in pairs at holder.index and holder.index + 1, so the encoded text must have
    // an even length.
    while (holder.index < chars.size) {
        pair[0] = chars[holder.index]
        pair[1] = chars[holder.index + 1]
        // The running sum starts from a fixed value and drops by a fixed step after each round, so
        // every round mixes in a different value.
        var sum = 58224
        repeat(16) {
            val right = pair[1].code
            val left = pair[0].code
            // Mixes the left char with the running sum and with its own value shifted left by 4
            // plus a key char. The toChar() keeps only the low 16 bits of the xor with
            // SECOND_HALF_KEY.
            val mixedLeft = (left + sum) xor
                ((left shl 4) + (SECOND_HALF_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
            val shiftedLeft = left ushr 5
            val nextRight = try {
                val args = arrayOf<Any?>(right, mixedLeft, shiftedLeft, SECOND_HALF_EXTRA.code)
                // The looked-up Method is cached under a fixed key, so reflection runs only while
                // that slot is empty. The second half of each round reads the same key.
                var method = CommonConfigBuilder.methodCache[450110991]
                if (method == null) {
                    val cipherClass = CommonConfigBuilder.resolveClass(
                        37 - (ViewConfiguration.getEdgeSlop() shr 16),
                        (26629 - KeyEvent.keyCodeFromString("")).toChar(),
                        3085 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    val b = (NAME_SEED and 7).toByte()
                    val b1 = (b - 1).toByte()
                    method = cipherClass.getMethod(
                        methodName(b, b1, b1),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[450110991] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps errors from the target in InvocationTargetException, so
                // rethrowing the cause surfaces the round method's own exception.
                throw e.cause ?: e
            }
            // The right char is replaced before the left half is computed, so the second half of
            // the round works from the new right value.
            pair[1] = nextRight
            val currentLeft = pair[0].code
            val mixedRight = (nextRight.code + sum) xor
                ((nextRight.code shl 4) + (FIRST_HALF_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
            val shiftedRight = nextRight.code ushr 5
            val nextLeft = try {
                val args = arrayOf<Any?>(currentLeft, mixedRight, shiftedRight, FIRST_HALF_EXTRA.code)
                // The first half of the round has usually just stored this Method under the same
                // key, so this branch is normally skipped.
                var method = CommonConfigBuilder.methodCache[450110991]
                if (method == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val cipherClass = CommonConfigBuilder.resolveClass(
                        packedPositionForGroup.sign + 37,
                        (26629 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 3086
                    ) as Class<*>
                    val b = (NAME_SEED and 7).toByte()
                    val b1 = (b - 1).toByte()
                    method = cipherClass.getMethod(
                        methodName(b, b1, b1),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache[450110991] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            pair[0] = nextLeft
            sum -= 40503
        }
        result[holder.index] = pair[0]
        result[holder.index + 1] = pair[1]
        try {
            val args = arrayOf<Any?>(holder, holder)
            // Nothing else in the loop changes holder.index, so this call, given the holder twice,
            // is what must move the index on to the next pair.
            var method = CommonConfigBuilder.methodCache[2107310261]
            if (method == null) {
                val cipherClass = CommonConfigBuilder.resolveClass(
                    View.getDefaultSize(0, 0) + 37,
                    (View.MeasureSpec.getMode(0) + 26629).toChar(),
                    3085 - KeyEvent.keyCodeFromString("")
                ) as Class<*>
                val b: Byte = 0
                val b1: Byte = b
                method = cipherClass.getMethod(methodName(b, b1, b1), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[2107310261] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Returns only the first length chars; length must not exceed the decoded array's size.
    return String(result, 0, length)
}

/**
 * Builds the name of a reflectively resolved method from the given seeds.
 */
private fun methodName(b: Byte, b1: Byte, b2: Byte): String {
    val data = NAME_DATA
    // The starting char value and the output size depend only on the seeds. With b1 = 0, offset is
    // 0, so out has one byte and last is 0.
    var value = 114 - b * 6
    val offset = b1 * 3
    var position = b2 * 2 + 4
    val out = ByteArray(1 - offset)
    val last = 0 - offset
    var index: Int
    if (data == null) {
        position++
        value += last
        index = 0
    } else {
        index = 0
    }
    while (true) {
        out[index] = value.toByte()
        if (index == last) {
            // This String constructor takes a high byte of 0 and turns each byte into one char.
            return java.lang.String(out, 0).toString()
        }
        index++
        val step = data!![position]
        position++
        value += step
    }
}
