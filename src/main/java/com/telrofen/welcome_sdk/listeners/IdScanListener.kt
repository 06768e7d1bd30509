package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.results.IdScanResult

/** Told when each side of the ID scan ends. */
interface IdScanListener : BaseListener {
    fun onIdFrontCompleted(frontIdScanResult: IdScanResult)

    fun onIdBackCompleted(backIdScanResult: IdScanResult)
}
