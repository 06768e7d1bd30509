/*
 * Runs the business verification form. The entered fields are packed into an EKYBForm and sent to
 * the repository on an IO thread, and the reply is handled on the main thread. On success the view
 * shows a positive result and an EKYBResult with SUCCESS is published on the SDK's ekybBus. On
 * failure the error is logged, the view is updated and an ERROR result is published. The one
 * subscription is held in a CompositeDisposable that onDestroy clears. The companion's decode
 * builds the log text through reflective helpers, which are looked up once and kept in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method

import timber.log.Timber

class EKYBPresenter(
    private val view: EKYBContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYBContract.Presenter {

    /**
     * Holds the pending submission so that onDestroy can cancel it. clear() leaves the container
     * usable, so a later submit can still add to it.
     */
    private val disposables = CompositeDisposable()

    override fun processFormFields(
        businessName: String,
        houseNumber: String,
        street: String,
        addressLine2: String,
        country: String,
        city: String,
        state: String,
        zipCode: String,
        taxId: String
    ) {
        // The form is hidden before the spinner is shown, so the user cannot edit or resend the
        // form while a request is running.
        view.hideForm()
        view.showProcessing()

        // The arguments are positional and every one is a String, so swapping two of them still
        // compiles but sends the wrong values.
        val form = EKYBForm(
            businessName,
            houseNumber,
            street,
            addressLine2,
            country,
            city,
            state,
            zipCode,
            taxId
        )

        submitForm(form)
    }

    /**
     * Success and error both hide processing, then call showResult, then publish, so the view and
     * the bus always get exactly one outcome for each submission.
     */
    private fun submitForm(form: EKYBForm) {
        disposables.add(
            applySchedulers(repository.processEKYBChecks(form))
                .doOnNext { view.hideProcessing() }
                .map {
                    // Only the results part of the response goes on to the success callback and
                    // into the EKYBResult.
                    it.results
                }
                .subscribe({
                    view.showResult(true)
                    publish(EKYBResult(ResultCode.SUCCESS, it))
                }, {
                    // The key, offset and length passed to decode come from framework calls.
                    // Length must not go past the end of encodedChars from the given offset.
                    val message = decode(
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        View.combineMeasuredStates(0, 0),
                        28 - TextUtils.getCapsMode("", 0, 0)
                    )
                    Timber.e(it, message.intern())
                    // Only a NoConnectivityException adds the network message. The steps after
                    // this block run for every error.
                    if (it is NoConnectivityException) {
                        view.showNoNetworkMessage()
                    }
                    view.hideProcessing()
                    view.showResult(false)
                    publish(EKYBResult(ResultCode.ERROR, error = it))
                })
        )
    }

    /**
     * subscribeOn puts the repository work on the IO pool. observeOn sends doOnNext and subscribe
     * callbacks to the main thread, which the view calls need.
     */
    private fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun publish(result: EKYBResult) {
        // Needs IncodeWelcome to be set up already, because getInstance() supplies the bus.
        publishResult(IncodeWelcome.getInstance().ekybBus, result)
    }

    override fun onDestroy() {
        // Drops the subscription so no view method is called after destroy.
        disposables.clear()
    }

    companion object {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val encodedChars: CharArray = charArrayOf()
        /**
         * Passed unchanged, together with each position, to the second helper.
         */
        private const val decodeKey: Long = -8587660163989198266L

        // Decodes the log message through helper methods resolved and cached at runtime.
        private fun decode(key: Char, offset: Int, length: Int): String {
            // cursor.position drives both loops. Neither loop increments it directly, so each loop
            // relies on the reflective advance call to move it forward.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            val chars = CharArray(length)
            try {
                cursor.position = 0
                while (cursor.position < length) {
                    val index = cursor.position
                    val encoded = encodedChars[offset + cursor.position]

                    // The cache key is fixed. The class is resolved and the method looked up only
                    // when the entry is missing, and later calls reuse the cached Method.
                    var firstMethod = CommonConfigBuilder.methodCache[276083759]
                    if (firstMethod == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            MotionEvent.axisFromString("") + 49,
                            Color.blue(0).toChar(),
                            TextUtils.indexOf("", "", 0) + 2532
                        ) as Class<*>
                        firstMethod = type.getMethod(methodName(0, 0.toByte(), 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[276083759] = firstMethod
                    }
                    // A null receiver means a static method. It maps the encoded char's code to a
                    // Long.
                    val first = (firstMethod as Method).invoke(null, encoded.code) as Long

                    var secondMethod = CommonConfigBuilder.methodCache[-408333954]
                    if (secondMethod == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            50 - View.resolveSizeAndState(0, 0, 0),
                            View.MeasureSpec.getMode(0).toChar(),
                            3217 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>
                        secondMethod = type.getMethod(
                            methodName(0, 2.toByte(), 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = secondMethod
                    }
                    // Stored at the index captured before the advance call. The call gets the raw
                    // value, the position, the key and the key char's code.
                    values[index] = (secondMethod as Method).invoke(
                        null, first, cursor.position.toLong(), decodeKey, key.code
                    ) as Long

                    var advanceMethod = CommonConfigBuilder.methodCache[-889968282]
                    if (advanceMethod == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 39,
                            (Color.argb(0, 0, 0, 0) + 17520).toChar(),
                            Color.rgb(0, 0, 0) + 16779209
                        ) as Class<*>
                        advanceMethod = type.getMethod(methodName(0, 3.toByte(), 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                }

                // The second pass narrows each Long to Int and then to Char, which keeps the low
                // 16 bits.
                cursor.position = 0
                while (cursor.position < length) {
                    chars[cursor.position] = values[cursor.position].toInt().toChar()

                    // Uses the same cache key as the first loop, so the lookup branch only runs
                    // when that entry is missing.
                    var advanceMethod = CommonConfigBuilder.methodCache[-889968282]
                    if (advanceMethod == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = CommonConfigBuilder.resolveClass(
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 38,
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 17520).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 1993
                        ) as Class<*>
                        advanceMethod = type.getMethod(methodName(0, 3.toByte(), 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                }
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exception in InvocationTargetException.
                // Rethrowing the cause surfaces the helper's own exception to the error callback.
                throw e.cause ?: e
            }
            return String(chars)
        }

        // Builds a reflective method name from the name byte table.
        private fun methodName(offset: Int, seed: Byte, count: Int): String {
            // With offset 0 the table is read from index 4 onward.
            var index = offset * 2 + 4
            val length = count * 4
            val source = nameBytes
            // The first output byte is seed plus 97. Each later byte is the previous value minus
            // the next table entry.
            var value = seed + 97
            val out = ByteArray(length + 1)
            var position = 0
            // Only when the table is absent does the seed shift by the starting index.
            if (source == null) {
                val next = index + 1
                value = -index + value
                index = next
            }
            while (true) {
                out[position] = value.toByte()
                // out holds length + 1 bytes. With count 0 the loop writes one byte and returns
                // before the table is read.
                if (position == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val current = source!![index]
                index++
                value = -current + value
            }
        }
    }
}
