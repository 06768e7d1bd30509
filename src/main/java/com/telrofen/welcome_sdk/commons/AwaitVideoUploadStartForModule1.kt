/*
 * Logs any Throwable it is given through Timber, using a message text that decodeMessage builds at
 * run time. decodeMessage reads chars from decryptChars and passes each char and the running index
 * through three static methods. Those methods are looked up by reflection via
 * CommonConfigBuilder.resolveClass and then kept in CommonConfigBuilder.methodCache under fixed
 * integer keys. Their names come from methodName, which builds them from stringBytes. The init
 * block must run initMethodNameBytes and initKeys before any decoding, and the guardA/guardB
 * counters, rewritten mod 128 on each call, pick between the two logging branches by parity.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder

import java.lang.reflect.Method

import timber.log.Timber

/**
 * A singleton Function1 so it can stand wherever a (Throwable) -> Unit is expected;
 * VideoRecordingStatus passes it as the doOnError handler of the merged upload wait.
 */
internal object AwaitVideoUploadStartForModule1 : Function1<Throwable, Unit> {

    /**
     * Byte source read by methodName; whether it is null changes how methodName picks its first
     * byte and read position.
     */
    private var stringBytes: ByteArray? = null
    private var stringKeyLength: Int = 0

    /**
     * Chars that decodeMessage reads from, at the offset its caller gives plus the running index;
     * assigned in initKeys.
     */
    private var decryptChars: CharArray = CharArray(0)
    /**
     * Long key passed unchanged as the third argument of the second reflective step for every
     * char.
     */
    private var decryptLongs: Long = 0L
    /**
     * decodeState and decodeStep feed each other as the decode loops run, each step adding a
     * constant and keeping the result mod 128.
     */
    private var decodeState: Int = 0
    private var decodeStep: Int = 1
    /**
     * Branch counters shared by every call on this object; each update adds a constant to the
     * other counter and keeps the value mod 128, so both stay in 0..127.
     */
    private var guardA: Int = 0
    private var guardB: Int = 1

    /**
     * Order matters: method-name bytes and keys are assigned before the counters are used, so no
     * decode can read unset fields.
     */
    init {
        initMethodNameBytes()
        decodeState = 0
        decodeStep = 1
        guardA = 0
        guardB = 1
        initKeys()
        // With guardB just set to 1, this leaves guardA at (1 + 27) % 128 = 28.
        val check = guardB + 27
        guardA = check % 128
    }

