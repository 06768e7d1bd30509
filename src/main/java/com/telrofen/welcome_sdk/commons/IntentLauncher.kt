/*
 * Launches a system intent for the hosting activity. start() decodes an action string and a URI
 * scheme with decryptString, builds a Uri from that scheme and the app's own package name, and
 * starts it for a result with request code 0. The companion's init fills the name table, cipher
 * key and counters when the companion is first used, so they are set before any decode.
 * decryptString keeps a 4-char header and rewrites every later char through two methods that
 * CommonConfigBuilder resolves and reflectionCache keeps. It leaves the decoded text in the
 * caller's one-slot array.
 */
package com.telrofen.welcome_sdk.commons

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

class IntentLauncher(private val activity: Activity) {

    fun start(): Activity {
        val actionOut = arrayOfNulls<Any>(1)
        // The offset is the default scroll delay shifted right by 16 bits, so any delay under
        // 65536 ms gives 0.
        decryptString("", ViewConfiguration.getScrollDefaultDelay() shr 16, actionOut)
        val action = (actionOut[0] as String).intern()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val schemeOut = arrayOfNulls<Any>(1)
        // The offset here is the sign of the packed position (-1, 0 or 1) plus one, so it always
        // lands in 0..2.
        decryptString("", (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1, schemeOut)

        // also runs the launch block and then hands back the same activity, so callers can chain
        // on it; request code 0 is what the activity's result callback receives for this launch.
        return activity.also {
            activity.startActivityForResult(
                Intent(
                    action,
                    Uri.fromParts((schemeOut[0] as String).intern(), activity.packageName, null),
                ),
                0,
            )
            val next = mark + 15
            seed = next % 128
            next % 2
        }
    }

    companion object {
        /**
         * Read only by buildName; set to an empty array at companion init.
         */
        private var nameTable: ByteArray? = null

        private var nameTableMarker: Int = 0

        /**
         * Set by initKey; decryptString XORs it with a fixed constant for the prepare call but
         * passes it unchanged to the per-char method.
         */
        private var cipherKey: Long = 0L

        private var decodeSeed: Int = 0

        private var decodeMark: Int = 0

        private var seed: Int = 0

        private var mark: Int = 0

        init {
            initNameTable()
            decodeSeed = 0
            decodeMark = 1
            seed = 0
            mark = 1
            initKey()
            val next = mark + 45
            seed = next % 128
            next % 2
        }

        // Decodes an obfuscated string into out[0]; every char from index 4 on is replaced
        // through reflectively resolved methods, which also advance the cipher state.
        private fun decryptString(encrypted: String?, offset: Int, out: Array<Any?>) {
            var source: Any? = encrypted
            // decodeMark starts at 1, so the first entry check computes 1 + 33 = 34, which is even
            // and passes. decodeMark is otherwise only set to decodeSeed + 71 with an even
            // decodeSeed, so it stays odd and this check never throws.
            val entry = decodeMark + 33
            decodeSeed = entry % 128
            if (entry % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            if (encrypted != null) {
                source = encrypted.toCharArray()
                val next = decodeSeed + 71
                decodeMark = next % 128
                next % 2
            }
            val input = source as CharArray?
            val state = CipherState()
            val chars = CipherState.prepare(cipherKey xor -0x71ddf7b3f1878c1bL, input, offset)
            // The first four chars act as a key header. Each later char at index i is XORed with
            // chars[i % 4] and gets dataIndex i - 4, so for i = 5 the pair is chars[5] and
            // chars[1] with dataIndex 1. Writes start at index 4, so the header is never
            // overwritten while the loop reads it.
            state.index = 4
            // The loop body never changes state.index itself; it advances and ends only because
            // the second resolved method, given state as both arguments, moves the index forward.
            while (state.index < chars.size) {
                state.dataIndex = state.index - 4
                val position = state.index
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val dataIndex = state.dataIndex.toLong()
                val key = cipherKey
                val decoded = try {
                    val args = arrayOf<Any?>(mixed, dataIndex, key)
                    // The resolved Method is stored under a fixed key, so the class lookup and
                    // getMethod run only while the cache has no entry for it.
                    var method: Any? = CommonConfigBuilder.reflectionCache.get(-1815179041)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        // The lookup arguments are fixed numbers adjusted by platform values; a
                        // positive scroll friction, for example, gives 80 - 1 = 79 as the first
                        // argument.
                        method = (CommonConfigBuilder.resolveClass(
                            80 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (48234 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            445 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                        )
                        CommonConfigBuilder.reflectionCache.put(-1815179041, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the helper's own exception; a Throwable without a cause
                    // is rethrown unchanged.
                    throw e.cause ?: e
                }
                // The decoded char replaces the source char in place, so the array ends holding
                // the header plus the decoded text.
                chars[position] = decoded
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = CommonConfigBuilder.reflectionCache.get(-510646515)
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        // Same caching pattern under its own key; this method takes two Object
                        // parameters and is called statically with state twice.
                        val owner = CommonConfigBuilder.resolveClass(
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 86,
                            View.resolveSize(0, 0).toChar(),
                            955 - (ViewConfiguration.getScrollBarSize() shr 8),
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            buildName(zero.toShort(), zero, zero.toShort()),
                            Any::class.java,
                            Any::class.java,
                        )
                        CommonConfigBuilder.reflectionCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The header is dropped from the result; a prepared array shorter than 4 chars makes
            // the count negative and this String constructor throws.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a method name from the name table; each byte becomes one char.
        private fun buildName(lengthSeed: Short, offsetSeed: Byte, valueSeed: Short): String {
            // With the all-zero arguments decryptString passes, index is 4, length 1 and value
            // 116, so the loop stores that one value and returns before the table is read; the
            // empty nameTable is never indexed on that path.
            var index = offsetSeed * 4 + 4
            val table = nameTable
            val length = 1 - lengthSeed * 3
            var value = 116 - valueSeed * 3
            val result = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + -index
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table!![index]
                index++
            }
        }

        private fun initKey() {
            cipherKey = 5168639493235569137L
        }

        private fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableMarker = 240
        }
    }
}
