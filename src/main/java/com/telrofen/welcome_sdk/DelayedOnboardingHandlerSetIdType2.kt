/*
 * Logs a Throwable through Timber with a message decoded from packed integers. handleError passes
 * an int array and a kept length to decryptLong. decryptLong first runs the intArray field through
 * a reflective Int-to-Int method to build a key schedule. It then decodes the input two ints at a
 * time through 16 Feistel-style rounds and returns the chars through a one-slot array. Reflective
 * Methods are resolved with CommonConfigBuilder.resolveClass and decodeString and cached in
 * CommonConfigBuilder.methodCache by integer id. init must fill encodedBytes and intArray before
 * the first call.
 */
package com.telrofen.welcome_sdk

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Stateless from the caller's view, but every call shares the counters and cached Methods below.
 */
internal object DelayedOnboardingHandlerSetIdType2 : Function1<Throwable, Unit> {

    private var encodedBytes: ByteArray? = null

    private var keySeed: Int = 0

    /**
     * Raw material for both the converted source and the key schedule in decryptLong.
     */
    private var intArray: IntArray? = null

    /**
     * swapIndexA/swapIndexB and complexToFloat/findViewById are counters rewritten as (other +
     * constant) % 128; parities of the sums choose branches.
     */
    private var swapIndexA: Int = 0

    private var swapIndexB: Int = 0

    private var complexToFloat: Int = 0

    private var findViewById: Int = 0

    init {
        initBytes()
        swapIndexA = 0
        swapIndexB = 1
        complexToFloat = 0
        findViewById = 1
        initChars()
        val step = findViewById + 77
        complexToFloat = step % 128
        step % 2
    }

    /**
     * The parity is taken before handleError runs, so it reflects the counter value at entry.
     */
    override fun invoke(error: Throwable) {
        val step = complexToFloat + 41
        findViewById = step % 128
        val parity = step % 2
        handleError(error)
        if (parity == 0) {
            val crash = 38 / 0
        }
    }

