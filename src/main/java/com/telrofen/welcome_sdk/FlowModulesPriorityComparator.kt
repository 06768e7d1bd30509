/*
 * Orders flow module entities by ascending module index, so sorting a list with this comparator
 * puts lower indices first. Each comparison also updates counters held in the companion object.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import kotlin.comparisons.compareValues

class FlowModulesPriorityComparator<T> : Comparator<T> {

    override fun compare(moduleLeft: T, moduleRight: T): Int {
        val round = state + 77
        state2 = round % 128
        val parity = round % 2
        // Both arguments are cast to FlowModulesEntity, so comparing any other element type throws
        // ClassCastException. For indices 2 and 5, compareValues returns a negative value and the
        // first module sorts earlier.
        val it = (moduleLeft as FlowModulesEntity).getModuleIndex()
        val it2 = (moduleRight as FlowModulesEntity).getModuleIndex()
        val result = compareValues(it, it2)
        val round2 = state + 39
        state2 = round2 % 128
        val parity2 = round2 % 2
        return result
    }

    companion object {
        private var state: Int = 0
        private var state2: Int = 1
    }
}
