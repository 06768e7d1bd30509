/*
 * A Throwable that carries a message string and an integer code, built through a no-argument
 * constructor that decodes its message and fixes the code at 2. The message getter,
 * fetchErrorCode, equals, hashCode and toString each rewrite the file-level counters stateSlot and
 * stateIndex modulo 128, so every instance shares those counters and each call changes them. Text
 * comes from the companion's decodeString, which walks a character array through reflectively
 * loaded methods from CommonConfigBuilder, caches those methods by integer keys, and returns the
 * string in element zero of a caller-supplied array. hashCode routes through invokeValues to
 * computeHash, which mixes the message hash with the code.
 */
package com.telrofen.welcome_sdk.data.remote.errors

import android.graphics.Color
import android.media.AudioTrack
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeState

import java.lang.reflect.Method

// Shared state counters and decoding data
private var stateSlot = 1
private var stateIndex = 0
private var stateCounter = 0
/**
 * Read only by decodeString's second loop, where it seeds stateCounter.
 */
private var stateBase = 1
/**
 * Byte source for decodeMethodName; the companion init sets it to an empty array before any
 * decoding runs.
 */
private var encodedData: ByteArray? = null
private var initMarker = 0
/**
 * decodeString XORs this with a fixed constant and applies the result to every decoded value.
 */
private var keyMask = -8179108472900659580L

/**
 * The primary constructor is private, so instances come from the no-argument constructor or from
 * inside the class.
 */
