/*
 * Logs a Throwable at error level through Timber, with a message decoded at call time from a
 * packed character table. invoke passes the throwable to report, which picks a key, start and
 * length, runs decrypt and hands the result to Timber. decrypt turns each table character into a
 * long and mixes it with its position, the seed and the key, then narrows the results to
 * characters. Each step calls a static method found by reflection, whose class comes from
 * CommonConfigBuilder.loadClass and whose name comes from decodeName. Resolved methods are cached
 * in CommonConfigBuilder.methodCache, and initCipher and initKeys must fill the shared state
 * before any decoding.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object `StartVideoConference1` : (Throwable) -> Unit, Lambda<Unit>(1) {
    /**
     * Bytes that decodeName adds to its running value, one for each output byte after the first;
     * set by initCipher.
     */
    private var `cipherBytes`: ByteArray? = null
    private var `cipherSeed` = 0
    /**
     * Encoded characters that decrypt reads from index start onward; start plus length must stay
     * within its size.
     */
    private lateinit var `table`: CharArray
    /**
     * Passed unchanged to the mixing method for every character, so changing it changes every
     * decoded message.
     */
    private var `seed` = 0L

    /**
     * Running counters kept in 0..127 because each sum is taken modulo 128; decrypt takes the
     * parity that selects a loadClass branch from counter.
     */
    private var `counter` = 0
    private var `counterAlt` = 0
    private var `index` = 0
    private var `step` = 0

    init {
        initCipher()
        counter = 0
        counterAlt = 1
        index = 0
        step = 1
        initKeys()
        val i = step + 85
        index = i % 128
        if (i % 2 != 0) {
            val crash = 16 / 0
        }
    }

    // Decodes `length` characters of the table, starting at `start`, into outRef[0]
    private fun decrypt(key: Char, start: Int, length: Int, `outRef`: Array<Any?>) {
        // Holds the loop index and is handed to a reflected method that advances it, so position
        // is read back after each call instead of being incremented here.
        val cursor = DecryptCursor()
        val `buffer` = LongArray(length)
        cursor.position = 0
        while (cursor.position < length) {
            val i = counter + 115
            counterAlt = i % 128
            val even = i % 2 == 0
            val slot = cursor.position
            val encoded = table[start + cursor.position]
            val loaded = try {
                // Each method is looked up once per cache key and then reused, so later characters
                // and later calls skip both the class load and the name decoding.
                var method = CommonConfigBuilder.methodCache[276083759]
                if (method == null) {
                    val cls = (if (even) {
                        CommonConfigBuilder.loadClass(
                            ExpandableListView.getPackedPositionType(0L) + 48,
                            (Process.myTid() shr 22).toChar(),
                            2532 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        )
                    } else {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        CommonConfigBuilder.loadClass(
                            49 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            TextUtils.indexOf("", '0') + 2533
                        )
                    }) as Class<*>
                    val b: Byte = 0
                    method = cls.getMethod(decodeName(b.toInt(), b.toInt(), b + 3), Int::class.java)
                    CommonConfigBuilder.methodCache[276083759] = method
                }
                (method as Method).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown to give callers the original error; an exception with no cause is
                // rethrown as is.
                throw e.cause ?: e
            }
            val position = cursor.position.toLong()
            val keySeed = seed
            // Combines the loaded value with the character position, the seed and the key code, so
            // the same table character decodes differently at different positions.
            val mixed = try {
                var method = CommonConfigBuilder.methodCache[-408333954]
                if (method == null) {
                    val cls = (if (even) {
                        val blueOffset = Color.blue(0) + 50
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        CommonConfigBuilder.loadClass(
                            blueOffset,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                            3216 - KeyEvent.getModifierMetaStateMask().toByte()
                        )
                    } else {
                        CommonConfigBuilder.loadClass(
                            50 - Color.blue(0),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 3217
                        )
                    }) as Class<*>
                    val b: Byte = 0
                    method = cls.getMethod(
                        decodeName(b.toInt(), b.toInt(), b + 1),
                        Long::class.java, Long::class.java, Long::class.java, Int::class.java
                    )
                    CommonConfigBuilder.methodCache[-408333954] = method
                }
                (method as Method).invoke(null, loaded, position, keySeed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Stored at the slot captured before the cursor moves, so the advance that follows
            // cannot shift where the value lands.
            `buffer`[slot] = mixed
            // Advances the cursor
            try {
                var method = CommonConfigBuilder.methodCache[-889968282]
                if (method == null) {
                    val cls = (if (even) {
                        val first = TextUtils.getOffsetAfter("", 0) + 39
                        val minVolume = AudioTrack.getMinVolume()
                        CommonConfigBuilder.loadClass(
                            first,
                            (17520 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            1993 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        )
                    } else {
                        val first = 39 - Drawable.resolveOpacity(0, 0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        CommonConfigBuilder.loadClass(
                            first,
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17519).toChar(),
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1992
                        )
                    }) as Class<*>
                    val b: Byte = 0
                    method = cls.getMethod(decodeName(b.toInt(), b.toInt(), b.toInt()), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-889968282] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Narrow the buffered values to characters
        val `charArray` = CharArray(length)
        // Reset so that the second pass walks the same positions from zero, advanced again by the
        // same cached method.
        cursor.position = 0
        val j = counter + 55
        counterAlt = j % 128
        while (cursor.position < length) {
            // Long to Int to Char keeps only the low 16 bits, so a mixed value of 65601 becomes
            // character code 65.
            `charArray`[cursor.position] = `buffer`[cursor.position].toInt().toChar()
            try {
                var method = CommonConfigBuilder.methodCache[-889968282]
                if (method == null) {
                    val cls = CommonConfigBuilder.loadClass(
                        39 - (Process.myPid() shr 22),
                        (17568 - AndroidCharacter.getMirror('0').code).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 1993
                    ) as Class<*>
                    val b: Byte = 0
                    method = cls.getMethod(decodeName(b.toInt(), b.toInt(), b.toInt()), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-889968282] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        `outRef`[0] = String(`charArray`)
    }

    /**
     * Called when the lambda runs with a throwable; the modulo-128 updates around report only move
     * the counter state.
     */
    override fun invoke(`p1`: Throwable) {
        val i = index + 13
        step = i % 128
        report(`p1`)
        val j = step + 5
        index = j % 128
        if (j % 2 != 0) {
            val crash = 42 / 0
        }
    }

    private fun report(`exception`: Throwable) {
        val i = step + 69
        index = i % 128
        val key = (60612 - TextUtils.getOffsetAfter("", 0)).toChar()
        val start = ViewConfiguration.getWindowTouchSlop() shr 8
        val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 38
        val outRef = arrayOfNulls<Any>(1)
        decrypt(key, start, length, outRef)
        // The decoded text is interned so that repeated reports share one String instance, and it
        // is then logged with the throwable at error level.
        Timber.Forest.`e`(`exception`, (outRef[0] as String).intern())
        val j = index + 41
        step = j % 128
        if (j % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds a string byte by byte: the first byte is 100 minus tp, and each later byte adds the
     * next cipherBytes entry to the running value. The output holds 1 minus twice len bytes, so
     * with len 0 it has one byte and returns on the first pass without reading cipherBytes.
     */
    private fun decodeName(`off`: Int, `len`: Int, `tp`: Int): String {
        val c = cipherBytes
        val doubled = `len` * 2
        var value = 100 - `tp`
        var position = 3 - `off` * 3
        val `output` = ByteArray(1 - doubled)
        val last = 0 - doubled
        var i = -1
        if (c == null) {
            value = last + value
        }
        while (true) {
            i++
            `output`[i] = value.toByte()
            if (i == last) {
                // ISO-8859-1 maps each byte to exactly one character, so the name has as many
                // characters as output has bytes.
                return String(`output`, Charsets.`ISO_8859_1`)
            }
            position++
            value += c!![position]
        }
    }

    private fun initCipher() {
        cipherBytes = ByteArray(0)
        `cipherSeed` = 0x7F
    }

    /**
     * Called once from init; it replaces both table and seed outright.
     */
    private fun initKeys() {
        `table` = CharArray(0)
        `seed` = 806864517224056393L
    }
}
