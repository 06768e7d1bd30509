/*
 * Drives the tax ID validation screen. validateTaxId asks the repository to check the ID on the io
 * scheduler, shows the outcome on the view from the UI scheduler, waits two seconds, then either
 * publishes a TaxIdValidationResult to the bus or sends the user back to input. A retry counter is
 * shared across calls, so repeated invalid answers eventually publish a negative result instead of
 * looping. destroy must be called to drop pending subscriptions. The companion helpers build the
 * error log text at runtime, through static methods looked up by reflection and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.extensions.isHttpError
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * The schedulers are constructor parameters with io and main-thread defaults, so callers such as
 * tests can supply their own.
 */
internal class ValidatingTaxIdPresenter(
    private val view: ValidatingTaxIdContract.ValidatingTaxIdView,
    private val repository: IncodeWelcomeRepository,
    private val bus: Subject<TaxIdValidationResult>,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : BaseModulePresenter(view) {

    /**
     * Holds every subscription made by validateTaxId so destroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Counts attempts that ended in a response or an HTTP 400. Nothing in this class resets it, so
     * it carries across every validateTaxId call on the same presenter.
     */
    private var numberOfRetries = 0

    /**
     * With a limit of 3, allowRetry is true while the count is 0, 1 or 2. After the third counted
     * attempt it becomes false.
     */
    private val MAX_RETRIES = 3
    private val allowRetry: Boolean
        get() = numberOfRetries < MAX_RETRIES


    /**
     * The success path updates the view first and then delays two seconds before the subscriber
     * decides what to do. The error path waits the same two seconds before the error reaches the
     * subscriber. delay runs on its own scheduler, which is why observeOn(uiScheduler) appears
     * again before subscribe.
     */
    fun validateTaxId(taxId: String) {
        val disposable = repository.validateRfc(taxId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSuccess { rfcResponse ->
                view.updateUiState(rfcResponse.isValid)
            }
            .delay( 2, TimeUnit.SECONDS)
            .onErrorResumeNext { error ->
                Single.fromCallable {
                    // Connectivity failures leave the UI state alone because the subscriber shows
                    // a no-network message for them instead.
                    if (!error.isNoConnectivityException()) {
                        view.updateUiState(false)
                    }
                }
                    .subscribeOn(uiScheduler)
                    .flatMap {
                        // Re-emits the original error only after two seconds, so failures pause as
                        // long as successes do.
                        Single
                            .error<ResponseValidateRfc>(error)
                            .delaySubscription(2, TimeUnit.SECONDS)
                    }
            }
            .observeOn(uiScheduler)
            .subscribe(
                { rfcResponse ->
                    numberOfRetries++
                    if (rfcResponse.isValid || !allowRetry) {
                        // Example of the counting: invalid responses at counts 1 and 2 send the
                        // user back. A third invalid response makes the count 3, so a result with
                        // isTaxIdValid false is published. The resultCode is SUCCESS even when the
                        // ID is invalid.
                        publishResult(
                            resultSubject = bus,
                            result = TaxIdValidationResult(
                                resultCode = ResultCode.SUCCESS,
                                taxId = taxId,
                                isTaxIdValid = rfcResponse.isValid
                            )
                        )
                    } else {
                        // Sends the user back to the input screen to enter the tax ID again while
                        // retries remain.
                        view.goBackToTaxInputFragment()
                    }
                },
                { error ->

                    Timber.e(error, decodeString(null, null, "", Color.green(0) + 127).intern())

                    // The retry callback reruns validateTaxId with the same ID and does not
                    // increment the counter, so network outages never use up retries.
                    if (error.isNoConnectivityException()) {
                        view.showNoNetworkMessage { validateTaxId(taxId) }
                    } else {
                        // Only HTTP 400 counts as an attempt, matching an invalid response. Other
                        // errors go back to input without being counted.
                        if (error.isHttpError(400)) {
                            numberOfRetries++
                            if (!allowRetry) {
                                publishResult(
                                    resultSubject = bus,
                                    result = TaxIdValidationResult(
                                        resultCode = ResultCode.SUCCESS,
                                        taxId = taxId,
                                        isTaxIdValid = false
                                    )
                                )
                                // Returning here keeps the code below from also navigating back
                                // after the result has been published.
                                return@subscribe
                            }
                        }
                        // Reached for non-400 errors and for a 400 while retries remain.
                        view.goBackToTaxInputFragment()
                    }
                }
            )

        disposables.add(disposable)
    }

    /**
     * clear disposes every tracked subscription but keeps the container usable, so later
     * validateTaxId calls can still add to it.
     */
    fun destroy() = disposables.clear()

    /**
     * Constants and helpers used only to build the log message passed to Timber.
     */
    private companion object {
        private val CHAR_TABLE: CharArray? = charArrayOf()
        private const val TABLE_KEY = 1317680337
        private const val USE_CHAR_STRING = true
        private const val USE_BYTE_STRING = true
        private val NAME_BYTES: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string through a character table and reflectively loaded helpers.
        private fun decodeString(encoded: String?, indices: IntArray?, encodedBytes: String?, offset: Int): String {
            val bytes = encodedBytes?.toByteArray(Charset.forName(""))
            val chars = encoded?.toCharArray()
            // The cursor holds the loop index and length. In the byte and char paths the index is
            // advanced by a reflectively invoked method, not by this code.
            val cursor = CharCursor()
            try {
                // When a table is present, each character is passed through a cached static
                // method, and the mapped copy replaces the table for the lookups below.
                var table = CHAR_TABLE
                if (table != null) {
                    val mapped = CharArray(table.size)
                    for (i in table.indices) {
                        // The first lookup resolves the class and Method and stores it under its
                        // key, so later iterations and calls skip the reflection.
                        var method = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 41,
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                3611 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>
                            method = type.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        mapped[i] = (method as Method).invoke(null, table[i].code) as Char
                    }
                    table = mapped
                }

                // The key comes from a cached static method applied to TABLE_KEY and is subtracted
                // from every output character.
                var keyMethod = CommonConfigBuilder.methodCache[1504177578]
                if (keyMethod == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        Color.blue(0) + 67,
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        TextUtils.getTrimmedLength("") + 1926
                    ) as Class<*>
                    keyMethod = type.getMethod(methodName(0, 0, 2), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[1504177578] = keyMethod
                }
                val key = (keyMethod as Method).invoke(null, TABLE_KEY) as Int

                // The byte path is checked first and returns, so the later paths run only when its
                // flag is false.
                if (USE_BYTE_STRING) {
                    cursor.length = bytes!!.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        // Input is read from the end, so the output is reversed. For a length of
                        // 3, output position 0 takes input position 2. Each value plus offset
                        // indexes the table.
                        result[cursor.index] = table!![bytes[cursor.length - 1 - cursor.index] + offset] - key
                        var advance = CommonConfigBuilder.methodCache[-1362111163]
                        if (advance == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                (Process.myPid() shr 22) + 34,
                                (-1 - MotionEvent.axisFromString("")).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 2647
                            ) as Class<*>
                            // This method receives the cursor twice and is what moves cursor.index
                            // forward. Without it the loop would not end.
                            advance = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = advance
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    }
                    return String(result)
                }

                if (USE_CHAR_STRING) {
                    cursor.length = chars!!.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        // Unlike the byte path, this path subtracts offset from the character
                        // code.
                        result[cursor.index] = table!![chars[cursor.length - 1 - cursor.index].code - offset] - key
                        var advance = CommonConfigBuilder.methodCache[-1362111163]
                        if (advance == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val type = CommonConfigBuilder.resolveClass(
                                35 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                View.getDefaultSize(0, 0) + 2646
                            ) as Class<*>
                            advance = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = advance
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    }
                    return String(result)
                }

                // This path advances the cursor directly instead of through reflection.
                cursor.length = indices!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    result[cursor.index] = table!![indices[cursor.length - 1 - cursor.index] - offset] - key
                    cursor.index++
                }
                return String(result)
            } catch (e: Throwable) {
                // Reflective calls wrap failures, so the underlying cause is rethrown when there
                // is one.
                throw e.cause ?: e
            }
        }

        // With second equal to 0, out has one element and last is 0, so the loop returns on its
        // first pass without reading source. The single byte is then derived from third alone.
        private fun methodName(first: Int, second: Int, third: Int): String {
            val scaled = second * 4
            var index = 3 - first * 2
            val source = NAME_BYTES
            var value = 121 - third
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            // A null source changes how the first value is computed. Any later step would fail on
            // source!!.
            if (source == null) {
                value = index - value
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps negative bytes to chars 128 to 255 instead of
                    // negative codes.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Each further position subtracts the next source byte from the running value.
                index++
                position++
                value -= source!![index]
            }
        }
    }
}
