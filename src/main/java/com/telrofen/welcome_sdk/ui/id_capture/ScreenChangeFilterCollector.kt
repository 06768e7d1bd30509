/*
 * Forwards screen-name values downstream only while the activity's current screenName is not
 * ScreenName.UNUSED, and carries a private routine that rebuilds a string character by character.
 * The routine copies the cipher and key text into working arrays. It then walks each character of
 * the base text, calling four helper methods that it looks up by reflection through
 * CommonConfigBuilder and caches in methodCache under fixed integer ids. Each output character
 * mixes the working arrays, the base character and the companion key fields, and the finished
 * string is written into the caller's array.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ScreenName
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector and consults the activity on every emission, so the filter follows
 * the activity's state as it changes rather than a snapshot taken at construction.
 */
internal class ScreenChangeFilterCollector<T>(
    private val collector: FlowCollector<ScreenName>,
    private val activity: IdCaptureActivity
) : FlowCollector<ScreenName> {

    override suspend fun emit(screenName: ScreenName) {
        // When the screen is UNUSED the value is dropped with no emission and no suspension, and
        // nothing is buffered for later.
        if (activity.screenName != ScreenName.UNUSED) {
            stateCounterB = (stateCounterA + 85) % 128
            collector.emit(screenName)
        }
    }

    companion object {
        private var keyTable: ByteArray? = null
        private var keyBase: Int = 0
        /**
         * Runs when the companion is first initialised, before decodeMethodName can be called, so
         * keyTable is already a non-null empty array by then.
         */
        init { initKeys() }

        private var decodeIndexA: Int = 0
        private var decodeIndexB: Int = 1
        private var stateCounterA: Int = 0
        private var stateCounterB: Int = 1

        @JvmStatic
        private var longKey: Long = 0xa7e7a9e6dee6e449uL.toLong()
        @JvmStatic
        private var intKey: Int = -555293623
        @JvmStatic
        private var charKey: Char = 0xF718.toChar()

        private val KEY_MASK: Long = 0xa7e7a9e6dee6e449uL.toLong()

        private fun initKeys() {
            keyTable = byteArrayOf()
            keyBase = 0x7b
        }

        // Builds a reflective method name from the key table.
        private fun decodeMethodName(count: Int, start: Byte, offset: Byte): String {
            // The result holds count*2+1 bytes; with count 0, as in every call shown here, the
            // loop writes only the byte derived from start + 112 and returns before reading the
            // table.
            val last = count * 2
            var tableIndex = 4 - offset * 4
            val table = keyTable
            var current = start + 112
            val result = ByteArray(last + 1)
            var i = 0
            // Only taken when keyTable is null, which initKeys prevents, so normally the index is
            // left unchanged.
            if (table == null) {
                current += tableIndex
                tableIndex++
            }
            while (true) {
                result[i] = current.toByte()
                if (i == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                i++
                current += table!![tableIndex]
                tableIndex++
            }
        }
    }

    // Decodes an obfuscated string into out[0]; the helper methods are resolved reflectively and cached by id.
    private fun decryptString(key: String?, seed: Int, position: Char, cipher: String?, base: String?, out: Array<Any?>) {
        decodeIndexA = (decodeIndexB + 5) % 128
        var baseBytes: CharArray? = null
        if (base != null) {
            decodeIndexA = (decodeIndexB + 97) % 128
            baseBytes = base.toCharArray()
            decodeIndexB = (decodeIndexA + 57) % 128
        }

        var cipherBytes: CharArray? = null
        if (cipher != null) {
            decodeIndexA = (decodeIndexB + 37) % 128
            cipherBytes = cipher.toCharArray()
            if ((decodeIndexB + 37) % 2 != 0) {
                val x = 20 / 0
            }
        }

        val keyBytes = key?.toCharArray()
        val state = DecodeState()
        // Cipher, key and base must all be non-null, or the !! operators throw
        // NullPointerException.
        val xor1 = CharArray(cipherBytes!!.size)
        val xor2 = CharArray(keyBytes!!.size)
        System.arraycopy(cipherBytes, 0, xor1, 0, xor1.size)
        System.arraycopy(keyBytes, 0, xor2, 0, xor2.size)

        // Position alters the first cipher character and seed is added to the third key character,
        // so the cipher needs at least one character and the key at least three, or an index
        // exception follows.
        xor1[0] = (xor1[0].code xor position.code).toChar()
        xor2[2] = (xor2[2].code + seed.toChar().code).toChar()

        val tmp = CharArray(baseBytes!!.size)
        state.index = 0
        decodeIndexB = (decodeIndexA + 103) % 128

        // state.index is both the loop counter and the value handed to the helpers, so it must
        // only advance at the end of each pass.
        while (state.index < baseBytes.size) {
            var first = 0
            var second = 0

            try {
                // On a cache miss the owning class is resolved from arguments built out of
                // platform calls, and the method is then stored; later passes and calls reuse the
                // cached Method.
                var m1 = CommonConfigBuilder.methodCache.get(-741942535)
                if (m1 == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = CommonConfigBuilder.resolveClass(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 45,
                        (4878 - (Process.myTid() shr 22)).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 3304
                    ) as Class<*>
                    m1 = owner.getMethod(decodeMethodName(0, 1, 0), Any::class.java)
                    CommonConfigBuilder.methodCache.put(-741942535, m1)
                }
                first = (m1 as Method).invoke(null, state) as Int
                var m2 = CommonConfigBuilder.methodCache.get(-926250207)
                if (m2 == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        79 - (Process.myPid() shr 22),
                        (KeyEvent.getDeadChar(0, 0) + 12796).toChar(),
                        875 - TextUtils.lastIndexOf("", '0')
                    ) as Class<*>
                    m2 = owner.getMethod(decodeMethodName(0, 0, 0), Any::class.java)
                    CommonConfigBuilder.methodCache.put(-926250207, m2)
                }
                second = (m2 as Method).invoke(null, state) as Int
            } catch (t: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException, and
                // rethrowing the cause surfaces the helper's own exception instead.
                throw t.cause ?: t
            }

            // first and second, returned by the helpers, index into xor2 and xor1, so they must
            // lie inside those arrays' bounds.
            val key16 = xor1[state.index % 4].code * 32718
            val code1 = xor2[first].code

            try {
                var m3 = CommonConfigBuilder.methodCache.get(-1287371856)
                if (m3 == null) {
                    m3 = (CommonConfigBuilder.resolveClass(
                        77 - Color.blue(0),
                        Color.green(0).toChar(),
                        Color.rgb(0, 0, 0) + 16781015
                    ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-1287371856, m3)
                }
                (m3 as Method).invoke(null, state, key16, code1)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            val baseLen = xor1[second].code * 32718
            val baseCode = xor2[first].code

            val replaced: Char = try {
                var m4 = CommonConfigBuilder.methodCache.get(-1881309358)
                if (m4 == null) {
                    val axis = MotionEvent.axisFromString("") + 38
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = CommonConfigBuilder.resolveClass(
                        axis,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                        3467 - Process.getGidForName("")
                    ) as Class<*>
                    m4 = owner.getMethod(decodeMethodName(0, 5, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-1881309358, m4)
                }
                (m4 as Method).invoke(null, baseLen, baseCode) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // Writing back into the working arrays makes each later character depend on the
            // updates from earlier passes.
            xor2[second] = replaced
            xor1[second] = state.value
            // Each key field is XORed with KEY_MASK; longKey starts equal to KEY_MASK, so its term
            // is 0 unless longKey changes. The int and char terms are narrowed to Int and Char
            // before widening back.
            tmp[state.index] = (
                xor1[second].code.toLong() xor
                baseBytes[state.index].code.toLong() xor
                (longKey xor KEY_MASK) xor
                (intKey.toLong() xor KEY_MASK).toInt().toLong() xor
                (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
            ).toInt().toChar()

            state.index++
        }

        // The result is delivered through out[0] rather than returned, so the caller must pass an
        // array with at least one slot.
        out[0] = String(tmp)
    }
}
