/*
 * Runs the ID-processing step of the capture flow. processId waits for the front and back
 * screen-recording uploads to start, then asks the repository to process the ID. It stores the
 * returned result and summary and checks whether the front and back scans passed. If the check
 * fails and the summary screen is enabled, it opens ReferredToExecutiveActivity; otherwise it
 * posts an IdProcessResult to the SDK's idProcessBus, as it also does for any processing error
 * except lost connectivity. In test mode it skips the network and posts a dummy success after two
 * seconds, while the companion object builds the error log message at runtime through cached
 * reflective helpers and pairwise table substitution.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.isScanStatusOk
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BaseView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * The injected view is cast to BaseView for the base presenter, so it must implement both
 * ProcessIdContract.View and BaseView or construction throws.
 */
class ProcessIdPresenter @Inject constructor(private val repo: IncodeWelcomeRepository, view: ProcessIdContract.View) : BaseModulePresenter(view as BaseView), ProcessIdContract.Presenter {
    /**
     * Only the processing subscription from processId is added here, so onDestroy cancels that
     * request.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Filled by the success callback of processId; while it is still null, currentResult reports
     * ERROR.
     */
    private var idProcessResult: IdProcessResult? = null
    private var responseIdSummary: ResponseIdSummary? = null
    /**
     * Defaults to true; when it is false, a failed scan check publishes the result directly
     * instead of opening the referral screen.
     */
    private var showIdSummary: Boolean = true
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    override fun setEnableIdSummaryScreen(enableIdSummaryScreen: Boolean) {
        showIdSummary = enableIdSummaryScreen
    }

    /**
     * isSecondId is passed straight to the repository call.
     */
    override fun processId(isSecondId: Boolean) {
        if (IncodeWelcome.getInstance().isTestMode) {
            startTimer()
            return
        }
        // The repository call starts only after the upload wait completes; the work runs on the io
        // scheduler and the callbacks run on the main thread, so they can touch the view.
        compositeDisposable.add(VideoRecordingStatus.awaitVideoUploadStartForModule(listOf(ScreenRecordModule.ID_FRONT, ScreenRecordModule.ID_BACK))
                .andThen(repo.processId(isSecondId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    idProcessResult = result.first
                    // The repository returns a pair: the process result and the ID summary used by
                    // the one-sided check.
                    responseIdSummary = result.second
                    checkResultsAndContinue()
                }) { onProcessError(it) }
        )
    }

    /**
     * The timer is not added to compositeDisposable, and doFinally posts the dummy result whether
     * the timer completes or errors.
     */
    private fun startTimer() {
        Completable.timer(2, TimeUnit.SECONDS)
                .doFinally { this.finishWithDummy() }
                .subscribe({ }, Timber.Forest::e)
    }

