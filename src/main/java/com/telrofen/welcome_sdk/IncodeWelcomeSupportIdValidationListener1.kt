/*
 * Finishes ID processing: on invoke it takes the front and back scan results from welcome's
 * repository, merges them with the OCR data into an IdValidationResult and hands that to listener,
 * or reports a cancellation instead. guardA and guardB are companion counters shared by all
 * instances and stepped on each call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.IdValidationResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class IncodeWelcomeSupportIdValidationListener1(
    private val welcome: IncodeWelcome,
    private val listener: IncodeWelcome.OnboardingListener
) : Lambda<Unit>(1), Function1<IdProcessResult, Unit> {

    companion object {
        private var guardA: Int = 0
        private var guardB: Int = 1
    }

    override fun invoke(idProcessResult: IdProcessResult) {
        val step = guardB + 109
        guardA = step % 128
        handleResult(idProcessResult)
        val endStep = guardB + 51
        guardA = endStep % 128
        if (endStep % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun handleResult(idProcessResult: IdProcessResult) {
        val idFrontResult: IdScanResult? = welcome.incodeWelcomeRepository.getIdFrontResult()
        val idBackResult: IdScanResult? = welcome.incodeWelcomeRepository.getIdBackResult()
        val ocrData = idProcessResult.getOcrData()
        // Runs before the cancellation check, so the subscriptions are cleared on both outcomes.
        welcome.compositeDisposableOldIdApi.clear()
        val idValidationResult = IdValidationResult()
        // A scanStatus of -2 on either side triggers onUserCancelled and returns, so
        // onIdValidationCompleted is not called; a missing side does not count as cancelled.
        if (idFrontResult != null && idFrontResult.scanStatus == -2
            || idBackResult != null && idBackResult.scanStatus == -2
        ) {
            listener.onUserCancelled()
            return
        }
        // idCategory comes only from the front result, so it stays unset when only a back result
        // exists.
        idFrontResult?.let { idScanResult ->
            idValidationResult.frontIdResult = idScanResult.scanStatus
            idValidationResult.frontIdPath = idScanResult.idImagePath
            idValidationResult.frontIdBase64 = idScanResult.idImageBase64
            idValidationResult.idCategory = idScanResult.idCategory
            val step = guardB + 115
            guardA = step % 128
        }
        idBackResult?.let { idScanResult2 ->
            idValidationResult.backIdResult = idScanResult2.scanStatus
            idValidationResult.backIdPath = idScanResult2.idImagePath
            idValidationResult.backIdBase64 = idScanResult2.idImageBase64
        }
        // Set even when both sides are null, so the listener still receives a result that carries
        // only OCR data.
        idValidationResult.ocrData = ocrData
        listener.onIdValidationCompleted(idValidationResult)
        val endStep = guardA + 35
        guardB = endStep % 128
        if (endStep % 2 == 0) {
            throw NullPointerException()
        }
    }
}
