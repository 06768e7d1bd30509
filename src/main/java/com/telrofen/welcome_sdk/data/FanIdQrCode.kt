/*
 * Holds the seven text fields read from a fan identity QR code and carries them across Android
 * Parcels. writeToParcel writes the fields in declaration order and Creator reads them back in
 * that same order, so the two must stay aligned. toString puts a label string before each field,
 * and each label is produced by decryptString. decryptString builds its labels from the
 * companion's stored characters, passing them through static helper methods that are resolved by
 * reflection and cached in CommonConfigBuilder.methodCache under fixed integer keys.
 * decodeMethodName builds some of those helper method names from methodNameBytes.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import java.lang.reflect.Method

/**
 * Every field is nullable, because Parcel.readString can return null and the values are passed
 * straight into this constructor.
 */
data class FanIdQrCode(
    val template: String?,
    val customerId: String?,
    val name: String?,
    val dateOfBirth: String?,
    val clientID: String?,
    val ticketNumber: String?,
    val section: String?
): Parcelable {
    /**
     * Appends a label before each field and one closing label after the last field; the Boolean
     * argument only decides whether that label's characters are reversed. A null field is appended
     * as the text "null", and the builder grows past its initial capacity of 204 when needed.
     */
    override fun toString(): String {
        val builder = StringBuilder(204)
        builder.append(decryptString("", intArrayOf(), true).intern()).append(template)
        builder.append(decryptString("", intArrayOf(), true).intern()).append(customerId)
        builder.append(decryptString("", intArrayOf(), false).intern()).append(name)
        builder.append(decryptString("", intArrayOf(), true).intern()).append(dateOfBirth)
        builder.append(decryptString("", intArrayOf(), false).intern()).append(clientID)
        builder.append(decryptString("", intArrayOf(), false).intern()).append(ticketNumber)
        builder.append(decryptString("", intArrayOf(), true).intern()).append(section)
        builder.append(decryptString("", intArrayOf(), false).intern())
        return builder.toString()
    }

    companion object {
        /**
         * Supplies the per-character deltas that decodeMethodName subtracts; a null array changes
         * how the first character is derived.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Holds the source characters for every label; when null, decryptString skips the
         * per-character mapping step.
         */
        private val encryptedChars: CharArray? = charArrayOf()

        @JvmField
        val CREATOR: Parcelable.Creator<FanIdQrCode> = Creator()

        /**
         * Decodes an obfuscated string: the stored characters are decoded through
         * reflectively resolved helpers, sliced, masked, rotated, optionally reversed
         * and finally shifted.
         */
        private fun decryptString(input: String?, params: IntArray, reverse: Boolean): String {
            // One byte per output position picks which of two helpers transforms that character; a
            // null input skips the whole stage.
            val bytes: ByteArray? = if (input != null) (input as java.lang.String).getBytes("") else null
            val position = IndexHolder()
            // params must hold at least four values, in the order offset, length, shift, rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source: CharArray? = encryptedChars
            if (source != null) {
                val size = source.size
                val decoded = CharArray(size)
                for (k in 0 until size) {
                    val c = source[k]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        // A Method is looked up once per cache key and reused on every later call.
                        var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                78 - KeyEvent.getModifierMetaStateMask().toByte(),
                                (11005 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                1579 - (ViewConfiguration.getTapTimeout() shr 16)
                            ) as Class<*>
                            val b: Byte = -1
                            method = type.getMethod(
                                decodeMethodName(b, (b + 1).toByte(), methodNameBytes!!.size.toByte().toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        // Invoking with a null receiver means the resolved method must be static;
                        // its result is cast to Char.
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the helper's own exception instead of the reflective wrapper
                        // around it, or the original throwable when it has no cause.
                        throw e.cause ?: e
                    }
                    decoded[k] = value
                }
                source = decoded
            }
            var chars = CharArray(length)
            // Takes the window [offset, offset + length) of the source characters; arraycopy
            // throws if that window runs past the array.
            System.arraycopy(source, offset, chars, 0, length)
            if (bytes != null) {
                val result = CharArray(length)
                position.index = 0
                // Each output character becomes the key for the next position, so positions must
                // be processed strictly in order.
                var key = '\u0000'
                while (position.index < length) {
                    // A flag byte of 1 selects one two-argument helper; any other value selects
                    // the other.
                    if (bytes[position.index] == 1.toByte()) {
                        val at = position.index
                        val ch = chars[position.index]
                        val value: Char
                        try {
                            val args = arrayOf<Any?>(ch.code, key.code)
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    74 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    (30965 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                    -16776845 - Color.rgb(0, 0, 0)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[at] = value
                    } else {
                        val at = position.index
                        val ch = chars[position.index]
                        val value: Char
                        try {
                            val args = arrayOf<Any?>(ch.code, key.code)
                            var method: Any? = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val type = CommonConfigBuilder.resolveClass(
                                    39 - KeyEvent.keyCodeFromString(""),
                                    (17520 - TextUtils.indexOf("", "", 0)).toChar(),
                                    (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 1992
                                ) as Class<*>
                                val b: Byte = -1
                                val b1 = (b + 1).toByte()
                                method = type.getMethod(
                                    decodeMethodName(b, b1, b1.toShort()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[at] = value
                    }
                    key = result[position.index]
                    try {
                        // The loop never increments position.index itself, so it relies on this
                        // helper, which receives the shared holder twice, to move on to the next
                        // position.
                        val args = arrayOf<Any?>(position, position)
                        var method: Any? = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                43 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                (View.resolveSize(0, 0) + 48504).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 2072
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = type.getMethod(
                                decodeMethodName(b, b1, (b1 + 3).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            var next = 0
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" gives split
            // 3, copy "ab" goes to indices 3..4 and "cde" to 0..2, so the result is "cdeab". A
            // rotation larger than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the characters, driving the loop through the shared position holder rather
            // than a local index.
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    position.index = next
                    if (position.index >= length) {
                        break
                    }
                    reversed[position.index] = chars[length - position.index - 1]
                    next = position.index + 1
                }
                chars = reversed
            }
            // Lowers every character code by shift; for example, 'd' with shift 3 becomes 'a'.
            if (shift > 0) {
                position.index = 0
                while (position.index < length) {
                    chars[position.index] = chars[position.index] - shift
                    position.index++
                }
            }
            return String(chars)
        }

        // Rebuilds a reflective method name from the stored byte deltas.
        private fun decodeMethodName(start: Byte, half: Byte, seed: Short): String {
            var pos = start + 4
            val last = half * 2
            var value = seed + 107
            val source = methodNameBytes
            val out = ByteArray(last + 1)
            if (source == null) {
                value = last + -value
            }
            var k = 0
            while (true) {
                pos++
                out[k] = value.toByte()
                if (k == last) {
                    return java.lang.String(out, 0).toString()
                }
                k++
                value += -source!![pos]
            }
        }
    }
    /**
     * The write order here must match the read order in Creator.createFromParcel, since Parcel
     * fields are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(template)
        parcel.writeString(customerId)
        parcel.writeString(name)
        parcel.writeString(dateOfBirth)
        parcel.writeString(clientID)
        parcel.writeString(ticketNumber)
        parcel.writeString(section)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Rebuilds an instance by reading the seven strings in the same order writeToParcel wrote
     * them.
     */
    class Creator : Parcelable.Creator<FanIdQrCode> {
        override fun createFromParcel(parcel: Parcel): FanIdQrCode {
            return FanIdQrCode(
                template = parcel.readString(),
                customerId =  parcel.readString(),
                name =  parcel.readString(),
                dateOfBirth =  parcel.readString(),
                clientID =  parcel.readString(),
                ticketNumber =  parcel.readString(),
                section =  parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, for Parcel array reads to fill in.
         */
        override fun newArray(size: Int): Array<FanIdQrCode?> {
            return arrayOfNulls(size)
        }
    }
}
