/*
 * Logs a decoded text prefix followed by messageSuffix at debug level through Timber, each time
 * this callback receives a Disposable. The prefix is rebuilt on every call by decryptString, which
 * walks the cipher text one char at a time with a KeyCipherState shared by four reflective
 * helpers: nextIndex and nextSlot pick the table and key positions, while mixState and mixChar
 * feed the key and table updates. Each helper resolves its Method once through
 * CommonConfigBuilder.resolveClass and keeps it in CommonConfigBuilder.methodCache under a fixed
 * key, so later calls skip the lookup. The companion's mutable fields are shared by every instance
 * of this class.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.media.AudioTrack
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyCipherState
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Only the suffix is kept per instance; everything else used by invoke lives in the companion and
 * is shared.
 */
internal class StartOpenTokStreamRecording1(private val messageSuffix: String) :
    Lambda<Unit>(1), (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // 42 is only the starting capacity; the builder grows if the decoded text and suffix are
        // longer.
        val builder = StringBuilder(42)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Sign of the zoom timeout minus one, e.g. a positive timeout gives 1 - 1 = 0, zero gives
        // -1 and a negative one gives -2; decryptString adds it to table[2].
        val shift = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1
        val key = (MotionEvent.axisFromString("") + 51888).toChar()
        // The result is a one-element array holding the decoded String, hence the cast below.
        val decrypted = decryptString("\u0000\u0000\u0000\u0000", shift, key, "", "")
        Timber.d(builder.append((decrypted[0] as String).intern()).append(messageSuffix).toString())
        // stateCounter is never written in this file, so it keeps its initial 0 and stateIndex
        // becomes 113 % 128 = 113 on every call.
        val check = stateCounter + 113
        stateIndex = check % 128
        if (check % 2 == 0) {
            val unreachable = 8 / 0
        }
    }

    companion object {
        /**
         * XORed into keyLong, keyInt and keyChar before their bits are folded into each output
         * char.
         */
        private const val MIX_MASK = -0x5818561921191bb7L

        @JvmStatic
        private var decryptBuffer: ByteArray? = byteArrayOf()

        @JvmStatic
        private val decryptInt: Int = 219

        @JvmStatic
        private var temp: Int = 0

        /**
         * Read when temp is refreshed in decryptString; nothing in this file changes it.
         */
        @JvmStatic
        private var switchState: Int = 1

        @JvmStatic
        private var stateCounter: Int = 0

        @JvmStatic
        private var stateIndex: Int = 1

        /**
         * keyLong, keyInt and keyChar are XORed together with MIX_MASK into every decoded char.
         */
        @JvmStatic
        private var keyLong: Long = -6347918340708178871L

        @JvmStatic
        private var keyInt: Int = 1913194019

        @JvmStatic
        private var keyChar: Char = '\ue449'

        // Builds the name of a reflectively resolved method from decryptBuffer.
        @JvmStatic
        private fun decodeLookupName(indexSeed: Byte, valueSeed: Int, lengthSeed: Short): String {
            // The result holds 1 - 4 * lengthSeed bytes, e.g. lengthSeed 0 gives one byte and -1
            // gives five.
            val lengthOffset = lengthSeed * 4
            val source = decryptBuffer
            var value = valueSeed + 112
            // Reading starts at 4 - 3 * indexSeed and moves forward one byte per output byte.
            var sourceIndex = 4 - indexSeed * 3
            val result = ByteArray(1 - lengthOffset)
            val lastIndex = 0 - lengthOffset
            var index = 0
            // With a null source the first value and start index are adjusted, but any name longer
            // than one byte would still reach source!! and throw.
            if (source == null) {
                value += -lastIndex
                sourceIndex++
            }
            while (true) {
                result[index] = value.toByte()
                // The check runs before any source read, so a one-byte name never touches
                // decryptBuffer.
                if (index == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source!![sourceIndex]
                index++
                value += -step
                sourceIndex++
            }
        }

        @JvmStatic
        private fun decryptString(tableText: String, shift: Int, key: Char, keyText: String, cipherText: String): Array<Any?> {
            val input = cipherText.toCharArray()
            val keySource = keyText.toCharArray()
            val tableSource = tableText.toCharArray()
            val state = KeyCipherState()
            val keys = CharArray(keySource.size)
            val table = CharArray(tableSource.size)
            // The key and table are worked on as copies, so the input strings stay as they are.
            System.arraycopy(keySource, 0, keys, 0, keySource.size)
            System.arraycopy(tableSource, 0, table, 0, tableSource.size)
            keys[0] = (keys[0].code xor key.code).toChar()
            table[2] = table[2] + shift
            val output = CharArray(input.size)
            state.index = 0
            temp = (switchState + 1) % 128
            // state.index is the only loop counter, and the helpers get the same state object.
            while (state.index < input.size) {
                temp = (switchState + 93) % 128
                val tableIndex = nextIndex(state)
                val keyIndex = nextSlot(state)
                // The key char is picked by index % 4, so with four key chars index 5 reads
                // keys[1].
                mixState(state, keys[state.index % 4].code * 32718, table[tableIndex].code)
                // mixChar reads table[tableIndex] before table[keyIndex] is overwritten below, so
                // when the two indexes match it still sees the old value.
                val mixed = mixChar(keys[keyIndex].code * 32718, table[tableIndex].code)
                table[keyIndex] = mixed
                // The key slot is replaced with state.key after mixState has been given the state,
                // so later chars use the updated key.
                keys[keyIndex] = state.key
                // The key char XOR the input char is combined with the three masked constants as a
                // Long, and only the low 16 bits survive the final toChar.
                output[state.index] = ((keys[keyIndex].code xor input[state.index].code).toLong()
                        xor (keyLong xor MIX_MASK)
                        xor (keyInt.toLong() xor MIX_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor MIX_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // Wrapped in Array<Any?>, so callers cast element 0 to String.
            return arrayOf(String(output))
        }

        // The helpers below resolve their target once, cache it and rethrow the cause of a failed call.
        private fun nextIndex(state: Any): Int {
            try {
                var method = CommonConfigBuilder.methodCache[-741942535]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        45 - View.getDefaultSize(0, 0),
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 4878).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 3304
                    ) as Class<*>
                    // invoke is called with a null receiver, so the resolved method has to be
                    // static and take one Object argument.
                    method = type.getMethod(decodeLookupName(0, 1, 0), Any::class.java)
                    CommonConfigBuilder.methodCache[-741942535] = method
                }
                return (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun nextSlot(state: Any): Int {
            try {
                // The cache is shared with other classes, so each helper uses its own fixed key.
                var method = CommonConfigBuilder.methodCache[-926250207]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        79 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (12796 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        876 - View.getDefaultSize(0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeLookupName(0, 0, 0), Any::class.java)
                    CommonConfigBuilder.methodCache[-926250207] = method
                }
                return (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun mixState(state: Any, keyValue: Int, tableValue: Int) {
            try {
                var method = CommonConfigBuilder.methodCache[-1287371856]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        TextUtils.indexOf("", "", 0, 0) + 77,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        3799 - View.MeasureSpec.getSize(0)
                    ) as Class<*>
                    // The parameter list (Object, int, int) has to match the boxed arguments
                    // passed to invoke below.
                    method = type.getMethod("", Any::class.java, Int::class.java, Int::class.java)
                    CommonConfigBuilder.methodCache[-1287371856] = method
                }
                (method as Method).invoke(null, state, keyValue, tableValue)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun mixChar(keyValue: Int, tableValue: Int): Char {
            try {
                var method = CommonConfigBuilder.methodCache[-1881309358]
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val type = CommonConfigBuilder.resolveClass(
                        37 - TextUtils.getTrimmedLength(""),
                        TextUtils.getTrimmedLength("").toChar(),
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3468
                    ) as Class<*>
                    // Unlike the other helpers here, this lookup takes two int parameters and no
                    // state object.
                    method = type.getMethod(decodeLookupName(0, 5, 0), Int::class.java, Int::class.java)
                    CommonConfigBuilder.methodCache[-1881309358] = method
                }
                return (method as Method).invoke(null, keyValue, tableValue) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
