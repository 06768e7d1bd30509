/*
 * Supplies the message for a camera permission-denied exception, which the constructor passes to
 * PermissionsDeniedException. The companion init loads nameBytes and the character table before
 * any message is built. createMessage fixes a length and an offset, then calls decode. decode maps
 * the table and its width through one reflective char method and rebuilds the text two characters
 * at a time. Equal pairs are shifted by the offset; other pairs get a position from a reflective
 * call on a shared PairDecodeState and are replaced by grid letters chosen by row and column. A
 * final xor touches every character, and all resolved methods are cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairDecodeState
import java.lang.reflect.Method

/**
 * createMessage runs for the superclass constructor argument, so each instance decodes again,
 * after the companion init has finished.
 */
class CameraPermissionDeniedException : PermissionsDeniedException(createMessage()) {

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Grid of characters that decode maps one by one through a reflective method; tableWidth
         * goes through the same method to give the row width.
         */
        private var table: CharArray? = null
        private var tableWidth = '\u0000'
        /**
         * These counters only feed parity tests; decodeCounter keeps its value between calls, so
         * each call starts from the previous one's state.
         */
        private var decodeCounter = 0
        private var decodeSeed = 0
        private var initCounter = 0
        private var initSeed = 0

        init {
            initNameBytes()
            decodeCounter = 0
            decodeSeed = 1
            initCounter = 0
            initSeed = 1
            initTable()
            // initCounter is 0 here, so i is 89, initSeed becomes 89 and the odd sum skips the
            // throw.
            val i = initCounter + 89
            initSeed = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun createMessage(): String {
            // For any jump tap timeout below 65536 the shift gives 0 and length is 39; offset is
            // 15 because argb of all zeros is 0.
            val length = 39 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val offset = (Color.argb(0, 0, 0, 0) + 15).toByte()
            return decode(length, "", offset).intern()
        }

        // Decodes the message pair by pair against a character grid resolved through reflection.
        private fun decode(length: Int, text: String, offset: Byte): String {
            // On a first call decodeCounter is 0, so decodeSeed becomes 71 and decodeCounter 122;
            // later calls start from the counter left behind, so these values change.
            val entry = decodeCounter + 71
            decodeSeed = entry % 128
            val chars = text.toCharArray()
            val exit = decodeSeed + 51
            decodeCounter = exit % 128
            val state = PairDecodeState()
            // Only the local copy is mapped, never the field, so table keeps its stored form and
            // every call maps it again.
            var letters = table
            if (letters != null) {
                val size = letters.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    val step = decodeSeed + 51
                    decodeCounter = step % 128
                    val c = letters[i]
                    decoded[i] = rethrowingCause {
                        // Resolved once under this id and then reused for every table character
                        // and for the width below.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val count = 47 - Drawable.resolveOpacity(0, 0)
                            val kind = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val type = CommonConfigBuilder.loadClass(
                                count, kind,
                                2719 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            ) as Class<*>
                            val seed: Byte = 0
                            val next = (seed + 1).toByte()
                            method = type.getMethod(
                                methodName(seed.toShort(), next.toInt(), (next - 1).toShort()),
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    }
                }
                letters = decoded
            }
            val widthSource = tableWidth
            // The width uses the same cached char mapping as the table, so whichever lookup runs
            // first fills id 136519697 for the other.
            val width = rethrowingCause {
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val type = CommonConfigBuilder.loadClass(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 47,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        View.getDefaultSize(0, 0) + 2718
                    ) as Class<*>
                    val seed: Byte = 0
                    val next = (seed + 1).toByte()
                    method = type.getMethod(
                        methodName(seed.toShort(), next.toInt(), (next - 1).toShort()),
                        Int::class.java
                    )
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, widthSource.code) as Char
            }
            val result = CharArray(length)
            val pairEnd: Int
            // With odd length the last character has no partner, so it is only shifted back by
            // offset and pairs stop one short; with length 39, pairEnd is 38.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // A single character leaves no pair to process.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = chars[state.index]
                    state.second = chars[state.index + 1]
                    // Equal characters in a pair are not looked up in the grid; each is shifted by
                    // offset instead.
                    if (state.first == state.second) {
                        val step = decodeSeed + 77
                        decodeCounter = step % 128
                        // On a first call decodeSeed is 71, so step is 148 and the branch
                        // subtracting offset from both characters runs.
                        if (step % 2 != 0) {
                            result[state.index] = (state.first.code + offset).toChar()
                            result[state.index] = (state.second.code / offset).toChar()
                        } else {
                            result[state.index] = (state.first.code - offset).toChar()
                            result[state.index + 1] = (state.second.code - offset).toChar()
                        }
                    } else {
                        // decode never assigns the rows, nor the columns outside the same-row
                        // case, so the values read below come from this call or from
                        // PairDecodeState itself; the result is compared with secondColumn.
                        val position = rethrowingCause {
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val type = CommonConfigBuilder.loadClass(
                                    50 - View.MeasureSpec.getSize(0),
                                    TextUtils.getTrimmedLength("").toChar(),
                                    MotionEvent.axisFromString("") + 3218
                                ) as Class<*>
                                val seed: Byte = 0
                                method = type.getMethod(
                                    methodName(seed.toShort(), seed.toInt(), seed.toShort()),
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state, state, width.code,
                                state
                            ) as Int
                        }
                        // Matching column: a second reflective method gives the first letter's
                        // grid index, while the second is computed directly.
                        if (position == state.secondColumn) {
                            val firstIndex = rethrowingCause {
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    val count = 74 - TextUtils.getTrimmedLength("")
                                    val kind = Color.green(0).toChar()
                                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                    method = (CommonConfigBuilder.loadClass(
                                        count, kind,
                                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 144
                                    ) as Class<*>)
                                        .getMethod(
                                            "",
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                            Any::class.java, Int::class.java, Any::class.java
                                        )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width.code, width.code,
                                    state, state, width.code, width.code,
                                    state, width.code, state
                                ) as Int
                            }
                            // Grid indexes are row * width + column; with width 5, row 2 and
                            // column 3 the index is 13.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = letters!![firstIndex]
                            result[state.index + 1] = letters[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = letters!![firstIndex]
                            result[state.index + 1] = letters[secondIndex]
                        } else {
                            // Different row and column: the letters swap columns and keep their
                            // rows, taking the other corners of the rectangle they span.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = letters!![firstIndex]
                            result[state.index + 1] = letters[secondIndex]
                        }
                    }
                    // Pairs advance by two; pairEnd is even, so index + 1 never reaches it.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Every character, the unpaired last one included, is xored with 0x359a at the
                // end.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }

        // Reflective failures surface as their underlying cause when there is one.
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        /**
         * Bytes start at i * 2 + 102 and subtract each next delta; out holds 1 - s1 * 4 bytes, so
         * s1 must be 0 or less, and with 0 one byte is returned without reading nameBytes.
         */
        private fun methodName(s: Short, i: Int, s1: Short): String {
            val bytes = nameBytes
            var value = i * 2 + 102
            val span = s1 * 4
            var source = 3 - s * 2
            val out = ByteArray(1 - span)
            val last = 0 - span
            var position = 0
            // Without a delta table the first byte is source - last instead.
            if (bytes == null) {
                value = source + -last
            }
            while (true) {
                // source moves before each read, so the first delta comes from index 4 - s * 2.
                source++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = bytes!![source]
                position++
                value += -delta
            }
        }

        internal fun initTable() {
            // tableWidth is stored raw and becomes the row width only after decode passes it
            // through the char mapping.
            table = charArrayOf()
            tableWidth = '\u599f'
        }

        internal fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 136
        }
    }
}
