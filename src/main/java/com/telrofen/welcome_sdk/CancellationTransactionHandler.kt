/*
 * Logs each Throwable it receives through Timber, with a message built at runtime instead of
 * stored as a literal. invoke passes the error to logError. logError calls decryptString to fill a
 * one-element out array and logs what it holds. decryptString loads its per-character helpers by
 * reflection and caches each Method in CommonConfigBuilder.methodCache under a fixed integer id;
 * decodeName supplies one of those method names. All fields are singleton state: init sets
 * decodeTable and key before any decoding, and every call rewrites the counters.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration

import java.lang.reflect.Method

import timber.log.Timber

internal object CancellationTransactionHandler : (Throwable) -> Unit {
    /**
     * initTables assigns a non-null array here, so decodeName takes its non-null branch.
     */
    private var decodeTable: ByteArray? = null
    private var seed: Int = 0
    /**
     * Set once by initKey. decryptString reads it both when preparing the buffer and as an
     * argument to the per-character helper.
     */
    private var key: Long = 0L

    // Counters driving the opaque predicates in this object.
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var slot: Int = 0
    private var phase: Int = 1

    /**
     * initTables and initKey run before any member can be used, so decryptString never sees the
     * zero defaults of decodeTable and key. With slot = 0, check is 29, phase becomes 29, and the
     * odd value skips the throw.
     */
    init {
        initTables()
        stateA = 0
        stateB = 1
        slot = 0
        phase = 1
        initKey()
        val check = slot + 29
        phase = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * slot starts at 0 and each logError call adds 26 modulo 128, so slot stays even. That makes
     * slot + 25 and slot + 75 odd, and neither throw is reached. parity is taken before logError
     * because logError changes slot. An exception from decoding propagates out of invoke.
     */
    override fun invoke(
        p1: Throwable
    ) {
        val i = slot + 25
        phase = i % 128
        val parity = i % 2
        logError(
            p1
        )
        if (parity == 0) {
            throw NullPointerException()
        }
        val i2 = slot + 75
        phase = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun logError(
        t: Throwable
    ) {
        // Because slot is even on every call, i = slot + 53 is odd and the else branch is the one
        // taken. The two branches differ only in the second argument passed to decryptString.
        val i = slot + 53
        phase = i % 128
        if (i % 2 == 0) {
            val out = arrayOfNulls<Any>(1)
            decryptString(
                "",
                AndroidCharacter.getMirror('\u007f').code * 115,
                out,
            )
            // decryptString either throws or ends by storing a String in out[0], so the cast sees
            // a String here. intern returns the pooled instance of that text.
            Timber.e(
                t,
                (out[0] as String).intern()
            )
        } else {
            val out = arrayOfNulls<Any>(1)
            decryptString(
                "",
                48 - AndroidCharacter.getMirror('0').code,
                out,
            )
            Timber.e(
                t,
                (out[0] as String).intern()
            )
        }
        // phase equals slot + 53, so slot advances by 154, which is 26 modulo 128. For example, 0
        // becomes 26 and then 52.
        val i1 = phase + 101
        slot = i1 % 128
    }

    // Rebuilds a reflective method name from the byte table.
    private fun decodeName(
        p1: Short,
        p2: Int,
        p3: Byte
    ): String {
        // Builds a string of p3 * 4 + 1 characters. The first byte is offset itself, and each
        // later byte adds the next decodeTable entry to the running offset, starting at index p2 *
        // 3 + 4.
        var index: Int =
            p2 * 3
        index += 4
        var offset: Int =
            116 -
                    p1 *
                    3
        val arrayLength: Int =
            p3 *
                    4
        val arrayIndex1: Int =
            arrayLength +
                    1
        val tbl: ByteArray? =
            decodeTable
        val destination =
            ByteArray(
                arrayIndex1
            )
        var destIndex =
            0
        // With no table, offset and index are shifted instead; the non-null branch only resets
        // destIndex.
        if (tbl ==
            null
        ) {
            offset = index + arrayIndex1
            index = index + 1
        } else {
            destIndex = 0
        }
        while (true) {
            destination[destIndex] =
                offset.toByte()
            destIndex += 1
            // The length check comes before any table read. With p3 = 0, as in the call from
            // decryptString, one byte is written and returned without touching decodeTable.
            if (destIndex ==
                arrayIndex1
            ) {
                // Masking with 0xFF maps negative bytes to characters 128 to 255 instead of
                // sign-extended values.
                return String(
                    CharArray(destination.size) { (destination[it].toInt() and 0xFF).toChar() }
                )
            }
            offset = offset + tbl!![index]
            index = index + 1
        }
    }

    private fun initTables() {
        decodeTable = byteArrayOf()
        seed = 66
    }

    private fun initKey() {
        key =
            -2859686844307754669L
    }

    // Decodes an obfuscated string into out[0] through reflectively loaded helpers.
    @Throws(Throwable::class)
    private fun decryptString(
        p1: String?,
        p2: Int,
        out: Array<Any?>
    ) {
        // Each call adds 64 modulo 128 to stateB (61 here, 3 below). stateB starts at 1 and so
        // stays odd, which makes second odd and selects the else branch. A null p1 leaves arr null
        // for prepare.
        var arr: CharArray? = null
        val first = stateB + 61
        stateA = first % 128
        if (p1 != null) {
            val second = stateA + 3
            stateB = second % 128
            if (second % 2 == 0) {
                arr = p1.toCharArray()
                75 / 0
            } else {
                arr = p1.toCharArray()
            }
        }
        val state = CharDecodeState()
        // prepare receives key combined with a fixed mask, the characters and p2. The loop below
        // treats the first four characters of the result as a mask and everything after them as
        // payload.
        val tmp: CharArray = CharDecodeState.prepare(key xor 0x8e22084c0e7873e5uL.toLong(), arr, p2)
        state.position = 4
        // Nothing here increments state.position directly; it moves only through the second
        // reflected call. The loop therefore ends only if that call advances position.
        while (state.position < tmp.size) {
            stateA = (stateB + 73) % 128
            state.keyOffset = state.position - 4
            val pos = state.position
            // Each payload character is XORed with one of the four leading characters, chosen by
            // position % 4. For example, position 9 pairs with index 1.
            val mixed: Long = (tmp[state.position].code xor tmp[state.position % 4].code).toLong()
            val tmpId: Long = state.keyOffset.toLong()
            val keyValue: Long = key
            val decoded: Char = try {
                val arrayToInvoke: Array<Any?> = arrayOf<Any?>(mixed, tmpId, keyValue)
                // Lookups are keyed by fixed ids, so loadClass and getMethod run only on the first
                // miss, and later characters reuse the stored Method.
                var tmpMethod = CommonConfigBuilder.methodCache.get(-1815179041)
                if (tmpMethod == null) {
                    tmpMethod = (CommonConfigBuilder.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 79,
                        (48234 - Color.argb(0, 0, 0, 0)).toChar(),
                        445 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1815179041, tmpMethod)
                }
                (tmpMethod as Method).invoke(null, *arrayToInvoke) as Char
            } catch (e: Throwable) {
                // Reflective invoke wraps a target's failure in InvocationTargetException.
                // Rethrowing the cause surfaces the helper's own exception, and failures without a
                // cause are rethrown unchanged.
                throw e.cause ?: e
            }
            // Each decoded character overwrites its input in place, so tmp holds the full result
            // when the loop ends.
            tmp[pos] = decoded
            try {
                var method = CommonConfigBuilder.methodCache.get(-510646515)
                if (method == null) {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    method = (CommonConfigBuilder.loadClass(
                        88 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        955 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-510646515, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            stateA = (stateB + 111) % 128
        }
        // Skips the four leading mask characters; the rest is the text that logError reads from
        // out[0].
        out[0] = String(tmp, 4, tmp.size - 4)
    }
}
