/*
 * Supplies the message for a screen-recording permission exception by computing it from stored
 * data instead of holding it as a literal. Companion initialization fills encodedData and keySeed
 * before createMessage can run, and the superclass constructor call runs createMessage for each
 * new instance. decodeString makes two passes over the characters with one shared KeyStreamState:
 * the first pass masks the results of a reflected per-character step, and the second narrows them
 * to chars. Each reflected Method is resolved once and kept in CommonConfigBuilder.methodCache
 * under a fixed integer key, and rethrowCause unwraps failures from those calls.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyStreamState

import java.lang.reflect.Method

class ScreenRecordingPermissionDeniedException : PermissionsDeniedException(createMessage()) {
    companion object {
        /**
         * Byte source for decodeName. initEncodedData fills it, and it is read only when
         * decodeName builds the name of a reflected method.
         */
        private var encodedData: ByteArray? = null
        private var seed: Int = 0
        /**
         * XORed with a fixed constant to form the mask applied to every key-stream value.
         * initKeySeed sets it, and init calls initKeySeed before any message is built.
         */
        private var keySeed: Long = 0
        private var stateA: Int = 0
        private var stateB: Int = 0
        private var counterA: Int = 0
        private var counterB: Int = 0

        /**
         * Runs once, when the companion is first used, so encodedData and keySeed hold their
         * values before createMessage reads them.
         */
        init {
            initEncodedData()
            stateA = 0
            stateB = 1
            counterA = 0
            counterB = 1
            initKeySeed()
            val mixed: Int = counterB + 119
            counterA = mixed % 128
            if (mixed % 2 != 0) {
                val trap = 87 / 0
            }
        }

        /**
         * The key is a constant minus the mirror code of '0'. The decoded text arrives through a
         * one-slot array and is interned, so every instance shares one String object.
         */
        private fun createMessage(): String {
            val key = 23179 - AndroidCharacter.getMirror('0').code
            val result = arrayOfNulls<Any>(1)
            decodeString("", key, result)
            return (result[0] as String).intern()
        }

        // Decodes the message through key-stream steps resolved by reflection; the text is written to result[0].
        private fun decodeString(text: String?, key: Int, result: Array<Any?>) {
            // text must be non-null, because the !! throws NullPointerException otherwise. decoded
            // holds one Long per input character.
            val chars = text!!.toCharArray()
            val state = KeyStreamState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            // Nothing in this loop changes state.index directly, so the loop moves forward only
            // through the second reflected call, which receives the state.
            while (state.index < chars.size) {
                val mixed = stateA + 19
                stateB = mixed % 128
                val parity = mixed % 2
                val position = state.index
                val current = chars[state.index]
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = current.code
                    // The Method is looked up only on a cache miss. The class id and selector come
                    // from platform helpers called with fixed inputs.
                    var method: Any? = CommonConfigBuilder.methodCache[-889751658]
                    if (method == null) {
                        val classId = 70 - MotionEvent.axisFromString("")
                        val classKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (CommonConfigBuilder.resolveClass(classId, classKey,
                                if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) as Class<*>)
                                .getMethod("", Int::class.java, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889751658] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // rethrowCause returns Nothing, so the try expression still has type Long.
                    rethrowCause(e)
                }
                // keySeed and the constant are both fixed, so every position is XORed with the
                // same 64-bit mask.
                decoded[position] = value xor (keySeed xor 0x7924f04176545a52L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache[-693219838]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = CommonConfigBuilder.resolveClass((if (zoomControlsTimeout < 0L) -1
                                else if (zoomControlsTimeout == 0L) 0 else 1) + 86,
                                (-1 - (if (packedPositionForChild < 0L) -1
                                else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                                954 - MotionEvent.axisFromString("")) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = type.getMethod(decodeName(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-693219838] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    rethrowCause(e)
                }
            }
            // The second pass resets state.index so the same advance call walks every position
            // again. toInt().toChar() keeps only the low 16 bits, so for example 0x10041L becomes
            // the char 0x0041.
            val output = CharArray(length)
            state.index = 0
            val mixed = stateA + 105
            stateB = mixed % 128
            val parity = mixed % 2
            while (state.index < chars.size) {
                output[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = CommonConfigBuilder.methodCache[-693219838]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(87 - (KeyEvent.getMaxKeyCode() shr 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                955 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = type.getMethod(decodeName(zero.toInt(), minusOne.toInt(), (minusOne + 1).toByte()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-693219838] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    rethrowCause(e)
                }
            }
            result[0] = String(output)
        }

        // Reflective calls wrap their failures; the underlying cause is thrown when there is one.
        private fun rethrowCause(error: Throwable): Nothing {
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Builds a name of lengthSeed*2+1 bytes. The first byte is valueSeed*4+105, and each later
         * byte adds the encodedData element at the next position, starting at positionSeed+5, to
         * the running value. With the callers' arguments (0, -1, 0) the size is 1, so the name is
         * that single start byte and encodedData is never read.
         */
        private fun decodeName(valueSeed: Int, positionSeed: Int, lengthSeed: Byte): String {
            var value = valueSeed * 4 + 105
            var position = positionSeed + 4
            val bytes = encodedData
            val size = lengthSeed * 2 + 1
            val out = ByteArray(size)
            var index: Int
            if (bytes == null) {
                // With no byte source, the start value is raised by the name's size.
                value += size
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // value stays an Int through Byte-plus-Int arithmetic, and toByte keeps its low
                // eight bits. ISO-8859-1 then maps each byte to exactly one char.
                out[index] = value.toByte()
                if (++index == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value = bytes!![position] + value
            }
        }

        /**
         * init calls this before any decode, so the mask in decodeString is fixed from the first
         * message on.
         */
        internal fun initKeySeed() {
            keySeed = 2652438605041522837L
        }

        /**
         * init calls this first, before any reflective name is built.
         */
        internal fun initEncodedData() {
            encodedData = byteArrayOf()
            seed = 210
        }
    }
}
