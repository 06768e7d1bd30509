/*
 * Shows a form item's text label in a lazy Compose list, followed by a fixed vertical gap. The
 * class is itself the composable item lambda that takes a LazyItemScope, so an instance can be
 * passed wherever item content is expected. Its companion holds a separate string decoder that
 * invoke does not call. decode turns each char of a slice of encodedChars into a long, mixes it
 * with its position, decodeKey and a key char, and writes the resulting String into out[0]. Helper
 * methods are found by reflection on classes returned by CommonConfigBuilder.resolveClass, named
 * through decryptName, and stored in CommonConfigBuilder.methodCache so later calls skip the
 * lookup.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme

import java.lang.reflect.Method

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Holds only the label text; the scope passed to invoke is not used by the body.
 */
internal class DynamicFormsLabelLambda(private val text: String) :
    @Composable (LazyItemScope) -> Unit {

    /**
     * Companion state is shared by every instance and set up once, when the companion is first
     * loaded.
     */
    companion object {
        /**
         * keyBytes is the byte source that decryptName subtracts from while building a name.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        /**
         * Assigns both key fields; the init block below runs it before any decryptName call can
         * read keyBytes.
         */
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 93
        }

        init {
            initKeys()
        }

        /**
         * decodeStateA and decodeStateB are rolling counters kept below 128; each step in decode
         * derives one from the other, and the parity of the sum picks a branch or decides the
         * final check.
         */
        private var decodeStateA = 0
        private var decodeStateB = 1
        private var invokeStateA = 0
        private var invokeStateB = 1
        /**
         * Source chars for decode, read starting at the caller's offset.
         */
        private var encodedChars = charArrayOf()
        /**
         * Passed unchanged into the mixing helper for every char of every decode call.
         */
        private var decodeKey = 1953551868368272299L

        // Builds a reflective method name from keyBytes.
        private fun decryptName(version: Int, capacity: Byte, magic: Short): String {
            // The output holds length + 1 chars, so magic 2 gives length 4 and a 5-char name.
            val length = magic * 2
            var keyOffset = version + 4
            val key = keyBytes
            // Each later byte is the previous one minus the next key byte, so the whole name
            // follows from this start value and keyBytes.
            var current = 100 - capacity
            val bytes = ByteArray(length + 1)
            var i = 0
            // With no key array the start value is shifted down by length.
            if (key == null) {
                current += -length
            }
            while (true) {
                // The key index advances once per output byte, before the byte is stored.
                keyOffset++
                bytes[i] = current.toByte()
                // The loop exits only after writing the byte at index length, so every slot of
                // bytes is filled.
                if (i == length) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                i++
                current += -key!![keyOffset]
            }
        }

        // Decodes an obfuscated string through reflectively resolved helper methods.
        private fun decode(key: Char, offset: Int, count: Int, out: Array<Any?>) {
            // The cursor's position drives both loops; a reflected helper advances it rather than
            // the loop body.
            val cursor = DecodeCursor()
            // One mixed long per output char, filled in the first pass and narrowed in the second.
            val array = LongArray(count)
            cursor.position = 0
            while (cursor.position < count) {
                // With decodeStateB at its initial 1, step is 72, decodeStateA becomes 72 and the
                // even branch runs.
                val step = decodeStateB + 71
                decodeStateA = step % 128
                if (step % 2 != 0) {
                    val index = cursor.position
                    val encoded = encodedChars[offset % cursor.position]
                    val charValue: Long
                    try {
                        // Both branches share this cache key, so the char-to-long helper is
                        // resolved at most once and then reused.
                        var method = CommonConfigBuilder.methodCache[276083759]
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            // The platform result is folded to -1, 0 or 1 before being subtracted,
                            // so only its sign affects the class argument.
                            val classId = 48 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                            val classKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = CommonConfigBuilder.resolveClass(
                                classId,
                                classKey,
                                2533 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (base + 4).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, (nameKey - 3).toByte().toShort()),
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache[276083759] = method
                        }
                        // The helper takes the char's code as an int and returns a long.
                        charValue = (method as Method).invoke(null, encoded.code) as Long
                    } catch (thrown: Throwable) {
                        // Reflection wraps the helper's exception, so the cause is rethrown to
                        // surface the helper's own failure.
                        throw thrown.cause ?: thrown
                    }
                    // The current position is captured before the advancing call so the mix uses
                    // this char's index.
                    val position = cursor.position.toLong()
                    val mixKey = decodeKey
                    val mixed: Long
                    try {
                        var method = CommonConfigBuilder.methodCache[-408333954]
                        if (method == null) {
                            val classId = 50 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val length = PointF.length(0.0F, 0.0F)
                            val owner = CommonConfigBuilder.resolveClass(
                                classId,
                                (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1).toChar(),
                                KeyEvent.keyCodeFromString("") + 3217
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (-base).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, (nameKey - 1).toByte().toShort()),
                                Long::class.java,
                                Long::class.java,
                                Long::class.java,
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache[-408333954] = method
                        }
                        // Mixes the char value with its position, decodeKey and the code of the
                        // key parameter.
                        mixed = (method as Method).invoke(null, charValue, position, mixKey, key.code) as Long
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                    // Stored at the index captured earlier, because the next call moves
                    // cursor.position.
                    array[index] = mixed
                    try {
                        // This helper receives the cursor twice and is what moves position
                        // forward; the while condition depends on it.
                        var method = CommonConfigBuilder.methodCache[-889968282]
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                39 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 17520).toChar(),
                                1993 - TextUtils.indexOf("", "", 0, 0)
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (base + 1).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, nameKey.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-889968282] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                } else {
                    val index = cursor.position
                    // offset + position must stay inside encodedChars for every position below
                    // count.
                    val encoded = encodedChars[offset + cursor.position]
                    val charValue: Long
                    try {
                        var method = CommonConfigBuilder.methodCache[276083759]
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                Color.blue(0) + 48,
                                View.resolveSize(0, 0).toChar(),
                                2531 - TextUtils.indexOf("", '0')
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (base + 4).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, (nameKey - 3).toByte().toShort()),
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache[276083759] = method
                        }
                        charValue = (method as Method).invoke(null, encoded.code) as Long
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                    val position = cursor.position.toLong()
                    val mixKey = decodeKey
                    val mixed: Long
                    try {
                        var method = CommonConfigBuilder.methodCache[-408333954]
                        if (method == null) {
                            // Class arguments here come from different platform calls than in the
                            // odd branch but share the same cache keys.
                            val owner = CommonConfigBuilder.resolveClass(
                                ExpandableListView.getPackedPositionChild(0L) + 51,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                3217 - KeyEvent.normalizeMetaState(0)
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (-base).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, (nameKey - 1).toByte().toShort()),
                                Long::class.java,
                                Long::class.java,
                                Long::class.java,
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache[-408333954] = method
                        }
                        // Same mix as the odd branch: char value, position, decodeKey and the key
                        // char.
                        mixed = (method as Method).invoke(null, charValue, position, mixKey, key.code) as Long
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                    array[index] = mixed
                    try {
                        var method = CommonConfigBuilder.methodCache[-889968282]
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 39,
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 17520).toChar(),
                                1993 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>
                            val base: Byte = -1
                            val nameKey = (base + 1).toByte()
                            method = owner.getMethod(
                                decryptName(base.toInt(), nameKey, nameKey.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-889968282] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                }
            }
            // Second pass narrows each mixed long to a char.
            val chars = CharArray(count)
            cursor.position = 0
            while (cursor.position < count) {
                val step = decodeStateA + 31
                decodeStateB = step % 128
                // toInt then toChar keeps the low 16 bits, so 0x10041L becomes the char with code
                // 0x41.
                chars[cursor.position] = array[cursor.position].toInt().toChar()
                try {
                    // The same advancing helper moves the cursor here too, once per char.
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = CommonConfigBuilder.resolveClass(
                            (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 39,
                            (Process.getGidForName("") + 17521).toChar(),
                            1992 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        val base: Byte = -1
                        val nameKey = (base + 1).toByte()
                        method = owner.getMethod(
                            decryptName(base.toInt(), nameKey, nameKey.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // The counters keep changing inside this loop, so the final parity depends on
                // count.
                val next = decodeStateB + 9
                decodeStateA = next % 128
            }
            // Built from the whole chars array, so the result has exactly count chars.
            val result = String(chars)
            // If the updated step is odd a NullPointerException is thrown and out[0] is left
            // unchanged.
            val step = decodeStateB + 27
            decodeStateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // decode returns Unit, so callers read the decoded text from the first slot of the
            // array they passed.
            out[0] = result
        }
    }

    // The label of a form item, with a gap below it.
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The label uses the legacy theme's label style rather than a Material default.
        Text(
            text = text,
            style = IncodeLegacyTheme.Typography.labelStyle
        )

        // A fixed 16dp gap emitted after the text, so it always sits below the label in the item.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
