package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent

data class CombinedConsentResultEntity(
    val id: Long = 0,
    val resultCode: String,
    val error: String
) {
    constructor(resultCode: String, error: String) : this(0, resultCode, error)

    companion object {
        /** Entry for callers that pass the entity packed in args; returns its row id. */
        @JvmStatic
        fun readId(args: Array<Any>, first: Int, second: Int, hash: Int): Any {
            return (args[0] as CombinedConsentResultEntity).id
        }
    }
}
