package com.telrofen.welcome_sdk.ui.accept_video_selfie

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AcceptVideoSelfieActivityTest {

    private fun results(): MutableList<AcceptVideoSelfieResult> {
        val results = mutableListOf<AcceptVideoSelfieResult>()
        IncodeWelcome.getInstance().acceptVideoSelfieBus.subscribe { results.add(it) }
        return results
    }

    @Test
    fun acceptPublishesSuccessAndCloses() {
        val results = results()
        val activity = Robolectric.buildActivity(AcceptVideoSelfieActivity::class.java).setup().get()

        activity.requireViewById<android.view.View>(R.id.btnAccept).performClick()

        assertEquals(listOf(ResultCode.SUCCESS), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPublishesUserCancelledAndCloses() {
        val results = results()
        val activity = Robolectric.buildActivity(AcceptVideoSelfieActivity::class.java).setup().get()

        @Suppress("DEPRECATION")
        activity.onBackPressed()

        assertEquals(listOf(ResultCode.USER_CANCELLED), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
    }
}
