/*
 * Configures Sentry error reporting for the SDK from an enable flag and an SDK mode, and tags each
 * outgoing event with device and environment details. setup chooses between initSentry and
 * disableSentry, and the sentryEnabled field is the only state kept across calls. initSentry
 * builds SentryOptions, forms the release from two decodeString results and installs a beforeSend
 * callback that classifies Constants.apiUrl before handing the options to IncodeSentry.
 * decodeString runs a 16-round transform over pairs of chars, with its per-round and advance steps
 * looked up reflectively through CommonConfigBuilder and cached in its reflectionCache under fixed
 * ids.
 */
package com.telrofen.welcome_sdk.analytics.sentry

import android.app.Application
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.SdkMode
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.commons.Constants

import io.sentry.SentryOptions
import io.sentry.UncaughtExceptionHandlerIntegration

import java.lang.reflect.Method
import java.util.Locale

import kotlin.jvm.JvmStatic

object SentryUtils {

    /**
     * Keys for decodeString. The two mix keys are XORed with a 64-bit constant and masked to their
     * low 16 bits, while the two round keys are passed unchanged to the reflected round step.
     */
    private const val FIRST_MIX_KEY = '\uef54'
    private const val FIRST_ROUND_KEY = '\u632f'
    private const val SECOND_MIX_KEY = '\uffdc'
    private const val SECOND_ROUND_KEY = '\u1fcd'

    /**
     * Read by decodeName, which starts at position 4 - offset * 2; index 3 also supplies the
     * count, offset and seed for each method-name lookup.
     */
    private val encodedNameBytes: ByteArray = byteArrayOf()

    /**
     * Becomes true only after IncodeSentry.initialize returns inside initSentry; disableSentry
     * clears it.
     */
    private var sentryEnabled: Boolean = false

    /**
     * Initializes only when not yet enabled, requested enabled and not CAPTURE_ONLY, and disables
     * when requested off or CAPTURE_ONLY. A repeat call while already enabled matches neither
     * branch, so Sentry is never initialized twice.
     */
    @JvmStatic
    fun setup(application: Application, sentryEnabled: Boolean, sdkMode: SdkMode) {
        if (!this.sentryEnabled &&
            sentryEnabled && sdkMode != SdkMode.CAPTURE_ONLY
        ) {
            initSentry(application)
        } else if (!sentryEnabled || sdkMode == SdkMode.CAPTURE_ONLY) {
            disableSentry()
        }
    }

    @JvmStatic
    private fun initSentry(application: Application) {
        val options = SentryOptions()
        options.dsn = ""
        options.tracesSampleRate = 1.0
        options.isDebug = false
        options.isEnableUncaughtExceptionHandler = false
        options.addIntegration(UncaughtExceptionHandlerIntegration())
        // Each decodeString call writes into slot 0 of a one-element array. For the second call,
        // getPackedPositionChild(0L) is -1 because a packed value of 0 is a group position, so the
        // length is 6.
        val firstPart = arrayOfNulls<Any>(1)
        decodeString("", 21 - TextUtils.lastIndexOf("", '0'), firstPart)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString("", ExpandableListView.getPackedPositionChild(0L) + 7, secondPart)
        // Locale.ROOT keeps the formatted release independent of the device locale.
        options.release =
            String.format(
                Locale.ROOT,
                "",
                (firstPart[0] as String).intern(),
                (secondPart[0] as String).intern()
            )

        // Runs for every event, so Constants.apiUrl is read at send time, not at init. Checks go
        // in order: stage list, demo, saas, decoded-name match, then "client". A URL that is in
        // stageApiUrls and also contains "demo" and "api-host.example" is tagged "stage".
        options.beforeSend = SentryOptions.BeforeSendCallback() { sentryEvent, _ ->
            val isStage: Boolean = Constants.stageApiUrls.contains(Constants.apiUrl)
            val isDemo =
                Constants.apiUrl.contains("demo") && Constants.apiUrl.contains("api-host.example")
            val isSaas =
                Constants.apiUrl.contains("saas") && Constants.apiUrl.contains("api-host.example")
            val decodedName = arrayOfNulls<Any>(1)
            decodeString("", 6 - Gravity.getAbsoluteGravity(0, 0), decodedName)
            // Computed on every event, even when an earlier branch will win.
            val matchesDecodedName: Boolean = Constants.apiUrl.contains((decodedName[0] as String).intern())
            val environment: String = when {
                isStage -> "stage"
                isDemo -> "demo"
                isSaas -> "saas"
                matchesDecodedName -> {
                    val decodedEnvironment = arrayOfNulls<Any>(1)
                    // uptimeMillis is positive on a running device, so compareTo gives 1 and the
                    // length is 6.
                    decodeString("", SystemClock.uptimeMillis().compareTo(0L) + 5, decodedEnvironment)
                    (decodedEnvironment[0] as String).intern()
                }
                else -> "client"
            }

            sentryEvent.setTag("packageName", application.packageName)
            sentryEvent.setTag("deviceModel", Build.MODEL)
            sentryEvent.setTag("osVersion", Build.VERSION.SDK_INT.toString())
            sentryEvent.environment = environment
            // The server name carries the API URL, so events from different backends can be told
            // apart.
            sentryEvent.serverName = Constants.apiUrl

            // Remove user information from every event.
            sentryEvent.user = null

            // Returning the event rather than null lets Sentry send it.
            sentryEvent
        }

        IncodeSentry.initialize(options)
        sentryEnabled = true
    }

