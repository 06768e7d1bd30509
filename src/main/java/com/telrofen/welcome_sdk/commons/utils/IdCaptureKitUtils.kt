/*
 * Builds a model-version string by placing kit.version between a prefix and a suffix that
 * decodeString produces at runtime. decodeString walks the cipher text one character at a time
 * with a shared DecodeState object. For each character it calls four static helpers, which are
 * found by reflection, cached in CommonConfigBuilder.methodCache under fixed integer keys and
 * invoked with the state and key characters. decryptText supplies helper method names from
 * encodedTable. The key fields are read in the final mixing step, and no code in this object
 * writes them.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import java.lang.reflect.Method

object IdCaptureKitUtils {

    @JvmStatic
    fun getModelVersion(kit: IdCaptureKitAndroid): String {
        val version = kit.version
        val builder = StringBuilder(15)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val prefix = arrayOfNulls<Any>(1)
        // The second argument is the sign of the packed group position (-1, 0 or 1); the result is
        // written to prefix[0] rather than returned.
        decodeString(
            "",
            if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1,
            (53983 - KeyEvent.keyCodeFromString("")).toChar(),
            "",
            "",
            prefix
        )
        // Throws if decodeString leaves prefix[0] null or not a String; intern returns the pooled
        // instance of the text.
        builder.append((prefix[0] as String).intern()).append(version)
        val suffix = arrayOfNulls<Any>(1)
        // Same pattern for the suffix, with the shift taken from the double-tap timeout shifted
        // right by 16 bits.
        decodeString(
            "",
            ViewConfiguration.getDoubleTapTimeout() shr 16,
            (10815 - MotionEvent.axisFromString("")).toChar(),
            "",
            "",
            suffix
        )
        return builder.append((suffix[0] as String).intern()).toString()
    }

    /**
     * These three values are mixed into every output character in the final XOR step of
     * decodeString.
     */
    private var intKey = -555293623
    private var longKey = -8179987731143583371L
    private var charKey: Char = '\ue449'

    /**
     * decryptText reads this table as successive additive steps from one byte to the next.
     */
    private var encodedTable = byteArrayOf()
    private var tableOffset = 0x6e

    // Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0]
    private fun decodeString(keyB: String, shift: Int, mask: Char, keyA: String, cipherText: String, out: Array<Any?>) {
        var index: Int
        var nextIndex: Int
        val state: DecodeState

        val cipherChars = cipherText.toCharArray()
        val kAChars = keyA.toCharArray()
        val kBChars = keyB.toCharArray()

        state = DecodeState()

        val kAChars2 = CharArray(kAChars.size)
        val kBChars2 = CharArray(kBChars.size)

        System.arraycopy(kAChars, 0, kAChars2, 0, kAChars.size)
        System.arraycopy(kBChars, 0, kBChars2, 0, kBChars.size)

        // Only keyA's first character (XOR with mask) and keyB's third character (plus shift) are
        // changed before the loop.
        kAChars2[0] = (kAChars2[0].code xor mask.code).toChar()
        kBChars2[2] = (kBChars2[2].code + shift).toChar()

        val clearChars = CharArray(cipherChars.size)
        // position is the loop cursor, and it lives in the state object so the reflective helpers
        // can read it.
        state.position = 0

        try {
            while (state.position < clearChars.size) {
                // Each helper is resolved only on a cache miss: findClass locates the class, the
                // method is fetched, and the Method is stored under the same key, so later
                // characters and later calls reuse it.
                var firstMethod = CommonConfigBuilder.methodCache.get(-741942535)
                if (firstMethod == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val firstClass = CommonConfigBuilder.findClass(
                        46 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        (ExpandableListView.getPackedPositionGroup(0L) + 4878).toChar(),
                        TextUtils.indexOf("", "") + 3304
                    ) as Class<*>
                    firstMethod = firstClass.getMethod(decryptText(0, 0, encodedTable.size.toByte().toShort()), Any::class.java)
                    CommonConfigBuilder.methodCache.put(-741942535, firstMethod)
                }
                // The first two helpers derive, from the state, the indices used into the key
                // copies for this character.
                index = (firstMethod as Method).invoke(null, state) as Int

                var secondMethod = CommonConfigBuilder.methodCache.get(-926250207)
                if (secondMethod == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val secondClass = CommonConfigBuilder.findClass(
                        TextUtils.indexOf("", '0', 0, 0) + 80,
                        (View.MeasureSpec.getSize(0) + 12796).toChar(),
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 877
                    ) as Class<*>
                    secondMethod = secondClass.getMethod(decryptText(0, 0, 5), Any::class.java)
                    CommonConfigBuilder.methodCache.put(-926250207, secondMethod)
                }
                nextIndex = (secondMethod as Method).invoke(null, state) as Int

                // Indexing by position modulo 4 means kAChars2 must have at least four entries
                // once the loop runs.
                val rotated = kAChars2[state.position % 4].code * 32718
                val currentKeyChar = kBChars2[index]
                var thirdMethod = CommonConfigBuilder.methodCache.get(-1287371856)
                if (thirdMethod == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    thirdMethod = (CommonConfigBuilder.findClass(
                        77 - View.combineMeasuredStates(0, 0),
                        ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar(),
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 3798
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-1287371856, thirdMethod)
                }
                (thirdMethod as Method).invoke(null, state, rotated, currentKeyChar.code)

                val product = kAChars2[nextIndex].code * 32718
                val keyChar = kBChars2[index]
                var fourthMethod = CommonConfigBuilder.methodCache.get(-1881309358)
                if (fourthMethod == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val fourthClass = CommonConfigBuilder.findClass(
                        TextUtils.indexOf("", "") + 37,
                        (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                        3468 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>
                    fourthMethod = fourthClass.getMethod(decryptText(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-1881309358, fourthMethod)
                }
                // The fourth helper's Char result replaces the keyB character at nextIndex, so
                // later iterations see the updated key.
                kBChars2[nextIndex] = (fourthMethod as Method).invoke(null, product, keyChar.code) as Char

                // The carry left in the state becomes the keyA character that is mixed into this
                // output character.
                kAChars2[nextIndex] = state.carry.toChar()
                val position = state.position
                val cipherChar = cipherChars[state.position]

                // Each output character is the XOR of the updated key character, the cipher
                // character and the three key fields, each field first XORed with the same 64-bit
                // constant. The int and char terms are narrowed before mixing, and the result is
                // truncated to a 16-bit Char.
                clearChars[position] = (kAChars2[nextIndex].code.toLong() xor cipherChar.code.toLong()
                        xor (longKey xor -0x5818561921191bb7L)
                        xor (intKey.toLong() xor -0x5818561921191bb7L).toInt().toLong()
                        xor (charKey.code.toLong() xor -0x5818561921191bb7L).toInt().toChar().code.toLong()).toInt().toChar()
                state.position++
            }

        } catch (e: Throwable) {
            // Method.invoke wraps helper failures in InvocationTargetException, so the underlying
            // cause is rethrown when there is one.
            throw e.cause ?: e
        }

        out[0] = String(clearChars)
        return
    }

    // Builds a reflective method name from the encoded table
    private fun decryptText(b: Byte, i: Int, s: Short): String {
        var tableIndex = 3 - i * 4
        var value = 117 - s
        val table = encodedTable
        val size = b * 2 + 1
        val byteArray = ByteArray(size)
        var j = 0
        if (table == null) {
            value += size
        }

        while (true) {
            tableIndex++
            byteArray[j] = value.toByte()
            j++
            if (j == size) {
                val chars = CharArray(size)
                var k = 0
                while (k < chars.size) {
                    // Masking with 0xff maps negative bytes to 128..255 instead of sign-extending
                    // them.
                    chars[k] = (byteArray[k].toInt() and 0xff).toChar()
                    k++
                }
                return String(chars)
            }
            value += table[tableIndex]
        }
    }
}
