/*
 * Builds and sends a document-signing request as a one-argument suspend lambda. The JSON body
 * holds the constructor's value plus a second field set to true, and is sent with a stored token
 * through CoroutinesRemoteDataSource.signDocument. Calls go from invoke(Any?) to the typed invoke,
 * then to create, which makes a fresh instance, and then to invokeSuspend, which runs a two-state
 * machine keyed on resumeState. The JSON keys, the media type and the error text all come from
 * decryptString in the companion, which resolves helper methods by reflection and caches them in
 * CommonConfigBuilder.methodCache. The companion counters are static, so every instance and thread
 * updates the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The arity of 1 passed to SuspendLambda is the single continuation argument, and implementing
 * Function1 lets the runtime call this object as a suspend function with no parameters of its own.
 */
internal class AESViewModelSignDocument1(private val value: String, continuation: Continuation<*>?) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {
  /**
   * Starts at 0 and is set to 1 just before the suspending network call, so a resumed
   * invokeSuspend takes the second branch; any other value reaches the IllegalStateException
   * branch.
   */
  private var resumeState: Int = 0

  /**
   * Runs the lambda on a copy made by create rather than on this object, so each run starts with
   * resumeState 0, and starts it with Result.success(Unit) as the first resume value.
   */
  fun invoke(continuation: Continuation<in Flow<NetworkCallState<ResponseSignDocument>>>): Any? {
    val counter = stateIndexB + 61
    // Taking the sum modulo 128 keeps the shared counter between 0 and 127 while it stays
    // non-negative.
    stateIndexA = counter % 128
    val parity = counter % 2
    val p1: AESViewModelSignDocument1 = (create(continuation) as AESViewModelSignDocument1)
    if (parity == 0) {
        p1.invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }
    val result = p1.invokeSuspend(Result.success(Unit))
    val counter2 = stateIndexA + 79
    stateIndexB = counter2 % 128
    if (counter2 % 2 != 0) {
        throw NullPointerException()
    }
    return result
  }

