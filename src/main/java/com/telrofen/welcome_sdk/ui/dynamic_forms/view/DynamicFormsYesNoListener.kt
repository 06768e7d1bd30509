/*
 * Turns a (String, Boolean) function call into a call to
 * DynamicFormsViewModel.onYesNoAnswerSelected on the bound receiver, in the same way as the
 * text-input listener. Here vdecrypt first gets a length from a reflected helper. If that helper
 * returns -1, the length is rebuilt from byteTable, or from shortTable when byteTable is null. A
 * second helper sets the first character through a DecodeCursor, and each later character is the
 * previous one plus a table entry shifted by addend and xored with mask. methodName builds helper
 * names from decodeTable. Reflected Methods are cached in CommonConfigBuilder.methodCache, and the
 * length helper's key is used at two lookup sites.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DynamicFormsViewModel.onYesNoAnswerSelected; name and signature are decoded at construction.
internal class DynamicFormsYesNoListener(target: Any?) :
    FunctionReferenceImpl(
        2,
        target,
        DynamicFormsViewModel::class.java,
        (arrayOfNulls<Any>(1).also {
            /**
             * Each argument is computed from platform calls at construction. This result is the
             * callable name passed to FunctionReferenceImpl, and the next call supplies the
             * signature.
             */
            vdecrypt(
                -4024704 - TextUtils.indexOf("", '0', 0, 0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort(),
                TextUtils.lastIndexOf("", '0', 0) - 48,
                TextUtils.getTrimmedLength("") + 1553911263,
                it
            )
        }[0] as String).intern(),
        (arrayOfNulls<Any>(1).also {
            vdecrypt(
                -4024703 - ExpandableListView.getPackedPositionGroup(0L),
                ((Process.getThreadPriority(0) + 20) shr 6).toByte(),
                KeyEvent.getDeadChar(0, 0).toShort(),
                -50 - KeyEvent.getModifierMetaStateMask().toByte(),
                View.getDefaultSize(0, 0) + 1553911284,
                it
            )
        }[0] as String).intern(),
        0
    ),
        Function2<Any?, Any?, Any?> {
    // Casts p1 to String and p2 to Boolean before forwarding, so a null or non-Boolean second
    // argument fails the cast.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val i = stateC + 43
        stateD = i % 128
        val i1 = i % 2
        invoke(p1 as String, p2 as Boolean)
        val unit = Unit
        if (i1 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    // Looks up the receiver at call time and forwards both values unchanged.
    fun invoke(p1: String, p2: Boolean) {
        val i = stateD + 87
        stateC = i % 128
        val i1 = i % 2
        ((receiver) as (DynamicFormsViewModel)).onYesNoAnswerSelected(p1, p2)
        val i2 = stateC + 53
        stateD = i2 % 128
        val i3 = i2 % 2
    }

    companion object {
        private var decodeTable: ByteArray? = byteArrayOf()
        private var decodeSeed = 237
        /**
         * The fallback source of lengths and character steps, read only when byteTable is null.
         */
        private var shortTable: ShortArray? = null

        private var stateA = 0
        private var stateB = 1

        private var stateC = 0
        private var stateD = 1
        /**
         * offsetKey, xored with a fixed constant, is added to positions, while keyValue and
         * builderKey are passed to the length and character helpers.
         */
        private var offsetKey = 1138248264
        private var keyValue = -524715943
        private var builderKey = -528215673
        private var byteTable: ByteArray? = byteArrayOf()

        /**
         * Writes the decoded string to out[0] and leaves the result empty when the resolved length
         * is zero or negative.
         */
        private fun vdecrypt(
            seed: Int,
            mask: Byte,
            addend: Short,
            lengthSeed: Int,
            offset: Int,
            out: Array<Any?>,
        ) {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            val i3 = keyValue
            // The static (int, int) helper maps lengthSeed and keyValue to a length, where -1 is a
            // sentinel that sends the code to the table lookup below.
            var length: Int = try {
                val args = arrayOf<Any?>(lengthSeed, i3)
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val i4 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 39
                    val c = (17568 - AndroidCharacter.getMirror('0').code).toChar()
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val c1 = CommonConfigBuilder.resolveClass(
                        i4,
                        c,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 1993
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2 = b1
                    method = c1.getMethod(
                        methodName(b1.toShort(), b2.toInt(), b2),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val isByteTable: Int
            // isByteTable records that the length came from a table and later moves the start
            // position up by one.
            if (length == -1) {
                val i5 = stateB + 91
                stateA = i5 % 128
                val i6 = i5 % 2
                isByteTable = 1
            } else {
                isByteTable = 0
            }
            // A length of -1 means the real length is read from one of the tables.
            if (isByteTable != 0) {
                // The converted copy only keeps the table reference non-null, and the length is
                // then read from the unconverted byteTable through original.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val converted = ByteArray(size)
                    for (i5 in 0 until size) {
                        val b1 = table[i5]
                        val byteValue = try {
                            val args = arrayOf<Any?>(b1.toInt())
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val c = CommonConfigBuilder.resolveClass(
                                    79 - ExpandableListView.getPackedPositionType(0L),
                                    (11005 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                                    TextUtils.getCapsMode("", 0, 0) + 1579
                                ) as Class<*>
                                val b2: Byte = 0
                                method = c.getMethod(methodName(55, b2.toInt(), b2), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[i5] = byteValue
                    }
                    table = converted
                }
                // The index comes from the same (int, int) helper, called with offset and
                // offsetKey.
                if (table != null) {
                    val original = byteTable
                    val tableOffset = offsetKey
                    val index = try {
                        val args = arrayOf<Any?>(offset, tableOffset)
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val minVolume = AudioTrack.getMinVolume()
                            val c = CommonConfigBuilder.resolveClass(
                                39 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                (17520 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                1993 - View.MeasureSpec.getMode(0)
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2 = b1
                            method = c.getMethod(
                                methodName(b1.toShort(), b2.toInt(), b2),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The sum is narrowed to a byte, so a table-derived length is at most 127, and
                    // a negative sum skips decoding.
                    length = ((original!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                            (keyValue.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
                } else {
                    // The shortTable path indexes at offset plus the xored offsetKey and narrows
                    // the result to a short.
                    length = ((shortTable!![offset + (offsetKey.toLong() xor 0x8c09094e0b97869L).toInt()]
                        .toLong() xor 0x8c09094e0b97869L).toInt().toShort() +
                            (keyValue.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                    val i5 = stateA + 117
                    stateB = i5 % 128
                    val i6 = i5 % 2
                }
            }
            // A length of zero or less skips all decoding and leaves builder empty.
            if (length > 0) {
                val i5 = stateA + 87
                stateB = i5 % 128
                val i6: Int
                val i7: Int
                // The parity of the counter picks the formula for the start position, and
                // isByteTable adds 1; for example, a formula result of 10 with a table-derived
                // length gives position 11.
                if (i5 % 2 == 0) {
                    i6 = offset / length / 4 shr (offsetKey.toLong() + 630662916931680361L).toInt()
                    i7 = if (isByteTable == 0) 0 else 1
                } else {
                    i6 = offset + length - 2 + (offsetKey.toLong() xor 0x8c09094e0b97869L).toInt()
                    i7 = if (isByteTable == 0) 0 else 1
                }
                cursor.position = i6 + i7
                val lookupKey = builderKey
                // The helper gets the cursor, seed, builderKey and builder. The first character
                // appended is cursor.current afterwards, added to the builder the helper returns.
                val result = try {
                    val args = arrayOf<Any?>(cursor, seed, lookupKey, builder)
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val c = CommonConfigBuilder.resolveClass(
                            32 - Drawable.resolveOpacity(0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 2157
                        ) as Class<*>
                        // The name arguments follow decodeTable's size at call time, with b2 four
                        // less than b1.
                        val b1 = decodeTable!!.size.toByte()
                        val b2 = (b1 - 4).toByte()
                        method = c.getMethod(
                            methodName(b1.toShort(), b2.toInt(), b2),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(cursor.current)
                cursor.previous = cursor.current
                // This xored copy only decides useBytes, and the loop xors each byteTable entry
                // itself.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val converted = ByteArray(size)
                    for (i8 in 0 until size) {
                        converted[i8] = (table[i8].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    table = converted
                }
                val useBytes = if (table != null) 1 else 0
                // count starts at 1 because the first character came from the helper, so the loop
                // adds length - 1 characters.
                cursor.count = 1
                // Each further char is the previous one plus the next table entry shifted by addend and masked.
                while (cursor.count < length) {
                    if (useBytes != 0) {
                        // The position is post-decremented, so the table is read backwards from
                        // the start. For example, previous 'A' (65) with an entry of 3, an addend
                        // of 2 and a mask of 0 gives 70, 'F'.
                        val b1 = (byteTable!![cursor.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        cursor.current =
                            (cursor.previous.code + ((b1 + addend).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // The short path applies the same rule but narrows entry plus addend to a
                        // short before the mask is applied.
                        val s1 = (shortTable!![cursor.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        cursor.current =
                            (cursor.previous.code + ((s1 + addend).toShort().toInt() xor mask.toInt())).toChar()
                        val i9 = stateB + 65
                        stateA = i9 % 128
                        val i10 = i9 % 2
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // Whatever builder holds, including nothing when the length was not positive, becomes
            // the result.
            out[0] = builder.toString()
        }

        /**
         * Builds a name of 1 - 2*b bytes. The first byte is s + 67, and each later byte adds
         * decodeTable at successive indices from 4 - 2*i, so with b = 0 it returns one byte
         * without reading the table.
         */
        private fun methodName(s: Short, i: Int, b: Byte): String {
            val bs = decodeTable
            var i1 = s + 67
            var i2 = 3 - i * 2
            val i3 = b * 2
            val bs1 = ByteArray(1 - i3)
            val i4 = 0 - i3
            var i5: Int
            if (bs == null) {
                i1 += i4
                i5 = 0
            } else {
                i5 = 0
            }
            while (true) {
                i2++
                bs1[i5] = i1.toByte()
                val i6 = i5 + 1
                if (i5 == i4) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(bs1.size) { (bs1[it].toInt() and 0xff).toChar() })
                }
                i1 += bs!![i2]
                i5 = i6
            }
        }
    }
}
