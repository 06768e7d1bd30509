/*
 * Collects document analysis events for ID capture and holds private helpers that call static
 * methods by reflection and turn packed integers into text. collect passes the flow through the
 * timeout handler's idDetectedEvent and feeds the result to a DocumentEventCollector built from
 * the same handler, scope and callback. The helpers share the object's mutable counters, so all
 * callers see one set.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeRound

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal object ExpirationTimerCollector {
    private var decodeTable: ByteArray? = byteArrayOf()
    private var tableSeed: Int = 46
    /**
     * Kept in 0..127 by the % 128 on each write; the decode loops set each from the other.
     */
    private var cycleA = 0
    private var cycleB = 1
    /**
     * Entries go through unmaskKey before use; decodeToString reads indices 16 and 17 of the
     * result, so it needs at least 18 entries.
     */
    private var keyTable: IntArray? = intArrayOf()
    private var flipCounter = 0
    private var flipIndex = 1

    // Looks up (and caches) a reflected static method, invokes it and rethrows the underlying cause on failure.
    private fun invokeCached(
        cacheKey: Int,
        classOffset: Int,
        classLength: Int,
        nameEnd: Short,
        parameterTypes: Array<Class<*>>,
        vararg args: Any?
    ): Any? {
        // Method.invoke wraps what the target throws in InvocationTargetException, so the catch
        // surfaces the cause; a Throwable without a cause is rethrown as is.
        try {
            // Lookup runs once per cacheKey; later calls reuse the stored Method and ignore the
            // class and name arguments.
            var method = CommonConfigBuilder.methodCache.get(cacheKey)
            if (method == null) {
                val owner = CommonConfigBuilder.resolveClass(classOffset, '\u0000', classLength) as Class<*>
                method = owner.getMethod(decodeName(0, -1, nameEnd), *parameterTypes)
                CommonConfigBuilder.methodCache.put(cacheKey, method)
            }
            return (method as Method).invoke(null, *args)
        } catch (error: Throwable) {
            throw error.cause ?: error
        }
    }

    private fun unmaskKey(value: Int): Int =
        invokeCached(-676345893, 51, 746, 0, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), value) as Int

    // Decodes packed key pairs into characters with an 18-entry round key table.
    private fun decodeToString(
        keys: IntArray,
        count: Int,
        out: Array<Any?>
    ) {
        try {
            val scratchState = DecodeRound()
            val bytes = CharArray(4)
            // Each key pair fills text[counter * 2] to text[counter * 2 + 3], so bounds hold only
            // if counter moves two at a time over an even-length keys.
            val text = CharArray(keys.size * 2)
            var k: IntArray? = keyTable
            if (k != null) {
                val decoded = IntArray(k.size)
                var position = 0
                while (position < k.size) {
                    // With cycleB at its starting 1, step is 82, even, so position moves by one;
                    // an odd step doubles it.
                    val step = cycleB + 81
                    cycleA = step % 128
                    decoded[position] = unmaskKey(k[position])
                    if (step % 2 != 0) {
                        position = position shl 1
                    } else {
                        position++
                    }
                }
                k = decoded
            }
            val data = IntArray(k!!.size)
            val table = keyTable
            val source = if (table != null) IntArray(table.size) { unmaskKey(table[it]) } else null
            System.arraycopy(source, 0, data, 0, data.size)
            with(scratchState) scratch@{
                counter = 0
                while (counter < keys.size) {
                    val outerStep = cycleA + 103
                    cycleB = outerStep % 128
                    // Each int splits into high and low 16 bits that rejoin unchanged: 0x12345678
                    // gives chars 0x1234 and 0x5678, and left is 0x12345678 again.
                    bytes[0] = (keys[counter] shr 16).toChar()
                    bytes[1] = keys[counter].toChar()
                    bytes[2] = (keys[counter + 1] shr 16).toChar()
                    bytes[3] = keys[counter + 1].toChar()
                    left = (bytes[0].code shl 16) + bytes[1].code
                    right = (bytes[2].code shl 16) + bytes[3].code
                    DecodeRound.mix(data)
                    // Sixteen rounds: left takes the round's table entry by XOR, goes through
                    // DecodeRound.round and the reflective call, and the halves rotate.
                    for (index in 0 until 16) {
                        val innerStep = cycleB + 61
                        cycleA = innerStep % 128
                        left = left xor data[index]
                        val mixed = DecodeRound.round(left)
                        val next = invokeCached(
                            -1309309778, 51, 746, 3,
                            arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java),
                            this@scratch, mixed, this@scratch, this@scratch
                        ) as Int
                        left = right
                        right = next
                    }
                    // Undoes the last rotation, then XORs the halves with entries 16 and 17.
                    val tmp = left
                    left = right
                    right = tmp
                    right = right xor data[16]
                    left = left xor data[17]
                    bytes[0] = (left ushr 16).toChar()
                    bytes[1] = left.toChar()
                    bytes[2] = (right ushr 16).toChar()
                    bytes[3] = right.toChar()
                    DecodeRound.mix(data)
                    text[counter * 2] = bytes[0]
                    text[counter * 2 + 1] = bytes[1]
                    text[counter * 2 + 2] = bytes[2]
                    text[counter * 2 + 3] = bytes[3]
                    // Advances the position counter of the scratch state.
                    invokeCached(
                        -1770567972, 50, 3217, 2,
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        this@scratch, this@scratch
                    )
                }
            }
            // count trims the text, so it must not exceed keys.size * 2.
            out[0] = String(text, 0, count)
        } catch (error: Throwable) {
            throw error
        }
    }

    /**
     * With count 0, as invokeCached passes, one byte is written and returned, so the name is a
     * single character set by end; longer names subtract successive decodeTable entries.
     */
    private fun decodeName(count: Short, start: Int, end: Short): String {
        val last = count * 3
        val result = ByteArray(last + 1)
        var value = -end + 68
        var position = 4 + start
        var index = 0
        if (decodeTable == null) {
            value = last - value
        }
        while (true) {
            result[index] = value.toByte()
            if (index != last) {
                position++
                index++
                value += -decodeTable!![position]
            } else {
                return String(result, Charsets.ISO_8859_1)
            }
        }
    }

    /**
     * Suspends until the flow from idDetectedEvent completes or the caller is cancelled; every
     * event goes to one DocumentEventCollector.
     */
    suspend fun collect(
        autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
        coroutineScope: CoroutineScope,
        flow: Flow<DocumentAnalysisEvent>,
        function0: () -> Unit
    ) {
        val i = flipIndex + 19
        flipCounter = i % 128
        autoCaptureTimeoutHandler.idDetectedEvent(flow)
            .collect(DocumentEventCollector(autoCaptureTimeoutHandler, coroutineScope, function0))
    }
}
