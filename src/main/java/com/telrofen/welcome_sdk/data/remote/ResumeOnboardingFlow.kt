/*
 * Runs one onboarding-start request and emits its outcome to a flow collector as either a success
 * or an error state. ResumeOnboardingFlow.collect gets the shared network service, sends the
 * request body, maps the raw response with the injected mapper and logs the mapped value;
 * exceptions inside that block become an error state. The private helpers rebuild a logged text
 * constant at runtime. decodeChars copies a slice of a character table, may pass characters
 * through methods found by reflection and cached in CommonConfigBuilder.methodCache, then can
 * rotate, reverse and shift the slice. decodeString builds the names of those methods from the
 * byte table.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Keeps the mapper and request body for a call; every collect call sends this same body again.
 */
internal class ResumeOnboardingFlow(
    private val mapper: ResponseMapper<ResponseOnboardingStart>,
    private val body: RequestBody
) {

    /**
     * The try/catch is an expression whose branches both yield a NetworkCallState, and the
     * trailing let passes that value to a single emit, so each call emits exactly one state; an
     * exception thrown by emit itself lies outside the try and propagates.
     */
    suspend fun collect(collector: FlowCollector<NetworkCallState<ResponseOnboardingStart>>) =
        try {

            // A missing service means the remote data source has no network service yet, and
            // throwing here sends that case into the Error branch.
            val service = CoroutinesRemoteDataSource.networkService
                ?: throw UninitializedPropertyAccessException("")

            val onboardingResumeResponse = service.startOnboarding(body)

            // also logs the mapped value as a format argument and still returns that same value
            // for the Success state.
            val onboardingInfo =
                mapper.map(onboardingResumeResponse)
                    .also { Timber.d(decodeChars("", intArrayOf(), false).intern(), it) }

            NetworkCallState.Success(onboardingInfo)

        } catch (e: Exception) {
            // The exception is logged before it is wrapped, so the failure is recorded even if the
            // collector ignores Error states.
            Timber.e(e)
            NetworkCallState.Error(
                e
            )
        }.let { collector.emit(it) }


}

private val keyChars: CharArray? = charArrayOf()

private val keyBytes: ByteArray? = byteArrayOf()

