/*
 * Bridges onboarding session callbacks into an RxJava SingleEmitter of FlowConfigEntity. A created
 * session resolves the Single with the flow config taken from the pair's first element, while an
 * error or a user cancellation fails it. Before that success, a non-null interview id is passed
 * together with the session config to the sync handler's DelayedOnboardingHandler through a
 * numeric dispatch call. Log and error texts are built at run time by decodeString, which
 * transforms characters through static methods found by reflection and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import io.reactivex.SingleEmitter
import java.lang.reflect.Method
import kotlin.Pair
import timber.log.Timber

class SetupDelayedOnboardingSessionListener internal constructor(
    private val handler: SyncDelayedOnboardingHandler,
    private val sessionConfig: SessionConfigEntity,
    private val emitter: SingleEmitter<FlowConfigEntity>,
    private val pair: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>
) : OnboardingSessionListener {
    companion object {
        /**
         * Supplies the per-step byte deltas read by decodeKeyedText; it must be non-null whenever
         * more than one output byte is requested.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0

        /**
         * Runs during companion initialization, after keyBytes and keySeed get their defaults. The
         * properties declared below are initialized afterwards, so initKeys does not affect them.
         */
        init {
            initKeys()
        }

        private var decodeState: Int = 0
        private var decodeState2: Int = 1
        private var state: Int = 0
        private var state2: Int = 1
        /**
         * Character table that decodeString first maps character by character and then slices,
         * using keys[0] as the start and keys[1] as the length.
         */
        private var cells: CharArray? = charArrayOf()

        // Decodes an obfuscated string and stores it in result[0].
        @JvmStatic
        private fun decodeString(
            binarySequence: String?,
            keys: IntArray,
            reverse: Boolean,
            result: Array<Any?>
        ) {
            val bytes = binarySequence?.toByteArray(charset(""))
            val indexHolder = IndexHolder()
            // Expects at least four entries: the start offset into the table, the output length, a
            // value subtracted from every character in the last step, and a rotation amount.
            val offset = keys[0]
            val length = keys[1]
            val subtrahend = keys[2]
            val rotateOffset = keys[3]
            var chars = cells
            // When cells is set, each character is replaced by the Char returned from a one-int
            // static method resolved by reflection. The Method is cached under a fixed key, so the
            // lookup happens once per process.
            if (chars != null) {
                val size = chars.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = chars[i]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        var method: Any? = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 79,
                                (TextUtils.indexOf("", "", 0, 0) + 11005).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 1579
                            ) as Class<*>
                            method = owner.getMethod(decodeKeyedText(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause gives callers the
                        // underlying exception instead of the wrapper.
                        throw t.cause ?: t
                    }
                    mapped[i] = value
                }
                chars = mapped
            }
            // Takes length characters starting at offset; for example, offset 3 and length 5 copy
            // indices 3 through 7. A slice that runs past the table throws
            // IndexOutOfBoundsException.
            var output = CharArray(length)
            System.arraycopy(chars, offset, output, 0, length)
            // Second pass, run only when an input string is given: each character is transformed
            // together with the previously decoded one, so changing one position alters every
            // later result. The byte array must hold at least length entries.
            if (bytes != null) {
                val decoded = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                // Nothing in this loop body increments the index directly. It advances only
                // through the reflective call below, which receives the IndexHolder in both
                // argument slots.
                while (indexHolder.index < length) {
                    val round = decodeState + 41
                    decodeState2 = round % 128
                    val parity = round % 2
                    // An input byte equal to 1 selects one two-argument transform; any other byte
                    // value selects the second one.
                    if (bytes[indexHolder.index].toInt() == 1) {
                        val position = indexHolder.index
                        val current = output[indexHolder.index]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                val classKey = 74 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                method = (CommonConfigBuilder.resolveClass(
                                    classKey,
                                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                        + 30964).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 371
                                ) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decoded[position] = value
                    } else {
                        val position = indexHolder.index
                        val current = output[indexHolder.index]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val classKey = AndroidCharacter.getMirror('0').code - 9
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val owner = CommonConfigBuilder.resolveClass(
                                    classKey,
                                    ((if (globalActionKeyTimeout < 0L) -1
                                    else if (globalActionKeyTimeout == 0L) 0 else 1) + 17519).toChar(),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1993
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeKeyedText(0, 0, keyBytes!!.size.toByte()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decoded[position] = value
                    }
                    // Carries the character just produced into the next position's transform,
                    // starting from the null character.
                    previous = decoded[indexHolder.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexHolder
                        args[0] = indexHolder
                        var method: Any? = CommonConfigBuilder.methodCache.get(656832001)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                43 - Color.green(0),
                                (TextUtils.getOffsetBefore("", 0) + 48504).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 2072
                            ) as Class<*>
                            method = owner.getMethod(decodeKeyedText(0, 0, 1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(656832001, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                output = decoded
            }
            // In the else branch, output becomes copy from rotateOffset onward followed by its
            // first rotateOffset characters, which is a left rotation. For example, length 5 and
            // rotateOffset 2 give split 3 and turn "abcde" into "cdeab".
            if (rotateOffset > 0) {
                val round = decodeState + 53
                decodeState2 = round % 128
                if (round % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(output, 1, copy, 0, length)
                    val split = length shr rotateOffset
                    System.arraycopy(copy, 1, output, split, rotateOffset)
                    System.arraycopy(copy, rotateOffset, output, 0, split)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(output, 0, copy, 0, length)
                    val split = length - rotateOffset
                    System.arraycopy(copy, 0, output, split, rotateOffset)
                    System.arraycopy(copy, rotateOffset, output, 0, split)
                }
            }
            // Reverses the characters with output[i] = output[length - 1 - i]; for example,
            // "cdeab" becomes "baedc".
            if (reverse) {
                val round = decodeState2 + 67
                decodeState = round % 128
                val reversed: CharArray
                var next: Int
                if (round % 2 != 0) {
                    reversed = CharArray(length)
                    next = 0
                } else {
                    next = 0
                    reversed = CharArray(length)
                }
                while (true) {
                    indexHolder.index = next
                    if (indexHolder.index >= length) {
                        break
                    }
                    reversed[indexHolder.index] = output[length - indexHolder.index - 1]
                    next = indexHolder.index + 1
                }
                output = reversed
            }
            // On the path that steps forward, every character code is reduced by keys[2]. For
            // example, 'h' (104) with keys[2] equal to 3 becomes 'e' (101).
            if (subtrahend > 0) {
                var next = 0
                while (true) {
                    indexHolder.index = next
                    if (indexHolder.index >= length) {
                        break
                    }
                    val round = decodeState + 123
                    decodeState2 = round % 128
                    if (round % 2 == 0) {
                        output[indexHolder.index] = (output[indexHolder.index].code / keys[2]).toChar()
                        next = indexHolder.index - 1
                        continue
                    }
                    output[indexHolder.index] = (output[indexHolder.index].code - keys[2]).toChar()
                    next = indexHolder.index + 1
                }
            }
            // The result is returned through the caller's one-element array rather than as a
            // return value.
            result[0] = String(output)
        }

        // Builds a reflective method name from the key bytes.
        @JvmStatic
        private fun decodeKeyedText(
            keyStart: Byte,
            keyEnd: Int,
            keyStride: Byte
        ): String {
            // Produces keyStart * 4 + 1 bytes. The first byte is 111 - keyStride, and each later
            // byte subtracts the next keyBytes entry, reading from index 4 - keyEnd * 4. With
            // keyStart 0 only the first byte is produced, so keyBytes is never read.
            var position = 4 - keyEnd * 4
            var value = 111 - keyStride
            val source = keyBytes
            val length = keyStart * 4 + 1
            val data = ByteArray(length)
            var index: Int
            if (source == null) {
                // When keyBytes is null, the first byte becomes the current position minus the
                // base value, and position moves forward by one.
                value = position++ + -value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                data[index] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one character, so any byte value yields
                    // a string of the same length.
                    return String(data, Charsets.ISO_8859_1)
                }
                val step = source!![position]
                position++
                value += -step
                index = next
            }
        }

        /**
         * Resets keyBytes to an empty array and keySeed to a fixed value. It is called from the
         * companion init block, so it runs before any decoding in this class.
         */
        @JvmStatic
        internal fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 38
        }
    }

    /**
     * Logs a decoded debug message, forwards a non-null interviewId, and then resolves the emitter
     * with pair.first.flowConfig.
     */
    override fun onOnboardingSessionCreated(
        token: String?,
        interviewId: String?,
        region: String
    ) {
        val round = state2 + 101
        state = round % 128
        val parity = round % 2
        val forest = Timber.Forest
        val keys = intArrayOf()
        val parts = arrayOfNulls<Any>(1)
        decodeString("", keys, true, parts)
        forest.d((parts[0] as String).intern())
        // A null interviewId only skips the dispatch; the Single still succeeds with the flow
        // config.
        if (interviewId != null) {
            val delayedHandler = SyncDelayedOnboardingHandler.delayedHandler(handler)
            // The arguments travel as an Object array: the DelayedOnboardingHandler obtained from
            // the sync handler, the interview id and the session config. They are followed by two
            // fixed selectors and the identity hash of that delayed handler.
            DelayedOnboardingHandler.dispatch(
                arrayOf<Any?>(delayedHandler, interviewId, sessionConfig), -1005905788,
                1005905794, System.identityHashCode(delayedHandler)
            )
        }
        // This runs after dispatch returns, so subscribers see success only once the interview id
        // has been handed on.
        emitter.onSuccess(pair.first.flowConfig)
        val round2 = state2 + 79
        state = round2 % 128
        if (round2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches log the error through Timber with a decoded message and differ only in whether
     * an extra null vararg entry is passed. The Single then fails with the same error, unchanged.
     */
    override fun onError(error: Throwable) {
        val round = state2 + 57
        state = round % 128
        if (round % 2 != 0) {
            val forest = Timber.Forest
            val keys = intArrayOf()
            val parts = arrayOfNulls<Any>(1)
            decodeString("", keys, true, parts)
            forest.e(error, (parts[0] as String).intern(), *arrayOfNulls<Any>(1))
        } else {
            val forest = Timber.Forest
            val keys = intArrayOf()
            val parts = arrayOfNulls<Any>(1)
            decodeString("", keys, true, parts)
            forest.e(error, (parts[0] as String).intern())
        }
        emitter.onError(error)
    }

    /**
     * Treats cancellation as a failure rather than an empty result. The Single errors with an
     * IllegalStateException whose message is decoded without the reversal step, so subscribers
     * must handle it in their error path.
     */
    override fun onUserCancelled() {
        val keys = intArrayOf()
        val parts = arrayOfNulls<Any>(1)
        decodeString("", keys, false, parts)
        val str = (parts[0] as String).intern()
        emitter.onError(IllegalStateException(str))
        val round = state2 + 3
        state = round % 128
        val parity = round % 2
    }
}
