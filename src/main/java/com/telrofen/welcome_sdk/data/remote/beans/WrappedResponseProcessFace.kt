/*
 * Holds the outcome of a face-processing call as an optional face response and an optional error,
 * and builds its text form from labels produced at runtime. toString asks the companion's
 * decodeString for three label pieces, each returned through a one-slot array, and places them
 * around the two fields. decodeString depends on state the companion's init block sets once: an
 * alphabet, a shift source, two branch-selecting flags, and the key bytes and seed that
 * decodeMethodName turns into the names of methods looked up by reflection. Found Method objects
 * are stored in CommonConfigBuilder.methodCache under fixed integer keys, so a lookup runs again
 * only while its key has no entry.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor

import java.lang.reflect.Method

/**
 * Both fields default to null, and nothing here stops both or neither from being set. The data
 * class derives equals, hashCode and copy from face and error, while toString is replaced below.
 */
data class WrappedResponseProcessFace(val face: ResponseProcessFace? = null, val error: Throwable? = null) {

    /**
     * The output order is: face label, face, error label, error, suffix. The 88 passed to
     * StringBuilder is only a starting capacity.
     */
    override fun toString(): String {
        val faceValue = face
        val errorValue = error
        val builder = StringBuilder(88)
        // decodeString writes its result into slot 0, and the cast on the next line expects a
        // String there.
        val faceLabel = arrayOfNulls<Any>(1)
        decodeString(null, null, "", (ViewConfiguration.getJumpTapTimeout() shr 16) + 127, faceLabel)
        builder.append((faceLabel[0] as String).intern()).append(faceValue)
        val errorLabel = arrayOfNulls<Any>(1)
        // Color.argb with four zero components packs to 0, so the offset passed here is 127.
        decodeString(null, null, "", 127 - Color.argb(0, 0, 0, 0), errorLabel)
        builder.append((errorLabel[0] as String).intern()).append(errorValue)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(null, null, "", 127 - (ViewConfiguration.getWindowTouchSlop() shr 8), suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    private companion object {
        private var methodNameKey: ByteArray? = null
        private var methodNameSeed: Int = 0
        private var reverseChars: Boolean = false
        private var alphabet: CharArray? = null
        private var reverseBytes: Boolean = false
        private var alphabetShift: Int = 0

        /**
         * Runs when the companion is first touched, before any decodeString call can read the
         * fields these two methods fill.
         */
        init {
            initMethodNameKey()
            initDecoder()
        }

        /**
         * The alphabet is non-null but has no entries, so the remapping loop in decodeString runs
         * zero times. reverseBytes is tested before reverseChars, so with both true the byte
         * branch is the one taken.
         */
        private fun initDecoder() {
            alphabet = charArrayOf()
            alphabetShift = 1317680299
            reverseChars = true
            reverseBytes = true
        }

        /**
         * Callers negate this seed and narrow it to a byte to form the start argument of
         * decodeMethodName.
         */
        private fun initMethodNameKey() {
            methodNameKey = byteArrayOf()
            methodNameSeed = 1
        }

        // Builds the name of a reflectively looked-up method from the key bytes.
        private fun decodeMethodName(start: Byte, seed: Int, lengthKey: Byte): String {
            // The first output byte is 121 minus seed, and each later byte is the previous one
            // minus the next key byte. The output length is 1 minus three times lengthKey, so
            // lengthKey must be 0 or less; for example, -2 gives 7 bytes.
            var value = 121 - seed
            val key = methodNameKey
            val length = 1 - lengthKey * 3
            var position = start + 4
            val result = ByteArray(length)
            var index = 0
            // A null key changes only the starting value; the key is read again only when more
            // than one byte is produced.
            if (key == null) {
                value = position + -value
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the low eight bits of each
                    // value become one character.
                    return String(result, Charsets.ISO_8859_1)
                }
                // position is advanced before it is read, so the first key byte used is at start +
                // 5.
                position++
                val step = key!![position]
                index = next
                value += -step
            }
        }

        // Decodes an obfuscated string through the shared alphabet; the result is stored in out[0].
        private fun decodeString(text: String?, codes: IntArray?, encoded: String?, offset: Int, out: Array<Any?>) {
            // Each input feeds one branch: encoded feeds the byte branch, text the char branch,
            // and codes the int branch. Only the input for the branch the flags select needs to be
            // non-null.
            val bytes = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
            val chars = text?.toCharArray()
            val cursor = DecodeCursor()
            var letters = alphabet
            // Each letter is passed through a static method that takes an Int. The remapped copy
            // replaces letters only for this call and is never written back to alphabet.
            if (letters != null) {
                val length = letters.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val letter = letters[index]
                    val mappedLetter: Char
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(41
                                    - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 3611) as Class<*>
                            val seed = methodNameSeed
                            val seedByte = seed.toByte()
                            method = owner.getMethod(decodeMethodName((-seed).toByte(), seedByte.toInt(), (seedByte - 1).toByte()),
                                    Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        mappedLetter = (method as Method).invoke(null, letter.code) as Char
                    } catch (e: Throwable) {
                        // Unwrapping the cause lets the caller see the exception thrown inside the
                        // invoked method rather than the reflection wrapper around it. A throwable
                        // with no cause is rethrown as it is.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedLetter
                }
                letters = mapped
            }
            // The shift subtracted from every output char comes from a reflective call on
            // alphabetShift. It is computed again on every call rather than cached.
            val shiftSource = alphabetShift
            val shift: Int
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(1504177578)
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = CommonConfigBuilder.resolveClass((if (minVolume > 0.0f) 1
                            else if (minVolume == 0.0f) 0 else -1) + 67, Drawable.resolveOpacity(0, 0).toChar(),
                            1925 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                    val first = (-methodNameSeed).toByte()
                    val second = (first + 3).toByte()
                    method = owner.getMethod(decodeMethodName(first, second.toInt(), (second - 2).toByte()),
                            Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(1504177578, method)
                }
                shift = (method as Method).invoke(null, shiftSource) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Every branch fills its output from the end of its input: output index i reads
            // input[length - 1 - i]. For example, with three inputs, output 0 comes from input 2.
            // The byte branch adds offset before indexing letters, while the char and int branches
            // subtract it.
            if (reverseBytes) {
                cursor.length = bytes!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] = letters!![bytes[cursor.length - 1 - cursor.position] + offset] - shift
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val classKey = 34 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val classChar = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = CommonConfigBuilder.resolveClass(classKey, classChar,
                                    2646 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)) as Class<*>
                            val first = (-methodNameSeed).toByte()
                            val second = (first + 1).toByte()
                            method = owner.getMethod(decodeMethodName(first, second.toInt(), second), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // This branch is reached only when reverseBytes is false. It indexes letters by each
            // char's code minus offset.
            if (reverseChars) {
                cursor.length = chars!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    result[cursor.position] = letters!![chars[cursor.length - 1 - cursor.position].code - offset] - shift
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1362111163)
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = CommonConfigBuilder.resolveClass(35
                                    - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    2646 - KeyEvent.normalizeMetaState(0)) as Class<*>
                            val first = (-methodNameSeed).toByte()
                            val second = (first + 1).toByte()
                            method = owner.getMethod(decodeMethodName(first, second.toInt(), second), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // This branch is used when both flags are false, and it needs codes to be non-null.
            cursor.length = codes!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] = letters!![codes[cursor.length - 1 - cursor.position] - offset] - shift
                // Unlike the other two loops, this one advances the cursor directly, without a
                // reflective call.
                cursor.position = cursor.position + 1
            }
            out[0] = String(result)
        }
    }
}
