/*
 * Turns an HTTP response body into a ResponseEKYB that holds parsed EKYBResultCheck items. parse
 * reads the body as a JSON object, gets the array's key at runtime from decode, and passes each
 * array element to EKYBResultCheck.parse. decode runs a 16-round block routine over packed ints,
 * using round keys built from the shared keys array and helper methods found by reflection and
 * cached in CommonConfigBuilder.methodCache. decryptString builds those helpers' method names from
 * encodedData. All of this state lives in the companion and is shared across calls.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Wraps the list of result checks built by parse; the constructor list is stored as given.
 */
class ResponseEKYB(resultsTests: List<EKYBResultCheck>) {

    /**
     * Returns resultList; the counter writes around it do not change the value returned.
     */
    val results: List<EKYBResultCheck>
        get() {
            val counter = phaseB
            phaseA = (counter + 91) % 128
            val list = resultList
            phaseA = (counter + 19) % 128
            return list
        }

    private val resultList: List<EKYBResultCheck> = resultsTests

    companion object {
        /**
         * Byte table read by decryptString; each byte after the first is derived by subtracting
         * the next table entry from the previous byte.
         */
        private var encodedData: ByteArray? = byteArrayOf()
        private val seed: Int = 101
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var cursorA: Int = 0
        private var cursorB: Int = 1
        /**
         * Source values for the round keys in decode; decode forces a non-null value with !!, and
         * the rounds read entries 0 through 17.
         */
        private var keys: IntArray? = intArrayOf()
        private var phaseA: Int = 0
        private var phaseB: Int = 1

        init {
            val i = phaseA + 119
            phaseB = i % 128
        }

        /**
         * Returns parse's result when phaseA + 71 is odd; in both branches parse reads the body
         * before anything else happens.
         */
        @JvmStatic
        fun fromBody(body: ResponseBody): ResponseEKYB {
            val i = phaseA + 71
            phaseB = i % 128
            if (i % 2 == 0) {
                parse(body)
                throw NullPointerException()
            }
            val response = parse(body)
            val i1 = phaseA + 107
            phaseB = i1 % 128
            return response
        }

        /**
         * Builds the response from the whole body; an empty JSON array gives a ResponseEKYB with
         * an empty result list.
         */
        @JvmStatic
        fun parse(body: ResponseBody): ResponseEKYB {
            // OkHttp's string() reads and closes the body, so one body can be parsed only once.
            val obj = JSONObject(body.string())
            val encoded = intArrayOf(-544686669, 1150451595)
            // Thread CPU time is never negative, so compareTo(-1L) yields 1 and length is 1 + 2 =
            // 3 characters kept from the decoded output.
            val length = SystemClock.currentThreadTimeMillis().compareTo(-1L) + 2
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            // The decoded key is interned before it is used to look up the array in the object.
            val json: JSONArray = obj.getJsonArray((out[0] as String).intern())
            // Each element is read with getJSONObject, which throws if an entry is not a JSON
            // object.
            val jsonObjects = ArrayList<JSONObject>(maxOf(json.length(), 0))
            for (i in 0 until json.length()) {
                val i1 = cursorB + 79
                cursorA = i1 % 128
                jsonObjects.add(json.getJSONObject(i))
            }
            // Items keep the JSON array's order because both loops walk the list by index order.
            val resultChecks = ArrayList<EKYBResultCheck>()
            for (item in jsonObjects) {
                val i1 = cursorB + 33
                cursorA = i1 % 128
                resultChecks.add(EKYBResultCheck.parse(item))
            }
            return ResponseEKYB(resultChecks)
        }

        // Decodes the packed ints into a string with a 16-round block cipher; the round keys and
        // round steps come from methods that are resolved reflectively and cached.
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            // state carries the two halves of the block and the loop index between the rounds and
            // the reflective helpers.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Two output chars per int: each encoded int contributes a high and a low 16-bit char.
            val chars = CharArray(encoded.size * 2)
            var keySource = keys
            if (keySource != null) {
                val i1 = stepB + 79
                stepA = i1 % 128
                val size = keySource.size
                val transformed = IntArray(size)
                // the first index depends on the counter parity
                var index = if (i1 % 2 != 0) 1 else 0
                while (index < size) {
                    val value = try {
                        // The helper Method is resolved and put in the cache only on the first
                        // miss; later calls reuse the cached entry.
                        var method = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                50 - KeyEvent.getModifierMetaStateMask().toByte(),
                                KeyEvent.normalizeMetaState(0).toChar(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 746
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = cls.getMethod(decryptString(b.toInt(), b1.toShort(), b1.toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, keySource[index]) as Int
                    } catch (e: Throwable) {
                        // Reflective calls wrap thrown errors, so the underlying cause is rethrown
                        // when there is one.
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                    index++
                }
                keySource = transformed
            }
            // keySource's transformed values are used only for their count here; the round keys
            // themselves come from the second pass over keys below.
            val keyCount = keySource!!.size
            val roundKeys = IntArray(keyCount)
            // Every entry of keys is transformed again through the same cached helper, starting at
            // index 0 regardless of parity.
            var keyCopy = keys
            if (keyCopy != null) {
                val i1 = stepA + 99
                stepB = i1 % 128
                val size = keyCopy.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val value = try {
                        var method = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - Color.alpha(0),
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 746
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = cls.getMethod(decryptString(b.toInt(), b1.toShort(), b1.toInt()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, keyCopy[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[index] = value
                }
                val i2 = stepA + 51
                stepB = i2 % 128
                keyCopy = transformed
            }
            // Copies keyCount transformed values into roundKeys; both arrays come from keys, so
            // the sizes match.
            System.arraycopy(keyCopy, 0, roundKeys, 0, keyCount)
            state.index = 0
            // state.index changes only through the state object passed to the reflective helpers,
            // so those calls must advance it for the loop to end.
            while (state.index < encoded.size) {
                // Splitting each int into two 16-bit chars and joining them back gives left and
                // right equal to the two original ints.
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Called on roundKeys before the rounds and again after each block is written.
                BlockCipherState.processKeys(roundKeys)
                val i1 = stepA + 65
                stepB = i1 % 128
                var round = 0
                // Sixteen rounds each XOR left with roundKeys[round], mix it, combine it with
                // state by the reflective helper, then shift the halves.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundValue(state.left)
                    val next = try {
                        var method = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                View.resolveSizeAndState(0, 0, 0).toChar(),
                                Color.green(0) + 746
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = cls.getMethod(
                                decryptString(b.toInt(), b1.toShort(), (b1 + 3).toByte().toInt()),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The old right half becomes left and the helper's result becomes the new
                    // right, as in a Feistel round.
                    state.left = state.right
                    state.right = next
                    round++
                    val i4 = stepA + 53
                    stepB = i4 % 128
                }
                // Undoes the final round's swap before the closing whitening step.
                val swap = state.left
                state.left = state.right
                state.right = swap
                // Whitening uses roundKeys[16] and roundKeys[17], so at least 18 round keys are
                // required or this throws.
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr splits each half into two unsigned 16-bit chars for output.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.processKeys(roundKeys)
                // With state.index 0 the first pair of ints fills chars 0 through 3.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // Resolved and invoked once per block after its chars are stored.
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 50,
                            View.MeasureSpec.getMode(0).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 3217
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        method = cls.getMethod(
                            decryptString(b.toInt(), b1.toShort(), (b1 + 2).toByte().toInt()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the string; length must not exceed chars.size.
            out[0] = String(chars, 0, length)
        }

        // Builds a method name from the encoded byte table.
        private fun decryptString(i: Int, s: Short, i1: Int): String {
            // Reading starts at table index i + 5 because index is incremented before each table
            // read.
            var index = i + 4
            var value = 68 - i1
            val table = encodedData
            // The name has 1 - 4 * s bytes; s = 0 gives one byte.
            val size = 1 - s * 4
            val bytes = ByteArray(size)
            var position = 0
            // With no table, the first byte value is shifted by the size; a name longer than one
            // byte then fails at table!!.
            if (table == null) {
                value = size + -value
            }
            // Each pass stores the current value as the next byte, then derives the following
            // value from the table.
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (++position == size) {
                    // The hibyte constructor turns each byte into one char whose upper byte is
                    // zero.
                    return java.lang.String(bytes, 0).toString()
                }
                // Each following byte equals the previous value minus the next table entry,
                // wrapped to a byte when stored.
                value += -table!![index]
            }
        }
    }

}
