/*
 * Pairs a FlowConfigAndDelayedOnboarding with a SessionConfigAndDelayedOnboarding through a
 * two-argument function object. The object's reference name and signature come from decode when
 * the object initializes. decode builds a string from charTable in stages: it maps each char,
 * copies a window, mixes each char with the one before it, then can rotate, reverse and subtract.
 * The transform methods are found by reflection only on a cache miss and are then kept in
 * CommonConfigBuilder.methodCache under fixed integer keys. Their names are built by
 * lookupMethodName from cipherBytes. The top-level counters are stepped modulo 128, and their
 * parity picks branches.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import java.lang.reflect.Method
import kotlin.Pair
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Holds the byte deltas that lookupMethodName adds one by one to build a name. decode also passes
 * its size as the offset for one lookup.
 */
private var cipherBytes: ByteArray? = byteArrayOf()

private var cipherBase = 120

/**
 * When this is non-null, decode maps each of its chars into a local copy. The field itself is
 * never reassigned.
 */
private var charTable: CharArray? = charArrayOf()

// State counters stepped on every call.
private var nextState = 0

/**
 * decode reads this on entry and in every mapping iteration. The rotation and reversal stages
 * write it back modulo 128.
 */
private var stepCounter = 1

/**
 * Rewritten by pairOf from pairCounter, so it stays in 0..127.
 */
private var pairState = 0

private var pairCounter = 1

@Suppress("MagicNumber")
internal object ConfigurationLookup : FunctionReferenceImpl(2, Pair::class.java, decodeLookupName(),
    decodeLookupSignature(), 0), Function2<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding, Any?> {

    /**
     * Runs once when the object initializes. With pairState at 0, pairCounter becomes (0 + 85) %
     * 128 = 85.
     */
    init {
        pairCounter = (pairState + 85) % 128
    }

    override fun invoke(p1: FlowConfigAndDelayedOnboarding, p2: SessionConfigAndDelayedOnboarding): Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> {
        // Trace from pairState 0: step is 111, so pairCounter becomes 111 and parity is 1. pairOf
        // then sets pairState to (111 + 57) % 128 = 40. next is 91, which is odd, so the pair is
        // returned.
        val step = pairState + 111
        pairCounter = step % 128
        val parity = step % 2
        // Must run after pairCounter is updated, because pairOf derives pairState from it.
        val pair = pairOf(p1, p2)
        if (parity == 0) {
            val trap = 91 / 0
        }
        val next = pairState + 51
        pairCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return pair
    }

    /**
     * Wraps both arguments without copying them and advances the shared pairState counter.
     */
    private fun pairOf(p1: FlowConfigAndDelayedOnboarding, p2: SessionConfigAndDelayedOnboarding): Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> {
        val pair = Pair(p1, p2)
        pairState = (pairCounter + 57) % 128
        return pair
    }
}

