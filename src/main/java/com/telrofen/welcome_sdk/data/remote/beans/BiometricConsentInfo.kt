/*
 * Holds a regulation type and a mandatory-consent flag as an immutable value with field-based
 * equality. toString builds its text from three pieces produced at run time by the companion's
 * decryptString. decryptString converts input characters one by one through methods that it looks
 * up by reflection via CommonConfigBuilder and keeps in CommonConfigBuilder.methodCache. The
 * companion's keyBytes, keySeed and keyMask are set once when the class initializes, and that
 * conversion reads them. isMandatoryConsentShown goes through the static dispatch, which reads the
 * flag back from the instance passed in its argument array.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

class BiometricConsentInfo(private val regulationType: String, private val showMandatoryConsent: Boolean) {

    /**
     * Two instances are equal only when both are BiometricConsentInfo and both fields match, so
     * equality agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BiometricConsentInfo) {
            return false
        }
        if (regulationType != other.regulationType) {
            return false
        }
        return showMandatoryConsent == other.showMandatoryConsent
    }

    override fun hashCode(): Int {
        var result = regulationType.hashCode()
        // Folds the flag in as 1 or 0. For example, if regulationType hashed to 2 and the flag
        // were true, the result would be 31 × 2 + 1 = 63.
        result = 31 * result + (if (showMandatoryConsent) 1 else 0)
        return result
    }

    override fun toString(): String {
        val regulationType = this.regulationType
        val showMandatoryConsent = this.showMandatoryConsent
        // 81 is only the starting capacity, and the builder grows if the pieces are longer.
        val builder = StringBuilder(81)
        val prefix = arrayOfNulls<Any>(1)
        // Each decoded piece comes back through a one-element array and is interned before it is
        // appended, so the final text runs prefix, regulationType, separator, flag, suffix.
        decryptString("", TextUtils.getOffsetAfter("", 0) + 47459, prefix)
        builder.append((prefix[0] as String).intern()).append(regulationType)
        val separator = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) returns opaque black, 0xFF000000, which as an Int is -16777216, so
        // the key passed here is 15791.
        decryptString("", Color.rgb(0, 0, 0) + 16793007, separator)
        builder.append((separator[0] as String).intern()).append(showMandatoryConsent)
        val suffix = arrayOfNulls<Any>(1)
        decryptString("", 62687 - TextUtils.getTrimmedLength(""), suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    fun consentShown(): Boolean {
        return showMandatoryConsent
    }

    /**
     * Returns the same stored string as describeRegulation.
     */
    fun regulationTypeCopy(): String {
        return regulationType
    }

    fun describeRegulation(): String {
        return regulationType
    }

    companion object {
        /**
         * decodeString reads keyBytes, and initKeys sets it during companion initialization.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed = 0
        private var keyMask = 0L

        /**
         * Runs once, at class initialization, so the keys are in place before toString first calls
         * decryptString.
         */
        init {
            initKeys()
            keyMask = -6611379172936689328L
        }

        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 172
        }

        // Decodes an obfuscated string; each character is transformed and the index advanced by reflectively loaded helpers.
        private fun decryptString(input: String, key: Int, output: Array<Any?>) {
            // CipherState carries the key and the current index, mainProbeIdx. Only the reflective
            // advance call moves that index, so both loops depend on it to terminate.
            val args = input.toCharArray()
            val skRecipe = CipherState()
            skRecipe.codeArgCodeOffset = key
            val length = args.size
            val objArr = LongArray(length)
            skRecipe.mainProbeIdx = 0
            while (skRecipe.mainProbeIdx < args.size) {
                val index = skRecipe.mainProbeIdx
                val current = args[skRecipe.mainProbeIdx]
                val longValue: Long
                try {
                    // On a cache miss the method is loaded once and stored under this fixed key,
                    // and later calls skip the reflection.
                    var transform = CommonConfigBuilder.methodCache.get(-889751658)
                    if (transform == null) {
                        val classId = TextUtils.getCapsMode("", 0, 0) + 71
                        // The length of (0, 0) is 0.0, so this selects a char argument of 0.
                        val pointLength = PointF.length(0.0f, 0.0f)
                        transform = (CommonConfigBuilder.loadClass(
                            classId,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                            ViewConfiguration.getLongPressTimeout() shr 16
                        ) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, transform)
                    }
                    // Invokes a static method with a null receiver, passing the character code and
                    // the state object twice.
                    longValue = (transform as Method).invoke(null, current.code, skRecipe, skRecipe) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so this rethrows the
                    // underlying cause when there is one.
                    throw e.cause ?: e
                }
                // Each result is masked with keyMask combined with a fixed constant before it is
                // stored.
                objArr[index] = longValue xor (keyMask xor 0x7924f04176545a52L)
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    // Both loops share cache key -693219838, so whichever loop loads the method
                    // first stores it and the other reuses it.
                    if (advance == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val elapsedCpuTime1 = android.os.Process.getElapsedCpuTime()
                        val cls = CommonConfigBuilder.loadClass(
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 86,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                            (if (elapsedCpuTime1 < 0L) -1 else if (elapsedCpuTime1 == 0L) 0 else 1) + 954
                        ) as Class<*>
                        val stepByte: Byte = 0
                        advance = cls.getMethod(
                            decodeString(stepByte, stepByte.toShort(), stepByte.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, skRecipe, skRecipe)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: it restarts the shared index at 0 and turns each masked value into a
            // character.
            val charArray = CharArray(length)
            skRecipe.mainProbeIdx = 0
            while (skRecipe.mainProbeIdx < args.size) {
                // toInt().toChar() keeps only the low 16 bits of each value.
                charArray[skRecipe.mainProbeIdx] = objArr[skRecipe.mainProbeIdx].toInt().toChar()
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        val cls = CommonConfigBuilder.loadClass(
                            87 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            955 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>
                        val stepByte: Byte = 0
                        advance = cls.getMethod(
                            decodeString(stepByte, stepByte.toShort(), stepByte.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, skRecipe, skRecipe)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val st = String(charArray)
            // The result is handed back through output[0] and not as a return value.
            output[0] = st
        }

        private fun decodeString(stepSize: Byte, identifier: Short, keyIndex: Int): String {
            // Builds size = 1 - 4 × keyIndex bytes. It starts from value, and each following byte
            // subtracts keyBytes[offset]. ISO-8859-1 then maps each byte to one character.
            var offset = identifier * 2 + 4
            var value = 105 - stepSize * 2
            val key1: ByteArray? = keyBytes
            val size = 1 - keyIndex * 4
            val array = ByteArray(size)
            var index: Int
            if (key1 == null) {
                // When keyBytes is null, the start value is negated and shifted by size, and the
                // read offset moves one ahead.
                value = -value + size
                offset++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                array[index] = value.toByte()
                if (next == size) {
                    return String(array, Charsets.ISO_8859_1)
                }
                value = -key1!![offset] + value
                offset++
                index = next
            }
        }

        /**
         * Ignores command, param1 and param2. It casts args[0] and returns that instance's flag
         * boxed as Any.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, command: Int, param1: Int, param2: Int): Any {
            val info = args[0] as BiometricConsentInfo
            return info.showMandatoryConsent
        }
    }

    fun isMandatoryConsentShown(): Boolean {
        // Passes itself as a one-element array and casts the boxed result back to Boolean.
        return dispatch(arrayOf(this), 2002319100, -2002319100, System.identityHashCode(this)) as Boolean
    }
}
