/*
 * Handles a successful send-OTP response by building a message string with decryptString and
 * logging it through Timber at debug level. decryptString runs a 16-round Feistel-style loop over
 * packed ints, and the shared CipherBlock carries the halves and cursor between steps. The
 * key-decode, round and cursor-step methods are found by reflection on first use. They are then
 * stored in CommonConfigBuilder.methodCache under fixed int keys, so later calls skip class
 * resolution. decodeString supplies the reflective method names.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherBlock
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess

import java.lang.reflect.Method

import timber.log.Timber

internal object SendOtpResponseHandler : (ResponseSuccess) -> Unit {
    /**
     * Byte table read by decodeString; each character after the first subtracts the next byte from
     * a running value.
     */
    private val decodeKey: ByteArray? = byteArrayOf()
    /**
     * Encoded source of the subkey table; every element passes through the reflective one-int
     * decode method before use.
     */
    private val encodedInts: IntArray? = intArrayOf()

    override fun invoke(response: ResponseSuccess) {
        val message = arrayOfNulls<Any>(1)
        // decryptString returns nothing; it writes its String into message[0], and the second
        // argument sets how many decoded chars it keeps.
        decryptString(intArrayOf(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 27, message)
        Timber.d((message[0] as String).intern())
    }

    // Decrypts packed 32-bit words with a 16-round block cipher; the key decoding, round function
    // and cursor step are resolved reflectively and cached in CommonConfigBuilder.methodCache.
    private fun decryptString(data: IntArray, length: Int, result: Array<Any?>) {
        // One CipherBlock per call holds the left and right halves plus the cursor that the
        // reflective round and step methods receive.
        val thresholdp: CipherBlock = CipherBlock()
        val block = CharArray(4)
        // Two output chars per input int, since each 32-bit int splits into a high and a low
        // 16-bit char.
        val decoded = CharArray(data.size * 2)
        var keys: IntArray? = encodedInts
        if (keys != null) {
            val array = IntArray(keys.size)
            for (idx in 0..array.size - 1) {
                val decodedInt = try {
                    // The method is resolved once and cached under -676345893; later lookups,
                    // including the second pass below, reuse it.
                    val decodeMethod = CommonConfigBuilder.methodCache.get(-676345893)
                        ?: (CommonConfigBuilder.resolveClass(TextUtils.getCapsMode("", 0, 0) + 51,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 746
                        ) as Class<*>).getMethod(decodeString(0, 0, 0.toByte()),
                                Integer.TYPE).apply { CommonConfigBuilder.methodCache.put(-676345893, this) }
                    (decodeMethod as Method).invoke(null, keys[idx]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so the original
                    // cause is rethrown; if there is none, the throwable itself is.
                    throw e.cause ?: e
                }
                array[idx] = decodedInt
            }
            keys = array
        }
        // keyLength comes from this first decoded array and fixes the size of subKeys.
        val keyLength = keys!!.size
        val subKeys = IntArray(keyLength)
        // A second decode pass over the same encoded ints yields a separate array that is copied
        // into subKeys.
        var keys2: IntArray? = encodedInts
        if (keys2 != null) {
            val array2 = IntArray(keys2.size)
            for (idx in 0..array2.size - 1) {
                val decodedInt = try {
                    val decodeMethod = CommonConfigBuilder.methodCache.get(-676345893)
                        ?: run {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            (CommonConfigBuilder.resolveClass(
                                50 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                (Process.myPid() shr 22).toChar(),
                                746 - (Process.myPid() shr 22)
                            ) as Class<*>).getMethod(decodeString(0, 0, 0.toByte()),
                                    Integer.TYPE).apply { CommonConfigBuilder.methodCache.put(-676345893, this) }
                        }
                    (decodeMethod as Method).invoke(null, keys2[idx]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                array2[idx] = decodedInt
            }
            keys2 = array2
        }
        // Only the first keyLength values are copied. The loop below reads subKeys[0..17], so at
        // least 18 entries are needed.
        keys2!!.copyInto(subKeys, 0, 0, keyLength)
        thresholdp.cursor = 0
        // Each block consumes data[cursor] and data[cursor + 1]. The cursor only moves through the
        // reflective step method at the end of the body.
        while (thresholdp.cursor < data.size) {
            // Example: the int 0x00410042 gives block[0] = 0x0041 and block[1] = 0x0042; the next
            // line restores 0x00410042 as left.
            block[0] = (data[thresholdp.cursor] shr 16).toChar()
            block[1] = data[thresholdp.cursor].toChar()
            block[2] = (data[thresholdp.cursor + 1] shr 16).toChar()
            block[3] = data[thresholdp.cursor + 1].toChar()
            thresholdp.left = (block[0].code shl 16) + block[1].code
            thresholdp.right = (block[2].code shl 16) + block[3].code
            // expandKey runs on subKeys once before the rounds and once after each block's output
            // is formed.
            CipherBlock.expandKey(subKeys)
            var idx = 0
            // Each round XORs left with subKeys[idx], mixes it and passes it to the reflective
            // round function. That result becomes the new right, and the old right moves to left.
            while (idx < 16) {
                thresholdp.left = thresholdp.left xor subKeys[idx]
                val mixed = CipherBlock.mix(thresholdp.left)
                val roundResult = try {
                    val roundMethod = CommonConfigBuilder.methodCache.get(-1309309778)
                        ?: (CommonConfigBuilder.resolveClass(51 - View.resolveSize(0, 0),
                            (Process.myTid() shr 22).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 746
                        ) as Class<*>).getMethod(decodeString(0, 0, 3.toByte()),
                                Any::class.java,
                                Integer.TYPE,
                                Any::class.java,
                                Any::class.java).apply { CommonConfigBuilder.methodCache.put(-1309309778, this) }
                    (roundMethod as Method).invoke(null,
                        thresholdp, mixed, thresholdp, thresholdp) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                thresholdp.left = thresholdp.right
                thresholdp.right = roundResult
                ++idx
            }
            // Swapping once more undoes the last round's exchange before the final XORs with
            // subKeys[16] and subKeys[17].
            val temp = thresholdp.left
            thresholdp.left = thresholdp.right
            thresholdp.right = temp
            thresholdp.right = thresholdp.right xor subKeys[16]
            thresholdp.left = thresholdp.left xor subKeys[17]
            // ushr keeps the high half free of sign extension; toChar keeps only the low 16 bits.
            block[0] = (thresholdp.left ushr 16).toChar()
            block[1] = thresholdp.left.toChar()
            block[2] = (thresholdp.right ushr 16).toChar()
            block[3] = thresholdp.right.toChar()
            CipherBlock.expandKey(subKeys)
            // Output index is cursor * 2. If the step advances cursor by 2, blocks land back to
            // back; for example, cursor 2 writes chars 4 to 7.
            decoded[thresholdp.cursor * 2] = block[0]
            decoded[thresholdp.cursor * 2 + 1] = block[1]
            decoded[thresholdp.cursor * 2 + 2] = block[2]
            decoded[thresholdp.cursor * 2 + 3] = block[3]
            try {
                // The step method takes the block as both arguments and is cached under
                // -1770567972.
                val stepMethod = CommonConfigBuilder.methodCache.get(-1770567972)
                    ?: run {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        (CommonConfigBuilder.resolveClass((ViewConfiguration.getDoubleTapTimeout() shr 16) + 50,
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            3218 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod(decodeString(0, 0, 2.toByte()),
                                Any::class.java,
                                Any::class.java).apply { CommonConfigBuilder.methodCache.put(-1770567972, this) }
                    }
                (stepMethod as Method).invoke(null,
                    thresholdp, thresholdp)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // length must not exceed decoded.size, or the String constructor throws; chars past length
        // are dropped.
        result[0] = String(decoded, 0, length)
    }

    /**
     * Every call here passes count 0, so the byte array has one element and the loop returns on
     * its first pass; the name then depends only on seed.
     */
    private fun decodeString(
        count: Int,
        start: Int,
        seed: Byte,
    ): String {
        val doubled: Int = count * 2
        val key: ByteArray? = decodeKey
        var value: Int = 68 - seed
        var index: Int = 3 - start * 4
        val bytes: ByteArray = ByteArray(1 - doubled)
        val last: Int = 0 - doubled
        var position: Int = 0
        if (key == null) {
            value = -last + value
        }
        while (true) {
            bytes[position] = value.toByte()
            // This java.lang.String constructor sets each char's high byte to the given 0 and its
            // low byte from the array.
            if (position == last) return java.lang.String(bytes, 0).toString()
            ++index
            ++position
            value = -key!![index] + value
        }
    }
}