    /**
     * Untyped entry point required by Function1; the unchecked cast assumes the caller passes the
     * continuation that create expects.
     */
    override fun invoke(p1: Any?): Any? {
        val counter = stateIndexA + 83
        stateIndexB = counter % 128
        val result = invoke(p1 as Continuation<Flow<NetworkCallState<ResponseSignDocument>>>)
        val counter2 = stateIndexB + 73
        stateIndexA = counter2 % 128
        if (counter2 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Either finishes in one pass, returning the signDocument result, or returns
     * COROUTINE_SUSPENDED and is called again by the runtime with the call's result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failure passed in, so after this line resumeResult holds only a
        // success value.
        val resumeResult: Any? = result.getOrThrow()
        var outcome: Any? = resumeResult
        val counter = stateIndexA + 45
        stateIndexB = counter % 128
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (this.resumeState) {
            0 -> {
                // Result.Failure is internal to the Kotlin standard library, which is why the file
                // suppresses the INVISIBLE_MEMBER and INVISIBLE_REFERENCE errors.
                if (resumeResult is Result.Failure) {
                    throw resumeResult.exception
                }
                val jsonObject = JSONObject()
                // The key byte comes from Color.rgb(0, 0, 0), which is opaque black 0xFF000000, or
                // -16777216 as an Int, so the sum is 23; the decoded string is interned before use
                // as a JSON key.
                jsonObject.putOpt(decryptString((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11, "", (Color.rgb(0, 0, 0) + 16777239).toByte()).intern(), value)
                val uptimeMillis = SystemClock.uptimeMillis()
                // SystemClock.uptimeMillis counts milliseconds since boot, so a positive uptime
                // makes the sign term 1 and the key byte 63.
                jsonObject.putOpt(decryptString(AndroidCharacter.getMirror('0').code - 35, "", (64 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte()).intern(), true)

                // Color.green(0) is 0, so the length argument is 16. OkHttp's toMediaType throws
                // IllegalArgumentException if the decoded text does not parse as a media type, and
                // that happens before any network call.
                val requestBody: RequestBody = jsonObject.toString().toRequestBody(decryptString(16 - Color.green(0), "", (108 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()).intern().toMediaType())
                // The token is read again on every run, so a token stored after this lambda is
                // built is still the one used.
                val token = OnboardingLocalDataSource.getToken()

                // This is set before the call so that, if the call suspends, the resumed
                // invocation enters branch 1 instead of rebuilding the request.
                this.resumeState = 1
                // A suspending call returns either its value directly or the COROUTINE_SUSPENDED
                // marker, and the identity check below tells these apart.
                outcome = CoroutinesRemoteDataSource.signDocument(token, requestBody)
                if (outcome === coroutineSuspended) {
                    val counter2 = stateIndexB + 39
                    stateIndexA = counter2 % 128
                    if (counter2 % 2 == 0) {
                        val crash = 76 / 0
                    }
                    // Returning the marker hands control back to the caller; the runtime later
                    // resumes this object with the call's outcome.
                    return coroutineSuspended
                }
            }
            // On resume, outcome already holds the resumed value from the top of the method, and
            // it is returned unchanged.
            1 -> {
                if (resumeResult is Result.Failure) {
                    throw resumeResult.exception
                }
            }
            else -> {
                // Reached only when resumeState holds a value other than 0 or 1.
                throw IllegalStateException(decryptString(Color.rgb(0, 0, 0) + 16777263, "", (45 - MotionEvent.axisFromString("")).toByte()).intern())
            }
        }
        // In state 0 without suspension this is the direct signDocument result; in state 1 it is
        // the value the runtime resumed with.
        return outcome
    }

    /**
     * Binds a new instance to the given continuation and keeps the same value, so concurrent
     * invocations never share a resumeState.
     */
    override fun create(p1: Continuation<*>): Continuation<Unit> {
        val lambda = (AESViewModelSignDocument1(value, p1) as Continuation<Unit>)
        val counter = stateIndexA + 29
        stateIndexB = counter % 128
        return lambda
    }

    /**
     * Static state shared by all instances; staticInit assigns it once, when the class is loaded.
     */
    companion object {
        private var charKey: Char = '\u0000'
        private var cipherBytes: ByteArray? = null
        private var cipherSeed: Int = 0
        private var reflectionCounterA: Int = 0
        private var reflectionCounterB: Int = 0
        private var stateIndexA: Int = 0
        private var stateIndexB: Int = 0
        private var charTable: CharArray? = null

        init {
            staticInit()
        }

        // Builds a reflective method name from the cipher bytes.
        private fun decodeLookupName(offset: Int, lengthSeed: Byte, start: Short): String {
            val source: ByteArray? = cipherBytes
            var sourceIndex: Int = 2 - (offset * 3)
            var current: Int = (start * 2) + 102
            val scaled: Int = lengthSeed * 3
            val output = ByteArray(1 - scaled)
            val lastIndex: Int = 0 - scaled
            var outputIndex: Int = -1
            if (source == null) {
                current = lastIndex + -current
            }
            while (true) {
                outputIndex++
                output[outputIndex] = current.toByte()
                sourceIndex++
                if (outputIndex == lastIndex) {
                    return String(output, Charsets.ISO_8859_1)
                }
                current += -source!![sourceIndex]
            }
        }

        /**
         * After this runs, cipherBytes is non-null, so decodeLookupName skips its null-source
         * branch.
         */
        private fun initCipher() {
            cipherBytes = byteArrayOf()
            cipherSeed = 27
        }

        /**
         * initCipher runs first, so the cipher fields are set before the counters and the
         * character table.
         */
        private fun staticInit() {
            initCipher()
            reflectionCounterA = 0
            reflectionCounterB = 1
            stateIndexB = 0
            stateIndexA = 1
            charTable = charArrayOf()
            charKey = '\u599d'
        }

        // Decodes an obfuscated string through the character table, resolving the helper methods by reflection.
        private fun decryptString(length: Int, encoded: String, key: Byte): String {
            val chars: CharArray = encoded.toCharArray()
            val state = CipherState()
            var table: CharArray? = charTable
            // Only the local copy is translated and charTable itself is left unchanged, so this
            // mapping repeats on every call.
            if (table != null) {
                val translated = CharArray(table.size)
                for (position in table.indices) {
                    val original = table[position]
                    val mapped: Char = try {
                        val args = arrayOf<Any?>(original.code)
                        // The first call resolves the class and method reflectively and stores
                        // them under a fixed integer key, so later calls skip the lookup.
                        var method: Any? = CommonConfigBuilder.methodCache[136519697]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = CommonConfigBuilder.resolveClass(
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 47,
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 2719
                            ) as Class<*>
                            val seed: Byte = 0
                            method = owner.getMethod(decodeLookupName(seed.toInt(), seed, (seed + 1).toByte().toShort()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause exposes the original
                        // exception, and a throwable without a cause is rethrown as it is.
                        throw e.cause ?: e
                    }
                    translated[position] = mapped
                }
                table = translated
            }

            // Passes charKey through the same cached mapper; the resulting code is used both as
            // the grid width and as an argument to the locating helpers.
            val keyChar: Char = try {
                val args = arrayOf<Any?>(charKey.code)
                var method: Any? = CommonConfigBuilder.methodCache[136519697]
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(
                        47 - View.resolveSize(0, 0),
                        TextUtils.getTrimmedLength("").toChar(),
                        TextUtils.lastIndexOf("", '0') + 2719
                    ) as Class<*>
                    val seed: Byte = 0
                    method = owner.getMethod(decodeLookupName(seed.toInt(), seed, (seed + 1).toByte().toShort()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val result = CharArray(length)
            val pairLimit: Int
            // For an odd length, the last character is handled alone by a key operation, and
            // pairLimit leaves it out of the pair loop.
            if (length % 2 != 0) {
                val counter = reflectionCounterB + 121
                reflectionCounterA = counter % 128
                if (counter % 2 != 0) {
                    pairLimit = length + 94
                    result[pairLimit] = (chars[pairLimit].code shr key.toInt()).toChar()
                } else {
                    pairLimit = length - 1
                    result[pairLimit] = (chars[pairLimit].code - key).toChar()
                }
            } else {
                pairLimit = length
            }

            // Pairs are processed two characters at a time from index 0, and the branches below
            // choose the substitution rule.
            if (pairLimit > 1) {
                state.index = 0
                while (state.index < pairLimit) {
                    val counter = reflectionCounterB + 73
                    reflectionCounterA = counter % 128
                    state.firstChar = chars[state.index]
                    state.secondChar = chars[state.index + 1]
                    // Two identical characters cannot occupy two distinct grid cells, so each one
                    // only has the key subtracted.
                    if (state.firstChar == state.secondChar) {
                        result[state.index] = (state.firstChar.code - key).toChar()
                        result[state.index + 1] = (state.secondChar.code - key).toChar()
                    } else {
                        // This helper receives the shared state object and the grid width, and its
                        // int result is compared with state.secondColumn to select the branch
                        // below.
                        val located: Int = try {
                            val args = arrayOf<Any?>(
                                state, state, keyChar.code, state, state, keyChar.code, state,
                                state, keyChar.code, state, state, keyChar.code, state
                            )
                            var method: Any? = CommonConfigBuilder.methodCache[-249127856]
                            if (method == null) {
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val owner = CommonConfigBuilder.resolveClass(
                                    50 - TextUtils.indexOf("", "", 0),
                                    ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                                    Color.blue(0) + 3217
                                ) as Class<*>
                                val seed: Byte = 0
                                method = owner.getMethod(
                                    decodeLookupName(seed.toInt(), seed, seed.toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (located == state.secondColumn) {
                            val counter2 = reflectionCounterA + 11
                            reflectionCounterB = counter2 % 128
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, keyChar.code, keyChar.code, state, state,
                                    keyChar.code, keyChar.code, state, keyChar.code, state
                                )
                                var method: Any? = CommonConfigBuilder.methodCache[348145677]
                                if (method == null) {
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    method = (CommonConfigBuilder.resolveClass(
                                        74 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                        Color.alpha(0).toChar(),
                                        145 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Flattens grid coordinates to a table index as row * width + column;
                            // for example, width 5, row 2 and column 3 give index 13.
                            val secondIndex = state.secondRow * keyChar.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            val counter2 = reflectionCounterA + 15
                            reflectionCounterB = counter2 % 128
                            // Moves each column one step left with wraparound; adding the width
                            // before the modulo keeps the value non-negative, so with width 5,
                            // column 0 becomes 4.
                            state.firstColumn = (state.firstColumn + keyChar.code - 1) % keyChar.code
                            state.secondColumn = (state.secondColumn + keyChar.code - 1) % keyChar.code
                            val firstIndex = state.firstRow * keyChar.code + state.firstColumn
                            val secondIndex = state.secondRow * keyChar.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            // Rectangle rule: each character keeps its own row and takes the
                            // other's column, so cells (1, 2) and (3, 4) become (1, 4) and (3, 2).
                            val firstIndex = state.firstRow * keyChar.code + state.secondColumn
                            val secondIndex = state.secondRow * keyChar.code + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    // Advances past both characters of the pair just written.
                    state.index += 2
                }
            }

            // Final pass: when the shared counter is even, each character is XORed with 0x359a and
            // the position advances by one.
            var position = 0
            while (position < length) {
                val counter = reflectionCounterB + 109
                reflectionCounterA = counter % 128
                if (counter % 2 != 0) {
                    result[position] = (result[position].code xor 0x6fd0).toChar()
                    position += 58
                    continue
                }
                result[position] = (result[position].code xor 0x359a).toChar()
                position++
            }
            // The result holds exactly length characters, including the odd trailing one written
            // before the pair loop.
            return String(result)
        }
    }
}
