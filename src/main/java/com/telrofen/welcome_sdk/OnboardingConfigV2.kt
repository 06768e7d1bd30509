/*
 * Keeps empty deprecated classes whose ReplaceWith hints let the IDE swap old references for the
 * newer config types.
 */
package com.telrofen.welcome_sdk

@Deprecated("Replace with FlowConfig or SessionConfig", ReplaceWith("SessionConfig", "com.telrofen.welcome_sdk.FlowConfig"))
class OnboardingConfigV2 {

    @Deprecated("Replace with FlowConfig.Builder or SessionConfig.Builder", ReplaceWith("Builder", "com.telrofen.welcome_sdk.FlowConfig.Builder"))
    class OnboardingConfigBuilderV2 {
    }
}
