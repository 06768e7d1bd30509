package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.results.SelfieScanResult

/** Told when the selfie scan module ends. */
interface SelfieScanListener : BaseListener {
    fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult)
}
