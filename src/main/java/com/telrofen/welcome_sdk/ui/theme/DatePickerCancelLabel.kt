/*
 * Shows the cancel label text from R.string.onboard_sdk_btn_cancel inside a row and brackets it
 * with Compose trace events whose name is built at run time by decryptString. That routine turns
 * the key's characters back into text two at a time, using a lookup table laid out as a grid whose
 * width and entries come from reflective helpers, and then XORs every character. Each helper
 * resolves a class through CommonConfigBuilder.resolveClass, looks up a static method once and
 * caches it in CommonConfigBuilder.methodCache under a fixed integer key. The tick counters,
 * lookup table and key bytes are object state that the init block sets before any call.
 */
package com.telrofen.welcome_sdk.ui.theme

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.R
import java.lang.reflect.Method
import kotlin.math.sign

internal object DatePickerCancelLabel {

    /**
     * Only the low two bits are read, in decodeChar, where they choose the arguments passed to
     * decodeString.
     */
    private var keySeed: Int
    /**
     * Read by decodeString as a run of offsets added to a running key; when it is null,
     * decodeString starts from a different key.
     */
    private var keyBytes: ByteArray?
    private var tickA: Int
    /**
     * tickA and tickB are rewritten modulo 128 during decryptString, and the parity of tickA + 7
     * chooses the branch taken for identical pairs.
     */
    private var tickB: Int
    /**
     * Encoded lookup table; decryptString decodes it into a fresh array on each call, so this
     * field keeps its encoded contents.
     */
    private var cipherChars: CharArray?
    private var keyChar: Char

    init {
        keySeed = 0x65
        tickA = 0; tickB = 1
        keyBytes = byteArrayOf()
        cipherChars = charArrayOf()
        keyChar = 0x599c.toChar()
    }

    /**
     * Trace start and end are each guarded by isTraceInProgress, so the end event is emitted only
     * when tracing is active.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (isTraceInProgress()) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // With a positive elapsedRealtime the sign is 1, so length is 129.
            val length = 130 - elapsedRealtime.sign
            // Color.rgb(0, 0, 0) is -16777216, so the sum is 22 and the mask byte is 22.
            val mask = (Color.rgb(0, 0, 0) + 16777238).toByte()
            // One-slot out parameter that decryptString fills with the result string.
            val traceName = arrayOfNulls<Any>(1)
            decryptString(length, "", mask, traceName)
            traceEventStart(1312134371, 0, -1, (traceName[0] as String).intern())
        }
        Text(stringResource(id = R.string.onboard_sdk_btn_cancel))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Writes to result[0] a string of index characters, built from key with the help of the
     * decoded lookup table and a grid width, baseChar.code; a cell at row r and column c is read
     * from lookup[r * width + c].
     */
    private fun decryptString(index: Int, key: String?, default: Byte, result: Array<Any?>) {
        val ticket = tickA + 45
        tickB = ticket % 128
        val obfuscated = key?.toCharArray()
        // Holds the pair position, the two current characters and the row and column fields that
        // the pair branches read.
        val config = PairCipherState()

        // If cipherChars is null, lookup stays null and any pair branch that reads it fails on the
        // !! check.
        var lookup = cipherChars
        if (lookup != null) {
            val workLen = lookup.size
            val newLookup = CharArray(workLen)
            for (i in 0 until workLen) {
                tickA = (tickB + 69) % 128
                val code = lookup!![i].code
                val decoded = decodeChar(
                    code,
                    Color.blue(0) + 47,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 2719,
                )
                newLookup[i] = decoded
            }
            lookup = newLookup
        }

        // Its code is the grid width used to turn a row and column into a flat lookup index.
        val baseChar = decodeChar(
            keyChar.code,
            46 - TextUtils.indexOf("", '0', 0),
            Color.alpha(0).toChar(),
            Color.rgb(0, 0, 0) + 16779934,
        )

        val decrypted = CharArray(index)
        var pairCount = index

        // An odd length leaves one trailing character, which is only shifted down by default; for
        // example, with index 5 the characters at 0 to 3 are paired and decrypted[4] = key[4] -
        // default.
        if (index % 2 != 0) {
            val unpaired = index - 1
            val adjusted = obfuscated!![unpaired].code - default
            decrypted[unpaired] = adjusted.toChar()
            pairCount = unpaired
        }

        if (pairCount > 1) {
            config.index = 0
            // Consumes two characters per step, so pairCount must be even, which the odd-length
            // step above ensures.
            while (config.index < pairCount) {
                config.first = obfuscated!![config.index]
                config.second = obfuscated[config.index + 1]

                if (config.first == config.second) {
                    val tick = tickA + 7
                    tickB = tick % 128
                    if (tick % 2 == 0) {
                        val firstAdj = config.first.code - default
                        decrypted[config.index] = firstAdj.toChar()
                        val secondAdj = config.second.code * default
                        decrypted[config.index] = secondAdj.toChar()
                    } else {
                        // Both characters of the pair are shifted down by default and written to
                        // their own positions.
                        val firstAdj = config.first.code - default
                        decrypted[config.index] = firstAdj.toChar()
                        val secondAdj = config.second.code - default
                        decrypted[config.index + 1] = secondAdj.toChar()
                    }
                    config.index += 2
                } else {
                    // The config state and the grid width go to the reflectively resolved method;
                    // its result is compared to secondColumn, and the row and column fields are
                    // read after the call.
                    val row = getIndex2(config, baseChar)
                    if (row == config.secondColumn) {
                        tickA = (tickB + 21) % 128
                        val col = getIndex3(config, baseChar)
                        // The second cell is flattened as row * width + column; with width 10, row
                        // 2 and column 3 give 23.
                        val wrapped = config.secondRow * baseChar.code + config.secondColumn
                        decrypted[config.index] = lookup!![col]
                        decrypted[config.index + 1] = lookup[wrapped]
                    } else if (config.firstRow == config.secondRow) {
                        val raw0 = config.firstColumn
                        // Moves the column one step left with wraparound; with width 10, column 4
                        // becomes 3 and column 0 becomes 9.
                        val byte0 = (raw0 + (baseChar.code - 1)) % baseChar.code
                        config.firstColumn = byte0
                        val raw1 = config.secondColumn
                        val byte1 = (raw1 + (baseChar.code - 1)) % baseChar.code
                        config.secondColumn = byte1
                        val flattened0 = baseChar.code * config.firstRow + config.firstColumn
                        val flattened1 = baseChar.code * config.secondRow + config.secondColumn
                        decrypted[config.index] = lookup!![flattened0]
                        decrypted[config.index + 1] = lookup[flattened1]
                    } else {
                        // The characters are in different rows, so each takes its own row and the
                        // other's column; with width 10, cells (1,2) and (3,5) become indices 15
                        // and 32.
                        val decodedRow = config.firstRow * baseChar.code + config.secondColumn
                        val decodedCol = config.secondRow * baseChar.code + config.firstColumn
                        decrypted[config.index] = lookup!![decodedRow]
                        decrypted[config.index + 1] = lookup[decodedCol]
                    }
                    config.index += 2
                }
            }
        }

        // The final XOR covers every character, including the unpaired trailing one.
        var j = 0
        while (j < index) {
            val char = decrypted[j].code
            decrypted[j] = (char xor 13722).toChar()
            j++
        }

        result[0] = String(decrypted)
    }

