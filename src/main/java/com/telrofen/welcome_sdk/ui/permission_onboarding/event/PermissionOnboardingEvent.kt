/*
 * Defines the closed set of permission onboarding events; being sealed, a when over them can cover
 * every case without an else branch.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.event

sealed interface PermissionOnboardingEvent {
    object OnQuitClicked : PermissionOnboardingEvent

    object OnAcceptRationaleClicked : PermissionOnboardingEvent

    /**
     * Carries the outcome of a permission request, true when granted.
     */
    data class OnPermissionResult(val granted: Boolean) : PermissionOnboardingEvent

    object OnOpenSystemSettingsClicked : PermissionOnboardingEvent

    object OnAllowMockPermissionClicked : PermissionOnboardingEvent

    object OnDenyMockPermissionClicked : PermissionOnboardingEvent
}
