/*
 * Adapts a two-argument function call into DynamicFormsViewModel.onCountrySelectorItemSelected on
 * a bound receiver, so the handler can be passed around as a Function2. The untyped invoke casts
 * its arguments and forwards to the typed invoke, which casts the receiver and makes the call. The
 * reference's name and signature strings are produced by the companion's decodeString when the
 * object is built. decodeString turns a slice of a character table into a string through copying,
 * optional per-character transforms, rotation, reversal and shifting, using static methods found
 * by reflection and cached in CommonConfigBuilder.methodCache. The counter fields in the companion
 * are shared by every instance and by both invoke methods.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import java.nio.charset.Charset
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds a DynamicFormsViewModel receiver to a reference of arity 2, whose owner class is
 * DynamicFormsViewModel.
 */
internal class CountrySelectorItemSelectedReference(
    receiver: Any?
) : FunctionReferenceImpl(
    2,
    receiver,
    DynamicFormsViewModel::class.java,
    run {
        /**
         * The name argument to FunctionReferenceImpl is the interned string that decodeString
         * stores in out[0]; the block runs once per construction.
         */
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeString("", params, true, out)
        (out[0] as String).intern()
    },
    run {
        // The signature argument is computed the same way as the name, through its own
        // decodeString call.
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeString("", params, true, out)
        (out[0] as String).intern()
    },
    0
), Function2<Any?, Any?, Any?> {

    // Entry point used when the reference is called as a plain Function2; a non-String first
    // argument or a state of another type fails the casts with ClassCastException.
    override fun invoke(s: Any?, state: Any?): Any? {
        // Updates the shared counter pair, keeping invokeState in the range 0 to 127 through the
        // modulo.
        val seed = invokeSeed + 19
        invokeState = seed % 128
        // Delegates to the typed overload, which performs the actual view model call.
        invoke(s as String, state as FormsCountrySelectorUiState.CountryUiState)
        val unit = Unit
        val step = invokeSeed + 73
        invokeState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    // Casts the stored receiver to DynamicFormsViewModel and passes both arguments to
    // onCountrySelectorItemSelected; a receiver of another type fails the cast before any call.
    fun invoke(s: String, state: FormsCountrySelectorUiState.CountryUiState) {
        val seed = invokeState + 107
        // Steps invokeSeed from invokeState, reduced modulo 128, before choosing which of the two
        // call paths runs.
        invokeSeed = seed % 128
        if (seed % 2 == 0) {
            (receiver as DynamicFormsViewModel).onCountrySelectorItemSelected(s, state)
            return
        }
        (receiver as DynamicFormsViewModel).onCountrySelectorItemSelected(s, state)
        throw NullPointerException()
    }

    companion object {
        /**
         * Byte data read by decodeMethodName; its size also feeds the arguments built in the
         * second branch of decodeString.
         */
        private var nameData: ByteArray? = byteArrayOf()
        /**
         * decodeSeed and decodeState are stepped against each other throughout decodeString and
         * are shared by every call.
         */
        private var decodeSeed: Int = 0
        private var decodeState: Int = 1
        private var invokeSeed: Int = 0
        private var invokeState: Int = 1
        /**
         * Source table for decodeString; each call first maps it character by character, then
         * copies a slice of the mapped result.
         */
        private var charTable: CharArray? = charArrayOf()

        // Decodes a string from the character table into out[0], using reflectively resolved helpers.
        private fun decodeString(s: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // params is read as start, length, shift and rotation at indexes 0 to 3, so fewer than
            // four entries fails with ArrayIndexOutOfBoundsException.
            val seed = decodeSeed + 55
            decodeState = seed % 128
            // Each byte of s chooses, position by position, which two-argument transform applies
            // later; a null s skips that stage entirely.
            val bytes = s?.toByteArray(Charset.forName(""))
            // The holder's index serves as the loop counter of the transform, reversal and shift
            // stages.
            val holder = IndexHolder()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // Builds a mapped copy of the whole table; a null table is used as it stands, and the
            // copy at the slice stage then fails.
            if (table != null) {
                val tableLength = table.size
                val mapped = CharArray(tableLength)
                var index = 0
                while (index < tableLength) {
                    val step = decodeSeed + 17
                    decodeState = step % 128
                    if (step % 2 == 0) {
                        val current = table[index]
                        val charValue: Char
                        try {
                            val arguments = arrayOf<Any?>(current.code)
                            // Reflected methods are cached under a fixed key, so the class and
                            // method lookup runs only while the cache has no entry for that key.
                            var method = CommonConfigBuilder.methodCache.get(-988135443)
                            if (method == null) {
                                // resolveClass receives three values, each a platform call result
                                // plus a fixed offset; the method on the resolved class is then
                                // looked up by the name decodeMethodName returns.
                                val owner = CommonConfigBuilder.resolveClass(
                                    ImageFormat.getBitsPerPixel(0) + 80,
                                    (View.resolveSizeAndState(0, 0, 0) + 11005).toChar(),
                                    TextUtils.indexOf("", "") + 1579
                                ) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                method = owner.getMethod(decodeMethodName(b.toInt(), b1.toInt(), b1.toShort()), Int::class.java)
                                CommonConfigBuilder.methodCache.put(-988135443, method)
                            }
                            charValue = (method as Method).invoke(null, *arguments) as Char
                        } catch (e: Throwable) {
                            // Rethrows the cause when there is one, so an exception thrown inside
                            // the reflected method reaches the caller unwrapped rather than as
                            // InvocationTargetException.
                            throw e.cause ?: e
                        }
                        mapped[index] = charValue
                        index = index shr 1
                        continue
                    }
                    // Passes the character's code to the cached one-argument static method and
                    // stores the returned Char at the same index of the mapped table.
                    val current = table[index]
                    val charValue: Char
                    try {
                        val arguments = arrayOf<Any?>(current.code)
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                ((Process.getThreadPriority(0) + 20) shr 6) + 79,
                                (MotionEvent.axisFromString("") + 11006).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 1579
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = owner.getMethod(decodeMethodName(b.toInt(), b1.toInt(), b1.toShort()), Int::class.java)
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        charValue = (method as Method).invoke(null, *arguments) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                    index++
                }
                table = mapped
            }
            // Copies length characters starting at start; a start plus length past the table end
            // fails in System.arraycopy.
            var result = CharArray(length)
            System.arraycopy(table, start, result, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    // A byte equal to 1 selects the method cached under one key, and any other
                    // value selects the method cached under the other; both receive the current
                    // character and the previously decoded one.
                    if (bytes[holder.index].toInt() == 1) {
                        val position = holder.index
                        val current = result[holder.index]
                        val charValue: Char
                        try {
                            val arguments = arrayOfNulls<Any>(2)
                            // The second argument is the previous output character, starting at
                            // code 0 for the first position, so each result can depend on the one
                            // before it.
                            arguments[1] = previous.code
                            arguments[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                val classId = 74 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                val classKey = (TextUtils.getOffsetBefore("", 0) + 30965).toChar()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                method = (CommonConfigBuilder.resolveClass(
                                    classId,
                                    classKey,
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 371
                                ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            charValue = (method as Method).invoke(null, *arguments) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = charValue
                    } else {
                        val position = holder.index
                        val current = result[holder.index]
                        val charValue: Char
                        try {
                            val arguments = arrayOfNulls<Any>(2)
                            arguments[1] = previous.code
                            arguments[0] = current.code
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val maxVolume = AudioTrack.getMaxVolume()
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val owner = CommonConfigBuilder.resolveClass(
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 39,
                                    (17521 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    1994 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                ) as Class<*>
                                // The arguments for this method name come from nameData's length,
                                // b being that size and b1 four less.
                                val b = nameData!!.size.toByte()
                                val b1 = (b - 4).toByte()
                                method = owner.getMethod(
                                    decodeMethodName(b.toInt(), b1.toInt(), b1.toShort()),
                                    Int::class.java,
                                    Int::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            charValue = (method as Method).invoke(null, *arguments) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = charValue
                    }
                    // Records this position's output so the next position's transform receives it
                    // as its second argument.
                    previous = decoded[holder.index]
                    try {
                        val arguments = arrayOfNulls<Any>(2)
                        // The holder that drives this loop is passed as both arguments once each
                        // character has been produced.
                        arguments[1] = holder
                        arguments[0] = holder
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val classId = Color.blue(0) + 43
                            val classKey = ((KeyEvent.getMaxKeyCode() shr 16) + 48504).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = CommonConfigBuilder.resolveClass(
                                classId,
                                classKey,
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2071
                            ) as Class<*>
                            val b: Byte = 1
                            val b1 = (b - 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(b.toInt(), b1.toInt(), b1.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Replaces the copied slice with the transformed characters only when s was not
                // null.
                result = decoded
            }
            // Rotates left by rotation positions; for length 5, rotation 2 and "abcde", split is
            // 3, "ab" moves to positions 3 and 4 and "cde" to 0 to 2, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
                val step = decodeSeed + 81
                decodeState = step % 128
            }
            // Writes the characters in reverse order into a new array, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                var next = 0
                while (true) {
                    holder.index = next
                    if (holder.index >= length) {
                        break
                    }
                    val step = decodeSeed + 49
                    decodeState = step % 128
                    reversed[holder.index] = result[length - holder.index - 1]
                    next = holder.index + 1
                }
                result = reversed
            }
            // A shift of zero or less leaves the characters untouched.
            if (shift > 0) {
                val step = decodeState + 49
                decodeSeed = step % 128
                var next = if (step % 2 != 0) 1 else 0
                while (true) {
                    holder.index = next
                    if (holder.index >= length) {
                        break
                    }
                    val innerStep = decodeState + 109
                    decodeSeed = innerStep % 128
                    if (innerStep % 2 != 0) {
                        result[holder.index] = (result[holder.index].code shl params[2]).toChar()
                        next = holder.index
                        continue
                    }
                    // On the path that advances the index, each character code drops by params[2];
                    // code 100 with shift 3 becomes code 97.
                    result[holder.index] = (result[holder.index].code - params[2]).toChar()
                    next = holder.index + 1
                }
            }
            // The result is returned through out[0] because the function itself returns nothing.
            out[0] = String(result)
        }

        // Builds a method name from the encoded name data; each byte maps to one character.
        private fun decodeMethodName(first: Int, second: Int, offset: Short): String {
            // Builds a byte array of size 1 minus three times second and reads nameData from
            // position offset times 3 plus 4.
            val data = nameData
            var position = offset * 3 + 4
            // The first output byte is 111 minus first, and each later byte is the previous one
            // minus the next nameData byte.
            var current = 111 - first
            val tripled = second * 3
            // With second equal to 0 the array holds one byte and last is 0, so the loop returns
            // after writing the first byte without reading nameData.
            val decoded = ByteArray(1 - tripled)
            val last = 0 - tripled
            var index = -1
            if (data == null) {
                current += -last
                index = -1
                position++
            }
            while (true) {
                index++
                decoded[index] = current.toByte()
                if (index == last) {
                    // ISO-8859-1 turns each byte into exactly one character, so the string's
                    // length equals the array's length.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                current += -data!![position]
                position++
            }
        }
    }
}
