/*
 * Gives a document reference and URL value semantics, so two instances are equal, and hash alike,
 * exactly when both strings match. Its text form comes from the companion: toString wraps the
 * instance in an array and passes it to dispatch, which hands it to describe. describe joins ref
 * and url with three pieces of text, each built by decode into a one-slot output array. decode
 * produces characters one at a time through methods looked up by reflection, cached in
 * CommonConfigBuilder.methodCache, and sharing one DecoderState per call.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import java.lang.reflect.Method

class Document(private val ref: String, private val url: String) {
    /**
     * Read-only view of the constructor's ref; no setter exists, so the value is fixed for the
     * life of the instance.
     */
    val documentRef: String
        get() = ref
    val documentUrl: String
        get() = url

    /**
     * Uses the same two fields as hashCode, which keeps equal documents in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (ref != other.ref) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual multiplier 31; for example ref hash 1 and url
        // hash 2 give 31 * 1 + 2 = 33.
        var result = ref.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        // The result of dispatch is cast to String, so a non-string result would throw
        // ClassCastException here.
        return dispatch(arrayOf<Any?>(this), 2044247496, -2044247496, System.identityHashCode(this)) as String
    }

    companion object {
        /**
         * Read by decodeName; the remaining companion fields feed the final XOR step in decode.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        private var keyBase: Int = 120
        private var xorKey: Long = -6347918340708178871
        private var xorKey2: Int = -555293623
        private var xorChar: Char = '\u38ea'

        // Rebuilds a method name from the encoded byte table.
        private fun decodeName(b: Byte, i: Int, i1: Int): String {
            // The output length is 1 - 4 * i1, so i1 = 0 gives a one-byte buffer; with that length
            // the loop writes the starting key and returns before it reads any byte of
            // encodedBytes.
            var key = b + 112
            val source = encodedBytes
            var index = 3 - i * 4
            val scaled = i1 * 4
            val buffer = ByteArray(1 - scaled)
            val last = 0 - scaled
            var pos = 0
            // With no byte table, the key is shifted by last, which is 0 when i1 is 0.
            if (source == null) {
                key += last
            }
            while (true) {
                index++
                buffer[pos] = key.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // Each later byte is the running sum of the previous key and the next table entry,
                // so every output byte depends on all earlier entries.
                key += source!![index]
                pos = next
            }
        }

        // Decodes an encoded string through reflectively resolved helpers and stores it in out[0].
        private fun decode(key: String?, offset: Int, mask: Char, seed: String?, data: String?, out: Array<Any?>) {
            // Works on copies of seed and key so the per-character updates below never touch the
            // caller's data; mask is XORed into the first seed char and offset is added to the
            // third key char before the loop.
            val dataChars = data?.toCharArray()
            val seedChars = seed?.toCharArray()
            val keyChars = key?.toCharArray()
            val state = DecoderState()
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            seedCopy[0] = (seedCopy[0].code xor mask.code).toChar()
            keyCopy[2] = (keyCopy[2].code + offset.toChar().code).toChar()
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            val longMask = 0xa7e7a9e6dee6e449uL.toLong()
            state.index = 0
            // state.index is shared with the reflective helpers, which read it to produce first
            // and second; the loop advances it only at the bottom.
            while (state.index < dataLength) {
                val first = try {
                    // On a cache miss the owner class is resolved from platform-derived arguments
                    // and the method is stored under this key, so later iterations and later calls
                    // skip the lookup.
                    var method = CommonConfigBuilder.methodCache[-741942535]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = CommonConfigBuilder.resolveClass(
                            45 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            (4878 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            3304 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        method = owner.getMethod(decodeName(1, 0, 0), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in an exception whose cause is the real error;
                    // rethrowing the cause surfaces that error instead of the wrapper.
                    throw e.cause ?: e
                }
                val second = try {
                    var method = CommonConfigBuilder.methodCache[-926250207]
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            79 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (TextUtils.indexOf("", '0', 0) + 12797).toChar(),
                            Process.getGidForName("") + 877
                        ) as Class<*>
                        method = owner.getMethod(decodeName(0, 0, 0), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles through the first four seed positions, e.g. index 5 reads
                // seedCopy[1].
                val product = seedCopy[state.index % 4].code * 32718
                val keyChar = keyCopy[first]
                try {
                    var method = CommonConfigBuilder.methodCache[-1287371856]
                    if (method == null) {
                        val classKey = Color.green(0) + 77
                        val classMask = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = CommonConfigBuilder.resolveClass(
                            classKey,
                            classMask,
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 3798
                        ) as Class<*>
                        method = owner.getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[-1287371856] = method
                    }
                    (method as Method).invoke(null, state, product, keyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val product2 = seedCopy[second].code * 32718
                val keyChar2 = keyCopy[first]
                val charValue = try {
                    var method = CommonConfigBuilder.methodCache[-1881309358]
                    if (method == null) {
                        val classKey = KeyEvent.getDeadChar(0, 0) + 37
                        val classMask = KeyEvent.keyCodeFromString("").toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = CommonConfigBuilder.resolveClass(
                            classKey,
                            classMask,
                            3469 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                        ) as Class<*>
                        method = owner.getMethod(decodeName(5, 0, 0), Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[-1881309358] = method
                    }
                    (method as Method).invoke(null, product2, keyChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into keyCopy and seedCopy makes each later character depend on the
                // ones produced before it.
                keyCopy[second] = charValue
                seedCopy[second] = state.value
                // Each stored constant is XORed with longMask first; the int and char constants
                // are then narrowed to their type before joining the mix, and the sum is cut to a
                // char.
                val mixed = (seedCopy[second].code xor dataChars[state.index].code).toLong() xor
                        (xorKey xor longMask) xor
                        (xorKey2.toLong() xor longMask).toInt().toLong() xor
                        (xorChar.code.toLong() xor longMask).toInt().toChar().code.toLong()
                result[state.index] = mixed.toInt().toChar()
                state.index++
            }
            // Callers read the decoded text from out[0], since the method itself returns nothing.
            out[0] = String(result)
        }

        /**
         * Produces prefix + ref + separator + url + suffix; each fixed piece comes from its own
         * decode call with a different offset and mask.
         */
        private fun describe(args: Array<Any?>): Any {
            val document = args[0] as Document
            val ref = document.ref
            val url = document.url
            // 68 is only the starting capacity; StringBuilder grows if ref and url are longer.
            val builder = StringBuilder(68)
            val prefix = arrayOfNulls<Any>(1)
            decode(
                "\u0000\u0000\u0000\u0000",
                -394626769 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                View.resolveSizeAndState(0, 0, 0).toChar(),
                "",
                "",
                prefix
            )
            // intern() makes equal decoded pieces share one pooled String instance.
            builder.append((prefix[0] as String).intern()).append(ref)
            val separator = arrayOfNulls<Any>(1)
            decode(
                "\u0000\u0000\u0000\u0000",
                ViewConfiguration.getKeyRepeatDelay() shr 16,
                (View.MeasureSpec.getSize(0) + 63847).toChar(),
                "",
                "",
                separator
            )
            builder.append((separator[0] as String).intern()).append(url)
            val suffix = arrayOfNulls<Any>(1)
            decode(
                "\u0000\u0000\u0000\u0000",
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 1968541856,
                (Color.green(0) + 55367).toChar(),
                "",
                "",
                suffix
            )
            return builder.append((suffix[0] as String).intern()).toString()
        }

        @JvmStatic
        fun dispatch(
            os: Array<Any?>,
            i: Int,
            i1: Int,
            i2: Int
        ): Any {
            return describe(os)
        }
    }
}
