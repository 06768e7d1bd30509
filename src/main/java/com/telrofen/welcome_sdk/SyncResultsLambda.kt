/*
 * Turns a list of delayed onboarding entities into counts relative to a total fixed at
 * construction.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SyncResultsLambda(private val count: Int) : Lambda<Any>(1), Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any = (p1 as List<DelayedOnboardingEntity>).countResults()

    // Pairs the count minus the list size with the list size
    private fun List<DelayedOnboardingEntity>.countResults(): Pair<Int, Int> {
        val remaining = size
        // For example, count 5 with a 2-item list gives (3, 2). A list longer than count yields a
        // negative first value.
        val processed = count - remaining

        return processed to remaining
    }
}
