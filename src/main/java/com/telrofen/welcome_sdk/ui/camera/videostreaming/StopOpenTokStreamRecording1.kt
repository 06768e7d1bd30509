/*
 * Logs a message each time a Disposable is passed in. invoke decodes a prefix with decodeString,
 * appends the text given to the constructor, and writes the line through Timber. decodeString
 * copies a slice of the companion's charTable and can map each char through reflectively resolved
 * transforms. It can then rotate, reverse and shift the chars down by a delta before storing the
 * string in out[0]. Each transform is resolved once through CommonConfigBuilder.resolveClass and
 * getMethod, then reused from CommonConfigBuilder.methodCache. Method names come from
 * decryptString over stringBytes, which the companion init block fills before any instance can
 * decode.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * A function of one Disposable argument; the text it holds is appended after the decoded prefix in
 * every log line it writes.
 */
internal class StopOpenTokStreamRecording1(
    private val text: String
) : Lambda<Unit>(1), Function1<Disposable, Unit> {

    /**
     * The disposable argument is not read; its arrival alone triggers the log line, and the out
     * array is how decodeString hands back its result.
     */
    override fun invoke(disposable: Disposable) {
        // 42 is only an initial capacity; the builder grows if the decoded prefix plus text is
        // longer.
        val builder = StringBuilder(42)
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        // Null flags skip the flag-driven mapping stage in decodeString, and true selects its
        // reversal stage.
        decodeString(null, params, true, out)
        // intern() returns the pooled copy of the decoded prefix before the constructor text is
        // appended.
        Timber.d(builder.append((out[0] as String).intern()).append(text).toString())
        // Step counters wrap modulo 128; for example, stepIndex 126 gives (126 + 3) % 128 = 1.
        nextStep = (stepIndex + 3) % 128
    }

    companion object {
        /**
         * The bytes that decryptString walks to build method names; initTables sets them.
         */
        private var stringBytes: ByteArray? = null
        private var tableSize = 0
        private var cursor = 0
        /**
         * nextCursor is recomputed from cursor modulo 128 at each stage of decodeString, so it
         * stays within 0..127.
         */
        private var nextCursor = 1
        private var stepIndex = 0
        private var nextStep = 1
        /**
         * The source characters that decodeString slices; the mapping stage works on a local copy
         * and leaves this field unchanged.
         */
        private var charTable: CharArray? = charArrayOf()

        // Decodes an encoded message into out[0]; the character transforms are
        // resolved reflectively once and kept in the shared method cache.
        @JvmStatic
        private fun decodeString(flags: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // ISO-8859-1 turns each char below 256 into one byte, so flagBytes lines up index for
            // index with the decoded chars.
            val flagBytes = flags?.toByteArray(charset("ISO-8859-1"))
            // The loop index lives in this object so that the reflective advance call below can
            // move it.
            val position = IndexCursor()
            // params must hold start, length, delta and rotation in that order.
            val start = params[0]
            val length = params[1]
            val delta = params[2]
            val rotation = params[3]
            var table = charTable
            // Every table char goes through one cached single-int transform, so the slice taken
            // below comes from the mapped copy.
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (tableIndex in 0 until table.size) {
                    val tableChar = table[tableIndex]
                    decodedTable[tableIndex] = try {
                        // The method is resolved only on a cache miss under this key; later chars
                        // and later calls reuse the stored Method.
                        var method = CommonConfigBuilder.methodCache[-988135443]
                        if (method == null) {
                            val classId = 79 - Color.argb(0, 0, 0, 0)
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = CommonConfigBuilder.resolveClass(
                                classId,
                                (11006 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                                1579 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                            ) as Class<*>
                            // The name produced by decryptString depends on the size of
                            // stringBytes, so initTables must have run before this point.
                            val size = stringBytes!!.size.toByte()
                            method = type.getMethod(
                                decryptString(-1, size.toInt(), (size - 4).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, tableChar.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in InvocationTargetException;
                        // rethrowing the cause surfaces the transform's own exception, or the
                        // caught one when it has no cause.
                        throw e.cause ?: e
                    }
                }
                nextCursor = (cursor + 59) % 128
                table = decodedTable
            }
            // This copies length chars starting at start, and arraycopy throws if start + length
            // runs past the table's end.
            var chars = CharArray(length)
            System.arraycopy(table, start, chars, 0, length)
            // In the flag stage each char is transformed together with the previously produced
            // char, so every output depends on the ones before it.
            if (flagBytes != null) {
                val result = CharArray(length)
                position.index = 0
                var previous = '\u0000'
                while (position.index < length) {
                    // A flag byte of 1 selects one cached two-int transform, and any other value
                    // selects the transform cached under a different key.
                    if (flagBytes[position.index].toInt() == 1) {
                        nextCursor = (cursor + 29) % 128
                        val target = position.index
                        val current = chars[position.index]
                        val decoded = try {
                            var method = CommonConfigBuilder.methodCache[-1513621233]
                            if (method == null) {
                                val realtime = SystemClock.elapsedRealtime()
                                method = (CommonConfigBuilder.resolveClass(
                                    (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 73,
                                    (30965 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                    371 - TextUtils.getCapsMode("", 0, 0)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[target] = decoded
                    } else {
                        val target = position.index
                        val current = chars[position.index]
                        val decoded = try {
                            var method = CommonConfigBuilder.methodCache[-152933715]
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    Color.alpha(0) + 39,
                                    (Color.alpha(0) + 17520).toChar(),
                                    View.MeasureSpec.getSize(0) + 1993
                                ) as Class<*>
                                method = type.getMethod(
                                    decryptString(-1, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[target] = decoded
                    }
                    // previous takes the transformed char, not the input char, so the chaining
                    // runs over decoded output.
                    previous = result[position.index]
                    // Advances the cursor held by the position object.
                    try {
                        // position.index is not incremented anywhere else in this loop, so each
                        // pass depends on this call to move it forward.
                        var method = CommonConfigBuilder.methodCache[656832001]
                        if (method == null) {
                            val classId = 42 - TextUtils.lastIndexOf("", '0', 0)
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val type = CommonConfigBuilder.resolveClass(
                                classId,
                                ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 48503).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 2072
                            ) as Class<*>
                            method = type.getMethod(decryptString(-1, 3, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, position, position)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            if (rotation > 0) {
                val step = cursor + 49
                nextCursor = step % 128
                if (step % 2 == 0) {
                    val rotated = CharArray(length)
                    System.arraycopy(chars, 0, rotated, 1, length)
                    System.arraycopy(rotated, 1, chars, length - rotation, rotation)
                    System.arraycopy(rotated, rotation, chars, 1, length * rotation)
                } else {
                    val rotated = CharArray(length)
                    System.arraycopy(chars, 0, rotated, 0, length)
                    // This performs a left rotation by rotation places: with length 5 and rotation
                    // 2, "abcde" gives tail 3, so "ab" goes to chars[3..5) and "cde" to
                    // chars[0..3), producing "cdeab".
                    val tail = length - rotation
                    System.arraycopy(rotated, 0, chars, tail, rotation)
                    System.arraycopy(rotated, rotation, chars, 0, tail)
                }
            }
            if (reverse) {
                nextCursor = (cursor + 77) % 128
                val reversed = CharArray(length)
                position.index = 0
                while (position.index < length) {
                    val step = cursor + 81
                    nextCursor = step % 128
                    val next: Int
                    if (step % 2 == 0) {
                        reversed[position.index] = chars[length shr position.index]
                        next = position.index / 0
                    } else {
                        // Index i reads chars[length - i - 1]; for length 4, index 0 reads
                        // chars[3] and index 3 reads chars[0].
                        reversed[position.index] = chars[length - position.index - 1]
                        next = position.index + 1
                    }
                    position.index = next
                }
                chars = reversed
            }
            if (delta > 0) {
                nextCursor = (cursor + 55) % 128
                position.index = 0
                while (position.index < length) {
                    // Each char is lowered by delta, taken again from params[2]; for example, 'd'
                    // with delta 3 becomes 'a'.
                    chars[position.index] = chars[position.index] - params[2]
                    position.index++
                }
            }
            // The result goes into out[0] because the method returns nothing; the caller reads it
            // back from the array.
            out[0] = String(chars)
        }

        @JvmStatic
        private fun decryptString(offset: Byte, base: Int, count: Int): String {
            // The method writes count * 4 + 1 bytes; the first is base + 107, and each later byte
            // subtracts the next source byte, starting at source index offset + 5.
            val last = count * 4
            var index = offset + 4
            val source = stringBytes
            var value = base + 107
            val bytes = ByteArray(last + 1)
            var pos: Int
            // When stringBytes is null, the first byte is lowered by offset + 4 before it is
            // written.
            if (source == null) {
                pos = 0
                value = -index + value
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                index++
                if (pos == last) {
                    // The hibyte-0 String constructor maps each byte to a char in 0..255, so
                    // negative bytes become chars 128..255.
                    return java.lang.String(bytes, 0).toString()
                }
                pos++
                value = -source!![index] + value
            }
        }

        @JvmStatic
        private fun initTables() {
            // stringBytes must be set here before any decryptString call reads it.
            stringBytes = ByteArray(0)
            tableSize = 213
        }

        /**
         * This runs once, when the companion is first used, so the tables and counters are set
         * before any invoke decodes.
         */
        init {
            initTables()
            cursor = 0
            nextCursor = 1
            stepIndex = 0
            nextStep = 1
            charTable = charArrayOf()
        }
    }
}