// Decodes an encoded string constant; the per-character transforms are resolved reflectively and cached.
private fun decodeChars(encoded: String?, params: IntArray, reverse: Boolean): String {
    // Each byte equal to 1 selects the first per-character transform below, and any other value
    // selects the second; with no encoded text, that whole step is skipped.
    val flags = encoded?.toByteArray(charset(""))
    val cursor = CharCursor()
    // params must hold at least four entries: slice offset, slice length, amount subtracted from
    // every character, and rotation count.
    val offset = params[0]
    val length = params[1]
    val difference = params[2]
    val rotated = params[3]

    var chars = keyChars
    if (chars != null) {
        val size = chars.size
        val mapped = CharArray(size)
        var index = 0
        while (index < size) {
            val bit = chars[index]
            mapped[index] = try {
                // The reflective lookup runs only when the cache has no entry for this fixed key,
                // so later calls reuse the stored Method.
                var method = CommonConfigBuilder.methodCache[-988135443]
                if (method == null) {
                    val type = CommonConfigBuilder.BuildConfig(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 79,
                        (Color.red(0) + 11005).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 1579
                    ) as Class<*>
                    val table = keyBytes!!
                    val first = (table[1] - 1).toByte()
                    val second = table.size.toByte()
                    method = type.getMethod(
                        decodeString(first.toInt(), second.toShort(), (second - 4).toByte()),
                        Int::class.java
                    )
                    CommonConfigBuilder.methodCache[-988135443] = method
                }
                (method as Method).invoke(null, bit.code) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps a callee's exception in InvocationTargetException, and
                // rethrowing its cause surfaces the original error.
                throw e.cause ?: e
            }
            index++
        }
        chars = mapped
    }

    // offset plus length must not exceed the table size, or arraycopy throws.
    var a2 = CharArray(length)
    System.arraycopy(chars, offset, a2, 0, length)
    if (flags != null) {
        val a4 = CharArray(length)
        cursor.index = 0
        // hi holds the previous output character, so each transformed character depends on the one
        // before it; for the first it starts at code 0.
        var hi = '\u0000'
        while (cursor.index < length) {
            if (flags[cursor.index].toInt() == 1) {
                val position = cursor.index
                val current = a2[cursor.index]
                a4[position] = try {
                    var method = CommonConfigBuilder.methodCache[-1513621233]
                    if (method == null) {
                        method = (CommonConfigBuilder.BuildConfig(
                            SystemClock.elapsedRealtime().sign + 73,
                            (30965 - Color.alpha(0)).toChar(),
                            371 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[-1513621233] = method
                    }
                    (method as Method).invoke(null, current.code, hi.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val position = cursor.index
                val current = a2[cursor.index]
                a4[position] = try {
                    var method = CommonConfigBuilder.methodCache[-152933715]
                    if (method == null) {
                        val type = CommonConfigBuilder.BuildConfig(
                            TextUtils.getOffsetBefore("", 0) + 39,
                            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 17520).toChar(),
                            1992 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        val first = (keyBytes!![1] - 1).toByte()
                        val second = first
                        method = type.getMethod(
                            decodeString(first.toInt(), second.toShort(), second),
                            Int::class.java,
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache[-152933715] = method
                    }
                    (method as Method).invoke(null, current.code, hi.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            hi = a4[cursor.index]
            // Advances the cursor to the next position.
            try {
                // Only this reflected call, which receives the cursor, can advance cursor.index,
                // and the loop depends on it to reach length.
                var method = CommonConfigBuilder.methodCache[656832001]
                if (method == null) {
                    val type = CommonConfigBuilder.BuildConfig(
                        Drawable.resolveOpacity(0, 0) + 43,
                        (ViewConfiguration.getZoomControlsTimeout().sign + 48503).toChar(),
                        2073 - ViewConfiguration.getGlobalActionKeyTimeout().sign
                    ) as Class<*>
                    val first = (keyBytes!![1] - 1).toByte()
                    val second = (first + 3).toByte()
                    method = type.getMethod(
                        decodeString(first.toInt(), second.toShort(), (second - 3).toByte()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache[656832001] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        a2 = a4
    }

    // Rotates left by rotated places, which must not exceed length; for "abcde" with rotated 2,
    // split is 3, "ab" moves to positions 3 and 4, "cde" moves to 0 to 2, giving "cdeab".
    if (rotated > 0) {
        val a7 = CharArray(length)
        System.arraycopy(a2, 0, a7, 0, length)
        val split = length - rotated
        System.arraycopy(a7, 0, a2, split, rotated)
        System.arraycopy(a7, rotated, a2, 0, split)
    }

    if (reverse) {
        val a8 = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            // Fills the copy from the end, so position 0 receives the last character.
            a8[cursor.index] = a2[length - cursor.index - 1]
            cursor.index++
        }
        a2 = a8
    }

    if (difference > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            // Lowers each character code by params[2]; for example 'd' with a difference of 3
            // becomes 'a'.
            a2[cursor.index] = a2[cursor.index] - params[2]
            cursor.index++
        }
    }

    return String(a2)
}

/**
 * Produces len*3+1 characters: the first has code k2+107, and each later code subtracts the next
 * byte of keyBytes read from index k1*4+4. With len 2 this gives 7 characters.
 */
private fun decodeString(k1: Int, k2: Short, len: Byte): String {
    var j = k1 * 4 + 4
    val kb: ByteArray? = keyBytes
    var value = k2 + 107
    val len2 = len * 3 + 1
    val buf = ByteArray(len2)
    var i = 0
    if (kb == null) {
        value = -j + len2
        j++
    }
    while (true) {
        buf[i] = value.toByte()
        if (++i == len2) {
            // Masking with 0xff turns negative bytes into codes 128 to 255, so every character
            // lies in the 0 to 255 range.
            return String(CharArray(len2) { (buf[it].toInt() and 0xff).toChar() })
        }
        val step = kb!![j]
        j++
        value = -step + value
    }
}
