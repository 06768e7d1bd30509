package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

/**
 * One delayed onboarding: the flow and session configurations it was started with, and where it stands.
 */
data class DelayedOnboardingEntity(
    val id: Long = 0,
    val flowConfigId: Long = 0,
    val sessionConfigId: Long = 0,
    var isCompleted: Boolean = false,
    var isSynced: Boolean = false,
    var status: String? = null
) {
    companion object {
        /**
         * Entry for callers that pass the entity packed in args: the two keys add up to the member
         * to run (1: mark the onboarding completed); hash selects nothing.
         */
        @JvmStatic
        fun dispatch(args: Array<Any>, first: Int, second: Int, hash: Int): Any? {
            val entity = args[0] as DelayedOnboardingEntity
            return when (first + second) {
                1 -> {
                    entity.isCompleted = true
                    null
                }
                else -> throw IllegalArgumentException("No DelayedOnboardingEntity member " + (first + second))
            }
        }
    }
}
