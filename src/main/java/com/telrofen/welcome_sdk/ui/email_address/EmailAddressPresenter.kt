/*
 * Handles an email submission: in capture-only mode it publishes the address to the result bus at
 * once; otherwise it sends it through the repository on an IO thread and handles the reply on the
 * main thread. A successful reply either hands off to the listener for OTP verification or
 * publishes SUCCESS. A connectivity failure shows a message whose retry resubmits the same email,
 * and any other error publishes ERROR. Subscriptions share one CompositeDisposable that onDestroy
 * clears, and the companion builds log messages through a 16-round pair cipher whose steps run via
 * cached reflective methods.
 */
package com.telrofen.welcome_sdk.ui.email_address

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

import java.lang.reflect.Method

import timber.log.Timber

class EmailAddressPresenter(
    private val incodeWelcomeRepository: IncodeWelcomeRepository,
    private val emailAddressBus: Subject<EmailAddressResult>,
    private val listener: EmailAddressFragment.Listener,
    private val view: EmailAddressContract.View,
    private val isCaptureOnlyMode: Boolean,
    private val isOtpVerificationEnabled: Boolean,
) : BaseModulePresenter(view), BasePresenter {

    private val disposables = CompositeDisposable()

    fun submitEmail(email: String) {
        // Continue is disabled before either branch, but only the network path turns it back on,
        // in doFinally.
        view.enableContinueButton(false)
        if (isCaptureOnlyMode) {
            publish(EmailAddressResult(ResultCode.SUCCESS, email = email))
        } else {
            val disposable = incodeWelcomeRepository
                .addEmail(email, isOtpVerificationEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.enableContinueButton(true) }
                .subscribe(
                    { response -> onEmailSuccess(response, email) },
                    { error -> onEmailError(error, email) },
                )
            // Tracked so that onDestroy can dispose of a request that is still in flight.
            disposables.add(disposable)
        }
    }

    private fun onEmailSuccess(response: ResponseSuccess, email: String) {
        // When isSuccess() is false, nothing is published and the listener is not called; only
        // doFinally reacts.
        if (response.isSuccess()) {
            if (isOtpVerificationEnabled) {
                // On the OTP path no result is published here, so the bus stays silent until the
                // listener's flow goes on.
                listener.onEmailProvidedOtpRequired(email)
            } else {
                publish(EmailAddressResult(ResultCode.SUCCESS, email = email))
            }
        }
    }

    private fun onEmailError(error: Throwable, email: String) {
        if (error.isNoConnectivityException()) {
            Timber.e(error, decodeMessage("", 44).intern())
            // The retry calls submitEmail again with the same email, which disables the button and
            // starts a new request.
            view.showNoNetworkMessage { submitEmail(email) }
        } else {
            Timber.e(error, decodeMessage("", 18).intern())
            publish(EmailAddressResult(ResultCode.ERROR, error))
        }
    }

    private fun publish(result: EmailAddressResult) = publishResult(emailAddressBus, result)

    override fun onDestroy() {
        // clear() disposes of the current subscriptions but keeps the container usable, so later
        // submissions are still tracked.
        disposables.clear()
    }

    private companion object {
        private const val FIRST_ROUND_KEY = '\ubb3d'
        private const val FIRST_MIX_KEY = '\uc5f3'
        private const val SECOND_ROUND_KEY = '\u974f'
        private const val SECOND_MIX_KEY = '\u1152'
        private const val KEY_MASK = 0x1fb2fb6080829335L
        private const val MIX_METHOD_CACHE_KEY = 450110991
        private const val ADVANCE_METHOD_CACHE_KEY = 2107310261

        private val METHOD_NAME_BYTES = byteArrayOf()

        // Decodes an obfuscated message two chars at a time over 16 rounds.
        private fun decodeMessage(encoded: String, length: Int): String {
            val chars = encoded.toCharArray()
            val state = CipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            // Each pass reads the chars at state.index and state.index + 1; only the reflective
            // advance call below moves state.index on.
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // The sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16 *
                // 40503 = -589824 after the loop.
                var sum = 58224
                for (round in 0 until 16) {
                    // block[1] is updated from block[0] first, then block[0] from the new
                    // block[1], so the order of these two calls matters.
                    block[1] = mixChar(block[1], block[0], sum, FIRST_ROUND_KEY, FIRST_MIX_KEY)
                    block[0] = mixChar(block[0], block[1], sum, SECOND_ROUND_KEY, SECOND_MIX_KEY)
                    sum -= 40503
                }
                decoded[state.index] = block[0]
                decoded[state.index + 1] = block[1]
                // Advances the state to the next pair.
                invokeCached(
                    ADVANCE_METHOD_CACHE_KEY,
                    1,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    state,
                    state,
                )
            }
            // Only the first length chars are kept, and length must not exceed the decoded array's
            // size.
            return String(decoded, 0, length)
        }

        private fun mixChar(target: Char, driver: Char, sum: Int, roundKey: Char, mixKey: Char): Char {
            // Adds sum to the driver and XORs that with the driver shifted left by 4 plus the
            // round key XOR KEY_MASK, cut to a 16-bit char; this value, the driver shifted right
            // by 5, the target and the mix key go to the cached helper, whose result is cast to
            // Char.
            val mixed = (driver.code + sum) xor
                ((driver.code shl 4) + (roundKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
            val shifted = driver.code ushr 5
            return invokeCached(
                MIX_METHOD_CACHE_KEY,
                0,
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java),
                target.code,
                mixed,
                shifted,
                mixKey.code,
            ) as Char
        }

        // Looks up a static helper method once, caches it and invokes it.
        private fun invokeCached(
            cacheKey: Int,
            methodSelector: Byte,
            parameterTypes: Array<Class<*>>,
            vararg args: Any,
        ): Any? {
            try {
                // The cache lives in CommonConfigBuilder and is keyed by the int cache key, so
                // each method is resolved only on its first use.
                var method: Any? = CommonConfigBuilder.methodCache[cacheKey]
                if (method == null) {
                    val owner = CommonConfigBuilder.resolveClass(37, 26629.toChar(), 3085) as Class<*>
                    method = owner.getMethod(decodeMethodName(0, 0, methodSelector), *parameterTypes)
                    CommonConfigBuilder.methodCache[cacheKey] = method
                }
                // The receiver is null, so the resolved method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the helper's own exception is the one that
                // propagates.
                throw e.cause ?: e
            }
        }

        private fun decodeMethodName(first: Int, second: Int, third: Byte): String {
            var index = second * 3 + 4
            var value = third * 6 + 108
            // With first equal to 0 the name is one char, taken from the low byte of third * 6 +
            // 108, and the loop returns before it reads METHOD_NAME_BYTES.
            val length = 1 - first * 2
            val result = CharArray(length)
            var position = 0
            while (true) {
                // Each byte becomes one char with a zero high byte.
                result[position] = (value.toByte().toInt() and 0xFF).toChar()
                if (++position == length) {
                    return String(result)
                }
                value = -METHOD_NAME_BYTES[index] + value
                index++
            }
        }
    }
}
