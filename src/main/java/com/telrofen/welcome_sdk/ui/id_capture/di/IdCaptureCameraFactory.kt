/*
 * Supplies the Koin scope with an IncodeCamera of document analysis events, built from the scope's
 * Context and LifecycleOwner and a DocumentAnalyzer that the caller must pass as a definition
 * parameter. When that parameter is missing, decrypt builds the error message by running pairs of
 * characters through sixteen mixing rounds. Its static helper methods are found by reflection and
 * kept in CommonConfigBuilder.methodCache under fixed keys, and methodName supplies their names
 * from the encoded name table.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.SpoofIndexHolder
import com.telrofen.welcome_sdk.ui.id_capture.IncodeCameraProvider
import java.lang.reflect.Method
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object IdCaptureCameraFactory : (Scope, ParametersHolder) -> IncodeCamera<DocumentAnalysisEvent> {
    private const val ROUND_KEY_A = '\u7f47'
    private const val ROUND_KEY_B = '\ub89e'
    private const val ROUND_KEY_C = '\u1b84'
    private const val ROUND_KEY_D = '\uca41'
    private const val NAME_SEED = 167

    /**
     * methodName walks this table one byte for each added character; when it is null, methodName
     * shifts its start value and offset instead.
     */
    private val encodedNames: ByteArray? = byteArrayOf()

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IncodeCamera<DocumentAnalysisEvent> {
        val incodeCameraProvider = IncodeCameraProvider
        return incodeCameraProvider.generateIncodeCamera(
            scope.get<Context>(),
            scope.get<LifecycleOwner>(),
            params.getOrNull<DocumentAnalyzer>() ?: throw DefinitionParameterException(
                decrypt("", 25 - TextUtils.getOffsetBefore("", 0)).intern() +
                    DocumentAnalyzer::class.getFullName() + '\''
            )
        )
    }

    // Decodes an encoded string literal two characters at a time; the mixing step of each
    // round is looked up reflectively and cached.
    private fun decrypt(encrypted: String, length: Int): String {
        // Input is read in pairs, so its length must be even; the holder's index is the shared
        // cursor, and only the reflective step at the end of each pass moves it forward.
        val chars = encrypted.toCharArray()
        val holder = SpoofIndexHolder()
        val result = CharArray(chars.size)
        holder.index = 0
        val block = CharArray(2)
        while (holder.index < chars.size) {
            block[0] = chars[holder.index]
            block[1] = chars[holder.index + 1]
            // sum restarts at 58224 for each pair and drops by 40503 after each of the 16 rounds,
            // so every round mixes with a different value; Int arithmetic lets it go negative.
            var sum = 58224
            for (round in 0 until 16) {
                val right = block[1]
                val left = block[0]
                // leftMix combines the left half with sum, with its own left-shifted value and
                // with a constant derived from ROUND_KEY_A, and the reflective call then turns it
                // into the new right half.
                val leftMix = (left.code + sum) xor
                    ((left.code shl 4) + (ROUND_KEY_A.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val newRight = try {
                    // Both half-steps share cache key 450110991, so whichever one resolves the
                    // method first stores it and the other reuses it.
                    var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                    if (method == null) {
                        val cpuTime = Process.getElapsedCpuTime()
                        val type = CommonConfigBuilder.resolveClass(
                            38 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            (26629 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            3085 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        method = type.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, right.code, leftMix, left.code ushr 5, ROUND_KEY_B.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures of the target in InvocationTargetException;
                    // rethrowing the cause surfaces the underlying exception.
                    throw e.cause ?: e
                }
                block[1] = newRight
                val currentLeft = block[0]
                val rightMix = (newRight.code + sum) xor
                    ((newRight.code shl 4) + (ROUND_KEY_C.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val newLeft = try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            Color.green(0) + 37,
                            (26629 - KeyEvent.normalizeMetaState(0)).toChar(),
                            3084 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        method = type.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, currentLeft.code, rightMix, newRight.code ushr 5, ROUND_KEY_D.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = newLeft
                sum -= 40503
            }
            result[holder.index] = block[0]
            result[holder.index + 1] = block[1]
            // Advances the holder's index to the next pair of characters.
            try {
                var method: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 37,
                        (26629 - Color.blue(0)).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 3085
                    ) as Class<*>
                    // NAME_SEED is odd, so flag is 1 and the lookup uses methodName(1, 0, 0),
                    // which is a different name from the round method's methodName(0, 0, 0).
                    val flag = NAME_SEED and 1
                    method = type.getMethod(methodName(flag, flag - 1, flag - 1), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(2107310261, method)
                }
                (method as Method).invoke(null, holder, holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The output is cut to the requested length, which must not exceed the input length.
        return String(result, 0, length)
    }

    // Builds a reflective method name from the encoded name table.
    private fun methodName(first: Int, second: Int, count: Int): String {
        val table = encodedNames
        // A name has count * 4 + 1 characters: the first is value, and each later one adds the
        // next table byte starting at offset 4 - second * 4. With count 0 it returns one character
        // coded first * 6 + 108 and never reads the table.
        val size = count * 4 + 1
        var value = first * 6 + 108
        var position = 4 - second * 4
        val bytes = ByteArray(size)
        var index = 0
        if (table == null) {
            value += size
            position++
        }
        while (true) {
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == size) {
                // Masking each byte to 0..255 keeps values past 127 from sign-extending into
                // negative char codes.
                return String(CharArray(size) { (bytes[it].toInt() and 0xFF).toChar() })
            }
            value += table!![position]
            position++
            index = next
        }
    }
}