    /**
     * Resolves the target method only on a cache miss, then invokes it statically with n and casts
     * the result to Char.
     */
    private fun decodeChar(n: Int, classId: Int, classKey: Char, classLength: Int): Char { // static method accessor
        try {
            var m = CommonConfigBuilder.methodCache.get(136519697)
            if (m == null) {
                val c = CommonConfigBuilder.resolveClass(classId, classKey, classLength) as Class<*>
                // keySeed 0x65 masked with 3 gives 1, so b1 is 1, b2 is -1 and the mode passed is
                // 0.
                val b1 = (keySeed and 3).toByte()
                val b2 = (-b1).toByte()
                m = c.getMethod(decodeString(b1.toInt(), b2.toInt(), (b2 + 1).toByte()), Int::class.java)
                CommonConfigBuilder.methodCache.put(136519697, m)
            }
            return (m as Method).invoke(null, n) as Char
        } catch (e: Throwable) {
            // Reflective failures arrive wrapped, so the underlying cause is rethrown when there
            // is one, and callers see the target's own exception.
            throw e.cause ?: e
        }
    }

    /**
     * Uses the same cache-then-invoke pattern as decodeChar, for a 13-parameter static method that
     * receives the state object and the grid width code in alternating positions.
     */
    private fun getIndex2(c: PairCipherState, ch: Char): Int {
        try {
            var m = CommonConfigBuilder.methodCache.get(-249127856)
            if (m == null) {
                val cls = CommonConfigBuilder.resolveClass(
                    TextUtils.getTrimmedLength("") + 50,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    MotionEvent.axisFromString("") + 3218,
                ) as Class<*>
                // Here b1 is 0 and b2 is -1, so the mode is again 0.
                val b1 = 0.toByte()
                val b2 = (b1 - 1).toByte()
                val obj = Any::class.java
                val int = Int::class.java
                m = cls.getMethod(
                    decodeString(b1.toInt(), b2.toInt(), (b2 + 1).toByte()),
                    obj, obj, int, obj, obj, int, obj, obj, int, obj, obj, int, obj,
                )
                CommonConfigBuilder.methodCache.put(-249127856, m)
            }
            val code = ch.code
            return (m as Method).invoke(null, c, c, code, c, c, code, c, c, code, c, c, code, c) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Uses the same cache-then-invoke pattern for an 11-parameter static method, whose class is
     * resolved from values read at run time.
     */
    private fun getIndex3(c: PairCipherState, ch: Char): Int {
        try {
            var m = CommonConfigBuilder.methodCache.get(348145677)
            if (m == null) {
                val classId = MotionEvent.axisFromString("") + 75
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val cls = CommonConfigBuilder.resolveClass(
                    classId,
                    (elapsedCpuTime.sign - 1).toChar(),
                    145 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                ) as Class<*>
                val obj = Any::class.java
                val int = Int::class.java
                m = cls.getMethod("", obj, obj, int, int, obj, obj, int, int, obj, int, obj)
                CommonConfigBuilder.methodCache.put(348145677, m)
            }
            val code = ch.code
            return (m as Method).invoke(null, c, c, code, code, c, c, code, code, c, code, c) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Builds outLen bytes: the first byte is the starting key, and each later byte adds
     * keyBytes[index] to the running key. outLen = 1 - mode * 3, so mode 0 gives one byte and mode
     * -1 gives four.
     */
    private fun decodeString(idx: Int, kLen: Int, mode: Byte): String {
        var curKey = idx * 2 + 0x66
        val outLen = 1 - mode * 3
        var index = kLen + 4

        val src = keyBytes
        val out = ByteArray(outLen)
        var p = 0

        if (src == null) {
            // Without key bytes, the starting key becomes index + outLen.
            curKey = index + outLen
        }

        while (true) {
            val next = p + 1
            out[p] = curKey.toByte()
            // index is advanced before the read, so the first offset read is keyBytes[kLen + 5].
            index++
            if (next == outLen) break
            // The running key is an Int; only its low byte is kept when it is stored into out.
            curKey = src!![index] + curKey
            p = next
        }
        // Each byte becomes one char with a zero high byte.
        return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
    }
}
