/*
 * Joins a document validation result and its OCR data into one Pair for a two-argument callback.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.DocumentValidationResult
import kotlin.jvm.functions.Function2

internal object IncodeWelcomeSetUpDocumentValidationListenersLambda :
    Function2<DocumentValidationResult, IncodeWelcome.OCRData, Pair<DocumentValidationResult, IncodeWelcome.OCRData>> {

    /**
     * The result is always first and the OCR data second, in the order they were passed.
     */
    override fun invoke(
        result: DocumentValidationResult,
        data: IncodeWelcome.OCRData
    ): Pair<DocumentValidationResult, IncodeWelcome.OCRData> = toPair(result, data)

    private fun toPair(
        result: DocumentValidationResult,
        data: IncodeWelcome.OCRData
    ): Pair<DocumentValidationResult, IncodeWelcome.OCRData> = result to data
}
