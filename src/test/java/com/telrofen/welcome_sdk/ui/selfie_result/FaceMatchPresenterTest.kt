package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The face match step: the presenter asks the server (the loopback stand-in) to match the session's selfie with the
 * ID's face and publishes the score on the module's bus. Only the steps without the animation run here: the animated
 * screen's first state reads the capture paths, whose names are hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class FaceMatchPresenterTest {

    private class FaceMatchScreen : TestScreenView(), FaceMatchContract.View {
        val progressWithoutAnimation = mutableListOf<Boolean>()
        override fun showInitialViewState(state: FaceMatchContract.ViewState) {}
        override fun updateViews(state: FaceMatchContract.ViewState) {}
        override fun startAnimation(): Completable = Completable.complete()
        override fun showResultAnimationMode(result: FaceMatchResult) {}
        override fun showResultSubmitOnlyMode(result: FaceMatchResult) {}
        override fun showLivenessCheckResult(isLive: Boolean) {}
        override fun showProgressWithoutAnimation(withoutAnimation: Boolean) {
            progressWithoutAnimation.add(withoutAnimation)
        }
    }

    private fun match(session: ScreenServerSession, faceMatch: FaceMatch, screen: FaceMatchScreen): FaceMatchResult {
        val bus = ReplaySubject.create<FaceMatchResult>()
        val presenter = FaceMatchPresenter(
            screen, session.repository, spoofAttempt = false, isSubmitOnlyMode = false, isTestMode = false,
            isAgeAssuranceUXEnabled = false, faceMatchBus = bus, faceMatch = faceMatch,
            uiScheduler = Schedulers.trampoline(), ioScheduler = Schedulers.trampoline(),
        )
        presenter.startProcessing()
        val result = bus.timeout(10, TimeUnit.SECONDS).blockingFirst()
        presenter.onDestroy()
        return result
    }

    @Test
    fun matchWithoutAnimationPublishesTheServersScoreOfTheSelfieAgainstTheId() {
        ScreenServerSession().use { server ->
            server.session.frontId = byteArrayOf(1, 2, 3, 4)
            server.session.faces.add(byteArrayOf(1, 2, 3, 9))
            val screen = FaceMatchScreen()
            val faceMatch = FaceMatch.Builder().setFaceMatchAnimationEnabled(false).setIdCategory(IdCategory.FIRST).build()

            val result = match(server, faceMatch, screen)

            assertEquals(ResultCode.SUCCESS, result.resultCode)
            assertEquals(0.75, result.faceMatchConfidence, 1e-9)
            assertEquals(listOf(IdCategory.FIRST), result.idCategories)
            assertEquals(listOf(true), screen.progressWithoutAnimation)
        }
    }

    @Test
    fun matchTheServerRefusesIsPublishedAsAnError() {
        ScreenServerSession().use { server ->
            // No selfie was sent in the session: the server answers the match with an error.
            server.session.frontId = byteArrayOf(1, 2, 3, 4)
            val faceMatch = FaceMatch.Builder().setFaceMatchAnimationEnabled(false).build()

            val result = match(server, faceMatch, FaceMatchScreen())

            assertEquals(ResultCode.ERROR, result.resultCode)
        }
    }
}