    private fun finishWithDummy() {
        // Publishes SUCCESS with dummy OCR data, so test mode never reaches
        // checkResultsAndContinue.
        publishToBus(IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createDummy()))
    }

    /**
     * Success stays true when there is no front result. A passport, or a summary marked one-sided,
     * needs only the front scan to pass. For any other ID, the back must also pass unless the
     * front result allows skipping it. For example, a non-passport ID with no back result and
     * skipBackIdCapture false gives backOk false, so success is false.
     */
    private fun checkResultsAndContinue() {
        val resultFront = repo.getIdFrontResult()
        val resultBack = repo.getIdBackResult()
        val idSummary = responseIdSummary
        var success = true
        if (resultFront != null) {
            if (resultFront.chosenIdType != IdScan.IdType.PASSPORT && (idSummary == null || !idSummary.isOneSided)) {
                // A null front result or a null flag counts as "do not skip".
                val skipIdScanBack = repo.getIdFrontResult()?.skipBackIdCapture ?: false
                val backOk = (resultBack != null && isScanStatusOk(resultBack)) || skipIdScanBack
                success = isScanStatusOk(resultFront) && backOk
            } else {
                success = isScanStatusOk(resultFront)
            }
        }
        handleResult(success)
    }

    private fun handleResult(success: Boolean) {
        // The referral screen needs both a failure and the summary screen enabled, and the view's
        // context must be an Activity or the cast throws.
        if (!success && showIdSummary) {
            ReferredToExecutiveActivity.startForResult(mView.getContext() as Activity)
        } else {
            publishResult()
        }
    }

    /**
     * Publishes whatever processId stored, or an ERROR result if nothing arrived.
     */
    override fun publishResult() {
        publishToBus(currentResult())
    }

    private fun publishToBus(result: IdProcessResult) {
        publishResult(IncodeWelcome.getInstance().idProcessBus, result)
    }

    private fun currentResult(): IdProcessResult {
        return idProcessResult ?: IdProcessResult(ResultCode.ERROR)
    }

    /**
     * A connectivity failure only shows the no-network message and publishes nothing, so the flow
     * stays open on this screen.
     */
    private fun onProcessError(error: Throwable) {
        if (error.isNoConnectivityException()) {
            mView.showNoNetworkMessage()
            return
        }

        // decodeString writes its output into slot 0 of this one-element array; the length and
        // shift come from ViewConfiguration values shifted right by 16 plus fixed offsets.
        val msg = arrayOfNulls<Any>(1)
        decodeString(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19,
                "",
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28).toByte(),
                msg
        )
        Timber.e(error, (msg[0] as String).intern())
        val res = IdProcessResult(ResultCode.ERROR)
        // The Throwable travels with the ERROR result so bus subscribers can inspect the cause.
        res.error = error
        publishToBus(res)
    }

    companion object {
        private val substitutionTable = charArrayOf()
        private const val TABLE_KEY = '\u599f'
        private val nameBytes = byteArrayOf()

        // Looks up a helper method once, caches it and invokes it statically.
        private fun invokeCached(id: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                var method = CommonConfigBuilder.methodCache.get(id)
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache.put(id, method)
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps helper exceptions, so the cause is rethrown when present to
                // surface the helper's own failure.
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string literal by pairwise table substitution and stores it in out[0].
        private fun decodeString(length: Int, encoded: String?, shift: Byte, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = CipherState()
            // Each table entry is passed through helper 136519697 before use, and the decoding
            // below indexes only this mapped copy.
            val table = CharArray(substitutionTable.size)
            for (k in substitutionTable.indices) {
                table[k] = invokeCached(136519697, arrayOf<Any?>(substitutionTable[k].code)) {
                    (CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0') + 48,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            2717 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                            .getMethod(methodName(0, 1, 0), Int::class.javaPrimitiveType)
                } as Char
            }
            // The mapped key acts as the table's row width, so a cell at row r and column c sits
            // at index r * key + c.
            val key = (invokeCached(136519697, arrayOf<Any?>(TABLE_KEY.code)) {
                (CommonConfigBuilder.resolveClass(47 - Drawable.resolveOpacity(0, 0),
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 2718) as Class<*>)
                        .getMethod(methodName(0, 1, 0), Int::class.javaPrimitiveType)
            } as Char).code

            val decoded = CharArray(length)
            val pairedLength: Int
            // For an odd length the final character has no partner, so it is only shifted down by
            // shift.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }

            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.firstChar = chars!![state.index]
                    state.secondChar = chars[state.index + 1]
                    // Identical characters in a pair skip the table and are each shifted down by
                    // shift.
                    if (state.firstChar == state.secondChar) {
                        decoded[state.index] = (state.firstChar.code - shift).toChar()
                        decoded[state.index + 1] = (state.secondChar.code - shift).toChar()
                    } else {
                        // This helper fills the row and column fields of state for the pair and
                        // returns a column, which selects which substitution rule applies.
                        val resolvedColumn = invokeCached(-249127856, arrayOf<Any?>(state, state, key, state, state,
                                key, state, state, key, state, state, key, state)) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            (CommonConfigBuilder.resolveClass(AndroidCharacter.getMirror('0').code + 2,
                                    (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                                    3217 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>)
                                    .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType, Any::class.java)
                        } as Int
                        if (resolvedColumn == state.secondColumn) {
                            // When the returned column equals the second column, a second helper
                            // computes the first index and the second index is read from state.
                            val firstIndex = invokeCached(348145677, arrayOf<Any?>(state, state, key, key, state,
                                    state, key, key, state, key, state)) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                (CommonConfigBuilder.resolveClass(74 - (ViewConfiguration.getEdgeSlop() shr 16),
                                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                                        TextUtils.lastIndexOf("", '0', 0) + 146) as Class<*>)
                                        .getMethod("", Any::class.java, Any::class.java,
                                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                                Int::class.javaPrimitiveType, Any::class.java,
                                                Int::class.javaPrimitiveType, Any::class.java)
                            } as Int
                            val secondIndex = state.secondRow * key + state.secondColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // In the same-row case both columns move one step left and wrap
                            // around; with a width of 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.firstColumn = (state.firstColumn + key - 1) % key
                            state.secondColumn = (state.secondColumn + key - 1) % key
                            val firstIndex = state.firstRow * key + state.firstColumn
                            val secondIndex = state.secondRow * key + state.secondColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else {
                            // In the remaining case the columns are swapped, so each character
                            // takes its own row and its partner's column.
                            val firstIndex = state.firstRow * key + state.secondColumn
                            val secondIndex = state.secondRow * key + state.firstColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }

            for (k in 0 until length) {
                // The XOR runs over every position, including the shifted odd tail and
                // same-character pairs, so every path ends with the same mask.
                decoded[k] = (decoded[k].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Builds the name of a reflectively called helper method.
        private fun methodName(start: Int, base: Int, count: Int): String {
            // The first byte is base * 2 + 102, and each later byte subtracts the next nameBytes
            // entry from the previous value, starting at index 4 - start * 2.
            var value = base * 2 + 102
            val source = nameBytes
            var pos = 4 - start * 2
            val last = count * 3
            // The result has count * 3 + 1 characters; methodName(0, 1, 0) gives a single byte of
            // 104 without reading nameBytes.
            val bytes = ByteArray(last + 1)
            var k = 0
            while (true) {
                bytes[k] = value.toByte()
                if (k == last) {
                    // Bytes are masked with 0xff so values above 127 become chars without sign
                    // extension.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value -= source[pos]
                pos++
                k++
            }
        }
    }
}
