/*
 * Empty deprecated classes; ReplaceWith lets IDE quick-fixes rewrite uses to FlowConfig and
 * FlowConfig.Builder.
 */
package com.telrofen.welcome_sdk

@Deprecated("Replace with FlowConfig", ReplaceWith("FlowConfig", "com.telrofen.welcome_sdk.FlowConfig"))
class OnboardingFlowConfig {

    @Deprecated("Replace with FlowConfig.Builder", ReplaceWith("Builder", "com.telrofen.welcome_sdk.FlowConfig.Builder"))
    class Builder {
    }
}
