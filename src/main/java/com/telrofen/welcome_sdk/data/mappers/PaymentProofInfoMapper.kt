package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo
import com.telrofen.welcome_sdk.results.PaymentProofInfoResult

/**
 * Mapper for payment proof info.
 */

private var counter = 1
private var index = 0
fun ResponsePaymentProofInfo.toPaymentProofInfoResult():PaymentProofInfoResult {
    // Arguments are positional; each ApiManager result is cast to String, so a non-String return
    // throws ClassCastException.
    val paymentProofInfoResult = PaymentProofInfoResult(
        ResponsePaymentProofInfo.ApiManager(arrayOf<Any?>(this), -1114451104, 1114451104, System.identityHashCode(this)) as String,
        this.ApiManager(), this.values(), this.cameraFacing, this.BuildConfig(), this.valueOf(),
        this.recognitionThreshold, this.spoofThreshold, this.CommonConfig(),
        ResponsePaymentProofInfo.ApiManager(arrayOf<Any?>(this), -1648771691, 1648771693, System.identityHashCode(this)) as String,
        this.idBlurThreshold, this.isShowExitConfirmation,
        ResponsePaymentProofInfo.ApiManager(arrayOf<Any?>(this), -1478529465, 1478529466, System.identityHashCode(this)) as String)
    val i2 = index + 47
    // index is never reassigned in this file, so counter is always set to 47.
    counter = i2 % 128
    val i3 = i2 % 2
    return paymentProofInfoResult
}
