/*
 * Handles the global watchlist screen. submitWatchlist hides the form and shows progress, then
 * sends the model to the repository on an IO thread and handles the outcome on the main thread.
 * Either outcome updates the view and publishes a GlobalWatchlistResult to the shared watchlist
 * bus. Subscriptions live in one CompositeDisposable that onDestroy clears. A nested object builds
 * the error log message at run time, finding its helper methods by reflection and caching them
 * under integer keys.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.reflect.Method

class GlobalWatchlistPresenter(
    view: GlobalWatchlistContract.View,
    repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), GlobalWatchlistContract.Presenter {

    private val view: GlobalWatchlistContract.View = view
    private val repository: IncodeWelcomeRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * Read once, at construction, from the IncodeWelcome singleton, so that instance must be
     * reachable before this presenter is created; every result published here goes to this bus.
     */
    private val resultBus = IncodeWelcome.getInstance().globalWatchlistBus

    override fun submitWatchlist(globalWatchlistModel: GlobalWatchlistModel) {
        // The form is not shown again on either outcome; the view moves to the processing state
        // and then to the result state.
        view.hideForm()
        view.showProcessing()
        disposables.add(
            repository.addGlobalWatchlistData(globalWatchlistModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.hideProcessing()
                        view.showResult(true)
                        publishResult(GlobalWatchlistResult(ResultCode.SUCCESS))
                    },
                    {
                        // The log message is built at run time by SubmitWatchlistDecoder from
                        // arguments computed through platform calls, so any failure in that
                        // decoder would escape this error handler.
                        Timber.e(it, SubmitWatchlistDecoder.decode(true,
                            android.os.Process.getGidForName("") + 24,
                            32 - (KeyEvent.getMaxKeyCode() shr 16),
                            View.combineMeasuredStates(0, 0) + 267,
                            "").intern())
                        // A connectivity failure only adds the network message; it still falls
                        // through to the same failed result as any other error.
                        if (it.isNoConnectivityException()) {
                            view.showNoNetworkMessage()
                        }
                        view.hideProcessing()
                        view.showResult(false)
                        // The error result carries the throwable, so bus listeners can inspect the
                        // cause.
                        publishResult(
                            GlobalWatchlistResult(ResultCode.ERROR).also { result ->
                                result.error = it
                            })
                    }
                )
        )
    }

    override fun publishResult(globalWatchlistResult: GlobalWatchlistResult) {
        publishResult(resultBus, globalWatchlistResult)
    }

    override fun onDestroy() {
        // Disposes any in-flight submit, so its callbacks never touch the view after destruction.
        disposables.clear()
    }

    // Decodes an obfuscated string literal; the helper methods it needs are resolved reflectively and cached.
    private object SubmitWatchlistDecoder {
        /**
         * Byte table walked by methodName; if it is null, methodName takes its other branch.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private var nameKey: Int = 197
        /**
         * flowState and flowSeed are counters shared by every decode call, because this object is
         * a single instance.
         */
        private var flowState: Int = 0
        private var flowSeed: Int = 1
        /**
         * Passed as the second int argument to the reflected per-character method.
         */
        private var charKey: Int = -778713615

        /**
         * Each source char at index i is shifted by offset, then passed with charKey through a
         * reflected static method. The array is then rotated when rotation is positive and rebuilt
         * when reverse is set. source must hold at least length chars.
         */
        fun decode(reverse: Boolean, rotation: Int, length: Int, offset: Int, source: String?): String {
            val entry = flowState + 103
            flowSeed = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (source != null) {
                chars = source.toCharArray()
                val step = flowSeed + 35
                flowState = step % 128
            } else {
                chars = null
            }
            // The reflected advance method is what moves state.index forward, so each loop here
            // depends on it to end.
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars!![state.index]
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val current = result[position]
                val key = charKey
                val decoded = try {
                    // getMethod runs only on the first cache miss; later calls reuse the Method
                    // stored under this fixed key.
                    var method = CommonConfigBuilder.methodCache.get(597457832)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(45 - TextUtils.indexOf("", "", 0),
                            (9460 - View.MeasureSpec.getMode(0)).toChar(),
                            KeyEvent.normalizeMetaState(0) + 2397) as Class<*>
                        val seed: Byte = 0
                        method = owner.getMethod(methodName(seed.toInt(), seed.toShort(), seed.toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, current.code, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, and rethrowing the
                    // cause surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                result[position] = decoded
                advance(state) {
                    CommonConfigBuilder.resolveClass(48 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        Color.green(0).toChar(),
                        2531 - MotionEvent.axisFromString(""))
                }
            }
            // Left rotation, for example length 5, rotation 2: "abcde" becomes "cdeab", since
            // copy[0..2) lands at the end and copy[2..5) at the front. rotation must not exceed
            // length.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val step = flowSeed + 23
                    flowState = step % 128
                    if (step % 2 != 0) {
                        reversed[state.index] = result[(length shr state.index) % 1]
                        advance(state) {
                            CommonConfigBuilder.resolveClass((KeyEvent.getMaxKeyCode() shr 16) + 48,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                Color.rgb(0, 0, 0) + 16779748)
                        }
                    } else {
                        // Mirrors the position: with length 4, index 0 takes result[3] and index 3
                        // takes result[0].
                        reversed[state.index] = result[length - state.index - 1]
                        advance(state) {
                            CommonConfigBuilder.resolveClass(47 - TextUtils.lastIndexOf("", '0', 0),
                                (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                2532 - View.resolveSizeAndState(0, 0, 0))
                        }
                    }
                }
                result = reversed
            }
            return String(result)
        }

        /**
         * Invokes a cached two-argument static method with the state for both arguments. The owner
         * lambda runs only when the cache misses, so the class lookup happens at most once per
         * cached entry.
         */
        private fun advance(state: DecoderState, owner: () -> Any) {
            try {
                var method = CommonConfigBuilder.methodCache.get(182075930)
                if (method == null) {
                    val ownerClass = owner() as Class<*>
                    // nameKey is 197, so seed is 197 and 3 = 1, and shifted is 0.
                    val seed = (nameKey and 3).toByte()
                    val shifted = (seed - 1).toByte()
                    method = ownerClass.getMethod(methodName(seed.toInt(), shifted.toShort(), shifted.toShort()),
                        Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(182075930, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds length*4+1 bytes, starting from seed*3+98; each next byte subtracts the next
         * nameBytes entry. Both callers pass length 0, so out has one byte and the loop returns
         * after its first write without reading nameBytes.
         */
        private fun methodName(seed: Int, offset: Short, length: Short): String {
            val bytes = nameBytes
            var value = seed * 3 + 98
            val last = length * 4
            var index = 3 - offset * 4
            val out = ByteArray(last + 1)
            var position: Int
            // Only with a null table is the start value adjusted by index; position starts at 0
            // either way.
            if (bytes == null) {
                value += -index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                index++
                if (position == last) {
                    // This String constructor uses 0 as the high byte, so each output byte becomes
                    // one char.
                    return java.lang.String(out, 0).toString()
                }
                val b = bytes!![index]
                position++
                value += -b
            }
        }
    }

}
