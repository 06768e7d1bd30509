/*
 * Connects the optional MobileIntelligence SDK to the welcome flow.
 * downloadConfigAndInitIfAvailable checks whether the SDK classes load and fetches a custom config
 * map from the repository. When the map holds both a client id and a parent session key, it
 * initialises the SDK with a fresh random session key and sets isReady. updateFlow and
 * uploadEvents do nothing while isReady is false. Config keys and log messages are kept as encoded
 * char data and decoded at runtime by the companion's decode and decodeShuffled, which call helper
 * methods resolved through CommonConfigBuilder and cached by invokeCached.
 */
package com.telrofen.welcome_sdk.commons

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.app.Application
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ShuffleState
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.sardine.ai.mdisdk.MobileIntelligence
import com.sardine.ai.mdisdk.Options
import com.sardine.ai.mdisdk.UpdateOptions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.UUID

private var keyCharA: Char = 0.toChar()

private var keyCharC: Char = 0.toChar()

private var keyCharD: Char = 0.toChar()

private var keyCharB: Char = 0.toChar()

// Sets the static key characters.
private fun initKeyChars() {
keyCharA = 23564.toChar()
keyCharB = 30379.toChar()
keyCharC = 59351.toChar()
keyCharD = 20070.toChar()
}

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var seed: Int = 0

@Suppress("INLINE_FROM_HIGHER_PLATFORM")
private var mark: Int = 1

private val staticInit = run {
initKeyChars()
ViewConfiguration.getScrollBarSize()
ViewConfiguration.getMaximumFlingVelocity()
ViewConfiguration.getTapTimeout()
(ExpandableListView.getPackedPositionForGroup(0));
(ViewConfiguration.getTapTimeout())
// mark starts at 1, so next is 6, seed becomes 6 and the even sum skips the throw.
val next = mark + 5
seed = next % 128
if (next % 2 != 0) {
throw NullPointerException()
}
}

