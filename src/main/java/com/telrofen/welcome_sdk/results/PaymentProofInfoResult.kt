package com.telrofen.welcome_sdk.results

/** The data read from a payment proof (a fiscal invoice). */
class PaymentProofInfoResult(
    @JvmField val rfcIssuer: String?,
    @JvmField val issuerName: String?,
    @JvmField val rfcReceiver: String?,
    @JvmField val receiverName: String?,
    @JvmField val fiscalInvoice: String?,
    @JvmField val issueDate: String?,
    @JvmField val certificationDate: String?,
    @JvmField val rfcPac: String?,
    @JvmField val totalCfdi: String?,
    @JvmField val voucherEffect: String?,
    @JvmField val cancellationStatus: String?,
    @JvmField val validationCode: String?,
    @JvmField val status: String?,
)
