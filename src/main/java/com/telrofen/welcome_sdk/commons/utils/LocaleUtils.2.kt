/*
 * Switches the Restring library's active locale and parses locale strings, backed by a private
 * decoder that turns integer arrays into the strings these functions compare against and log.
 * parseLocale decodes a delimiter and splits on it into language and country; otherwise it logs a
 * decoded message and falls back to the default locale. decode runs a 16-round block routine
 * driven by keyTable, calling helpers found by reflection whose Method objects are cached by id in
 * CommonConfigBuilder.methodCache, and decodeName builds those helpers' names from nameBytes. The
 * static initializer must fill nameBytes and keyTable before any decode runs.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import dev.b3nedikt.restring.Restring
import java.lang.reflect.Method
import java.util.Locale
import timber.log.Timber

/**
 * Byte table that decodeName walks, subtracting each entry from a running value to produce name
 * bytes; filled by initNameBytes.
 */
private var nameBytes: ByteArray? = null
private var nameSeed: Int = 0
/**
 * Source of decode's round keys; every entry passes through a reflectively resolved int-to-int
 * mapping before use.
 */
private var keyTable: IntArray? = null
private var decodeState: Int = 0
private var decodeSeed: Int = 0
/**
 * Counters advanced modulo 128 as the functions run; the parity of counter plus a constant picks
 * which branch a function takes.
 */
private var flowSeed: Int = 0
private var flowState: Int = 0

// Runs once when this file's class is loaded.
private val staticInit: Unit = run {
    // Runs before initKeyTable so that both tables are set by the time any later call reaches
    // decode or decodeName.
    initNameBytes()
    decodeState = 0
    decodeSeed = 1
    flowSeed = 0
    flowState = 1
    initKeyTable()
    KeyEvent.getDeadChar(0, 0)
    val next = flowSeed + 115
    flowState = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
}

fun applyLocale(restring: Restring, it: Locale) {
    val next = flowSeed + 83
    flowState = next % 128
    if (next % 2 != 0) {
        // Assigns only when the locale differs, so repeated calls with the same locale leave
        // Restring untouched.
        if (Restring.locale != it) {
            val before = flowSeed + 121
            flowState = before % 128
            Restring.locale = it
            val after = flowState + 89
            flowSeed = after % 128
        }
        return
    }
    Restring.locale == it
    throw NullPointerException()
}

fun parseLocale(it: String): Locale {
    val next = flowSeed + 81
    flowState = next % 128
    val separatorOut = arrayOfNulls<Any>(1)
    if (next % 2 == 0) {
        // The two branches pass different lengths: getDefaultSize(1, 0) returns 1, so 1 shr 1
        // gives 0, while 1 - getDefaultSize(0, 0) gives 1.
        decode(intArrayOf(128484829, -1505621369), 1 shr View.getDefaultSize(1, 0), separatorOut)
    } else {
        decode(intArrayOf(128484829, -1505621369), 1 - View.getDefaultSize(0, 0), separatorOut)
    }
    if (it.contains((separatorOut[0] as String).intern())) {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // Length is the sign of the scroll friction, so a typical positive friction such as 0.015
        // yields 1 decoded character.
        val splitLength = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        val splitOut = arrayOfNulls<Any>(1)
        decode(intArrayOf(128484829, -1505621369), splitLength, splitOut)
        val parts = it.split((splitOut[0] as String).intern()).toTypedArray()
        // Takes the first piece as language and the second as country; any pieces after the second
        // are ignored.
        val locale = Locale(parts[0], parts[1])
        val after = flowSeed + 37
        flowState = after % 128
        return locale
    }
    val messageOut = arrayOfNulls<Any>(1)
    decode(intArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36, messageOut)
    Timber.d((messageOut[0] as String).intern())
    // Reached whenever the input lacks the decoded delimiter, so no exception is raised for such
    // strings.
    return Locale.getDefault()
}

