/*
 * Carries the data for a switch to manual capture: the event's value, a category, and an optional
 * type. toMap turns the category and type into a map. Each map key is built at run time by the
 * companion's decoder. The decoder gets a char array from StringDecoderState.prepare and rewrites
 * it one character at a time through two methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. It passes back the text after a four-character header through a
 * one-element array, so every toMap call decodes the keys again.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecoderState
import com.telrofen.welcome_sdk.data.Event
import java.lang.reflect.Method

class SwitchCapture(
    event: Event,
    private val idCategory: String,
    private val idType: String?,
) {
    val eventValue: String = event.value

    /**
     * Returns a new map on each call. The category entry is always present, and the type entry is
     * added only when idType is non-null, so a null type leaves its key absent rather than mapped
     * to null.
     */
    fun toMap(): HashMap<String, Any> {
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val categoryKey = arrayOfNulls<Any>(1)
        // The decoder returns its result in categoryKey[0], and the cast relies on init assigning
        // that slot as its last step.
        init("", 1 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), categoryKey)
        return hashMapOf<String, Any>((categoryKey[0] as String).intern() to idCategory).apply {
            if (idType != null) {
                val typeKey = arrayOfNulls<Any>(1)
                init("", -ImageFormat.getBitsPerPixel(0), typeKey)
                put((typeKey[0] as String).intern(), idType)
            }
        }
    }

    // Decoder for the obfuscated strings; the per-character transform and the cursor step
    // are resolved reflectively and cached.
    companion object {
        private val eCommerceid: ByteArray? = ByteArray(0)

        private val spSeed: Long = 4889464581094732942L

        private val rhSeed: Long = 0x8e22084c0e7873e5UL.toLong()

        // Builds the name of the reflectively called cursor step from the byte table.
        private fun buildKeyName(size: Short, start: Byte, base: Short): String {
            // The output has 1 - 3*size bytes, and the loop stops when bt reaches -3*size. Tracing
            // the only call (0, -1, 0): ln = 0, off = 3, b = 116, and arr has one slot. The first
            // pass makes off 4, writes 116, finds bt == end and returns, so the empty table is
            // never indexed.
            val ln = size * 3
            var off = start + 4
            var b = base * 2 + 116
            val table = eCommerceid
            val arr = ByteArray(1 - ln)
            val end = 0 - ln
            var bt = 0
            if (table == null) {
                b = off + b
            }

            while (true) {
                off++
                arr[bt] = b.toByte()
                if (bt == end) return String(arr, Charsets.ISO_8859_1)

                bt++
                b += table!![off]
            }
        }

        private fun init(text: String?, shift: Int, args: Array<Any?>) {
            val chars = text?.toCharArray()
            val cursor = StringDecoderState()
            val decoded = StringDecoderState.prepare(spSeed xor rhSeed, chars, shift)
            // The first four characters act as a header: each later character is xored with
            // decoded[index % 4] (index 6 uses decoded[2]), and the returned string begins after
            // them.
            cursor.index = 4

            // Nothing in this method advances cursor.index, so ending the loop depends on the
            // reflective step call made at the end of each pass.
            while (cursor.index < decoded.size) {
                cursor.offset = cursor.index - 4
                val position = cursor.index
                val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
                val offset = cursor.offset.toLong()
                val seed = spSeed

                // The class lookup arguments are runtime expressions with fixed values.
                val value = try {
                    var transform = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (transform == null) {
                        transform = (CommonConfigBuilder.resolveClass(
                            78 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (Color.alpha(0) + 48234).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 445
                        ) as Class<*>).getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        CommonConfigBuilder.methodCache.put(-1815179041, transform)
                    }
                    (transform as Method).invoke(null, mixed, offset, seed) as Char
                } catch (th: Throwable) {
                    // Method.invoke wraps any exception thrown by the target in
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // target's own exception.
                    throw th.cause ?: th
                }
                decoded[position] = value

                try {
                    var step = CommonConfigBuilder.methodCache.get(-510646515)
                    if (step == null) {
                        val stepClass = CommonConfigBuilder.resolveClass(
                            TextUtils.getCapsMode("", 0, 0) + 87,
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 956
                        ) as Class<*>
                        step = stepClass.getMethod(
                            buildKeyName(0.toShort(), (-1).toByte(), 0.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, step)
                    }
                    (step as Method).invoke(null, cursor, cursor)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }

            // Skips the four header characters, so an array of length 4 gives an empty string.
            args[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