class ScanFacesNotFoundServerError private constructor(
    private val errorMessage: String,
    private val errorCode: Int
) : Throwable() {
    /**
     * keyString decodes its text again on each construction; the code argument is always 2.
     */
    constructor() : this(keyString, 2)

    override val message: String
        get() {
            // The sum stateIndex+65 goes into stateSlot and then +89 into stateIndex, and each
            // sum's parity decides whether errorMessage is returned. Example: stateIndex 0 gives
            // 65, which is odd and passes; 65+89 is 154, so stateIndex becomes 26, and 154 is
            // even, so the message is returned.
            var slot = stateIndex
            slot += 65
            var next = slot % 128
            stateSlot = next
            if (slot % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val result = errorMessage
            next += 89
            stateIndex = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

    /**
     * Both updates start from the same stateIndex, so stateSlot ends at (stateIndex+111) mod 128.
     * With stateIndex 26 the sum is 137, odd, so the code is returned and stateSlot becomes 9.
     */
    fun fetchErrorCode(): Int {
        var slot = stateIndex
        slot += 111
        stateSlot = slot % 128
        val code = errorCode
        slot = stateIndex
        slot += 111
        stateSlot = slot % 128
        if (slot % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            stateSlot = (stateIndex + 101) % 128
            return true
        }
        // This compares the message property and not the field, so the getter and its counter
        // updates run on both objects before errorCode is checked.
        if (other !is ScanFacesNotFoundServerError) return false

        if (message != other.message) {
            stateIndex = (stateSlot + 63) % 128
            return false
        }

        if (errorCode != other.errorCode) {
            stateIndex = (stateSlot + 19) % 128
            return false
        }

        // When message and code both match, an odd stateSlot+51 throws NullPointerException
        // instead of returning true.
        val slot = stateSlot + 51
        stateIndex = slot % 128
        if (slot % 2 != 0) {
            throw NullPointerException()
        }
        return true
    }

    /**
     * invokeValues ignores everything but the array holding this, so the hash depends only on the
     * message, the code and the counters that computeHash reads.
     */
    override fun hashCode(): Int = invokeValues(
        arrayOf<Any?>(this),
        -522289816,
        522289816,
        System.identityHashCode(this)
    ) as Int

    override fun toString(): String {
        val text = message
        val code = errorCode
        val builder = StringBuilder(77)
        // The text is built as prefix, message, separator, code and suffix. Each fixed piece is
        // decoded with a key made from a platform call and a constant.
        val prefixKey = (android.os.Process.myPid() shr 22) + 42379
        val prefix = arrayOfNulls<Any>(1)
        decodeString("", prefixKey, prefix)
        val withMessage = builder.append((prefix[0] as String).intern()).append(text)
        val separatorKey = 30203 - (ViewConfiguration.getScrollBarSize() shr 8)
        val separator = arrayOfNulls<Any>(1)
        decodeString("", separatorKey, separator)
        val withCode = withMessage.append((separator[0] as String).intern()).append(code)
        val suffixKey = (ViewConfiguration.getJumpTapTimeout() shr 16) + 4127
        val suffix = arrayOfNulls<Any>(1)
        decodeString("", suffixKey, suffix)
        val result = withCode.append((suffix[0] as String).intern()).toString()
        // This counter update runs after the string is built, so a throw here discards the
        // finished text.
        val slot = stateIndex + 11
        stateSlot = slot % 128
        if (slot % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    companion object Helper {
        @JvmStatic
        fun invokeValues(args: Array<Any?>, marker: Int, negatedMarker: Int, identityHash: Int): Any? =
            computeHash(args)

        // Decoded default error message
        private val keyString: String
            get() {
                // The timeout is reduced to its sign (-1, 0 or 1) and added to 65088; a positive
                // timeout gives key 65089.
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val key = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 65088
                val resultString = arrayOfNulls<Any>(1)
                decodeString("", key, resultString)
                return (resultString[0] as String).intern()
            }

        // Decodes an encoded string through reflectively loaded helper methods; the result is stored in fallbackArgs[0]
        @JvmStatic
        private fun decodeString(
            passcode: String,
            settingsIdx: Int,
            fallbackArgs: Array<Any?>
        ) {
            // One StringDecodeState carries key and position across all reflective calls, each of
            // which receives it as both object arguments.
            val cfg = StringDecodeState()
            val charArr = passcode.toCharArray()
            cfg.key = settingsIdx
            val idSize = charArr.size
            val keyIds = LongArray(idSize)
            cfg.position = 0
            while (cfg.position < charArr.size) {
                val idx = cfg.position
                val ch = charArr[cfg.position]
                val decoded = try {
                    // The lookup happens once under key -889751658; later passes reuse the cached
                    // Method, which takes the character code and the state and returns a Long.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        method = (CommonConfigBuilder.loadClass(
                            71 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            android.os.Process.myPid() shr 22
                        ) as Class<*>).getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, ch.code, cfg, cfg) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps failures, so the underlying cause is rethrown when there
                    // is one.
                    throw e.cause ?: e
                }
                // Each result is XORed with keyMask XOR the constant and stored at the index read
                // before the calls.
                keyIds[idx] = decoded xor (keyMask xor 0x7924f04176545a52L)
                try {
                    // This method is cached under -693219838 and its return value is ignored.
                    // Neither loop changes cfg.position directly, so each loop advances only
                    // through the state changes these calls make.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val first = Color.argb(0, 0, 0, 0) + 87
                        val second = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (CommonConfigBuilder.loadClass(
                            first,
                            second,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 954
                        ) as Class<*>).getMethod(
                            decodeMethodName(0, 0, 0),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, cfg, cfg)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val buffer = CharArray(idSize)
            cfg.position = 0
            while (cfg.position < charArr.size) {
                // stateBase+33 sets stateCounter. An odd sum takes a branch that stores the
                // character, calls the cached method and then throws NullPointerException.
                var offset = stateBase
                offset += 33
                stateCounter = offset % 128
                if (offset % 2 != 0) {
                    buffer[cfg.position] =
                        keyIds[cfg.position].toInt().toChar()
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                        if (method == null) {
                            method = (CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getEdgeSlop() shr 16) + 87,
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                955 - View.getDefaultSize(0, 0)
                            ) as Class<*>).getMethod(
                                decodeMethodName(0, 0, 0),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-693219838, method)
                        }
                        (method as Method).invoke(null, cfg, cfg)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // toInt followed by toChar keeps only the low 16 bits of each stored Long.
                buffer[cfg.position] =
                    keyIds[cfg.position].toInt().toChar()
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val first = 87 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        val second = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (CommonConfigBuilder.loadClass(
                            first,
                            second,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 954
                        ) as Class<*>).getMethod(
                            decodeMethodName(0, 0, 0),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, cfg, cfg)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // stateCounter is reset from stateBase+17 at the end of every pass.
                offset = stateBase + 17
                stateCounter = offset % 128
            }
            // Callers cast this element to String and intern it.
            fallbackArgs[0] = String(buffer)
        }

        @JvmStatic
        private fun computeHash(objArgs: Array<Any?>): Any {
            // The parity of stateSlot+61 picks the formula: odd gives (message hash + 43) shifted
            // right by errorCode, and even gives message hash * 31 + errorCode. Example: hash 10
            // and code 2 on the even branch give 312.
            val obj = objArgs[0] as ScanFacesNotFoundServerError
            var slot = stateSlot + 61
            stateIndex = slot % 128
            val hash: Int
            if (slot % 2 != 0) {
                hash = (obj.message.hashCode() + 43) shr obj.errorCode
            } else {
                hash = obj.message.hashCode() * 0x1f + obj.errorCode
            }
            // This second parity check can throw after the hash is already computed.
            slot = stateSlot + 69
            stateIndex = slot % 128
            if (slot % 2 != 0) {
                throw NullPointerException()
            }
            return hash
        }

        // Builds a method name from encodedData
        @JvmStatic
        private fun decodeMethodName(
            fieldOffset: Int,
            classId: Byte,
            behaviorId: Int
        ): String {
            // Every call passes zeros, so index and endIndex are 0, the buffer holds one byte and
            // the loop returns after its first write. propValue stays 105 because the companion
            // init makes encodedData non-null, and no byte of metadata is read.
            val metadata = encodedData
            var paramOffset = 4 - behaviorId * 2
            val index = classId * 2
            var propValue = 105 - fieldOffset * 3
            val buffer = ByteArray(1 - index)
            val endIndex = 0 - index
            var counter = -1
            if (metadata == null) {
                propValue = endIndex + paramOffset++
            }
            while (true) {
                counter++
                buffer[counter] = propValue.toByte()
                if (counter == endIndex) {
                    // This String constructor uses the second argument as the high byte of each
                    // char, and here it is 0.
                    return java.lang.String(buffer, 0).toString()
                }
                val step = metadata!![paramOffset]
                paramOffset++
                propValue += step
            }
        }

        /**
         * Without this non-null empty array, decodeMethodName would take its null branch and start
         * from endIndex + paramOffset instead of 105.
         */
        init {
            encodedData = ByteArray(0)
            initMarker = 105
        }
    }
}
