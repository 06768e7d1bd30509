package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo
import com.telrofen.welcome_sdk.results.PaymentProofInfoResult

/**
 * Mapper for payment proof info.
 */

private var counter = 1
private var index = 0
fun ResponsePaymentProofInfo.toPaymentProofInfoResult():PaymentProofInfoResult {
    // Arguments are positional, in the order the result declares its fields.
    val paymentProofInfoResult = PaymentProofInfoResult(
        this.rfcIssuer,
        this.issuerName, this.rfcReceiver, this.receiverName, this.fiscalInvoice, this.issueDate,
        this.certificationDate, this.rfcPac, this.totalCfdi,
        this.voucherEffect,
        this.cancellationStatus, this.validationCode,
        this.status)
    val i2 = index + 47
    // index is never reassigned in this file, so counter is always set to 47.
    counter = i2 % 128
    val i3 = i2 % 2
    return paymentProofInfoResult
}
