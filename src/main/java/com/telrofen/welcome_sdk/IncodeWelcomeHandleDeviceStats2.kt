/*
 * Logs an error message through Timber when invoked as a Throwable handler. The message comes from
 * decodeString, not from the Throwable passed in. decodeString takes a slice of charTable and can
 * pass each char through static methods found by reflection. Their classes come from
 * CommonConfigBuilder.resolveClass, their names are built by decodeText from stringTable, and they
 * are cached in CommonConfigBuilder.methodCache. The slice is then rotated, reversed and shifted.
 * The init block must fill both tables before any decode, and the four int fields are counters
 * kept modulo 128 and shared by every call.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object IncodeWelcomeHandleDeviceStats2 : Lambda<Unit>(1), (Throwable) -> Unit {
    /**
     * Bytes read forward by decodeText. It is filled only by initTables, so any decodeText call
     * before init would find it null.
     */
    private var stringTable: ByteArray? = null
    private var tableSeed: Int = 0
    /**
     * Source chars for decodeString. When it is non-null, every entry is mapped before the slice
     * is taken. When it is null, that pass is skipped.
     */
    private var charTable: CharArray? = null
    /**
     * nextIndex and cursor are updated together by decodeString. Each new value is an old one plus
     * a constant, modulo 128, so both stay in 0..127.
     */
    private var nextIndex: Int = 0
    private var cursor: Int = 0
    /**
     * stateA and stateB feed the parity checks in init, invoke and logDecoded.
     */
    private var stateA: Int = 0
    private var stateB: Int = 0

    /**
     * The order matters here: both tables must be set before anything calls decodeText or
     * decodeString.
     */
    init {
        // Initialize tables
        initTables()
        nextIndex = 0
        cursor = 1
        stateA = 0
        stateB = 1
        // Initialize char table
        initCharTable()

        val step = stateB + 95
        stateA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The error argument is ignored; every call goes on to logDecoded.
     */
    override fun invoke(error: Throwable) {
        val step = stateB + 87
        stateA = step % 128
        val parity = step % 2
        logDecoded()
        if (parity != 0) {
            73 / 0
        }
    }

    /**
     * Both branches decode into a one-slot output array and log its interned text. They differ
     * only in the reverse flag passed to decodeString, and in whether one null vararg is also
     * passed to Timber.e.
     */
    private fun logDecoded() {
        val step = stateB + 63
        stateA = step % 128
        if (step % 2 != 0) {
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decodeString("", params, false, out)
            Timber.e((out[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decodeString("", params, true, out)
            Timber.e((out[0] as String).intern())
        }
    }

    // Builds a reflective method name from the byte table
    private fun decodeText(offsetKey: Int, halfLength: Short, base: Int): String {
        val bs: ByteArray? = stringTable
        // The output holds length + 1 bytes, because the loop writes a byte before checking
        // whether index has reached length.
        val length: Int = halfLength * 2
        var position: Int = 4 - offsetKey * 4
        var value = 111 - base
        val decoded = ByteArray(length + 1)
        var index: Int
        // With no table, value and position are derived from position and length instead. The loop
        // only returns without reading bs when length is 0.
        if (bs == null) {
            var nextPosition = position
            nextPosition++
            index = 0
            value = -position + length
            position = nextPosition
        } else {
            index = 0
        }
        // Each step stores the running value, then subtracts the next table byte from it. Each
        // output byte therefore depends on every byte read before it.
        while (true) {
            decoded[index] = value.toByte()
            val following = index + 1
            if (index == length) {
                // ISO_8859_1 turns each byte into exactly one char, so the result has length + 1
                // chars.
                return String(decoded, Charsets.ISO_8859_1)
            }
            val b = bs!![position]
            position++
            index = following
            value = -b + value
        }
    }

    private fun initTables() {
        stringTable = byteArrayOf()
        tableSeed = 101
    }

    private fun initCharTable() {
        charTable = charArrayOf()
    }

    // Decodes the string described by params (start, length, shift, rotation) into out[0]
    private fun decodeString(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        // Each input byte acts as a per-position flag for the mixing pass: the value 1 picks one
        // reflected method, and any other value picks the other. A null input skips that pass.
        val bytes: ByteArray? = input?.let { (it as java.lang.String).getBytes("") }
        val holder = IndexHolder()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = charTable

        // Maps the whole table into a new array first, so the slice below is taken from mapped
        // chars. charTable itself is never changed.
        if (table != null) {
            val size = table.size
            val decodedTable = CharArray(size)
            var i = 0
            while (i < size) {
                val step = nextIndex + 79
                cursor = step % 128
                if (step % 2 == 0) {
                    val source = table[i]
                    val decoded: Char = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val classType = CommonConfigBuilder.resolveClass(
                                ExpandableListView.getPackedPositionChild(0L) + 80,
                                ((KeyEvent.getMaxKeyCode() shr 16) + 11005).toChar(),
                                ExpandableListView.getPackedPositionChild(0L) + 1580
                            ) as Class<*>
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = classType.getMethod(
                                decodeText(zero.toInt(), zeroCopy.toShort(), zeroCopy.toInt()),
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // A reflective invoke wraps the target's exception, so its cause is
                        // rethrown to let the callee's own exception reach the caller.
                        throw e.cause ?: e
                    }
                    decodedTable[i] = decoded
                    continue
                }
                // Resolves the static one-int method once and caches it under the same key as the
                // branch above. Every later char reuses it, with the char code as its argument.
                val source = table[i]
                val decoded: Char = try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val classType = CommonConfigBuilder.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 78,
                            (11005 - Color.argb(0, 0, 0, 0)).toChar(),
                            1579 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        method = classType.getMethod(
                            decodeText(zero.toInt(), zeroCopy.toShort(), zeroCopy.toInt()),
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedTable[i] = decoded
                i++
            }
            // From here on, table points to the mapped copy, so the slice and all later steps work
            // on mapped chars.
            table = decodedTable
        }

        var data = CharArray(length)
        // Needs start + length to fit within the table. Otherwise arraycopy throws, and it also
        // throws if table is still null.
        System.arraycopy(table, start, data, 0, length)

        if (bytes != null) {
            val mixed = CharArray(length)
            holder.index = 0
            var previous = '\u0000'
            // Chains the chars: each mapped char is computed from the current char and the
            // previous output char. An output char therefore depends on every one before it.
            // previous starts as char 0.
            while (holder.index < length) {
                val step = nextIndex + 113
                cursor = step % 128
                if (bytes[holder.index].toInt() == 1) {
                    val innerStep = cursor + 43
                    nextIndex = innerStep % 128
                    val target = holder.index
                    val current = data[holder.index]
                    mixed[target] = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-1513621233)
                        if (method == null) {
                            method = (CommonConfigBuilder.resolveClass(
                                Color.blue(0) + 74,
                                (ExpandableListView.getPackedPositionType(0L) + 30965).toChar(),
                                Color.green(0) + 371
                            ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                            CommonConfigBuilder.methodCache.put(-1513621233, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val target = holder.index
                    val current = data[holder.index]
                    mixed[target] = try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(-152933715)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val first = 39 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val second = (17520 - Color.argb(0, 0, 0, 0)).toChar()
                            val complexToFloat1 = TypedValue.complexToFloat(0)
                            val classType = CommonConfigBuilder.resolveClass(
                                first,
                                second,
                                1993 - (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = classType.getMethod(
                                decodeText(zero.toInt(), zero.toShort(), stringTable!!.size.toByte().toInt()),
                                Int::class.java,
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-152933715, method)
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // previous must take the new output char before the next step, or the chain would
                // use stale input.
                previous = mixed[holder.index]
                // Nothing else in this loop advances holder.index. The loop ends only because this
                // reflected call, given the holder twice, moves the index forward.
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(656832001)
                    if (method == null) {
                        val classType = CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", '0', 0, 0) + 44,
                            (48504 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                            2072 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        method = classType.getMethod(
                            decodeText(zero.toInt(), zeroCopy.toShort(), (zeroCopy + 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(656832001, method)
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            data = mixed
        }

        // Rotates left by rotation places, which needs rotation <= length. For example, length 5
        // and rotation 2 give tail 3: "ab" moves to positions 3..4 and "cde" moves to 0..2, so
        // "abcde" becomes "cdeab".
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(data, 0, copy, 0, length)
            val tail = length - rotation
            System.arraycopy(copy, 0, data, tail, rotation)
            System.arraycopy(copy, rotation, data, 0, tail)
            val step = cursor + 1
            nextIndex = step % 128
        }

        if (reverse) {
            val reversed = CharArray(length)
            var next = 0
            while (true) {
                holder.index = next
                if (holder.index >= length) {
                    break
                }
                val step = cursor + 49
                nextIndex = step % 128
                if (step % 2 != 0) {
                    reversed[holder.index] = data[holder.index + length]
                    next = holder.index % 0
                    continue
                }
                // Fills each position from the mirrored index. For example, length 3 turns "abc"
                // into "cba".
                reversed[holder.index] = data[length - holder.index - 1]
                next = holder.index + 1
            }
            data = reversed
        }

        // Subtracts params[2], which is the same value as shift, from every char code. For
        // example, with shift 3 'd' (100) becomes 'a' (97).
        if (shift > 0) {
            holder.index = 0
            val step = cursor + 103
            nextIndex = step % 128
            while (holder.index < length) {
                data[holder.index] = (data[holder.index].code - params[2]).toChar()
                holder.index++
            }
        }

        // The result goes out through the caller's array, not a return value.
        out[0] = String(data)
    }
}
