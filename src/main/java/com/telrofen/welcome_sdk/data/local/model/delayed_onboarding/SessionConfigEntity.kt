package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import com.telrofen.welcome_sdk.OnboardingValidationModule

/**
 * The session configuration a delayed onboarding was started with, kept so the onboarding can be
 * sent to the server later. The interview id is set once the server has created the interview.
 */
data class SessionConfigEntity(
    val id: Long = 0,
    var interviewId: String? = null,
    val configurationId: String? = null,
    val validationModuleList: List<OnboardingValidationModule>? = null,
    val fifthField: String? = null,
    val queueName: String? = null,
    val externalId: String? = null,
    val externalCustomerId: String? = null,
    val externalToken: String? = null,
    val tenthField: String? = null
) {
    companion object {
        /**
         * Entry for callers that pass the entity packed in args: the two keys add up to the member
         * to read (1: the tenth column); hash selects nothing.
         */
        @JvmStatic
        fun callIndirect(args: Array<Any>, first: Int, second: Int, hash: Int): Any? {
            val entity = args[0] as SessionConfigEntity
            return when (first + second) {
                1 -> entity.tenthField
                else -> throw IllegalArgumentException("No SessionConfigEntity member " + (first + second))
            }
        }
    }
}
