/*
 * Sends the user's biometric consent decision to the repository on an IO thread. Back on the main
 * thread, it turns the response into a BiometricConsentResult on the SDK-wide biometric consent
 * bus and then closes the screen. A successful response yields SUCCESS when signed and
 * USER_CANCELLED when not. An unsuccessful response or a stream error yields ERROR with
 * BiometricConsentNotReceived. The companion object builds log text at run time by calling helper
 * methods that are looked up by reflection and kept in CommonConfigBuilder.reflectionCache.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.BiometricConsentNotGiven
import com.telrofen.welcome_sdk.commons.exceptions.BiometricConsentNotReceived
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.BiometricConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method

import javax.inject.Inject

import timber.log.Timber

class BiometricConsentPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: BiometricConsentContract.View
) : BaseModulePresenter(view), BiometricConsentContract.Presenter {

    /**
     * clear() disposes the running subscriptions but, unlike dispose(), leaves the container able
     * to accept later ones.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Work runs on Schedulers.io and results are observed on the Android main thread, so the view
     * calls below happen on the UI thread.
     */
    override fun submitConsent(isSigned: Boolean, consentId: String) {
        disposables.add(
            repository.addConsent(isSigned, consentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // isSigned only matters once the server has accepted the call; a
                            // rejected call is reported as an error whatever the user chose.
                            if (isSigned) {
                                publishSuccessResult()
                            } else {
                                publishUserCancelledResult()
                            }
                        } else {
                            // The warning text is produced by decodeBlockText at run time rather
                            // than stored as a literal.
                            Timber.w(decodeBlockText(intArrayOf(), 61).intern())
                            publishConsentNotReceivedResult()
                        }
                        // The screen closes in each branch only after the result has been
                        // published, so listeners on the bus see the outcome first.
                        view.closeScreen()
                    }, {
                        // Any error from addConsent is logged with its throwable and then reported
                        // exactly like an unsuccessful response.
                        Timber.e(it, decodeStreamText("", 45061).intern())
                        publishConsentNotReceivedResult()
                        view.closeScreen()
                    })
        )
    }

    private fun publish(result: BiometricConsentResult) {
        // Every result goes to the bus held by the IncodeWelcome singleton, through
        // BaseModulePresenter.publishResult.
        publishResult(IncodeWelcome.getInstance().biometricConsentBus, result)
    }

    private fun publishSuccessResult() {
        val result = BiometricConsentResult(
            resultCode = ResultCode.SUCCESS,
            isConsentGiven = true
        )
        publish(result)
    }

    private fun publishConsentNotReceivedResult() {
        // isConsentGiven is not passed here, so it keeps the constructor's default.
        val result = BiometricConsentResult(
            resultCode = ResultCode.ERROR,
            error = BiometricConsentNotReceived()
        )
        publish(result)
    }

    private fun publishUserCancelledResult() {
        val result = BiometricConsentResult(
            resultCode = ResultCode.USER_CANCELLED,
            isConsentGiven = false,
            error = BiometricConsentNotGiven()
        )
        publish(result)
    }

    override fun onDestroy() {
        // A response that arrives after this call is dropped, so nothing is published and
        // closeScreen is not called.
        disposables.clear()
    }

    private companion object {
        /**
         * Combined by XOR with a second constant in decodeStreamText to form the mask applied to
         * every decoded value.
         */
        private const val STREAM_KEY = 2400275026180298065L

        private val streamNameBytes = byteArrayOf()
        private val blockNameBytes = byteArrayOf()
        private val blockKeySchedule = intArrayOf()

        // Fetches a helper method from the shared reflection cache, resolving it on first use,
        // and calls it; failures are rethrown as their cause when there is one.
        private fun invokeCached(id: Int, resolve: () -> Method, vararg args: Any?): Any? {
            try {
                // The cache is keyed by the caller's id, so each helper is resolved only once and
                // later calls reuse the Method.
                var method = CommonConfigBuilder.reflectionCache.get(id)
                if (method == null) {
                    method = resolve()
                    CommonConfigBuilder.reflectionCache.put(id, method)
                }
                // The null receiver means every cached helper is invoked as a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a string from bytes, each taken as an unsigned character code.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * Builds count * 3 + 1 characters. The first is 105 - seed * 4, and each later one
         * subtracts the next streamNameBytes entry, starting at index 4 - start * 3. With count 0
         * the loop returns after one character without reading the table.
         */
        private fun streamMethodName(count: Int, start: Int, seed: Int): String {
            var value = 105 - seed * 4
            var position = 4 - start * 3
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var i = -1
            while (true) {
                i++
                bytes[i] = value.toByte()
                if (i == last) {
                    return asciiString(bytes)
                }
                value -= streamNameBytes[position]
                position++
            }
        }

        /**
         * Same scheme as streamMethodName, but it starts from 68 - seed and adds table bytes. The
         * three callers pass count 0 and seeds 0, 3 and 2, so each gets a different one-character
         * name.
         */
        private fun blockMethodName(start: Int, count: Int, seed: Int): String {
            val last = count * 3
            var position = 4 - start * 3
            var value = 68 - seed
            val bytes = ByteArray(last + 1)
            var i = -1
            while (true) {
                i++
                bytes[i] = value.toByte()
                if (i == last) {
                    return asciiString(bytes)
                }
                value += blockNameBytes[position]
                position++
            }
        }

        // Moves the stream decoder's cursor to the next character.
        private fun advanceStream(state: CharCipherState) {
            // The state is passed as both arguments of a two-Object static helper.
            invokeCached(-693219838, {
                (CommonConfigBuilder.resolveClass(87, '\u0000', 955) as Class<*>)
                    .getMethod(streamMethodName(0, 0, 0), Any::class.java, Any::class.java)
            }, state, state)
        }

        // Decodes obfuscated text character by character with a keyed transform.
        private fun decodeStreamText(encoded: String, key: Int): String {
            val chars = encoded.toCharArray()
            val state = CharCipherState()
            state.key = key
            val decoded = LongArray(chars.size)
            state.index = 0
            // Both loops end only because the helpers receiving state change state.index.
            while (state.index < chars.size) {
                // The index is saved before the helper call, since the helper gets state and may
                // change it.
                val position = state.index
                val c = chars[state.index]
                val value = invokeCached(-889751658, {
                    (CommonConfigBuilder.resolveClass(71, '\u0000', 0) as Class<*>)
                        .getMethod("", Int::class.java, Any::class.java, Any::class.java)
                }, c.code, state, state) as Long
                // The helper's Long is unmasked here. The second pass keeps only its low 16 bits
                // as a Char.
                decoded[position] = value xor (STREAM_KEY xor 0x7924f04176545a52L)
                advanceStream(state)
            }
            val result = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                advanceStream(state)
            }
            return String(result)
        }

        /**
         * Maps each key through the same cached single-int helper. The output has the input's
         * length, so an empty schedule gives an empty array.
         */
        private fun transformKeys(keys: IntArray): IntArray {
            val transformed = IntArray(keys.size)
            for (i in keys.indices) {
                transformed[i] = invokeCached(-676345893, {
                    (CommonConfigBuilder.resolveClass(51, '\u0000', 746) as Class<*>)
                        .getMethod(blockMethodName(0, 0, 0), Int::class.java)
                }, keys[i]) as Int
            }
            return transformed
        }

        // Decodes obfuscated text stored as pairs of 32-bit words through a 16-round Feistel network.
        private fun decodeBlockText(encoded: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            // The size comes from one call, and the contents copied into roundKeys come from a
            // second call.
            val keyCount = transformKeys(blockKeySchedule).size
            val roundKeys = IntArray(keyCount)
            System.arraycopy(transformKeys(blockKeySchedule), 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each pass reads words index and index + 1 and writes chars index * 2 to index * 2 +
            // 3. If the helper at the end advances index by 2, index 0 fills chars 0–3 and index 2
            // fills 4–7, matching the encoded.size * 2 buffer.
            while (state.index < encoded.size) {
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                // Splitting a word into 16-bit chars and rejoining it restores the word. For
                // 0x12345678, the chars are 0x1234 and 0x5678, and 0x12340000 + 0x5678 gives it
                // back.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                // Rounds use roundKeys[0] to [15], and indexes 16 and 17 follow, so the schedule
                // needs at least 18 entries.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.scramble(state.left)
                    val result = invokeCached(-1309309778, {
                        (CommonConfigBuilder.resolveClass(51, '\u0000', 746) as Class<*>).getMethod(
                            blockMethodName(0, 0, 3),
                            Any::class.java, Int::class.java, Any::class.java, Any::class.java
                        )
                    }, state, mixed, state, state) as Int
                    // The standard Feistel swap: the old right half becomes left, and the helper's
                    // result becomes the new right.
                    state.left = state.right
                    state.right = result
                }
                // Undoes the last round's swap before the two closing key XORs.
                val left = state.left
                state.left = state.right
                state.right = left
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr takes the high half without sign extension, and toChar keeps only the low
                // 16 bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                decoded[state.index * 2] = block[0]
                decoded[state.index * 2 + 1] = block[1]
                decoded[state.index * 2 + 2] = block[2]
                decoded[state.index * 2 + 3] = block[3]
                invokeCached(-1770567972, {
                    (CommonConfigBuilder.resolveClass(50, '\u0000', 3217) as Class<*>)
                        .getMethod(blockMethodName(0, 0, 2), Any::class.java, Any::class.java)
                }, state, state)
            }
            // Output is made in whole four-char blocks, so length trims the padding. For example,
            // length 5 from two blocks keeps the first 5 of 8 chars.
            return String(decoded, 0, length)
        }
    }
}
