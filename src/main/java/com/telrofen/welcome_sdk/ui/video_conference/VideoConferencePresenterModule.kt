package com.telrofen.welcome_sdk.ui.video_conference

import dagger.Module
import dagger.Provides

@Module
class VideoConferencePresenterModule(private val view: VideoConferenceContract.View) {

    @Provides
    fun provideVideoConferenceView(): VideoConferenceContract.View {
        return view
    }
}
