/*
 * Logs a received Throwable through Timber, using a message that decryptString assembles and
 * writes into a one-element output array. decryptString builds its output one character at a time.
 * For each character it looks up helper methods by reflection, on classes returned by
 * CommonConfigBuilder.getConfigurationCombinationsForPolicy, and caches those Method objects in
 * CommonConfigBuilder.reflectionCache under fixed integer keys. Every call also updates the shared
 * counters stateIndex/stateValue or stateA/stateB. The init block must first fill stringKeyBytes
 * and the seed fields, because decodeString and decryptString read them.
 */
package com.telrofen.welcome_sdk

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import timber.log.Timber

object IncodeWelcomeStartOnboardingCommon3: Function1<Throwable, Unit> {
    /**
     * Logs the received error.
     */
    override fun invoke(p1: Throwable) {
        // Advances the shared counter pair; stateValue always stays in the range 0 to 127 because
        // of the modulo.
        val i = stateIndex + 63
        stateValue = i % 128
        val i1 = i % 2
        logError(p1)
        if (i1 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Logs the given error through Timber.
     */
    private fun logError(e: Throwable) {
        val i = stateIndex + 57
        stateValue = i % 128
        val i1 = i % 2
        val forest = Timber.Forest
        // TextUtils.indexOf on empty text finds nothing and returns -1, so i2 is one less than the
        // literal and c is the char with code 0.
        val i2 = 1913844920 + TextUtils.indexOf("", '0', 0, 0)
        val c = (TextUtils.indexOf("", '0', 0) + 1).toChar()
        val os = arrayOfNulls<Any>(1)
        decryptString("", i2, c, "", "", os)
        // The cast assumes decryptString stored a String in os[0]; intern returns the canonical
        // pooled instance of that text.
        forest.e(e, (os[0] as String).intern())
        val i3 = stateValue + 99
        stateIndex = i3 % 128
        if (i3 % 2 != 0) {
            throw NullPointerException()
        }
    }
    /**
     * Key bytes read by decodeString; the init block sets them through initStringKey.
     */
    private var stringKeyBytes = byteArrayOf()
    private var stringKeySeed: Int = 0
    private var seedInt: Int = 0
    private var seedChar: Char = ' '
    private var seedLong: Long = 0L
    /**
     * stateA/stateB are the counters used by decryptString; stateIndex/stateValue are used by
     * invoke, logError and init.
     */
    private var stateA: Int = 0
    private var stateB: Int = 0
    private var stateIndex: Int = 0
    private var stateValue: Int = 0
    /**
     * Builds b2 * 3 + 1 bytes, so b2 = 2 gives 7 bytes. The first byte is 117 - b1, and each later
     * byte subtracts stringKeyBytes[i2] from the previous value, with i2 starting at b * 4 + 4 and
     * rising by one per byte.
     */
    private fun decodeString(b: Byte, b1: Byte, b2: Byte): String {
        var i = 117 - b1
        val bs = stringKeyBytes
        val i1 = b2 * 3 + 1
        var i2 = b * 4 + 4
        val bs1 = ByteArray(i1)
        var i3 = 0
        if (bs == null) {
            i += -i1
            i2++
            i3 = 0
        } else {
            i3 = 0
        }
        while (true) {
            val i4 = i3 + 1
            bs1[i3] = i.toByte()
            if (i4 == i1) {
                // The String(bytes, hibyte) constructor turns each byte into a char whose high
                // byte is 0.
                return java.lang.String(bs1, 0).toString()
            }
            i += -bs[i2]
            i2++
            i3 = i4
        }
    }
    /**
     * These three seeds are each XORed with the same 64-bit mask when every output character is
     * computed in decryptString.
     */
    private fun initSeeds() {
        seedLong = 7632452351246052159L
        seedInt = -555293623
        seedChar = '\uE449'
    }
    /**
     * The result goes to os[0] rather than being returned. copyB needs at least four chars,
     * because index % 4 can reach 3, and copyC needs at least three, because of the offset step.
     */
    @Throws(Throwable::class)
    private fun decryptString(
        textC: String,
        offset: Int,
        key: Char,
        textB: String,
        textA: String,
        os: Array<Any?>
    ) {
        val k1 = stateA + 65
        stateB = k1 % 128
        val k2 = k1 % 2
        val arrA = textA.toCharArray()
        val arrB = textB.toCharArray()
        val k3 = stateA + 91
        stateB = k3 % 128
        val k4 = k3 % 2
        val arrC = textC.toCharArray()
        // The holder is passed to the reflected helpers, which read and update its index and
        // value.
        val holder = ThresholdHolder()
        val length = arrB.size
        val copyB = CharArray(length)
        val length1 = arrC.size
        val copyC = CharArray(length1)
        // Works on copies, so the caller's strings are never altered by the per-character writes
        // below.
        arrB.copyInto(copyB, 0, 0, length)
        arrC.copyInto(copyC, 0, 0, length1)
        copyB[0] = (copyB[0].code xor key.code).toChar()
        copyC[2] = (copyC[2].code + offset).toChar()
        val length2 = arrA.size
        val result = CharArray(length2)
        holder.index = 0
        // Produces exactly one output char for each char of textA.
        while (holder.index < length2) {
            val k5 = stateA + 99
            stateB = k5 % 128
            val k6 = k5 % 2
            val indexA: Int
            val indexB: Int
            try {
                val os1 = arrayOf(holder)
                // Looks in the cache first, so reflection lookup runs only when the key is absent.
                var ma = CommonConfigBuilder.reflectionCache.get(-741942535)
                if (ma == null) {
                    val marker = CommonConfigBuilder.getConfigurationCombinationsForPolicy(
                        45 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 4879).toChar(),
                        3303 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>
                    ma = marker.getMethod(
                        decodeString(
                            0.toByte(),
                            stringKeyBytes.size.toByte(),
                            (stringKeyBytes.size - 4).toByte()
                        ), *arrayOf(Any::class.java)
                    )
                    CommonConfigBuilder.reflectionCache.put(-741942535, ma)
                }

                // A null receiver means the reflected method must be static.
                indexA = (ma as Method).invoke(null, *os1) as Int
                val os2 = arrayOf(holder)
                var ma2 = CommonConfigBuilder.reflectionCache.get(-926250207)
                if (ma2 == null) {
                    val marker2 = CommonConfigBuilder.getConfigurationCombinationsForPolicy(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 79,
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12796).toChar(),
                        876 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    ) as Class<*>
                    ma2 = marker2.getMethod(
                        decodeString(
                            0.toByte(),
                            (0 + 5).toByte(),
                            (0 + 5 - 5).toByte()
                        ), *arrayOf(Any::class.java)
                    )
                    CommonConfigBuilder.reflectionCache.put(-926250207, ma2)
                }

                indexB = (ma2 as Method).invoke(null, *os2) as Int
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its
                // cause shows callers the original exception.
                throw e.cause ?: e
            }
            // Only the first four chars of copyB take part here, in a cycle: for example, index 5
            // reads copyB[1].
            val a = copyB[holder.index % 4].code * 32718
            val c = copyC[indexA]
            try {
                val os3 = arrayOf(holder, Integer.valueOf(a), Integer.valueOf(c.code))
                var ma3 = CommonConfigBuilder.reflectionCache.get(-1287371856)
                if (ma3 == null) {
                    val marker3 = CommonConfigBuilder.getConfigurationCombinationsForPolicy(
                        77 - View.MeasureSpec.makeMeasureSpec(
                            0,
                            0
                        ),
                        (-1 - ExpandableListView.getPackedPositionForChild(0, 0).let {
                            // Turns the packed position into -1, 0 or 1 by its sign before
                            // subtracting from -1.
                            if (it < 0) -1
                            else if (it == 0L) 0
                            else 1
                        }).toChar(),
                        TextUtils.indexOf(
                            "",
                            '0',
                            0
                        ) + 3800
                    ) as Class<*>
                    ma3 = marker3.getMethod(
                        "", *arrayOf(Any::class.java, Integer.TYPE, Integer.TYPE)
                    )
                    CommonConfigBuilder.reflectionCache.put(-1287371856, ma3)
                }

                (ma3 as Method).invoke(null, *os3)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val b = copyB[indexB].code * 32718
            val c2 = copyC[indexA]
            val charValue: Char
            try {
                val os4 = arrayOf(Integer.valueOf(b), Integer.valueOf(c2.code))
                var ma4 = CommonConfigBuilder.reflectionCache.get(-1881309358)
                if (ma4 == null) {
                    val marker4 = CommonConfigBuilder.getConfigurationCombinationsForPolicy(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 37,
                        TextUtils.indexOf(
                            "",
                            "",
                            0,
                            0
                        ).toChar(),
                        View.combineMeasuredStates(0, 0) + 3468
                    ) as Class<*>
                    ma4 = marker4.getMethod(
                        decodeString(
                            0.toByte(),
                            0.toByte(),
                            0.toByte()
                        ), *arrayOf(Integer.TYPE, Integer.TYPE)
                    )
                    CommonConfigBuilder.reflectionCache.put(-1881309358, ma4)
                }

                charValue = (ma4 as Method).invoke(null, *os4) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // These writes feed later iterations, because copyB and copyC are read again on the
            // next pass.
            copyC[indexB] = charValue
            copyB[indexB] = holder.value
            val idx = holder.index
            val a3 = arrA[holder.index]
            val b3 = copyB[indexB]
            // XORs the updated copyB char, the textA char and the three masked seeds in 64-bit
            // arithmetic; toInt().toChar() keeps only the low 16 bits.
            result[idx] = (b3.code.toLong() xor a3.code.toLong() xor (seedLong xor 0xa7e7a9e6dee6e449UL.toLong()) xor (seedInt.toLong() xor 0xa7e7a9e6dee6e449UL.toLong()) xor (seedChar.code.toLong() xor 0xa7e7a9e6dee6e449UL.toLong())).toInt().toChar()
            holder.index++
        }
        os[0] = String(result)
        return

    }
    /**
     * Runs once when the object is first accessed, so the key and seeds are set before any call to
     * invoke.
     */
    init {
        initStringKey()
        stateA = 0
        stateB = 1
        stateIndex = 0
        stateValue = 1
        initSeeds()
        val i = stateValue + 83
        stateIndex = i % 128
        if (i % 2 != 0) {
            val i1 = 9 / 0
        }
    }
    /**
     * Resets the key bytes and the seed value that decodeString depends on.
     */
    private fun initStringKey() {
        stringKeyBytes = byteArrayOf()
        stringKeySeed = 154
    }
}
