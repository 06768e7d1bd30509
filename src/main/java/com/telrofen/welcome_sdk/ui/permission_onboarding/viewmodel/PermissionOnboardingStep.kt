/*
 * Defines five data-free singleton steps, so a `when` over them can be exhaustive without an else
 * branch.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

/**
 * Internal steps of the permission on-boarding flow.
 */
sealed class PermissionOnboardingStep {

    /**
     * Being objects, each step exists once and compares by identity.
     */
    object Intro : PermissionOnboardingStep()

    object AskForRealPermission : PermissionOnboardingStep()

    object Rationale : PermissionOnboardingStep()

    object OpenSettingsFallback : PermissionOnboardingStep()

    object Terminal : PermissionOnboardingStep()
}
