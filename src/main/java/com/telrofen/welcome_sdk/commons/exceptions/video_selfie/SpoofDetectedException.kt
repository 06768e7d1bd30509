/*
 * Supplies the message text for this VideoSelfieException subtype. The companion's buildMessage
 * derives five keys from platform calls and constants, and decode turns them and the companion's
 * static tables into text. That text is interned and passed to the superclass constructor. decode
 * reaches its helpers through CommonConfigBuilder.resolveClass and getMethod, and keeps each
 * Method in CommonConfigBuilder.methodCache under a fixed integer key, so the lookup runs only on
 * a cache miss. The companion init must fill the name table and keys before any message is built,
 * because decode reads them directly.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ExitConfirmation
import java.lang.reflect.Method

/**
 * buildMessage runs on every construction. It runs after the companion init has set the tables, so
 * each instance gets a freshly decoded, interned message.
 */
class SpoofDetectedException : VideoSelfieException(buildMessage()) {
    companion object {

        // Table used to rebuild the names of reflectively called methods
        private var nameBytes: ByteArray? = null

        private var nameKey: Int = 0

        /**
         * Holds encoded 16-bit units that decode reads when encodedBytes is null. They are indexed
         * from start plus the unmasked indexOffset and unmasked with the same 64-bit constant as
         * the byte path.
         */
        private var encodedShorts: ShortArray? = null

        /**
         * Passed raw as the second argument of the length helper. It is also XOR-unmasked and
         * added to the first stored unit when the length is read from a table.
         */
        private var keyBias: Int = 0

        /**
         * Passed raw to the position helper. It is XOR-unmasked when used as an index offset into
         * encodedShorts and when computing the first read index.
         */
        private var indexOffset: Int = 0

        /**
         * The byte table for the message. When it is non-null, decode reads characters from it;
         * otherwise it reads from encodedShorts.
         */
        private var encodedBytes: ByteArray? = null

        /**
         * Passed to the four-argument helper together with seed to produce the first character.
         */
        private var decodeSeed: Int = 0

        /**
         * The counters are advanced modulo 128 at fixed points in init and decode.
         */
        private var cycleCounter: Int = 0
        private var cycleStep: Int = 0
        private var staticCounter: Int = 0
        private var staticStep: Int = 0

        /**
         * The order matters: initNameTable and initKeys must run here, before any buildMessage
         * call, so that decodeName and decode find their tables and keys already set.
         */
        init {
            initNameTable()
            cycleCounter = 0
            cycleStep = 1
            staticCounter = 0
            staticStep = 1
            initKeys()
            val step = staticCounter + 59
            staticStep = step % 128
            val parity = step % 2
        }

        /**
         * Each key comes from a platform call adjusted by a constant. For example, xorMask is the
         * sign (-1, 0 or 1) of ExpandableListView.getPackedPositionForGroup(0), and shift is
         * KeyEvent.getMaxKeyCode() shifted right by 16 and narrowed to a Short.
         */
        private fun buildMessage(): String {
            val seed = 756745660 - Color.blue(0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val xorMask = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toByte()
            val shift = (KeyEvent.getMaxKeyCode() shr 16).toShort()
            val lengthKey = ((android.os.Process.getThreadPriority(0) + 20) shr 6) - 55
            val start = View.MeasureSpec.makeMeasureSpec(0, 0) + 1826208276
            // This one-slot array is how decode returns its string.
            val out = arrayOfNulls<Any>(1)
            decode(seed, xorMask, shift, lengthKey, start, out)
            return (out[0] as String).intern()
        }

        // Decodes the obfuscated message into out[0]
        private fun decode(seed: Int, xorMask: Byte, shift: Short, lengthKey: Int, start: Int, out: Array<Any?>) {
            // state carries index, count, current and previous through the loop. It is also handed
            // to the first-character helper, which works on the same object.
            val state = ExitConfirmation()
            val builder = StringBuilder()
            val bias = keyBias
            // The message length comes from a static two-argument helper called with lengthKey and
            // keyBias. A result of -1 sends control to the table read below; any other value is
            // used as the length unchanged.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = bias
                args[0] = lengthKey
                // The same cache key and lookup appear again for the position helper below, so
                // whichever call runs first fills the cache for both.
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = CommonConfigBuilder.resolveClass(
                        (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 38,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 17520).toChar(),
                        1993 - View.MeasureSpec.getSize(0)
                    ) as Class<*>
                    val zero: Byte = 0
                    val nameOffset: Byte = zero
                    method = owner.getMethod(
                        decodeName(zero.toShort(), nameOffset.toInt(), (nameOffset.toInt() or 0x37).toByte()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the helper in
                // InvocationTargetException. Rethrowing its cause surfaces the original exception,
                // and a failure with no cause is rethrown as is.
                throw e.cause ?: e
            }

            // fromBytes is 1 only when the helper returned -1. On the byte path it also moves the
            // first read index one step further.
            val fromBytes: Int = if (length == -1) 1 else 0
            if (fromBytes != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    // Each byte goes through a one-argument static helper and lands in a new
                    // array. The local bytes then refers to that copy, while the reads further
                    // down still index encodedBytes itself.
                    val decoded = ByteArray(size)
                    val step = cycleStep + 53
                    cycleCounter = step % 128
                    val parity = step % 2
                    for (index in 0 until size) {
                        val encodedByte = bytes[index]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(encodedByte.toInt())
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val owner = CommonConfigBuilder.resolveClass(
                                    80 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                    (11006 - (if (elapsedCpuTimeAgain < 0L) -1 else if (elapsedCpuTimeAgain == 0L) 0 else 1)).toChar(),
                                    1580 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOffset: Byte = zero
                                method = owner.getMethod(
                                    decodeName(zero.toShort(), nameOffset.toInt(), nameOffset),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                    }
                    bytes = decoded
                }
                // On the byte path, the length is the stored byte at the helper-computed position
                // plus keyBias, both unmasked, and truncated to a byte. Without bytes, it is the
                // unit at start plus the unmasked indexOffset, taken from encodedShorts and
                // truncated to a short.
                if (bytes != null) {
                    val step = cycleCounter + 61
                    cycleStep = step % 128
                    val parity = step % 2
                    val source = encodedBytes
                    val offset = indexOffset
                    val position: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offset
                        args[0] = start
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 38,
                                (17521 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1992
                            ) as Class<*>
                            val zero: Byte = 0
                            val nameOffset: Byte = zero
                            method = owner.getMethod(
                                decodeName(zero.toShort(), nameOffset.toInt(), (nameOffset.toInt() or 0x37).toByte()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each operand is XORed as a Long and then narrowed to Int before the
                    // addition, so only the low 32 bits of the constant affect the sum.
                    length = ((source!![position].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                            (keyBias.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![start + (indexOffset.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                            xor 0x8c09094e0b97869L).toInt().toShort() +
                            (keyBias.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // When length is zero or negative nothing is appended, so out[0] becomes an empty
            // string.
            if (length > 0) {
                // first is the last unit of the message relative to start, and reading proceeds
                // downwards from it. For example, start 10, length 4 and an unmasked offset of 0
                // give 12, or 13 on the byte path.
                val first = start + length - 2 + (indexOffset.toLong() xor 0x8c09094e0b97869L).toInt()
                val extra: Int
                if (fromBytes != 0) {
                    val step = cycleCounter + 83
                    cycleStep = step % 128
                    val parity = step % 2
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = first + extra
                val seedValue = decodeSeed
                // The first character comes from a four-argument helper called with state, seed,
                // decodeSeed and builder. Its return value is cast to StringBuilder, and
                // state.current is appended to it.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seedValue
                    args[1] = seed
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val nameLength = View.MeasureSpec.getMode(0) + 32
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = CommonConfigBuilder.resolveClass(
                            nameLength,
                            (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                            2158 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOffset: Byte = zero
                        method = owner.getMethod(
                            decodeName(zero.toShort(), nameOffset.toInt(), (nameOffset.toInt() or 0x33).toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // Every later character is a delta on the one before it, so previous must be
                // seeded from the first character here.
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val step = cycleStep + 83
                    cycleCounter = step % 128
                    val parity = step % 2
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val loopStep = cycleStep + 5
                        cycleCounter = loopStep % 128
                        val loopParity = loopStep % 2
                        decoded[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    val endStep = cycleCounter + 119
                    cycleStep = endStep % 128
                    val endParity = endStep % 2
                    bytes = decoded
                }
                // hasBytes is 1 whenever encodedBytes is non-null. It picks which table the
                // character loop reads and unmasks per element.
                val hasBytes = if (bytes != null) 1 else 0
                // count starts at 1 because builder already holds the first character. The loop
                // adds length - 1 more, decrementing state.index after each read.
                state.count = 1
                while (state.count < length) {
                    if (hasBytes != 0) {
                        val encodedByte = (encodedBytes!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        // The next character is previous plus the result of truncating (unit +
                        // shift) and XORing it with xorMask. For example, previous 'A' (65), unit
                        // 3, shift 0 and xorMask 0 give 68, which is 'D'.
                        state.current = (state.previous.code +
                                ((encodedByte + shift).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val encodedShort = (encodedShorts!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current = (state.previous.code +
                                ((encodedShort + shift).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Builds an ISO-8859-1 string of length*2+1 bytes. With a table, the first byte is 122 -
         * base and each further byte adds the table entry at the running position, which starts at
         * 4 - offset*3. With no table, the first byte is last plus that start position. With
         * length 0 the loop returns after one byte and the table is never read.
         */
        private fun decodeName(length: Short, offset: Int, base: Byte): String {
            var position = 4 - offset * 3
            val initial = 122 - base
            val last = length * 2
            val table = nameBytes
            val result = ByteArray(last + 1)
            var index: Int
            var value: Int
            if (table == null) {
                index = 0
                value = last + position++
            } else {
                index = 0
                value = initial
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals length*2+1.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                index = next
                value = delta + value
            }
        }

        /**
         * These values are in the form decode expects. indexOffset and keyBias are XORed with a
         * 64-bit constant before being used in arithmetic, and decodeSeed goes to the
         * first-character helper unchanged.
         */
        private fun initKeys() {
            indexOffset = 1939815813
            keyBias = -524716014
            decodeSeed = 844989182
            encodedBytes = ByteArray(0)
        }

        /**
         * This is the first step of the companion init, ahead of the counters and keys. decodeName
         * reads nameBytes as soon as a helper has to be resolved.
         */
        private fun initNameTable() {
            nameBytes = ByteArray(0)
            nameKey = 230
        }
    }

}
