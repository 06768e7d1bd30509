/*
 * Holds a public key and session identifier parsed from a JSON reply, and rebuilds its literal
 * text at run time. fromString parses the JSON, then rebuilds the key field name, the algorithm
 * name and the session field name through decodeName. It Base64-decodes the key, wraps it in an
 * X.509 spec and turns it into a PublicKey with KeyFactory. toString builds its labels through
 * decodeText. Both decoders find helper methods by reflection through
 * CommonConfigBuilder.resolveClass and keep them in CommonConfigBuilder.methodCache under fixed
 * integer ids, so only the first call for each id pays for the lookup.
 */
package com.telrofen.welcome_sdk.data.secure

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CharMixerState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import org.json.JSONException
import org.json.JSONObject

/**
 * Immutable value holder whose equality and hash depend on both fields.
 */
class E2EEResponse(val publicKey: PublicKey, val sessionId: String) {

    /**
     * Checks identity first, then type, then compares the key with PublicKey.equals and the
     * session id by string content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is E2EEResponse) {
            return false
        }
        if (publicKey != other.publicKey) {
            return false
        }
        return sessionId == other.sessionId
    }

    /**
     * Uses the same two fields as equals, so equal instances hash alike; for example, key hash 2
     * and session hash 5 give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        return publicKey.hashCode() * 31 + sessionId.hashCode()
    }

    /**
     * Output is prefix, key, separator, id, suffix, with each label produced by decodeText; 68 is
     * only the builder's starting capacity.
     */
    override fun toString(): String {
        val key = publicKey
        val id = sessionId
        val builder = StringBuilder(68)
        val prefix = arrayOfNulls<Any>(1)
        // The seed comes from an Android call with fixed arguments, so it only changes if that
        // platform call behaves differently.
        decodeText("", Color.blue(0), prefix)
        // The cast assumes decodeText stored a String in slot 0, and intern() returns the pooled
        // copy of that text.
        builder.append((prefix[0] as String).intern()).append(key)
        val separator = arrayOfNulls<Any>(1)
        decodeText("", KeyEvent.getModifierMetaStateMask().toByte() + 1, separator)
        builder.append((separator[0] as String).intern()).append(id)
        val suffix = arrayOfNulls<Any>(1)
        decodeText("", ViewConfiguration.getTouchSlop() shr 8, suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    companion object {
        /**
         * Table read by cipherMethodName, where each entry is a step added to the running byte
         * value.
         */
        private val cipherNameBytes: ByteArray? = byteArrayOf()
        /**
         * Used two ways: XORed with a constant to seed CharCipherState.prepare, and passed
         * unchanged to the per-character helper.
         */
        private val textKey: Long = -7621752288781756897L

        private val mixerNameBytes: ByteArray? = byteArrayOf()
        /**
         * nameKey, nameSeed and nameMask are each XORed with the same 64-bit constant and folded
         * into every output char of decodeName.
         */
        private val nameKey: Long = -6347918340708178871L
        private val nameSeed: Int = -555293623
        private val nameMask: Char = '\u2b1d'

        /**
         * Malformed JSON raises JSONException, an unknown algorithm raises
         * NoSuchAlgorithmException, and bad key bytes raise InvalidKeySpecException, all passed on
         * to the caller.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, JSONException::class)
        fun fromString(str: String): E2EEResponse {
            // Stays at this default when the session lookup gives null.
            var sessionId = ""
            val json = JSONObject(str)
            val keySeed = 1200505980 - TextUtils.getCapsMode("", 0, 0)
            val keyMask = Color.alpha(0).toChar()
            val keyField = arrayOfNulls<Any>(1)
            decodeName("\u0000\u0000\u0000\u0000", keySeed, keyMask, "", "", keyField)
            // Flag 0 is Base64.DEFAULT; text that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException.
            val decoded = Base64.decode(json.optString((keyField[0] as String).intern()), 0)
            // The spec expects DER-encoded SubjectPublicKeyInfo bytes.
            val keySpec = X509EncodedKeySpec(decoded)
            val algorithmSeed = 949778134 - ExpandableListView.getPackedPositionGroup(0L)
            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Turns the sign of quartSec into -1, 0 or 1, adds it to the constant and truncates
            // the sum to a char mask.
            val algorithmMask = ((if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 32671).toChar()
            val algorithm = arrayOfNulls<Any>(1)
            decodeName("\u0000\u0000\u0000\u0000", algorithmSeed, algorithmMask, "", "", algorithm)
            // getInstance fails when no installed provider supports the decoded algorithm name.
            val generatePublic = KeyFactory.getInstance((algorithm[0] as String).intern()).generatePublic(keySpec)
            val sessionSeed = KeyEvent.normalizeMetaState(0) + 1395006772
            val sessionMask = Color.argb(0, 0, 0, 0).toChar()
            val sessionField = arrayOfNulls<Any>(1)
            decodeName("\u0000\u0000\u0000\u0000", sessionSeed, sessionMask, "", "", sessionField)
            val value: String? = json.optString((sessionField[0] as String).intern())
            if (value != null) {
                sessionId = value
            }
            return E2EEResponse(generatePublic, sessionId)
        }

        // Decodes an obfuscated text literal; the first four chars of the decoded buffer are a key prefix.
        private fun decodeText(text: String?, seed: Int, out: Array<Any?>) {
            // CharCipherState.prepare returns a buffer whose first four chars act as a repeating
            // key. Each later char is XORed with key char position % 4. It then goes through a
            // reflected three-long helper together with its offset and textKey. After that, the
            // advance helper is called with the state.
            val chars = text?.toCharArray()
            val state = CharCipherState()
            val decoded = CharCipherState.prepare(textKey xor 0x8e22084c0e7873e5uL.toLong(), chars, seed)
            // Starting at 4 keeps the key chars untouched. Writes only reach index 4 and above, so
            // position % 4 always reads the original key. For example, position 6 XORs with
            // decoded[2] and uses offset 2.
            state.position = 4
            while (state.position < decoded.size) {
                state.offset = state.position - 4
                val index = state.position
                val mixed = (decoded[state.position].code xor decoded[state.position % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = textKey
                val unmixed = try {
                    // On a cache miss the class and method are resolved and cached. The method is
                    // invoked with a null receiver, so it must be static.
                    var unmix = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (unmix == null) {
                        unmix = (CommonConfigBuilder.resolveClass(
                            Color.red(0) + 79,
                            (ImageFormat.getBitsPerPixel(0) + 48235).toChar(),
                            444 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1815179041, unmix)
                    }
                    (unmix as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so callers see the helper's own exception, or
                    // the wrapper itself when there is no cause.
                    throw e.cause ?: e
                }
                decoded[index] = unmixed
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-510646515)
                    if (advance == null) {
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        val type = CommonConfigBuilder.resolveClass(
                            88 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            View.resolveSize(0, 0) + 955
                        ) as Class<*>
                        advance = type.getMethod(cipherMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four key chars, so the string has decoded.size - 4 chars.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes an obfuscated JSON field or algorithm name.
        private fun decodeName(cipher: String, seed: Int, mask: Char, keyText: String, input: String, out: Array<Any?>) {
            // Prepares the buffers that the loop uses to map each input char to one output char.
            // Before the loop, the first key char is XORed with mask and the third cipher char is
            // raised by the low 16 bits of seed.
            val inputChars = input.toCharArray()
            val keyChars = keyText.toCharArray()
            val cipherChars = cipher.toCharArray()
            val state = CharMixerState()
            val keyCopy = CharArray(keyChars.size)
            val cipherCopy = CharArray(cipherChars.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(cipherChars, 0, cipherCopy, 0, cipherChars.size)
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            cipherCopy[2] = (cipherCopy[2].code + seed.toChar().code).toChar()
            val result = CharArray(inputChars.size)
            state.index = 0
            while (state.index < inputChars.size) {
                // The index returned from the state is used to read cipherCopy, so it must stay
                // within that array's bounds.
                val first = try {
                    var firstIndex = CommonConfigBuilder.methodCache.get(-741942535)
                    if (firstIndex == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            44 - TextUtils.lastIndexOf("", '0', 0),
                            (4878 - View.resolveSize(0, 0)).toChar(),
                            TextUtils.indexOf("", '0') + 3305
                        ) as Class<*>
                        firstIndex = type.getMethod(mixerMethodName(0, 0, mixerNameBytes!!.size.toByte()), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, firstIndex)
                    }
                    (firstIndex as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This second index is used to read and write both keyCopy and cipherCopy.
                val second = try {
                    var secondIndex = CommonConfigBuilder.methodCache.get(-926250207)
                    if (secondIndex == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            79 - TextUtils.getTrimmedLength(""),
                            (12796 - (android.os.Process.myPid() shr 22)).toChar(),
                            875 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                        secondIndex = type.getMethod(mixerMethodName(0, 0, 5), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, secondIndex)
                    }
                    (secondIndex as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Scales key char index % 4; for example, a char code of 2 gives 65436.
                val scaledKey = keyCopy[state.index % 4].code * 32718
                val cipherChar = cipherCopy[first]
                // The update helper changes the state using the scaled key and the cipher char.
                // Its effect is read later through state.value.
                try {
                    var update = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (update == null) {
                        update = (CommonConfigBuilder.resolveClass(
                            View.getDefaultSize(0, 0) + 77,
                            (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                            3799 - View.resolveSizeAndState(0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1287371856, update)
                    }
                    (update as Method).invoke(null, state, scaledKey, cipherChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaledSecond = keyCopy[second].code * 32718
                val secondCipherChar = cipherCopy[first]
                // The combine helper takes the scaled second key and cipherCopy[first], even
                // though its result is stored at index second.
                val combined = try {
                    var combine = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (combine == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            android.os.Process.getGidForName("") + 38,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            (android.os.Process.myTid() shr 22) + 3468
                        ) as Class<*>
                        combine = type.getMethod(mixerMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1881309358, combine)
                    }
                    (combine as Method).invoke(null, scaledSecond, secondCipherChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cipherCopy[second] = combined
                // Feeds the updated state value back into the key copy, so each later char depends
                // on the ones before it.
                keyCopy[second] = state.value
                val position = state.index
                val inputChar = inputChars[state.index]
                // The seed term is cut to Int and the mask term to Char before widening. The final
                // toInt().toChar() keeps only the low 16 bits.
                result[position] = ((keyCopy[second].code xor inputChar.code).toLong()
                        xor (nameKey xor 0xa7e7a9e6dee6e449uL.toLong())
                        xor (nameSeed.toLong() xor 0xa7e7a9e6dee6e449uL.toLong()).toInt().toLong()
                        xor (nameMask.code.toLong() xor 0xa7e7a9e6dee6e449uL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the cipher name table.
        private fun cipherMethodName(b: Byte, b1: Byte, b2: Byte): String {
            // The start value is b2 * 2 + 116, and the output has b1 * 4 + 1 bytes. Each further
            // byte adds the next table entry to the previous byte. For example, (0, 0, 0) gives
            // one byte, 116, without reading the table.
            var value = b2 * 2 + 116
            val bytes = cipherNameBytes
            var pos = 3 - b * 3
            val last = b1 * 4
            val out = ByteArray(last + 1)
            var i: Int
            if (bytes == null) {
                i = 0
                value = last + value
            } else {
                i = 0
            }
            while (true) {
                out[i] = value.toByte()
                pos++
                val next = i + 1
                if (i == last) {
                    // This constructor builds each char as (0 << 8) | (byte & 0xff), so bytes map
                    // to chars 0 through 255.
                    return java.lang.String(out, 0).toString()
                }
                // pos was advanced first, so the first step read is bytes[4 - 3 * b].
                val step = bytes!![pos]
                i = next
                value += step
            }
        }

        // Builds a reflective method name from the mixer name table.
        private fun mixerMethodName(b: Byte, b1: Byte, b2: Byte): String {
            // Starts at 117 - b2 with b1 * 2 + 1 output bytes, reading bytes[pos] before advancing
            // pos. For example, the call with (0, 0, 5) returns the single byte 112.
            var pos = 4 - b * 3
            var value = 117 - b2
            val bytes = mixerNameBytes
            val last = b1 * 2
            val out = ByteArray(last + 1)
            var i: Int
            if (bytes == null) {
                i = 0
                pos++
                value = last + value
            } else {
                i = 0
            }
            while (true) {
                out[i] = value.toByte()
                if (i == last) {
                    return java.lang.String(out, 0).toString()
                }
                i++
                val step = bytes!![pos]
                pos++
                value += step
            }
        }
    }
}
