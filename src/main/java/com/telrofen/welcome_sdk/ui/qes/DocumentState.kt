/*
 * DocumentState pairs a Document with a signed flag and supplies its own equality, hashing and
 * text form. equals and hashCode both use exactly the two properties, so equal states always
 * produce equal hashes. toString builds its text from three pieces produced by decrypt, placed
 * around the document and the flag. decrypt and buildName look up two helper methods by reflection
 * through CommonConfigBuilder and store them in CommonConfigBuilder.methodCache under fixed keys,
 * so later calls reuse a cached method when one is present.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.remote.beans.Document
import java.lang.reflect.Method

/**
 * signed defaults to false, so a state built from a document alone counts as unsigned.
 */
data class DocumentState(
    val document: Document,
    val signed: Boolean = false,
) {

    companion object {
        private val nameBytes = byteArrayOf()
        /**
         * Used twice in decrypt: xored with a second constant to seed the transform, and passed
         * unchanged as the third argument of each per-char call.
         */
        private val key: Long = -889859779003833863L

        // Decodes an obfuscated literal into out[0]; the first four chars of the decoded buffer are skipped.
        private fun decrypt(input: String?, seed: Int, out: Array<Any?>) {
            val chars = input?.toCharArray()
            val state = CipherState()
            // The result is indexed as chars, and its first four positions act as a repeating mask
            // for the rest.
            val buffer = CipherState.transform(key xor -0x71ddf7b3f1878c1bL, chars, seed)
            state.index = 4
            while (state.index < buffer.size) {
                // Offset counts from the first char after the mask, so the char at index 4 gets
                // offset 0.
                state.offset = state.index - 4
                val position = state.index
                // Each char is xored with the mask char at index % 4, so index 9, for example,
                // uses position 1.
                val mixed = (buffer[state.index].code xor buffer[state.index % 4].code).toLong()
                val offset = state.offset.toLong()
                val currentKey = key
                val decoded = try {
                    // The resolved method is cached under this key, so the reflective lookup runs
                    // only while the cache has no entry for it.
                    var charMethod = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (charMethod == null) {
                        charMethod = (CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 79,
                            (48233 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 445
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1815179041, charMethod)
                    }
                    (charMethod as Method).invoke(null, mixed, offset, currentKey) as Char
                } catch (e: Throwable) {
                    // Reflection wraps errors from the invoked method. Rethrowing the cause passes
                    // on the underlying error, and the throwable itself is rethrown when there is
                    // no cause.
                    throw e.cause ?: e
                }
                buffer[position] = decoded
                try {
                    var advanceMethod = CommonConfigBuilder.methodCache.get(-510646515)
                    if (advanceMethod == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val ownerClass = CommonConfigBuilder.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 86,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            954 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        advanceMethod = ownerClass.getMethod(
                            buildName(first.toShort(), second.toShort(), second.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        // Builds a member name from the byte table.
        private fun buildName(start: Short, length: Short, base: Short): String {
            var index = start + 4
            val count = length * 4
            // The first output byte is 116 - 2 * base. Each later byte adds the next table entry
            // to the previous value.
            var value = 116 - base * 2
            val source = nameBytes
            val result = ByteArray(1 - count)
            val last = 0 - count
            var pos = 0
            while (true) {
                index++
                result[pos] = value.toByte()
                val next = pos + 1
                // The loop returns after writing position last, so it writes last + 1 bytes, which
                // is exactly the array length 1 - count.
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source[index]
                pos = next
                value += step
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DocumentState) return false
        if (document != other.document) return false
        if (signed != other.signed) return false

        return true
    }

    /**
     * For a document hash h, signed true gives 31 * h + 1 and false gives 31 * h.
     */
    override fun hashCode(): Int {
        var result = document.hashCode()
        result = 31 * result + if (signed) 1 else 0
        return result
    }

    override fun toString(): String {
        // 54 is only the initial capacity, and the builder grows if the text is longer.
        val builder = StringBuilder(54)
        val prefix = arrayOfNulls<Any>(1)
        // Each piece is written into a one-element array, cast to String and interned. Its seed
        // comes from a platform call.
        decrypt("", ViewConfiguration.getMinimumFlingVelocity() shr 16, prefix)
        builder.append((prefix[0] as String).intern()).append(document)
        val separator = arrayOfNulls<Any>(1)
        decrypt("", TextUtils.indexOf("", "", 0, 0), separator)
        builder.append((separator[0] as String).intern()).append(signed)
        val suffix = arrayOfNulls<Any>(1)
        decrypt("", ExpandableListView.getPackedPositionGroup(0L), suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }
}
