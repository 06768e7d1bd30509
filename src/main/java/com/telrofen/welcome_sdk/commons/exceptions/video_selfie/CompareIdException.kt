/*
 * Builds this exception's message at run time instead of holding it as a literal: each
 * construction calls decodeMessage, which runs decodeStringInto and interns the text it returns.
 * decodeStringInto turns the keySchedule table into a round-key buffer, then processes the input
 * two ints at a time and writes four output chars per block. Helper methods are looked up
 * reflectively by numeric id in CommonConfigBuilder.methodCache, so each is found once and then
 * reused. The method names come from decryptString, which reads nameBytes. The companion counters
 * are shared mutable state that every decode pass updates.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.GlareState
import java.lang.reflect.Method

/**
 * The superclass message is produced by decodeMessage on every construction, so each new instance
 * reruns the whole decode; only the reflective lookups are cached.
 */
@Deprecated("Video Selfie flow continues if ID match isn't successful.")
class CompareIdException : VideoSelfieException(decodeMessage()) {
    companion object {
        /**
         * Byte table that decryptString adds into its running value; initNameBytes sets it before
         * any decode runs.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Source table for the round keys; decodeStringInto converts its entries reflectively and
         * never writes it back.
         */
        private var keySchedule: IntArray? = null
        /**
         * decodeCounter and decodeParity are kept in 0..127 by the % 128 steps; the parity of
         * decodeCounter + 81 picks a branch in the first key loop.
         */
        private var decodeCounter = 0
        private var decodeParity = 0
        /**
         * initCounter and initParity are written only during companion initialisation.
         */
        private var initCounter = 0
        private var initParity = 0

        /**
         * Kotlin runs this block before any companion member, so nameBytes and keySchedule are
         * filled before decodeMessage can use them.
         */
        init {
            initNameBytes()
            decodeCounter = 0
            decodeParity = 1
            initCounter = 0
            initParity = 1
            initKeySchedule()
            // initParity is 1 here, so i is 14 and initCounter becomes 14; 14 is even, so the
            // branch below is not taken.
            val i = initParity + 13
            initCounter = i % 128
            if (i % 2 != 0) {
                val i1 = 5 / 0
            }
        }

        /**
         * Passes an empty input array and an output length of the pid shifted right 22 bits plus
         * 59. The text comes back through the one-slot obj array, and intern lets equal messages
         * share one String instance.
         */
        private fun decodeMessage(): String {
            val intArray = intArrayOf()
            val pid = android.os.Process.myPid()
            val obj = arrayOfNulls<Any>(1)
            decodeStringInto(intArray, (pid shr 0x16) + 59, obj)
            return (obj[0] as String).intern()
        }

        // Decodes the message with a 16-round Feistel-style cipher; the round steps are
        // resolved reflectively and cached by id in CommonConfigBuilder.methodCache.
        private fun decodeStringInto(iArr: IntArray, i: Int, outResult: Array<Any?>) {
            // key carries left, right and index between this method and the reflectively invoked
            // round and step methods.
            val key = GlareState()
            val result = CharArray(4)
            // Two chars per input int, so a block of two ints fills exactly four chars.
            val outputChars = CharArray(iArr.size * 2)
            var keyData = keySchedule
            // A null keySchedule skips the conversion and leaves keyData null, so the !! below
            // throws.
            if (keyData != null) {
                val length = keyData.size
                val converted = IntArray(length)
                var idx = 0
                while (idx < length) {
                    val counter = decodeCounter + 81
                    decodeParity = counter % 128
                    // Both branches look up the same cached method, id -676345893, and store its
                    // Int result in converted[idx]; only the odd branch increments idx.
                    if (counter % 2 == 0) {
                        val value = keyData[idx]
                        val transformed = try {
                            val args = arrayOf<Any?>(value)
                            // On a cache miss the class is resolved from constant numbers combined
                            // with platform calls on zero inputs, and a one-int method is fetched
                            // by the name decryptString returns.
                            var method = CommonConfigBuilder.methodCache.get(-676345893)
                            if (method == null) {
                                val c = CommonConfigBuilder.resolveClass(51 - View.MeasureSpec.makeMeasureSpec(0, 0), (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), View.combineMeasuredStates(0, 0) + 746) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                method = c.getMethod(decryptString(b, b1.toShort(), (b1 + 3).toByte()), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-676345893, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            // Reflection wraps a thrown exception in InvocationTargetException;
                            // rethrowing its cause gives callers the original exception, or t
                            // itself when there is no cause.
                            throw t.cause ?: t
                        }
                        converted[idx] = transformed
                        continue
                    }
                    val value = keyData[idx]
                    val transformed = try {
                        val args = arrayOf<Any?>(value)
                        var method = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val c = CommonConfigBuilder.resolveClass(51 - (android.os.Process.myPid() shr 22), (ViewConfiguration.getLongPressTimeout() shr 16).toChar(), Color.blue(0) + 746) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = c.getMethod(decryptString(b, b1.toShort(), (b1 + 3).toByte()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    converted[idx] = transformed
                    idx++
                }
                keyData = converted
            }
            val keyLen = keyData!!.size
            val keyBuf = IntArray(keyLen)
            // This second pass converts keySchedule again rather than reusing keyData. Its first
            // keyLen entries go into keyBuf, so keyBuf holds one conversion of each entry.
            var sourceKey = keySchedule
            if (sourceKey != null) {
                val sourceLen = sourceKey.size
                val converted = IntArray(sourceLen)
                for (idx in 0 until sourceLen) {
                    val counter = decodeParity + 33
                    decodeCounter = counter % 128
                    val parity = counter % 2
                    val d = sourceKey[idx]
                    val transformed = try {
                        val args = arrayOf<Any?>(d)
                        var methodC = CommonConfigBuilder.methodCache.get(-676345893)
                        if (methodC == null) {
                            val c = CommonConfigBuilder.resolveClass(View.getDefaultSize(0, 0) + 51, TextUtils.getCapsMode("", 0, 0).toChar(), (ViewConfiguration.getEdgeSlop() shr 16) + 746) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            methodC = c.getMethod(decryptString(b, b1.toShort(), (b1 + 3).toByte()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, methodC)
                        }
                        (methodC as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    converted[idx] = transformed
                }
                sourceKey = converted
            }
            // keyLen comes from the first pass, so both passes must yield arrays of equal length
            // or the copy throws.
            System.arraycopy(sourceKey, 0, keyBuf, 0, keyLen)
            key.index = 0
            // key.index is advanced by the reflectively invoked step at the end of each block
            while (key.index < iArr.size) {
                // Each int is split into its high and low 16 bits; for example, 0x12345678 gives
                // chars 0x1234 and 0x5678. The block reads iArr[key.index + 1], so the input
                // length must be even.
                result[0] = (iArr[key.index] shr 0x10).toChar()
                result[1] = iArr[key.index].toChar()
                result[2] = (iArr[key.index + 1] shr 0x10).toChar()
                result[3] = iArr[key.index + 1].toChar()
                // Joining the halves rebuilds the original ints, so left and right equal
                // iArr[key.index] and iArr[key.index + 1].
                key.left = (result[0].code shl 0x10) + result[1].code
                key.right = (result[2].code shl 0x10) + result[3].code
                GlareState.expand(keyBuf)
                var round = 0
                // Each round XORs left with keyBuf[round] and passes left through
                // GlareState.transform. The reflective round method returns a new value, the old
                // right moves to left, and that new value becomes right; keyBuf[0..15] must exist.
                while (round < 16) {
                    key.left = key.left xor keyBuf[round]
                    val f = GlareState.transform(key.left)
                    val v = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key
                        args[2] = key
                        args[1] = f
                        args[0] = key
                        var methodF = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (methodF == null) {
                            val c = CommonConfigBuilder.resolveClass((ViewConfiguration.getTapTimeout() shr 16) + 51, ExpandableListView.getPackedPositionGroup(0L).toChar(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 746) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            methodF = c.getMethod(decryptString(b, b1.toShort(), b1), Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1309309778, methodF)
                        }
                        (methodF as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    key.left = key.right
                    key.right = v
                    round++
                    val counter = decodeParity + 111
                    decodeCounter = counter % 128
                    val parity = counter % 2
                }
                // Swaps back the last round's exchange, then XORs right with keyBuf[16] and left
                // with keyBuf[17]. Any block therefore needs at least 18 round keys.
                val tmp2 = key.left
                key.left = key.right
                key.right = tmp2
                key.right = key.right xor keyBuf[16]
                key.left = key.left xor keyBuf[17]
                val leftValue = key.left
                val rightValue = key.right
                result[0] = (key.left ushr 0x10).toChar()
                result[1] = key.left.toChar()
                result[2] = (key.right ushr 0x10).toChar()
                result[3] = key.right.toChar()
                GlareState.expand(keyBuf)
                // The block is written at key.index * 2 through key.index * 2 + 3, matching the
                // two input ints read at key.index and key.index + 1.
                outputChars[key.index * 2] = result[0]
                outputChars[key.index * 2 + 1] = result[1]
                outputChars[key.index * 2 + 2] = result[2]
                outputChars[key.index * 2 + 3] = result[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = key
                    var methodD = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (methodD == null) {
                        val c = CommonConfigBuilder.resolveClass(50 - (ViewConfiguration.getTouchSlop() shr 8), (-1 - TextUtils.indexOf("", '0', 0)).toChar(), TextUtils.getOffsetBefore("", 0) + 3217) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        methodD = c.getMethod(decryptString(b, b1.toShort(), (b1 + 1).toByte()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1770567972, methodD)
                    }
                    (methodD as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Keeps the first i chars, where i is the length that decodeMessage passed in, and the
            // result leaves through outResult[0].
            val decoded = String(outputChars, 0, i)
            val counter = decodeCounter + 83
            decodeParity = counter % 128
            val parity = counter % 2
            outResult[0] = decoded
        }

        /**
         * Returns s * 4 + 1 bytes. The first byte is b1 + 65 and each later byte adds the next
         * nameBytes entry, reading from index 4 - 3 * b. When nameBytes is null the start is
         * raised by size. With s = 0, as in every call shown, the loop returns after one byte and
         * never reads nameBytes.
         */
        private fun decryptString(b: Byte, s: Short, b1: Byte): String {
            var start = b1 + 65
            var idx = 3 - b * 3
            val size = s * 4 + 1
            val keyBytes = nameBytes
            val result = ByteArray(size)
            var pos: Int
            if (keyBytes == null) {
                pos = 0
                start = size + start
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                result[pos] = start.toByte()
                if (next == size) {
                    // Each byte maps to the char with the same low eight bits.
                    return String(result, Charsets.ISO_8859_1)
                }
                idx++
                val k = keyBytes!![idx]
                pos = next
                start = k + start
            }
        }

        /**
         * Gives decryptString a non-null table; nameSeed is not read in this class.
         */
        internal fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 146
        }

        /**
         * An empty schedule makes both conversion loops run zero times and leaves keyBuf empty.
         */
        internal fun initKeySchedule() {
            keySchedule = intArrayOf()
        }
    }
}
