package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Component

@Component(modules = [TutorialSelfiePresenterModule::class])
interface TutorialSelfieComponent {
    fun inject(activity: TutorialSelfieActivity)
}
