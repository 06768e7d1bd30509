/*
 * Builds a one-argument function object bound to a Timber.Forest receiver: it casts its argument
 * to Throwable, logs it through the receiver's e method and returns Unit. The name and signature
 * strings handed to FunctionReferenceImpl come from referenceName and referenceSignature. Both
 * feed seed values into decodeString, which resolves static helpers by reflection through
 * CommonConfigBuilder.resolveClass, caches them in CommonConfigBuilder.reflectionCache under fixed
 * integer keys, and builds the string one character at a time from companion tables. The companion
 * init block has to run first, since it sets the keys and tables these routines read.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

import timber.log.Timber

// Bound reference to a Timber.Forest method; its name and signature are decoded when the reference is created.
internal class VideoSelfieActivityOnFinishUpload2(boundReceiver: Any?) :
    FunctionReferenceImpl(1, boundReceiver, Timber.Forest::class.java, referenceName(), referenceSignature(), 0),
    Function1<Any?, Any?> {

    /**
     * Function1 entry point. It delegates to the typed overload and returns Unit. The modulo-128
     * counter updates around the call, and the parity values computed from them, do not change
     * what is logged or returned.
     */
    override fun invoke(p1: Any?): Any? {
        // For example, with invokeCounter at 0, step is 103, so invokeCounterNext becomes 103 and
        // parity is 1.
        val step = invokeCounter + 103
        invokeCounterNext = step % 128
        val parity = step % 2
        // The cast is to a non-null Throwable, so a null or non-Throwable argument throws here
        // before anything is logged.
        invoke(p1 as Throwable)
        val unit = Unit
        val nextStep = invokeCounterNext + 11
        invokeCounter = nextStep % 128
        val nextParity = nextStep % 2
        return unit
    }

    /**
     * Logs p1 through the bound receiver. If the bound receiver is not a Timber.Forest, the cast
     * throws ClassCastException and nothing is logged.
     */
    fun invoke(p1: Throwable) {
        val step = invokeCounterNext + 103
        invokeCounter = step % 128
        val parity = step % 2
        (receiver as Timber.Forest).e(p1)
        val nextStep = invokeCounterNext + 25
        invokeCounter = nextStep % 128
        val nextParity = nextStep % 2
    }

    /**
     * Companion state is shared by every instance: key fields and tables read by the decoder, plus
     * the counter pairs rewritten by invoke and decodeString.
     */
    companion object {
        private var methodNameTable: ByteArray? = null
        private var methodNameSeed: Int = 0
        private var shortTable: ShortArray? = null
        private var decodeCounter: Int = 0
        private var decodeCounterNext: Int = 0
        private var invokeCounter: Int = 0
        private var invokeCounterNext: Int = 0
        private var offsetKey: Int = 0
        private var lengthKey: Int = 0
        private var charKey: Int = 0
        private var byteTable: ByteArray? = null

        /**
         * Runs before referenceName or referenceSignature can be called from the constructor.
         * byteTable is set to an empty but non-null array, so the decoder's byte-table branches
         * are taken and shortTable, still null, is not consulted on those paths.
         */
        init {
            initMethodNameTable()
            decodeCounter = 0
            decodeCounterNext = 1
            invokeCounter = 0
            invokeCounterNext = 1
            offsetKey = -1004293928
            lengthKey = -524715980
            charKey = -274617394
            byteTable = byteArrayOf()
        }

        /**
         * Combines constants with platform calls made on zero or empty inputs to form five seeds,
         * decodes them into the reference name and interns the result.
         */
        private fun referenceName(): String {
            val charSeed = -253285186 - Color.green(0)
            val xorMask = Color.red(0).toByte()
            val addend = TextUtils.getOffsetBefore("", 0).toShort()
            val lengthSeed = Process.getGidForName("") - 93
            val offsetSeed = -614123697 + KeyEvent.getDeadChar(0, 0)
            val result = arrayOfNulls<Any>(1)
            decodeString(charSeed, xorMask, addend, lengthSeed, offsetSeed, result)
            // decodeString assigns out[0] on every path that returns normally, so the cast reads
            // the string it produced; interning makes equal results share one instance.
            return (result[0] as String).intern()
        }

        /**
         * Produces the reference signature the same way as referenceName, but with its own seed
         * expressions.
         */
        private fun referenceSignature(): String {
            val complexToFloat = TypedValue.complexToFloat(0)
            // The sign of complexToFloat(0) is mapped to -1, 0 or 1 before it is added to the
            // constant; the same sign pattern is used for each seed below.
            val charSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) - 253285186
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val xorMask = (1 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)).toByte()
            val addend = Color.alpha(0).toShort()
            val actionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
            val lengthSeed = (if (actionKeyTimeoutAgain < 0L) -1 else if (actionKeyTimeoutAgain == 0L) 0 else 1) - 95
            val offsetSeed = TextUtils.indexOf("", "", 0) - 614123696
            val result = arrayOfNulls<Any>(1)
            decodeString(charSeed, xorMask, addend, lengthSeed, offsetSeed, result)
            return (result[0] as String).intern()
        }

        // Rebuilds an obfuscated string from the key tables and stores it in out[0].
        private fun decodeString(
            charSeed: Int,
            xorMask: Byte,
            addend: Short,
            lengthSeed: Int,
            offsetSeed: Int,
            out: Array<Any?>
        ) {
            // state carries index, current, previous and count between the reflective
            // first-character helper and the loop that appends the remaining characters.
            val state = DecoderState()
            val builder = StringBuilder()
            val lengthKeyValue = lengthKey
            // The length comes from a cached two-int static helper called with (lengthSeed,
            // lengthKey). Key -1293342587 is also used for the later index lookup, so whichever
            // call resolves the method first fills the cache for both.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKeyValue
                args[0] = lengthSeed
                // On a cache hit, class resolution and getMethod are skipped entirely; only the
                // first call pays for the lookup.
                var method = CommonConfigBuilder.reflectionCache.get(-1293342587)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val nameKey = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 39
                    val classKey = (17520 - KeyEvent.getDeadChar(0, 0)).toChar()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val clazz = CommonConfigBuilder.resolveClass(
                        nameKey, classKey,
                        1994 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    ) as Class<*>
                    val zero: Byte = 0
                    method = clazz.getMethod(
                        decodeMethodName(zero.toInt(), (zero.toInt() or 0x37).toByte().toShort(), zero),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.reflectionCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap the helper's exception in InvocationTargetException;
                // rethrowing the cause surfaces the helper's own exception, and any other failure
                // is rethrown as is.
                throw e.cause ?: e
            }
            // A helper result of -1 means the length has to be read from the key tables instead of
            // being used directly.
            val fromTable: Int = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    // The converted bytes go into a new array that replaces only the local table;
                    // byteTable itself is left unchanged, and the reads below index byteTable
                    // directly.
                    val decoded = ByteArray(size)
                    var position = 0
                    while (position < size) {
                        val step = decodeCounter + 69
                        decodeCounterNext = step % 128
                        if (step % 2 == 0) {
                            val value = table[position]
                            val decodedByte: Byte = try {
                                val args = arrayOf<Any?>(value.toInt())
                                var method = CommonConfigBuilder.reflectionCache.get(-987807742)
                                if (method == null) {
                                    val nameKey = 79 - TextUtils.indexOf("", "", 0)
                                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val clazz = CommonConfigBuilder.resolveClass(
                                        nameKey,
                                        ((if (complexToFraction > 0.0f) 1
                                        else if (complexToFraction == 0.0f) 0 else -1) + 11005).toChar(),
                                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1579
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    method = clazz.getMethod(
                                        decodeMethodName(zero.toInt(), zero.toShort(), zero),
                                        Int::class.javaPrimitiveType
                                    )
                                    CommonConfigBuilder.reflectionCache.put(-987807742, method)
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = decodedByte
                            position--
                            continue
                        }
                        val value = table[position]
                        val decodedByte: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = CommonConfigBuilder.reflectionCache.get(-987807742)
                            if (method == null) {
                                val clazz = CommonConfigBuilder.resolveClass(
                                    ((Process.getThreadPriority(0) + 20) shr 6) + 79,
                                    (11005 - (Process.myTid() shr 22)).toChar(),
                                    1579 - TextUtils.getCapsMode("", 0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = clazz.getMethod(
                                    decodeMethodName(zero.toInt(), zero.toShort(), zero),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.reflectionCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = decodedByte
                        position++
                    }
                    table = decoded
                }
                // With a byte table present, the length is read from an entry whose index the
                // cached helper computes from (offsetSeed, offsetKey). Without one, it is read
                // from shortTable at offsetSeed plus the masked offsetKey.
                if (table != null) {
                    val step = decodeCounter + 97
                    decodeCounterNext = step % 128
                    val adjusted: Int
                    // The parity of decodeCounter + 97 picks one of two ways of combining the
                    // table entry with lengthKey.
                    if (step % 2 == 0) {
                        val source = byteTable
                        val offsetKeyValue = offsetKey
                        val index: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = offsetKeyValue
                            args[0] = offsetSeed
                            var method = CommonConfigBuilder.reflectionCache.get(-1293342587)
                            if (method == null) {
                                val clazz = CommonConfigBuilder.resolveClass(
                                    39 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (ImageFormat.getBitsPerPixel(0) + 17521).toChar(),
                                    1993 - (ViewConfiguration.getScrollBarSize() shr 8)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = clazz.getMethod(
                                    decodeMethodName(zero.toInt(), (zero.toInt() or 0x37).toByte().toShort(), zero),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.reflectionCache.put(-1293342587, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        adjusted = (source!![index].toLong() or 0x8c09094e0b97869L).toInt().toByte().toInt() %
                                (lengthKey.toLong() * 630662916931680361L).toInt()
                    } else {
                        val source = byteTable
                        val offsetKeyValue = offsetKey
                        val index: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = offsetKeyValue
                            args[0] = offsetSeed
                            var method = CommonConfigBuilder.reflectionCache.get(-1293342587)
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val clazz = CommonConfigBuilder.resolveClass(
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 39,
                                    (AndroidCharacter.getMirror('0').code + 17472).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 1993
                                ) as Class<*>
                                val zero: Byte = 0
                                method = clazz.getMethod(
                                    decodeMethodName(zero.toInt(), (zero.toInt() or 0x37).toByte().toShort(), zero),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.reflectionCache.put(-1293342587, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        adjusted = (source!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte().toInt() +
                                (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()
                    }
                    // Narrowing to Byte limits the length to the range -128 to 127; any value of
                    // zero or below skips decoding and leaves the result empty.
                    length = adjusted.toByte().toInt()
                } else {
                    // shortTable path: the entry and lengthKey are each unmasked with the XOR
                    // constant, added, and the sum narrowed to Short.
                    length = ((shortTable!![offsetSeed + (offsetKey.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                            xor 0x8c09094e0b97869L).toInt().toShort().toInt() +
                            (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // Only a positive length produces characters; otherwise the builder stays empty and
            // out[0] receives an empty string.
            if (length > 0) {
                // The starting index is offsetSeed + length - 2 plus the masked offsetKey. One
                // more is added when the length came from the tables, so fromTable = 1 shifts the
                // start by 1.
                val start = offsetSeed + length - 2 + (offsetKey.toLong() xor 0x8c09094e0b97869L).toInt()
                val extra: Int
                if (fromTable != 0) {
                    val step = decodeCounterNext + 75
                    decodeCounter = step % 128
                    val parity = step % 2
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = start + extra
                val charKeyValue = charKey
                // The first character comes from a cached four-argument helper given state,
                // charSeed, charKey and builder. It leaves the character in state.current and
                // returns an object that is cast to StringBuilder and receives that character.
                val first: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = charKeyValue
                    args[1] = charSeed
                    args[0] = state
                    var method = CommonConfigBuilder.reflectionCache.get(1823500468)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val clazz = CommonConfigBuilder.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 31,
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            2157 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = clazz.getMethod(
                            decodeMethodName(zero.toInt(), (zero.toInt() or 0x33).toByte().toShort(), zero),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                        )
                        CommonConfigBuilder.reflectionCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                // Each later character is computed relative to the one before it, so previous must
                // be seeded with the first character before the loop starts.
                state.previous = state.current
                // The XOR-ed copy only decides fromBytes; the loop below reads byteTable directly
                // and unmasks each entry itself.
                var table = byteTable
                if (table != null) {
                    val step = decodeCounter + 117
                    decodeCounterNext = step % 128
                    val size: Int
                    val decoded: ByteArray
                    if (step % 2 == 0) {
                        size = table.size
                        decoded = ByteArray(size)
                    } else {
                        size = table.size
                        decoded = ByteArray(size)
                    }
                    for (position in 0 until size) {
                        decoded[position] = (table[position].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    table = decoded
                }
                val fromBytes: Int
                if (table != null) {
                    val step = decodeCounter + 55
                    decodeCounterNext = step % 128
                    val parity = step % 2
                    fromBytes = 1
                } else {
                    fromBytes = 0
                }
                // count starts at 1 because the first character is already appended, so the loop
                // appends length - 1 more.
                state.count = 1
                // Each character is the previous character's code plus ((entry + addend) narrowed,
                // XOR xorMask). Post-decrement walks the table downward from the start index; for
                // example, a previous 'A' (65) and a term of 1 give 'B' (66).
                while (state.count < length) {
                    if (fromBytes != 0) {
                        val value = (byteTable!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        state.current =
                            (state.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // out[0] is assigned on every path that returns normally, and an empty string when no
            // characters were produced.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the method name table.
        private fun decodeMethodName(count: Int, base: Short, shift: Byte): String {
            // Produces count * 2 + 1 bytes read as ISO-8859-1. The first byte is 122 - base, and
            // each later byte subtracts the next table entry, starting at position 4 - shift * 3.
            // Every call here passes count 0, so the loop returns after one byte without reading
            // the table.
            val last = count * 2
            val table = methodNameTable
            var position = 4 - shift * 3
            var value = 122 - base
            val decoded = ByteArray(last + 1)
            var index = -1
            // With no table, the starting value becomes last - position instead. init sets the
            // table to a non-null array, so this branch is not taken after initialization.
            if (table == null) {
                var next = position
                next++
                value = last + -position
                position = next
                index = -1
            }
            while (true) {
                index++
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value += -delta
            }
        }

        /**
         * Called from the companion init so that methodNameTable is non-null before
         * decodeMethodName runs.
         */
        internal fun initMethodNameTable() {
            methodNameTable = byteArrayOf()
            methodNameSeed = 193
        }
    }
}
