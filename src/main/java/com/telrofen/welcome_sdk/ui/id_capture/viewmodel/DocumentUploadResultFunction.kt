/*
 * Builds the ID scan result for one captured bitmap. It first gets an injection-detection score
 * and truncates it to an Int, then hands the selected ID type, document type, capture mode, bitmap
 * and that score to the repository's storeAndUpload, whose result is returned.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.results.IdScanResult

private var spoofThreshold: Int = 0
private var maskThreshold: Int = 1

internal suspend fun IdCaptureViewModel.startDocumentUploadResult(bitmap: Bitmap): IdScanResult {
    // The injection check runs before the upload parameters are read.
    val injectionScore = performInjectionDetection().toInt()
    return repository.storeAndUpload(
        selectedIdType,
        documentType,
        if (captureResultHolder.isManualCapture) CaptureType.MANUAL else CaptureType.AUTO.also {
            spoofThreshold = (maskThreshold + 125) % 128
        },
        bitmap,
        injectionScore
    )
}
