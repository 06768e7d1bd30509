/*
 * Builds a DocumentAnalyzer for dependency injection: invoke takes an IdCaptureKitAndroid from the
 * Koin scope and a DocumentAnalyzer.Config from the call's parameters, then passes both to
 * DocumentAnalyzer.initOrNull, so the result may be null. If no config was passed, it builds an
 * error message whose prefix comes from decryptToArray and throws DefinitionParameterException.
 * decryptToArray turns an encoded string into text pair by pair. It uses a key table and a prime
 * character, both mapped through methods found by reflection and cached in
 * CommonConfigBuilder.methodCache, and buildLookupName builds the names of some of those methods
 * from cipherBytes. The init block sets the shared fields that decryptToArray and buildLookupName
 * read.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.SequenceState
import java.lang.reflect.Method
import kotlin.jvm.functions.Function2
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Serves as a Koin definition lambda: Koin calls invoke with the resolving scope and the
 * parameters given at injection time.
 */
internal object IdCaptureModuleFactory : Function2<Scope, ParametersHolder, DocumentAnalyzer?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DocumentAnalyzer? {
        // Resolved before the config is checked, so a missing IdCaptureKitAndroid definition fails
        // here first.
        val idCaptureKitAndroid = p1.get<IdCaptureKitAndroid>()
        // getOrNull looks for a parameter of type Config; when none was given, the run block never
        // returns normally because it always ends by throwing.
        val config = p2.getOrNull<DocumentAnalyzer.Config>() ?: run {
            val out = arrayOfNulls<Any>(1)
            // Writes the decoded message prefix into out[0], which the message builder below reads
            // back.
            decryptToArray(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 25,
                "",
                (46 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte(),
                out
            )
            throw DefinitionParameterException(
                buildString {
                    // intern returns the pooled copy of the decoded prefix; the Config class's
                    // full name and a closing quote are appended after it.
                    append((out[0] as String).intern())
                    append(DocumentAnalyzer.Config::class.getFullName())
                    append('\'')
                }
            )
        }
        // initOrNull decides whether an analyzer is produced, and its null result is returned to
        // Koin as the definition's value.
        return DocumentAnalyzer.initOrNull(idCaptureKitAndroid, config)
    }

    /**
     * Supplies the running sums in buildLookupName; initCipher sets it to an empty array.
     */
    private var cipherBytes: ByteArray? = null

    private var cipherKey: Int = 0

    /**
     * Key table indexed row by row in decryptToArray; each entry is mapped through a reflected
     * method before it is used.
     */
    private var keyChars: CharArray? = null

    /**
     * Mapped through the same reflected method to give the prime character, whose code is the row
     * width used to index the key table.
     */
    private var keyChar: Char = '\u0000'

    /**
     * Produces 1 - 2*pairCount ISO-8859-1 bytes as a running sum: the first byte is 2*keyConst +
     * 102, and each later byte adds the next cipherBytes entry, starting at index 4*mixedKey + 4.
     * With pairCount 0 the loop returns right after the first write, so cipherBytes is not read.
     */
    private fun buildLookupName(mixedKey: Int, keyConst: Byte, pairCount: Byte): String {
        var carry = keyConst * 2 + 102
        val doubled = pairCount * 2
        var idx = mixedKey * 4 + 4
        val cipherArr = cipherBytes
        val buf = ByteArray(1 - doubled)
        val len = 0 - doubled
        var offset = 0
        // When cipherBytes is absent, the start index is added into the first byte and then
        // advanced past.
        if (cipherArr == null) {
            carry += idx
            idx++
        }
        while (true) {
            buf[offset] = carry.toByte()
            // The end test comes after the write, so the final byte holds the sum before any
            // further cipher byte is added.
            if (offset == len) {
                return String(buf, Charsets.ISO_8859_1)
            }
            carry += cipherArr!![idx]
            idx++
            offset++
        }
    }

