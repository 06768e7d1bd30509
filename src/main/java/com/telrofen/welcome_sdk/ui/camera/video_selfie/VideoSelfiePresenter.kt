/*
 * Presenter for the video selfie step; it sends each VideoSelfieResult to the videoSelfieBus of
 * the IncodeWelcome singleton through the inherited publishResult.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BaseView

import javax.inject.Inject

/**
 * The view is cast to BaseView for the superclass, so a view that does not also implement BaseView
 * fails with ClassCastException when the presenter is constructed.
 */
class VideoSelfiePresenter @Inject constructor(view: VideoSelfieContract.View) : BaseModulePresenter(view as BaseView),
        VideoSelfieContract.Presenter {

    override fun onDestroy() {
        val step = counterNext + 125
        counter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches hand the same bus and result to the inherited two-argument publishResult, so
     * publishing does not depend on the counter parity.
     */
    override fun publishResult(result: VideoSelfieResult) {
        val step = counter + 119
        counterNext = step % 128
        if (step % 2 != 0) {
            publishResult(IncodeWelcome.getInstance().videoSelfieBus, result)
            throw NullPointerException()
        }
        publishResult(IncodeWelcome.getInstance().videoSelfieBus, result)
    }

    companion object {
        private var counter = 1
        private var counterNext = 0
    }
}