    /**
     * The parity of guardA + 81 picks the branch; on the first call after init, invoke has set
     * guardA to 94, so check is 175, odd, and the second branch logs while guardB becomes 47.
     */
    private fun logError(e: Throwable) {
        val check = guardA + 81
        guardB = check % 128
        if (check % 2 == 0) {
            // The key, start offset and length for decodeMessage are built from constants adjusted
            // by platform calls made on zero inputs.
            val key = (46664 shl (ViewConfiguration.getKeyRepeatDelay() ushr 117)).toChar()
            val offset = KeyEvent.getDeadChar(1, 0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The nested if turns the packed position into -1, 0 or 1, as a compareTo would, and
            // that sign sets the shift applied to the length.
            val length = 51 shr (if (packedPositionForChild < 1L) -1 else if (packedPositionForChild == 1L) 0 else 1)
            // The throwable goes first so Timber attaches its stack trace to the decoded message;
            // intern returns the pooled instance of that text.
            Timber.e(e, decodeMessage(key, offset, length).intern(), null)
        } else {
            val key = (46664 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
            val offset = KeyEvent.getDeadChar(0, 0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // Here the same -1, 0 or 1 sign is subtracted from 44 instead of used as a shift
            // count.
            val length = 44 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            Timber.e(e, decodeMessage(key, offset, length).intern())
        }
        val check2 = guardA + 23
        guardB = check2 % 128
    }

    /**
     * Entry point used by RxJava's doOnError; the counter updates around logError have no effect
     * on what gets logged, except through the parity test inside logError.
     */
    override fun invoke(e: Throwable) {
        val check = guardB + 93
        guardA = check % 128
        logError(e)
        val check2 = guardB + 63
        guardA = check2 % 128
    }

    /**
     * Decodes an obfuscated message from [decryptChars] through reflectively resolved methods.
     */
    private fun decodeMessage(key: Char, offset: Int, length: Int): String {
        // The holder's index is never incremented in this method; the loop ends only because the
        // third reflective step, which receives the holder, moves index on.
        val state = IndexHolder()
        // One long per output char; the chars are only formed in the second pass, after every long
        // has been produced.
        val decoded = LongArray(length)
        state.index = 0
        while (state.index < length) {
            val check = decodeState + 111
            decodeStep = check % 128
            // The two branches run the same three steps and differ only in how the position in
            // decryptChars is computed from offset and the index.
            if (check % 2 == 0) {
                val position = state.index
                val c = decryptChars[offset / state.index]
                val value: Long = try {
                    val args = arrayOf<Any?>(c.code)
                    // Looks up a cached Method first; only on a miss is the class resolved and
                    // getMethod called, and the result is stored so later chars reuse it.
                    var method = CommonConfigBuilder.methodCache[276083759]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        // resolveClass receives an int, a char and an int, each made from a
                        // constant combined with an Android call on zero or empty input.
                        val type = CommonConfigBuilder.resolveClass((ViewConfiguration.getKeyRepeatDelay() shr 16) + 48,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                            2532 - View.combineMeasuredStates(0, 0)) as Class<*>
                        // The name comes from methodName and the method must take one primitive
                        // int; invoke is called with a null receiver, so it must be static.
                        method = type.getMethod(methodName(3, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[276083759] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException;
                    // rethrowing the cause surfaces the original exception, and a throwable with
                    // no cause is rethrown as is.
                    throw e.cause ?: e
                }
                val index = state.index.toLong()
                val longKey = decryptLongs
                val mixed: Long = try {
                    // Arguments are filled to match the (long, long, long, int) signature looked
                    // up below: first step's value, index, the long key, then the key char's code.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = longKey
                    args[1] = index
                    args[0] = value
                    var method = CommonConfigBuilder.methodCache[-408333954]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(50 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (Color.rgb(0, 0, 0) + 16777216).toChar(), 3217 - Color.blue(0)) as Class<*>
                        method = type.getMethod(methodName(1, 0, 0), Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-408333954] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = mixed
                // Passing the same holder twice to this step is what advances state.index for the
                // next round.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.resolveClass(AndroidCharacter.getMirror('0').code - 9,
                            (17521 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            TextUtils.getTrimmedLength("") + 1993) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val position = state.index
                // Same pipeline as the branch above, with the position in decryptChars taken as
                // offset plus the current index.
                val c = decryptChars[offset + state.index]
                val value: Long = try {
                    val args = arrayOf<Any?>(c.code)
                    var method = CommonConfigBuilder.methodCache[276083759]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(48 - Color.blue(0),
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(), 2532 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                        method = type.getMethod(methodName(3, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[276083759] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = state.index.toLong()
                val longKey = decryptLongs
                val mixed: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = longKey
                    args[1] = index
                    args[0] = value
                    var method = CommonConfigBuilder.methodCache[-408333954]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = CommonConfigBuilder.resolveClass(50 - TextUtils.getCapsMode("", 0, 0),
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            3216 - TextUtils.indexOf("", '0', 0)) as Class<*>
                        method = type.getMethod(methodName(1, 0, 0), Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-408333954] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = mixed
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(39 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            (17520 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            1993 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Second pass: each long is narrowed to Int and then to Char, so only its low 16 bits
        // reach the string.
        val chars = CharArray(length)
        state.index = 0
        while (state.index < length) {
            chars[state.index] = decoded[state.index].toInt().toChar()
            // The same index-advancing step as in the first pass, needed again because this loop
            // also never increments index itself.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method = CommonConfigBuilder.methodCache[-889968282]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(39 - View.getDefaultSize(0, 0),
                        (Color.argb(0, 0, 0, 0) + 17520).toChar(),
                        1993 - View.combineMeasuredStates(0, 0)) as Class<*>
                    method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-889968282] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each output char moves decodeState on by 85 from decodeStep, mod 128.
            val step = decodeStep + 85
            decodeState = step % 128
        }
        return String(chars)
    }

    /**
     * Builds the name of a reflectively looked-up method from [stringBytes].
     */
    private fun methodName(base: Int, offset: Int, lengthSeed: Int): String {
        // The name has 2 * lengthSeed + 1 bytes; all callers here pass 0, so names are one byte
        // long and the loop returns before source is read.
        val length = lengthSeed * 2 + 1
        var index = 4 - offset * 4
        val source = stringBytes
        var value = 100 - base
        val out = ByteArray(length)
        // Without a source array the first byte is shifted up by the length and reading would
        // start one position later.
        if (source == null) {
            value += length
            index++
        }
        var pos = 0
        while (true) {
            val next = pos + 1
            // toByte keeps only the low 8 bits of the running value.
            out[pos] = value.toByte()
            if (next == length) {
                // ISO_8859_1 maps each byte to the char with the same code, so the name is built
                // byte for byte.
                return String(out, Charsets.ISO_8859_1)
            }
            // Each later byte is the running sum of the previous value and the next source byte.
            value = source!![index] + value
            index++
            pos = next
        }
    }

    /**
     * Assigns the char source and long key that decodeMessage reads; init calls it after the
     * counters are reset.
     */
    private fun initKeys() {
        decryptChars = charArrayOf()
        decryptLongs = -6514227846792746994L
    }

    /**
     * Assigns the bytes methodName reads; init runs it before anything else so reflective lookups
     * find it set.
     */
    private fun initMethodNameBytes() {
        stringBytes = ByteArray(0)
        stringKeyLength = 232
    }
}
