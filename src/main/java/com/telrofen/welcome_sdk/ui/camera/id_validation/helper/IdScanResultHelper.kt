package com.telrofen.welcome_sdk.ui.camera.id_validation.helper

import com.telrofen.welcome_sdk.data.remote.beans.AddResult
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

/**
 * Classification is checked first, so an unclassified summary yields 1 even if it is readable.
 */
fun createIdScanResultFromIdSummary(addResult: AddResult, isPassport: Boolean): IdScanResult {
    // 1 when the side is not classified, 0 when it is also readable, 8 otherwise
    val scanStatus = if (addResult.isClassified()) {
        if (addResult.isReadable()) 0 else 8
    } else {
        1
    }
    return IdScanResult(
        scanStatus = scanStatus,
        type = if (isPassport) IdScan.IdType.PASSPORT else IdScan.IdType.ID
    )
}
