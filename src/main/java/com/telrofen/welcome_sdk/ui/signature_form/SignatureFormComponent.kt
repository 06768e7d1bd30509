package com.telrofen.welcome_sdk.ui.signature_form

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenterModule
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [BaseSignatureFormPresenterModule::class])
interface SignatureFormComponent {
    fun inject(activity: SignatureFormActivity)
}
