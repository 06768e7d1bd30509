/*
 * Reports locale details for the app: the resource locale's language tag and language, plus a
 * country code taken from the SIM with a fallback to the resource configuration. getCountryCode
 * gets the system service name it needs from decode, which writes its result into output[0].
 * decode maps a character table through methods that it looks up by reflection and caches in
 * CommonConfigBuilder.methodCache. It then slices, rotates, reverses and shifts the result. The
 * object keeps shared counters that these methods overwrite as they run, and init fills keyBytes
 * and encodedChars on first access.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import java.lang.reflect.Method
import java.util.Locale

/**
 * As a singleton, the key bytes, character table and counters below are shared by every caller and
 * set once by the init block on first access.
 */
object LocaleUtils {

    /**
     * Bytes that buildKeyString adds up, starting at index offset + 5 of this array.
     */
    private var keyBytes: ByteArray? = null
    private var seedValue: Int = 0
    /**
     * Table that decode maps character by character before copying out params[1] characters
     * starting at params[0].
     */
    private var encodedChars: CharArray? = null

    /**
     * Counters rewritten as side effects of decode; each update takes % 128, so they stay in
     * 0..127.
     */
    private var stateA: Int = 0
    private var stateB: Int = 0

    /**
     * Counters rewritten by init and getCountryCode, also kept in 0..127 by % 128.
     */
    private var counterA: Int = 0
    private var counterB: Int = 0

    /**
     * Runs once on first access: fills keyBytes and encodedChars, then resets all four counters.
     */
    init {
        initKeyBytes()
        stateA = 0
        stateB = 1
        counterA = 0
        counterB = 1
        initEncodedChars()
        // With counterA reset to 0, step is 81, so counterB becomes 81; 81 is odd, so the
        // exception is not thrown.
        val step = counterA + 81
        counterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /** The BCP 47 tag of the locale the app's resources use, such as "es-MX". */
    @JvmStatic
    fun getLanguageTag(context: Context): String {
        val config = context.resources.configuration
        // On API 24 and later, locales[0] is the primary locale; older versions only expose the
        // single deprecated locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else @Suppress("DEPRECATION") config.locale
        return locale.toLanguageTag()
    }

    /** The language of the locale the app's resources use, such as "es". */
    @JvmStatic
    fun getLanguage(context: Context): String = Locale.forLanguageTag(getLanguageTag(context)).language

    @JvmStatic
    fun getCountryCode(context: Context): String {
        // Returns the SIM country ISO code in upper case when it is non-empty, and otherwise the
        // country of a locale from the resource configuration.
        counterB = (counterA + 9) % 128
        val args = arrayOfNulls<Any>(1)
        decode("", intArrayOf(), false, args)
        // The service name comes from decode's output slot, and intern() returns its canonical
        // copy. The cast assumes the named service is a TelephonyManager.
        val telephonyManager = context.getSystemService((args[0] as String).intern()) as TelephonyManager
        // Upper-casing uses the device's default locale, not the app's resource locale.
        val simCountry = telephonyManager.simCountryIso.uppercase(Locale.getDefault())

        // An empty SIM value falls through to the configuration lookup below.
        if (simCountry.isNotEmpty()) {
            counterB = (counterA + 49) % 128
            return simCountry
        }

        counterB = (counterA + 113) % 128
        val config = context.resources.configuration
        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The parity of counterB + 17 picks the locale: odd reads locales[1] and even reads
            // locales[0]. For example, counterB 0 gives step 17, which is odd, so locales[1] is
            // read.
            val step = counterB + 17
            counterA = step % 128
            (if (step % 2 != 0) config.locales[1] else config.locales[0]).country
        } else {
            // Before API 24, the single deprecated locale supplies the country.
            @Suppress("DEPRECATION")
            config.locale.country
        }
        counterA = (counterB + 57) % 128
        return country
    }

