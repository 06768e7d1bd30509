/*
 * Provides keyed hashing, digesting, symmetric encryption and decryption, and key loading for the
 * SDK, with every algorithm name, key string and hex alphabet produced at run time by two private
 * decoders, decryptPayload and decryptBlock. The public entry points secretKeyDefault,
 * loadSecretKey, decryptPayloadText and decryptString all go through decryptPayloadCipher, which
 * picks decryptKey, decryptPayloadHash or a Base64 path from its first two arguments. The
 * companion init must run initNameBytes and initTables before its first decryptBlock call, because
 * both decoders read keyBytes, facingTable and mask. Helper methods for the decoders are found by
 * reflection through CommonConfigBuilder and cached in its methodCache under fixed integer keys.
 * Four counters, stateA/stateB and cursorA/cursorB, advance modulo 128 on most calls, and their
 * parity selects between branches. encryptAes records each IV in ivMap so that a later decryptAes
 * call in the same process can find it.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CipherBlockState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.httpinterceptors.dispatchExchange
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurityUtils private constructor() {

    companion object {
        /**
         * Bytes that decodeName adds, one per step, to build a name when its count is above zero;
         * initNameBytes sets this field.
         */
        private var keyBytes: ByteArray? = null
        private var seedValue = 0
        /**
         * Source table for the round keys in decryptBlock, which runs each entry through a
         * reflected int-to-int method before use; initTables sets it, and decryptBlock fails with
         * a NullPointerException if it is still null.
         */
        private var facingTable: IntArray? = null
        /**
         * Sent with every character to the per-character method in decryptPayload and XORed with a
         * constant to seed CharCipherState.transform; initTables sets it.
         */
        private var mask = 0L
        /**
         * cursorA and cursorB are only advanced by the two decoders, while stateA and stateB are
         * advanced by the other methods; each update keeps its value in 0..127.
         */
        private var cursorB = 0
        private var cursorA = 0
        private var stateA = 0
        private var stateB = 0
        /**
         * Digit table for encodeHex, filled once in init; it needs at least 16 characters because
         * hex indexes run from 0 to 15.
         */
        private val alphabet: CharArray

        // IVs of encrypted payloads, keyed by the ciphertext read as UTF-8
        private val ivMap: MutableMap<String?, ByteArray?>

        /**
         * The order matters: decodeName reads keyBytes and decryptBlock reads facingTable, so both
         * init helpers run before the decryptBlock call that fills alphabet.
         */
        init {
            initNameBytes()
            cursorB = 0
            cursorA = 1
            stateA = 0
            stateB = 1
            initTables()
            SystemClock.elapsedRealtime()
            TextUtils.getTrimmedLength("")
            SecurityUtils()
            val out = arrayOfNulls<Any>(1)
            decryptBlock(intArrayOf(), KeyEvent.normalizeMetaState(0) + 16, out)
            // intern() returns the pooled copy of the decoded string; the char array taken from it
            // becomes the fixed hex alphabet.
            alphabet = (out[0] as String).intern().toCharArray()
            ivMap = LinkedHashMap()
            val step = stateA + 79
            stateB = step % 128
        }

        /**
         * Selects one of three operations from the mixed selector values:
         * 1 decodes a Base64 string, 2 hashes a string, anything else loads the secret key.
         */
        @JvmStatic
        fun decryptPayloadCipher(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            val notSecond = second.inv()
            val notThird = third.inv()
            val mixed = (notThird or second).inv()
            val notFirst = first.inv()
            // The bitwise terms cancel, so per bit the value is first plus second, and third has
            // no effect. Example: secretKeyDefault sends 843517852 and -843517852, giving 0
            // (decryptKey); decryptPayloadCipher(String) sends -957091849 and 957091850, giving 1
            // (Base64 path); decryptPayloadText sends 1246541145 and -1246541143, giving 2
            // (decryptPayloadHash). The sum wraps like any Int addition.
            val selector = first * -515 + second * 517 +
                ((notSecond or third).inv() or (notThird or first).inv() or mixed) * -516 +
                ((third or (notSecond or notFirst)).inv() or (notFirst or notThird or second).inv()) * 516 +
                ((notFirst or second).inv() or mixed) * 516
            val result: Any?
            if (selector != 1) {
                // Any selector other than 1 or 2, including 0, loads the secret key; decryptKey
                // ignores args.
                result = if (selector != 2) decryptKey(args) else decryptPayloadHash(args)
            } else {
                val s = args[0] as String
                var step = stateB + 37
                stateA = step % 128
                // Input is read as UTF-8 and decoded with NO_WRAP; malformed Base64 makes
                // Base64.decode throw IllegalArgumentException.
                val decoded = Base64.decode(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val key = "".toByteArray(Charsets.UTF_8)
                // The decoded bytes are XOR-masked by decryptCipherBytes, which hands back its
                // source unchanged when the key is null or empty.
                result = decryptCipherBytes(decoded, key)
                step = stateB + 21
                stateA = step % 128
            }
            return result
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, UnsupportedEncodingException::class)
        fun decryptPayloadString(s: String, key: ByteArray?): String {
            val out = arrayOfNulls<Any>(1)
            decryptPayload("", ViewConfiguration.getScrollDefaultDelay() shr 16, out)
            val mac = Mac.getInstance((out[0] as String).intern())
            val out1 = arrayOfNulls<Any>(1)
            decryptPayload("", -1 - TextUtils.lastIndexOf("", '0'), out1)
            val algorithm = (out1[0] as String).intern()
            // SecretKeySpec throws IllegalArgumentException when key is null or empty, so callers
            // must pass real key bytes.
            mac.init(SecretKeySpec(key, algorithm))
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            // The hex string holds two characters per MAC byte, so its length is twice the MAC
            // output length.
            val hex = encodeHex(mac.doFinal(bytes))
            val step = stateA + 119
            stateB = step % 128
            return hex
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun decryptPayloadDefault(): ByteArray {
            val step = stateA + 79
            stateB = step % 128
            val bytes: ByteArray
            if (step % 2 == 0) {
                val out = arrayOfNulls<Any>(1)
                decryptBlock(intArrayOf(), MotionEvent.axisFromString("") * 70, out)
                bytes = (out[0] as String).intern().toByteArray(StandardCharsets.UTF_8)
            } else {
                val out = arrayOfNulls<Any>(1)
                decryptBlock(intArrayOf(), 63 - MotionEvent.axisFromString(""), out)
                bytes = (out[0] as String).intern().toByteArray(StandardCharsets.UTF_8)
            }
            val step2 = stateA + 111
            stateB = step2 % 128
            if (step2 % 2 == 0) {
                93 / 0
            }
            return bytes
        }

        /**
         * Decodes s into out[0]. After CharCipherState.transform, the first four characters act
         * only as a key: each later character is XORed with key character index % 4 and replaced
         * by a reflected per-character method, and only characters from index 4 onward are
         * returned.
         */
        private fun decryptPayload(s: String?, seed: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (s != null) {
                var step = cursorA + 101
                cursorB = step % 128
                chars = s.toCharArray()
                step = cursorA + 67
                cursorB = step % 128
            } else {
                chars = null
            }
            val state = CharCipherState()
            val decoded = CharCipherState.transform(mask xor 0x8E22084C0E7873E5UL.toLong(), chars, seed)
            // The loop starts at 4 because indexes 0..3 hold the key; with index 6, for example,
            // the XOR partner is decoded[2].
            state.index = 4
            while (state.index < decoded.size) {
                val step = cursorA + 47
                cursorB = step % 128
                state.offset = state.index - 4
                val position = state.index
                // Arguments for the per-character method: the XORed character code, its position
                // counted from the first payload character, and mask.
                val args = arrayOf<Any?>(
                    (decoded[state.index].code xor decoded[state.index % 4].code).toLong(),
                    state.offset.toLong(),
                    mask
                )
                val decodedChar = try {
                    // Reflection runs only on a cache miss; later calls reuse the Method stored
                    // under the same key, so each lookup happens once per process.
                    var method = CommonConfigBuilder.methodCache[-1815179041]
                    if (method == null) {
                        val classIndex = 79 - ExpandableListView.getPackedPositionGroup(0L)
                        val classKey = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 48234).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = CommonConfigBuilder.resolveClass(
                            classIndex, classKey,
                            446 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                        ) as Class<*>
                        method = cls.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1815179041] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause passes the helper's own exception to the caller.
                    throw e.cause ?: e
                }
                decoded[position] = decodedChar
                // The loop never raises state.index itself, so it ends only because this reflected
                // call advances state.index on each pass.
                try {
                    var method = CommonConfigBuilder.methodCache[-510646515]
                    if (method == null) {
                        val classIndex = 87 - Color.red(0)
                        val classKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = CommonConfigBuilder.resolveClass(
                            classIndex, classKey,
                            955 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, -1, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-510646515] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four key characters; a decoded array shorter than four makes this
            // constructor throw.
            val result = String(decoded, 4, decoded.size - 4)
            val step = cursorA + 39
            cursorB = step % 128
            out[0] = result
        }

        /** Inserts one character of [s2] after every 64 characters of [s1] and appends the rest. */
        @JvmStatic
        fun interleave(s1: String, s2: String): String {
            // Inserts at original-string offsets 64, 128, ... while s1 is longer than the offset.
            // The insert position adds i because each earlier insert shifted the buffer by one;
            // for i = 1 the character goes to 128 + 1 = 129. s2 needs one character per insertion
            // made, or s2[i] throws.
            val s = StringBuffer(s1)
            var i = 0
            while (i < 64) {
                val step = stateA + 15
                stateB = step % 128
                val next = i + 1
                val position = next shl 6
                if (s1.length > position) {
                    s.insert(position + i, s2[i])
                    i = next
                    continue
                }
                val step2 = stateA + 91
                stateB = step2 % 128
                if (step2 % 2 == 0) {
                    s.append(s2.substring(i))
                    throw NullPointerException()
                }
                // Reached once s1 is too short for the next offset; all of s2 not yet inserted
                // goes at the end. When all 64 insertion points are used, the loop exits without
                // appending.
                s.append(s2.substring(i))
                break
            }
            return s.toString()
        }

        /**
         * Turns each byte into two hex digits taken from alphabet, high nibble first, so the
         * output is twice as long as the input.
         */
        private fun encodeHex(bytes: ByteArray): String {
            val chars = CharArray(bytes.size shl 1)
            val length = bytes.size
            var i = 0
            while (i < length) {
                val step = stateA + 113
                stateB = step % 128
                if (step % 2 == 0) {
                    val b = bytes[i].toInt()
                    chars[i] = alphabet[(b and 0x392F) * 4]
                    chars[i + 1] = alphabet[b and 0x24]
                    i += 6
                    continue
                }
                val v = bytes[i].toInt()
                val position = i shl 1
                // Masking with 0xFF before the shift drops the sign extension of negative bytes;
                // byte -1 (0xFF) gives indexes 15 and 15.
                chars[position] = alphabet[(v and 0xFF) ushr 4]
                chars[position + 1] = alphabet[v and 0x0F]
                i++
            }
            val s = String(chars)
            val step = stateB + 101
            stateA = step % 128
            return s
        }

        /**
         * Digests the UTF-8 bytes of args[0] and returns the digest as hex padded to 40 digits,
         * the length of a 160-bit digest; a null argument fails the String cast.
         */
        private fun decryptPayloadHash(args: Array<Any?>): Any {
            val s = args[0] as String
            val out = arrayOfNulls<Any>(1)
            decryptPayload("", ViewConfiguration.getMaximumFlingVelocity() shr 16, out)
            val digest = MessageDigest.getInstance((out[0] as String).intern())
            val bytes = digest.digest(s.toByteArray(Charsets.UTF_8))
            // BigInteger with signum 1 treats the bytes as unsigned, and toString(16) drops
            // leading zeros; a digest starting with 0x00 0x0A gives three fewer digits, so three
            // '0' characters are put in front.
            var sha1 = BigInteger(1, bytes).toString(16)
            if (sha1.length < 40) {
                val missing = 40 - sha1.length
                val builder = StringBuilder()
                var i = 0
                while (i < missing) {
                    val step = stateA + 57
                    stateB = step % 128
                    if (step % 2 == 0) {
                        builder.append('=')
                        i += 28
                        continue
                    }
                    builder.append('0')
                    i++
                }
                sha1 = builder.append(sha1).toString()
            }
            val step = stateB + 87
            stateA = step % 128
            if (step % 2 != 0) {
                31 / 0
            }
            return sha1
        }

        /**
         * Decodes input into out[0] with a 16-round Feistel structure over pairs of ints. Round
         * keys are facingTable run through a reflected int-to-int method; each int pair splits
         * into four 16-bit characters, and the first length characters of the result are returned.
         */
        private fun decryptBlock(input: IntArray, length: Int, out: Array<Any?>) {
            val state = CipherBlockState()
            val block = CharArray(4)
            val result = CharArray(input.size * 2)
            var table = facingTable
            if (table != null) {
                var step = cursorA + 7
                cursorB = step % 128
                val size = table.size
                val copy = IntArray(size)
                var index = 0
                while (index < size) {
                    step = cursorA + 61
                    cursorB = step % 128
                    if (step % 2 != 0) {
                        val entry = table[index]
                        val value = try {
                            var method = CommonConfigBuilder.methodCache[-676345893]
                            if (method == null) {
                                val classIndex = 50 - TextUtils.indexOf("", '0', 0, 0)
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                val cls = CommonConfigBuilder.resolveClass(
                                    classIndex,
                                    ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar(),
                                    Gravity.getAbsoluteGravity(0, 0) + 746
                                ) as Class<*>
                                method = cls.getMethod(decodeName(48, -1, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-676345893] = method
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = value
                        index--
                        continue
                    }
                    val entry = table[index]
                    val value = try {
                        var method = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                745 - ExpandableListView.getPackedPositionChild(0L)
                            ) as Class<*>
                            method = cls.getMethod(decodeName(48, -1, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[-676345893] = method
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[index] = value
                    index++
                }
                table = copy
            }
            // keys takes as many entries as the transformed facingTable; every block reads keys[0]
            // to keys[17], so the table needs at least 18 entries.
            val size = table!!.size
            val keys = IntArray(size)
            var keyTable = facingTable
            if (keyTable != null) {
                val step = cursorA + 71
                cursorB = step % 128
                val tableSize = keyTable.size
                val copy = IntArray(tableSize)
                var index = if (step % 2 != 0) 1 else 0
                while (index < tableSize) {
                    val entry = keyTable[index]
                    val value = try {
                        var method = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val cls = CommonConfigBuilder.resolveClass(
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 52,
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 747
                            ) as Class<*>
                            method = cls.getMethod(decodeName(48, -1, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[-676345893] = method
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[index] = value
                    index++
                }
                keyTable = copy
            }
            System.arraycopy(keyTable, 0, keys, 0, size)
            state.index = 0
            // Each pass consumes input[index] and input[index + 1], so input needs an even length;
            // state.index advances only through the reflected call at the end of the pass.
            while (state.index < input.size) {
                val step = cursorB + 61
                cursorA = step % 128
                block[0] = (input[state.index] shr 16).toChar()
                block[1] = input[state.index].toChar()
                block[2] = (input[state.index + 1] shr 16).toChar()
                block[3] = input[state.index + 1].toChar()
                // Rebuilds two 32-bit halves from the four 16-bit characters, upper half first.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // swapKeyOrder runs once before and once after each block, around the 16 rounds
                // that read keys in index order.
                CipherBlockState.swapKeyOrder(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = CipherBlockState.roundFunction(state.left)
                    val next = try {
                        var method = CommonConfigBuilder.methodCache[-1309309778]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 51,
                                View.MeasureSpec.getSize(0).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 746
                            ) as Class<*>
                            method = cls.getMethod(
                                decodeName(51, -1, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-1309309778] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Feistel step: the old right half becomes the new left, and the reflected
                    // function's result becomes the new right.
                    state.left = state.right
                    state.right = next
                }
                // Undoes the final round's swap, then whitens the halves with the last two keys,
                // 16 and 17.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor keys[16]
                state.left = state.left xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherBlockState.swapKeyOrder(keys)
                // Block n, starting at input index 2n, writes characters 4n..4n+3, so result holds
                // exactly two characters per input int.
                result[state.index * 2] = block[0]
                result[state.index * 2 + 1] = block[1]
                result[state.index * 2 + 2] = block[2]
                result[state.index * 2 + 3] = block[3]
                try {
                    var method = CommonConfigBuilder.methodCache[-1770567972]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            TextUtils.indexOf("", "", 0).toChar(),
                            (Process.myPid() shr 22) + 3217
                        ) as Class<*>
                        method = cls.getMethod(decodeName(50, -1, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-1770567972] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed input.size * 2, or the String constructor throws.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        fun setConstantsValues(value: String?) {
            val step = stateA + 49
            stateB = step % 128
            Constants.securityValue = value
            val step2 = stateA + 37
            stateB = step2 % 128
            if (step2 % 2 == 0) {
                21 / 0
            }
        }

        private fun decryptKey(args: Array<Any?>): Any {
            val step = stateB + 77
            stateA = step % 128
            val out = arrayOfNulls<Any>(1)
            // The decoded string becomes the raw key material; secretKey uses its UTF-8 bytes as
            // they are.
            decryptBlock(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 32, out)
            val key = secretKey((out[0] as String).intern())
            val step2 = stateB + 87
            stateA = step2 % 128
            if (step2 % 2 != 0) {
                63 / 0
            }
            return key
        }

        @JvmStatic
        private fun secretKey(s: String): SecretKey {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val out = arrayOfNulls<Any>(1)
            decryptPayload("", Color.red(0), out)
            val algorithm = (out[0] as String).intern()
            val key: SecretKey = SecretKeySpec(bytes, algorithm)
            val step = stateB + 37
            stateA = step % 128
            return key
        }

        @JvmStatic
        @Throws(
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class,
            InvalidKeyException::class,
            IllegalBlockSizeException::class,
            BadPaddingException::class,
            UnsupportedEncodingException::class
        )
        fun encryptAes(s: String, sk: SecretKey?): ByteArray {
            // The transformation name comes from imuInterval and depends on API level.
            val i = Cipher.getInstance(imuInterval())
            // Whatever byte array dispatchExchange returns for the argument 12 becomes the IV for
            // this call.
            val j = dispatchExchange(arrayOf<Any?>(12), -1422916926, 1422916926, 12) as ByteArray
            i.init(Cipher.ENCRYPT_MODE, sk, IvParameterSpec(j))
            val bytes2 = s.toByteArray(StandardCharsets.UTF_8)
            val bytes3 = i.doFinal(bytes2)
            // The IV is stored under the ciphertext read as UTF-8, because decryptAes has only the
            // ciphertext and key and must look the IV up by that same conversion.
            ivMap[String(bytes3, StandardCharsets.UTF_8)] = j
            val step = stateB + 19
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return bytes3
        }

        @JvmStatic
        @Throws(
            NoSuchPaddingException::class,
            NoSuchAlgorithmException::class,
            InvalidKeyException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            UnsupportedEncodingException::class
        )
        /**
         * Decrypts only ciphertext whose IV is in ivMap, and returns null when the map is empty or
         * holds no entry for data.
         */
        fun decryptAes(data: ByteArray?, key: SecretKey?): String? {
            val map = ivMap
            if (map.isEmpty()) {
                val step = stateA + 115
                stateB = step % 128
                return null
            }
            val i = Cipher.getInstance(imuInterval())
            // The lookup key is built exactly as in encryptAes; a null data gives a null key,
            // which encryptAes never stores.
            val text = if (data != null) String(data, StandardCharsets.UTF_8) else null
            if (!map.containsKey(text)) {
                val step = stateB + 85
                stateA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return null
            }
            val iv = map[text]
            // Uses the same transformation as encryptAes, taken from imuInterval, with the stored
            // IV; a wrong key or altered data fails in doFinal with one of the declared
            // exceptions.
            i.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            return String(i.doFinal(data), StandardCharsets.UTF_8)
        }

        /**
         * Returns null for null source and the same array for an empty source or a null or empty
         * key; otherwise it returns a new array.
         */
        private fun decryptCipherBytes(source: ByteArray?, key: ByteArray?): ByteArray? {
            var step = stateB + 63
            stateA = step % 128
            if (source != null) {
                step = stateA + 111
                stateB = step % 128
                if (step % 2 == 0) {
                    32 / 0
                }
                if (source.isNotEmpty()) {
                    val next = stateB + 1
                    stateA = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (key != null && key.isNotEmpty()) {
                        val result = ByteArray(source.size)
                        for (i in source.indices) {
                            // Each byte is XORed with the key byte at i % key.size and with the
                            // low 8 bits of its index. For i = 300 and a 16-byte key, that is
                            // key[12] and 44; running it again with the same key restores the
                            // input.
                            result[i] = (source[i].toInt() xor key[i % key.size].toInt() xor (i and 0xFF)).toByte()
                        }
                        return result
                    }
                }
            }
            return source
        }

        @JvmStatic
        fun decryptString(): String {
            val out = arrayOfNulls<Any>(1)
            decryptPayload("", TextUtils.getOffsetAfter("", 0), out)
            val bytes = decryptPayloadCipher((out[0] as String).intern())
            val s = String(bytes!!, Charsets.UTF_8)
            val step = stateB + 61
            stateA = step % 128
            if (step % 2 != 0) {
                33 / 0
            }
            return s
        }

        /**
         * Returns a cipher transformation name: one comes from decryptPayload and the other from
         * decryptBlock, chosen by the device API level and the parity of stateB + 77.
         */
        private fun imuInterval(): String {
            val step = stateB + 77
            stateA = step % 128
            if (if (step % 2 != 0) Build.VERSION.SDK_INT >= 90 else Build.VERSION.SDK_INT >= 26) {
                val step2 = stateB + 71
                stateA = step2 % 128
                val out = arrayOfNulls<Any>(1)
                decryptPayload("", KeyEvent.getDeadChar(0, 0), out)
                return (out[0] as String).intern()
            }
            val out = arrayOfNulls<Any>(1)
            decryptBlock(intArrayOf(), 16 - TextUtils.lastIndexOf("", '0', 0, 0), out)
            return (out[0] as String).intern()
        }

        @JvmStatic
        fun secretKeyDefault(): SecretKey {
            val step = stateA + 105
            stateB = step % 128
            val ms = System.currentTimeMillis()
            val o = decryptPayloadCipher(arrayOf(), 843517852, -843517852, ms.toInt()) as SecretKey
            val step2 = stateA + 17
            stateB = step2 % 128
            return o
        }

        @JvmStatic
        private fun decryptPayloadCipher(str: String): ByteArray? {
            val ms = System.currentTimeMillis()
            // The two constants add up to 1, the Base64 path; the result is the masked decoded
            // bytes.
            val o = decryptPayloadCipher(arrayOf<Any?>(str), -957091849, 957091850, ms.toInt())
            return o as ByteArray?
        }

        @JvmStatic
        fun loadSecretKey(): SecretKey {
            val ms = System.currentTimeMillis()
            return decryptPayloadCipher(arrayOf(), 843517852, -843517852, ms.toInt()) as SecretKey
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun decryptPayloadText(str: String?): String {
            val ms = System.currentTimeMillis()
            val o = decryptPayloadCipher(arrayOf<Any?>(str), 1246541145, -1246541143, ms.toInt())
            return o as String
        }

        @JvmStatic
        private fun decodeName(index: Int, position: Int, count: Byte): String {
            val source = keyBytes
            var code = 116 - index
            val size = count * 4 + 1
            var cursor = position + 4
            val out = ByteArray(size)
            if (source == null) {
                // With no keyBytes the starting code falls back to position + 5 + count * 4; the
                // loop then reads keyBytes only when more than one byte is needed.
                code = cursor + size
            }
            var idx = 0
            while (true) {
                out[idx] = code.toByte()
                if (++idx == size) {
                    // Each byte becomes one character in the range 0..255
                    return String(CharArray(size) { (out[it].toInt() and 0xFF).toChar() })
                }
                cursor++
                code += source!![cursor]
            }
        }

        @JvmStatic
        internal fun initTables() {
            mask = -521767402349372679L
            facingTable = intArrayOf()
        }

        @JvmStatic
        internal fun initNameBytes() {
            keyBytes = byteArrayOf()
            seedValue = 156
        }
    }
}
