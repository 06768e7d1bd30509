/*
 * Builds a new DelayedOnboardingEntity from a pair of Long values and can be passed anywhere a
 * function of that type is expected.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

internal object DelayedOnboardingEntityMapper :
    (Pair<Long, Long>) -> DelayedOnboardingEntity {

    override fun invoke(pair: Pair<Long, Long>): DelayedOnboardingEntity {
        return mapPair(pair)
    }

    private fun mapPair(pair: Pair<Long, Long>): DelayedOnboardingEntity {
        val (first, second) = pair
        // The pair fills the second and third constructor arguments in order; the id 0L, both
        // false flags and the null are fixed.
        return DelayedOnboardingEntity(0L, first, second, false, false, null)
    }
}
