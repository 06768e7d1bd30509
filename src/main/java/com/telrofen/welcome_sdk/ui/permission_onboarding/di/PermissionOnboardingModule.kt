package com.telrofen.welcome_sdk.ui.permission_onboarding.di

import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

// Registers PermissionViewModel as a factory; its dependencies are resolved from the scope.
fun permissionOnboardingModule(): Module = module {
    viewModelOf(::PermissionViewModel)
}
