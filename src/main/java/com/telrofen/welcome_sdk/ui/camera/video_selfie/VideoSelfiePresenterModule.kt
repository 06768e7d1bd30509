/*
 * Dagger module that keeps the view passed to its constructor and hands that same instance to the
 * graph through provideVideoSelfieView, for example to inject VideoSelfiePresenter.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import dagger.Module
import dagger.Provides

@Module
class VideoSelfiePresenterModule(private val viewInstance: VideoSelfieContract.View) {

    /**
     * Returns the stored constructor argument, the same instance that provideVideoSelfieView
     * supplies.
     */
    val view: VideoSelfieContract.View
        get() {
            val step = counter + 83
            counterNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return viewInstance
        }

    /**
     * Returns the stored view on every call. The counter writes and parity values around it do not
     * change the result.
     */
    @Provides
    fun provideVideoSelfieView(): VideoSelfieContract.View {
        val current = counterNext
        val step = current + 113
        counter = step % 128
        var counterType = step % 2
        val provided = viewInstance
        val nextStep = current + 17
        counter = nextStep % 128
        counterType = nextStep % 2
        return provided
    }

    companion object {
        private var counter: Int = 0
        private var counterNext: Int = 1

        init {
            counterNext = 15 % 128
            if (15 % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
