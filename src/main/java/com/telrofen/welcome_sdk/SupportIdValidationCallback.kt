/*
 * Handles a failed call by clearing the welcome object's compositeDisposableOldIdApi, logging the
 * throwable through Timber and passing it to the onboarding listener. The log message is built at
 * runtime by decodeString. decodeString walks the data characters with a ThresholdCursor and calls
 * four helper methods through reflection. Each helper is resolved once with
 * CommonConfigBuilder.loadClass and getMethod, then cached in CommonConfigBuilder.methodCache
 * under a fixed integer key. decodeMethodName builds three of the helper method names from
 * keyBytes.
 */
package com.telrofen.welcome_sdk

import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements Function1<Throwable, Unit>, so an instance can be passed wherever a (Throwable) ->
 * Unit error handler is expected.
 */
internal class SupportIdValidationCallback(private val welcome: IncodeWelcome,
                                           private val listener: IncodeWelcome.OnboardingListener
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        reportError(p1)
    }


    private fun reportError(error: Throwable) {
        // Runs before the listener is notified, so anything held in compositeDisposableOldIdApi is
        // dropped before the listener sees the error.
        welcome.compositeDisposableOldIdApi.clear()
        // The message is produced by decodeString and interned, and the throwable itself is passed
        // to Timber for the stack trace.
        Timber.e(error, decodeString("\u0000\u0000\u0000\u0000", ViewConfiguration.getKeyRepeatTimeout() shr 16, View.getDefaultSize(0, 0).toChar(), "", "").intern())
        // The listener receives the same throwable that was passed to invoke, unwrapped.
        listener.onError(error)
    }

    companion object {
        /**
         * decodeString XORs xorKeyLong, xorKeyInt and xorKeyChar each with MASK, narrowed to their
         * own width, and folds all three results into every output character.
         */
        private val MASK: Long = 0xa7e7a9e6dee6e449uL.toLong()
        private val xorKeyLong: Long = -6347918340708178871L
        private val xorKeyInt: Int = -555293623
        private val xorKeyChar: Char = '\ua513'
        /**
         * Source bytes for decodeMethodName; its size also becomes the base argument for the first
         * reflective lookup.
         */
        private val keyBytes: ByteArray? = byteArrayOf()

        // Builds a reflective method name from keyBytes.
        private fun decodeMethodName(offset: Int, count: Short, base: Byte): String {
            val source = keyBytes
            // The read position starts at 4 - offset * 4, so offset 0 starts at 4 and offset 1
            // starts at 0.
            var position = 4 - offset * 4
            // The result has count * 4 + 1 characters, so count 0 gives a one-character name.
            val last = count * 4
            // The first character code is 117 - base, so base 5 starts at 112.
            var value = 117 - base
            val bytes = ByteArray(last + 1)
            if (source == null) {
                position++
                value = last + value
            }
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte is masked with 0xff so that every character lands in the range 0
                    // to 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each following character is a running sum: the previous value plus the next
                // source byte.
                value += source!![position]
                position++
                index++
            }
        }

        // Decodes an obfuscated string; the mixing steps are resolved reflectively and cached.
        private fun decodeString(key: String, shift: Int, mask: Char, seed: String, data: String): String {
            val dataChars = data.toCharArray()
            val seedChars = seed.toCharArray()
            val keyChars = key.toCharArray()
            val cursor = ThresholdCursor()
            val state = CharArray(seedChars.size)
            val table = CharArray(keyChars.size)
            System.arraycopy(seedChars, 0, state, 0, seedChars.size)
            System.arraycopy(keyChars, 0, table, 0, keyChars.size)
            // Requires seed to be non-empty and key to have at least three characters, because
            // state[0] and table[2] are indexed directly.
            state[0] = (state[0].code xor mask.code).toChar()
            table[2] = (table[2].code + shift).toChar()
            val output = CharArray(dataChars.size)
            cursor.index = 0
            // cursor.index is both the loop counter and the state the helpers read, and each data
            // character yields exactly one output character.
            while (cursor.index < dataChars.size) {
                val first = try {
                    // On the first call the class is loaded and the method resolved. Later calls
                    // reuse the cached Method stored under this key.
                    var method = CommonConfigBuilder.methodCache.get(-741942535)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val length = PointF.length(0.0f, 0.0f)
                        val cls = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 45,
                            (packed.compareTo(0L) + 4878).toChar(),
                            3304 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(0, 0, keyBytes!!.size.toByte()), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, method)
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (throwable: Throwable) {
                    // Reflection wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception.
                    throw throwable.cause ?: throwable
                }
                val second = try {
                    var method = CommonConfigBuilder.methodCache.get(-926250207)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cls = CommonConfigBuilder.loadClass(
                            79 - View.MeasureSpec.getSize(0),
                            (12796 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                            875 - android.os.Process.getGidForName("")
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(0, 0, 5), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, method)
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // For example, a state character with code 2 gives a step of 2 * 32718 = 65436.
                val step = state[cursor.index % 4].code * 32718
                val tableChar = table[first]
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (CommonConfigBuilder.loadClass(
                            78 - timeout.compareTo(0L),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                            3799 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1287371856, method)
                    }
                    (method as Method).invoke(null, cursor, step, tableChar.code)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                val mixStep = state[second].code * 32718
                val mixChar = table[first]
                val replacement = try {
                    var method = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = CommonConfigBuilder.loadClass(
                            36 - KeyEvent.getModifierMetaStateMask().toByte(),
                            packed.compareTo(0L).toChar(),
                            android.os.Process.getGidForName("") + 3469
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1881309358, method)
                    }
                    (method as Method).invoke(null, mixStep, mixChar.code) as Char
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // Writes the helper's result back into table, so the lookups for later characters
                // see the updated entry.
                table[second] = replacement
                state[second] = cursor.value
                val charIndex = cursor.index
                val dataChar = dataChars[cursor.index]
                // Converting the Long to Int and then to Char keeps only the low 16 bits as the
                // output character.
                val mixed = (state[second].code xor dataChar.code).toLong() xor
                        (xorKeyLong xor MASK) xor
                        (xorKeyInt.toLong() xor MASK).toInt().toLong() xor
                        (xorKeyChar.code.toLong() xor MASK).toInt().toChar().code.toLong()
                output[charIndex] = mixed.toInt().toChar()
                cursor.index++
            }
            return String(output)
        }

    }

}