class SardineRiskSdkWrapper(
    private val application: Application,
    val repository: IncodeWelcomeRepository,

    ) {

    /**
     * Becomes true only at the end of initSdk, after MobileIntelligence.init, so the gated calls
     * never reach an uninitialised SDK through this class.
     */
    private var isReady: Boolean = false

    /**
     * These lateinit fields are read only in initSdk and buildSessionInfo, which run after
     * applyConfig assigns them; reading them earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientId: String
    private lateinit var parentSessionKey: String
    private lateinit var environment: String
    private var userId: String? = null


    /**
     * fromCallable defers the class check until subscription; when the SDK is absent the
     * Completable simply completes.
     */
    fun downloadConfigAndInitIfAvailable(): Completable =
        Single.fromCallable { checkSdkPresent() }.flatMapCompletable { available ->
            if (available) {
                // observeOn moves applyConfig and the SDK init onto the main thread; doOnError
                // only logs, so a config failure still reaches the subscriber as an error.
                repository.getCustomConfig().observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { config -> applyConfig(config) }
                    .doOnError { throwable ->
                        Timber.e(throwable, decode(CONFIG_ERROR_CIPHER_DATA, CONFIG_ERROR_CIPHER_KEY, Char(0), 0, 47).intern())
                    }
                    .ignoreElement()
            } else {
                Completable.complete()
            }
        }

    fun updateFlow(value: String) {
        // Calls made before a successful init are dropped silently rather than queued.
        if (!isReady) {
            return
        }
        MobileIntelligence.updateOptions(UpdateOptions.Builder().setFlow(value).build())
    }

    fun uploadEvents(): Completable = Completable.create { emitter ->
        if (isReady) {
            // The emitter finishes from the SDK callback: success completes, while failure is
            // logged and forwarded as the error.
            MobileIntelligence.submitData(object : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {
                override fun onSuccess(response: MobileIntelligence.SubmitResponse) {
                    emitter.onComplete()
                }

                override fun onError(exception: Exception) {
                    Timber.e(exception, decodeShuffled(true, 20, 27, 188, "").intern())
                    emitter.onError(exception)
                }
            })
            // Returning here keeps the immediate onComplete below from firing ahead of the
            // callback.
            return@create
        }
        emitter.onComplete()
    }

    private fun checkSdkPresent(): Boolean = try {
        // Touching the class literal forces the class to load; only NoClassDefFoundError is
        // caught, so any other error still propagates.
        MobileIntelligence::class.java
        true
    } catch (ignored: NoClassDefFoundError) {
        false
    }

    private fun applyConfig(values: Map<String, Any?>) {
        // The keys come from adjacent slices of CIPHER_DATA: chars 0–14 for the client id and
        // 15–31 for the parent session key. Values are cast to String?, so a non-string value
        // throws ClassCastException, which doOnSuccess turns into an error of the stream.
        val clientId = values[decode(CIPHER_DATA, CIPHER_KEY, Char(0), 0, 15).intern()] as String?
        val parentSessionKey = values[decode(CIPHER_DATA, CIPHER_KEY, Char(0), 15, 17).intern()] as String?
        if (parentSessionKey.isNullOrBlank()) {
            return
        }
        if (clientId.isNullOrBlank()) {
            return
        }
        this.parentSessionKey = parentSessionKey
        this.clientId = clientId
        // environment falls back to a decoded default when the map has no string for it; userId
        // may stay null and is passed to the SDK as is.
        environment = values[decode(CIPHER_DATA, CIPHER_KEY, Char(43497), 254, 18).intern()] as String?
            ?: decode(CIPHER_DATA, CIPHER_KEY, Char(21716), 272, 10).intern()
        userId = values[decode(CIPHER_DATA, CIPHER_KEY, Char(29264), 282, 13).intern()] as String?
        initSdk()
    }

    private fun initSdk() {
        // Each call makes a new random session key, while the parent session key comes from the
        // config.
        val sessionKey = UUID.randomUUID().toString()

        val options = Options.Builder()
            .setClientID(clientId)
            .setParentSessionKey(parentSessionKey)
            .setSessionKey(sessionKey)
            .setUserId(userId)
            .setEnvironment(environment)
            .build()

        MobileIntelligence.init(application, options)
        buildSessionInfo(sessionKey)
        isReady = true
    }

    /**
     * Interleaves decoded labels with the session values; a null userId is appended as the text
     * null, and trimMargin strips leading whitespace up to the default margin prefix on each line.
     */
    private fun buildSessionInfo(sessionKey: String) = buildString(235) {
        append(decode(CIPHER_DATA, CIPHER_KEY, Char(12023), 337, 49).intern())
            .append(sessionKey)
            .append(decode(CIPHER_DATA, CIPHER_KEY, Char(0), 386, 32).intern())
            .append(parentSessionKey)
            .append(decode(CIPHER_DATA, CIPHER_KEY, Char(52866), 418, 22).intern())
            .append(userId)
            .append(decode(CIPHER_DATA, CIPHER_KEY, Char(0), 440, 24).intern())
            .append(clientId)
            .append(decode(CIPHER_DATA, CIPHER_KEY, Char(54606), 464, 27).intern())
            .append(environment)
            .append(decode(CIPHER_DATA, CIPHER_KEY, Char(27918), 491, 1).intern())
    }.trimMargin()

    private companion object {
        val NAME_TABLE: ByteArray? = byteArrayOf()
        val CALLBACK_NAME_TABLE: ByteArray? = byteArrayOf()

        val CIPHER_DATA: CharArray = CharArray(707).also {
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 707)
        }
        // Used by every decode call except the config-error message, which has its own key.
        const val CIPHER_KEY = 2220963115140556512L

        val CONFIG_ERROR_CIPHER_DATA: CharArray = charArrayOf()
        const val CONFIG_ERROR_CIPHER_KEY = 6543609441861383334L

        // Passed only as the second argument of the per-char helper in decodeShuffled.
        const val UPLOAD_CIPHER_KEY = -778713799

        // Resolves a helper method once through CommonConfigBuilder, caches it and invokes it statically.
        fun invokeCached(
            cacheKey: Int,
            classId: Int,
            classKey: Char,
            classOffset: Int,
            name: String,
            parameterTypes: Array<Class<*>>,
            vararg args: Any?
        ): Any? {
            try {
                // Once a cacheKey has an entry, the class arguments, name and parameterTypes are
                // ignored, so each key must always be used with the same method description.
                var method = CommonConfigBuilder.reflectionCache.get(cacheKey)
                if (method == null) {
                    method = (CommonConfigBuilder.resolveClass(classId, classKey, classOffset) as Class<*>)
                        .getMethod(name, *parameterTypes)
                    CommonConfigBuilder.reflectionCache.put(cacheKey, method)
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // invoke wraps helper failures, so the cause is rethrown; a Throwable without a
                // cause is rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Decodes a slice of the given cipher table; the cursor is advanced by the resolved helper.
        fun decode(data: CharArray, key: Long, seed: Char, offset: Int, length: Int): String {
            // offset + length must stay within data, or data[offset + i] throws
            // ArrayIndexOutOfBoundsException. Neither loop increments state.index directly; both
            // rely on the third helper, called with state twice, to advance it.
            val state = DecodeState()
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // The first helper maps the raw char code to a Long; the second combines that with
                // the position, the key and the seed char's code into the decoded value.
                val mapped = invokeCached(
                    276083759, 48, Char(0), 2532, methodName(0, 0, 0),
                    arrayOf(Int::class.javaPrimitiveType!!),
                    data[offset + state.index].code
                ) as Long
                decoded[index] = invokeCached(
                    -408333954, 50, Char(0), 3217, methodName(0, 0, 2),
                    arrayOf(
                        Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                    ),
                    mapped, state.index.toLong(), key, seed.code
                ) as Long
                invokeCached(
                    -889968282, 39, Char(17520), 1993, methodName(0, 0, 3),
                    arrayOf(Any::class.java, Any::class.java),
                    state, state
                )
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Only the low 16 bits of each decoded Long survive the narrowing to Char.
                chars[state.index] = decoded[state.index].toInt().toChar()
                invokeCached(
                    -889968282, 39, Char(17520), 1993, methodName(0, 0, 3),
                    arrayOf(Any::class.java, Any::class.java),
                    state, state
                )
            }
            return String(chars)
        }

        // Decodes a shifted string, then optionally rotates and reverses it.
        fun decodeShuffled(reverse: Boolean, rotation: Int, length: Int, shift: Int, source: String?): String {
            // A null source leaves encoded null, so the !! throws NullPointerException as soon as
            // length is positive; length 0 returns an empty string.
            val encoded = source?.toCharArray()
            val state = ShuffleState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded!![state.index]
                // The shifted value is only the helper's input; the char stored is whatever the
                // helper returns for that code and UPLOAD_CIPHER_KEY.
                chars[state.index] = (shift + state.current.code).toChar()
                val index = state.index
                chars[index] = invokeCached(
                    597457832, 45, Char(9460), 2397, callbackMethodName(0, 0, 1),
                    arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                    chars[index].code, UPLOAD_CIPHER_KEY
                ) as Char
                invokeCached(
                    182075930, 48, Char(0), 2532, callbackMethodName(0, 0, 0),
                    arrayOf(Any::class.java, Any::class.java),
                    state, state
                )
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab. A
            // rotation above length gives a negative copy length, and System.arraycopy throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Reversal runs after the rotation, and its index is again advanced only by the helper
            // call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    invokeCached(
                        182075930, 48, Char(0), 2532, callbackMethodName(0, 0, 0),
                        arrayOf(Any::class.java, Any::class.java),
                        state, state
                    )
                }
                chars = reversed
            }
            return String(chars)
        }

        fun methodName(first: Byte, second: Byte, third: Byte): String {
            // With first and second both 0, last is 0, so the loop stores the single byte 97 +
            // third and returns before reading NAME_TABLE; decode's calls with third 0, 2 and 3
            // give 97, 99 and 100.
            var position = 3 - first * 4
            var current = third + 97
            val table = NAME_TABLE
            val last = second * 4
            val bytes = ByteArray(last + 1)
            var count = 0
            if (table == null) {
                current += last
            }
            while (true) {
                position++
                bytes[count] = current.toByte()
                if (count == last) {
                    return asciiString(bytes)
                }
                val step = table!![position]
                count++
                current += step
            }
        }

        fun callbackMethodName(first: Byte, second: Short, third: Byte): String {
            // With first and second both 0, the result is the one byte 101 - 3 * third, for
            // example 98 for third 1, and CALLBACK_NAME_TABLE is not read.
            var current = 101 - third * 3
            val doubled = second * 2
            val table = CALLBACK_NAME_TABLE
            var position = 3 - first * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var count = -1
            if (table == null) {
                current += last
            }
            while (true) {
                count++
                bytes[count] = current.toByte()
                position++
                if (count == last) {
                    return asciiString(bytes)
                }
                current += table!![position]
            }
        }

        // Builds a string from bytes with a zero high byte for every char.
        fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
    }
}
