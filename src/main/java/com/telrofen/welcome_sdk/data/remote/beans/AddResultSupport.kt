/*
 * Holds the process-wide counters maskState and commonState, which AddResult updates modulo 128,
 * along with the tables and mode flags that decodeString uses to turn encoded input into text.
 * decodeString first remaps charTable through a reflectively loaded method and gets a shift value
 * from another reflective call on offsetSeed. It then picks one of three paths, for bytes, chars
 * or an int array, and walks the chosen input from end to start. Resolved methods are kept in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ReverseDecoderState
import java.lang.reflect.Method

internal object AddResultSupport {
    private var byteTable: ByteArray? = null
    private var tableSeed: Int = 0
    private var offsetSeed: Int = 0
    private var recognitionMode: Boolean = false
    private var spoofMode: Boolean = false
    private var charTable: CharArray? = null
    private var stateA: Int = 0
    private var stateB: Int = 0
    /**
     * Read and written by AddResult as well as here; every write in the shown code reduces the
     * value modulo 128.
     */
    var maskState: Int = 0
    var commonState: Int = 0

    /**
     * initTables sets the mode flags first; maskState is then derived from commonState 1 plus 33,
     * giving 34.
     */
    init {
        initByteTable()
        stateA = 0
        stateB = 1
        maskState = 0
        commonState = 1
        initTables()
        val next = commonState + 33
        maskState = next % 128
    }

    // Decodes an obfuscated string literal into out[0].
    fun decodeString(chars: String?, codes: IntArray?, bytes: String?, offset: Int, out: Array<Any?>) {
        // byteData is read only on the spoofMode path, and charData only on the recognitionMode
        // path.
        val byteData = bytes?.toByteArray(charset(""))
        var charData: CharArray? = null
        if (chars != null) {
            val next = stateB + 43
            stateA = next % 128
            charData = chars.toCharArray()
        }
        val state = ReverseDecoderState()
        var table = charTable
        // Each table char is passed as its int code to a cached reflective method and replaced by
        // the char it returns; the remapped copy is used only for this call, and charTable itself
        // is not changed.
        if (table != null) {
            val next = stateA + 105
            stateB = next % 128
            val length = table.size
            val mapped = CharArray(length)
            for (position in 0 until length) {
                val source = table[position]
                val mappedChar = try {
                    val args = arrayOf<Any?>(source.code)
                    var method = CommonConfigBuilder.methodCache.get(74796453)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.loadClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 40,
                            TextUtils.indexOf("", "", 0).toChar(),
                            3611 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val low: Byte = 0
                        val high = (low + 1).toByte()
                        // low is 0 and high is 1, so the name is built with count 0, base 1 and
                        // start 0.
                        method = type.getMethod(methodName(low.toShort(), high.toInt(), (high - 1).toByte().toInt()), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(74796453, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[position] = mappedChar
            }
            table = mapped
        }
        val seed = offsetSeed
        // shift is computed once per call from offsetSeed and subtracted from every output char
        // below.
        val shift = try {
            val args = arrayOf<Any?>(seed)
            var method = CommonConfigBuilder.methodCache.get(1504177578)
            if (method == null) {
                val type = CommonConfigBuilder.loadClass(
                    66 - TextUtils.lastIndexOf("", '0'),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    android.os.Process.getGidForName("") + 1927
                ) as Class<*>
                val low: Byte = 0
                val high = low
                // All three name arguments are 0 here.
                method = type.getMethod(methodName(low.toShort(), high.toInt(), high.toInt()), Int::class.javaPrimitiveType)
                CommonConfigBuilder.methodCache.put(1504177578, method)
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // spoofMode is checked before recognitionMode, so when both are true, as initTables sets
        // them, the byte path runs and the char path is never reached.
        if (spoofMode) {
            val next = stateA + 47
            stateB = next % 128
            state.length = byteData!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val step = stateA + 91
                stateB = step % 128
                // Output index i reads the input at length - 1 - i, so the result is reversed: for
                // length 3, decoded[0] comes from byteData[2]. Each input value plus offset
                // indexes the remapped table.
                decoded[state.index] = (table!![byteData[state.length - 1 - state.index] + offset].code - shift).toChar()
                // Only this reflective call, which receives state twice, advances state.index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-1362111163)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.loadClass(
                            35 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2646
                        ) as Class<*>
                        // methodName is given count 0, base byteTable[3] and start byteTable[3] -
                        // 2.
                        val base = byteTable!![3]
                        method = type.getMethod(methodName(0, base.toInt(), (base - 2).toByte().toInt()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1362111163, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded)
            return
        }
        if (recognitionMode) {
            state.length = charData!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Reversed like the byte path, but offset is subtracted from the char code instead
                // of added.
                decoded[state.index] = (table!![charData[state.length - 1 - state.index].code - offset].code - shift).toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-1362111163)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34,
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            2646 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        val base = byteTable!![3]
                        method = type.getMethod(methodName(0, base.toInt(), (base - 2).toByte().toInt()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1362111163, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded)
            return
        }
        // This fallback path is the only one that advances state.index itself with ++ instead of
        // through reflection.
        state.length = codes!!.size
        val decoded = CharArray(state.length)
        state.index = 0
        val next = stateA + 15
        stateB = next % 128
        while (state.index < state.length) {
            decoded[state.index] = (table!![codes[state.length - 1 - state.index] - offset].code - shift).toChar()
            state.index++
        }
        val text = String(decoded)
        val step = stateB + 19
        stateA = step % 128
        // The text is stored in out[0] only when stateB + 19 is even; an odd value throws and
        // leaves out[0] unset.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        out[0] = text
    }

    // Builds a reflective method name from the byte table.
    private fun methodName(count: Short, base: Int, start: Int): String {
        // Builds the name bytes from a running sum. The first byte is base + 119, each later byte
        // adds table[index] starting from index 4 - start * 4, and the length is count * 4 + 1.
        // With count 0, base 1 and start 0, last is 0, so a single byte of 120 is produced and the
        // table is not read.
        var index = 4 - start * 4
        val last = count * 4
        var value = base + 119
        val table = byteTable
        val out = ByteArray(last + 1)
        var position = 0
        // Without a table, value restarts from index + last and index moves one step forward.
        if (table == null) {
            value = index + last
            index++
        }
        while (true) {
            out[position] = value.toByte()
            if (position == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val step = table!![index]
            position++
            value += step
            index++
        }
    }

    /**
     * Both mode flags end up true, which makes decodeString take the byte path.
     */
    private fun initTables() {
        charTable = CharArray(0)
        offsetSeed = 1317680218
        recognitionMode = true
        spoofMode = true
    }

    /**
     * Runs before initTables in the init block, so byteTable is set before any name lookup.
     */
    private fun initByteTable() {
        byteTable = ByteArray(0)
        tableSeed = 91
    }
}