// Rebuilds a string from the character table: per-character transforms, then rotation, reversal and shift.
private fun decode(
    input: String?,
    params: IntArray,
    returnSignature: Boolean,
    result: Array<Any?>,
) {
    // The entry parity comes from stepCounter, and nextState keeps entry % 128 for the later
    // stages to step from.
    val entry = stepCounter + 125
    nextState = entry % 128
    if (entry % 2 != 0) {
        val trap = 10 / 0
    }
    // ISO-8859-1 gives one byte per char, so bytes lines up index for index with the window. A
    // null input skips the mixing stage.
    val bytes = input?.toByteArray(Charsets.ISO_8859_1)
    val bufferMap = CipherCursor()
    // Layout of params: [0] is the start offset into the table, [1] is the window width, [2] is
    // the amount subtracted per char, and [3] is the left rotation.
    val length = params[0]
    val width = params[1]
    val charTables = params[2]
    val table = params[3]
    var chars = charTable
    if (chars != null) {
        val size = chars.size
        val tmp = CharArray(size)
        val start = stepCounter + 5
        nextState = start % 128
        var i = 0
        while (i < size) {
            val loop = stepCounter + 105
            nextState = loop % 128
            if (loop % 2 != 0) {
                val c = chars[i]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    // The reflective lookup runs only while key -988135443 is missing from the
                    // cache. Later chars reuse the cached Method.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = CommonConfigBuilder.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 78,
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11005).toChar(),
                            View.resolveSize(0, 0) + 1579) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        method = owner.getMethod(lookupMethodName(b.toShort(), b1.toInt(), b1), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-988135443, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps the invocation wrapper, so the target method's own exception reaches
                    // the caller.
                    throw e.cause ?: e
                }
                tmp[i] = charValue
                i /= 0
                continue
            }
            // Maps char i through the cached one-int method and stores the result at the same
            // index.
            val c = chars[i]
            val charValue = try {
                val args = arrayOf<Any?>(c.code)
                var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass((android.os.Process.myTid() shr 22) + 79,
                        (11005 - Color.red(0)).toChar(), 1578 - MotionEvent.axisFromString("")) as Class<*>
                    val b: Byte = 0
                    val b1 = b
                    method = owner.getMethod(lookupMethodName(b.toShort(), b1.toInt(), b1), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(-988135443, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            tmp[i] = charValue
            i++
        }
        // Only the local reference changes, so charTable keeps its unmapped contents for the next
        // call.
        chars = tmp
    }
    var copy = CharArray(width)
    // Copies width chars starting at params[0]. For example, offset 3 with width 4 takes table
    // indices 3 to 6.
    System.arraycopy(chars, length, copy, 0, width)
    if (bytes != null) {
        val tmp = CharArray(width)
        bufferMap.index = 0
        var ch = 0.toChar()
        while (bufferMap.index < width) {
            // A byte equal to 1 selects the transform cached under -1513621233, and any other
            // value selects the one under -152933715. Both take the current char and the previous
            // output char.
            if (bytes[bufferMap.index].toInt() == 1) {
                val at = bufferMap.index
                val current = copy[bufferMap.index]
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = ch.code
                    args[0] = current.code
                    var method: Any? = CommonConfigBuilder.methodCache.get(-1513621233)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass((ViewConfiguration.getMinimumFlingVelocity()
                                shr 16) + 74, (30965 - Color.blue(0)).toChar(),
                            370 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1513621233, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tmp[at] = charValue
            } else {
                val at = bufferMap.index
                val current = copy[bufferMap.index]
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = ch.code
                    args[0] = current.code
                    var method: Any? = CommonConfigBuilder.methodCache.get(-152933715)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(39 - Gravity.getAbsoluteGravity(0, 0),
                            (-16759696 - Color.rgb(0, 0, 0)).toChar(),
                            1993 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>
                        val b: Byte = 0
                        // The offset here is cipherBytes' size, so changing that array changes
                        // which name is looked up.
                        method = owner.getMethod(lookupMethodName(b.toShort(), b.toInt(), cipherBytes!!.size.toByte()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-152933715, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tmp[at] = charValue
            }
            // Each output char feeds the next char's transform, so the stage must run left to
            // right, and ch starts at 0 for index 0.
            ch = tmp[bufferMap.index]
            // The loop depends on this call to move bufferMap.index, because nothing else in the
            // loop changes it.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = bufferMap
                args[0] = bufferMap
                var method: Any? = CommonConfigBuilder.methodCache.get(656832001)
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(View.MeasureSpec.getSize(0) + 43,
                        (48503 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        2072 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                    val b: Byte = 0
                    val b1 = b
                    method = owner.getMethod(lookupMethodName(b.toShort(), b1.toInt(), (b1 + 1).toByte()),
                        Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(656832001, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        copy = tmp
    }
    // Rotates left by params[3]. With width 5 and a value of 2, "abcde" becomes "cdeab": the tail
    // lands at the front and the first two chars move to the end.
    if (table > 0) {
        val step = nextState + 71
        stepCounter = step % 128
        val tmp = CharArray(width)
        System.arraycopy(copy, 0, tmp, 0, width)
        val split = width - table
        System.arraycopy(tmp, 0, copy, split, table)
        System.arraycopy(tmp, table, copy, 0, split)
    }
    if (returnSignature) {
        val step = nextState + 99
        stepCounter = step % 128
        val tmp: CharArray
        if (step % 2 == 0) {
            tmp = CharArray(width)
            bufferMap.index = 1
        } else {
            tmp = CharArray(width)
            bufferMap.index = 0
        }
        while (bufferMap.index < width) {
            val loop = stepCounter + 63
            nextState = loop % 128
            val next: Int
            if (loop % 2 != 0) {
                tmp[bufferMap.index] = copy[width ushr bufferMap.index]
                next = bufferMap.index % 0
            } else {
                // Fills tmp from the far end, so "cdeab" becomes "baedc".
                tmp[bufferMap.index] = copy[width - bufferMap.index - 1]
                next = bufferMap.index + 1
            }
            bufferMap.index = next
        }
        copy = tmp
    }
    // Subtracts params[2] from every char code. With a value of 3, 'd' (100) becomes 'a' (97).
    if (charTables > 0) {
        var i = 0
        while (true) {
            bufferMap.index = i
            if (bufferMap.index >= width) {
                break
            }
            copy[bufferMap.index] = (copy[bufferMap.index].code - params[2]).toChar()
            i = bufferMap.index + 1
        }
    }
    // The function returns Unit, so the caller reads the string from slot 0 of the array it passed
    // in.
    result[0] = String(copy)
}

/**
 * The interned result is the name handed to the FunctionReferenceImpl constructor.
 */
private fun decodeLookupName(): String {
    val out = arrayOfNulls<Any?>(1)
    decode("", intArrayOf(), false, out)
    return (out[0] as String).intern()
}

/**
 * Same as decodeLookupName but with reversal enabled. The result is used as the reference
 * signature.
 */
private fun decodeLookupSignature(): String {
    val out = arrayOfNulls<Any?>(1)
    decode("", intArrayOf(), true, out)
    return (out[0] as String).intern()
}

// Builds a reflective method name from the bytes in cipherBytes.
private fun lookupMethodName(seed: Short, length: Int, offset: Byte): String {
    var index = 4 - seed * 4
    val source = cipherBytes
    val size = 1 - length * 2
    var value = 111 - offset
    val buffer = ByteArray(size)
    var pos: Int
    if (source == null) {
        val start = index
        index++
        value = size + start
        pos = 0
    } else {
        pos = 0
    }
    while (true) {
        val next = pos + 1
        buffer[pos] = value.toByte()
        if (next == size) {
            // This hibyte constructor with 0 turns each byte into a char from 0 to 255.
            return java.lang.String(buffer, 0).toString()
        }
        val delta = source!![index]
        index++
        value += delta
        pos = next
    }
}