    // Decodes an obfuscated string pairwise against the key table, then removes the XOR mask.
    private fun decryptToArray(totalChars: Int, str: String, keyConst: Byte, out: Array<Any?>) {
        // Pairs are read from this array up to totalChars, not str.length, so str must hold at
        // least totalChars characters.
        val chars = str.toCharArray()
        // Holds the current pair and the index i, plus the frame, prod, col and thresh fields used
        // below to index the key table.
        val state = SequenceState()
        var modChars = keyChars

        // The table is remapped only when present; only pairs that reach the table lookups read
        // modChars.
        if (modChars != null) {
            val decodedChars = CharArray(modChars.size)
            for (ci in modChars.indices) {
                val ch = modChars[ci]
                val decoded = try {
                    // Found once by reflection under a fixed cache key, then reused for every
                    // later character and call.
                    var method = CommonConfigBuilder.methodCache.get(136519697)
                    if (method == null) {
                        val cls = CommonConfigBuilder.loadClass(
                            TextUtils.indexOf("", "") + 47,
                            View.MeasureSpec.getMode(0).toChar(),
                            2718 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        method = cls.getMethod(buildLookupName(0, 1, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(136519697, method)
                    }
                    (method as Method).invoke(null, ch.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the real error.
                    throw e.cause ?: e
                }
                decodedChars[ci] = decoded
            }
            modChars = decodedChars
        }

        val primeKey = keyChar
        // Uses the same cache key as the table mapping, so whichever lookup runs first stores the
        // method for both.
        val primeChar = try {
            var method = CommonConfigBuilder.methodCache.get(136519697)
            if (method == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val cls = CommonConfigBuilder.loadClass(
                    48 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    2718 - View.resolveSize(0, 0)
                ) as Class<*>
                method = cls.getMethod(buildLookupName(0, 1, 0), Int::class.javaPrimitiveType)
                CommonConfigBuilder.methodCache.put(136519697, method)
            }
            (method as Method).invoke(null, primeKey.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // With an odd length, the last character has no partner and is only shifted down by
        // keyConst; for totalChars 25, index 24 is shifted and the pairs cover indices 0 through
        // 23.
        val outChars = CharArray(totalChars)
        val loopCount: Int
        if (totalChars % 2 != 0) {
            loopCount = totalChars - 1
            outChars[loopCount] = (chars[loopCount].code - keyConst).toChar()
        } else {
            loopCount = totalChars
        }

        // Walks the input two characters at a time, from index 0 up to loopCount.
        if (loopCount > 1) {
            state.i = 0
            while (state.i < loopCount) {
                state.left = chars[state.i]
                state.right = chars[state.i + 1]

                if (state.left == state.right) {
                    // identical pair -> shift both
                    val l = state.left.code - keyConst
                    val r = state.right.code - keyConst
                    outChars[state.i] = l.toChar()
                    outChars[state.i + 1] = r.toChar()
                } else {
                    // The reflected method receives state and the prime code several times. Its
                    // result is compared with state.thresh to choose how this pair's output
                    // characters are taken from the table.
                    val matchIndex = try {
                        var method = CommonConfigBuilder.methodCache.get(-249127856)
                        if (method == null) {
                            val cls = CommonConfigBuilder.loadClass(
                                50 - ExpandableListView.getPackedPositionGroup(0L),
                                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                                3217 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>
                            method = cls.getMethod(
                                buildLookupName(0, 0, 0),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-249127856, method)
                        }
                        (method as Method).invoke(
                            null,
                            state,
                            state,
                            primeChar.code,
                            state,
                            state,
                            primeChar.code,
                            state,
                            state,
                            primeChar.code,
                            state,
                            state,
                            primeChar.code,
                            state
                        ) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // On a match, the first output comes from the index returned by a second
                    // reflected method, and the second comes from row prod, column thresh.
                    if (matchIndex == state.thresh) {
                        val sourceIdx = try {
                            var method = CommonConfigBuilder.methodCache.get(348145677)
                            if (method == null) {
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val cls = CommonConfigBuilder.loadClass(
                                    74 - Color.green(0),
                                    KeyEvent.getDeadChar(0, 0).toChar(),
                                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 145
                                ) as Class<*>
                                method = cls.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(348145677, method)
                            }
                            (method as Method).invoke(
                                null,
                                state,
                                state,
                                primeChar.code,
                                primeChar.code,
                                state,
                                state,
                                primeChar.code,
                                primeChar.code,
                                state,
                                primeChar.code,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The table is read row-major with primeChar.code columns: with width 5,
                        // prod 2 and thresh 3, the index is 2*5 + 3 = 13.
                        val destIdx = state.prod * primeChar.code + state.thresh
                        outChars[state.i] = modChars!![sourceIdx]
                        outChars[state.i + 1] = modChars[destIdx]
                    } else {
                        // Same row: both columns step back one with wraparound. With width 5, col
                        // 0 becomes (0 + 5 - 1) % 5 = 4.
                        if (state.frame == state.prod) {
                            val p = primeChar.code
                            state.col = (state.col + p - 1) % p
                            val p2 = primeChar.code
                            state.thresh = (state.thresh + p2 - 1) % p2
                            val destIdx = state.frame * primeChar.code + state.col
                            val destIdx2 = state.prod * primeChar.code + state.thresh
                            outChars[state.i] = modChars!![destIdx]
                            outChars[state.i + 1] = modChars[destIdx2]
                        } else {
                            // Different rows: each character takes the other's column, the first
                            // at row frame and column thresh, the second at row prod and column
                            // col.
                            val destIdx = state.thresh + primeChar.code * state.frame
                            val destIdx2 = state.prod * primeChar.code + state.col
                            outChars[state.i] = modChars!![destIdx]
                            outChars[state.i + 1] = modChars[destIdx2]
                        }
                    }
                }
                state.i += 2
            }
        }

        // Every output character, including an odd trailing one, is XORed with 0x359a as the last
        // step.
        for (cx in 0 until totalChars) {
            val code = outChars[cx].code xor 0x359a
            outChars[cx] = code.toChar()
        }
        // The caller reads the finished string from out[0].
        out[0] = String(outChars)
    }

    /**
     * Called from init after initCipher; it sets the table to an empty array and fixes the prime
     * key character.
     */
    private fun initKeyChars() {
        keyChars = CharArray(0)
        keyChar = '\u599f'
    }

    private fun initCipher() {
        cipherBytes = ByteArray(0)
        cipherKey = 224
    }

    /**
     * Runs when the object is first used, so the shared fields are set before invoke can reach
     * decryptToArray.
     */
    init {
        initCipher()
        initKeyChars()
    }
}
