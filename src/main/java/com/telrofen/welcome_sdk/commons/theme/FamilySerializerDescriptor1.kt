/*
 * Supplies the builder action for FamilySerializer's descriptor, declaring two optional elements
 * typed as nullable String with no annotations. Their names come from decodeString, which offsets,
 * remaps, rotates and can reverse a char array by calling static methods resolved by reflection
 * and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ShiftState
import java.lang.reflect.Method
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * A function object, so the single shared instance can be passed directly as builderAction.
 */
internal class FamilySerializerDescriptor1 :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        addElements(builder)
    }

    /**
     * Element order sets the indices: the first call becomes element 0 and the second element 1 of
     * the built descriptor.
     */
    private fun addElements(builder: ClassSerialDescriptorBuilder) {
        val annotations = emptyList<Annotation>()
        val nullableString = String.serializer().nullable
        builder.element(
            decodeString(
                true,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                4 - (ViewConfiguration.getScrollBarSize() shr 8),
                302 - compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                "",
            ).intern(),
            nullableString.descriptor,
            annotations,
            isOptional = true,
        )
        builder.element(
            decodeString(
                false,
                6 - Color.alpha(0),
                6 - TextUtils.lastIndexOf("", '0'),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 297,
                "",
            ).intern(),
            nullableString.descriptor,
            annotations,
            isOptional = true,
        )
    }

    companion object {
        /**
         * Created once and reused by every descriptor build, so the builder holds no per-call
         * state.
         */
        val instance: FamilySerializerDescriptor1 = FamilySerializerDescriptor1()

        private const val SHIFT_SEED = -778713627
        private val NAME_BYTES: ByteArray? = byteArrayOf()
        private val INT_TYPE = Int::class.javaPrimitiveType

        /**
         * Returns the sign of value as -1, 0 or 1; NaN gives -1.
         */
        private fun compareToZero(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Looks up a method through the shared cache, resolving it on first use, and calls it statically.
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                var method = CommonConfigBuilder.methodCache.get(key)
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache.put(key, method)
                }
                // The receiver is null, so each cached method must be static; a lookup runs only
                // when the key is absent from the shared cache.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrows the invoked method's own exception instead of the reflective wrapper,
                // or the failure itself when it has no cause.
                throw e.cause ?: e
            }
        }

        // Builds a method name from the given factors.
        private fun methodName(lengthFactor: Int, baseFactor: Int, offset: Int): String {
            // With lengthFactor 0 the size is 1, so the loop stores 101 - baseFactor * 3 and
            // returns on its first pass without reading NAME_BYTES.
            val size = 1 - lengthFactor * 3
            val bytes = NAME_BYTES
            var value = 101 - baseFactor * 3
            var position = 4 - offset * 4
            val out = ByteArray(size)
            var index = 0
            if (bytes == null) {
                value = -size + position
                position++
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                if (next == size) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val step = bytes!![position]
                position++
                index = next
                value = -step + value
            }
        }

        // Rebuilds an obfuscated string by shifting, rotating and optionally reversing its characters.
        private fun decodeString(reverse: Boolean, rotation: Int, length: Int, base: Int, text: String): String {
            // The result is always exactly length chars, taken from the first length chars of
            // text.
            val source = text.toCharArray()
            val state = ShiftState()
            var chars = CharArray(length)
            state.index = 0
            // The loop body never increments state.index; the loop ends only because the call
            // keyed 182075930, given the state twice, advances it.
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = (base + state.current.code).toChar()
                val position = state.index
                // Each char is first offset by base, then replaced by the char returned from a
                // reflective call given its code and SHIFT_SEED.
                chars[position] = invokeCached(597457832, arrayOf(chars[position].code, SHIFT_SEED)) {
                    (CommonConfigBuilder.resolveClass(
                        45 - ExpandableListView.getPackedPositionGroup(0L),
                        (Color.red(0) + 9460).toChar(),
                        2396 - TextUtils.lastIndexOf("", '0'),
                    ) as Class<*>).getMethod(methodName(0, 1, 0), INT_TYPE, INT_TYPE)
                } as Char
                invokeCached(182075930, arrayOf(state, state)) {
                    (CommonConfigBuilder.resolveClass(
                        48 - TextUtils.indexOf("", "", 0, 0),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                        2532 - Color.argb(0, 0, 0, 0),
                    ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Rotates left by rotation places using a copy, since source and target overlap.
            // Example: length 5, rotation 2 turns abcde into cdeab; zero or a negative rotation
            // leaves the array unchanged.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so with both options the example above ends as baedc;
            // this loop also relies on the keyed call to advance state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    invokeCached(182075930, arrayOf(state, state)) {
                        (CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 48,
                            TextUtils.indexOf("", "", 0).toChar(),
                            2532 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    }
                }
                chars = reversed
            }
            return String(chars)
        }
    }
}
