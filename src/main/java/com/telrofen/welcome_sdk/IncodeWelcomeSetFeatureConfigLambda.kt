/*
 * Logs an error message through Timber whenever this callback gets a Throwable, and builds the
 * message text at run time instead of holding it as a literal. decrypt runs each pair of
 * characters through sixteen rounds of arithmetic mixing. One step of each half-round is a static
 * method found by reflection and cached in CommonConfigBuilder.methodCache. decodeLiteral builds
 * the method names for those lookups from decodeTable and its arguments.
 */
package com.telrofen.welcome_sdk

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.math.sign

internal object IncodeWelcomeSetFeatureConfigLambda : kotlin.jvm.functions.Function1<Throwable, Unit> {
    /**
     * The throwable passed in is ignored, so every call logs the same decoded message.
     */
    override fun invoke(throwable: Throwable) = logError()

    private fun logError() {
        val out = arrayOfNulls<Any>(1)
        // decrypt puts its result in out[0] rather than returning it, so the one-slot array is
        // read right after the call; the second argument sets how many characters the string
        // keeps.
        decrypt("", (ViewConfiguration.getTapTimeout() shr 16) + 35, out)
        Timber.e((out[0] as String).intern())
    }

    /**
     * keyA and keyB go through a 64-bit XOR and are then cut to their low 16 bits by
     * toInt().toChar(); keyC and keyD go to the reflective step unchanged.
     */
    private val keyA = '\u1385'
    private val keyB = '\uCBFC'
    private val keyC = '\u19BF'
    private val keyD = '\u406A'
    private var decodeTable: ByteArray? = byteArrayOf()

    // Decodes `encoded` two chars at a time with sixteen rounds of reflectively resolved mixing steps
    private fun decrypt(encoded: String, length: Int, out: Array<Any?>) {
        val chars = encoded.toCharArray()
        val state = DecodeState()
        val array = CharArray(chars.size)
        state.position = 0
        val block = CharArray(2)
        // Integer.TYPE is the primitive int class, so getMethod looks for a static method with
        // four int parameters.
        val cls = Integer.TYPE
        // Characters are taken in pairs; position changes only through the reflective call that
        // receives state, since nothing else in this loop moves it forward.
        while (state.position < chars.size) {
            block[0] = chars[state.position]
            block[1] = chars[state.position + 1]
            // sum drops by 40503 after each round, so each of the sixteen rounds mixes with a
            // different value.
            var sum = 58224
            repeat(16) {
                val second = block[1]
                val first = block[0]
                val mixedFirst = (first.code + sum) xor
                    ((first.code shl 4) + (keyA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedFirst = first.code ushr 5
                val newSecond = try {
                    // Both half-steps use cache key 450110991, so whichever lookup runs first
                    // stores the Method and the other reuses it; later pairs skip loadClass and
                    // getMethod.
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val loaded = CommonConfigBuilder.loadClass(
                            TextUtils.getCapsMode("", 0, 0) + 37,
                            (26629 - TextUtils.getTrimmedLength("")).toChar(),
                            globalActionKeyTimeout.sign + 3084
                        ) as Class<*>
                        method = loaded.getMethod(decodeLiteral(0, 0, 1), cls, cls, cls, cls)
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, second.code, mixedFirst, shiftedFirst, keyC.code) as Char
                } catch (throwable: Throwable) {
                    // Method.invoke wraps errors from the target in InvocationTargetException;
                    // rethrowing the cause brings back the original error, and the wrapper is
                    // thrown when there is no cause.
                    throw throwable.cause ?: throwable
                }
                // The new second half is written back first because mixedSecond is computed from
                // newSecond, not from the old value.
                block[1] = newSecond
                val firstAgain = block[0]
                val mixedSecond = (newSecond.code + sum) xor
                    ((newSecond.code shl 4) + (keyB.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedSecond = newSecond.code ushr 5
                val newFirst = try {
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val loaded = CommonConfigBuilder.loadClass(
                            37 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (Process.getElapsedCpuTime().sign + 26628).toChar(),
                            ExpandableListView.getPackedPositionForGroup(0).sign + 3085
                        ) as Class<*>
                        method = loaded.getMethod(decodeLiteral(0, 0, 1), cls, cls, cls, cls)
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, firstAgain.code, mixedSecond, shiftedSecond, keyD.code) as Char
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                block[0] = newFirst
                sum -= 40503
            }
            // The mixed pair is written to the same offsets it was read from.
            array[state.position] = block[0]
            array[state.position + 1] = block[1]
            try {
                var method = CommonConfigBuilder.methodCache[2107310261]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val loaded = CommonConfigBuilder.loadClass(
                        (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 36,
                        (Process.getGidForName("") + 26630).toChar(),
                        3085 - TextUtils.getTrimmedLength("")
                    ) as Class<*>
                    method = loaded.getMethod(decodeLiteral(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(2107310261, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
        }
        out[0] = String(array, 0, length)
    }

    private fun decodeLiteral(v: Short, stepKey: Byte, sizeKey: Byte): String {
        var k = 114 - (sizeKey * 6)
        var dataIdx = v * 2 + 4
        val decodeTable = decodeTable
        // size is 1 + 4 * stepKey, so stepKey 0 gives one byte and stepKey 1 gives five.
        val size = 1 + stepKey * 4
        val res = ByteArray(size)
        var count = 0

        if (decodeTable == null) {
            k += dataIdx
            dataIdx++
        }

        while (true) {
            res[count++] = k.toByte()
            // The check runs before the table is read, so with size 1 only the starting k is
            // written and decodeTable is never indexed.
            if (count == size) break
            k += decodeTable!![dataIdx++]
        }

        // ISO-8859-1 maps each byte to the char with the same value, so the string has one
        // character per byte.
        return String(res, Charsets.ISO_8859_1)
    }
}
