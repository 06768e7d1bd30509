/*
 * Runs the custom watchlist check and reports its outcome to the view. processCustomWatchlist
 * calls the repository on an IO thread and hands the result to the view on the main thread, or
 * passes any error to handleError, which logs it and reports an ERROR result. Every subscription
 * is held in one CompositeDisposable, which onDestroy clears. The companion builds the log message
 * at run time with a 16-round block routine whose helper methods are found by reflection and
 * cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.reflect.Method
import javax.inject.Inject

class CustomWatchlistPresenter
@Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: CustomWatchlistContract.View
) :
    BaseModulePresenter(view),
    CustomWatchlistContract.Presenter {

    // Holds every subscription this presenter makes, so that onDestroy can cancel them together.
    private val disposables = CompositeDisposable()

    override fun processCustomWatchlist() {
        // subscribeOn keeps the repository work off the main thread, and observeOn moves both
        // callbacks back to the main thread before the view is touched.
        val disposable = repository.processCustomWatchlist()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result code is SUCCESS whenever the call completes, and it.isSuccess carries
                // whether the check itself passed.
                view.onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.SUCCESS, it.isSuccess))
            }, ::handleError)
        // Once the subscription is added here, onDestroy's clear stops a late result from reaching
        // the view.
        disposables.add(disposable)
    }

    private fun handleError(throwable: Throwable) {
        // The message is the first 33 chars produced by decodeString, logged at debug level
        // together with the throwable.
        decodeString(intArrayOf(), 33).intern().let { Timber.d(throwable, it) }
        // An error reaches the view only as an ERROR result, never as a thrown exception.
        view.onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.ERROR))
    }

    override fun onDestroy() {
        disposables.clear()
    }

    override fun publishResult(result: CustomWatchlistResult) {
        // Sends the result on the customWatchlistBus of the IncodeWelcome singleton, through the
        // base class's publishResult overload.
        publishResult(IncodeWelcome.getInstance().customWatchlistBus, result)
    }

    private companion object {
        // Encoded key material for the string decoder
        private val cipherKeys = intArrayOf()

        private val methodNameBytes = byteArrayOf()

        // Returns the method cached under the key, resolving and caching it on first use
        private fun lookupMethod(key: Int, load: () -> Method): Method {
            // The cache is shared and keyed by int, so each key must always hold the same method,
            // and the cast assumes only a Method is stored under it.
            val cached = CommonConfigBuilder.methodCache[key]
            if (cached != null) {
                return cached as Method
            }
            // On a miss, load resolves the method, and later calls with the same key skip
            // reflection.
            val method = load()
            CommonConfigBuilder.methodCache[key] = method
            return method
        }

        /**
         * Maps each int through a static method found by reflection, into a new array of the same
         * length.
         */
        private fun transformKeys(source: IntArray): IntArray {
            val result = IntArray(source.size)
            for (index in source.indices) {
                result[index] = try {
                    lookupMethod(-676345893) {
                        (CommonConfigBuilder.resolveClass(51, 0.toChar(), 746) as Class<*>)
                            .getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    }.invoke(null, source[index]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by the target in
                    // InvocationTargetException, so rethrowing its cause brings out the original
                    // error.
                    throw e.cause ?: e
                }
            }
            return result
        }

        // Decodes a block-encrypted string: each pair of ints holds four chars run through 16 rounds
        private fun decodeString(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            // Each int yields two chars, and blocks read data in pairs, so data must hold an even
            // number of ints.
            val output = CharArray(data.size * 2)
            val keyCount = transformKeys(cipherKeys).size
            val keys = IntArray(keyCount)
            System.arraycopy(transformKeys(cipherKeys), 0, keys, 0, keyCount)

            state.position = 0
            while (state.position < data.size) {
                block[0] = (data[state.position] shr 16).toChar()
                block[1] = data[state.position].toChar()
                block[2] = (data[state.position + 1] shr 16).toChar()
                block[3] = data[state.position + 1].toChar()
                // Example: chars 0x0041 and 0x0042 give left = 0x00410042.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.prepareKeys(keys)

                // Each round XORs left with the round key, passes it through roundFunction and the
                // reflected method, whose return becomes the new right half, while the old right
                // half becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        lookupMethod(-1309309778) {
                            (CommonConfigBuilder.resolveClass(51, 0.toChar(), 746) as Class<*>)
                                .getMethod(
                                    decodeMethodName(3, 0, 0),
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java
                                )
                        }.invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }

                // Swaps the halves, then XORs them with keys[16] and keys[17], so keys must hold
                // at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor keys[16]
                state.left = state.left xor keys[17]

                // ushr splits each 32-bit half back into two chars, high 16 bits first, the
                // reverse of the packing above.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.prepareKeys(keys)

                // Ints i and i+1 of data yield chars 2i to 2i+3, so output is written from
                // position * 2.
                output[state.position * 2] = block[0]
                output[state.position * 2 + 1] = block[1]
                output[state.position * 2 + 2] = block[2]
                output[state.position * 2 + 3] = block[3]

                // Advances the state to the next block
                try {
                    lookupMethod(-1770567972) {
                        (CommonConfigBuilder.resolveClass(50, 0.toChar(), 3217) as Class<*>)
                            .getMethod(decodeMethodName(2, 0, 0), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Keeps only the first length chars, which drops padding in the last block, so length
            // must not exceed output.size.
            return String(output, 0, length)
        }

        private fun decodeMethodName(offset: Short, start: Int, size: Byte): String {
            // With size 0, as every call here passes, the name is a single byte equal to 68 -
            // offset.
            val length = size * 4 + 1
            var value = 68 - offset
            val source = methodNameBytes
            var index = 4 - start * 4
            val bytes = ByteArray(length)
            var count = 0
            while (true) {
                bytes[count] = value.toByte()
                if (++count == length) {
                    // ISO_8859_1 maps each byte to the char of the same value.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte subtracts the next entry of methodNameBytes, read from index 4 -
                // start * 4.
                value = -source[index] + value
                index++
            }
        }
    }

}
