package com.telrofen.welcome_sdk.results

/** What a face login gave: whether the face matched, and the customer and interview it matched. */
class FaceLoginResult @JvmOverloads constructor(
    @JvmField val faceMatch: Boolean? = null,
    @JvmField val customerId: String? = null,
    @JvmField val interviewId: String? = null,
    @JvmField val interviewToken: String? = null,
    @JvmField val token: String? = null,
    @JvmField var transactionId: String? = null,
) {
    /** Sets the transaction this login belongs to and returns this result. */
    fun applyTransactionId(transactionId: String?): FaceLoginResult {
        this.transactionId = transactionId
        return this
    }
}