    /**
     * Decodes a slice of [encodedChars] described by [params] and stores the result in output[0].
     */
    private fun decode(input: String?, params: IntArray, reverse: Boolean, output: Array<Any?>) {
        // Each byte of input picks, per position, which of two reflected methods maps that
        // character (1 selects the first). A null input skips that whole stage.
        val flags = input?.toByteArray(Charsets.ISO_8859_1)
        val holder = IndexHolder()
        // params holds offset, length, shift and rotation in that order. params[4] is used only as
        // a modulus in the shift loop's even branch.
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var chars = encodedChars
        // When a table exists, every character first goes through a reflected single-int method,
        // and the mapped copy replaces chars for the slice below.
        if (chars != null) {
            stateA = (stateB + 123) % 128
            val mapped = CharArray(chars.size)
            for (index in chars.indices) {
                val args = arrayOf<Any?>(chars[index].code)
                val value = try {
                    // Each method is looked up once and stored under a fixed key in
                    // CommonConfigBuilder.methodCache, so later iterations reuse the same Method.
                    var method = CommonConfigBuilder.methodCache[-988135443]
                    if (method == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val cls = CommonConfigBuilder.loadClass(
                            (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 78,
                            (11005 - TextUtils.getTrimmedLength("")).toChar(),
                            1579 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        val first = (-1).toByte()
                        method = cls.getMethod(
                            buildKeyString(first.toInt(), (first + 1).toByte(), keyBytes!!.size.toByte()),
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache[-988135443] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the target in InvocationTargetException, so
                    // rethrowing the cause surfaces the original exception to the caller.
                    throw e.cause ?: e
                }
                mapped[index] = value
            }
            stateA = (stateB + 75) % 128
            chars = mapped
        }
        var result = CharArray(length)
        // arraycopy throws if offset + length exceeds the table size, so params must describe a
        // slice that lies inside it.
        System.arraycopy(chars, offset, result, 0, length)
        if (flags != null) {
            val decoded = CharArray(length)
            holder.index = 0
            // previous holds the last decoded character and is passed with the current one to each
            // mapping call, so every output depends on the one before it. It starts as NUL.
            var previous = '\u0000'
            while (holder.index < length) {
                stateA = (stateB + 15) % 128
                if (flags[holder.index].toInt() == 1) {
                    val position = holder.index
                    val current = result[holder.index]
                    val value = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = previous.code
                        args[0] = current.code
                        var method = CommonConfigBuilder.methodCache[-1513621233]
                        if (method == null) {
                            method = (CommonConfigBuilder.loadClass(
                                74 - KeyEvent.normalizeMetaState(0),
                                (View.getDefaultSize(0, 0) + 30965).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 371
                            ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                            CommonConfigBuilder.methodCache[-1513621233] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                } else {
                    val position = holder.index
                    val current = result[holder.index]
                    val value = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = previous.code
                        args[0] = current.code
                        var method = CommonConfigBuilder.methodCache[-152933715]
                        if (method == null) {
                            val base = Color.rgb(0, 0, 0) + 16777255
                            val friction = ViewConfiguration.getScrollFriction()
                            val cls = CommonConfigBuilder.loadClass(
                                base,
                                (17521 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                                1993 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>
                            val first = (-1).toByte()
                            val second = (first + 1).toByte()
                            method = cls.getMethod(
                                buildKeyString(first.toInt(), second, second),
                                Int::class.java,
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache[-152933715] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                }
                previous = decoded[holder.index]
                try {
                    val args = arrayOfNulls<Any>(2)
                    // Both arguments are the same IndexHolder, so the call works on the shared
                    // index that ends the loop.
                    args[1] = holder
                    args[0] = holder
                    var method = CommonConfigBuilder.methodCache[656832001]
                    if (method == null) {
                        val cls = CommonConfigBuilder.loadClass(
                            43 - View.MeasureSpec.getSize(0),
                            (ExpandableListView.getPackedPositionType(0L) + 48504).toChar(),
                            2072 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val first = (-1).toByte()
                        val second = (first + 1).toByte()
                        method = cls.getMethod(
                            buildKeyString(first.toInt(), second, (second + 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[656832001] = method
                    }
                    // Advances holder.index
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result = decoded
        }
        // Rotates left by rotation places. For example, "abcde" with rotation 2 gives split 3:
        // "ab" lands at positions 3–4 and "cde" at 0–2, giving "cdeab".
        if (rotation > 0) {
            stateB = (stateA + 13) % 128
            val copy = CharArray(length)
            result.copyInto(copy, 0, 0, length)
            val split = length - rotation
            copy.copyInto(result, split, 0, rotation)
            copy.copyInto(result, 0, rotation, length)
        }
        // Reverses the whole slice, so "abc" becomes "cba". This runs after rotation, so the order
        // of the two steps changes the result.
        if (reverse) {
            stateB = (stateA + 53) % 128
            val reversed = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                reversed[holder.index] = result[length - holder.index - 1]
                holder.index = holder.index + 1
            }
            result = reversed
        }
        if (shift > 0) {
            stateB = (stateA + 105) % 128
            holder.index = 0
            while (holder.index < length) {
                // stateA does not change inside this loop, so every character takes the same
                // branch. For example, stateA 0 gives 61, which is odd, so each character drops by
                // params[2]: 'd' with shift 3 becomes 'a'.
                val step = stateA + 61
                stateB = step % 128
                if (step % 2 == 0) {
                    result[holder.index] = (result[holder.index].code % params[4]).toChar()
                    holder.index = holder.index shl 1
                    continue
                }
                result[holder.index] = (result[holder.index].code - params[2]).toChar()
                holder.index = holder.index + 1
            }
        }
        // The caller reads output[0] and casts it to String.
        output[0] = String(result)
    }

    /**
     * Builds a method name from [keyBytes], starting at [offset] + 4.
     */
    private fun buildKeyString(offset: Int, length: Byte, base: Byte): String {
        // Each output byte is a running sum: the first is base + 107, and each later one adds the
        // next byte of keyBytes.
        var value = base + 107
        var index = offset + 4
        val source = keyBytes
        // The name has length * 4 + 1 bytes. With length 0, as every call in decode passes, only
        // base + 107 is written and keyBytes is never read.
        val last = length * 4
        val arr = ByteArray(last + 1)
        var position = 0
        // Only when keyBytes is null does the first value also include index.
        if (source == null) {
            value += index
        }
        while (true) {
            arr[position] = value.toByte()
            index++
            if (position == last) {
                // ISO-8859-1 maps each byte to one char, so the name has exactly last + 1
                // characters.
                return String(arr, Charsets.ISO_8859_1)
            }
            position++
            value += source!![index]
        }
    }

    /**
     * Sets the table that decode slices; init calls it after resetting the counters.
     */
    private fun initEncodedChars() {
        encodedChars = CharArray(0)
    }

    /**
     * Sets the bytes that buildKeyString sums, and seedValue; init calls it first.
     */
    private fun initKeyBytes() {
        keyBytes = ByteArray(0)
        seedValue = 105
    }
}
