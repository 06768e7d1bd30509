/*
 * Collects a flow of screen names. For each one it logs the name, tells the activity that the
 * previous screen closed and the new one opened, then stores the new one in a shared reference
 * holder. The holder is passed in, so the last screen seen persists across emissions and is
 * visible to whoever built the collector. The log prefix comes from decodeString, which runs
 * integer pairs through sixteen mixing rounds. Its key setup, round step and block advance are
 * static methods looked up by reflection, cached in CommonConfigBuilder.methodCache and named by
 * decodeName.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IdGlareThreshold
import com.telrofen.welcome_sdk.ScreenName

import java.lang.reflect.Method

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class IdCaptureActivityScreenCollector(
    private val currentScreen: Ref.ObjectRef<ScreenName?>,
    private val activity: IdCaptureActivity
) : FlowCollector<ScreenName> {

    /**
     * The first emission has no previous screen, so only an opened event goes out. Values are not
     * compared, so a repeated screen name still gets a closed event followed by an opened event
     * for itself.
     */
    override suspend fun emit(value: ScreenName) {
        val decoded = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 25, decoded)
        // The decoded text is cast to String and interned, and the screen name is appended after
        // it; 41 is only the builder's starting capacity.
        Timber.d(StringBuilder(41).append((decoded[0] as String).intern()).append(value).toString())
        val apply: ScreenName? = currentScreen.element
        if (apply != null) {
            activity.sendScreenClosedEvent(apply)
        }
        activity.sendScreenOpenedEvent(value)
        // Updated after both events so that the next emission sends the closed event for this
        // screen.
        currentScreen.element = value
    }

    companion object {
        /**
         * Source bytes for decodeName; when a name is longer than one character, they are
         * subtracted one by one from a running value.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Feeds both key conversions; the rounds read roundKeys[0] through roundKeys[17], so the
         * converted keys need at least 18 entries.
         */
        private val keyTable: IntArray = intArrayOf()

        // Decodes an obfuscated string with a 16-round Feistel cipher; the key conversion,
        // round step and block advance are resolved reflectively and cached.
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            // Shared working state: index, left and right are read and written here and are also
            // handed to the reflected methods.
            val state = IdGlareThreshold()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)

            val sourceKeys = keyTable
            val convertedSource = IntArray(sourceKeys.size)
            for (i in sourceKeys.indices) {
                convertedSource[i] = try {
                    // Looked up once per cache key. The second loop below uses the same key, so it
                    // reuses whichever Method was stored first.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 746
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 3), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, sourceKeys[i]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so its cause is rethrown; an
                    // exception with no cause is rethrown as is.
                    throw e.cause ?: e
                }
            }

            val length1 = convertedSource.size
            val roundKeys = IntArray(length1)
            val keys = keyTable
            val convertedKeys = IntArray(keys.size)
            for (i in keys.indices) {
                convertedKeys[i] = try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            50 - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            746 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 3), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, keys[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // roundKeys takes its length from the first conversion and its values from the second.
            System.arraycopy(convertedKeys, 0, roundKeys, 0, length1)

            state.index = 0
            // The loop never advances state.index itself; it relies on the reflected call at the
            // end of the body, which receives state.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Each int is split into a high and a low 16-bit char and then rejoined. For
                // example, 0x00410042 gives 0x0041 and 0x0042, and left becomes 0x00410042 again.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Called before the rounds and again after output, so whatever it does to
                // roundKeys carries into the next block.
                IdGlareThreshold.transformKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val roundValue = IdGlareThreshold.roundFunction(state.left)
                    val next = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                50 - ImageFormat.getBitsPerPixel(0),
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                746 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>
                            method = cls.getMethod(
                                decodeName(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        (method as Method).invoke(null, state, roundValue, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the last round's exchange before the final two key words are mixed in.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                IdGlareThreshold.transformKeys(roundKeys)
                // Each input pair yields four chars, so chars holds two chars per input int.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            98 - AndroidCharacter.getMirror('0').code,
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 3217
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; length must not exceed chars.size.
            out[0] = String(chars, 0, length)
        }

        // Builds a reflective method name from the encoded name bytes.
        private fun decodeName(start: Byte, offset: Int, seed: Short): String {
            // With start 0, as in every call here, result has one byte and last is 0. The loop
            // stores seed + 65 and returns before nameBytes is read; for example, seed 3 gives 68.
            var position = 3 - offset * 4
            val bytes = nameBytes
            val scaled = start * 3
            var current = seed + 65
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (bytes == null) {
                index = 0
                // Without name bytes, the starting value comes from position instead of seed.
                current = -last + position
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                position++
                if (index == last) {
                    // Each byte is masked to 0..255, so negative bytes map to chars 128 to 255
                    // rather than being sign-extended.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                current = -bytes!![position] + current
            }
        }
    }
}