// Decrypts [encoded] with the key table and stores the first [length] chars in out[0].
private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
    // Each pair of ints in encoded is one block of two 32-bit halves and yields four chars, which
    // is why decoded holds twice as many chars as encoded has ints.
    val state = CipherState()
    val block = CharArray(4)
    val decoded = CharArray(encoded.size * 2)
    var keys = keyTable
    if (keys != null) {
        val next = decodeSeed + 43
        decodeState = next % 128
        val size = keys.size
        val mapped = IntArray(size)
        for (index in 0 until size) {
            val key = keys[index]
            val mappedKey = try {
                val args = arrayOf<Any?>(key)
                // The resolved Method is stored under this id, so the class lookup and getMethod
                // happen only on the first miss and later keys reuse it.
                var method = CommonConfigBuilder.methodCache.get(-676345893)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        AndroidCharacter.getMirror('0').code + 3,
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 746
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first + 3).toByte()
                    method = type.getMethod(
                        decodeName(first.toInt(), second.toShort(), (second - 3).toByte().toInt()),
                        Integer.TYPE
                    )
                    CommonConfigBuilder.methodCache.put(-676345893, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the original error.
                throw e.cause ?: e
            }
            mapped[index] = mappedKey
        }
        keys = mapped
    }
    // keys is only used for its size; the round keys actually copied come from the second mapping
    // pass below.
    val count = keys!!.size
    val roundKeys = IntArray(count)
    var sourceKeys = keyTable
    if (sourceKeys != null) {
        val size = sourceKeys.size
        val mapped = IntArray(size)
        for (index in 0 until size) {
            val next = decodeSeed + 79
            decodeState = next % 128
            val key = sourceKeys[index]
            val mappedKey = try {
                val args = arrayOf<Any?>(key)
                var method = CommonConfigBuilder.methodCache.get(-676345893)
                if (method == null) {
                    val nameLength = View.resolveSize(0, 0) + 51
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val type = CommonConfigBuilder.resolveClass(
                        nameLength,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                        746 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first + 3).toByte()
                    method = type.getMethod(
                        decodeName(first.toInt(), second.toShort(), (second - 3).toByte().toInt()),
                        Integer.TYPE
                    )
                    CommonConfigBuilder.methodCache.put(-676345893, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            mapped[index] = mappedKey
        }
        sourceKeys = mapped
    }
    // Copies into a separate array because reverseKeys mutates roundKeys in place during each
    // block.
    System.arraycopy(sourceKeys, 0, roundKeys, 0, count)
    state.index = 0
    val next = decodeState + 37
    decodeSeed = next % 128
    while (state.index < encoded.size) {
        // Splits each int into high and low 16-bit chars, then recombines them into the left and
        // right 32-bit halves.
        block[0] = (encoded[state.index] shr 16).toChar()
        block[1] = encoded[state.index].toChar()
        block[2] = (encoded[state.index + 1] shr 16).toChar()
        block[3] = encoded[state.index + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        // Reversed before the rounds and again after them, so roundKeys is back in its original
        // order at the start of every block.
        CipherState.reverseKeys(roundKeys)
        // Each round mixes the left half with one of the first 16 keys, combines it with the right
        // half through the reflective helper, and rotates halves.
        for (round in 0 until 16) {
            state.left = state.left xor roundKeys[round]
            val mixed = CipherState.roundFunction(state.left)
            val result = try {
                val args = arrayOf<Any?>(state, mixed, state, state)
                var method = CommonConfigBuilder.methodCache.get(-1309309778)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        51 - TextUtils.getOffsetAfter("", 0),
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 746
                    ) as Class<*>
                    val first: Byte = 0
                    val second = first
                    method = type.getMethod(
                        decodeName(first.toInt(), second.toShort(), second.toInt()),
                        Any::class.java,
                        Integer.TYPE,
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-1309309778, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state.left = state.right
            state.right = result
        }
        // Swaps the halves back, undoing the last round's rotation, before whitening with keys 16
        // and 17.
        val swapped = state.left
        state.left = state.right
        state.right = swapped
        state.right = state.right xor roundKeys[16]
        state.left = state.left xor roundKeys[17]
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        CipherState.reverseKeys(roundKeys)
        // Writes the block at twice the block's int index, so consecutive blocks fill consecutive
        // four-char slots.
        decoded[state.index * 2] = block[0]
        decoded[state.index * 2 + 1] = block[1]
        decoded[state.index * 2 + 2] = block[2]
        decoded[state.index * 2 + 3] = block[3]
        try {
            val args = arrayOf<Any?>(state, state)
            // Nothing else in this loop changes state.index, so the loop relies on this helper
            // advancing it to make progress and terminate.
            var method = CommonConfigBuilder.methodCache.get(-1770567972)
            if (method == null) {
                val type = CommonConfigBuilder.resolveClass(
                    50 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    Color.blue(0).toChar(),
                    TextUtils.getTrimmedLength("") + 3217
                ) as Class<*>
                val first: Byte = 0
                val second = (first + 1).toByte()
                method = type.getMethod(
                    decodeName(first.toInt(), second.toShort(), (second - 1).toByte().toInt()),
                    Any::class.java,
                    Any::class.java
                )
                CommonConfigBuilder.methodCache.put(-1770567972, method)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first length chars are kept, so trailing chars of the last block are dropped.
    out[0] = String(decoded, 0, length)
}

// Builds a reflective member name from the name byte table.
private fun decodeName(indexSeed: Int, startSeed: Short, lengthSeed: Int): String {
    // The result is 1 - 3 * lengthSeed bytes long; every caller here passes 0, giving a single
    // byte.
    val scaledLength = lengthSeed * 3
    var current = startSeed + 65
    var position = 3 - indexSeed * 4
    val source = nameBytes
    val result = ByteArray(1 - scaledLength)
    val lastIndex = 0 - scaledLength
    var index: Int
    if (source == null) {
        // Without a table the start value is derived from position and lastIndex instead of
        // startSeed.
        current = -position + lastIndex
        index = 0
    } else {
        index = 0
    }
    while (true) {
        // Each step writes the running value, then subtracts the next table byte from it to form
        // the following byte.
        result[index] = current.toByte()
        position++
        if (index == lastIndex) {
            // ISO_8859_1 maps each byte to exactly one char, so the name has as many chars as
            // result has bytes.
            return String(result, Charsets.ISO_8859_1)
        }
        index++
        current = -source!![position] + current
    }
}

/**
 * Called from the static initializer; decode reads this table both for the key count and for the
 * round keys.
 */
internal fun initKeyTable() {
    keyTable = intArrayOf()
}

/**
 * Also called from the static initializer; resets nameSeed alongside the byte table.
 */
internal fun initNameBytes() {
    nameBytes = byteArrayOf()
    nameSeed = 73
}
