/*
 * Holds a module key string and a supported flag, with equals, hashCode and toString built on
 * those two fields. Reads go through getModuleKey, which routes through the companion's dispatch
 * to unwrapModuleKey, and through isSupported. toString builds its text from three fragments made
 * by decodeString, which calls methods looked up by reflection and cached in
 * CommonConfigBuilder.methodCache, and which reads the companion's tables. Most members also
 * advance the companion counters maskIndex and flagA. These counters are shared by all instances,
 * so their values at any moment reflect the sequence of earlier calls across every wrapper.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState

import java.lang.reflect.Method

/**
 * Both properties are private and fixed at construction; callers read them only through
 * getModuleKey and isSupported.
 */
class WorkflowModuleWrapper(private val moduleKey: String, private val supported: Boolean) {

    /**
     * Passes this wrapper as the only array element. dispatch ignores the three Int arguments,
     * including the identity hash, and returns moduleKey through unwrapModuleKey, so the cast to
     * String holds.
     */
    fun getModuleKey(): String =
        dispatch(arrayOf(this), -523610505, 523610505, System.identityHashCode(this)) as String

    /**
     * Advances maskIndex from flagA before returning the flag; for example, flagA 1 gives 118, and
     * maskIndex becomes 118 % 128 = 118.
     */
    fun isSupported(): Boolean {
        val i = flagA + 117
        maskIndex = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return supported
    }

    /**
     * Two distinct wrappers are equal when their moduleKey strings are equal by value and their
     * supported flags match; other's fields are read directly, so comparing does not go through
     * dispatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
             {
                 val i = maskIndex + 63
                 var i1 = i % 128
                 flagA = i1
                 val same = i % 2 != 0
                 i1 += 29
                 maskIndex = i1 % 128
                 val i2 = i1 % 2
                 return same
             }
        // Any other type, including null, is unequal.
        if (other !is WorkflowModuleWrapper) { return false }
        // Kotlin's == on Strings compares content, not reference identity.
        if (moduleKey == other.moduleKey) {
            // Same key with a different support flag makes the wrappers unequal; this branch also
            // advances maskIndex from flagA.
            if (supported != other.supported) {
                val i = flagA + 71
                maskIndex = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * Multiplies the key's hash by 31 and adds a flag that starts at 1 for a supported wrapper and
     * 0 otherwise; a key hashing to 10 with supported false gives 310.
     */
    override fun hashCode(): Int {
        val result = moduleKey.hashCode() * 31
        var flag = if (supported) 1 else 0
        if (flag != 0) {
            val i1 = flagA + 109
            maskIndex = i1 % 128
            flag = if (i1 % 2 != 0) 0 else 1
        }
        val hash = result + flag
        // Advances flagA from maskIndex, taking the remainder modulo 128 so that non-negative
        // inputs stay within 0..127.
        val i2 = maskIndex + 109
        flagA = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return hash
    }