    /**
     * Re-initializes with disabled options only if Sentry had been enabled; the flag is cleared
     * either way.
     */
    private fun disableSentry() {
        if (sentryEnabled) {
            IncodeSentry.initialize(SentryOptions().apply { isEnabled = false })
        }
        sentryEnabled = false
    }

    /**
     * Builds a method name from [encodedNameBytes]; every byte becomes one char.
     */
    private fun decodeName(count: Int, offset: Short, seed: Int): String {
        val source = encodedNameBytes
        // For count 2, offset 1 and seed 0, this gives 5 bytes: the first is 108, and the rest
        // subtract source[2] through source[5] in turn from the running value.
        val length = count * 2 + 1
        var value = seed * 6 + 108
        var position = 4 - offset * 2
        val bytes = ByteArray(length)
        var written = 0
        bytes[written++] = value.toByte()
        while (written != length) {
            value -= source[position]
            position++
            bytes[written++] = value.toByte()
        }
        // Bytes are signed, so -1 becomes char 255 rather than being lost.
        return String(bytes, Charsets.ISO_8859_1)
    }

    /**
     * Decrypts [s] two chars at a time over 16 rounds and stores the first [length] chars in out[0].
     * The round and advance steps are resolved reflectively and cached.
     */
    @Throws(Throwable::class)
    private fun decodeString(s: String?, length: Int, out: Array<Any?>) {
        // A null s throws here. The input must have even length because each pass reads index and
        // index + 1.
        val input = s!!.toCharArray()
        // state.index drives the loop and changes only through the reflected call at the end of
        // each pass, which receives state as both arguments.
        val state = DecodeState()
        val output = CharArray(input.size)
        state.index = 0
        val block = CharArray(2)
        while (state.index < input.size) {
            block[0] = input[state.index]
            block[1] = input[state.index + 1]
            // The sum drops by 40503 each round. After 16 rounds it reaches 58224 - 648048 =
            // -589824, so Int wrap-around never occurs.
            var sum = 58224
            for (round in 0 until 16) {
                val right = block[1]
                val left = block[0]
                val firstMix = (left.code + sum) xor
                    ((left.code shl 4) + ((FIRST_MIX_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                val firstResult: Char = try {
                    val args = arrayOf<Any?>(right.code, firstMix, left.code ushr 5, FIRST_ROUND_KEY.code)
                    // Both rounds share cache id 450110991, so whichever round resolves the method
                    // first supplies it to the other.
                    var method: Any? = CommonConfigBuilder.reflectionCache.get(450110991)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        // The comparisons fold platform values to -1, 0 or 1. getMinVolume is 0.0
                        // and 0 quarter-seconds converts to 0.0, so the arguments are 37, char
                        // 26629 and 3085.
                        val owner = CommonConfigBuilder.resolveClass(
                            View.resolveSizeAndState(0, 0, 0) + 37,
                            (26629 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 3085
                        ) as Class<*>
                        // Byte plus Int yields Int and toByte wraps it, so 127 + 1 becomes -128.
                        val nameByte = (encodedNameBytes[3] + 1).toByte()
                        method = owner.getMethod(
                            decodeName(nameByte.toInt(), nameByte.toShort(), nameByte.toInt()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.reflectionCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException. Rethrowing the
                    // cause surfaces the real error, while lookup errors without a cause are
                    // rethrown as they are.
                    throw e.cause ?: e
                }
                // The halves update alternately: the new right half feeds secondMix, and the new
                // left half is written at 201.
                block[1] = firstResult
                val other = block[0]
                val secondMix = (firstResult.code + sum) xor
                    ((firstResult.code shl 4) + ((SECOND_MIX_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                val secondResult: Char = try {
                    val args = arrayOf<Any?>(other.code, secondMix, firstResult.code ushr 5, SECOND_ROUND_KEY.code)
                    var method: Any? = CommonConfigBuilder.reflectionCache.get(450110991)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            37 - Drawable.resolveOpacity(0, 0),
                            (26628 - Process.getGidForName("")).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 3085
                        ) as Class<*>
                        val nameByte = (encodedNameBytes[3] + 1).toByte()
                        method = owner.getMethod(
                            decodeName(nameByte.toInt(), nameByte.toShort(), nameByte.toInt()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.reflectionCache.put(450110991, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = secondResult
                sum -= 40503
            }
            // The pair is stored at the current index before the advance call moves it.
            output[state.index] = block[0]
            output[state.index + 1] = block[1]
            try {
                val args = arrayOf<Any?>(state, state)
                var method: Any? = CommonConfigBuilder.reflectionCache.get(2107310261)
                if (method == null) {
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = CommonConfigBuilder.resolveClass(
                        38 - actionKeyTimeout.compareTo(0L),
                        (26628 - TextUtils.lastIndexOf("", '0')).toChar(),
                        3085 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>
                    // Unlike the rounds, the seed here is the negated base truncated to a byte,
                    // and the method takes two Object parameters.
                    val base = encodedNameBytes[3]
                    val nameByte = (base + 1).toByte()
                    method = owner.getMethod(
                        decodeName(nameByte.toInt(), nameByte.toShort(), (-base).toByte().toInt()),
                        Any::class.java, Any::class.java
                    )
                    CommonConfigBuilder.reflectionCache.put(2107310261, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // length must not exceed the input size, or the String constructor throws.
        out[0] = String(output, 0, length)
    }
}
