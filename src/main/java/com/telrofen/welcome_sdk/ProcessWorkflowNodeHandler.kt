/*
 * Logs each Throwable it receives through Timber, with a message assembled at runtime. invoke
 * calls logFailure, which runs decryptChars to fill a one-element out array and passes that text
 * to Timber.e. decryptChars makes two passes over a LongArray. The first pass turns each source
 * character into a long through two reflectively loaded helpers; the second narrows the longs to
 * characters. In both passes a third helper, called with the shared decode state, advances the
 * position. Loaded Methods are cached in CommonConfigBuilder.methodCache, decodeName supplies
 * their names, and every call updates the object-level counters.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method

import timber.log.Timber

internal object ProcessWorkflowNodeHandler : (Throwable) -> Unit {
    /**
     * initTables assigns a non-null array here. decodeName reads it only when building names
     * longer than one character.
     */
    private var decodeTable: ByteArray? = null
    private var seedValue : Int = 0
    /**
     * Source characters for decryptChars, indexed from finalSeed and the current position. initKey
     * sets it.
     */
    private var chars: CharArray = charArrayOf()
    private var key: Long = 0L

    // Counters driving the opaque predicates in this object.
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var index: Int = 0
    private var phase: Int = 1

    /**
     * With phase = 1, check is 10, so index becomes 10 and the even value skips the throw.
     * initTables and initKey have already run, so chars and key are set before any decoding.
     */
    init {
        initTables()
        stateA = 0
        stateB = 1
        index = 0
        phase = 1
        initKey()
        val check = phase + 9
        index = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * phase starts at 1 and gains 8 modulo 128 on each invoke through logFailure, so it stays odd.
     * That makes i = phase + 113 even, so parity is always 0. parity is taken before logFailure
     * runs because that call rewrites phase and index. Exceptions from decoding reach the caller.
     */
    override fun invoke(
        p1: Throwable
    ) {
        val i = phase + 113
        index = i % 128
        val parity = i % 2
        logFailure(
            p1
        )
        if (parity != 0) {
            45 / 0
        }
    }

    private fun logFailure(
        e: Throwable
    ) {
        // invoke has just set index to phase + 113, so phase becomes the old phase plus 8 modulo
        // 128. For example, 1 becomes 9.
        val i = index + 23
        phase = i % 128
        val out = arrayOfNulls<Any>(1)
        // decryptChars receives these values as prefix, finalSeed and output length, and writes
        // its text into out[0].
        decryptChars(
            (7931 - Color.green(0)).toChar(),
            ViewConfiguration.getPressedStateDuration() shr 16,
            49 - TextUtils.getOffsetAfter("", 0),
            out,
        )
        Timber.e(
            e,
            (out[0] as String).intern()
        )
        // phase is odd here, so i4 = phase + 33 is even and the throw is skipped. For example,
        // phase 9 gives i4 = 42 and index 42.
        val i4 = phase + 33
        index = i4 % 128
        if (i4 % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Rebuilds a reflective method name from the byte table.
    private fun decodeName(
        p1: Int,
        p2: Int,
        p3: Short
    ): String {
        // Builds a name of p3 * 2 + 1 bytes. The first byte is 100 - p1, plus the length when no
        // table exists. Each later byte adds the next table entry to the running value, starting
        // at index 4 - p2 * 3.
        val keyXorIndex =
            decodeTable
        var arrayIndex: Int =
            100 -
                    p1
        var offset: Int =
            3 -
                    p2 *
                    3
        val keyDest =
            p3 *
                    2 +
                    1
        val keyXorResult =
            ByteArray(
                keyDest
            )
        var keyIndex =
            0
        if (keyXorIndex ==
            null
        ) {
            arrayIndex += keyDest
        }
        while (true) {
            val next = keyIndex + 1
            keyXorResult[keyIndex] =
                arrayIndex.toByte()
            // The check uses next, so the method returns right after writing the last byte. Every
            // call in this object passes p3 = 0, so it returns after one byte and never indexes
            // decodeTable.
            if (next ==
                keyDest
            ) {
                // Masking with 0xFF keeps each byte in the range 0 to 255 when it is widened to a
                // character.
                return String(
                    CharArray(keyXorResult.size) { (keyXorResult[it].toInt() and 0xFF).toChar() }
                )
            }
            offset += 1
            arrayIndex +=
                keyXorIndex!![
                    offset
                ]
            keyIndex = next
        }
    }

    private fun initTables() {
        decodeTable = byteArrayOf()
        seedValue =
            144
    }

    private fun initKey() {
        chars = charArrayOf()
        key =
            1577882805014906353L
    }

    // Decodes an obfuscated string into out[0] through reflectively loaded helpers.
    @Throws(Throwable::class)
    private fun decryptChars(
        prefix: Char,
        finalSeed: Int,
        outerSeedRaw: Int,
        out: Array<Any?>
    ) {
        // state.position is the cursor shared by both passes. sink holds one long per output
        // character, so outerSeedRaw sets both the buffer size and the string length.
        val state = LongDecodeState()
        val sink = LongArray(outerSeedRaw)
        state.position = 0
        while (state.position < outerSeedRaw) {
            // stateB is not changed in this loop, and each call with a positive length adds 44
            // modulo 128 to it, so it stays odd. step is therefore even on every iteration and the
            // else branch is the path taken. Both branches use the same three cached helpers.
            val step = stateB + 55
            stateA = step % 128
            if (step % 2 != 0) {
                val pos = state.position
                val source = chars[finalSeed % state.position]
                val mixed: Long = try {
                    // The first helper maps the source character's code to a long. It is loaded
                    // once and cached under its id.
                    var method = CommonConfigBuilder.methodCache.get(276083759)
                    if (method == null) {
                        val first = TextUtils.lastIndexOf("", '0', 0) + 49
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (CommonConfigBuilder.loadClass(
                            first,
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            2532 - (android.os.Process.myPid() shr 22),
                        ) as Class<*>).getMethod(decodeName(3, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, method)
                    }
                    (method as Method).invoke(null, source.code) as Long
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so callers see the helper's own exception.
                    // Failures without a cause are rethrown unchanged.
                    throw e.cause ?: e
                }
                val l = state.position.toLong()
                val keyValue = key
                // The second helper combines the first result with the position, key and prefix
                // code into the long stored for this position.
                val result: Long = try {
                    val parameters: Array<Any?> = arrayOf<Any?>(mixed, l, keyValue, prefix.code)
                    var method = CommonConfigBuilder.methodCache.get(-408333954)
                    if (method == null) {
                        val first = Gravity.getAbsoluteGravity(0, 0) + 50
                        val second = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (CommonConfigBuilder.loadClass(
                            first,
                            second,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3217,
                        ) as Class<*>).getMethod(
                            decodeName(1, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-408333954, method)
                    }
                    (method as Method).invoke(null, *parameters) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sink[pos] = result
                // The third helper receives the state object twice. position changes only through
                // this call, so the loop ends only if the helper advances it.
                try {
                    var method = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (CommonConfigBuilder.loadClass(
                            first,
                            (17520 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                            1993 - View.resolveSize(0, 0),
                        ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val pos = state.position
                val source = chars[finalSeed + state.position]
                val mixed: Long = try {
                    var method = CommonConfigBuilder.methodCache.get(276083759)
                    if (method == null) {
                        // This branch uses the same cache ids as the odd branch. Whichever branch
                        // runs first fills methodCache, and the other reuses the stored Method.
                        method = (CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 48,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            KeyEvent.normalizeMetaState(0) + 2532,
                        ) as Class<*>).getMethod(decodeName(3, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, method)
                    }
                    (method as Method).invoke(null, source.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val l = state.position.toLong()
                val keyValue = key
                val result: Long = try {
                    val parameters: Array<Any?> = arrayOf<Any?>(mixed, l, keyValue, prefix.code)
                    var method = CommonConfigBuilder.methodCache.get(-408333954)
                    if (method == null) {
                        method = (CommonConfigBuilder.loadClass(
                            Color.alpha(0) + 50,
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            3217 - (ViewConfiguration.getTapTimeout() shr 16),
                        ) as Class<*>).getMethod(
                            decodeName(1, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-408333954, method)
                    }
                    (method as Method).invoke(null, *parameters) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sink[pos] = result
                try {
                    var method = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        method = (CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 39,
                            (TextUtils.lastIndexOf("", '0', 0) + 17521).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1993,
                        ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Second pass: each long is truncated to Int and then to Char, keeping its low 16 bits.
        // For example, 0x10041 becomes 'A'.
        val decoded = CharArray(outerSeedRaw)
        state.position = 0
        while (state.position < outerSeedRaw) {
            // stateB is derived from the stateA left by the first pass. For example, stateA 56
            // gives stateB 45.
            stateB = (stateA + 117) % 128
            decoded[state.position] = sink[state.position].toInt().toChar()
            try {
                // As in the first pass, position advances only through the cached third helper.
                var method = CommonConfigBuilder.methodCache.get(-889968282)
                if (method == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    method = (CommonConfigBuilder.loadClass(
                        39 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        (View.MeasureSpec.getMode(0) + 17520).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1993,
                    ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-889968282, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val text = String(decoded)
        // stateB is odd, so done is even and the throw is skipped. For example, stateB 45 gives
        // done 102.
        val done = stateB + 57
        stateA = done % 128
        if (done % 2 != 0) {
            throw NullPointerException()
        }
        // out[0] is written only after both passes finish, so logFailure sees either the full text
        // or an exception.
        out[0] =
            text
    }
}