    /**
     * Produces fragment, moduleKey, fragment, supported, fragment. Each fragment comes from one
     * decodeString call, whose five arguments are computed from platform calls and constants.
     */
    override fun toString(): String {
        val key = moduleKey
        val supported = this.supported
        // 68 is only the initial capacity; the builder grows if the combined text is longer.
        val builder = StringBuilder(68)
        val i = 832177068 - View.getDefaultSize(0, 0)
        val b = (13 - TextUtils.lastIndexOf("", '0')).toByte()
        val s1 = (Color.rgb(0, 0, 0) + 16777173).toShort()
        val i1 = (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 81
        val i2 = 1506776193 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val os = arrayOfNulls<Any>(1)
        // decodeString writes its result into os[0] rather than returning it, so the slot is read
        // after the call; the cast relies on decodeString reaching its normal return, which stores
        // builder.toString().
        decodeString(i, b, s1, i1, i2, os)
        // intern returns the pooled instance with the same text, so the appended characters are
        // those of the fragment.
        val builder1 = builder.append((os[0] as String).intern()).append(key)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        // The sign of the elapsed CPU time is reduced to -1, 0 or 1 before the constant is added,
        // so i3 takes one of three values depending on that reading.
        val i3 = (if (elapsedCpuTime < 0L)
            -1
        else if (elapsedCpuTime == 0L)
            0
        else
            1) + 832177024
        val b1 = (48 - TextUtils.indexOf("", '0', 0)).toByte()
        val s2 = ((ViewConfiguration.getWindowTouchSlop() shr 8) - 127).toShort()
        val i4 = TextUtils.lastIndexOf("", '0') - 98
        val i5 = (KeyEvent.getMaxKeyCode() shr 16) + 1506776224
        val os2 = arrayOfNulls<Any>(1)
        // This second fragment sits between the key and the supported flag.
        decodeString(i3, b1, s2, i4, i5, os2)
        // append(Boolean) writes the flag as the text true or false.
        val builder2 = builder1.append((os2[0] as String).intern()).append(supported)
        val i6 = 832177021 - android.os.Process.getGidForName("")
        val b2 = (27 - Color.green(0)).toByte()
        val s3 = (-11 - View.resolveSizeAndState(0, 0, 0)).toShort()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val i7 = (if (packedPositionForChild < 0L)
            -1
        else if (packedPositionForChild == 0L)
            0
        else
            1) - 111
        val i8 = TextUtils.indexOf("", "", 0, 0) + 1506776237
        val os3 = arrayOfNulls<Any>(1)
        // The third fragment closes the text after the supported flag.
        decodeString(i6, b2, s3, i7, i8, os3)
        val result = builder2.append((os3[0] as String).intern()).toString()
        // After the text is built, maskIndex is advanced from flagA with the same
        // add-then-modulo-128 step used elsewhere.
        val i9 = flagA + 35
        maskIndex = i9 % 128
        if (i9 % 2 != 0) {
            val i10 = 12 / 0
        }
        return result
    }

    companion object {
        /**
         * Source bytes that decryptString would read for names longer than one byte; init sets
         * this to an empty array.
         */
        @JvmStatic
        private var decodeTable: ByteArray? = null
        @JvmStatic
        private var decodeSeed: Int = 0
        /**
         * Short entries read by decodeString only when byteTable is null, both for the length and
         * for each character after the first.
         */
        @JvmStatic
        private var shortTable: ShortArray? = null
        /**
         * cursorA and cursorB are a second pair of counters, written only inside decodeString and
         * init; each update adds a constant and keeps the remainder modulo 128.
         */
        @JvmStatic
        private var cursorA: Int = 0
        @JvmStatic
        private var cursorB: Int = 0
        /**
         * maskIndex and flagA are updated by the instance members and unwrapModuleKey. Each write
         * takes one of these two counters plus a constant, modulo 128, so both stay within 0..127
         * once written from non-negative values.
         */
        @JvmStatic
        private var maskIndex: Int = 0
        @JvmStatic
        private var flagA: Int = 0
        /**
         * seedValue, seedB and seedC feed decodeString's index arithmetic and reflective calls;
         * init sets them, and nothing shown changes them afterwards.
         */
        @JvmStatic
        private var seedValue: Int = 0
        @JvmStatic
        private var seedB: Int = 0
        @JvmStatic
        private var seedC: Int = 0
        /**
         * When non-null, decodeString takes its entries from this table instead of shortTable;
         * init sets it to an empty array.
         */
        @JvmStatic
        private var byteTable: ByteArray? = null
        /**
         * Entry point for getModuleKey. The three Int arguments are not read, and the result is
         * whatever unwrapModuleKey returns for os, which must hold a WorkflowModuleWrapper at
         * index 0.
         */
        @JvmStatic
        fun dispatch(
            os: Array<out Any?>,
            i: Int,
            i1: Int,
            i2: Int
        ): Any {

            return unwrapModuleKey(os)

        }

        // Decodes an obfuscated string and stores the result in os[0].
        @JvmStatic
        private fun decodeString(
            i: Int,
            b: Byte,
            s: Short,
            i1: Int,
            i2: Int,
            os: Array<Any?>
        ) {

            // The outer try only passes every Throwable to rethrow, which throws it again
            // unchanged.
            try {

                // confirmation carries the walk state: the table index, the current and previous
                // characters, and the position within the output.
                val confirmation =
                    DecodeState()
                val builder =
                    StringBuilder()
                // seedB is read once here and passed to the length lookup below.
                val i3 = seedB
                var e: Throwable? = null
                // The labelled do-while(false) runs once. Success returns from inside it, while a
                // failure in any reflective call breaks out to the code that follows the loop.
                e@ do {
                    var intValue: Int

                    try {

                        val os1 =
                            arrayOfNulls<Any>(2)
                        os1[1] = i3
                        os1[0] = i1
                        // Every reflective method is first looked up in
                        // CommonConfigBuilder.methodCache by an integer key. Only on a miss is the
                        // class resolved and the method found and stored, so later calls skip that
                        // work.
                        var o =
                            CommonConfigBuilder.methodCache.get(
                                -1293342587
                            )
                        if (o == null) {
                            val i4 =
                                -16777177 - Color.rgb(0, 0, 0)
                            val currentThreadTimeMillis =
                                SystemClock.currentThreadTimeMillis()
                            val c =
                                CommonConfigBuilder.resolveClass(
                                    i4,
                                    ((if (currentThreadTimeMillis < -1L)
                                        -1
                                    else if (currentThreadTimeMillis == -1L)
                                        0
                                    else
                                        1) + 17519).toChar(),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1993
                                ) as Class<*>
                            val b2: Byte =
                                0
                            val b3 =
                                b2
                            // The name comes from decryptString; getMethod needs exactly two
                            // primitive int parameters here, or it throws NoSuchMethodException,
                            // which the catch below stores.
                            o = c.getMethod(
                                decryptString(
                                    b2,
                                    b3.toShort(),
                                    (b3.toInt() or 0x37).toShort()
                                ),
                                Int::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!
                            )
                            CommonConfigBuilder.methodCache.put(
                                -1293342587,
                                o
                            )
                        }
                        // The method is invoked with a null receiver, so it must be static. Its
                        // Int result becomes the number of characters to produce; a result of -1
                        // switches to computing that number from the tables.
                        intValue =
                            (o as Method).invoke(
                                null,
                                *os1
                            ) as Int
                    } catch (e1: Throwable) {
                        // Keeping the Throwable and leaving the block lets the code after the loop
                        // unwrap and rethrow its cause.
                        e = e1

                        break@e
                    }
                    val i4 =
                        if (intValue == -1)
                            1
                        else 0
                    // On the -1 path, the count comes from byteTable when that table is set;
                    // otherwise it comes from shortTable at i2 plus a term derived from seedValue.
                    if (i4 != 0) {
                        var spoof: ByteArray? =
                            byteTable
                        if (spoof != null) {
                            val length: Int =
                                spoof.size
                            val bs =
                                ByteArray(length)
                            // Each byte of byteTable is passed through a separately cached
                            // single-int method to fill the copy bs; byteTable itself is not
                            // modified.
                            for (i5 in 0 until length) {
                                val b2 =
                                    spoof.get(i5)

                                val byteValue: Byte

                                try {
                                    val os1 =
                                        arrayOf<Any>(b2.toInt())
                                    var o =
                                        CommonConfigBuilder.methodCache.get(
                                            -987807742
                                        )
                                    if (o == null) {
                                        val length1 =
                                            PointF.length(0.0f, 0.0f)
                                        val complexToFloat =
                                            TypedValue.complexToFloat(0)
                                        val currentThreadTimeMillis1 =
                                            SystemClock.currentThreadTimeMillis()
                                        val c =
                                            CommonConfigBuilder.resolveClass(
                                                79 - (if (length1 > 0.0f)
                                                    1
                                                else if (length1 == 0.0f)
                                                    0
                                                else
                                                    -1),
                                                ((if (complexToFloat > 0.0f)
                                                    1
                                                else if (complexToFloat == 0.0f)
                                                    0
                                                else
                                                    -1) + 11005).toChar(),
                                                1580 - (if (currentThreadTimeMillis1 < -1L)
                                                    -1
                                                else if (currentThreadTimeMillis1 == -1L)
                                                    0
                                                else
                                                    1)
                                            ) as Class<*>
                                        val b3: Byte =
                                            0
                                        val b4 =
                                            b3
                                        o =
                                            c.getMethod(
                                                decryptString(
                                                    b3,
                                                    b4.toShort(),
                                                    b4.toShort()
                                                ),
                                                Int::class.javaPrimitiveType!!
                                            )
                                        CommonConfigBuilder.methodCache.put(
                                            -987807742,
                                            o
                                        )
                                    }
                                    byteValue =
                                        (o as Method).invoke(
                                            null,
                                            *os1
                                        ) as Byte
                                } catch (e1: Throwable) {
                                    e = e1

                                    break@e
                                }
                                bs[i5] = byteValue
                            }
                            spoof =
                                bs
                        }
                        // The copy only decides this branch. The entry itself is read from
                        // byteTable at the index returned by the same two-int method used for the
                        // count, called this time with i2 and seedValue.
                        if (spoof != null) {
                            val spoof1 =
                                byteTable
                            val seed =
                                seedValue
                            val intValue1: Int

                            try {
                                val os1 =
                                    arrayOfNulls<Any>(2)
                                os1[1] = seed
                                os1[0] = i2
                                var o =
                                    CommonConfigBuilder.methodCache.get(
                                        -1293342587
                                    )
                                if (o == null) {
                                    val c =
                                        CommonConfigBuilder.resolveClass(
                                            38 - TextUtils.indexOf("", '0', 0, 0),
                                            (Color.green(0) + 17520).toChar(),
                                            1993 - View.resolveSizeAndState(0, 0, 0)
                                        ) as Class<*>
                                    val b3: Byte =
                                        0
                                    val b4 =
                                        b3
                                    o =
                                        c.getMethod(
                                            decryptString(
                                                b3,
                                                b4.toShort(),
                                                (b4.toInt() or 0x37).toShort()
                                            ),
                                            Int::class.javaPrimitiveType!!,
                                            Int::class.javaPrimitiveType!!
                                        )
                                    CommonConfigBuilder.methodCache.put(
                                        -1293342587,
                                        o
                                    )
                                }
                                intValue1 =
                                    (o as Method).invoke(
                                        null,
                                        *os1
                                    ) as Int
                            } catch (e1: Throwable) {
                                e = e1

                                break@e
                            }
                            // The entry and seedB are each mixed with the same constant, added and
                            // narrowed to a Byte, so the count on this path lies in -128..127.
                            intValue =
                                ((spoof1!![intValue1].toLong() xor 0x8c09094e0b97869L).toInt()
                                    .toByte() +
                                        (seedB.toLong() xor 0x8c09094e0b97869L).toInt())
                                    .toByte().toInt()
                        } else
                            intValue =
                                ((shortTable!![i2 + (seedValue.toLong() xor 0x8c09094e0b97869L).toInt()].toLong() xor 0x8c09094e0b97869L).toInt()
                                    .toShort() +
                                        (seedB.toLong() xor 0x8c09094e0b97869L).toInt())
                                    .toShort().toInt()
                    }
                    // When the count is zero or negative nothing is appended, and os[0] receives
                    // an empty string.
                    if (intValue > 0) {
                        val i5 =
                            cursorA + 101
                        var i6 =
                            i5 % 128
                        cursorB = i6
                        val i7: Int
                        val i8: Int
                        // The parity of cursorA + 101 picks one of two formulas for the starting
                        // table index; both start from i2 plus the count and add a term derived
                        // from seedValue.
                        if (i5 % 2 == 0) {
                            i7 =
                                (i2 + intValue) * 4 /
                                        (seedValue.toLong() or 0x8c09094e0b97869L).toInt()
                            // i8 adds 1 to the start index only on the table path (i4 set) and
                            // only when the updated cursor value is even.
                            i8 =
                                if (i4 == 0) 0
                                else {
                                    i6 += 91
                                    cursorA = i6 % 128
                                    if (i6 % 2 == 0) 1
                                    else 0
                                }
                        } else {
                            i7 =
                                i2 + intValue - 2 +
                                        (seedValue.toLong() xor 0x8c09094e0b97869L).toInt()
                            i8 =
                                if (i4 == 0) 0
                                else {
                                    i6 += 91
                                    cursorA = i6 % 128
                                    if (i6 % 2 == 0) 1
                                    else 0
                                }
                        }
                        // The character loop below reads this start index and decrements it.
                        confirmation.index =
                            i7 + i8
                        val i9 =
                            seedC
                        val o: Any

                        // The four-argument cached method receives the state, i, seedC and
                        // builder, and must return a StringBuilder; confirmation.current is then
                        // appended to that returned builder.
                        try {
                            val os1 =
                                arrayOfNulls<Any>(4)
                            os1.set(3, builder)
                            os1.set(2, i9)
                            os1[1] = i
                            os1[0] = confirmation
                            var o1 =
                                CommonConfigBuilder.methodCache.get(
                                    1823500468
                                )
                            if (o1 == null) {
                                val c =
                                    CommonConfigBuilder.resolveClass(
                                        TextUtils.indexOf("", '0', 0, 0) + 33,
                                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                        (android.os.Process.getThreadPriority(0) + 20 shr 6) + 2157
                                    ) as Class<*>
                                val b3: Byte =
                                    0
                                val b4 =
                                    b3
                                o1 =
                                    c.getMethod(
                                        decryptString(
                                            b3,
                                            b4.toShort(),
                                            (b4.toInt() or 0x33).toShort()
                                        ),
                                        Any::class.java,
                                        Int::class.javaPrimitiveType!!,
                                        Int::class.javaPrimitiveType!!,
                                        Any::class.java
                                    )
                                CommonConfigBuilder.methodCache.put(
                                    1823500468,
                                    o1
                                )
                            }
                            o = (o1 as Method).invoke(
                                null,
                                *os1
                            )
                        } catch (e1: Throwable) {
                            e = e1

                            break@e
                        }
                        (o as StringBuilder).append(
                            confirmation.current
                        )
                        // previous is set before the loop because each later character is computed
                        // from the one before it.
                        confirmation.previous =
                            confirmation.current
                        // The masked copy of byteTable only decides below whether the byte path or
                        // the short path is used; the loop itself reads byteTable and shortTable
                        // directly.
                        var spoof2: ByteArray? =
                            byteTable
                        if (spoof2 != null) {
                            val length =
                                spoof2.size
                            val bs =
                                ByteArray(length)
                            for (i10 in 0 until length) {
                                bs[i10] =
                                    (spoof2[i10].toLong() xor 0x8c09094e0b97869L).toInt()
                                        .toByte()
                            }
                            spoof2 =
                                bs
                        }
                        val i10: Int
                        // i10 selects the byte path only when byteTable is non-null and cursorA +
                        // 85 is odd; otherwise characters come from shortTable.
                        if (spoof2 != null) {
                            val i11 =
                                cursorA + 85
                            var i12 =
                                i11 % 128
                            cursorB = i12
                            i10 =
                                if (i11 % 2 == 0) 0
                                else 1
                            i12 += 123
                            cursorA = i12 % 128
                            val i13 =
                                i12 % 2
                        } else
                            i10 = 0
                        // The first character was produced above, so the loop starts at position 1
                        // and runs count - 1 times; a count of 4 yields positions 1, 2 and 3.
                        confirmation.position = 1
                        while (confirmation.position < intValue) {
                            // Each character is the previous character's code plus a table entry
                            // that is masked, offset by s and xored with b. confirmation.index is
                            // post-decremented, so the walk moves downward through the table.
                            if (i10 != 0) {
                                val i11 =
                                    cursorA + 113
                                cursorB = i11 % 128
                                val i12: Int
                                if (i11 % 2 == 0) {
                                    val spoof3: ByteArray? =
                                        byteTable
                                    val i13 =
                                        confirmation.index
                                    confirmation.index = 0
                                    val b2: Byte =
                                        (spoof3!![i13] / 630662916931680361L).toInt()
                                            .toByte()
                                    i12 =
                                        confirmation.previous.code / ((b2 - s).toByte().toInt() xor b.toInt())
                                } else
                                    i12 =
                                        confirmation.previous.code + ((
                                                (byteTable!![confirmation.index--].toLong()
                                                    xor 0x8c09094e0b97869L).toInt().toByte() +
                                                        s).toByte()
                                            .toInt() xor b.toInt())
                                // Narrowing to Char keeps only the low 16 bits of the computed
                                // code.
                                confirmation.current =
                                    i12.toChar()
                            } else
                                confirmation.current =
                                    (confirmation.previous.code + ((
                                            (shortTable!![confirmation.index--].toLong()
                                                xor 0x8c09094e0b97869L).toInt().toShort() + s).toShort()
                                        .toInt() xor b.toInt())).toChar()
                            builder.append(
                                confirmation.current
                            )
                            // Without this update, every later character would be computed from
                            // the same earlier character instead of the one just produced.
                            confirmation.previous =
                                confirmation.current
                            confirmation.position++
                        }
                    }
                    // The whole fragment is delivered through os[0], which is where callers read
                    // it.
                    os[0] = builder.toString()
                    return
                } while (false)
                // This is reached only after a break. Method.invoke wraps the target's exception,
                // so the cause is rethrown when there is one; otherwise the caught Throwable
                // itself is thrown.
                val cause = e!!.cause
                if (cause != null)
                    throw cause
                else
                    throw e
            } catch (undeclared: Throwable) {
                // rethrow throws its argument directly, so this outer throw is never the one that
                // propagates; it is there because throw needs a Throwable expression.
                throw rethrow(undeclared)
            }
        }

        /**
         * Casts os[0] to a wrapper and returns its moduleKey. Another type throws
         * ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException. Both flagA
         * updates start from the maskIndex value read on entry.
         */
        private fun unwrapModuleKey(os: Array<out Any?>): Any {
            val wrapper =
                os[0] as WorkflowModuleWrapper
            val maskIdx =
                maskIndex
            val i =
                maskIdx + 13
            flagA = i % 128
            val i1 =
                i % 2
            val s =
                wrapper.moduleKey
            val i2 =
                maskIdx + 71
            flagA = i2 % 128
            if (i2 % 2 == 0) {
                val i3 =
                    58 / 0
            }

            return s
        }

        // Builds a reflective method name from decodeTable.
        @JvmStatic
        private fun decryptString(
            b: Byte,
            s: Short,
            s1: Short
        ): String {
            // The output has 1 - 2b bytes. Every call in this class passes b = 0, so exactly one
            // byte, taken from s1, is written, and the method returns before decodeTable is read.
            var i =
                3 - s * 3
            val bs =
                decodeTable
            var i1 =
                122 - s1
            val i2 =
                b * 2
            // b must be zero or negative; a positive b makes this length negative and throws
            // NegativeArraySizeException.
            val bs1 =
                ByteArray(1 - i2)
            val i3 =
                0 - i2
            var i4 = -1
            // When decodeTable is null, the first byte is reflected through i3, which is 0 when b
            // is 0.
            if (bs == null)
                i1 = i3 + -i1
            // Each pass stores the running value as one byte and then subtracts the next
            // decodeTable entry, at an index that rises from 3 - 3s. ISO-8859-1 maps each byte to
            // exactly one character.
            while (true) {
                i4++
                bs1[i4] = i1.toByte()
                i++
                if (i4 == i3)
                    return bs1.toString(Charsets.ISO_8859_1)
                i1 += -bs!![i]
            }
        }

        /**
         * Called from the companion's init before the seeds and counters are assigned.
         */
        private fun initDecode() {
            decodeTable = ByteArray(0)
            decodeSeed = 144
        }
        /**
         * Declared to return RuntimeException so that callers can write throw rethrow(x), but it
         * never returns: it throws thrown as is, including checked exceptions.
         */
        @JvmStatic
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }

        /**
         * Runs once, when the companion is first initialized and before any member reads these
         * fields. The counters start at cursorA 0, cursorB 1, maskIndex 0 and flagA 1.
         */
        init {
            initDecode()
            cursorA = 0
            cursorB = 1
            maskIndex = 0
            flagA = 1
            seedValue = 1183388438
            seedB = -524716008
            seedC = 786203842
            byteTable = ByteArray(0)
        }
    }
}
