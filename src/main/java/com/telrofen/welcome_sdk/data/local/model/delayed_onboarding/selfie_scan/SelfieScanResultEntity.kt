package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

data class SelfieScanResultEntity private constructor(
    val id: Long,

    val createdAt: Long,
    val isSuccess: Boolean,
    val selfie: String,
    val statusText: String?
) {
    // The id always starts at 0 for new entries.
    constructor(
        createdAt: Long,
        isSuccess: Boolean,
        selfie: String,
        statusText: String?
    ) : this(0L, createdAt, isSuccess, selfie, statusText)

    companion object {
        /**
         * Entry for callers that pass the entity packed in args: the two keys add up to the member
         * to read (0: whether the selfie scan succeeded); hash selects nothing.
         */
        @JvmStatic
        fun dispatch(args: Array<Any>, first: Int, second: Int, hash: Int): Any {
            val entity = args[0] as SelfieScanResultEntity
            return when (first + second) {
                0 -> entity.isSuccess
                else -> throw IllegalArgumentException("No SelfieScanResultEntity member " + (first + second))
            }
        }
    }
}
