/*
 * Runs the government identity validation request and turns its outcome into view callbacks and a
 * published result. validate subscribes to the repository stream on the io scheduler, maps each
 * emission to its integer value and hands it to onStatus on the main thread. Errors go to
 * handleError, which logs a message built by the companion's decode helper and then notifies the
 * view. The single CompositeDisposable keeps the subscription until onDestroy clears it, and
 * publishResult forwards results to the SDK-wide bus.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

class GovernmentValidationPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: GovernmentValidationContract.View
) : BaseModulePresenter(view), GovernmentValidationContract.Presenter {

    /**
     * clear disposes what it holds but leaves the container usable, so validate can still add
     * subscriptions after onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * The view work sits in doOnNext after observeOn, so onStatus runs on the Android main thread,
     * not on the io thread that does the request.
     */
    override fun validate() {
        disposables.add(repository.processGovernmentValidation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { governmentValidation -> governmentValidation.value }
            .doOnNext { status -> onStatus(status) }
            .subscribe(RxHelpers.onNextConsumer, this::handleError)
        )
         }

    /**
     * Maps the status to one of three callbacks: 0 means verified, 1 means not verified, and any
     * other value, for example 2 or -1, is passed to onGovernmentValidationError unchanged.
     */
    private fun onStatus(integer: Int) {
        if (integer != 0) if (integer != 1) view.onGovernmentValidationError(integer) else view.onIdentityNotVerified() else view.onIdentityVerified()
    }

    private fun handleError(t: Throwable) {
        // decode returns nothing and writes its string into this one-slot array, which is why
        // out[0] is read and cast afterwards.
        val out = arrayOfNulls<Any>(1)
        decode(
            false,
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11,
            KeyEvent.getDeadChar(0, 0) + 25,
            168 - Color.red(0),
            "",
            out
        )
        Timber.e(t, (out[0] as String).intern())
        // The view receives the original throwable, so logging never replaces or hides the error
        // it reports.
        view.onError(t)
    }

    /**
     * The result code is SUCCESS in every case; only a status of 0 sets isIdentityVerified, so 1,
     * 2 or null all give SUCCESS with false.
     */
    fun publishSuccessResult(statusCode: Int?) {
        val isVerified: Boolean = statusCode == 0
        publishResult(GovernmentValidationResult(ResultCode.SUCCESS, isIdentityVerified = isVerified))
    }

    override fun publishResult(result: GovernmentValidationResult) {
        // Goes through the base presenter's two-argument publishResult, targeting the bus held by
        // the IncodeWelcome singleton.
        publishResult(IncodeWelcome.instance.governmentValidationBus, result)
    }

    override fun onDestroy() {
        // Disposes the pending validation so no further callbacks reach a destroyed view.
        disposables.clear()
    }

    private companion object {
        private const val DECODE_KEY = -778713829
        private const val NAME_SEED = 163
        private val nameTable: ByteArray? = byteArrayOf()

        // Decodes an encoded string through reflective helpers and stores the result in out[0]
        private fun decode(reverse: Boolean, rotation: Int, length: Int, offset: Int, encoded: String?, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            // result has exactly length slots, so length, not the size of encoded, decides how
            // many characters are read and produced.
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars!![state.index]
                // Each character is shifted by offset first; the reflective transform below then
                // replaces the shifted value.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val current = result[position]
                try {
                    // The transform Method is resolved once and kept in
                    // CommonConfigBuilder.methodCache under a fixed key, so later calls skip
                    // resolveClass and getMethod.
                    var method: Any? = CommonConfigBuilder.methodCache.get(597457832)
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            View.MeasureSpec.getMode(0) + 45,
                            (9460 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 2397
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = owner.getMethod(
                            decodeName(first.toInt(), second, second.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, method)
                    }
                    // The method is static, since it is invoked with a null receiver; it takes the
                    // character code and DECODE_KEY and its Char result overwrites the slot.
                    result[position] = (method as Method).invoke(null, current.code, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps thrown errors in InvocationTargetException; rethrowing the
                    // cause surfaces the real error, or the wrapper itself when there is no cause.
                    throw e.cause ?: e
                }
                try {
                    // This method gets the shared DecodeState twice and must advance state.index,
                    // because nothing else in the loop moves the counter.
                    var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (method == null) {
                        val length2 = PointF.length(0.0f, 0.0f)
                        val owner = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 48,
                            View.MeasureSpec.getSize(0).toChar(),
                            2532 - (if (length2 > 0.0f) 1 else if (length2 == 0.0f) 0 else -1)
                        ) as Class<*>
                        val first = (NAME_SEED and 5).toByte()
                        val second = (first - 1).toByte()
                        method = owner.getMethod(
                            decodeName(first.toInt(), second, second.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab; copying
            // first avoids overlapping source and destination ranges.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Builds a reversed array, so abc becomes cba; the counter is again advanced only by
            // the cached state method, which shares its cache key with the first loop.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        var method: Any? = CommonConfigBuilder.methodCache.get(182075930)
                        if (method == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                47 - TextUtils.indexOf("", '0', 0, 0),
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                2532 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>
                            val first = (NAME_SEED and 5).toByte()
                            val second = (first - 1).toByte()
                            method = owner.getMethod(
                                decodeName(first.toInt(), second, second.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(182075930, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // The caller reads the finished string from out[0].
            out[0] = String(result)
        }

        // Builds a reflective method name from the name table
        private fun decodeName(first: Int, second: Byte, third: Int): String {
            // The first byte is value itself and each later byte subtracts the next table entry;
            // length grows by four per unit of third, so third 2 gives nine bytes.
            var value = first * 3 + 98
            val length = third * 4 + 1
            var index = second * 3 + 4
            val table = nameTable
            val bytes = ByteArray(length)
            var position = 0
            // Without a table the starting value is lowered by length and reading starts one
            // position later.
            if (table == null) {
                value += -length
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // Masking with 0xff maps negative bytes to chars 128 to 255 instead of
                    // negative codes.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += -table!![index]
                index++
                position = next
            }
        }
    }
}
