package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [GovernmentValidationPresenterModule::class])
interface GovernmentValidationComponent {
    fun inject(activity: GovernmentValidationActivity)
}
