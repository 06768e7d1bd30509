package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

/** Orders the modules of a delayed onboarding's flow as the flow ran them: by their index in it. */
internal class FlowModulesComparator : Comparator<FlowModulesEntity> {
    override fun compare(first: FlowModulesEntity, second: FlowModulesEntity): Int =
        first.getModuleIndex().compareTo(second.getModuleIndex())
}
