/*
 * Adapts CameraXVideoCapture.onCameraFrame into a one-argument function object, so a receiver
 * bound at construction can be passed wherever a Function1 is expected. The untyped invoke casts
 * its argument to ImageProxy and hands it to the typed invoke, which casts the bound receiver and
 * delivers the frame. At construction, decryptConstant produces the name and signature strings
 * given to FunctionReferenceImpl. It does this by running decryptString, a per-character round
 * loop whose helpers are loaded by reflection and kept in CommonConfigBuilder.methodCache.
 * Companion counters are shared by all instances, rewritten on each call and kept in 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.ImageProxy

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptionState
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapture

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and flags 0 go to FunctionReferenceImpl. Both invoke overloads cast the receiver to
 * CameraXVideoCapture, so any other receiver type makes every frame fail with ClassCastException.
 */
internal class CameraFrameHandler(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, CameraXVideoCapture::class.java, decryptConstant(
        (Process.myPid() shr 22) + 478729677, (7117 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()), decryptConstant(-2009478126 - KeyEvent.normalizeMetaState(0),
        java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)).toChar()), 0),
    Function1<Any?, Any?> {
    /**
     * Entry point used through the Function1 interface. An argument that is not an ImageProxy
     * fails the cast before any frame is delivered, and the result is Unit because onCameraFrame
     * yields no value.
     */
    override fun invoke(argument: Any?): Any? {
        // Steps the shared counter from the value the typed overload last stored, wrapping at 128.
        val index = lastProxyCallIndex + 1
        proxyCallIndex = index % 128
        val parity = index % 2
        invoke(argument as ImageProxy)
        val unit = Unit
        if (parity != 0) {
            val zeroDivision = 64 / 0
        }
        return unit
    }

    /**
     * Typed overload that casts the bound receiver and passes the frame straight to onCameraFrame.
     * Its counter step writes lastProxyCallIndex, the field the untyped overload reads.
     */
    fun invoke(imageProxy: ImageProxy) {
        val index = proxyCallIndex + 111
        lastProxyCallIndex = index % 128
        if (index % 2 == 0) {
            (receiver as CameraXVideoCapture).onCameraFrame(imageProxy)
            (null as Any?).hashCode()
            throw NullPointerException()
        }
        (receiver as CameraXVideoCapture).onCameraFrame(imageProxy)
    }

    companion object {
        /**
         * Byte table read by decodeMethodName. Entry 1 also seeds the arguments that select each
         * reflected method name.
         */
        private var dataBytes: ByteArray
        private var initialSalt: Int
        /**
         * Each counter pair holds values in 0..127. One field of a pair is read and the other is
         * written, so calls alternate which field moves.
         */
        private var callIndex = 0
        private var lastCallIndex = 1
        private var proxyCallIndex = 0
        private var lastProxyCallIndex = 1
        /**
         * Each key is XORed with KEY_MASK where it is used, so only the masked forms reach the
         * decoded characters.
         */
        private val keyLong: Long = 565802674622153594L
        private val keyInt: Int = -555293623
        private val keyChar: Char = '\ue449'
        private val KEY_MASK: Long = 0xa7e7a9e6dee6e449uL.toLong()

        init {
            dataBytes = byteArrayOf()
            initialSalt = 227
        }

        /**
         * Wraps decryptString, which reports through a one-slot array, and interns the text so
         * repeated identical names share one String instance.
         */
        private fun decryptConstant(salt: Int, delta: Char): String {
            val decrypted = arrayOfNulls<Any>(1)
            decryptString("", salt, delta, "", "", decrypted)
            return (decrypted[0] as String).intern()
        }

        // Decodes an obfuscated string, driving each round through reflectively loaded helper methods.
        private fun decryptString(secondKey: String?, salt: Int, mask: Char, firstKey: String?, encoded: String?, out: Array<Any?>) {
            // queue holds the encoded characters. The output gets one char per encoded char, and
            // the queue's length bounds the loop.
            val queue = encoded?.toCharArray()
            if (firstKey != null) {
                val index = callIndex + 43
                lastCallIndex = index % 128
                if (index % 2 == 0) {
                    firstKey.toCharArray()
                    throw NullPointerException()
                }
            }
            val keyPart1 = firstKey?.toCharArray()
            if (secondKey != null) {
                val index = callIndex + 65
                lastCallIndex = index % 128
                if (index % 2 == 0) {
                    secondKey.toCharArray()
                    (null as Any?).hashCode()
                    throw NullPointerException()
                }
            }
            val keyPart2 = secondKey?.toCharArray()
            val decryptionState = DecryptionState()
            // Rounds mutate these copies in place. Before the first round, the first char of
            // keyPart1 is XORed with mask and the third char of keyPart2 is shifted by salt.
            val keyPart1Copy = keyPart1!!.copyOf()
            val keyPart2Copy = keyPart2!!.copyOf()
            keyPart1Copy[0] = (keyPart1Copy[0].code xor mask.code).toChar()
            keyPart2Copy[2] = keyPart2Copy[2] + salt.toChar().code
            val result = CharArray(queue!!.size)
            decryptionState.position = 0
            // Each round uses decryptionState as shared scratch that the reflected helpers read
            // and update. position advances only at the end of a round, so every helper in a round
            // sees the same position.
            while (decryptionState.position < queue.size) {
                val index = callIndex + 115
                lastCallIndex = index % 128
                val roundIndex: Int
                val roundIndex2: Int
                try {
                    // Reflected helpers are looked up on first use and stored in
                    // CommonConfigBuilder.methodCache under fixed keys. Later rounds and calls
                    // reuse those Method objects instead of loading the class again.
                    var cache = CommonConfigBuilder.methodCache[-741942535]
                    if (cache == null) {
                        val clazz = CommonConfigBuilder.loadClass((ViewConfiguration.getScrollDefaultDelay() shr 16) + 45, (4877 - TextUtils.indexOf("", '0')).toChar(), 3303 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                        val bytes = dataBytes
                        val first = bytes[1]
                        cache = clazz.getMethod(decodeMethodName(first.toShort(), bytes.size.toByte(), first.toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = cache
                    }
                    // roundIndex picks the keyPart2 slot read in this round, and roundIndex2 picks
                    // the slots overwritten further down.
                    roundIndex = (cache as Method).invoke(null, decryptionState) as Int
                    var cache2 = CommonConfigBuilder.methodCache[-926250207]
                    if (cache2 == null) {
                        val clazz = CommonConfigBuilder.loadClass(78 - TextUtils.indexOf("", '0', 0), ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12796).toChar(), 876 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
                        val first = dataBytes[1]
                        cache2 = clazz.getMethod(decodeMethodName(first.toShort(), (first + 5).toByte(), first.toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = cache2
                    }
                    roundIndex2 = (cache2 as Method).invoke(null, decryptionState) as Int
                } catch (throwable: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception to the caller.
                    throw throwable.cause ?: throwable
                }
                // keyPart1 is read at position % 4, so its four leading chars cycle: positions 0,
                // 4 and 8 all read index 0.
                val queueValue = keyPart1Copy[decryptionState.position % 4].code * 32718
                val queueValue2 = keyPart2Copy[roundIndex]
                try {
                    var cache = CommonConfigBuilder.methodCache[-1287371856]
                    if (cache == null) {
                        val clazz = CommonConfigBuilder.loadClass(77 - (ViewConfiguration.getDoubleTapTimeout() shr 16), ExpandableListView.getPackedPositionType(0L).toChar(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3799) as Class<*>
                        cache = clazz.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-1287371856] = cache
                    }
                    (cache as Method).invoke(null, decryptionState, queueValue, queueValue2.code)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // The fourth helper combines this scaled key char with a keyPart2 char. Its result
                // becomes the replacement char stored at roundIndex2.
                val queueValue3 = keyPart1Copy[roundIndex2].code * 32718
                val queueValue4 = keyPart2Copy[roundIndex]
                val returnValue: Char
                try {
                    var cache = CommonConfigBuilder.methodCache[-1881309358]
                    if (cache == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val classId = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37
                        val classKey = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val clazz = CommonConfigBuilder.loadClass(classId, classKey, 3469 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)) as Class<*>
                        val first = dataBytes[1]
                        cache = clazz.getMethod(decodeMethodName(first.toShort(), first, first.toShort()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-1881309358] = cache
                    }
                    returnValue = (cache as Method).invoke(null, queueValue3, queueValue4.code) as Char
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // Both key arrays are rewritten at roundIndex2, so each later round sees keys that
                // depend on every earlier round.
                keyPart2Copy[roundIndex2] = returnValue
                keyPart1Copy[roundIndex2] = decryptionState.roundKey
                val position = decryptionState.position
                val encodedChar = queue[decryptionState.position]
                // keyPart1Copy[roundIndex2] was just set to decryptionState.roundKey, so each
                // output char is that round key XOR the encoded char XOR three values derived from
                // the masked constants. toChar then keeps only the low 16 bits.
                result[position] = ((keyPart1Copy[roundIndex2].code xor encodedChar.code).toLong() xor
                        (keyLong xor KEY_MASK) xor
                        (keyInt.toLong() xor KEY_MASK).toInt().toLong() xor
                        (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                decryptionState.position++
            }
            // The String is built only after the loop, so a helper exception leaves out[0] unset.
            out[0] = String(result, 0, queue.size)
        }

        // Builds a reflected method name from the embedded byte table.
        private fun decodeMethodName(first: Short, second: Byte, third: Short): String {
            // Length and offsets follow from the arguments. With first = 2, second = 5 and third =
            // 1, length is 4, reading starts at source[8] and the first byte is 112.
            val length = third * 3 + 1
            var index = first * 2 + 4
            var value = 117 - second
            val source = dataBytes
            val decoded = ByteArray(length)
            var position = 0
            if (source == null) {
                value += length
                index++
            }
            // Each byte is the running sum of the start value and the table entries read so far,
            // truncated to a byte. In the example, the second byte is 112 + source[8] and the
            // third adds source[9].
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == length) {
                    // Each byte becomes one char with a zero high byte.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                // Entries are read from index onward, so the table needs at least first * 2 + 4 +
                // length - 1 entries. In the example that is 11.
                value += source[index]
                index++
                position = next
            }
        }
    }
}
