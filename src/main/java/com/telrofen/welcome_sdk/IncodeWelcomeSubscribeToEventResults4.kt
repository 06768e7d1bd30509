/*
 * Reports a Throwable to Timber at error level through a one-argument function object whose invoke
 * passes the throwable to logErrorForIncorrect2. The log message is not a literal:
 * logErrorForIncorrect2 gets it from decryptString, which transforms the text in character pairs
 * over sixteen rounds using helper methods found by reflection, and returns the result through a
 * one-element array. Each helper is found by a class lookup plus a method name that lambda builds
 * from keyTable, and is then put into CommonConfigBuilder.methodCache under a fixed key. The
 * counters are shared mutable state on this singleton and change on every call; their parity picks
 * which logging branch runs.
 */
package com.telrofen.welcome_sdk

import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object IncodeWelcomeSubscribeToEventResults4 : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /**
     * Read only by lambda, which indexes it for every character after the first; initKeys sets it
     * to an empty array.
     */
    private var keyTable: ByteArray? = null
    private var keyIndex: Int = 0

    private var charC: Char = 0.toChar()
    private var charD: Char = 0.toChar()
    private var xorKeyA: Char = 0.toChar()
    private var xorKeyB: Char = 0.toChar()
    /**
     * decryptString steps counterA and counterB, while invoke and logErrorForIncorrect2 step
     * recognitionCounter and maskCounter; the % 128 in each update keeps every value in 0..127.
     */
    private var counterA: Int = 0
    private var counterB: Int = 1
    private var recognitionCounter: Int = 0
    private var maskCounter: Int = 1

    init {
        initKeys()
        counterA = 0
        counterB = 1
        recognitionCounter = 0
        maskCounter = 1
        initCharKeys()
        // With recognitionCounter just reset to 0, this sets maskCounter to 123.
        maskCounter = (recognitionCounter + 123) % 128
    }

    private fun initKeys() {
        keyTable = byteArrayOf()
        keyIndex = 37
    }

    private fun initCharKeys() {
        xorKeyB = '\uDE9D'
        charD = '\uB5B6'
        xorKeyA = '\u5D48'
        charC = '\uA099'
    }

    /**
     * XORs the char code with a 64-bit constant, keeps the low 32 bits, then keeps the low 16
     * through toChar, so the result always lies in 0..65535.
     */
    private fun mixKey(key: Char): Int = (key.code.toLong() xor 0x1FB2FB6080829335L).toInt().toChar().code

    /**
     * Walks s two chars at a time, because it reads cs[ir.index + 1], so s must be non-null and of
     * even length; the first i transformed chars become the result in os[0].
     */
    private fun decryptString(s: String?, i: Int, os: Array<Any?>) {
        if (s != null) {
            val step = counterA + 27
            counterB = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        val cs = s!!.toCharArray()
        val cs1 = CharArray(cs.size)
        val ir = DecryptCursor()
        ir.index = 0
        val cs2 = CharArray(2)
        while (ir.index < cs.size) {
            cs2[0] = cs[ir.index]
            cs2[1] = cs[ir.index + 1]
            var i1 = 58224
            var i2 = 0
            // Each pair gets 16 rounds; i1 starts at 58224 and drops by 40503 per round (58224,
            // 17721, -22782, ...), staying well inside Int range.
            while (i2 < 16) {
                val c = cs2[1]
                val c1 = cs2[0]
                // i3 mixes the left char with the round value and key A; the helper takes it with
                // the right char, i4 and charC, and its Char result replaces the right char.
                val i3 = (c1.code + i1) xor ((c1.code shl 4) + mixKey(xorKeyA))
                val i4 = c1.code ushr 5
                val c2 = charC
                val charValue = try {
                    var methodCache = CommonConfigBuilder.methodCache.get(450110991)
                    if (methodCache == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            36 - TextUtils.indexOf("", '0'),
                            (26629 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 3085
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b + 1).toByte()
                        methodCache = cls.getMethod(
                            lambda(b.toShort(), b1.toShort(), (b1 - 1).toByte().toInt()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.methodCache.put(450110991, methodCache)
                    }
                    (methodCache as Method).invoke(null, c.code, i3, i4, c2.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the helper's exceptions in InvocationTargetException, so
                    // the cause is rethrown to surface the helper's own exception.
                    throw e.cause ?: e
                }
                cs2[1] = charValue
                val c3 = cs2[0]
                // The second half-round reads the right char written just above and uses key B to
                // replace the left char, so these two steps must stay in this order.
                val i5 = (charValue.code + i1) xor ((charValue.code shl 4) + mixKey(xorKeyB))
                val i6 = charValue.code ushr 5
                val c4 = charD
                val charValue1 = try {
                    var methodCache = CommonConfigBuilder.methodCache.get(450110991)
                    if (methodCache == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = CommonConfigBuilder.resolveClass(
                            38 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (KeyEvent.keyCodeFromString("") + 26629).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 3085
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b + 1).toByte()
                        methodCache = cls.getMethod(
                            lambda(b.toShort(), b1.toShort(), (b1 - 1).toByte().toInt()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.methodCache.put(450110991, methodCache)
                    }
                    (methodCache as Method).invoke(null, c3.code, i5, i6, c4.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cs2[0] = charValue1
                i1 -= 40503
                i2++
                counterA = (counterB + 33) % 128
            }
            // The pair is stored at the same positions it was read from, so output chars line up
            // with input chars.
            cs1[ir.index] = cs2[0]
            cs1[ir.index + 1] = cs2[1]
            try {
                var methodCache = CommonConfigBuilder.methodCache.get(2107310261)
                if (methodCache == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val cls = CommonConfigBuilder.resolveClass(
                        36 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                        (((Process.getThreadPriority(0) + 20) shr 6) + 26629).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 3086
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = b
                    methodCache = cls.getMethod(
                        lambda(b.toShort(), b1.toShort(), b1.toInt()),
                        Any::class.java, Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(2107310261, methodCache)
                }
                (methodCache as Method).invoke(null, ir, ir)
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            counterA = (counterB + 101) % 128
        }
        // Throws if i is larger than cs1.size.
        val decrypted = String(cs1, 0, i)
        val endStep = counterB + 75
        counterA = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
        os[0] = decrypted
    }

    override fun invoke(decrypted: Throwable) {
        val step = recognitionCounter + 37
        maskCounter = step % 128
        logErrorForIncorrect2(decrypted)
        val endStep = recognitionCounter + 109
        maskCounter = endStep % 128
        if (endStep % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun logErrorForIncorrect2(th: Throwable) {
        // On the first call, invoke has just set maskCounter to 37, so step is 130, which is even;
        // the second branch runs and recognitionCounter becomes 2.
        val step = maskCounter + 93
        recognitionCounter = step % 128
        if (step % 2 != 0) {
            val forest = Timber.Forest
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1)
            val length = 37 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val os = arrayOfNulls<Any>(1)
            decryptString("", length, os)
            // This branch passes a one-element array of null as format arguments, while the other
            // branch passes none.
            forest.e(th, (os[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            val forest1 = Timber.Forest
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val length = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 45
            val os = arrayOfNulls<Any>(1)
            decryptString("", length, os)
            forest1.e(th, (os[0] as String).intern())
        }
    }

    // Builds a reflective method name from the key table; each char is the low byte of a running value.
    private fun lambda(size: Short, seed: Short, offset: Int): String {
        val table = keyTable
        // seed and offset move the starting value and table position; with size 0 the loop writes
        // one byte and returns before it reads the table.
        var value = 114 - seed * 6
        var pos = 3 - offset * 2
        val length = size * 3
        val out = ByteArray(length + 1)
        var i = 0
        if (table == null) {
            value = length + -value
        }
        while (true) {
            pos++
            out[i] = value.toByte()
            if (i == length) {
                // Each byte is masked to 0..255 and mapped to a char, so the name has length + 1
                // chars.
                return String(CharArray(out.size) { c -> (out[c].toInt() and 0xFF).toChar() })
            }
            i++
            value += -table!![pos]
        }
    }
}
