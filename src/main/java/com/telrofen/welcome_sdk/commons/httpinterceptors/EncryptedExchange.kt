/*
 * EncryptedExchange holds a key byte array and an IV byte array and compares them by content,
 * while the companion object supplies equality, text decoding and reflective helper lookup. Every
 * instance accessor, hashCode, toString and the equality path read and rewrite the shared
 * companion counters stateA and stateB modulo 128, so these counters carry state across all
 * instances and calls. equals passes through dispatch into compareExchanges. toString builds its
 * fixed text through decodeString, which resolves its helper methods reflectively, caches them in
 * CommonConfigBuilder.methodCache, and names them through decodeLookupName.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCounter
import java.lang.reflect.Method
import java.util.Arrays

class EncryptedExchange {
    /**
     * Stored as passed in, with no copy, so later changes to the caller's array show up here and
     * in equality.
     */
    private val encryptedKey: ByteArray
    private val encryptedIv: ByteArray

    constructor(encryptedKey: ByteArray, encryptedIv: ByteArray) {
        this.encryptedKey = encryptedKey
        this.encryptedIv = encryptedIv
    }

    /**
     * Returns the stored array itself, so callers can modify the key held by this instance.
     */
    val keyBytes: ByteArray
        get() {
            try {
                return encryptedKey
            } finally {
                // Runs after the return value is chosen and only advances the shared counters, so
                // the returned array is the same whatever the counters hold.
                val i = stateA + 111
                stateB = i % 128
                val b = i % 2
                val i2 = stateB + 79
                stateA = i2 % 128
                val i3 = i2 % 2
            }
        }

    val ivBytes: ByteArray
        get() {
            try {
                return encryptedIv
            } finally {
                val i = stateA + 41
                stateB = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
            }
        }

    override fun hashCode(): Int {
        val i = stateA + 121
        stateB = i % 128
        val num = if (i % 2 == 0) {
            (encryptedKey.contentHashCode() % 15) ushr encryptedIv.contentHashCode()
        } else {
            // Combines the content hashes of both arrays so that instances with equal key and IV
            // contents give the same value on this branch.
            31 * encryptedKey.contentHashCode() + encryptedIv.contentHashCode()
        }
        return num
    }

    override fun toString(): String {
        // contentToString lists the array elements, so the output shows the actual key and IV
        // bytes.
        val keyText = encryptedKey.contentToString()
        val ivText = encryptedIv.contentToString()
        // The capacity is only an initial size; StringBuilder grows if the three decoded pieces
        // and the two array texts need more room.
        val builder = StringBuilder(78)
        val objArr = arrayOfNulls<Any>(1)
        decodeString("", 31 - TextUtils.indexOf("", "", 0, 0), objArr)
        builder.append((objArr[0] as String).intern()).append(keyText)
        val objArr1 = arrayOfNulls<Any>(1)
        decodeString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 14, objArr1)
        builder.append((objArr1[0] as String).intern()).append(ivText)
        val objArr2 = arrayOfNulls<Any>(1)
        decodeString("", 1 - (android.os.Process.myTid() shr 22), objArr2)
        val result = builder.append((objArr2[0] as String).intern()).toString()
        val i = stateB + 49
        stateA = i % 128
        if (i % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The three integer arguments are ignored by dispatch, so equality depends only on the two
        // objects in the array.
        return dispatch(arrayOf(this, other), -953668802, 953668802, System.identityHashCode(this)) as Boolean
    }

    companion object {
        /**
         * Read by decodeLookupName as a table of increments added to a running byte value; the
         * init block sets it to an empty array.
         */
        private var lookupBytes: ByteArray? = null
        private var lookupOffset = 0
        private var sequenceCount = 1
        private var sequenceIndex = 0
        private var stateA = 0
        private var stateB = 1
        /**
         * keyA to keyD feed the per-round mixing values in decodeString; keyC and keyD serve the
         * update of the second char and keyA and keyB the update of the first.
         */
        private var keyA: Char = '\u1cc4'
        private var keyB: Char = '\uff02'
        private var keyC: Char = '\u9b90'
        private var keyD: Char = '\u248d'

        init {
            lookupBytes = ByteArray(0)
            lookupOffset = 26
        }

        @JvmStatic
        fun dispatch(objArr: Array<Any?>, i: Int, i2: Int, i3: Int): Any {
            // The array must hold this instance at index 0 and the other object at index 1,
            // because compareExchanges casts and reads it in that order.
            return compareExchanges(objArr)
        }

        private fun compareExchanges(objArr: Array<Any?>): Boolean {
            val encryptedExchange: EncryptedExchange = objArr[0] as EncryptedExchange
            val obj: Any? = objArr[1]
            // Identity is checked first, so an object always equals itself without comparing
            // arrays.
            if (encryptedExchange === obj) {
                val current = stateA
                val i = current + 115
                stateB = i % 128
                val i1 = i % 2
                val i2 = current + 85
                stateB = i2 % 128
                val i3 = i2 % 2
                return true
            }
            val clazz2: Class<*> = encryptedExchange.javaClass
            var clazz: Class<*>? = null
            if (obj != null) {
                val i: Int = stateA + 91
                stateB = i % 128
                if (i % 2 == 0) {
                    obj.javaClass
                    throw NullPointerException()
                }
                clazz = obj.javaClass
            }
            // An exact class match is required, so null (which leaves clazz as null) and
            // subclasses both compare unequal; this also ensures the cast below is valid.
            if (clazz2 != clazz) return false
            val encryptedExchange2: EncryptedExchange = obj as EncryptedExchange
            // Arrays.equals compares length and each element, so two separate arrays with the same
            // bytes count as equal.
            if (!Arrays.equals(encryptedExchange.encryptedKey, encryptedExchange2.encryptedKey)) return false
            if (!Arrays.equals(encryptedExchange.encryptedIv, encryptedExchange2.encryptedIv)) {
                val i: Int = stateB + 123
                stateA = i % 128
                val i2: Int = i % 2
                return false
            }
            return true
        }

        // Decodes str pairwise through reflectively resolved helpers and stores the first i chars in objArr[0].
        private fun decodeString(str: String?, i: Int, objArr: Array<Any?>) {
            val i2 = sequenceCount + 65
            val i3 = i2 % 128
            sequenceIndex = i3
            val b = i2 % 2
            if (str != null) {
                val i4 = i3 + 7
                sequenceCount = i4 % 128
                val i5 = i4 % 2
            }
            // A null str throws here, and because pairs are read at index and index+1, an
            // odd-length str reads past its end.
            val charArray: CharArray = str!!.toCharArray()
            val cArr = CharArray(charArray.size)
            val intRef = IndexCounter()
            intRef.index = 0
            val cArr2 = CharArray(2)
            // The loop itself never advances intRef.index; only the reflective call at the end of
            // each pass is given intRef, so progress through the pairs depends on that call.
            while (intRef.index < charArray.size) {
                cArr2[0] = charArray[intRef.index]
                cArr2[1] = charArray[intRef.index + 1]
                // i6 starts at 58224 and drops by 40503 after each of the 16 rounds; it is then
                // added to the char codes that feed both helper calls, so every round mixes in a
                // different value.
                var i6: Int = 58224
                for (i7 in 0..15) {
                    sequenceCount = (sequenceIndex + 101) % 128
                    val c: Char = cArr2[1]
                    val c2: Char = cArr2[0]
                    val objArr3: Array<Any?> = arrayOfNulls<Any>(4)
                    objArr3[0] = Integer.valueOf(c.code)
                    // The second char is recomputed from the first char, shifted left by 4 and
                    // right by 5, together with i6 and keyC and keyD. The first char is then
                    // recomputed in the same way from the new second char, using keyA and keyB.
                    objArr3[1] = (c2.code + i6) xor ((c2.code shl 4) + (keyC.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    objArr3[2] = c2.code ushr 5
                    objArr3[3] = keyD.code
                    val charValue: Char = try {
                        // The resolved Method is stored under a fixed integer key, so class
                        // resolution and getMethod run only when the cache has no entry for that
                        // key.
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val i10 = Color.red(0) + 37
                            val c5 = (Gravity.getAbsoluteGravity(0, 0) + 26629).toChar()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val clazz = CommonConfigBuilder.resolveClass(i10, c5,
                                    (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                                    + 3086) as Class<*>
                            method = clazz.getMethod(decodeLookupName(0, 0, 0), Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *objArr3) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps exceptions from the helper, so the cause is
                        // rethrown when present and callers see the helper's own exception.
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    cArr2[1] = charValue
                    val c3: Char = cArr2[0]
                    val objArr5: Array<Any?> = arrayOfNulls<Any>(4)
                    val c4: Char = cArr2[1]
                    objArr5[0] = Integer.valueOf(c3.code)
                    objArr5[1] = (c4.code + i6) xor ((c4.code shl 4) + (keyA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    objArr5[2] = c4.code ushr 5
                    objArr5[3] = keyB.code
                    val charValue1: Char = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val clazz = CommonConfigBuilder.resolveClass((if (elapsedRealtimeNanos < 0L) -1
                                    else if (elapsedRealtimeNanos == 0L) 0 else 1) + 36, (26629 - Color.blue(0)).toChar(),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3085) as Class<*>
                            method = clazz.getMethod(decodeLookupName(0, 0, 0), Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *objArr5) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    cArr2[0] = charValue1
                    i6 -= 40503
                }
                // After 16 rounds the pair is written back at the same positions, so the output
                // keeps the input's length and order.
                cArr[intRef.index] = cArr2[0]
                cArr[intRef.index + 1] = cArr2[1]
                // Reflective call that is handed the index counter twice
                try {
                    val objArr6: Array<Any?> = arrayOfNulls<Any>(2)
                    objArr6[1] = intRef
                    objArr6[0] = intRef
                    var method: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val i8 = 36 - TextUtils.indexOf("", '0')
                        val c = (26629 - KeyEvent.getDeadChar(0, 0)).toChar()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val clazz = CommonConfigBuilder.resolveClass(i8, c,
                                3085 - (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)) as Class<*>
                        method = clazz.getMethod(decodeLookupName(0, 0, 1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *objArr6)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // Keeps only the first i chars, so i must lie between 0 and the decoded length or the
            // String constructor throws.
            objArr[0] = String(cArr, 0, i)
        }

        // Builds a reflective method name from lookupBytes.
        private fun decodeLookupName(i: Byte, i2: Short, i3: Short): String {
            // With i2 set to 0, length is 1, so one byte is written and the method returns before
            // lookupBytes is read; i3 moves the starting value in steps of 6.
            var value = 108 + i3 * 6
            val bArr: ByteArray? = lookupBytes
            val length = 1 - i2 * 3
            var i6 = 4 - i * 2
            val bArr2 = ByteArray(length)
            var i5: Int
            // When lookupBytes is null, the start index is folded into the value and moved forward
            // by one; any name longer than one byte would then fail at the non-null assertion
            // below.
            if (bArr == null) {
                val next = i6 + 1
                i5 = 0
                value = i6 + value
                i6 = next
            } else {
                i5 = 0
            }
            while (true) {
                bArr2[i5] = value.toByte()
                i5 += 1
                if (i5 == length) {
                    // ISO_8859_1 turns each byte into exactly one char, so the name has length
                    // chars.
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                val b: Byte = bArr!![i6]
                i6 += 1
                // Each later byte is the running sum of the earlier value and the next table
                // entry, and wraps to a byte when stored.
                value = b + value
            }
        }
    }
}
