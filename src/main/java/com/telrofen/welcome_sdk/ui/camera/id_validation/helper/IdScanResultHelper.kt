package com.telrofen.welcome_sdk.ui.camera.id_validation.helper

import com.telrofen.welcome_sdk.data.remote.beans.AddResult
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

/**
 * Completeness is checked first, so an incomplete summary yields 1 even if it would also be valid.
 */
fun createIdScanResultFromIdSummary(addResult: AddResult, isPassport: Boolean): IdScanResult {
    // 1 when the summary is not complete, 0 when it is valid, 8 otherwise
    val scanStatus = if (addResult.isComplete()) {
        if (addResult.isValid()) 0 else 8
    } else {
        1
    }
    return IdScanResult(
        scanStatus = scanStatus,
        type = if (isPassport) IdScan.IdType.PASSPORT else IdScan.IdType.ID
    )
}
