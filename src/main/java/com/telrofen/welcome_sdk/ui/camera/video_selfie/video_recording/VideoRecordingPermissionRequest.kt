/*
 * Exposes the fragment's requestMediaPermissions as a zero-argument function reference bound to a
 * fragment receiver, so it can be passed wherever a Function0 is expected. The reference's name
 * and signature strings are built during construction by decryptString. That method reads the
 * companion's shared charTable and seedChar, and decodeLookupName reads decodeBytes. Characters go
 * through static methods found by reflection and kept in CommonConfigBuilder.methodCache under
 * fixed keys. When a reflective call fails, unwrapped rethrows its cause.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

internal class VideoRecordingPermissionRequest(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, VideoRecordingFragment::class.java, functionName() , functionSignature() , 0), Function0<Any?> {
    /**
     * The receiver must be a VideoRecordingFragment, or the cast throws ClassCastException; the
     * call always returns Unit as its result.
     */
    override fun invoke(): Any? {
        (this.receiver as VideoRecordingFragment).requestMediaPermissions()
        return Unit
    }

    companion object {
        /**
         * Source bytes for decodeLookupName; when it is null, that method starts from a shifted
         * value.
         */
        private var decodeBytes: ByteArray? = byteArrayOf()
        private val decodeKey = 190
        /**
         * Base character table that decryptString transforms into its lookup grid on every call.
         */
        private var charTable: CharArray = charArrayOf()
        /**
         * Transformed through transformChar, this gives the grid width used in all row and column
         * index arithmetic.
         */
        private var seedChar: Char = '\u599f'

        /**
         * The caller gets its result through a one-slot array that decryptString fills, and the
         * string is interned before it is returned.
         */
        private fun functionName(): String {
            val result = arrayOfNulls<Any>(1)
            decryptString(17, "", 25, result)
            return (result[0] as String).intern()
        }
        private fun functionSignature(): String {
            val result = arrayOfNulls<Any>(1)
            decryptString(20, "", 126, result)
            return (result[0] as String).intern()
        }

        // Rethrows the cause of a failed reflective call when one is present.
        private inline fun <T> unwrapped(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        /**
         * Maps one character through a static method that takes an int. The method is resolved
         * once, and later calls reuse the copy stored in methodCache.
         */
        private fun transformChar(c: Char): Char = unwrapped {
            var method = CommonConfigBuilder.methodCache.get(136519697)
            if (method == null) {
                method = (CommonConfigBuilder.resolveClass(47, '\u0000', 2718) as Class<*>).getMethod(
                    decodeLookupName(0, 1, 0),
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.methodCache.put(136519697, method)
            }
            (method as Method).invoke(null, c.code) as Char
        }

        // Decodes a pair-substituted string using the transformed character table.
        private fun decryptString(length: Int, encoded: String?, offset: Byte, out: Array<Any?>) {
            // The input may be null, so every access uses a non-null assertion.
            val input = encoded?.toCharArray()
            val state = DecodeState()
            val source = charTable
            val table = CharArray(source.size)
            // The table is rebuilt on every call, so changes to charTable take effect on the next
            // decode.
            for (position in source.indices) {
                table[position] = transformChar(source[position])
            }

            val tableWidth = transformChar(seedChar).code

            val output = CharArray(length)
            val pairLimit: Int
            // When the length is odd, the trailing character has no partner and is decoded alone
            // by subtracting offset, while pairs run up to pairLimit.
            if (length % 2 != 0) {
                pairLimit = length - 1
                output[pairLimit] = (input!![pairLimit].code - offset).toChar()
            } else {
                pairLimit = length
            }
            // Pairs advance two at a time, so state.index always points at the first character of
            // a pair.
            if (pairLimit > 1) {
                state.index = 0
                while (state.index < pairLimit) {
                    state.first = input!![state.index]
                    state.second = input[state.index + 1]
                    // Two identical characters cannot be placed in the grid as a pair, so each one
                    // is just shifted down by offset.
                    if (state.first == state.second) {
                        output[state.index] = (state.first.code - offset).toChar()
                        output[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // The row and column fields of state read below are not set anywhere else
                        // in this method, so they come from state as this reflective call leaves
                        // it. The returned column is compared with state.secondColumn.
                        val lookedUpColumn = unwrapped {
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(50, '\u0000', 3217) as Class<*>).getMethod(
                                    decodeLookupName(0, 0, 0),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(
                                null,
                                state,
                                state,
                                tableWidth,
                                state,
                                state,
                                tableWidth,
                                state,
                                state,
                                tableWidth,
                                state,
                                state,
                                tableWidth,
                                state
                            ) as Int
                        }
                        // Same-column case: the first index comes from another reflective call,
                        // and the second is the usual row times width plus column.
                        if (lookedUpColumn == state.secondColumn) {
                            val firstIndex = unwrapped {
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    method = (CommonConfigBuilder.resolveClass(74, '\u0000', 145) as Class<*>).getMethod(
                                        "",
                                        Any::class.java,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType,
                                        Any::class.java,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(
                                    null,
                                    state,
                                    state,
                                    tableWidth,
                                    tableWidth,
                                    state,
                                    state,
                                    tableWidth,
                                    tableWidth,
                                    state,
                                    tableWidth,
                                    state
                                ) as Int
                            }
                            val secondIndex = (state.secondRow * tableWidth) + state.secondColumn
                            output[state.index] = table[firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same-row case: each column moves one step left and wraps around.
                            // With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.firstColumn =
                                (state.firstColumn + tableWidth - 1) % tableWidth
                            state.secondColumn =
                                (state.secondColumn + tableWidth - 1) % tableWidth
                            val firstIndex =
                                (state.firstRow * tableWidth) + state.firstColumn
                            val secondIndex =
                                (state.secondRow * tableWidth) + state.secondColumn
                            output[state.index] = table[firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else {
                            // Otherwise the two columns are swapped between the rows. With width
                            // 5, first (row 1, col 2) and second (row 3, col 4), the indices are
                            // 1*5+4 = 9 and 3*5+2 = 17.
                            val firstIndex =
                                (state.firstRow * tableWidth) + state.secondColumn
                            val secondIndex =
                                (state.secondRow * tableWidth) + state.firstColumn
                            output[state.index] = table[firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        }
                    }
                    // Advancing past both characters keeps each pair separate, with no overlap
                    // between pairs.
                    state.index += 2
                }
            }
            // Each output character, including an odd trailing one, is XORed with the same fixed
            // mask as the last step.
            for (position in 0 until length) {
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            // The result goes back through the out array rather than as a return value.
            out[0] = output.concatToString()
        }

        // Builds a reflective method name from the byte table.
        private fun decodeLookupName(offset: Int, seed: Byte, count: Int): String {
            // Builds a string of 1 - count*4 bytes, decoded as ISO-8859-1.
            val source = decodeBytes
            val bytes = ByteArray(1 - (count * 4))
            // offset sets the start index into the byte table, and seed sets the first value.
            var index = 4 - (offset * 2)
            var value = (seed * 2) + 102
            val last = 0 - (count * 4)
            // When the table is absent, the first value is shifted by the start index before it is
            // written.
            if (source == null) {
                value = -index + value
                index++
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                // last equals the array length minus one, so the loop returns right after writing
                // the final byte; with count 0 it returns after the first byte.
                if (position == last) {
                    return bytes.toString(Charsets.ISO_8859_1)
                }
                // Each next byte is the previous value minus the next table entry, a running
                // difference along the table.
                value = -source!![index] + value
                index++
                position++
            }
        }

    }
}
