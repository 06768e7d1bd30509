/*
 * Builds JSON helpers for reading arrays, mapping them to lists and sending an object as an OkHttp
 * request body, and builds a string at runtime for that body's media type. toRequestBody passes a
 * one-slot array to decodeString, which fills it. decodeString calls two static methods through
 * reflection and caches each Method in CommonConfigBuilder.methodCache under a fixed integer key,
 * so each lookup runs once per key. decodeMethodName supplies the names for those lookups. A
 * CipherState instance carries the loop index, current character and rotation between steps.
 */
@file:JvmName("JSONExtensionsKt")

package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Method

/** Key mixed into every character of an encoded string literal. */
private const val CHAR_KEY: Int = -778713738

/** Offsets used to rebuild the names of the reflectively called methods. */
private val methodNameTable: ByteArray? = ByteArray(0)

/**
 * Returns an empty JSONArray instead of null when the key is missing or does not hold an array, so
 * callers can iterate without a null check.
 */
fun JSONObject.getJsonArray(name: String): JSONArray =
    optJSONArray(name) ?: JSONArray()

/**
 * Skips JSONObject.NULL entries, so the list can be shorter than the array; for example [1, null,
 * 2] gives two items. The cast to T is unchecked here, so a wrong T fails only where the value is
 * used as T.
 */
fun <T, R> JSONArray.mapJsonArray(function: (T) -> R): List<R> {
    val list = ArrayList<R>()
    for (index: Int in 0 until this@mapJsonArray.length()) {
        val item: Any = this@mapJsonArray.get(index)
        if (item != JSONObject.NULL) {
            @Suppress("UNCHECKED_CAST")
            val targetType: T = item as T
            list.add(function(targetType))
        }
    }
    return list
}

fun JSONObject.toRequestBody(): RequestBody {
    val json = this.toString()
    // One-element out-parameter that decodeString fills in slot 0.
    val mediaType = arrayOfNulls<Any>(1)
    decodeString(
        true,
        1 - ExpandableListView.getPackedPositionGroup(0L),
        15 - TextUtils.indexOf("", '0', 0, 0),
        149 - (ViewConfiguration.getScrollBarSize() shr 8),
        "",
        mediaType
    )
    // The decoded string is interned before it is parsed into a MediaType.
    return json.toRequestBody((mediaType[0] as String).intern().toMediaType())
}

/**
 * Decodes an encoded string literal: shifts each character by [offset], mixes it with
 * [CHAR_KEY], rotates the result by [rotation] and reverses it if [reverse] is set.
 * The decoded string is stored in `result[0]`.
 */
private fun decodeString(
    reverse: Boolean,
    rotation: Int,
    length: Int,
    offset: Int,
    encoded: String?,
    result: Array<Any?>
) {
    // The loop reads source with !!, so encoded must be non-null and hold at least length
    // characters.
    val source: CharArray? = encoded?.toCharArray()
    // The reflective advance call below changes state.index, so the loop only ends if that call
    // moves the index forward.
    val state = CipherState()
    var chars = CharArray(length)
    state.index = 0
    while (state.index < length) {
        state.current = source!![state.index]
        // First step for each character: add offset to its code, then mix the shifted value with
        // CHAR_KEY through the cached method.
        chars[state.index] = (offset + state.current.code).toChar()
        val position: Int = state.index
        val mixed: Char = try {
            // Resolves the Method on the first use of this key; later characters and later calls
            // reuse the cached instance.
            var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
            if (method == null) {
                val packedPosition: Long = ExpandableListView.getPackedPositionForChild(0, 0)
                val target = CommonConfigBuilder.resolveClass(
                    packedPosition.compareTo(0L) + 46,
                    (9460 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 2397
                ) as Class<*>
                method = target.getMethod(
                    decodeMethodName(0, 0, 0),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.methodCache.put(597457832, method)
            }
            (method as Method).invoke(null, chars[position].code, CHAR_KEY) as Char
        } catch (e: Throwable) {
            // Rethrows the cause of the InvocationTargetException, so callers see the exception
            // that the invoked method threw.
            throw e.cause ?: e
        }
        // position was saved before the advance call, so the mixed character goes back into the
        // slot just processed.
        chars[position] = mixed
        // Advances state.index
        try {
            // Second cached method, which takes two Object parameters and is called with state as
            // both arguments.
            var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
            if (method == null) {
                val target = CommonConfigBuilder.resolveClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 48,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    2532 - Drawable.resolveOpacity(0, 0)
                ) as Class<*>
                method = target.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(182075930, method)
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab". A rotation
    // greater than length makes arraycopy throw.
    if (rotation > 0) {
        state.rotation = rotation
        // Works from a snapshot because moving characters within chars in place would overwrite
        // ones not yet moved.
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
        System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
    }
    // Reversal runs after rotation, so order matters: "cdeab" reversed becomes "baedc".
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
            reversed[state.index] = chars[length - state.index - 1]
            // Advances state.index
            try {
                // Normally already cached by the first loop; the lookup only runs here if that
                // loop ran zero times.
                var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val target = CommonConfigBuilder.resolveClass(
                        Color.red(0) + 48,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        2532 - (Process.myPid() shr 22)
                    ) as Class<*>
                    method = target.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        chars = reversed
    }
    // The result goes into the caller's array instead of being returned.
    result[0] = String(chars)
}

/** Rebuilds the name of a reflectively called method from [methodNameTable]. */
private fun decodeMethodName(lengthFactor: Int, tableFactor: Int, seed: Int): String {
    // Each output byte is a running sum: the first is seed * 3 + 98, and each later byte adds the
    // next table entry, read from index 4 - tableFactor * 4 onward. The output has lengthFactor *
    // 4 + 1 bytes.
    var tablePosition = 3 - tableFactor * 4
    val lastIndex = lengthFactor * 4
    var value = seed * 3 + 98
    val table = methodNameTable
    val bytes = ByteArray(lastIndex + 1)
    // A null table raises the starting value by lastIndex.
    if (table == null) {
        value += lastIndex
    }
    var index = 0
    bytes[index] = value.toByte()
    while (index != lastIndex) {
        tablePosition++
        value += table!![tablePosition]
        index++
        bytes[index] = value.toByte()
    }
    // Masks with 0xff so that negative bytes map to chars 128..255 instead of negative codes.
    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
}
