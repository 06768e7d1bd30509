package com.telrofen.welcome_sdk.results

/** Whether the side's scan passed: status 0 is a valid scan (see [IdScanResult.scanStatus]). */
fun isScanStatusOk(result: IdScanResult): Boolean = result.scanStatus == 0
