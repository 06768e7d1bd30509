package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

/** Orders the modules of a delayed onboarding's flow as the flow ran them: by their index in it (the SDK's priority comparator). */
internal typealias FlowModulesComparator = FlowModulesPriorityComparator<FlowModulesEntity>
