package com.telrofen.welcome_sdk.ui.camera.video_selfie

import dagger.Component

@Component(modules = [VideoSelfiePresenterModule::class])
interface VideoSelfieComponent {
    fun inject(activity: VideoSelfieActivity)
}
