/*
 * Resolves a DynamicFormsViewModel through Koin inside a Compose call, passing the activity's
 * dynamicForms and the activity itself as constructor parameters. It stores the model on the
 * activity and then renders DynamicFormsContainerScreen with it. The companion's decode builds the
 * message used when no ViewModelStoreOwner is present. It runs each character through static
 * methods that are looked up by reflection once and kept in CommonConfigBuilder.methodCache, then
 * rotates, reverses and shifts the result. methodName builds those method names from nameBytes,
 * and decode updates counterA and counterB as it runs.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.DynamicFormsContainerScreen
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Because invoke is a composable operator, an instance can be called like a composable function.
 */
internal class DynamicFormsContent(private val activity: DynamicFormsActivity) {

    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke() {

        // Koin calls this lambda only when it builds a new model, and it passes dynamicForms first
        // and the activity second, so this order must match the model's constructor.
        val parametersDefinition: () -> ParametersHolder = { parametersOf(activity.dynamicForms, activity) }
        // The message lambda runs only when no owner is provided; checkNotNull then throws
        // IllegalStateException with the decoded text.
        val mViewModelStoreOwner = checkNotNull(
            LocalViewModelStoreOwner.current
        ) {
            val out = arrayOfNulls<Any>(1)
            // decode returns nothing and writes its string into out[0].
            decode("", intArrayOf(), false, out)
            (out[0] as String).intern()
        }
        // The CreationExtras come from the owner, so the model can use whatever that owner
        // supplies, such as saved state.
        val extras = defaultExtras(mViewModelStoreOwner)
        val scope = currentKoinScope()
        // The model is kept in the owner's viewModelStore, so recompositions with the same owner
        // get back the same instance instead of a new one.
        val viewModel = resolveViewModel(
            DynamicFormsViewModel::class, mViewModelStoreOwner.viewModelStore,
            null, extras, null, scope, parametersDefinition
        )

        // The model is assigned to the activity first, and the screen then reads it back from that
        // property.
        activity.viewModel = viewModel
        DynamicFormsContainerScreen(activity.viewModel, activity)
    }

    companion object {
        /**
         * counterA and counterB are shared across decode calls and always hold values from 0 to
         * 127 after each update.
         */
        private var counterA = 0
        private var counterB = 1
        private var encodedChars: CharArray? = charArrayOf()
        private var nameBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string into out[0]; the per-character transforms are looked up reflectively.
        private fun decode(key: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // For example, when counterA is 0, counterB becomes 41.
            val step = counterA + 41
            counterB = step % 128
            if (step % 2 == 0) {
                val trap = 85 / 0
            }
            // Each key byte acts as a per-position flag: a 1 picks one two-argument transform and
            // any other value picks the other one.
            val bytes = key?.toByteArray(Charsets.ISO_8859_1)
            val cursor = CharCursor()
            // The params layout is [0] the offset into the table, [1] the output length, [2] the
            // shift and [3] the rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // When encodedChars is null, the table is not transformed and is used as it stands.
            var table = encodedChars
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                val tableStep = counterA + 49
                counterB = tableStep % 128
                for (k in 0 until size) {
                    val loopStep = counterB + 87
                    counterA = loopStep % 128
                    val c = table[k]
                    val charValue = try {
                        // Reflection happens only on a cache miss, and the found Method is stored
                        // under the same key for later calls.
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                79 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                (KeyEvent.normalizeMetaState(0) + 11005).toChar(),
                                1579 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>
                            val b = nameBytes!!.size.toByte()
                            method = cls.getMethod(methodName(0, b.toShort(), (b - 4).toByte().toShort()), Integer.TYPE)
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions in InvocationTargetException, so the
                        // cause is rethrown to surface the original exception.
                        throw e.cause ?: e
                    }
                    decoded[k] = charValue
                }
                table = decoded
            }
            // This takes length characters starting at offset, and arraycopy throws if offset plus
            // length is larger than the table.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val result = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                // The loop ends only because the reflective call below moves cursor.index forward.
                while (cursor.index < length) {
                    // Both branches pass the current character together with the previous output
                    // character, so each result depends on the ones before it.
                    if (bytes[cursor.index] == 1.toByte()) {
                        val pos = cursor.index
                        val current = chars[cursor.index]
                        val charValue = try {
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    74 - Color.green(0),
                                    (30964 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                    371 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                ) as Class<*>).getMethod("", Integer.TYPE, Integer.TYPE)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[pos] = charValue
                    } else {
                        val pos = cursor.index
                        val current = chars[cursor.index]
                        val charValue = try {
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    39 - TextUtils.getOffsetAfter("", 0),
                                    (View.resolveSize(0, 0) + 17520).toChar(),
                                    1993 - (ViewConfiguration.getEdgeSlop() shr 16)
                                ) as Class<*>
                                method = cls.getMethod(methodName(0, 0, 0), Integer.TYPE, Integer.TYPE)
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[pos] = charValue
                        val branchStep = counterA + 95
                        counterB = branchStep % 128
                    }
                    // previous takes the transformed character, not the input character, which
                    // chains the next position to this result.
                    previous = result[cursor.index]
                    try {
                        var method = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                AndroidCharacter.getMirror('0').code - 5,
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 48504).toChar(),
                                2071 - android.os.Process.getGidForName("")
                            ) as Class<*>
                            method = cls.getMethod(methodName(0, 3, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        // Advances the cursor.
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = result
            }
            // This is a left rotation: with length 5 and rotation 2, split is 3, so "abcde"
            // becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal is applied after rotation, so swapping these two steps would change the
            // output.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index = cursor.index + 1
                }
                chars = reversed
            }
            // This subtracts params[2] from each character, and an odd shiftStep starts at index
            // 1, leaving the first character unshifted; for example, counterB 0 gives 97, which
            // starts at 1.
            if (shift > 0) {
                val shiftStep = counterB + 97
                counterA = shiftStep % 128
                cursor.index = if (shiftStep % 2 != 0) 1 else 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - params[2]
                    cursor.index = cursor.index + 1
                }
            }
            // Writing the string into the caller's array lets decode give back a value without a
            // return type.
            out[0] = String(chars)
        }

        // Builds a reflective method name from the encoded name bytes.
        private fun methodName(first: Short, second: Short, third: Short): String {
            // The result is third*3+1 bytes long: third 0 gives one byte, and third 1 gives four.
            val length = third * 3 + 1
            // The first byte is second+107, and each later byte adds the next nameBytes entry to
            // this running value.
            var value = second + 107
            val source = nameBytes
            // With first equal to 0, reading starts at index 4 of nameBytes.
            var position = 4 - first * 3
            val result = ByteArray(length)
            // With no source, the starting value becomes length+position, and reading moves one
            // position further.
            if (source == null) {
                value = length + position
                position++
            }
            var written = 0
            while (true) {
                val next = written + 1
                // toByte keeps only the low 8 bits, so a running sum above 255 wraps around.
                result[written] = value.toByte()
                // When length is 1, this returns after the first byte, and nameBytes is never
                // read.
                if (next == length) {
                    // ISO-8859-1 maps each byte to the character with the same code, so the name's
                    // length is exactly the byte count.
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = source!![position]
                position++
                value += b
                written = next
            }
        }
    }
}
