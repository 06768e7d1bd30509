/*
 * Logs a Throwable through Timber.e, using a message that is built at run time by a pair-grid
 * decoder instead of stored as a literal. The companion object holds static state: a character
 * table, a grid key, a byte table for method names, and two pairs of step counters. Its init block
 * must fill the name table, reset the counters and fill the cipher table before it creates the
 * shared instance. On each call, invoke picks a length and key, decodeMessage turns them into a
 * String, and Timber logs it with the error. Helper methods are found reflectively by generated
 * names and cached by integer key.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairCipherState
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Logs the error raised while stopping the OpenTok stream recording.
 */
internal class VideoStreamingManagerStopOpenTokStreamRecording3 : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /**
     * Every field here is static and shared by all calls, so the counter updates in invoke and
     * decodeMessage carry over from one call to the next.
     */
    companion object {
        private var methodNameTable: ByteArray? = null
        private var nameSeed: Int = 0
        private var gridKey: Char = '\u0000'
        private var cipherTable: CharArray? = null
        /**
         * The counter and turn fields are always stored modulo 128, so they stay in 0..127. The
         * parity of each sum decides which branch runs.
         */
        private var decodeCounter: Int = 0
        private var decodeTurn: Int = 0
        private var invokeCounter: Int = 0
        private var invokeTurn: Int = 0

        /**
         * JVM callers read this single instance as a static field, so they never have to construct
         * the lambda themselves.
         */
        @JvmField
        val instance: VideoStreamingManagerStopOpenTokStreamRecording3

        init {
            // The name table is filled before anything else, because reflective lookups later
            // build method names from it.
            initNameTable()
            decodeCounter = 0
            decodeTurn = 1
            invokeCounter = 0
            invokeTurn = 1
            // The cipher table and grid key have to be set before decodeMessage runs, since it
            // reads both without checking gridKey.
            initCipher()
            instance = VideoStreamingManagerStopOpenTokStreamRecording3()
            // With invokeCounter reset to 0, step is 55, which is odd, so invokeTurn becomes 55
            // and no NullPointerException is thrown.
            val step = invokeCounter + 55
            invokeTurn = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes an obfuscated message of [length] chars into [out][0].
         * Character pairs are resolved through a grid cipher whose table and size
         * are mapped by methods looked up reflectively, then each char is XOR-ed.
         */
        private fun decodeMessage(length: Int, encoded: String?, key: Byte, out: Array<Any?>) {
            // On the first call decodeCounter is 0, so start is 79, which is odd, and the method
            // goes on instead of throwing.
            val start = decodeCounter + 79
            decodeTurn = start % 128
            if (start % 2 == 0) {
                throw NullPointerException()
            }
            // chars stays null when encoded is null. The later `chars!!` reads would then fail, so
            // callers have to pass a string whenever length is above zero.
            val chars: CharArray?
            if (encoded != null) {
                chars = encoded.toCharArray()
                val step = decodeTurn + 37
                decodeCounter = step % 128
            } else {
                chars = null
            }
            // One mutable state object carries the pair index, the two current chars and their row
            // and column values through the loop below.
            val state = PairCipherState()
            // When cipherTable is null, no mapping happens and the null table is used as it is.
            // Any later `table!!` access would then throw.
            var table = cipherTable
            if (table != null) {
                val step = decodeTurn + 89
                decodeCounter = step % 128
                val size = table.size
                val mapped = CharArray(size)
                for (position in 0 until size) {
                    val original = table[position]
                    val mappedChar: Char = try {
                        // Each table char is passed through a reflected static method that takes
                        // one Int. The method is cached under 136519697, so the lookup cost is
                        // paid only once.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                47 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                2718 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>
                            val nameLength: Byte = 0
                            val nameStart = (nameLength + 1).toByte()
                            method = type.getMethod(
                                methodName(nameLength, nameStart.toShort(), (nameStart - 1).toShort()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, original.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause brings back the real
                        // error, or the original exception if it has no cause.
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                }
                val done = decodeCounter + 21
                decodeTurn = done % 128
                // The mapped copy replaces only the local table, so cipherTable keeps its unmapped
                // contents for later calls.
                table = mapped
            }
            // This uses the same cached method and key as the table mapping above. The grid size
            // is gridKey passed through that same transform.
            val gridSize: Char = try {
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        ExpandableListView.getPackedPositionChild(0L) + 48,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 2718
                    ) as Class<*>
                    val nameLength: Byte = 0
                    val nameStart = (nameLength + 1).toByte()
                    method = type.getMethod(
                        methodName(nameLength, nameStart.toShort(), (nameStart - 1).toShort()),
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, gridKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output has exactly the requested length, and every branch below writes into it
            // by index.
            val result = CharArray(length)
            val pairLength: Int
            // An odd length leaves one char without a partner, so it is decoded apart from the
            // pairs and the pair loop only sees an even count.
            if (length % 2 != 0) {
                val step = decodeCounter + 13
                decodeTurn = step % 128
                if (step % 2 == 0) {
                    pairLength = length + 67
                    result[pairLength] = (chars!![pairLength].code ushr key.toInt()).toChar()
                } else {
                    // For example, with length 39 the pair loop covers indices 0 to 37, and index
                    // 38 is decoded here by subtracting key.
                    pairLength = length - 1
                    result[pairLength] = (chars!![pairLength].code - key).toChar()
                }
            } else {
                pairLength = length
            }
            // With fewer than two chars there are no pairs, and only the XOR pass below changes
            // the result.
            if (pairLength > 1) {
                val step = decodeCounter + 39
                decodeTurn = step % 128
                val size = gridSize.code
                state.index = 0
                while (state.index < pairLength) {
                    state.first = chars!![state.index]
                    state.second = chars[state.index + 1]
                    // When both chars of a pair are the same, the grid lookup is skipped and each
                    // char is only shifted down by key.
                    if (state.first == state.second) {
                        val same = decodeCounter + 79
                        decodeTurn = same % 128
                        result[state.index] = (state.first.code - key).toChar()
                        result[state.index + 1] = (state.second.code - key).toChar()
                    } else {
                        val locatedColumn: Int = try {
                            val arguments = arrayOf<Any?>(
                                state, state, size, state, state, size, state,
                                state, size, state, state, size, state
                            )
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val classId = KeyEvent.getDeadChar(0, 0) + 50
                                val distance = PointF.length(0.0f, 0.0f)
                                val type = CommonConfigBuilder.resolveClass(
                                    classId,
                                    (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1).toChar(),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 3217
                                ) as Class<*>
                                val nameLength: Byte = 0
                                val nameStart = nameLength
                                method = type.getMethod(
                                    methodName(nameLength, nameStart.toShort(), nameStart.toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // When the reflected result equals state.secondColumn, another reflected
                        // method gives the first index while the second index is computed
                        // directly.
                        if (locatedColumn == state.secondColumn) {
                            val column = decodeCounter + 77
                            decodeTurn = column % 128
                            val firstIndex: Int = try {
                                val arguments = arrayOf<Any?>(
                                    state, state, size, size, state, state,
                                    size, size, state, size, state
                                )
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val classId = Color.alpha(0) + 74
                                    val classKey = TextUtils.getOffsetBefore("", 0).toChar()
                                    val uptime = SystemClock.uptimeMillis()
                                    // This method is cached under its own key, 348145677, apart
                                    // from the other two lookups.
                                    method = (CommonConfigBuilder.resolveClass(
                                        classId, classKey,
                                        146 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(null, *arguments) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Grid cells are stored row by row, so row r and column c map to r *
                            // size + c. For example, size 5, row 2, column 3 gives 13.
                            val secondIndex = state.secondRow * size + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            val row = decodeCounter + 47
                            decodeTurn = row % 128
                            // Pairs on the same row move one column left and wrap around. With
                            // size 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.firstColumn = (state.firstColumn + size - 1) % size
                            state.secondColumn = (state.secondColumn + size - 1) % size
                            val firstIndex = state.firstRow * size + state.firstColumn
                            val secondIndex = state.secondRow * size + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            // In all other cases each char keeps its own row but takes the other
                            // char's column, which reads the opposite corners of their rectangle.
                            val firstIndex = state.firstRow * size + state.secondColumn
                            val secondIndex = state.secondRow * size + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    // The index moves by two because each pass decodes one pair.
                    state.index += 2
                }
            }
            var position = 0
            // A final XOR pass runs over the decoded chars. The parity of decodeTurn + 117 chooses
            // between the two constants and also sets how far position moves.
            while (position < length) {
                val step = decodeTurn + 117
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    result[position] = (result[position].code xor 0x389f).toChar()
                    position += 84
                } else {
                    result[position] = (result[position].code xor 0x359a).toChar()
                    position++
                }
            }
            // The result goes back through the caller's one-slot array instead of a return value.
            out[0] = String(result)
        }

        /** Builds a reflective method name from [methodNameTable] by running sums. */
        private fun methodName(count: Byte, seed: Short, start: Short): String {
            // The name is built from running sums: each byte is the previous byte plus the next
            // table entry, starting from seed * 2 + 102.
            val source = methodNameTable
            // start sets where reading begins. Each unit of start moves the first read position
            // back by two entries.
            var position = 4 - start * 2
            var value = seed * 2 + 102
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var index: Int
            // A null table does not stop the method, as long as count is 0. In that case the loop
            // returns after writing a single byte and never reads source.
            if (source == null) {
                position++
                index = 0
                value = last + value
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                // The loop writes count * 2 + 1 bytes, and the byte at index last is the final
                // one.
                if (index == last) {
                    // ISO-8859-1 maps each byte to the char with the same low byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = source!![position]
                position++
                index = next
                value = delta + value
            }
        }

        /**
         * Sets the character table and grid key that decodeMessage reads.
         */
        private fun initCipher() {
            cipherTable = charArrayOf()
            gridKey = '\u599e'
        }

        /**
         * Sets the byte table that methodName reads to build reflective method names.
         */
        private fun initNameTable() {
            methodNameTable = byteArrayOf()
            nameSeed = 22
        }
    }

    /**
     * Logs e with a decoded message, using the counters to choose the length, key and Timber
     * overload.
     */
    override fun invoke(e: Throwable) {
        // With invokeCounter at 0, step is 9, which is odd, so the second branch runs.
        val step = invokeCounter + 9
        invokeTurn = step % 128
        if (step % 2 == 0) {
            // resolveOpacity(1, 1) returns 1, so length is 97 ushr 1, which is 48, and key is 21
            // shl 0, which is 21.
            val length = 97 ushr Drawable.resolveOpacity(1, 1)
            val key = (21 shl TextUtils.getTrimmedLength("")).toByte()
            val decoded = arrayOfNulls<Any>(1)
            decodeMessage(length, "", key, decoded)
            Timber.e(e, (decoded[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            // resolveOpacity(0, 0) returns 0 and getTrimmedLength("") returns 0, so length is 39
            // and key is 100.
            val length = 39 - Drawable.resolveOpacity(0, 0)
            val key = (100 - TextUtils.getTrimmedLength("")).toByte()
            val decoded = arrayOfNulls<Any>(1)
            decodeMessage(length, "", key, decoded)
            // Timber.e takes the Throwable first, so its stack trace is logged along with the
            // decoded message.
            Timber.e(e, (decoded[0] as String).intern())
        }
        // With invokeCounter at 0, end is 29, which is odd, so invoke returns normally after
        // logging.
        val end = invokeCounter + 29
        invokeTurn = end % 128
        if (end % 2 == 0) {
            throw NullPointerException()
        }
    }

}
