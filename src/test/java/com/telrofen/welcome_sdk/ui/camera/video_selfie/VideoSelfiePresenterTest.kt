package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.content.Context
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoSelfiePresenterTest {

    private class ScreenView : VideoSelfieContract.View, BaseView {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getScreenWidth() = 1080
        override fun getScreenHeight() = 1920
        override fun getScreenDensity() = 1f
        override fun showNoNetworkMessage() {}
        override fun showNoNetworkMessage(retryAction: (() -> Unit)?) {}
        override fun closeScreen() {}
    }

    @Test
    fun videoSelfieResultReachesTheSdkVideoSelfieBus() {
        val received = mutableListOf<VideoSelfieResult>()
        val subscription = IncodeWelcome.getInstance().videoSelfieBus.subscribe { received.add(it) }
        val result = VideoSelfieResult(ResultCode.SUCCESS)

        VideoSelfiePresenter(ScreenView()).publishResult(result)
        subscription.dispose()

        assertEquals(1, received.size)
        assertSame(result, received[0])
    }
}
