/*
 * Turns a two-string function call into a call to DynamicFormsViewModel.onTextInputTextChanged on
 * the bound receiver. The untyped invoke casts its arguments and hands them to the typed invoke,
 * which casts the receiver and forwards them. The constructor gives FunctionReferenceImpl an arity
 * of 2, the target, the view model class and two strings built by the companion's vdecrypt.
 * vdecrypt runs each input character through statically invoked helpers that are found by
 * reflection and share one DecodeState, and methodName builds helper names from decodeTable.
 * Resolved Methods are kept in CommonConfigBuilder.methodCache under fixed int keys, so each class
 * and method lookup runs once per key.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel

import java.lang.reflect.Method

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DynamicFormsViewModel.onTextInputTextChanged; name and signature are decoded at construction.
internal class DynamicFormsTextInputListener(target: Any?) :
    FunctionReferenceImpl(
        2,
        target,
        DynamicFormsViewModel::class.java,
        (arrayOfNulls<Any>(1).also {
            /**
             * This result becomes the callable name argument of FunctionReferenceImpl, and the
             * call below supplies its signature argument; both are interned after being read from
             * out[0].
             */
            vdecrypt("", 35251 - TextUtils.indexOf("", "", 0, 0), it)
        }[0] as String).intern(),
        (arrayOfNulls<Any>(1).also {
            vdecrypt("", 37379 - (ViewConfiguration.getTouchSlop() shr 8), it)
        }[0] as String).intern(),
        0
    ),
        Function2<Any?, Any?, Any?> {
    // This is the erased Function2 entry point: it casts p1 and p2 to String, so any other
    // argument type fails with ClassCastException, and it returns Unit after forwarding.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val i = stateC + 59
        stateD = i % 128
        val i1 = i % 2
        invoke(p1 as String, p2 as String)
        val unit = Unit
        val i2 = stateC + 11
        stateD = i2 % 128
        val i3 = i2 % 2
        return unit
    }

    // Casts the bound receiver to DynamicFormsViewModel on each call, so a target of another type
    // fails only when the listener fires, not when it is built.
    fun invoke(p1: String, p2: String) {
        val i = stateD + 111
        stateC = i % 128
        if (i % 2 != 0) {
            ((receiver) as (DynamicFormsViewModel)).onTextInputTextChanged(p1, p2)
            val i1 = 20 / 0
        } else {
            ((receiver) as (DynamicFormsViewModel)).onTextInputTextChanged(p1, p2)
        }
    }

    companion object {
        /**
         * Bytes that methodName adds one by one to build every name after its first byte.
         */
        private var decodeTable: ByteArray? = byteArrayOf()
        private var decodeSeed = 165
        private var stateA = 0
        private var stateB = 1

        private var stateC = 0
        private var stateD = 1
        /**
         * Xored with a fixed constant when each character is mixed, so every decoded long in one
         * run is xored with the same value.
         */
        private var keyMask = 5444402747595993975L

        /**
         * Writes its result into out[0] rather than returning it; callers pass a one-element array
         * from arrayOfNulls and read index 0. A null encoded string leaves chars null, and the
         * size read then throws NullPointerException.
         */
        private fun vdecrypt(encoded: String?, key: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                chars = encoded.toCharArray()
                val i1 = stateA + 55
                stateB = i1 % 128
                val i2 = i1 % 2
            } else {
                chars = null
            }
            // The loop below never increments state.index itself, so the helper called with
            // (state, state) must advance it, or the loop does not end.
            val state = DecodeState()
            state.key = key
            val length = chars!!.size
            val decoded = LongArray(length)
            state.index = 0
            // First pass: map every character through the reflected helper and mix in the key.
            while (state.index < chars.size) {
                // The position is read before the helpers run, so the mixed value is stored at the
                // index its source character came from even after state changes.
                val index = state.index
                val c = chars[state.index]
                val longValue = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    // On a cache miss the class is resolved from values computed by platform
                    // calls, the static (int, Object, Object) method is looked up on it, and the
                    // result is stored under this key for later characters.
                    var method = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (CommonConfigBuilder.resolveClass(
                            71 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                            ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                            Color.rgb(0, 0, 0) + 16777216
                        ) as Class<*>).getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception; other failures are
                    // rethrown as they are.
                    throw e.cause ?: e
                }
                // The Long returned by the helper for this character is xored with the combined
                // key before it is stored.
                decoded[index] = longValue xor (keyMask xor 0x7924f04176545a52L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val c1 = CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", '0', 0) + 88,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 956
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        // With b = -1 and b1 = 0, methodName makes a one-byte array and returns
                        // after writing that byte, so it does not read decodeTable for this name.
                        method = c1.getMethod(methodName(b, b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: narrow the mixed values back to characters.
            val result = CharArray(length)
            // The index is reset so the second pass walks the same positions, again relying on the
            // helper to advance state.index.
            state.index = 0
            while (state.index < chars.size) {
                // toInt().toChar() keeps only the low 16 bits of each mixed value.
                result[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        // This uses the same cache key as the first pass's advance call, so for
                        // non-empty input the Method is already cached and this branch is skipped.
                        val i1 = (ViewConfiguration.getLongPressTimeout() shr 16) + 87
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val c = CommonConfigBuilder.resolveClass(
                            i1,
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                            955 - TextUtils.getTrimmedLength("")
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        method = c.getMethod(methodName(b, b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val i1 = stateA + 15
                stateB = i1 % 128
                val i2 = i1 % 2
            }
            // An empty input runs neither loop and yields an empty string.
            out[0] = String(result)
        }

        /**
         * Builds a name of 1 - 2*b2 bytes. The first byte is 105 - 3*b1, and each later byte adds
         * decodeTable at successive indices starting from b + 5.
         */
        private fun methodName(b: Byte, b1: Byte, b2: Byte): String {
            var i = b + 4
            var i1 = 105 - b1 * 3
            val i2 = 1 - b2 * 2
            val bs = decodeTable
            val bs1 = ByteArray(i2)
            var i3: Int
            if (bs == null) {
                i1 = i + i2
                i3 = 0
            } else {
                i3 = 0
            }
            while (true) {
                val i4 = i3 + 1
                bs1[i3] = i1.toByte()
                i++
                if (i4 == i2) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(bs1.size) { (bs1[it].toInt() and 0xff).toChar() })
                }
                i1 += bs!![i]
                i3 = i4
            }
        }
    }
}
