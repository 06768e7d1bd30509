/*
 * CleanupCallback is a one-argument function that takes a Throwable and logs it at error level
 * through Timber. The log message is a string rebuilt at runtime by decode. The companion's init
 * fills prefixBytes, sets the four guard counters, loads the keys and only then creates the shared
 * instance. That order matters because decode reads the keys and tables, and methodName reads
 * prefixBytes. decode calls static methods found by reflection: each one is resolved once through
 * CommonConfigBuilder and cached in CommonConfigBuilder.methodCache under a fixed integer key.
 * Every call also advances the shared counters.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class CleanupCallback : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        // Each step adds a fixed amount to one counter and stores the result mod 128 in the other,
        // so the counters stay in 0..127. For example, guardCounterC = 0 gives i = 17 and sets
        // guardCounterD to 17.
        val i = guardCounterC + 17
        guardCounterD = i % 128
        val i1 = i % 2
        logFailure(p1)
        if (i1 == 0) {
            val trap = 57 / 0
        }
        val i2 = guardCounterD + 79
        guardCounterC = i2 % 128
        val i3 = i2 % 2
    }

    companion object {
        /**
         * decode XORs keys and table entries with this mask before using them. Only the low 32
         * bits survive the toInt, and then only 8 or 16 bits survive the byte or short truncation.
         */
        private const val XOR_MASK = 0x8c09094e0b97869L

        /**
         * This is read by methodName as a run of additive steps. initNameTable sets it before
         * anything else runs.
         */
        private var prefixBytes: ByteArray? = null
        private var prefixSeed = 0
        private var charKey = 0
        private var baseKey = 0
        private var offsetKey = 0
        /**
         * When encodedBytes is null, decode falls back to this table. initKeys never sets it, so
         * it stays null.
         */
        private var encodedShorts: ShortArray? = null
        private var encodedBytes: ByteArray? = null
        /**
         * These counters are shared by all calls and by the companion init. Each update stores a
         * value mod 128.
         */
        private var guardCounterA = 0
        private var guardCounterB = 0
        private var guardCounterC = 0
        private var guardCounterD = 0

        /**
         * This singleton is built at the end of init, after the keys and tables exist, so decode
         * can run as soon as it is first used.
         */
        @JvmField
        val instance: CleanupCallback

        init {
            initNameTable()
            guardCounterA = 0
            guardCounterB = 1
            guardCounterC = 0
            guardCounterD = 1
            initKeys()
            instance = CleanupCallback()
            val i = guardCounterC + 97
            guardCounterD = i % 128
            val i1 = i % 2
        }

        /**
         * The five decode arguments are built from Android framework queries offset by constants.
         * decode writes its result into out[0], and the interned string becomes the message logged
         * with e.
         */
        private fun logFailure(e: Throwable?) {
            val i = guardCounterC + 63
            guardCounterD = i % 128
            val i1 = i % 2
            val forest = Timber.Forest
            val i2 = TextUtils.lastIndexOf("", '0', 0, 0) + 752412429
            val b = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 85).toByte()
            val s = (TextUtils.getCapsMode("", 0, 0) - 36).toShort()
            val i3 = TextUtils.getOffsetAfter("", 0) - 9
            val i4 = (ViewConfiguration.getTouchSlop() shr 8) - 1825182170
            val out = arrayOfNulls<Any>(1)
            decode(i2, b, s, i3, i4, out)
            // The cast to String holds whenever decode returns normally, because decode's last
            // step always stores builder.toString() in out[0].
            forest.e(e, (out[0] as String).intern())
            val i5 = guardCounterD + 15
            guardCounterC = i5 % 128
            if (i5 % 2 != 0) {
                val trap = 36 / 0
            }
        }

        // Rebuilds an obfuscated string from the encoded tables and stores it in out[0].
        private fun decode(seed: Int, xorKey: Byte, addKey: Short, lengthKey: Int, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            val baseKeyLocal = baseKey
            // The initial length comes from a reflected static (int, int) method called with
            // lengthKey and baseKey. The Method is looked up on the first use only and is then
            // reused from methodCache.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = baseKeyLocal
                args[0] = lengthKey
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val c = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 39,
                        (17520 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                        1992 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = b1
                    method = c.getMethod(
                        methodName(b1, b2, (b2.toInt() or 0x37).toByte().toInt()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // When a reflective call fails, the cause is rethrown when there is one, so
                // callers see the exception the target threw rather than the reflection wrapper.
                throw e.cause ?: e
            }
            val fromTable: Int
            // A length of -1 switches to table mode: fromTable becomes 1, and the real length is
            // read from one of the encoded tables.
            if (length == -1) {
                val i5 = guardCounterA + 109
                guardCounterB = i5 % 128
                val i6 = i5 % 2
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var counter = guardCounterB
                val i6 = counter + 77
                guardCounterA = i6 % 128
                val i7 = i6 % 2
                // This builds a local copy of the byte table, with each byte passed through a
                // reflected (int)->byte method. encodedBytes itself is left unchanged.
                var bytes = encodedBytes
                if (bytes != null) {
                    counter += 99
                    guardCounterA = counter % 128
                    val i8 = counter % 2
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (i9 in 0 until size) {
                        val b1 = bytes[i9]
                        val byteValue: Byte = try {
                            val args = arrayOf<Any?>(b1.toInt())
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val c = CommonConfigBuilder.resolveClass(
                                    79 - Color.green(0),
                                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 11005).toChar(),
                                    1579 - TextUtils.indexOf("", "", 0, 0)
                                ) as Class<*>
                                val b2: Byte = 0
                                val b3: Byte = b2
                                method = c.getMethod(methodName(b2, b3, b3.toInt()), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[i9] = byteValue
                    }
                    bytes = decoded
                }
                // When the byte table is present, an index is computed by the same (int, int)
                // method from offset and offsetKey. The length is then the table byte plus the
                // unmasked baseKey, truncated to a byte, so it falls in -128..127.
                if (bytes != null) {
                    val table = encodedBytes
                    val offsetKeyLocal = offsetKey
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKeyLocal
                        args[0] = offset
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val c = CommonConfigBuilder.resolveClass(
                                TextUtils.getOffsetBefore("", 0) + 39,
                                (View.MeasureSpec.getMode(0) + 17520).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1993
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            method = c.getMethod(
                                methodName(b1, b2, (b2.toInt() or 0x37).toByte().toInt()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    length = ((table!![index].toLong() xor XOR_MASK).toInt().toByte()
                            + (baseKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // The short-table path indexes encodedShorts at offset plus the unmasked
                    // offsetKey and truncates the sum to a short.
                    length = ((encodedShorts!![offset + (offsetKey.toLong() xor XOR_MASK).toInt()].toLong()
                            xor XOR_MASK).toInt().toShort() + (baseKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all appending, so out[0] receives an empty string.
            if (length > 0) {
                // Reads move backwards through the table (index--), so the start is the last entry
                // of the run. fromTable shifts it by one.
                state.index = offset + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt() + fromTable
                val charKeyLocal = charKey
                // The first character comes from a reflected four-argument method that receives
                // state, seed, charKey and builder. It must return the builder, and state.current
                // holds the character to append.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = charKeyLocal
                    args[1] = seed
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val c = CommonConfigBuilder.resolveClass(
                            32 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            2157 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        method = c.getMethod(
                            methodName(b1, b2, (b2.toInt() or 0x33).toByte().toInt()),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // Each later character is an offset from the one before it, so previous has to be
                // seeded before the loop.
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (i6 in 0 until size) {
                        decoded[i6] = (bytes[i6].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    val i6 = guardCounterB + 51
                    guardCounterA = i6 % 128
                    val i7 = i6 % 2
                    bytes = decoded
                }
                // useBytes is 1 exactly when encodedBytes is non-null. It selects the byte table
                // over encodedShorts for every loop iteration.
                val useBytes: Int
                if (bytes != null) {
                    val i7 = guardCounterA + 25
                    guardCounterB = i7 % 128
                    val i8 = i7 % 2
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                state.count = 1
                // count starts at 1 because the reflected call already produced the first
                // character, so the loop appends length - 1 more.
                while (state.count < length) {
                    val i7 = guardCounterA + 47
                    guardCounterB = i7 % 128
                    val i8 = i7 % 2
                    if (useBytes != 0) {
                        // new = previous + ((entry + addKey) truncated, then XOR xorKey), wrapped
                        // to a Char. For example, previous 65 with an unmasked entry of 3, addKey
                        // 2 and xorKey 0 gives 65 + 5 = 70.
                        val b1 = (encodedBytes!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((b1 + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val s1 = (encodedShorts!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((s1 + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * The output length is 1 - b1 * 4. With b1 = 0, as every caller passes, one byte is
         * produced and the loop returns before reading prefixBytes. Each further byte would be the
         * running sum of the previous value and the next prefixBytes entry. For example, a start
         * of 10 followed by entries 2 and 3 would give 10, 12, 15.
         */
        private fun methodName(b: Byte, b1: Byte, i: Int): String {
            var i1 = 3 - b * 4
            var i2 = 122 - i
            val bs = prefixBytes
            val i3 = 1 - b1 * 4
            val bs1 = ByteArray(i3)
            var i4 = 0
            // When prefixBytes is null, i1 is folded into the first value instead.
            if (bs == null) {
                i2 = i1 + i2
            }
            while (true) {
                val i5 = i4 + 1
                bs1[i4] = i2.toByte()
                i1++
                if (i5 == i3) {
                    return String(bs1, Charsets.ISO_8859_1)
                }
                val b2 = bs!![i1]
                i4 = i5
                i2 = b2 + i2
            }
        }

        /**
         * These are the masked keys that decode unmasks with XOR_MASK. Setting encodedBytes to a
         * non-null array makes decode use the byte-table path rather than encodedShorts.
         */
        private fun initKeys() {
            offsetKey = -1938593357
            baseKey = -524715960
            charKey = 866017630
            encodedBytes = byteArrayOf()
        }

        /**
         * This must run before any methodName call, which is why init calls it first.
         */
        private fun initNameTable() {
            prefixBytes = byteArrayOf()
            prefixSeed = 193
        }
    }
}