    private fun handleError(error: Throwable) {
        val step = findViewById + 79
        complexToFloat = step % 128
        step % 2
        val encoded = intArrayOf()
        // The kept length is 40 minus the upper 16 bits of the pressed-state duration; decryptLong
        // keeps that many chars from its output buffer.
        val length = 40 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val out = arrayOfNulls<Any>(1)
        decryptLong(encoded, length, out)
        Timber.e(error, (out[0] as String).intern())
        val next = findViewById + 51
        complexToFloat = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun initChars() {
        intArray = intArrayOf()
    }

    // Decodes the message text block by block with the key schedule; reflective helpers are cached in CommonConfigBuilder.methodCache.
    private fun decryptLong(IntsforC: IntArray, len: Int, out: Array<Any?>) {
        // holder carries the loop index (threshold) and the two 32-bit halves (recomposer, scope)
        // that the reflective calls receive.
        val holder = GlareThresholdHolder()
        val block = CharArray(4)
        // Each input int gives two 16-bit chars, so the output buffer is twice the input size.
        val result = CharArray(IntsforC.size * 2)
        // Each source element is mapped through the reflective Int-to-Int method cached under
        // -676345893; source must be non-null for the size taken below.
        var source = intArray
        if (source != null) {
            val step = swapIndexB + 9
            swapIndexA = step % 128
            val size = source.size
            val converted = IntArray(size)
            var index = if (step % 2 != 0) 1 else 0
            while (index < size) {
                val value = source[index]
                val decoded = try {
                    var method = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - TextUtils.indexOf("", ""),
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 747
                        ) as Class<*>
                        val lengthKey = 0.toByte()
                        val seed = lengthKey
                        method = cls.getMethod(
                            decodeString(lengthKey, seed.toShort(), seed.toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, value) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                converted[index] = decoded
                index++
            }
            source = converted
        }
        val size = source!!.size
        val keys = IntArray(size)
        // The schedule is converted the same way; keys receives its first size entries, and the
        // rounds read keys[0] through keys[17].
        var schedule = intArray
        if (schedule != null) {
            val count = schedule.size
            val converted = IntArray(count)
            for (index in 0 until count) {
                val value = schedule[index]
                val decoded = try {
                    var method = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 51,
                            View.MeasureSpec.getSize(0).toChar(),
                            KeyEvent.keyCodeFromString("") + 746
                        ) as Class<*>
                        val lengthKey = 0.toByte()
                        val seed = lengthKey
                        method = cls.getMethod(
                            decodeString(lengthKey, seed.toShort(), seed.toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, value) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                converted[index] = decoded
            }
            val step = swapIndexB + 53
            swapIndexA = step % 128
            step % 2
            schedule = converted
        }
        System.arraycopy(schedule, 0, keys, 0, size)
        holder.threshold = 0
        // Each block reads IntsforC[threshold] and IntsforC[threshold + 1], so the input length
        // has to suit the step that the reflective call at -1770567972 gives threshold.
        while (holder.threshold < IntsforC.size) {
            block[0] = (IntsforC[holder.threshold] shr 16).toChar()
            block[1] = IntsforC[holder.threshold].toChar()
            block[2] = (IntsforC[holder.threshold + 1] shr 16).toChar()
            block[3] = IntsforC[holder.threshold + 1].toChar()
            // The two ints are split into four 16-bit chars and reassembled into the left half
            // (recomposer) and right half (scope).
            holder.recomposer = (block[0].code shl 16) + block[1].code
            holder.scope = (block[2].code shl 16) + block[3].code
            // swapKeys is applied to the key array before and after every block.
            GlareThresholdHolder.swapKeys(keys)
            // Each round XORs the left half with keys[round] and passes it through mix and the
            // reflective call. The halves then shift: the old right half becomes the left, and the
            // call's result becomes the new right.
            for (round in 0 until 16) {
                holder.recomposer = holder.recomposer xor keys[round]
                val mixed = GlareThresholdHolder.mix(holder.recomposer)
                val next = try {
                    var method = CommonConfigBuilder.methodCache.get(-1309309778)
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 746
                        ) as Class<*>
                        val lengthKey = 0.toByte()
                        val seed = (lengthKey + 3).toByte()
                        method = cls.getMethod(
                            decodeString(lengthKey, seed.toShort(), (seed - 3).toByte().toShort()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-1309309778, method)
                    }
                    (method as Method).invoke(null, holder, mixed, holder, holder) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                holder.recomposer = holder.scope
                holder.scope = next
            }
            // After the last round the halves are swapped back. Then keys[16] whitens the right
            // half and keys[17] the left.
            val swap = holder.recomposer
            holder.recomposer = holder.scope
            holder.scope = swap
            holder.scope = holder.scope xor keys[16]
            holder.recomposer = holder.recomposer xor keys[17]
            // ushr splits each half into high and low 16-bit chars without sign extension.
            block[0] = (holder.recomposer ushr 16).toChar()
            block[1] = holder.recomposer.toChar()
            block[2] = (holder.scope ushr 16).toChar()
            block[3] = holder.scope.toChar()
            GlareThresholdHolder.swapKeys(keys)
            // Each block writes four chars starting at threshold * 2. With threshold advancing by
            // two, consecutive blocks fill adjacent slots.
            result[holder.threshold * 2] = block[0]
            result[holder.threshold * 2 + 1] = block[1]
            result[holder.threshold * 2 + 2] = block[2]
            result[holder.threshold * 2 + 3] = block[3]
            try {
                var method = CommonConfigBuilder.methodCache.get(-1770567972)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                        50 - TextUtils.getOffsetAfter("", 0),
                        View.MeasureSpec.getMode(0).toChar(),
                        3216 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>
                    val lengthKey = 0.toByte()
                    val seed = (lengthKey + 2).toByte()
                    method = cls.getMethod(
                        decodeString(lengthKey, seed.toShort(), (seed - 2).toByte().toShort()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-1770567972, method)
                }
                (method as Method).invoke(null, holder, holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first len chars become the text, which drops any trailing chars from the last
        // block; len cannot exceed the buffer size.
        val text = String(result, 0, len)
        val step = swapIndexB + 111
        swapIndexA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        out[0] = text
    }

    // Builds a reflective method name from the encoded byte table.
    private fun decodeString(lengthKey: Byte, seed: Short, offsetKey: Short): String {
        // Starts from 68 - seed and adds the next table byte after each write. The output holds 1
        // - lengthKey * 3 bytes. All calls here pass lengthKey 0, so each name is the single byte
        // 68 - seed, and the table is never read.
        var value = 68 - seed
        var position = offsetKey * 3 + 4
        val bytes = encodedBytes
        val scaled = lengthKey * 3
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        var index = 0
        // With no table, position moves one further and the start value is shifted by last.
        if (bytes == null) {
            position++
            value = last + value
        }
        while (true) {
            result[index] = value.toByte()
            if (index == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            index++
            val delta = bytes!![position]
            position++
            value += delta
        }
    }

    /**
     * Fills the table and key seed before initChars, so decodeString has its data before the first
     * decode.
     */
    private fun initBytes() {
        encodedBytes = byteArrayOf()
        keySeed = 39
    }
}
